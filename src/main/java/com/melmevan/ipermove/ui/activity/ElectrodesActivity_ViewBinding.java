/*
 * Wires ElectrodesActivity's views once its layout exists. It looks up the countdown bar and two
 * images by id and stores them in the activity's fields. Clicks on both images go to one
 * onViewClicked handler, which has to tell them apart by the View it receives. The two view fields
 * here exist so unbind() can detach the listeners, and unbind() may run only once.
 */
package com.melmevan.ipermove.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmevan.ipermove.R;
import com.melmevan.ipermove.widget.CountDownProgressBar;

/**
 * Binds the countdown bar and the two images, and routes the image clicks to
 * target.onViewClicked.
 */
public class ElectrodesActivity_ViewBinding implements Unbinder {
  private ElectrodesActivity target;

  private View viewResetDate;

  private View viewChangeSlice;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set before this constructor runs.
   */
  @UiThread
  public ElectrodesActivity_ViewBinding(ElectrodesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectrodesActivity_ViewBinding(final ElectrodesActivity target, View source) {
    this.target = target;

    View view;
    target.cpbCountdown = Utils.findRequiredViewAsType(source, R.id.cpb_countdown, "field 'cpbCountdown'", CountDownProgressBar.class);
    // The clickable view is kept in this class as well as cast into the activity, because unbind()
    // still needs it after the activity's field has been nulled.
    view = Utils.findRequiredView(source, R.id.iv_reset_date, "field 'ivResetDate' and method 'onViewClicked'");
    target.ivResetDate = Utils.castView(view, R.id.iv_reset_date, "field 'ivResetDate'", ImageView.class);
    viewResetDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_slice, "field 'ivChangeSlice' and method 'onViewClicked'");
    target.ivChangeSlice = Utils.castView(view, R.id.iv_change_slice, "field 'ivChangeSlice'", ImageView.class);
    viewChangeSlice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectrodesActivity target = this.target;
    // Because target is nulled before anything is cleared, a second unbind() call fails this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpbCountdown = null;
    target.ivResetDate = null;
    target.ivChangeSlice = null;

    viewResetDate.setOnClickListener(null);
    viewResetDate = null;
    viewChangeSlice.setOnClickListener(null);
    viewChangeSlice = null;
  }
}
