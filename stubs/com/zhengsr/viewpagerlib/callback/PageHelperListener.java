/*
 * Stand-in for the banner library com.zhengsr.viewpagerlib (not served): fills one banner page.
 */
package com.zhengsr.viewpagerlib.callback;

import android.view.View;

public interface PageHelperListener<T> {

    void getItemView(View view, T data);
}
