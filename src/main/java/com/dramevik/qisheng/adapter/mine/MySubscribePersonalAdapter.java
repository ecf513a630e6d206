/*
 * Lists the personal columns the user subscribes to, each with a cover, a title and an author
 * line. The holder caches the three views for recycled rows. getView then writes the entry at that
 * position, using a default picture when the thumbnail is empty.
 */
package com.dramevik.qisheng.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.bean.mine.MySubscribeBean;
import com.dramevik.qisheng.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 我的订阅：个人专栏. 行中的 more 由 MySubscribeActivity 绑定（取消订阅）.
 */
public class MySubscribePersonalAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<MySubscribeBean.DataBean> data;

    public MySubscribePersonalAdapter(List<MySubscribeBean.DataBean> data, Context context) {
        this.data = data;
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
        MyHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the ListView's layout params are not applied to the
            // row root.
            convertView = inflater.inflate(R.layout.ad_my_subscribe_personal, null);
            holder = new MyHolder();
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.pic);
            holder.tv_title = (TextView) convertView.findViewById(R.id.title);
            holder.tv_author = (TextView) convertView.findViewById(R.id.author);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        MySubscribeBean.DataBean temp = data.get(position);
        // Both branches set the image, so a recycled row never keeps an earlier column's cover.
        if (StringUtil.isEmpty(temp.getThumb())) {
            holder.iv_pic.setImageResource(R.mipmap.default_pic);
        } else {
            ImageLoader.getInstance().displayImage(temp.getThumb(), holder.iv_pic);
        }
        holder.tv_title.setText(temp.getTitle());
        // The author name follows a fixed "作者:" label, and the label appears even when the author
        // value is empty.
        holder.tv_author.setText("作者:" + temp.getAuthor());
        return convertView;
    }

    private class MyHolder {
        ImageView iv_pic;
        TextView tv_title;
        TextView tv_author;
    }
}
