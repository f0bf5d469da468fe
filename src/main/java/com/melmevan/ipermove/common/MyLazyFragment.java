/*
 * Base fragment: onCreateView inflates the layout from getLayoutId and binds the ButterKnife
 * fields. onActivityCreated then applies the immersion title bar and, on its first call only, runs
 * initView and then initData. The flag lives on the fragment instance, so when only the view is
 * rebuilt, the setup does not run again.
 */
package com.melmevan.ipermove.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import butterknife.ButterKnife;

/**
 * Fragment skeleton: inflates and binds its layout, then runs initView and initData once.
 */
public abstract class MyLazyFragment extends Fragment {

    private boolean mInitialized;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title bar is applied on every call, since a rebuilt view needs it again. A title-bar
        // id of zero or less, or an override of immersionBarEnabled that returns false, skips this
        // step.
        if (immersionBarEnabled() && getTitleBarId() > 0) {
            ImmersionBar.setTitleBar(getActivity(), getView().findViewById(getTitleBarId()));
        }
        if (!mInitialized) {
            mInitialized = true;
            initView();
            initData();
        }
    }

    protected abstract int getLayoutId();

    protected abstract int getTitleBarId();

    protected abstract void initView();

    protected abstract void initData();

    public boolean immersionBarEnabled() {
        return true;
    }

    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * After starting the new screen, this finishes the host activity, not just the fragment.
     */
    public void startActivityFinish(Intent intent) {
        startActivity(intent);
        getActivity().finish();
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }
}
