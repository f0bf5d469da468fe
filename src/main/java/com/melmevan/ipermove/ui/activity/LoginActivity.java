/*
 * Handles sign-in by phone number plus SMS code, and also starts a WeChat authorization request.
 * Button clicks check that the phone number is 11 characters and hand it to event objects; their
 * responses come back over EventBus as beans delivered on the main thread. A code request that
 * succeeds starts a 60-second countdown driven by `handler` and `runnable`, and any error bean
 * stops it and re-enables the send button. A successful login stores the login flag, token and
 * user id, which `LauncherActivity` reads on its next start. The ButterKnife binding made in
 * `initLayout` and the EventBus registration made in `initView` are both released in `onDestroy`.
 */
package com.melmevan.ipermove.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.apkfuns.logutils.LogUtils;
import com.melmevan.ipermove.R;
import com.melmevan.ipermove.bean.ErrorBean;
import com.melmevan.ipermove.bean.GetVerificationCodeBean;
import com.melmevan.ipermove.bean.RegistAndLoginBean;
import com.melmevan.ipermove.common.UIActivity;
import com.melmevan.ipermove.event.GetVerificationCodeEvent;
import com.melmevan.ipermove.event.RegistAndLoginEvent;
import com.melmevan.ipermove.helper.InputTextHelper;
import com.melmevan.ipermove.utils.SharedPreferencesHelper;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends UIActivity {

    public static final String TAG = LoginActivity.class.getName();

    @OnClick({R.id.iv_wechat_login, R.id.btn_login_commit, R.id.tv_send_code})
    public void onClick(View view) {
        // Read and trimmed once before the switch; the commit and send-code branches both validate
        // it.
        String phoneNo = mPhoneView.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_login_commit:

                // Only the length is checked after trimming, so any 11 characters pass, e.g.
                // "13800000000" or " 13800000000 ".
                if (phoneNo.length() != 11) {
                    ToastUtils.show(getResources().getString(R.string.phone_input_error));
                } else {
                    String code = mCode.getText().toString().trim();
                    RegistAndLoginEvent registAndLoginEvent = new RegistAndLoginEvent(this);
                    // The result arrives later in `onMainEvent(RegistAndLoginBean)` or
                    // `onMainEvent(ErrorBean)`.
                    registAndLoginEvent.registAndLoginEvent(phoneNo, code, "1");
                }
                break;
            case R.id.iv_wechat_login:
                //登陆微信
                final String wxAppKey = "YOUR_WECHAT_APP_ID";
                // The app is registered with the id before `sendReq`, and the "snsapi_userinfo"
                // scope asks for user-info authorization.
                IWXAPI api = WXAPIFactory.createWXAPI(LoginActivity.this, wxAppKey, true);
                api.registerApp(wxAppKey);
                //发送微信请求
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                api.sendReq(req);

                break;
            case R.id.tv_send_code:
                if (phoneNo.length() != 11) {
                    ToastUtils.show(getResources().getString(R.string.phone_input_error));
                } else {
                    // Disabled before the request goes out so repeated taps cannot send duplicate
                    // code requests; it is re-enabled by the failure branch of
                    // `onMainGetVerificationEvent` or by `onMainEvent(ErrorBean)`.
                    mSendCode.setEnabled(false);
                    GetVerificationCodeEvent getVerificationCodeEvent = new
                            GetVerificationCodeEvent(this);
                    getVerificationCodeEvent.getVerificationCode(phoneNo);
                }
                break;
        }

    }

    /**
     * Created on the main thread, so `runnable` touches views on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left in the resend countdown; set to 60 on a successful code request and decreased
     * by one on each tick.
     */
    private int times;
    private boolean codeCheck = false;
    /**
     * Each tick decrements first, then either restores the button or reposts itself. Starting at
     * 60, the label shows 59 after one second and so on down to 1, and the tick that reaches 0
     * restores the send text.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            times--;
            if (times <= 0) {
                mSendCode.setEnabled(true);
                mSendCode.setText(R.string.password_forget_send_code);
                mSendCode.setTextColor(getResources().getColor(R.color.app_tonal_color));
            } else {

                // The length passed is the digit count of `times`: 2 for 59, 1 for 9. As a result,
                // only the first one or two characters of the formatted text get colored.
                setCountdown(mSendCode, String.format(getString(R.string.resend_code),
                        Integer.toString(times)), String.valueOf(times).length());
                handler.postDelayed(this, 1000);
            }

        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainGetVerificationEvent(GetVerificationCodeBean bean) {
        // A null bean, null data or any non-zero state counts as failure and restores the send
        // button.
        if (bean == null || bean.getData() == null || bean.getState() != 0) {
            mSendCode.setEnabled(true);
            mSendCode.setText(R.string.password_forget_send_code);
            mSendCode.setTextColor(getResources().getColor(R.color.app_tonal_color));
            ToastUtils.show("网络异常");
        } else {
            // The first label shows 60 and the first tick is scheduled 1000 ms later.
            times = 60;
            setCountdown(mSendCode, String.format(getString(R.string.resend_code),
                    Integer.toString(times)), String.valueOf(times).length());
            handler.postDelayed(runnable, 1000);
            //将发译码发送按钮设为不可点击状态
            mSendCode.setKeepScreenOn(true);
            mSendCode.setEnabled(false);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(ErrorBean bean) {
        // Any ErrorBean resets the send button and stops its countdown, whichever request failed.
        handler.removeCallbacks(runnable);
        mSendCode.setEnabled(true);
        mSendCode.setText(R.string.password_forget_send_code);
        mSendCode.setTextColor(getResources().getColor(R.color.app_tonal_color));
        ToastUtils.show(bean.getMessage());
    }

    @BindView(R.id.tv_send_code)
    TextView mSendCode;
    @BindView(R.id.iv_wechat_login)
    ImageView ivWeChatLogin;
    @BindView(R.id.et_login_phone)
    EditText mPhoneView;
    @BindView(R.id.et_login_code)
    EditText mCode;
    @BindView(R.id.btn_login_commit)
    Button btnLoginCommit;

    /**
     * Colors chars [0, length) of `str`; `length` must not exceed `str.length()`, or `setSpan`
     * throws. A null `tv` only skips `setText`.
     */
    public void setCountdown(TextView tv, String str, int length) {
        LogUtils.e("length = " + length);
        SpannableString msp = new SpannableString(str);
        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.app_tonal_color));
        msp.setSpan(fcs, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (tv != null) {
            tv.setText(msp);
        }
    }

    /**
     * Built in `initView` around the commit button and both input fields; `onDestroy` calls
     * `removeViews` on it.
     */
    private InputTextHelper mInputTextHelper;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        // Binds after `super.initLayout()`, so the `@BindView` fields and the `@OnClick` handler
        // are unset until this line runs; the returned Unbinder is kept for `onDestroy`.
        mButterKnife = ButterKnife.bind(this);
    }


    private Unbinder mButterKnife;

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //设置输入文字改变回调
        mInputTextHelper = new InputTextHelper(btnLoginCommit);
        mInputTextHelper.addViews(mPhoneView, mCode);
        mPhoneView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses size 16 while the field holds text and 12 when it is empty.
                if (s.length() > 0) {
                    mPhoneView.setTextSize(16);
                } else {
                    mPhoneView.setTextSize(12);
                }
            }
        });

        mCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mCode.setTextSize(16);
                } else {
                    mCode.setTextSize(12);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // 停止倒计时，避免销毁后继续访问已解绑的 View
        handler.removeCallbacks(runnable);
        // 移除所有的 View 监听
        mInputTextHelper.removeViews();
        mButterKnife.unbind();
        // Unregistered before `super.onDestroy()`, so no bean can arrive after the views are
        // unbound.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Returns the opposite of the base class setting.
        return !super.isSupportSwipeBack();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(RegistAndLoginBean bean) {

        if (bean != null) {
            if (bean.getState() == 0) {
                //登陆成功保存token和userid
                String TOKEN = bean.getData().getToken();
                String USERID = bean.getData().getId();
                // This flag makes `LauncherActivity` skip the login screen on the next launch.
                SharedPreferencesHelper.getInstance().put("login_state_key", true);
                SharedPreferencesHelper.getInstance().put("token", TOKEN);
                SharedPreferencesHelper.getInstance().put("user_id", USERID);
                Intent intent = new Intent(this, ProductListActivity.class);
                startActivity(intent);
                finish();
            } else if (bean.getState() == 2) {
                ToastUtils.show(bean.getMessage());
            }
        }
    }


}
