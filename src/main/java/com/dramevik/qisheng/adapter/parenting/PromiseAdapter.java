/*
 * Shows the service promise names from an activity's details, one text row each. Instead of a
 * holder class, the row's only TextView is stored as the view tag itself, so a reused row skips
 * the lookup.
 */
package com.dramevik.qisheng.adapter.parenting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.bean.parenting.ParentingDetailBean;

import java.util.List;

/**
 * 活动详情的服务承诺
 */
public class PromiseAdapter extends BaseAdapter {
    private List<ParentingDetailBean.DataBean.DetailBean.GenreBean> data;
    private Context context;
    private LayoutInflater inflater;

    public PromiseAdapter(List<ParentingDetailBean.DataBean.DetailBean.GenreBean> data, Context context) {
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list means zero rows.
        return data == null ? 0 : data.size();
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
        TextView tv_name;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ad_promise, parent, false);
            tv_name = (TextView) convertView.findViewById(R.id.name);
            // The else branch relies on this tag being the TextView; storing anything else here
            // would make that cast fail.
            convertView.setTag(tv_name);
        } else {
            tv_name = (TextView) convertView.getTag();
        }
        tv_name.setText(data.get(position).getName());
        return convertView;
    }
}
