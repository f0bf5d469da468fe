package com.hjq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that, once started, counts down 60 s in its text while disabled, then restores its
 * text and is enabled again.
 */
public class CountdownView extends TextView implements Runnable {

    private static final int TOTAL_SECOND = 60;

    private CharSequence mText;
    private int mSecond;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        mText = getText();
        mSecond = TOTAL_SECOND;
        setEnabled(false);
        run();
    }

    @Override
    public void run() {
        if (mSecond == 0) {
            setText(mText);
            setEnabled(true);
        } else {
            setText(mSecond-- + " 秒");
            postDelayed(this, 1000);
        }
    }
}
