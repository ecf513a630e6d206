/*
 * Lists the articles of the user's own column, each with a cover, a title and a creation date.
 * getView reuses rows through the holder cached in the view tag. It shows a default picture when
 * an article has no thumbnail, and formats the creation time as a year-month-day date only when
 * that time is positive. One date formatter, created in the constructor, serves every row.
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
import com.dramevik.qisheng.bean.mine.MyColumnDetailBean;
import com.dramevik.qisheng.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 我的专栏详情：文章列表.
 */
public class MyColumnDetailAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<MyColumnDetailBean.ArticleBean> data;
    private SimpleDateFormat format;

    public MyColumnDetailAdapter(List<MyColumnDetailBean.ArticleBean> data, Context context) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        // Year, month and day are joined with dashes and no time of day is shown. SimpleDateFormat
        // uses the device's default time zone, so the displayed day can differ between zones.
        this.format = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public int getCount() {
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
            // Inflated with a null parent, so the row has no layout params from the ListView.
            convertView = inflater.inflate(R.layout.ad_my_column_detail, null);
            holder = new MyHolder();
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.pic);
            holder.tv_title = (TextView) convertView.findViewById(R.id.title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        MyColumnDetailBean.ArticleBean temp = data.get(position);
        // Both branches set the image, so a recycled row never keeps an earlier article's cover.
        if (StringUtil.isEmpty(temp.getThumb())) {
            holder.iv_pic.setImageResource(R.mipmap.default_pic);
        } else {
            ImageLoader.getInstance().displayImage(temp.getThumb(), holder.iv_pic);
        }
        holder.tv_title.setText(temp.getTitle());
        // create_time 为秒
        if (StringUtil.toLong(temp.getCreate_time()) > 0) {
            holder.tv_time.setText(format.format(new Date(StringUtil.toLong(temp.getCreate_time()) * 1000)));
        } else {
            holder.tv_time.setText("");
        }
        return convertView;
    }

    private class MyHolder {
        ImageView iv_pic;
        TextView tv_title;
        TextView tv_time;
    }
}
