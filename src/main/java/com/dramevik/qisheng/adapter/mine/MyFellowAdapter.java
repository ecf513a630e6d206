/*
 * Lists followed users with the same ad_my_fans row as the fans list. Every row is drawn in the
 * followed state, with the on icon, the followed label and gray text, whatever the entry holds.
 * Only the avatar, name and title vary per entry. The type passed to the constructor is stored
 * alongside the list and context.
 */
package com.dramevik.qisheng.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lf.tempcore.tempViews.TempRoundImage;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.bean.mine.MyFansBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyFellowAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<MyFansBean.DataBean> data;
    private int type;

    public MyFellowAdapter(List<MyFansBean.DataBean> data, Context context, int type) {
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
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
            // A row is inflated only when none is offered for reuse; later binds take the holder
            // from the tag.
            convertView = inflater.inflate(R.layout.ad_my_fans, null);
            holder = new MyHolder();
            holder.iv_head = (TempRoundImage) convertView.findViewById(R.id.head);
            holder.tv_name = (TextView) convertView.findViewById(R.id.name);
            holder.tv_introduce = (TextView) convertView.findViewById(R.id.introduce);
            holder.iv_followImg = (ImageView)convertView.findViewById(R.id.followImg);
            holder.tv_follow = (TextView) convertView.findViewById(R.id.follow);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        MyFansBean.DataBean temp = data.get(position);
        if(type ==1){

        }
        // The avatar URL goes straight to ImageLoader with no check for an empty value.
        ImageLoader.getInstance().displayImage(temp.getAvatar(), holder.iv_head);
        holder.tv_name.setText(temp.getReal_name());
        holder.tv_introduce.setText(temp.getUser_title());
        // The follow state is fixed rather than read from the entry, so these three views are set
        // the same way for every row.
        holder.iv_followImg.setImageResource(R.mipmap.like_on);
        holder.tv_follow.setText("已关注");
        holder.tv_follow.setTextColor(context.getResources().getColor(R.color.grayTextColor));
        return convertView;
    }

    private class MyHolder {
        TempRoundImage iv_head;
        TextView tv_name;
        TextView tv_introduce;
        ImageView iv_followImg;
        TextView tv_follow;
    }
}
