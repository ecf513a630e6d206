/*
 * Binds the home page's tag navigation into a RecyclerView. Each item is an icon with a tag name,
 * and tapping it reports that tag's id and name to a listener. The holder sets up its click
 * listener once when it is created, and onBindViewHolder only updates the text and the picture.
 * The tapped item is found from the adapter position at the moment of the click, so the lookup
 * follows the adapter's current data.
 */
package com.dramevik.qisheng.adapter.forum;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.bean.home.HomeBean;
import com.dramevik.qisheng.util.OnAdapterListener;
import com.dramevik.qisheng.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @描述: 首页导航标签adapter，标签（含"更多分类"）由服务器给出
 */

public class NaviAdapter extends RecyclerView.Adapter {
    private List<HomeBean.DataBean.TagListBean> data;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setOnAdapterListener is called; taps are ignored until then.
     */
    private OnAdapterListener onAdapterListener;

    public NaviAdapter(List<HomeBean.DataBean.TagListBean> data, Context context) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnAdapterListener(OnAdapterListener onAdapterListener) {
        this.onAdapterListener = onAdapterListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ad_navi, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        HomeBean.DataBean.TagListBean temp = data.get(position);
        myHolder.tv_name.setText(temp.getTag_name());
        // An empty thumbnail shows the bundled default picture instead. Setting that picture
        // explicitly also replaces any image a recycled holder still shows.
        if (StringUtil.isNotEmpty(temp.getThumb())) {
            ImageLoader.getInstance().displayImage(temp.getThumb(), myHolder.iv_pic);
        } else {
            myHolder.iv_pic.setImageResource(R.mipmap.default_pic);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    private class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        TextView tv_name;

        public MyHolder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.pic);
            tv_name = (TextView) itemView.findViewById(R.id.name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION when the holder has been removed or
                    // the data changed before layout caught up; such taps return early below.
                    int position = getAdapterPosition();
                    if (onAdapterListener == null || position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Both arguments come from the same entry, read when the tap happens: the id
                    // first, then the tag name.
                    onAdapterListener.onItemListener(data.get(position).getId(), data.get(position).getTag_name());
                }
            });
        }
    }
}
