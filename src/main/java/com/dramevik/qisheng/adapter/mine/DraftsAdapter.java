/*
 * Lists saved drafts in a ListView, showing a cover, a title and the content text for each. Row
 * views are recycled with a holder kept in their tag. getView then fills all three fields from the
 * draft at that position, falling back to a default picture and a placeholder title when those
 * values are empty.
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
import com.dramevik.qisheng.bean.mine.DraftsListBean;
import com.dramevik.qisheng.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 草稿箱. 行中的 modifyImg / deleteImg 由 DraftsActivity 绑定.
 */
public class DraftsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<DraftsListBean.DraftsBean> data;

    public DraftsAdapter(List<DraftsListBean.DraftsBean> data, Context context) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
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
            // Inflated with a null parent, so the row is built without the ListView's layout
            // params.
            convertView = inflater.inflate(R.layout.ad_drafts, null);
            holder = new MyHolder();
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.pic);
            holder.tv_title = (TextView) convertView.findViewById(R.id.title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        DraftsListBean.DraftsBean temp = data.get(position);
        // Both branches set the image, so a recycled row never keeps a previous draft's cover.
        if (StringUtil.isEmpty(temp.getThumb())) {
            holder.iv_pic.setImageResource(R.mipmap.default_pic);
        } else {
            ImageLoader.getInstance().displayImage(temp.getThumb(), holder.iv_pic);
        }
        // A draft whose title StringUtil.isEmpty judges empty shows the placeholder "无标题" instead
        // of a blank line.
        holder.tv_title.setText(StringUtil.isEmpty(temp.getTitle()) ? "无标题" : temp.getTitle());
        holder.tv_content.setText(temp.getContent());
        return convertView;
    }

    private class MyHolder {
        ImageView iv_pic;
        TextView tv_title;
        TextView tv_content;
    }
}
