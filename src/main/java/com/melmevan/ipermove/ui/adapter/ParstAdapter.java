/*
 * Adapts a list of goods to a RecyclerView, inflating item_parst per row and binding each
 * DataBean's name and picture URL. Taps go to the listener set through setmOnItemClickListener, so
 * it must be set before the first tap. The list is held by reference, not copied, so changing it
 * requires a notify call on this adapter.
 */
package com.melmevan.ipermove.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevan.ipermove.R;
import com.melmevan.ipermove.bean.SelectAllGoodsBean;
import com.hjq.image.ImageLoader;

import java.util.List;

/**
 * Goods grid: each item shows the goods' picture and name.
 */
public class ParstAdapter extends RecyclerView.Adapter<ParstAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }

    private final Context mContext;
    private final List<SelectAllGoodsBean.DataBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public ParstAdapter(Context context, List<SelectAllGoodsBean.DataBean> list) {
        mContext = context;
        mList = list;
    }

    public void setmOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_parst, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SelectAllGoodsBean.DataBean bean = mList.get(position);
        holder.name.setText(bean.getGoodsname());
        ImageLoader.loadImage(holder.image, bean.getGoodspicurl());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time rather than captured at bind time, so the
                // reported index stays right after items move without a rebind; during a pending
                // layout it can be NO_POSITION (-1).
                mOnItemClickListener.onItemClicked(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_parst_image);
            name = view.findViewById(R.id.tv_parst_name);
        }
    }
}
