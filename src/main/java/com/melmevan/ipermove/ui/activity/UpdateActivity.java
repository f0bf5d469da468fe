/*
 * Shows the update layout with its title bar; initView and initData are empty, so the screen adds
 * no behaviour beyond its base class.
 */
package com.melmevan.ipermove.ui.activity;

import com.melmevan.ipermove.R;
import com.melmevan.ipermove.common.TitlebarActivity;

/**
 * Program download screen: its title bar only.
 */
public class UpdateActivity extends TitlebarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_update_title;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
