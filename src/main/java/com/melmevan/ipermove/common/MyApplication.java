package com.melmevan.ipermove.common;

import android.app.Application;

import com.hjq.toast.ToastUtils;

/**
 * Keeps the application for the no-argument getInstance() calls and sets up the toasts.
 */
public class MyApplication extends Application {

    private static MyApplication sInstance;

    public static MyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        ToastUtils.init(this);
    }
}
