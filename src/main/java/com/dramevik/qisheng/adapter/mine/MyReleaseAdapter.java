/*
 * Binds the user's released posts to list rows using the same ad_my_question layout as the
 * question list. It shows the release block with view and comment counts and hides the answered
 * badge. Thumbnails go through MyReleasePicAdapter, and a tap opens ActImagePreview with all of
 * the post's images.
 */
package com.dramevik.qisheng.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lf.tempcore.tempModule.previewComponments.activity.ActImagePreview;
import com.lf.tempcore.tempModule.previewComponments.model.ImageInfo;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.bean.mine.MyReleaseBean;
import com.dramevik.qisheng.util.MyGridView;
import com.dramevik.qisheng.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MyReleaseAdapter extends BaseAdapter {

    /**
     * Backing rows; when null, getCount returns zero.
     */
    private List<MyReleaseBean.DataBean> data;
    private Context context;
    private LayoutInflater inflater;
    private SimpleDateFormat format;
    private MyReleasePicAdapter picAdapter;
    private Intent intent;
    private int columnWidth;

    public MyReleaseAdapter(List<MyReleaseBean.DataBean> data, Context context, int columnWidth) {
        this.data = data;
        this.context = context;
        this.columnWidth = columnWidth;
        this.inflater = LayoutInflater.from(context);
        // Timestamps use the device's default locale and time zone.
        this.format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView == null) {
            // Lookups happen only when inflating; the two counter views exist in the shared layout
            // and are only filled in this adapter.
            convertView = inflater.inflate(R.layout.ad_my_question, null);
            holder = new MyHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.title);
            holder.gv_pic = (MyGridView) convertView.findViewById(R.id.gv_pic);
            holder.tv_content = (TextView) convertView.findViewById(R.id.content);
            holder.tv_date = (TextView) convertView.findViewById(R.id.date);
            holder.tv_solve = (TextView) convertView.findViewById(R.id.solve);
            holder.ll_release = (LinearLayout) convertView.findViewById(R.id.ll_release);
            holder.tv_seeNum = (TextView) convertView.findViewById(R.id.seeNum);
            holder.tv_msgNum = (TextView) convertView.findViewById(R.id.msgNum);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }

        final MyReleaseBean.DataBean temp = data.get(position);
        // Reversed from the question list and reset on every bind, since recycled rows share one
        // layout.
        holder.ll_release.setVisibility(View.VISIBLE);
        holder.tv_solve.setVisibility(View.GONE);

        holder.tv_title.setText(temp.getAsk_title());
        holder.tv_content.setText(temp.getAsk_content());
        // Seconds from the bean times 1000: a create_time of 60 gives 60000 ms, one minute past
        // the epoch.
        holder.tv_date.setText(format.format(StringUtil.toLong(temp.getCreate_time()) * 1000));

        //显示图片
        if (temp.getThumb().size() != 0) {
            holder.gv_pic.setVisibility(View.VISIBLE);
            picAdapter = new MyReleasePicAdapter(temp.getThumb(), context, columnWidth);
            holder.gv_pic.setAdapter(picAdapter);
        } else {
            holder.gv_pic.setVisibility(View.GONE);
        }
        // Counts are shown as the bean returns them, with no formatting.
        holder.tv_seeNum.setText(temp.getLook_num());
        holder.tv_msgNum.setText(temp.getComment_num());

        // Rebound each time so the listener uses the current row's temp; the index sent is the
        // tapped grid cell.
        holder.gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<ImageInfo> dataPri = new ArrayList<ImageInfo>();
                for (int i = 0; i < temp.getThumb().size(); i++) {
                    ImageInfo info = new ImageInfo();
                    info.url = temp.getThumb().get(i).getThumb();
                    // Each preview entry gets a fixed 176 by 176 size, whatever the real image
                    // size is.
                    info.width = 176;
                    info.height = 176;
                    dataPri.add(info);
                }
                intent = new Intent(context, ActImagePreview.class);
                intent.putExtra("data", dataPri);
                intent.putExtra("index", position);
                intent.putExtra("type", -1);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private class MyHolder {
        TextView tv_title, tv_content, tv_date, tv_solve, tv_seeNum, tv_msgNum;
        LinearLayout ll_release;
        MyGridView gv_pic;
    }
}
