/*
 * Lists the user's own column articles with a cover, title, subtitle, like and view counts, and a
 * review status badge. getView reuses rows through a holder. It picks the badge's text and
 * background from the entry's publish flag, parsed to an int. The context is kept so that colors
 * can be read from resources during each bind.
 */
package com.dramevik.qisheng.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.bean.mine.MyColumnBean;
import com.dramevik.qisheng.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 我的栏目化:专栏.
 */
public class MyColumnistAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<MyColumnBean.DataBean> data;

    public MyColumnistAdapter(List<MyColumnBean.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list reports no rows.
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
            convertView = inflater.inflate(R.layout.ad_my_columnist, null);
            holder = new MyHolder();
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.pic);
            holder.tv_title = (TextView) convertView.findViewById(R.id.title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.content);
            holder.tv_likeNum = (TextView) convertView.findViewById(R.id.likeNum);
            holder.tv_seeNum = (TextView) convertView.findViewById(R.id.seeNum);
            holder.tv_review = (TextView) convertView.findViewById(R.id.review);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        MyColumnBean.DataBean temp = data.get(position);
        // The cover is loaded on every bind, replacing a recycled row's image.
        ImageLoader.getInstance().displayImage(temp.getThumb(), holder.iv_pic);
        holder.tv_title.setText(temp.getTitle());
        holder.tv_content.setText(temp.getSubtitle());
        // The counts are handed to setText just as the bean returns them.
        holder.tv_likeNum.setText(temp.getLike_num());
        holder.tv_seeNum.setText(temp.getLook_num());
        // Flag 0 shows pending review on a gray button background, 1 shows approved on the login
        // button background, and 2 shows rejected on gray; the text color is the same in all three
        // cases.
        if (StringUtil.toInt(temp.getIs_publish()) == 0) {
            holder.tv_review.setText("审核中");
            holder.tv_review.setTextColor(context.getResources().getColor(R.color.bgColor));
            holder.tv_review.setBackgroundResource(R.drawable.gray_btn);
        } else if (StringUtil.toInt(temp.getIs_publish()) == 1) {
            holder.tv_review.setText("审核通过");
            holder.tv_review.setTextColor(context.getResources().getColor(R.color.bgColor));
            holder.tv_review.setBackgroundResource(R.drawable.login_btn);
        } else if  (StringUtil.toInt(temp.getIs_publish()) == 2) {
            holder.tv_review.setText("审核未通过");
            holder.tv_review.setTextColor(context.getResources().getColor(R.color.bgColor));
            holder.tv_review.setBackgroundResource(R.drawable.gray_btn);
        }
        return convertView;
    }

    private class MyHolder {
        ImageView iv_pic;
        TextView tv_title;
        TextView tv_content;
        TextView tv_likeNum;
        TextView tv_seeNum;
        TextView tv_review;
    }
}
