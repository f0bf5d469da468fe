package com.melmevan.ipermove.common;

import android.content.pm.ActivityInfo;
import android.view.MotionEvent;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseActivity;

/**
 * Adds portrait orientation, the immersion bar and swipe back from the left edge.
 */
public abstract class UIActivity extends BaseActivity {

    private SwipeBackHelper mSwipeBackHelper;

    @Override
    protected void initLayout() {
        super.initLayout();
        initOrientation();
        initImmersion();
    }

    protected void initOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected void initImmersion() {
        ImmersionBar bar = ImmersionBar.with(this);
        if (getStatusBarColor() > 0) {
            bar.statusBarColor(getStatusBarColor());
        }
        bar.init();
    }

    /**
     * A colour resource for the status bar, 0 for none.
     */
    protected int getStatusBarColor() {
        return 0;
    }

    public boolean isSupportSwipeBack() {
        return true;
    }

    public SwipeBackHelper getSwipeBackHelper() {
        if (mSwipeBackHelper == null) {
            mSwipeBackHelper = new SwipeBackHelper();
        }
        return mSwipeBackHelper;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isSupportSwipeBack() && getSwipeBackHelper().onTouch(ev)) {
            finish();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A swipe that starts at the left edge and ends more than a third of the width to the right
     * closes the screen.
     */
    public class SwipeBackHelper {
        private boolean mEnable = true;
        private float mDownX = -1;

        public void setSwipeBackEnable(boolean enable) {
            mEnable = enable;
        }

        boolean onTouch(MotionEvent ev) {
            int width = getWindow().getDecorView().getWidth();
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownX = mEnable && ev.getX() < width / 20f ? ev.getX() : -1;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mDownX >= 0) {
                return ev.getX() - mDownX > width / 3f;
            }
            return false;
        }
    }
}
