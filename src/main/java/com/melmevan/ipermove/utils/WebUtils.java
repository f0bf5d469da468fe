/*
 * Opens in-app web pages by passing a target string to WebActivity.startMe; two methods pass fixed
 * help-page addresses, and goToTemp passes the caller's json argument.
 */
package com.melmevan.ipermove.utils;

import android.content.Context;

import com.melmevan.ipermove.ui.activity.WebActivity;

public class WebUtils {


    public static final String H5_BASE_URL = "https://www.shop-portal.example/";

    /**
     * go to 临时界面
     *
     * @param mContext
     */
    public static void goToTemp(Context mContext, String title, String json) {
        // The json argument is passed on as it is, as the string that startMe opens.
        WebActivity.startMe(mContext, json);
    }

    /**
     * 隐私声明
     *
     * @param mContext
     */
    public static void goYssm(Context mContext) {
        // Fixed plain-http page on the vendor's help path; goFuxy below uses the same path with a
        // different page.
        WebActivity.startMe(mContext, "http://www.app-vendor.example/help/fwxy/yszc.html");

    }

    /**
     * 服务协议
     *
     * @param mContext
     */
    public static void goFuxy(Context mContext) {
        WebActivity.startMe(mContext, "http://www.app-vendor.example/help/fwxy/yhfwxy.html");
    }


}
