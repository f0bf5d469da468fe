/*
 * Stand-in for the banner library com.zhengsr.viewpagerlib (not served): pages beside the
 * current one are drawn a little smaller.
 */
package com.zhengsr.viewpagerlib.anim;

import android.support.v4.view.ViewPager;
import android.view.View;

public class MzTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float scale = 1 - Math.min(Math.abs(position), 1) * 0.15f;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
