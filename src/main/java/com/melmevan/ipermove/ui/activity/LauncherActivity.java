/*
 * Runs the launch screen: on the first run it shows a privacy consent dialog, and on later runs it
 * goes straight to the storage permission check. The "first" preference records consent. Agreeing
 * stores "1" and starts the permission check, while declining opens a second dialog that either
 * reopens consent or closes the activity. Once storage permission is held, `hasPermission` waits
 * two seconds and then opens the product list or the login screen, based on the stored login flag.
 * If permission is denied, the request is retried after two seconds, or the user is sent to the
 * settings page and the check is repeated in `onRestart`.
 */
package com.melmevan.ipermove.ui.activity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.melmevan.ipermove.R;
import com.melmevan.ipermove.common.TitlebarActivity;
import com.melmevan.ipermove.utils.SharedPreferencesHelper;
import com.melmevan.ipermove.utils.WebUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.dialog.MessageDialog;
import com.hjq.image.ImageLoader;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class LauncherActivity extends TitlebarActivity implements OnPermission {

    /**
     * Holds the consent dialog builder; `dialog()` replaces it each time the consent dialog is
     * shown again from `noAgree`.
     */
    private MessageDialog.Builder builder;
    /**
     * Preference key and the value it holds once consent is given; any other stored value,
     * including the default "0", counts as not agreed.
     */
    private final String FIRST_KEY = "first";
    private final String FIRST_TRUE = "1";
    /**
     * Set only when the user is sent to the system settings page; `onRestart` clears it and
     * rechecks, so returning from another screen does not trigger a new check.
     */
    private boolean gotoSettings;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The default "0" covers a fresh install where the key was never written, so the consent
        // dialog is shown.
        String first = (String) SharedPreferencesHelper.getInstance().get(FIRST_KEY, "0");
        if (FIRST_TRUE.equals(first)) {
            getPermissions();
        }else {
            dialog();
        }
    }

    private void getPermissions(){
        // When storage permission is already held, `hasPermission` is called directly with a null
        // list; it does not read its arguments, so null is harmless there.
        if (XXPermissions.isHasPermission(this, Permission.Group.STORAGE)) {
            // 直接执行后续操作
            hasPermission(null, true);
        } else {
            requestFilePermission();
        }
    }

    /**
     * Builds the consent dialog. Confirm writes the consent flag before checking permission, so
     * later launches skip this dialog even if permission is still pending; cancel hands off to
     * `noAgree`.
     */
    private void dialog(){
        builder = new MessageDialog
                .Builder(this)
                // 标题可以不用填写
                .setTitle("")
                // 内容必须要填写
                .setMessage(generateBuilder())
                // 确定按钮文本
                .setConfirm("同意")
                // 设置 null 表示不显示取消按钮
                .setCancel("不同意")
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(Dialog dialog) {
                        SharedPreferencesHelper.getInstance().put(FIRST_KEY, "1");
                        getPermissions();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        noAgree();
                    }
                });
        // Not cancelable, so the dialog can only be closed through one of its two buttons;
        // together with the empty `onBackPressed`, the user must choose.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Builds the consent text with two colored, clickable agreement titles. Each span range is
     * taken from the builder length before and after an append. For example, if `s1` is N chars,
     * the first title spans [N, N+6), because 《服务协议》 is 6 chars, and the second spans [N+6, N+12).
     */
    private SpannableStringBuilder generateBuilder(){
        String s1 = "欢迎您使用iPerMove！" +
                "我们非常重视您的隐私保护和个人信息保护，" +
                "特别提示您阅读并充分理解“服务协议”和“隐私政策”条款。\n" +
                "我们会严格按照法律规定存储和使用您的个人信息，" +
                "未经您同意，我们不会提供给任何第三方进行使用。" +
                "我们会采用业界领先的安全措施保护您的个人信息安全。\n" +
                "您可以阅读";
        String s2 = "《服务协议》";
        String s4 = "《隐私说明》";
        String s5 = "全文了解详细信息。如您同意，请点击“同意”开始接受我们的服务。";

        //构建SpannableString
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(s1);
        int s2start = spannableStringBuilder.length();
        spannableStringBuilder.append(s2);
        int s2end = spannableStringBuilder.length();
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended right after it, so
        // `s4` and `s5` do not pick up the first title's color or click handler.
        spannableStringBuilder.setSpan(
            new ForegroundColorSpan(getResources().getColor(R.color.color_027aff)),
                s2start, s2end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebUtils.goFuxy(LauncherActivity.this);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Sets the same color as the ForegroundColorSpan and turns off the underline that
                // ClickableSpan draws by default.
                ds.setColor(getResources().getColor(R.color.color_027aff));
                ds.setUnderlineText(false);
            }
        },
                s2start, s2end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int s4start = spannableStringBuilder.length();
        spannableStringBuilder.append(s4);
        int s4end = spannableStringBuilder.length();
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.color_027aff)),
                s4start, s4end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
                                           @Override
                                           public void onClick(@NonNull View widget) {
                                               WebUtils.goYssm(LauncherActivity.this);
                                           }

                                           @Override
                                           public void updateDrawState(@NonNull TextPaint ds) {
                                               ds.setColor(getResources().getColor(R.color.color_027aff));
                                               ds.setUnderlineText(false);
                                           }
                                       },
                s4start, s4end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);



        // `s5` is appended after the last span closes, so it stays plain, unclickable text.
        spannableStringBuilder.append(s5);
        return spannableStringBuilder;
    }

    /**
     * Second-chance dialog. "再次查看" rebuilds and shows the consent dialog, and "仍不同意" finishes the
     * activity, which is the only way out because back presses are ignored.
     */
    public void noAgree(){
        String title = "同意隐私声明政策才能继续使用";
        String message = "若您不同意本隐私声明政策，很遗憾我们将无法为您提供服务";
        MessageDialog.Builder dialog = new MessageDialog.Builder(this)
                // 标题可以不用填写
                .setTitle(title)
                // 内容必须要填写
                .setMessage(message)
                // 确定按钮文本
                .setConfirm("再次查看")
                // 设置 null 表示不显示取消按钮
                .setCancel("仍不同意")
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        finish();
                    }
                });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Results come back through this activity's `OnPermission` callbacks: `hasPermission` or
     * `noPermission`.
     */
    private void requestFilePermission() {
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .request(this);
    }

    @Override
    public void hasPermission(List<String> granted, boolean isAll) {
        //延时启动后面的页面
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // "login_state_key" is written true by `LoginActivity` after a successful login;
                // the default false sends first-time users to login.
                Boolean isLogin = (Boolean) SharedPreferencesHelper.getInstance().get("login_state_key",
                        false);
                if (isLogin) {
                    startActivityFinish(ProductListActivity.class);
                } else {
                    startActivityFinish(LoginActivity.class);
                }
            }
        }, 2000);

        // Runs immediately, before the delayed jump, so the image loader is set up by the time the
        // next screen opens.
        ImageLoader.init(getApplication());
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
        if (quick) {
            ToastUtils.show("没有权限访问文件，请手动授予权限");
            // 引导用户去设置界面
            XXPermissions.gotoPermissionSettings(this, true);
            gotoSettings = true;
        } else {
            ToastUtils.show("请先授予文件读写权限");
            // 2秒后重新申请权限
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestFilePermission();
                }
            }, 2000);
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the settings page, the permission is checked again.
        if (gotoSettings) {
            gotoSettings = false;
            getPermissions();
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Returns the opposite of the base class setting.
        return !super.isSupportSwipeBack();
    }

    @Override
    protected void initOrientation() {
    }

    @Override
    protected void initImmersion() {
        //设置沉浸式,隐藏状态栏与导航栏
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }

}
