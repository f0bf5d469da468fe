/*
 * Wires MineFragment's views inside the root it is given. The test image and the two agreement
 * text views go into fields. One debounced listener per id in the list routes clicks to
 * target.onClick, which has to distinguish the views itself. unbind() can run only once and throws
 * on a second call.
 */
package com.melmevan.ipermove.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmevan.ipermove.R;

/**
 * Binds the test image and the two agreement links, and routes the clicks of every id that
 * MineFragment's @OnClick lists to target.onClick.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * The click sources, in the order of the @OnClick list, so unbind() can detach them.
   */
  private View[] clickViews;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_test_image, "field 'mImageView'", ImageView.class);
    // The two agreement links must stay the last two ids, because the castView calls below read
    // indexes 6 and 7; reordering this array means changing those indexes too.
    int[] ids = {R.id.problemLayout, R.id.feedbackLayout, R.id.carefulLayout, R.id.afterServiceLayout,
        R.id.quitView, R.id.sv_mine, R.id.tv_fwxy, R.id.tv_yszc};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    target.tv_fwxy = Utils.castView(clickViews[6], R.id.tv_fwxy, "field 'tv_fwxy'", TextView.class);
    target.tv_yszc = Utils.castView(clickViews[7], R.id.tv_yszc, "field 'tv_yszc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.tv_fwxy = null;
    target.tv_yszc = null;

    // Listeners are removed because each one holds the fragment; nulling the fields alone would
    // not release it.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
