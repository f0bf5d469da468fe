/*
 * Static helpers: a short toast, a connectivity check through ConnectivityManager, and Gson
 * parsing of an OkGo string response body into a given class.
 */
package com.melmevan.ipermove.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

public class Utils {
    public static void showToastTips(Context mContext,String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean isLiveStreamingAvailable() {
        return true;
    }

    public static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo isnet = cm.getActiveNetworkInfo();
        // True when an active network exists and is connected or connecting; false when there is
        // no active network.
        return !(isnet == null || !isnet.isConnectedOrConnecting());
    }

    /**
     * Builds a new Gson on each call and maps the whole response body onto cls, so the body must
     * be JSON shaped like that class.
     */
    public static <T> T fromJsonToClass(Response<String> response, Class<T> cls) {
        Gson gson = new Gson();
        String data = response.body();
        return gson.fromJson(data, cls);
    }
}
