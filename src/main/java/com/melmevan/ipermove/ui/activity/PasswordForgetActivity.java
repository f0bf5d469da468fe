/*
 * Collects a phone number and SMS code for password recovery. Tapping the countdown view validates
 * the phone, requests a code through GetVerificationCodeEvent and starts the countdown. Tapping
 * commit opens PasswordResetActivity.
 */
package com.melmevan.ipermove.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.melmevan.ipermove.R;
import com.melmevan.ipermove.common.TitlebarActivity;
import com.melmevan.ipermove.event.GetVerificationCodeEvent;
import com.hjq.toast.ToastUtils;
import com.hjq.widget.CountdownView;

/**
 * Forgotten password: asks for an SMS code for the phone, then goes on to the reset screen.
 */
public class PasswordForgetActivity extends TitlebarActivity {

    @BindView(R.id.et_password_forget_phone)
    EditText mPhoneView;
    @BindView(R.id.et_password_forget_code)
    EditText mCodeView;
    @BindView(R.id.cv_password_forget_countdown)
    CountdownView mCountdownView;
    @BindView(R.id.btn_password_forget_commit)
    Button mCommitView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_forget;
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

    @OnClick({R.id.cv_password_forget_countdown, R.id.btn_password_forget_commit})
    public void onClick(View v) {
        // Views are compared by identity with the bound fields, so both ids in the annotation must
        // map to these two fields.
        if (v == mCountdownView) {
            String phone = mPhoneView.getText().toString().trim();
            // Only the length is checked: "138 0000 0000" trims to 13 characters because the inner
            // spaces stay, so it is rejected, while any 11 characters pass.
            if (phone.length() != 11) {
                ToastUtils.show(getString(R.string.phone_input_error));
            } else {
                new GetVerificationCodeEvent(this).getVerificationCode(phone);
                mCountdownView.start();
            }
        } else if (v == mCommitView) {
            startActivity(PasswordResetActivity.class);
        }
    }
}
