/*
 * Turns the local image file paths chosen for a new post into square grid cells, followed by one
 * camera cell while fewer than six are chosen. getCount and getView agree on this layout: a
 * position below listUrls.size() shows that file through a file URI, and the position equal to the
 * size shows the camera icon. Cells are inflated once and reused through a holder tag, sized to
 * columnWidth.
 */
package com.dramevik.qisheng.adapter.forum;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dramevik.qisheng.R;

import java.io.File;
import java.util.ArrayList;

/**
 * @描述: 发表问答的九宫格图片adapter
 */

public class PicGridViewAdapter extends BaseAdapter {
    private ArrayList<String> listUrls;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Pixel side length for every square cell, camera cell included.
     */
    private int columnWidth;

    public PicGridViewAdapter(ArrayList<String> listUrls, int columnWidth, Context context) {
        this.listUrls=listUrls;
        this.columnWidth=columnWidth;
        this.context=context;
        inflater=LayoutInflater.from(context);
    }


    /**
     * With 2 paths getCount is 3 and position 2 is the camera cell; with 6 paths it is 6, so no
     * camera cell is asked for.
     */
    @Override
    public int getCount() {
        //最多6张图片，未满时末尾多一个拍照入口
        return listUrls.size()==6?6:(listUrls==null?1:listUrls.size()+1);
    }

    @Override
    public Object getItem(int position) {
        return listUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView==null){
            convertView=inflater.inflate(R.layout.ad_pic_gridview,null);
            holder=new MyHolder();
            holder.iv_pic= (ImageView) convertView.findViewById(R.id.pic);
            convertView.setTag(holder);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth,columnWidth);
            holder.iv_pic.setLayoutParams(params);
        } else {
            holder= (MyHolder) convertView.getTag();
        }
        // The position one past the last path is the camera entry rather than a chosen image.
        if (position == listUrls.size()) {
            holder.iv_pic.setImageResource(R.mipmap.xiangji);
            if (position==6) {
                holder.iv_pic.setVisibility(View.GONE);
            }
        } else {
            // Each path becomes a file URI that the ImageView loads itself, without going through
            // ImageLoader.
            holder.iv_pic.setImageURI(Uri.fromFile(new File(listUrls.get(position))));
        }
        return convertView;
    }

    private class MyHolder{
        ImageView iv_pic;
    }
}
