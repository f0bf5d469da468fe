// Stands in for the LogUtils logging library: the arguments, joined by spaces, go to android.util.Log.
package com.apkfuns.logutils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(Object... msg) {
        Log.d(TAG, TextUtils.join(" ", msg));
    }

    public static void i(Object... msg) {
        Log.i(TAG, TextUtils.join(" ", msg));
    }

    public static void e(Object... msg) {
        Log.e(TAG, TextUtils.join(" ", msg));
    }
}
