/*
 * Binds the user's subscribed expert columns to list rows. Each row shows a cover image loaded
 * through ImageLoader, the title, the subtitle, the author name after an "Author:" prefix, and a
 * fixed "latest" tag, with the price hidden. Rows reuse a holder kept in the view tag, so the
 * price is hidden again on every bind.
 */
package com.dramevik.qisheng.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.adapter.adviser.PicAdapter;
import com.dramevik.qisheng.bean.mine.MySubscribeBean;
import com.dramevik.qisheng.util.OnAdapterListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MySubscribeExpertAdapter extends BaseAdapter {

    private List<MySubscribeBean.DataBean> data;
    private Context context;
    private LayoutInflater inflater;
    private PicAdapter picAdapter;
    private Intent intent;
    private OnAdapterListener onAdapterListener;

    private boolean isFrist=false;

    public MySubscribeExpertAdapter(List<MySubscribeBean.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }



    @Override
    public int getCount() {
        // Unlike the release adapters there is no null check here, so data must be set before the
        // list asks for a count.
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
        MyHolder holder;
        if (convertView == null) {
            // Views are looked up once per inflated row and cached in the holder.
            convertView = inflater.inflate(R.layout.ad_subscribe, null);
            holder = new MyHolder();
            holder.iv_pic = (ImageView)convertView.findViewById(R.id.pic);
            holder.tv_author = (TextView) convertView.findViewById(R.id.author);
            holder.tv_title = (TextView) convertView.findViewById(R.id.title);
            holder.tv_price = (TextView) convertView.findViewById(R.id.price);
            holder.tv_content = (TextView) convertView.findViewById(R.id.content);
            holder.tv_newest = (TextView) convertView.findViewById(R.id.newest);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }

        final MySubscribeBean.DataBean temp = data.get(position);
        // Loads the cover asynchronously into the recycled ImageView from the item's thumb URL.
        ImageLoader.getInstance().displayImage(temp.getThumb(),holder.iv_pic);
        holder.tv_title.setText(temp.getTitle());
        // Hidden on every bind so no recycled row ever shows a price in this list.
        holder.tv_price.setVisibility(View.GONE);
        holder.tv_author.setText("作者:" + temp.getAuthor());
        // A constant label, not taken from the item data.
        holder.tv_newest.setText("最新");
        holder.tv_content.setText(temp.getSubtitle());

        return convertView;
    }

    private class MyHolder {
        TextView tv_newest,tv_title, tv_price, tv_content, tv_author;
        ImageView iv_pic;
    }

}
