/*
 * Compares the two password entries when commit is tapped. Equal text closes the screen; anything
 * else shows a toast and keeps the screen open.
 */
package com.melmevan.ipermove.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.melmevan.ipermove.R;
import com.melmevan.ipermove.common.TitlebarActivity;
import com.hjq.toast.ToastUtils;

/**
 * Password reset: two entries of the new password. There is no endpoint to store it, so a matching
 * pair only closes the screen.
 */
public class PasswordResetActivity extends TitlebarActivity {

    @BindView(R.id.et_password_reset_password1)
    EditText mPasswordView1;
    @BindView(R.id.et_password_reset_password2)
    EditText mPasswordView2;
    @BindView(R.id.btn_password_reset_commit)
    Button mCommitView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_reset;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    /**
     * Only the commit button is bound, so v is always that button and is not inspected.
     */
    @OnClick(R.id.btn_password_reset_commit)
    public void onClick(View v) {
        // The comparison is exact and untrimmed: "abc" and "abc " differ, while two empty fields
        // count as equal and close the screen.
        if (mPasswordView1.getText().toString().equals(mPasswordView2.getText().toString())) {
            finish();
        } else {
            ToastUtils.show("两次密码输入不一致");
        }
    }
}
