// Stand-in for the xsnow library's list adapter base (not served): one item layout per row,
// filled in by HelpConvert.
package com.vise.xsnow.ui.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class HelperAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    protected final int[] mLayoutIds;
    protected final List<T> mList = new ArrayList<>();

    public HelperAdapter(Context context, int[] layoutIds) {
        mContext = context;
        mLayoutIds = layoutIds;
    }

    public abstract void HelpConvert(HelperViewHolder holder, int position, T data);

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only the first layout id is ever inflated, whatever the row, whereas the xsnow
            // adapter can pick a different layout per row.
            convertView = LayoutInflater.from(mContext).inflate(mLayoutIds[0], parent, false);
            convertView.setTag(new HelperViewHolder(convertView));
        }
        HelpConvert((HelperViewHolder) convertView.getTag(), position, getItem(position));
        return convertView;
    }
}
