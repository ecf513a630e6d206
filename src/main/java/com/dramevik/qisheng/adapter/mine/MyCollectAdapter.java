/*
 * Lists the user's saved items, each of which may hold a question post, an activity, or both.
 * getView binds an ad_my_subscribe_personal row through a cached holder. It then fills the
 * picture, title and second line from whichever part is present. The activity branch runs after
 * the question branch, so when both are set the activity's values are the ones shown.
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
import com.dramevik.qisheng.bean.mine.MyCollectBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 收藏.
 */
public class MyCollectAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<MyCollectBean.CollectionBean> data;

    public MyCollectAdapter(List<MyCollectBean.CollectionBean> data, Context context) {
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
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
            convertView = inflater.inflate(R.layout.ad_my_subscribe_personal, null);
            holder = new MyHolder();
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.pic);
            holder.tv_title = (TextView) convertView.findViewById(R.id.title);
            holder.tv_author = (TextView) convertView.findViewById(R.id.author);
            holder.iv_more = (ImageView) convertView.findViewById(R.id.more);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        // Neither part is required; when both are null no field is written, so a recycled row
        // keeps its previous picture and text.
        MyCollectBean.CollectionBean temp = data.get(position);
        if (temp.getAsk()!=null) {
            // An empty thumbnail string shows the default picture; any other value, null included,
            // goes to ImageLoader, because "".equals(null) is false.
            if ("".equals(temp.getAsk().getAskthumb().getThumb())) {
                holder.iv_pic.setImageResource(R.mipmap.default_pic);
            } else {
                ImageLoader.getInstance().displayImage(temp.getAsk().getAskthumb().getThumb(), holder.iv_pic);
            }
            holder.tv_title.setText(temp.getAsk().getAsk_title());
            // The second line is a publisher label followed by the poster's real name.
            holder.tv_author.setText("发布者:" + temp.getAsk().getReal_name());
        }
        // The activity part overwrites the question part's picture and text when both exist.
        if (temp.getActivity()!=null) {
            if ("".equals(temp.getActivity().getThumb())) {
                holder.iv_pic.setImageResource(R.mipmap.default_pic);
            } else {
                ImageLoader.getInstance().displayImage(temp.getActivity().getThumb(), holder.iv_pic);
            }
            holder.tv_title.setText(temp.getActivity().getTitle());
            // The price is shown in yuan with a per-person starting-price suffix; a price of 99
            // prints ￥99起/人.
            holder.tv_author.setText("￥" + temp.getActivity().getPrice() + "起/人");
        }
        return convertView;
    }

    private class MyHolder {
        ImageView iv_pic;
        ImageView iv_more;
        TextView tv_title;
        TextView tv_author;
    }
}
