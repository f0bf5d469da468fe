/*
 * Backs an ExpandableListView of questions and answers. Each ExpandableBean is a group: its title
 * fills the group row and its string list gives the child rows. setList replaces the data
 * wholesale and tells the list to refresh; until it is called, the list is empty. Group and child
 * rows are both plain TextViews built by one helper.
 */
package com.melmevan.ipermove.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.melmevan.ipermove.R;
import com.melmevan.ipermove.bean.ExpandableBean;

import java.util.ArrayList;
import java.util.List;

/**
 * FAQ list: each group shows its title, each child its string.
 */
public class ProblemListAdapter extends BaseExpandableListAdapter {

    private final Context mContext;
    private List<ExpandableBean<String>> mList = new ArrayList<>();

    public ProblemListAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<ExpandableBean<String>> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's getList() must return a non-null list, even an empty one, or this size()
        // call throws.
        return mList.get(groupPosition).getList().size();
    }

    @Override
    public ExpandableBean<String> getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions and hasStableIds is false, so the list does not rely on ids to
        // track rows across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return text(convertView, parent, R.layout.item_problem_group, getGroup(groupPosition).getTitle());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return text(convertView, parent, R.layout.item_problem_child, getChild(groupPosition, childPosition));
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Both layouts' roots must be TextViews, since the inflated and the recycled view alike are
     * cast to one.
     */
    private View text(View convertView, ViewGroup parent, int layoutId, String text) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(layoutId, parent, false));
        view.setText(text);
        return view;
    }
}
