/*
 * A wheel of FasciaServiceByTypeBean.DataBean items that labels each row with the item's body-part
 * text and forwards the base wheel's selection to one optional listener.
 */
package com.melmevan.ipermove.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.melmevan.ipermove.bean.FasciaServiceByTypeBean;

/** Fascia (body part) wheel: shows each item's bodyparts. */
public class FasciaView extends BaseWheelView<FasciaServiceByTypeBean.DataBean> {
    private OnWheelViewListener listener;

    public FasciaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    @Override
    String getText(FasciaServiceByTypeBean.DataBean item) {
        return item.getBodyparts();
    }

    @Override
    void notifySelected(int index, FasciaServiceByTypeBean.DataBean item) {
        // A selection made before any listener is set is not reported; setting a listener replaces
        // the previous one.
        if (listener != null) {
            listener.onSelected(index, item);
        }
    }

    /**
     * Being a class with an empty onSelected, a listener overrides only what it needs and the
     * default does nothing.
     */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, FasciaServiceByTypeBean.DataBean item) {
        }
    }
}
