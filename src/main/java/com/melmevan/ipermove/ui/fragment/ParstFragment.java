/*
 * Shows the parts page: a looping two-image banner and a two-column grid of goods whose taps open
 * each item's url in WebActivity. initView subscribes the fragment to the default EventBus, sends
 * a WeChat request to open a mini program page, and starts the goods lookup through
 * SelectAllGoodsEvent. The grid is filled only when a SelectAllGoodsBean reaches onMainGoodsEvent.
 * The banner animates between onResume and onPause, and the bus subscription lasts until
 * onDestroy.
 */
package com.melmevan.ipermove.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.melmevan.ipermove.R;
import com.melmevan.ipermove.bean.SelectAllGoodsBean;
import com.melmevan.ipermove.common.MyLazyFragment;
import com.melmevan.ipermove.event.SelectAllGoodsEvent;
import com.melmevan.ipermove.ui.activity.WebActivity;
import com.melmevan.ipermove.ui.adapter.ParstAdapter;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhengsr.viewpagerlib.anim.MzTransformer;
import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;
import com.zhengsr.viewpagerlib.indicator.TransIndicator;
import com.zhengsr.viewpagerlib.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParstFragment extends MyLazyFragment {

    @BindView(R.id.loop_viewpager)
    BannerViewPager loopViewPager;
    @BindView(R.id.rv_commodity)
    RecyclerView rvCommodity;
    @BindView(R.id.line_indicator)
    TransIndicator transIndicator;
    private List<Integer> imgList=new ArrayList<Integer>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_parst;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        String appId = "YOUR_WECHAT_APP_ID"; // 填应用AppId
        // The request is sent every time initView runs; path names the mini program page to open
        // and the release type selects its published build.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";// 填小程序原始id
        req.path = "pages/home/dashboard/index";// 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
        // Registering first means a reply posted on the bus finds this fragment already
        // subscribed.
        initEvent();
    }
    private void initEvent() {
        SelectAllGoodsEvent event = new SelectAllGoodsEvent(getActivity());
        event.selectAllGoodsEvent();
    }

    @Override
    protected void initData() {
        // The banner data are drawable resource ids, which getItemView passes straight to
        // setImageResource.
        imgList.add(R.mipmap.banner1);
        imgList.add(R.mipmap.banner2);
        PageBean pageBean = new PageBean.Builder<Integer>()
                .setDataObjects(imgList)
                .setIndicator(transIndicator)
                .builder();
        loopViewPager.setPageTransformer(false, new MzTransformer());
        loopViewPager.setPageListener(pageBean,R.layout.banner_item, new PageHelperListener<Integer>() {
            @Override
            public void getItemView(View view, Integer data) {
                ImageView mImageView = view.findViewById(R.id.banner_image);
                mImageView.setImageResource(data);
            }
        });
    }

    /**
     * Runs on the main thread whatever thread posted the event, so it may touch the RecyclerView;
     * a null event or null data list is ignored and leaves the grid as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainGoodsEvent(SelectAllGoodsBean event) {
        if (event == null || event.getData() == null) return;
        List<SelectAllGoodsBean.DataBean> selectAllGoodsList = event.getData();
        setDataList(selectAllGoodsList);
    }

    private void setDataList(final List<SelectAllGoodsBean.DataBean> selectAllGoodsList){
        // A new layout manager and adapter are installed on every delivery, so each event replaces
        // the grid's contents with its own list; vertical scrolling is switched off so the grid
        // does not scroll by itself.
        rvCommodity.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                //重写禁止滑动
                return false;
            }
        });
        rvCommodity.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        rvCommodity.setItemAnimator(itemAnimator);
        ParstAdapter parstAdapter = new ParstAdapter(getActivity(), selectAllGoodsList);
        rvCommodity.setAdapter(parstAdapter);
        // The listener indexes the same final list the adapter shows; tapping position 3 sends the
        // fourth item's url as the url extra.
        parstAdapter.setmOnItemClickListener(new ParstAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebActivity.class);
                intent.putExtra("url", selectAllGoodsList.get(position).getUrl());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay runs only while the fragment is resumed and is stopped again in onPause.
        loopViewPager.startAnim();
    }

    @Override
    public void onPause() {
        super.onPause();
        loopViewPager.stopAnim();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView so the bus drops its reference to this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            //反注册EventBus
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean immersionBarEnabled() {
        // Inverts whatever the base class returns for this fragment.
        return !super.immersionBarEnabled();
    }
}
