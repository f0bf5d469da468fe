/*
 * Shows a product passed in as a serializable extra, with its picture and name, and offers a
 * connect row that opens MainActivity with the product id and closes this screen. startMe is the
 * entry point; it stores the product under the "dataBean" key that initData reads back.
 */
package com.melmevan.ipermove.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmevan.ipermove.R;
import com.melmevan.ipermove.bean.ProductListResponseBean;
import com.hjq.base.BaseActivity;
import com.hjq.image.ImageLoader;

public class AddProductActivity extends BaseActivity {
    private ImageView iv_icon;
    private TextView tv_name;
    private RelativeLayout rl_connect;

    private ProductListResponseBean.DataBean dataBean;

    public static void startMe(Context context, ProductListResponseBean.DataBean dataBean) {
        Intent intent = new Intent(context, AddProductActivity.class);
        intent.putExtra("dataBean", dataBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_product;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        iv_icon = findViewById(R.id.iv_icon);
        tv_name = findViewById(R.id.tv_name);
        rl_connect = findViewById(R.id.rl_connect);
    }

    @Override
    protected void initData() {
        dataBean = (ProductListResponseBean.DataBean) getIntent().getSerializableExtra("dataBean");
        try {
            // Splits the name after eight characters onto two lines. A name shorter than eight
            // characters makes substring throw, and the catch falls back to the unbroken name. A
            // 12-character name shows 8 characters, then 4; an exactly 8-character name gets an
            // empty second line.
            tv_name.setText(dataBean.getProductname().substring(0, 8) + "\n" + dataBean.getProductname().substring(8, dataBean.getProductname().length()));
        } catch (Exception e) {
            tv_name.setText(dataBean.getProductname());
        }
        ImageLoader.loadImage(iv_icon, dataBean.getProductpicurl());
        rl_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.startMe(AddProductActivity.this, dataBean.getId() + "");
                // finish removes this screen so that going back from MainActivity skips it.
                finish();
            }
        });
    }
}
