/*
 * Fills a grid of square cells with a question's slideshow thumbnails. Each getView reuses the
 * cached ImageView, sizes it to the column width on both sides, and starts loading the thumbnail
 * for that position. The size is computed on every call rather than once, because the grid's
 * column width is only known after the grid has been measured.
 */
package com.dramevik.qisheng.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.bean.home.CommunityBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @描述: 分类问答列表的九宫格图片adapter，每格是与列宽相等的正方形
 */

public class HomeLifePicAdapter extends BaseAdapter {
    private List<CommunityBean.DataBean.AskListBean.SlideshowBean> data;
    private Context context;
    private LayoutInflater inflater;

    public HomeLifePicAdapter(List<CommunityBean.DataBean.AskListBean.SlideshowBean> data, Context context) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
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
            // The row is inflated without a parent, so the root's XML layout attributes are not
            // applied; the cell's size comes from the layout params set below.
            convertView = inflater.inflate(R.layout.ad_pic, null);
            holder = new MyHolder();
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.pic);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        int columnWidth = columnWidth(parent);
        // Width and height both equal the column width, which makes each cell square. For example,
        // a 1080-pixel-wide screen before measurement gives 360 by 360.
        holder.iv_pic.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, columnWidth));
        CommunityBean.DataBean.AskListBean.SlideshowBean temp = data.get(position);
        //加载图片
        ImageLoader.getInstance().displayImage(temp.getThumb(), holder.iv_pic);
        return convertView;
    }

    /**
     * The grid's column width once it is measured; before that a third of the screen width.
     */
    private int columnWidth(ViewGroup parent) {
        // Uses the grid's own value only when parent is a GridView that has been measured
        // (getColumnWidth above zero). Otherwise it falls back, which also covers a parent that is
        // not a GridView.
        if (parent instanceof GridView && ((GridView) parent).getColumnWidth() > 0) {
            return ((GridView) parent).getColumnWidth();
        }
        // This is integer division: 1080 / 3 gives 360, and 1000 / 3 gives 333 with the remainder
        // dropped.
        return context.getResources().getDisplayMetrics().widthPixels / 3;
    }

    private class MyHolder {
        ImageView iv_pic;
    }
}
