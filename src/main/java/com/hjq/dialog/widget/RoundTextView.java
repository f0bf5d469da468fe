/*
 * Replaces the background set in the layout with a GradientDrawable that has rounded corners. Only
 * a plain colour background keeps its colour; any other kind of background is dropped.
 */
package com.hjq.dialog.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose solid background colour is drawn with rounded corners.
 */
public class RoundTextView extends TextView {

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable bg = new GradientDrawable();
        if (getBackground() instanceof ColorDrawable) {
            bg.setColor(((ColorDrawable) getBackground()).getColor());
        }
        // Converts 20 dp to pixels by multiplying by the density, for example 60 px at density 3.
        bg.setCornerRadius(20 * getResources().getDisplayMetrics().density);
        setBackground(bg);
    }
}
