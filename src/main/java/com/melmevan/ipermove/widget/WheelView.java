/*
 * A wheel of PainSetBean.DataBean items that labels each row with the item's pain description and
 * forwards the base wheel's selection to one optional listener.
 */
package com.melmevan.ipermove.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.melmevan.ipermove.bean.PainSetBean;

/** Pain grade wheel: shows each item's paindesc. */
public class WheelView extends BaseWheelView<PainSetBean.DataBean> {
    private OnWheelViewListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    @Override
    String getText(PainSetBean.DataBean item) {
        return item.getPaindesc();
    }

    @Override
    void notifySelected(int index, PainSetBean.DataBean item) {
        // A selection made before any listener is set is not reported; setting a listener replaces
        // the previous one.
        if (listener != null) {
            listener.onSelected(index, item);
        }
    }

    /**
     * Being a class with an empty onSelected, a listener overrides only what it needs.
     */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, PainSetBean.DataBean item) {
        }
    }
}
