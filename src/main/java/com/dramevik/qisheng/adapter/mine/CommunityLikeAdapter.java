/*
 * Feeds a list of like entries into a list widget, using the same ad_community_msg row as the
 * comment list. Each bind reuses the row's holder, shows the avatar, nickname, like time and liked
 * post title, and hides the content line because a like has no text. The adapter keeps the
 * caller's list by reference, so updates to it appear after the widget redraws.
 */
package com.dramevik.qisheng.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lf.tempcore.tempViews.TempRoundImage;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.bean.mine.CommunityMsgBean;
import com.dramevik.qisheng.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 社区点赞的adapter.
 */
public class CommunityLikeAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private SimpleDateFormat format;
    private List<CommunityMsgBean.LikeBean> date;

    public CommunityLikeAdapter(List<CommunityMsgBean.LikeBean> date, Context context) {
        this.date = date;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // One formatter is reused for all rows and prints month-day and hour-minute in the
        // device's default time zone.
        format = new SimpleDateFormat("MM-dd HH:mm");
    }

    @Override
    public int getCount() {
        // A null list reports zero rows instead of failing.
        return date == null ? 0 : date.size();
    }

    @Override
    public Object getItem(int position) {
        return date.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView == null) {
            // A fresh row is built only when the widget has nothing to recycle; otherwise the
            // holder stored with setTag is reused.
            convertView = inflater.inflate(R.layout.ad_community_msg, null);
            holder = new MyHolder();
            holder.iv_head = (TempRoundImage) convertView.findViewById(R.id.head);
            holder.tv_name = (TextView) convertView.findViewById(R.id.name);
            holder.tv_content = (TextView) convertView.findViewById(R.id.content);
            holder.tv_date = (TextView) convertView.findViewById(R.id.date);
            holder.tv_autograph = (TextView) convertView.findViewById(R.id.autograph);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        CommunityMsgBean.LikeBean temp = date.get(position);
        // An empty avatar gives the default icon, which also replaces any image a recycled row
        // still shows.
        if (StringUtil.isNotEmpty(temp.getAvatar())) {
            ImageLoader.getInstance().displayImage(temp.getAvatar(), holder.iv_head);
        } else {
            holder.iv_head.setImageResource(R.mipmap.avatar_icon);
        }
        holder.tv_name.setText(temp.getNickname());
        // GONE rather than INVISIBLE, so the hidden content line takes no space and the row
        // collapses.
        holder.tv_content.setVisibility(View.GONE);
        // Seconds are scaled to milliseconds before formatting; 1000 seconds becomes 1000000 ms,
        // 16 minutes 40 seconds after the epoch, printed as 01-01 00:16 in UTC.
        holder.tv_date.setText(format.format(StringUtil.toLong(temp.getCreationtime()) * 1000));
        holder.tv_autograph.setText(temp.getAsk_title());
        return convertView;
    }

    private class MyHolder {
        TempRoundImage iv_head;
        TextView tv_name;
        TextView tv_content;
        TextView tv_date;
        TextView tv_autograph;
    }
}
