/*
 * Lists product names fetched from the server and opens AddProductActivity for the tapped product.
 * initData fires a ProductListEvent request. The response arrives as a ProductListResponseBean on
 * EventBus, which this activity is registered for from initView until onDestroy. Each response
 * replaces the adapter and the click listener.
 */
package com.melmevan.ipermove.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melmevan.ipermove.R;
import com.melmevan.ipermove.bean.ProductListResponseBean;
import com.melmevan.ipermove.common.TitlebarActivity;
import com.melmevan.ipermove.event.ProductListEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The products from the server; a tap opens AddProductActivity for that product.
 */
public class ProductListActivity extends TitlebarActivity {

    private ListView mListView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_product_title;
    }

    @Override
    protected void initView() {
        // The registration check avoids EventBus's exception for registering the same subscriber
        // twice if initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mListView = (ListView) findViewById(R.id.lv_product);
    }

    @Override
    protected void initData() {
        new ProductListEvent().getProductList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(ProductListResponseBean bean) {
        if (bean == null || bean.getData() == null) return;
        final List<ProductListResponseBean.DataBean> products = bean.getData();
        List<String> names = new ArrayList<>();
        for (ProductListResponseBean.DataBean product : products) {
            names.add(product.getProductname());
        }
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // products is the list the names were built from, so position indexes both in the
                // same order.
                AddProductActivity.startMe(ProductListActivity.this, products.get(position));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
