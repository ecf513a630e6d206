/*
 * Builds square image cells for the picture grid of one question in the home list, one cell per
 * SlideshowBean. A new cell is inflated from the pic layout, its image is sized to columnWidth by
 * columnWidth, and the ImageView is cached in a holder tag for reuse. On every call, ImageLoader
 * loads the bean's thumb URL into the cell, replacing whatever a recycled cell showed before.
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
import com.dramevik.qisheng.bean.home.HomeBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @描述: 首页问答列表的九宫格图片adapter
 */

public class HomePicAdapter extends BaseAdapter {
    private List<HomeBean.DataBean.AskListBean.SlideshowBean> data;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Pixel width and height for each square thumbnail, set once when a cell is created.
     */
    private int columnWidth;

    public HomePicAdapter(List<HomeBean.DataBean.AskListBean.SlideshowBean> data, Context context, int columnWidth) {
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
        // Only a missing convertView needs inflating and sizing; a reused one already has both,
        // taken from its tag.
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
        // The thumb URL of this position is what the cell ends up showing, whether the cell is new
        // or reused.
        HomeBean.DataBean.AskListBean.SlideshowBean temp=data.get(position);
        //加载图片
        ImageLoader.getInstance().displayImage(temp.getThumb(),holder.iv_pic);
        return convertView;
    }

    private class MyHolder{
        ImageView iv_pic;
    }
}
