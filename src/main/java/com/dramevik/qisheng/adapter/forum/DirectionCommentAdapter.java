/*
 * Lists the recommended article titles on the weekly trend detail screen in a ListView. Each row
 * holds a single title view, which is found once and cached through a holder in the view tag.
 * getView writes the ask title of the entry at the requested position.
 */
package com.dramevik.qisheng.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.bean.home.ForumDetailBean;

import java.util.List;

/**
 * @描述: 每周风向详情的推荐文章adapter
 */

public class DirectionCommentAdapter extends BaseAdapter {
    private List<ForumDetailBean.DataBean.PushListBean> data;
    private Context context;
    private LayoutInflater inflater;

    public DirectionCommentAdapter(List<ForumDetailBean.DataBean.PushListBean> data, Context context) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the ListView shows nothing instead of failing.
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
        MyHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false keeps the row root's layout params and leaves
            // attaching the row to the ListView.
            convertView = inflater.inflate(R.layout.ad_direction_recommend, parent, false);
            holder = new MyHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder from the first branch, so findViewById is
            // skipped when a row is reused.
            holder = (MyHolder) convertView.getTag();
        }
        holder.tv_title.setText(data.get(position).getAsk_title());
        return convertView;
    }

    private class MyHolder {
        TextView tv_title;
    }
}
