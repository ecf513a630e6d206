/*
 * Supplies a grid of square album thumbnails for the personal home page. The caller passes a
 * column width to the constructor. When a cell is first inflated, its image is sized to that width
 * on both axes, and each bind loads the entry's thumbnail URL through the shared ImageLoader.
 */
package com.dramevik.qisheng.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.bean.mine.HomePageBean;
import com.dramevik.qisheng.util.OnAdapterListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 个人中心首页相册GridView
 */
public class HomePagePicAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<HomePageBean.DataBean.ListBean.SlideshowBean> datas;
    /**
     * The pixel size is applied to both the width and the height of each image, so 240 gives 240
     * by 240 cells.
     */
    private int columnWidth;//每列的长度
    private OnAdapterListener onAdapterListener;

    public HomePagePicAdapter(List<HomePageBean.DataBean.ListBean.SlideshowBean> datas, Context context, int width) {
        this.datas = datas;
        this.context = context;
        this.columnWidth = width;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Requires a non-null list; its size is the number of cells.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ad_pic, null);
            holder = new MyHolder();
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.pic);
            convertView.setTag(holder);
            // Set only on first inflation because a recycled cell keeps these params; using one
            // value for width and height keeps the cells square.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth, columnWidth);
            holder.iv_pic.setLayoutParams(params);

        } else {
            holder = (MyHolder) convertView.getTag();
        }
        HomePageBean.DataBean.ListBean.SlideshowBean temp = datas.get(position);
        // Every bind loads the thumbnail again, replacing whatever image a recycled cell still
        // held.
        ImageLoader.getInstance().displayImage(temp.getThumb(), holder.iv_pic);
        return convertView;
    }

    private class MyHolder {
        ImageView iv_pic;
    }
}
