/*
 * Shows the membership cards a user can buy in a swipeable pager and opens payment for the chosen
 * one. When the network is up, setVis asks a presenter for the current user's card list, and the
 * view callback hands a successful list to initViewPager, which builds the pager, picks the
 * starting card and fills the benefit texts. A page listener then keeps the selected card id, the
 * visible panel and the buy button in step with the current card. The activity also sits in a
 * shared static list from creation until destroy.
 */
package com.dramevik.qisheng.activity.adviser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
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
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.adapter.adviser.CardPagerAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.adviser.CardListBean;
import com.dramevik.qisheng.bean.adviser.VipRechargePayBean;
import com.dramevik.qisheng.bean.home.AliPayBean;
import com.dramevik.qisheng.bean.home.WXPayBean;
import com.dramevik.qisheng.constants.ApplyActivityContainer;
import com.dramevik.qisheng.util.StringUtil;

import java.util.LinkedList;
import java.util.List;

public class RechargeActivity extends TempActivity {
    @Bind(R.id.ll_back)
    LinearLayout ll_back;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.ll_vip)
    LinearLayout ll_vip;
    @Bind(R.id.vipTitle)
    TextView tv_vipTitle;
    @Bind(R.id.vipTime)
    TextView tv_vipTime;
    @Bind(R.id.testNum)
    TextView tv_testNum;
    @Bind(R.id.adviserTime)
    TextView tv_adviserTime;
    @Bind(R.id.freeNum)
    TextView tv_freeNum;
    @Bind(R.id.expertNum)
    TextView tv_expertNum;
    @Bind(R.id.buyNow)
    Button btn_buyNow;
    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;
    @Bind(R.id.sv_vip)
    ScrollView sv_vip;
    @Bind(R.id.sv_content)
    ScrollView sv_content;
    @Bind(R.id.content)
    TextView tv_content;
    @Bind(R.id.ll_expert)
    LinearLayout ll_expert;
    @Bind(R.id.expertLine)
    View expertLine;
    private CardPagerAdapter cardPagerAdapter;
    private ShadowTransformer shadowTransformer;
    /**
     * Id of the card the buy button pays for; null until a card list has arrived, then set by
     * initViewPager and replaced on every page change.
     */
    private String id;
    private Intent intent;
    /**
     * setVis passes this to every presenter it builds, so it has to be assigned before setVis
     * runs.
     */
    private RechargeViewI mViewI;
    private PreRechargeImpI mImpI;
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_recharge);
        // The shared list is created on first use before this activity is added; onDestroy takes
        // it out again.
        if (ApplyActivityContainer.willClearAct == null) {
            ApplyActivityContainer.willClearAct =
                    new LinkedList<>();
        }
        ApplyActivityContainer.willClearAct.add(this);
    }



    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {
        // Only OnCardList reacts to results; the other callbacks have empty bodies and
        // checkNetWork returns null.
        mViewI = new RechargeViewI() {
            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void toast(String message) {

            }

            @Override
            public void showConntectError() {

            }

            @Override
            public void onError(TempErrorCode code, String message) {

            }

            @Override
            public void OnCardList(CardListBean data) {
                // Only a response with code 1001 builds the pager; any other code leaves the
                // screen as it was, and on a first load id stays null.
                if (data.getCode() == 1001) {
                    initViewPager(data.getData().getList(),data.getData().getUserinfo());
                }

            }

            @Override
            public void OnVipPay(VipRechargePayBean data) {

            }

            @Override
            public void OnVipWXPay(WXPayBean data) {

            }

            @Override
            public void OnVipAliPay(AliPayBean data) {

            }

            @Override
            public void OnPush(TempResponse data) {

            }
        };
    }

    @Override
    protected void bindValues() {
        setVis();
    }

    @Override
    @OnClick({ R.id.ll_back,R.id.rl_noWifi, R.id.buyNow})
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_noWifi:
                setVis();
                break;

            // 立即充值
            case R.id.buyNow:
                // Without a loaded card list there is no id to pay for, so the click does nothing.
                if (id == null) {
                    break;
                }
                intent = new Intent(RechargeActivity.this, RechargePayActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on return only while the offline panel is showing, so a screen that already has
        // its cards does not request them again on every resume.
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }
    }

    /**
     * Switches between the content and the offline panel by connectivity; when online it builds a
     * fresh presenter around mViewI on each call and requests the card list for the user's uid,
     * whose answer comes back through OnCardList.
     */
    private void setVis() {
        if (TempNetUtils.isNetConnected(RechargeActivity.this)) {
            ll_content.setVisibility(View.VISIBLE);
            btn_buyNow.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            mImpI = new PreRechargeImpI(mViewI);
            mImpI.vipCardList(WhawkApplication.userInfo.uid);
        } else {
            ll_content.setVisibility(View.GONE);
            btn_buyNow.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }


    /**
     * Expects a non-empty list and a non-null userInfoBean, since it reads the first card, the
     * last card and the user's cardid unconditionally. Each call replaces the adapter, transformer
     * and page listener, so a reload rebuilds the pager from scratch.
     */
    private void initViewPager(final List<CardListBean.DataBean.ListBean> data,CardListBean.DataBean.UserInfoBean userInfoBean) {
        cardPagerAdapter = new CardPagerAdapter(data,this);
        shadowTransformer = new ShadowTransformer(viewPager, cardPagerAdapter);
        shadowTransformer.enableScaling(true);
        id = data.get(0).getId();
        viewPager.setAdapter(cardPagerAdapter);
        // Converts 30dp to pixels for the current screen, e.g. 60px at a density of 2.0, to space
        // the cards apart.
        viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
        viewPager.setPageTransformer(false, shadowTransformer);
        viewPager.setOffscreenPageLimit(3);
        if ("1".equals(data.get(0).getType())) {
            ll_vip.setVisibility(View.GONE);
        } else{
            ll_vip.setVisibility(View.VISIBLE);
        }
        sv_vip.setVisibility(View.VISIBLE);
        sv_content.setVisibility(View.GONE);

        // For a user whose cardid is anything other than "1", the pager starts on the last card
        // with the text panel showing. This runs before the page listener is attached, so
        // onPageSelected does not fire for it.
        if(!"1".equals(userInfoBean.getCardid())) {
            id = data.get(data.size()-1).getId();
            viewPager.setCurrentItem(data.size()-1);
            sv_vip.setVisibility(View.GONE);
            sv_content.setVisibility(View.VISIBLE);
        }



        // These texts come from the first card even when the pager starts on the last one; the
        // page listener rewrites the same views from whichever card is selected later.
        tv_vipTime.setText(data.get(0).getValiditytime() + "个月");
        tv_testNum.setText("免费评测" + data.get(0).getTest_num() + "次(含线上线下评测与报告讲解)");
        tv_adviserTime.setText("专项一对一顾问服务" + data.get(0).getValiditytime() + "个月");
        // The discount is the stored fraction times ten, e.g. "0.8" gives 8.0, shown as "8.0折".
        tv_freeNum.setText("可免费参加" + data.get(0).getActivity_num() + "次线下亲子活动(2-4人)，超过额度享"
                + (StringUtil.toDouble(data.get(0).getExcessdiscount()) * 10) + "折优惠");
        // An expert count of -1 shows the all-columns text, 0 hides the expert row and its
        // divider, and any other number is shown as a count.
        if(StringUtil.toInt(data.get(0).getExpert_num()) == -1){
            tv_expertNum.setText("可免费订阅全部专家专栏");
        }else if(StringUtil.toInt(data.get(0).getExpert_num()) == 0){
            ll_expert.setVisibility(View.GONE);
            expertLine.setVisibility(View.GONE);
        }else{
            tv_expertNum.setText("可免费订阅专家专栏" + StringUtil.toInt(data.get(0).getExpert_num()) + "次");
        }


        tv_content.setText("1.续费卡的使用权限为1个月，自购买之日起自动为当前会员等级续期；\n" +
                "2.如需续期，请务必在会员有效期结束前购买续费卡；会员有效期满后，在未购买续费卡或其他会员等级的情况下，会员等级将自动降为普通会员，普通会员无法购买续费卡；\n" +
                "3.续期期间，当前会员等级内的各项服务，包括套餐内免费赠送的专栏订阅和亲子活动继续有效；会员期满后，会员等级套餐内的各项服务和免费赠送的专栏订阅全部失效，但不影响过期前已经报名的套餐内赠送的亲子活动，以及在会员等级套餐外自费购买的专栏订阅和亲子活动。\n");




        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change first moves the purchasable id to the newly selected card, so
                // buy pays for the card now on screen.
                id = data.get(position).getId();
                if("1".equals(data.get(position).getType()))
                {
                    sv_vip.setVisibility(View.GONE);
                    sv_content.setVisibility(View.VISIBLE);
                    btn_buyNow.setVisibility(View.GONE);
                    tv_content.setText("可以浏览和参与除收费会员特权外的其他全部项目");

                }else if("5".equals(data.get(position).getType())){
                    tv_vipTitle.setText("续费卡说明");
                    sv_vip.setVisibility(View.GONE);
                    sv_content.setVisibility(View.VISIBLE);
                    if("1".equals(userInfoBean.getCardid())) {
                        btn_buyNow.setVisibility(View.GONE);
                    }else{
                        btn_buyNow.setVisibility(View.VISIBLE);
                    }

                    tv_content.setText("1.续费卡的使用权限为1个月，自购买之日起自动为当前会员等级续期；\n" +
                            "2.如需续期，请务必在会员有效期结束前购买续费卡；会员有效期满后，在未购买续费卡或其他会员等级的情况下，会员等级将自动降为普通会员，普通会员无法购买续费卡；\n" +
                            "3.续期期间，当前会员等级内的各项服务，包括套餐内免费赠送的专栏订阅和亲子活动继续有效；会员期满后，会员等级套餐内的各项服务和免费赠送的专栏订阅全部失效，但不影响过期前已经报名的套餐内赠送的亲子活动，以及在会员等级套餐外自费购买的专栏订阅和亲子活动。\n");

                }else if("2".equals(data.get(position).getType()))
                {
                    sv_vip.setVisibility(View.VISIBLE);
                    sv_content.setVisibility(View.GONE);
                    tv_vipTitle.setText("会员特权");
                    btn_buyNow.setVisibility(View.VISIBLE);
                    ll_expert.setVisibility(View.GONE);
                    expertLine.setVisibility(View.GONE);
                }else
                {
                    sv_vip.setVisibility(View.VISIBLE);
                    sv_content.setVisibility(View.GONE);
                    tv_vipTitle.setText("会员特权");
                    btn_buyNow.setVisibility(View.VISIBLE);
                    ll_expert.setVisibility(View.VISIBLE);
                    expertLine.setVisibility(View.VISIBLE);
                }
                tv_vipTime.setText(data.get(position).getValiditytime() + "个月");
                tv_testNum.setText("免费评测" + data.get(position).getTest_num() + "次(含线上线下评测与报告讲解)");
                tv_adviserTime.setText("专项一对一顾问服务" + data.get(position).getValiditytime() + "个月");
                tv_freeNum.setText("可免费参加" + data.get(position).getActivity_num() + "次线下亲子活动(2-4人)，超过额度享"
                        + (StringUtil.toDouble(data.get(position).getExcessdiscount()) * 10) + "折优惠");
                // Unlike the first fill, a count of 0 does not hide the row here; it is shown as a
                // count of 0, and the row's visibility comes only from the type branches above.
                if(StringUtil.toInt(data.get(position).getExpert_num()) == -1){
                    tv_expertNum.setText("可免费订阅全部专家专栏");
                }else{
                    tv_expertNum.setText("可免费订阅专家专栏" + StringUtil.toInt(data.get(position).getExpert_num()) + "次");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        // setOnPageChangeListener holds a single listener, so this replaces the one from any
        // earlier load.
        viewPager.setOnPageChangeListener(pageChangeListener);
        // A free first card that the pager stays on gets the same panel as when paged back to.
        if (viewPager.getCurrentItem() == 0 && "1".equals(data.get(0).getType())) {
            pageChangeListener.onPageSelected(0);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the shared list before the base class tears down, so the list
        // does not keep a finished activity.
        if (ApplyActivityContainer.willClearAct != null) {
            ApplyActivityContainer.willClearAct.remove(this);
        }
        super.onDestroy();
    }
}
