package com.hjq.dialog;

import android.view.View;

/**
 * Clicks on the left and right buttons of a two-button dialog.
 */
public interface DialogOnClickListener {

    void clickLeftButton(View v);

    void clickRightButton(View v);
}
