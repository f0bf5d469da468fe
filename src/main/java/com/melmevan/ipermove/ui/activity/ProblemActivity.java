/*
 * Shows a list of problems whose answers expand beneath them. `initView` registers on EventBus and
 * attaches an empty adapter, and `initData` asks `MyEvent` for the problem list. When the
 * `ProblemBean` arrives on the main thread, each entry becomes a group with one child, and the
 * adapter's list is replaced.
 */
package com.melmevan.ipermove.ui.activity;

import android.widget.ExpandableListView;

import com.melmevan.ipermove.R;
import com.melmevan.ipermove.bean.ExpandableBean;
import com.melmevan.ipermove.bean.ProblemBean;
import com.melmevan.ipermove.common.TitlebarActivity;
import com.melmevan.ipermove.event.MyEvent;
import com.melmevan.ipermove.ui.adapter.ProblemListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProblemActivity extends TitlebarActivity {


    private ExpandableListView expandableListView;
    private ProblemListAdapter problemListAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
        // Registration happens in `initView`, before `initData` fires the request, so the response
        // bean has a subscriber to reach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        expandableListView = findViewById(R.id.expandLayout);
        problemListAdapter = new ProblemListAdapter(getActivity());
        expandableListView.setAdapter(problemListAdapter);

    }

    @Override
    protected void initData() {
        // Returns nothing here; the result arrives through EventBus in `problemList`.
        MyEvent myEvent = new MyEvent();
        myEvent.getProblemList();
    }

    // 请求到数据时触发
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void problemList(ProblemBean problemBean){
        // `getData()` is iterated directly, so a null list throws in `initAdapter`.
        initAdapter(problemBean.getData());
    }

    /**
     * Each entry becomes one group titled with `problem`, with a single child holding
     * `methodsofresolution`; three entries give three groups of one child each.
     */
    private void initAdapter(List<ProblemBean.DataBean> listData) {
        List<ExpandableBean<String>> list = new ArrayList<>();
        for (ProblemBean.DataBean bean : listData) {
            ExpandableBean<String> expandableBean = new ExpandableBean<>();
            expandableBean.setTitle(bean.problem);

            List<String> beanList = new ArrayList<>();
            beanList.add(bean.methodsofresolution);

            expandableBean.setList(beanList);
            list.add(expandableBean);
        }
        problemListAdapter.setList(list);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so this destroyed activity no longer receives beans.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
