/*
 * Shows a full-screen, non-looping pager of three guide images with a page indicator, and shows
 * the enter view only while the last page is selected; tapping it opens MainActivity and closes
 * this screen. bindValues sets fullscreen, hides the enter view, fills pics and passes it to
 * initAd, which configures the banner. The page-change listener reads pics and tv_enter, so both
 * must be set before any paging happens.
 */
package com.dramevik.qisheng.activity.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.lf.tempcore.tempActivity.TempActivity;
import com.dramevik.qisheng.MainActivity;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.adapter.ImageHolderView;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 引导页
 */

public class GuidelinesActivity extends TempActivity {

    @Bind(R.id.banner)
    ConvenientBanner banner;
    @Bind(R.id.enter)
    TextView tv_enter;
    private Intent intent;

    /**
     * Drawable resource ids of the guide pages, in display order; the page listener also uses the
     * list size to find the last page.
     */
    private List<Integer> pics;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_guidelines);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bindValues() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Hidden at the start so it appears only once the last page is selected.
        tv_enter.setVisibility(View.GONE);
        pics = new ArrayList<>();
        pics.add(R.mipmap.guide01);
        pics.add(R.mipmap.guide02);
        pics.add(R.mipmap.guide03);
        // Must run after pics is filled, because initAd skips all banner setup when the list is
        // empty.
        initAd(banner, pics);
    }

    @OnClick({R.id.enter})
    @Override
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.enter:
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                // Finishing removes the guide from the back stack, so Back from MainActivity does
                // not return here.
                finish();
                break;
        }
    }
    /**
     * Does nothing for an empty list, which leaves the banner without pages, indicator or
     * listeners.
     */
    private void initAd(final ConvenientBanner player, List<Integer> data) {
        if (!data.isEmpty()) {
            // Looping is switched off at the end of this chain, so the last page is a real end and
            // a swipe past it does not wrap to the first guide.
            player.setPages(
                    new CBViewHolderCreator<ImageHolderView>() {
                        @Override
                        public ImageHolderView createHolder() {
                            return new ImageHolderView();
                        }}, data)
                    //设置指示器的图标
                    .setPageIndicator(new int[]{R.mipmap.dian_un, R.mipmap.dian})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                        }
                    })
                    .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        // With three pics the last index is 2, so the enter view shows only at
                        // position 2 and hides again if the user swipes back to 0 or 1.
                        @Override
                        public void onPageSelected(int position) {
                            //只在最后一页显示进入按钮
                            if (position==pics.size()-1){
                                tv_enter.setVisibility(View.VISIBLE);
                            }else {
                                tv_enter.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    })
                    .setCanLoop(false);
        }

    }

}
