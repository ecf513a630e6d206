/*
 * Drives a RecyclerView of column tags, each shown as an icon and a tag name. onCreateViewHolder
 * inflates the row, and the holder wires its click listener once. onBindViewHolder only fills the
 * icon and the text for the current position. A click reads the item at the holder's layout
 * position and, if a listener has been set, passes that tag's id and name to it.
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
 * 专家专栏标签导航：图标和标签名，点击回调标签id和标签名
 */
public class ColumnNavAdapter extends RecyclerView.Adapter {
    private List<ColumnBean.DataBean.TagListBean> datas;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Stays null until setOnAdapterListener is called; clicks are ignored until then.
     */
    private OnAdapterListener onAdapterListener;

    public void setOnAdapterListener(OnAdapterListener onAdapterListener) {
        this.onAdapterListener = onAdapterListener;
    }

    public ColumnNavAdapter(List<ColumnBean.DataBean.TagListBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ad_column_nav, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        ColumnBean.DataBean.TagListBean temp = datas.get(position);
        // displayImage needs the shared ImageLoader to have been configured with init before this
        // runs. Both views are rewritten on every bind, so a recycled holder shows nothing from
        // its previous tag.
        ImageLoader.getInstance().displayImage(temp.getThumb(), myHolder.iv_pic);
        myHolder.tv_name.setText(temp.getTag_name());
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    private class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        TextView tv_name;

        public MyHolder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.pic);
            tv_name = (TextView) itemView.findViewById(R.id.name);
            // The listener is attached once per holder rather than in onBindViewHolder, so the
            // position is looked up when the click happens instead of being captured.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The layout position is -1 while the layout is being recalculated, and the
                    // list may have shrunk since the row was drawn. The bounds check below covers
                    // both cases before datas is indexed.
                    int position = getLayoutPosition();
                    if (onAdapterListener != null && position >= 0 && position < datas.size()) {
                        onAdapterListener.onItemListener(datas.get(position).getId(), datas.get(position).getTag_name());
                    }
                }
            });
        }
    }
}
