/*
 * Feeds a post's thumbnail list into a grid, one square image cell per entry. Each cell is sized
 * from the column width and loaded by URL through the shared ImageLoader.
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
import com.dramevik.qisheng.bean.mine.MyReleaseBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyReleasePicAdapter extends BaseAdapter {

    private List<MyReleaseBean.DataBean.ThumbBean> datas;
    private Context context;
    private LayoutInflater inflater;
    private int columnWidth;

    public MyReleasePicAdapter(List<MyReleaseBean.DataBean.ThumbBean> datas, Context context, int columnWidth) {
        this.datas = datas;
        this.context = context;
        this.columnWidth = columnWidth;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must not be null; an empty list yields an empty grid.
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
            // Size is applied only when the cell is inflated; recycled cells keep it, so every
            // cell is columnWidth by columnWidth pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth, columnWidth);
            holder.iv_pic.setLayoutParams(params);
        } else {
            holder = (MyHolder) convertView.getTag();
        }

        MyReleaseBean.DataBean.ThumbBean temp = datas.get(position);
        // The image loads asynchronously into the reused ImageView, keyed by the thumbnail URL.
        ImageLoader.getInstance().displayImage(temp.getThumb(), holder.iv_pic);
        return convertView;
    }

    private class MyHolder {
        ImageView iv_pic;
    }
}
