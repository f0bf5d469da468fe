/*
 * Displays a countdown progress bar whose length comes from the duration extra, plus two image
 * buttons that send update requests through an UpdateEvent helper. The helper is created in
 * initView, before any click can reach onViewClicked. The countdown animator is stopped when the
 * activity is destroyed.
 */
package com.melmevan.ipermove.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melmevan.ipermove.R;
import com.melmevan.ipermove.bean.UpdateBean;
import com.melmevan.ipermove.common.TitlebarActivity;
import com.melmevan.ipermove.event.UpdateEvent;
import com.melmevan.ipermove.widget.CountDownProgressBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ElectrodesActivity extends TitlebarActivity {

    @BindView(R.id.cpb_countdown)
    CountDownProgressBar cpbCountdown;
    @BindView(R.id.iv_reset_date)
    ImageView ivResetDate;
    @BindView(R.id.iv_change_slice)
    ImageView ivChangeSlice;

    private UpdateEvent updateEvent;

    /**
     * 时常传值
     */
    public static final String DURATION_TIME = "duration_time";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electrodes;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.app_tonal_color;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        int time = getIntent().getIntExtra(DURATION_TIME, 0);
        // The extra defaults to 0 when absent and is multiplied by 1000 before being passed, so 90
        // becomes 90000.
        cpbCountdown.setDuration(time*1000, null);
        initEvent();
    }

    private void initEvent() {
        updateEvent = new UpdateEvent(this);
    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainUpdateEvent(UpdateBean updateBean) {

    }

    @OnClick({R.id.iv_change_slice, R.id.iv_reset_date})
    public void onViewClicked(View view) {
        // The change-slice button sends code "2" and the reset-date button sends code "1".
        switch (view.getId()) {
            case R.id.iv_change_slice:
                updateEvent.updateEvent("2");
                break;
            case R.id.iv_reset_date:
                updateEvent.updateEvent("1");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the bar's animator before teardown; the null check covers a view that was never
        // bound.
        if (cpbCountdown != null) {
            cpbCountdown.stopAnimator();
        }
        super.onDestroy();
    }
}
