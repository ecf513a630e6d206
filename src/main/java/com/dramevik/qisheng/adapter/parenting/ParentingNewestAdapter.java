/*
 * Binds a list of parenting items to RecyclerView rows, each showing a thumbnail, title, price and
 * an up badge. The badge is shown or hidden by the item's type. The holder sends each row's click
 * to the listener given through setOnAdapterListener, passing the tapped item's id and an empty
 * string, so that listener must be set before any row is tapped.
 */
package com.dramevik.qisheng.adapter.parenting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.bean.parenting.ParentingBean;
import com.dramevik.qisheng.util.OnAdapterListener;
import com.dramevik.qisheng.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ParentingNewestAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, not copied, so the caller's later changes to the list show here once the
     * adapter is notified; a null list counts as zero rows.
     */
    private List<ParentingBean.DataBean.NewListBean> datas;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Stays null until setOnAdapterListener is called; the click handler in MyHolder calls it
     * without a check.
     */
    private OnAdapterListener onAdapterListener;

    public void setOnAdapterListener(OnAdapterListener onAdapterListener) {
        this.onAdapterListener = onAdapterListener;
    }

    public ParentingNewestAdapter(List<ParentingBean.DataBean.NewListBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ad_parenting_hot, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        // position comes from RecyclerView and is below getItemCount, so this lookup stays inside
        // the list.
        ParentingBean.DataBean.NewListBean temp = datas.get(position);
        ImageLoader.getInstance().displayImage(temp.getThumb(), myHolder.iv_pic);
        myHolder.tv_title.setText(temp.getTitle());
        // The price gets a currency sign in front, so a price of 25 shows as ￥25.
        myHolder.tv_price.setText("￥" + temp.getPrice());
        // Type 1 shows the badge and type 2 hides it; any other value leaves the visibility the
        // recycled holder kept from the item it showed before.
        if (StringUtil.toInt(temp.getType()) == 1) {
            myHolder.tv_up.setVisibility(View.VISIBLE);
        } else if (StringUtil.toInt(temp.getType()) == 2) {
            myHolder.tv_up.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Inner (non-static) class, so it can read datas and onAdapterListener from the adapter that
     * created it.
     */
    private class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        TextView tv_title;
        TextView tv_price;
        TextView tv_up;

        public MyHolder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.pic);
            tv_title = (TextView) itemView.findViewById(R.id.title);
            tv_price = (TextView) itemView.findViewById(R.id.price);
            tv_up = (TextView) itemView.findViewById(R.id.up);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition maps the clicked view back to its current index in datas,
                    // so the id matches the row as it is laid out now.
                    onAdapterListener.onItemListener(datas.get(getLayoutPosition()).getId(), "");
                }
            });
        }
    }
}
