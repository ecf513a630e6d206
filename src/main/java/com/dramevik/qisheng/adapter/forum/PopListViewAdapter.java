/*
 * Shows a popup list built from maps; each row displays the value stored under the "name" key,
 * converted to text. Recycled row views are reused, and the text view is looked up on every call.
 */
package com.dramevik.qisheng.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.util.StringUtil;

import java.util.List;
import java.util.Map;

/**
 * 弹出列表：每行显示 map 中的 "name".
 */
public class PopListViewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Map<String, Object>> data;

    public PopListViewAdapter(List<Map<String, Object>> data, Context context) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list means zero rows, so the popup can be shown before its data is set.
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ad_pop_list, parent, false);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.name);
        // The map value is an Object, so StringUtil.toString converts it before display. A missing
        // "name" key makes get() return null, and that null is what the helper receives.
        tv_name.setText(StringUtil.toString(data.get(position).get("name")));
        return convertView;
    }
}
