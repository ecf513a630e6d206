/*
 * Feeds a ListView with chapter rows, each showing a cover image, a title and a publish date.
 * getView reuses recycled rows through a holder kept in the view tag, then binds the entry at the
 * requested position. The adapter keeps the list it was given rather than a copy, so the owner's
 * later changes to that list show up once it asks the list to refresh.
 */
package com.dramevik.qisheng.adapter.column;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.bean.column.ColumnDetailBean;
import com.dramevik.qisheng.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 专家专栏的章节列表（最新更新、免费试读）：封面、标题、发布日期
 */
public class ColumnDetailAdapter extends BaseAdapter {
    private List<ColumnDetailBean.DataBean.ListBean> data;
    private Context context;
    private LayoutInflater inflater;
    /**
     * One formatter is shared by every row; it writes a four-digit year, a two-digit month and a
     * two-digit day, joined by the Chinese unit characters.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");

    public ColumnDetailAdapter(List<ColumnDetailBean.DataBean.ListBean> data, Context context) {
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can exist before any data has arrived.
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
            // Inflating against the parent with attachToRoot false applies the row's XML layout
            // params without adding the row to the list here.
            convertView = inflater.inflate(R.layout.ad_column_detail, parent, false);
            holder = new MyHolder();
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.pic);
            holder.tv_title = (TextView) convertView.findViewById(R.id.title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        ColumnDetailBean.DataBean.ListBean temp = data.get(position);
        // A row without a thumbnail hides the image with GONE, so the title takes its space. The
        // VISIBLE branch is needed because a recycled row may have been hidden for an earlier
        // item.
        if (StringUtil.isNotEmpty(temp.getThumb())) {
            holder.iv_pic.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(temp.getThumb(), holder.iv_pic);
        } else {
            holder.iv_pic.setVisibility(View.GONE);
        }
        holder.tv_title.setText(temp.getTitle());
        // create_time is in seconds
        if (StringUtil.toLong(temp.getCreate_time()) > 0) {
            holder.tv_time.setText(format.format(StringUtil.toLong(temp.getCreate_time()) * 1000));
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
