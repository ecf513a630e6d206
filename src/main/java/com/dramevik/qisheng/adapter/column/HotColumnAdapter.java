/*
 * Supplies a RecyclerView of hot or recommended columns, showing a cover and a title for each.
 * Every holder is created from one layout and gets its click listener at creation. Binding only
 * refreshes the image and the title. On a click, the current layout position picks the entry and
 * its id goes to the listener. The second argument is an empty string because no name is passed
 * for these items.
 */
package com.dramevik.qisheng.adapter.column;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.bean.column.ColumnBean;
import com.dramevik.qisheng.util.OnAdapterListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 个人专栏的热门、小编推荐横向列表，点击回调专栏id
 */
public class HotColumnAdapter extends RecyclerView.Adapter {
    private List<ColumnBean.DataBean.HotListBean> datas;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Stays null until setOnAdapterListener is called; clicks are dropped while it is null.
     */
    private OnAdapterListener onAdapterListener;

    public void setOnAdapterListener(OnAdapterListener onAdapterListener) {
        this.onAdapterListener = onAdapterListener;
    }

    public HotColumnAdapter(List<ColumnBean.DataBean.HotListBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ad_hot_column, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        ColumnBean.DataBean.HotListBean temp = datas.get(position);
        // This runs for both fresh and recycled holders, so both views are overwritten each time
        // and never show a previous column's cover or title.
        ImageLoader.getInstance().displayImage(temp.getThumb(), myHolder.iv_pic);
        myHolder.tv_title.setText(temp.getTitle());
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    private class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        TextView tv_title;

        public MyHolder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.pic);
            tv_title = (TextView) itemView.findViewById(R.id.title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Negative positions, which occur while the layout is being recalculated, and
                    // positions past the current end are skipped instead of throwing.
                    int position = getLayoutPosition();
                    if (onAdapterListener != null && position >= 0 && position < datas.size()) {
                        onAdapterListener.onItemListener(datas.get(position).getId(), "");
                    }
                }
            });
        }
    }
}
