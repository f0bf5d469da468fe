// Stand-in for the xsnow library's row holder (not served): keeps a row's view.
package com.vise.xsnow.ui.adapter.helper;

import android.view.View;

public class HelperViewHolder {

    public final View itemView;

    public HelperViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
