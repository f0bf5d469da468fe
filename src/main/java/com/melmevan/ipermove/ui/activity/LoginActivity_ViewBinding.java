/*
 * Wires LoginActivity's views: the send-code text, WeChat image, phone and code fields, and commit
 * button are looked up by id and stored in the activity's fields. Clicks on the three clickable
 * views all go to a single onClick(View), which must compare the view to choose an action. The two
 * text fields get no listener. unbind() reverses the wiring once and throws if it is called again.
 */
package com.melmevan.ipermove.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmevan.ipermove.R;

/**
 * Binds the login fields and routes the send-code, WeChat and commit clicks to target.onClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewSendCode;

  private View viewWeChat;

  private View viewCommit;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Butterknife's findRequiredView throws when the id is absent from the root, with this
    // description in the message, so a layout missing any of these ids fails here rather than at
    // first use.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mSendCode' and method 'onClick'");
    target.mSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mSendCode'", TextView.class);
    viewSendCode = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs the re-enable it posts, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "field 'ivWeChatLogin' and method 'onClick'");
    target.ivWeChatLogin = Utils.castView(view, R.id.iv_wechat_login, "field 'ivWeChatLogin'", ImageView.class);
    viewWeChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mPhoneView'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'mCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login_commit, "field 'btnLoginCommit' and method 'onClick'");
    target.btnLoginCommit = Utils.castView(view, R.id.btn_login_commit, "field 'btnLoginCommit'", Button.class);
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSendCode = null;
    target.ivWeChatLogin = null;
    target.mPhoneView = null;
    target.mCode = null;
    target.btnLoginCommit = null;

    // Listeners are detached because each anonymous listener holds the activity; clearing only the
    // fields would leave the views referencing it.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewWeChat.setOnClickListener(null);
    viewWeChat = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
