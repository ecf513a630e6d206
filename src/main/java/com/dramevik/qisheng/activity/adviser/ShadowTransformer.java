/*
 * A ViewPager transformer that enlarges and raises the card nearest the centre. For each page it
 * finds the matching CardView among the CardAdapter's cached cards. It corrects the position for
 * the pager's left padding, then turns the distance from centre into a closeness value from 0 to
 * 1. That closeness drives the scale, which changes only while scaling is enabled, and the card
 * elevation.
 */
package com.dramevik.qisheng.activity.adviser;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * 会员卡翻页效果：居中的卡片放大并抬高阴影，越偏离中间越接近原始大小和阴影
 */
public class ShadowTransformer implements ViewPager.PageTransformer {

    /**
     * This is the extra scale at the centre: a centred card is drawn at 1.1, and a card one page
     * away or further at 1.0.
     */
    private static final float MAX_SCALE = 0.1f;

    private ViewPager viewPager;
    private CardAdapter adapter;
    private boolean scalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
    }

    public void enableScaling(boolean enable) {
        scalingEnabled = enable;
        // When scaling is switched off, transformPage stops touching scale, so every cached card
        // is reset to 1 here. Otherwise the last enlarged card would stay enlarged.
        if (!enable) {
            for (int i = 0; i < adapter.getCount(); i++) {
                CardView cardView = adapter.getCardViewAt(i);
                if (cardView != null) {
                    cardView.setScaleX(1);
                    cardView.setScaleY(1);
                }
            }
        }
        viewPager.requestLayout();
    }

    @Override
    public void transformPage(View page, float position) {
        CardView cardView = findCard(page);
        if (cardView == null) {
            return;
        }
        // ViewPager measures position from its left edge, not from its left padding
        int clientWidth = viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
        // Example: a pager 1000 wide with 100 padding on each side has a clientWidth of 800, so
        // 100/800 = 0.125 is subtracted and a centred page reads as 0.
        if (clientWidth > 0) {
            position -= (float) viewPager.getPaddingLeft() / clientWidth;
        }
        // 1 for the centred page, 0 once a page is a whole page away
        float closeness = 1 - Math.min(1, Math.abs(position));
        if (scalingEnabled) {
            // Example: a position of 0.5 gives a closeness of 0.5 and a scale of 1.05.
            cardView.setScaleX(1 + MAX_SCALE * closeness);
            cardView.setScaleY(1 + MAX_SCALE * closeness);
        }
        float base = adapter.getBaseElevation();
        // Elevation runs from base at closeness 0 up to base × MAX_ELEVATION_FACTOR at the centre.
        // CardPagerAdapter sets each card's max elevation to that same product.
        cardView.setCardElevation(base + base * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * closeness);
    }

    private CardView findCard(View page) {
        // Searches the adapter's cached cards one by one. A match is the card itself or a card
        // whose direct parent is the page. Slots of destroyed pages are null and are skipped, so a
        // page without a cached card returns null.
        for (int i = 0; i < adapter.getCount(); i++) {
            CardView cardView = adapter.getCardViewAt(i);
            if (cardView != null && (cardView == page || cardView.getParent() == page)) {
                return cardView;
            }
        }
        return null;
    }
}
