/*
 * Shows each StrengthSetBean entry in the home strength picker as String.valueOf its strength; all
 * inflation and binding come from PickerAdapter.
 */
package com.melmevan.ipermove.ui.adapter;

import android.content.Context;

import com.melmevan.ipermove.bean.StrengthSetBean;

import java.util.List;

/** Strength levels for the home strength picker. */
public class StrengthAdapter extends PickerAdapter<StrengthSetBean.DataBean> {

    public StrengthAdapter(Context context, List<StrengthSetBean.DataBean> list) {
        super(context, list);
    }

    @Override
    String getText(StrengthSetBean.DataBean item) {
        return String.valueOf(item.getStrength());
    }
}
