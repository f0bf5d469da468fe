package com.melmevan.ipermove.common;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the views with ButterKnife; a tap on the title bar goes back.
 */
public abstract class TitlebarActivity extends UIActivity {

    @Override
    protected void initLayout() {
        super.initLayout();
        ButterKnife.bind(this);
        if (getTitleBarId() > 0) {
            findViewById(getTitleBarId()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }
}
