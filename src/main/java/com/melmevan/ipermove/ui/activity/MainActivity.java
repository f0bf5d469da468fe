/*
 * Hosts three tab fragments in one container and swaps between them when the radio group's checked
 * button changes. Fragments are created lazily into a three-slot array and are only hidden, never
 * removed, so each keeps its state across switches. mCurrent tracks the visible one. startMe
 * stores the product id in the static field before starting the activity, so the field is set by
 * the time the home tab reads it.
 */
package com.melmevan.ipermove.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.melmevan.ipermove.R;
import com.melmevan.ipermove.common.UIActivity;
import com.melmevan.ipermove.ui.fragment.HomeFragment;
import com.melmevan.ipermove.ui.fragment.MineFragment;
import com.melmevan.ipermove.ui.fragment.ParstFragment;

/**
 * Main screen with three tabs: home, shop and mine. A tab's fragment is added when first shown
 * and kept while the others are shown.
 */
public class MainActivity extends UIActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * The product id the screen was opened for; HomeFragment reads it.
     */
    public static String flag;

    /**
     * Slot index is the tab: 0 home, 1 shop, 2 mine; each slot stays null until that tab is first
     * shown.
     */
    private final Fragment[] mFragments = new Fragment[3];
    private Fragment mCurrent;

    public static void startMe(Context context, String flag) {
        MainActivity.flag = flag;
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        ((RadioGroup) findViewById(R.id.rg_main)).setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        showTab(0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the two listed falls back to the home tab, index 0.
        showTab(checkedId == R.id.rb_parst ? 1 : checkedId == R.id.rb_mine ? 2 : 0);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent != null) {
            transaction.hide(mCurrent);
        }
        if (mFragments[index] == null) {
            mFragments[index] = index == 0 ? HomeFragment.newInstance()
                    : index == 1 ? new ParstFragment() : MineFragment.newInstance();
            transaction.add(R.id.fl_main, mFragments[index]);
        } else {
            transaction.show(mFragments[index]);
        }
        mCurrent = mFragments[index];
        // commit() is asynchronous, so the switch becomes visible after the main thread runs the
        // transaction.
        transaction.commit();
    }
}
