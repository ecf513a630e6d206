/*
 * A pager adapter for membership cards that also serves ShadowTransformer through CardAdapter. It
 * keeps `views`, a list parallel to data: instantiateItem fills the slot with the page's CardView
 * and destroyItem clears it, so the transformer only finds cards for live pages. baseElevation is
 * read from the first inflated card. Each card's max elevation is then set to base ×
 * MAX_ELEVATION_FACTOR, the highest elevation the transformer applies.
 */
package com.dramevik.qisheng.adapter.adviser;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramevik.qisheng.R;
import com.dramevik.qisheng.activity.adviser.CardAdapter;
import com.dramevik.qisheng.bean.adviser.CardListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员卡翻页：每页一张卡片（卡图、卡名、价格）
 */
public class CardPagerAdapter extends PagerAdapter implements CardAdapter {
    private List<CardListBean.DataBean.ListBean> data;
    private Context context;
    private LayoutInflater inflater;
    private List<CardView> views;
    private float baseElevation;

    public CardPagerAdapter(List<CardListBean.DataBean.ListBean> data, Context context) {
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // One null slot is made for each item present at construction, so `views` and data line up
        // by position.
        this.views = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            views.add(null);
        }
    }

    @Override
    public float getBaseElevation() {
        return baseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // An out-of-range position gives null instead of throwing, the same as an empty slot.
        return position >= 0 && position < views.size() ? views.get(position) : null;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.ad_vip_card, container, false);
        container.addView(view);
        CardListBean.DataBean.ListBean temp = data.get(position);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);
        ImageLoader.getInstance().displayImage(temp.getThumb(), (ImageView) view.findViewById(R.id.pic));
        ((TextView) view.findViewById(R.id.cardName)).setText(temp.getCardname());
        ((TextView) view.findViewById(R.id.price)).setText("￥" + temp.getPrice());
        // A value of 0 means the elevation has not been captured yet. It is taken from the
        // layout's card on the first instantiation, and a layout elevation of 0 is simply read
        // again on each later call.
        if (baseElevation == 0) {
            baseElevation = cardView.getCardElevation();
        }
        // Setting the ceiling to base × factor lets the transformer raise the centred card to that
        // height.
        cardView.setMaxCardElevation(baseElevation * MAX_ELEVATION_FACTOR);
        views.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The slot is cleared so ShadowTransformer and enableScaling skip the destroyed page.
        views.set(position, null);
    }
}
