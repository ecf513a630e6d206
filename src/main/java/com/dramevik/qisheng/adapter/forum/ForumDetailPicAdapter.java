/*
 * Supplies square thumbnail cells for the image grid of a forum detail, one cell per
 * SlideShowBean. getView inflates the pic layout only when no recycled cell is given, sizes its
 * image to columnWidth on both sides, and keeps the ImageView in a holder tag. Every call, new or
 * recycled, asks the shared ImageLoader to load the item's thumb URL into that image.
 */
package com.dramevik.qisheng.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.bean.home.ForumDetailBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @描述: 问答详情的九宫格图片adapter
 */

public class ForumDetailPicAdapter extends BaseAdapter {
    private List<ForumDetailBean.DataBean.DetailBean.SlideShowBean> data;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Side length in pixels of each square image; it is applied only when a cell is first
     * inflated.
     */
    private int columnWidth;


    public ForumDetailPicAdapter(List<ForumDetailBean.DataBean.DetailBean.SlideShowBean> data, Context context, int columnWidth) {
        this.data=data;
        this.context=context;
        this.columnWidth=columnWidth;
        inflater=LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return data==null?0:data.size();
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
        // A recycled cell keeps the holder and square size set here, so only the image source
        // changes for each position.
        if (convertView==null){
            convertView=inflater.inflate(R.layout.ad_pic,null);
            holder=new MyHolder();
            holder.iv_pic= (ImageView) convertView.findViewById(R.id.pic);
            convertView.setTag(holder);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth,columnWidth);
            holder.iv_pic.setLayoutParams(params);
        } else {
            holder= (MyHolder) convertView.getTag();
        }
        // getThumb supplies the URL for ImageLoader; a reused cell receives its new picture
        // through this call.
        ForumDetailBean.DataBean.DetailBean.SlideShowBean temp=data.get(position);
        //加载图片
        ImageLoader.getInstance().displayImage(temp.getThumb(),holder.iv_pic);
        return convertView;
    }

    private class MyHolder{
        ImageView iv_pic;
    }
}
