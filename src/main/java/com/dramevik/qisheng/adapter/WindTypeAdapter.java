/*
 * A list adapter for the weekly wind-direction filter popup. It shows each String of its list as a
 * row in the shared ad_pop_type layout and reuses a holder cached in the view tag for recycled
 * rows.
 */
package com.dramevik.qisheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dramevik.qisheng.R;

import java.util.List;

/**
 * @描述: 每周风向筛选弹窗的风向名称adapter（含"不限"）
 */

public class WindTypeAdapter extends BaseAdapter {
    private List<String> data;
    private Context context;
    private LayoutInflater inflater;

    public WindTypeAdapter(List<String> data, Context context) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        // A row is inflated and its TextView looked up only for a new row. Recycled rows take the
        // holder from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ad_pop_type, parent, false);
            holder = new MyHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        // The string is shown exactly as stored, including the "不限" entry.
        holder.tv_name.setText(data.get(position));
        return convertView;
    }

    private class MyHolder {
        TextView tv_name;
    }
}
