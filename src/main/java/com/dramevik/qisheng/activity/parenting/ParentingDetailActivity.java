/*
 * Shows one parenting item, filling the header from a detail request and the body from a web page,
 * and lets the user share it, add it to favourites, choose quantities and go on to payment. The
 * presenter PreParentingImpI takes the callback object built in setListeners, and results arrive
 * through mViewI, which updates the views. The item's type from the detail response decides which
 * counter panel is shown and resets the adult, child and purchase counts. setVis is the single
 * point that checks the network and reloads content. bindValues and onResume reach it both
 * directly and through the placeholder tap.
 */
package com.dramevik.qisheng.activity.parenting;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempUtils.TempNetUtils;
import com.lf.tempcore.tempModule.tempWebComponment.TempWebHelper;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.activity.login.LoginActivity;
import com.dramevik.qisheng.adapter.parenting.PromiseAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.home.AliPayBean;
import com.dramevik.qisheng.bean.home.WXPayBean;
import com.dramevik.qisheng.bean.parenting.ParentingBean;
import com.dramevik.qisheng.bean.parenting.ParentingDetailBean;
import com.dramevik.qisheng.bean.parenting.ParentingPayBean;
import com.dramevik.qisheng.bean.parenting.ShareDto;
import com.dramevik.qisheng.constants.ApplyActivityContainer;
import com.dramevik.qisheng.util.MyGridView;
import com.dramevik.qisheng.util.StringUtil;
import com.dramevik.qisheng.util.share.ShareVSCustomHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.media.UMImage;

import java.util.LinkedList;

public class ParentingDetailActivity extends TempActivity{
    @Bind(R.id.collectImg)
    ImageView iv_collectImg;
    @Bind(R.id.pic)
    ImageView iv_pic;
    @Bind(R.id.articleTitle)
    TextView tv_articleTitle;
    @Bind(R.id.price)
    TextView tv_price;
    @Bind(R.id.up)
    TextView tv_up;
    @Bind(R.id.oldPrice)
    TextView tv_oldPrice;
    @Bind(R.id.gv_promise)
    MyGridView gv_promise;
    @Bind(R.id.ll_outPlay)
    LinearLayout ll_outPlay;
    @Bind(R.id.adultReduce)
    ImageView iv_adultReduce;
    @Bind(R.id.adultNum)
    TextView tv_adultNum;
    @Bind(R.id.adultAdd)
    ImageView iv_adultAdd;
    @Bind(R.id.childrenReduce)
    ImageView iv_childrenReduce;
    @Bind(R.id.childrenNum)
    TextView tv_childrenNum;
    @Bind(R.id.childrenAdd)
    ImageView iv_childrenAdd;
    @Bind(R.id.ll_buySomething)
    LinearLayout ll_buySomething;
    @Bind(R.id.buyReduce)
    ImageView iv_buyReduce;
    @Bind(R.id.buyNum)
    TextView tv_buyNum;
    @Bind(R.id.buyAdd)
    ImageView iv_buyAdd;
    @Bind(R.id.webView)
    WebView webView;
    /**
     * The web helper wraps the bound webView and needs it to be non-null, so it is created in
     * findViews, after binding.
     */
    private TempWebHelper mWebHelper;
    @Bind(R.id.joinIn)
    TextView tv_joinIn;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;
    private ParentingViewI mViewI;
    private PreParentingImpI mImpI;
    /**
     * The item id is read once from the launch intent. It is sent with the detail, share, collect
     * and pay requests.
     */
    private int id;
    /**
     * The type is taken from the detail response. Value 1 shows the adult and child panel, and
     * value 2 shows the purchase panel.
     */
    private int type;
    /**
     * The three counts are the quantities passed to ParentingPayActivity. Each reduce button has
     * its own lower limit in OnViewClicked.
     */
    private int adultCount;
    private int childrenCount;
    private int buyCount;
    private PromiseAdapter promiseAdapter;
    private Intent intent;
    private ShareVSCustomHelper shareHelper;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_parenting_detail);
        // The id extra is read as a string and converted by StringUtil.toInt, so the caller must
        // put it as a String, not an int.
        id = StringUtil.toInt(getIntent().getStringExtra("id"));

        // The shared list is created on first use. This activity adds itself and onDestroy removes
        // it again, so the list does not keep a destroyed activity.
        if(ApplyActivityContainer.willClearAct == null){
            ApplyActivityContainer.willClearAct=new LinkedList<>();
        }
        ApplyActivityContainer.willClearAct.add(this);
    }

    @Override
    protected void findViews() {
        // The web helper is built around the bound webView, which means bindValues and setVis can
        // only call loadWeb after this has run.
        mWebHelper=new TempWebHelper(webView,this);
    }

    @Override
    protected void setListeners() {
        // Only the detail, share and collect callbacks do anything. The other callbacks are left
        // empty.
        mViewI = new ParentingViewI() {
            @Override
            public void OnParentingData(ParentingBean parentingBean) {

            }

            @Override
            public void OnParentingDetail(ParentingDetailBean parentingDetailBean) {
                // The view is updated only when the code is 1001. Any other code leaves the screen
                // as it was.
                if (parentingDetailBean.getCode() == 1001) {
                    type=StringUtil.toInt(parentingDetailBean.getData().getDetail().getType());
                    ImageLoader.getInstance().displayImage(parentingDetailBean.getData().getDetail().getThumb(), iv_pic);
                    tv_articleTitle.setText(parentingDetailBean.getData().getDetail().getTitle());
                    tv_price.setText("￥" + parentingDetailBean.getData().getDetail().getPrice());
                    // Type 1 shows the adult and child panel with adult=1, child=1 and buy=0. Type
                    // 2 shows the purchase panel with 0, 0 and 1. Any other type leaves the panel
                    // visibility and the counts unchanged.
                    if(type==1){
                        tv_up.setVisibility(View.VISIBLE);
                        ll_outPlay.setVisibility(View.VISIBLE);
                        ll_buySomething.setVisibility(View.GONE);
                        tv_joinIn.setText("我要参加");
                        adultCount=1;
                        childrenCount=1;
                        buyCount=0;
                    }else if(type==2){
                        tv_up.setVisibility(View.GONE);
                        ll_outPlay.setVisibility(View.GONE);
                        ll_buySomething.setVisibility(View.VISIBLE);
                        tv_joinIn.setText("确认购买");
                        adultCount=0;
                        childrenCount=0;
                        buyCount=1;
                    }
                    tv_oldPrice.setText("￥" + parentingDetailBean.getData().getDetail().getOriginalprice());
                    // An iscollect value of 1 selects the keep01 icon. Every other value selects
                    // keep, which matches the icons that the collect callback uses for codes 1001
                    // and 1002.
                    if (parentingDetailBean.getData().getDetail().getIscollect() == 1) {
                        iv_collectImg.setImageResource(R.mipmap.keep01);
                    } else {
                        iv_collectImg.setImageResource(R.mipmap.keep);
                    }
                    // An empty genre list hides the grid. The adapter is still created from that
                    // same list, so showing the grid later needs no new adapter.
                    if (parentingDetailBean.getData().getDetail().getGenre().size() == 0) {
                        gv_promise.setVisibility(View.GONE);
                    } else {
                        gv_promise.setVisibility(View.VISIBLE);
                    }
                    promiseAdapter = new PromiseAdapter(parentingDetailBean.getData().getDetail().getGenre(), ParentingDetailActivity.this);
                    gv_promise.setAdapter(promiseAdapter);
                }
            }

            @Override
            public void OnParentingShare(ShareDto shareVSCustom) {
                // Share details are passed to doShare only when the code is 1001. Otherwise
                // nothing is shown.
                if (shareVSCustom.getCode() == 1001) {
                    doShare(shareVSCustom.getData().getShare().getLink(), shareVSCustom.getData().getShare().getTitle(),
                            shareVSCustom.getData().getShare().getDesc(), shareVSCustom.getData().getShare().getImgUrl());
                }
            }

            @Override
            public void OnParentingCollect(TempResponse code) {
                // Code 1001 switches to the keep01 icon and code 1002 to keep. The server message
                // is shown in a toast for every code, including codes that leave the icon
                // unchanged.
                if (code.getCode() == 1001) {
                    iv_collectImg.setImageResource(R.mipmap.keep01);
                } else if (code.getCode() == 1002) {
                    iv_collectImg.setImageResource(R.mipmap.keep);
                }
                showToast(code.getMsg());
            }

            @Override
            public void OnParentingPay(ParentingPayBean parentingPayBean) {

            }

            @Override
            public void OnParentingWXPay(WXPayBean wxPayBean) {

            }

            @Override
            public void OnParentingAliPay(AliPayBean parentingDetailBean) {

            }

            @Override
            public void OnParentingFreePay(AliPayBean parentingDetailBean) {

            }

            @Override
            public void OnPush(TempResponse response) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void setTitle(String text) {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void toast(String msg) {

            }

            @Override
            public void showConntectError() {

            }

            @Override
            public void onError(TempErrorCode code, String msg) {

            }


        };

    }

    @Override
    protected void bindValues() {
        // mViewI must already be set by setListeners, because the presenter is built around it and
        // delivers results there.
        mImpI = new PreParentingImpI(mViewI);
        mImpI.parentingDetail(WhawkApplication.userInfo.uid, id);
        setVis();
        // Draws the original price with a line through it.
        tv_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The page is selected by the item id and the user uid in the query string, so a different
        // user sees a page loaded with their own uid.
        mWebHelper.loadWeb("http://family.app.example/app/index.php?i=1&c=entry&do=activity_detail&m=dg_ask&op=detail&id=" + id + "&uid=" + WhawkApplication.userInfo.uid);
    }

    @OnClick({R.id.ll_back,R.id.rl_noWifi,R.id.shareImg,R.id.collectImg, R.id.adultReduce, R.id.adultAdd, R.id.childrenReduce, R.id.childrenAdd, R.id.buyReduce, R.id.buyAdd, R.id.joinIn})
    @Override
    protected void OnViewClicked(View view) {
        // All taps arrive here from the view binder, and the view id picks the action.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_noWifi:
                // Tapping the no-network placeholder runs the same check-and-reload as onResume.
                setVis();
                break;
            case R.id.shareImg:
                // Share is only requested while online. The share panel appears later through
                // OnParentingShare.
                if (TempNetUtils.isNetConnected(this)) {
                    mImpI.parentingShare(id);
                }else {
                    showToast(getResources().getString(R.string.no_net_string));
                }
                break;
            case R.id.collectImg:
                if (TempNetUtils.isNetConnected(this)) {
                    // An empty uid sends the user to LoginActivity instead of sending a collect
                    // request.
                    if (StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                        showToast("请登录后收藏");
                        intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        mImpI.parentingCollect(WhawkApplication.userInfo.uid, id);
                    }
                }else {
                    showToast(getResources().getString(R.string.no_net_string));
                }
                break;
            case R.id.adultReduce:
                // Adults never go below 1. For example, with adultCount at 1 the test 1 > 1 fails,
                // so the count and its text stay at 1.
                if (adultCount > 1) {
                    adultCount--;
                    tv_adultNum.setText(StringUtil.toString(adultCount));
                }
                break;
            case R.id.adultAdd:
                adultCount++;
                tv_adultNum.setText(StringUtil.toString(adultCount));
                break;
            case R.id.childrenReduce:
                // Children can go down to 0. With childrenCount at 1, one tap gives 0 and a
                // further tap does nothing.
                if (childrenCount > 0) {
                    childrenCount--;
                    tv_childrenNum.setText(StringUtil.toString(childrenCount));
                }
                break;
            case R.id.childrenAdd:
                childrenCount++;
                tv_childrenNum.setText(StringUtil.toString(childrenCount));
                break;
            case R.id.buyReduce:
                // Purchases never go below 1, the same rule as for adults.
                if (buyCount > 1) {
                    buyCount--;
                    tv_buyNum.setText(StringUtil.toString(buyCount));
                }
                break;
            case R.id.buyAdd:
                buyCount++;
                tv_buyNum.setText(StringUtil.toString(buyCount));
                break;
            case R.id.joinIn:
                // No network check is made here. A user with an empty uid goes to login, and any
                // other user starts ParentingPayActivity with the id, the three counts and the
                // type as int extras.
                if (StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                    showToast("请登录后参加");
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }else {
                    intent = new Intent(this, ParentingPayActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("adultCount", adultCount);
                    intent.putExtra("childrenCount", childrenCount);
                    intent.putExtra("buyCount", buyCount);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 显示分享面板
     */
    private void doShare(String url, String title, String desc, String imgUrl) {
        // A new share helper is built on every call. The image is passed as a UMImage made from
        // the image URL.
        shareHelper = new ShareVSCustomHelper(this, url, title, desc, new UMImage(this, imgUrl));
        shareHelper.showShare();
    }

    /**
     * When online, shows the content, hides the placeholder, and requests the detail and web page
     * again. When offline, it does the reverse and shows a toast.
     */
    private void setVis() {
        if (TempNetUtils.isNetConnected(ParentingDetailActivity.this)) {
            scrollView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            // A fresh presenter replaces the previous one on each reload, so later share and
            // collect taps go through the newest presenter.
            mImpI = new PreParentingImpI(mViewI);
            mImpI.parentingDetail(WhawkApplication.userInfo.uid, id);
            mWebHelper.loadWeb("http://family.app.example/app/index.php?i=1&c=entry&do=activity_detail&m=dg_ask&op=detail&id=" + id + "&uid=" + WhawkApplication.userInfo.uid);
        } else {
            scrollView.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only retries when the offline placeholder is showing, so returning to a loaded screen
        // does not reload it.
        if(rl_noWifi.getVisibility()==View.VISIBLE){
            setVis();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the shared list before the superclass tears it down.
        if (ApplyActivityContainer.willClearAct != null) {
            ApplyActivityContainer.willClearAct.remove(this);
        }
        super.onDestroy();
    }
}
