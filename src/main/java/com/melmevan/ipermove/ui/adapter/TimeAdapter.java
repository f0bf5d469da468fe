/*
 * Shows each duration entry in the home time picker as String.valueOf its duration; all inflation
 * and binding come from PickerAdapter.
 */
package com.melmevan.ipermove.ui.adapter;

import android.content.Context;

import com.melmevan.ipermove.bean.DurationSetBean;

import java.util.List;

/** Durations for the home time picker. */
public class TimeAdapter extends PickerAdapter<DurationSetBean.DataBean.DurationlistBean> {

    public TimeAdapter(Context context, List<DurationSetBean.DataBean.DurationlistBean> list) {
        super(context, list);
    }

    @Override
    String getText(DurationSetBean.DataBean.DurationlistBean item) {
        return String.valueOf(item.getDuration());
    }
}
