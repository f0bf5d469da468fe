/*
 * Assigns ParstFragment's banner pager, goods grid and indicator fields from the inflated layout,
 * and unbind clears them again.
 */
package com.melmevan.ipermove.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmevan.ipermove.R;
import com.zhengsr.viewpagerlib.indicator.TransIndicator;
import com.zhengsr.viewpagerlib.view.BannerViewPager;

public class ParstFragment_ViewBinding implements Unbinder {
  private ParstFragment target;

  @UiThread
  public ParstFragment_ViewBinding(ParstFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type.
    target.loopViewPager = Utils.findRequiredViewAsType(source, R.id.loop_viewpager, "field 'loopViewPager'", BannerViewPager.class);
    target.rvCommodity = Utils.findRequiredViewAsType(source, R.id.rv_commodity, "field 'rvCommodity'", RecyclerView.class);
    target.transIndicator = Utils.findRequiredViewAsType(source, R.id.line_indicator, "field 'transIndicator'", TransIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParstFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw rather than repeat.
    this.target = null;

    // Nulled so the fragment stops holding views after unbind.
    target.loopViewPager = null;
    target.rvCommodity = null;
    target.transIndicator = null;
  }
}
