/*
 * Binds the password-recovery screen's views for ButterKnife. The constructor finds each view by
 * id, casts it, stores it in the target's fields, and sends clicks on the countdown and commit
 * views to the target's `onClick` through a debouncing listener. `unbind` undoes all of this, and
 * a second call throws.
 */
package com.melmevan.ipermove.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmevan.ipermove.R;
import com.hjq.widget.CountdownView;

public class PasswordForgetActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in `unbind`; that null is how a repeated `unbind` is detected.
   */
  private PasswordForgetActivity target;

  /**
   * Kept only so `unbind` can remove the click listener that was set on this view.
   */
  private View viewCountdown;

  private View viewCommit;

  @UiThread
  public PasswordForgetActivity_ViewBinding(PasswordForgetActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordForgetActivity_ViewBinding(final PasswordForgetActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.et_password_forget_phone, "field 'mPhoneView'", EditText.class);
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.et_password_forget_code, "field 'mCodeView'", EditText.class);
    // Throws if the id is not in the layout; the description string names the field and the method
    // in the error message.
    view = Utils.findRequiredView(source, R.id.cv_password_forget_countdown, "field 'mCountdownView' and method 'onClick'");
    target.mCountdownView = Utils.castView(view, R.id.cv_password_forget_countdown, "field 'mCountdownView'", CountdownView.class);
    viewCountdown = view;
    // The debouncing listener drops further taps on the bound views until the main thread has
    // handled the current one, so `onClick` does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_password_forget_commit, "field 'mCommitView' and method 'onClick'");
    target.mCommitView = Utils.castView(view, R.id.btn_password_forget_commit, "field 'mCommitView'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordForgetActivity target = this.target;
    // Unbinding twice is treated as a usage error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneView = null;
    target.mCodeView = null;
    target.mCountdownView = null;
    target.mCommitView = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    viewCountdown.setOnClickListener(null);
    viewCountdown = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
