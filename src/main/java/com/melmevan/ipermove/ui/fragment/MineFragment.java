/*
 * Shows the account page: the base lazy fragment takes its layout and title bar from the two id
 * getters, and ButterKnife binds the image and the two text links before one click handler routes
 * taps by view id. Most taps open a page: the agreement and privacy links go through WebUtils,
 * three rows load fixed pages in WebActivity through the url extra, and the problem row opens
 * ProblemActivity. Logging out clears the stored login state before moving to LoginActivity.
 */
package com.melmevan.ipermove.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melmevan.ipermove.R;
import com.melmevan.ipermove.common.MyLazyFragment;
import com.melmevan.ipermove.common.UIActivity;
import com.melmevan.ipermove.ui.activity.LoginActivity;
import com.melmevan.ipermove.ui.activity.ProblemActivity;
import com.melmevan.ipermove.ui.activity.WebActivity;
import com.melmevan.ipermove.utils.SharedPreferencesHelper;
import com.melmevan.ipermove.utils.WebUtils;
import com.hjq.image.ImageLoader;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class MineFragment extends MyLazyFragment {

    @BindView(R.id.iv_test_image)
    ImageView mImageView;
    @BindView(R.id.tv_fwxy)
    TextView tv_fwxy;
    @BindView(R.id.tv_yszc)
    TextView tv_yszc;

    /**
     * One Intent is reused for every WebActivity launch; each launch rewrites its class and its
     * url extra, so the previous page address is replaced, not added to.
     */
    Intent mIntent = new Intent();

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_test_c_title;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    /**
     * Only the ids listed in the annotation call this method; the switch picks the action from the
     * tapped view's id.
     */
    @OnClick({R.id.problemLayout, R.id.feedbackLayout, R.id.carefulLayout, R.id.afterServiceLayout, R.id.quitView, R.id.sv_mine, R.id.tv_fwxy, R.id.tv_yszc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_test_toast:
                toast("我是吐司");
                break;
            case R.id.btn_test_image:
                ImageLoader.loadImage(mImageView, "https://www.baidu.com/img/bd_logo.png");
                break;
            case R.id.btn_test_permission:
                XXPermissions.with(getFragmentActivity())
                        .permission(Manifest.permission.CAMERA)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                if (isAll) {
                                    toast("获取权限成功");
                                } else {
                                    toast("获取权限成功，部分权限未正常授予");
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                if (quick) {
                                    toast("被永久拒绝授权，请手动授予权限");
                                    //如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.gotoPermissionSettings(MineFragment.this.getFragmentActivity());
                                } else {
                                    toast("获取权限失败");
                                }
                            }
                        });
                break;
            case R.id.btn_test_swipe_enabled:
                ((UIActivity) getFragmentActivity()).getSwipeBackHelper().setSwipeBackEnable(true);
                toast("当前界面不会生效，其他界面调用才会有效果");
                break;
            case R.id.btn_test_swipe_disable:
                ((UIActivity) getFragmentActivity()).getSwipeBackHelper().setSwipeBackEnable(false);
                toast("当前界面不会生效，其他界面调用才会有效果");
                break;
            case R.id.tv_fwxy:
                WebUtils.goFuxy(getActivity());
                break;
            case R.id.tv_yszc:
                WebUtils.goYssm(getActivity());
                break;
            // The three web rows differ only in the url extra that WebActivity receives.
            case R.id.feedbackLayout:
                mIntent.setClass(getActivity(), WebActivity.class);
                mIntent.putExtra("url", "https://api.app-host.example/feedback.html");
                startActivity(mIntent);
                break;
            case R.id.problemLayout:
                startActivity(ProblemActivity.class);
                break;
            case R.id.carefulLayout:
                mIntent.setClass(getActivity(), WebActivity.class);
                mIntent.putExtra("url", "https://api.app-host.example/mna.html");
                startActivity(mIntent);
                break;
            case R.id.afterServiceLayout:
                mIntent.setClass(getActivity(), WebActivity.class);
                mIntent.putExtra("url", "https://api.app-host.example/ass.html");
                startActivity(mIntent);
                break;
            case R.id.quitView:
                // The login flag, token and user id are reset before LoginActivity starts, so
                // anything reading these keys afterwards sees a logged-out user.
                SharedPreferencesHelper.getInstance().put("login_state_key", false);
                SharedPreferencesHelper.getInstance().put("token", "");
                SharedPreferencesHelper.getInstance().put("user_id", "");
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                // Unlike the rows above, this uses a fresh Intent instead of the shared mIntent,
                // so a leftover url extra is not carried to LoginActivity.
                startActivityFinish(intent);
                break;
            // Any other id, including sv_mine from the annotation, lands here and does nothing.
            default:
                break;
        }
    }
}
