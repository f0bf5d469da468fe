/*
 * Shared base for the home picker adapters. Each row inflates item_picker, whose root must be a
 * TextView, and shows the string a subclass returns from getText for that item. Subclasses only
 * convert an item to text.
 */
package com.melmevan.ipermove.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmevan.ipermove.R;

import java.util.List;

/** Base of the home pickers' adapters: one TextView per item showing getText(item). */
abstract class PickerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private final List<T> list;

    PickerAdapter(Context context, List<T> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    abstract String getText(T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous ViewHolder subclass is enough here because a row keeps no references beyond
        // itemView.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_picker, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(getText(list.get(position)));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
