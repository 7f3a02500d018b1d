/*
 * Lists topics as plain text rows: the recently used ones first, followed by all topics. Both
 * lists are copied into one list when the adapter is built.
 */
package com.dalrafen.kitchendiary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrafen.kitchendiary.bean.TopicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表：最近使用的话题在前，其后是全部话题
 */
public class TopicListAdapter extends BaseAdapter {
    private final Context context;
    private final List<TopicBean> data = new ArrayList<>();

    public TopicListAdapter(Context context, List<TopicBean> last, List<TopicBean> topics) {
        this.context = context;
        // A null list is skipped; a topic found in both lists is shown twice.
        if (last != null) data.addAll(last);
        if (topics != null) data.addAll(topics);
    }

    public List<TopicBean> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when given; the row is the one-TextView simple_list_item_1 layout, so
        // the cast holds.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        // Shows topic_content only; topic_id is not displayed.
        view.setText(data.get(position).getTopic_content());
        return view;
    }
}
