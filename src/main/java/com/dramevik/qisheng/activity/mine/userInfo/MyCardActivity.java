/*
 * Shows the current user's membership card. When the device is online it asks a PreUserInfoImpI
 * presenter for the card of WhawkApplication.userInfo.uid, and the mViewI callback fills in the
 * image, a progress value and either a plain-member note or a list of benefits. When the device is
 * offline it hides the card areas and shows a retry panel, which reloads when tapped and also on
 * onResume while it is still visible. The activity adds itself to the static
 * ApplyActivityContainer.willClearAct list on creation and removes itself in onDestroy.
 */
package com.dramevik.qisheng.activity.mine.userInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.dramevik.qisheng.activity.adviser.RechargeActivity;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.login.GradeListBean;
import com.dramevik.qisheng.bean.mine.MineBean;
import com.dramevik.qisheng.bean.mine.MyCardBean;
import com.dramevik.qisheng.bean.mine.MyCollectBean;
import com.dramevik.qisheng.bean.mine.MyInfoBean;
import com.dramevik.qisheng.constants.ApplyActivityContainer;
import com.dramevik.qisheng.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedList;

public class MyCardActivity extends TempActivity {

    /**
     * Holds the Intent used only for opening RechargeActivity.
     */
    private Intent intent;
    /**
     * Replaced by a new presenter on each online call to setVis.
     */
    private PreUserInfoImpI mImpI;
    /**
     * Callback handed to each presenter. Only OnMyCard updates the screen, and every other method
     * here is empty.
     */
    private UserInfoViewI mViewI;
    @Bind(R.id.cardImg)
    ImageView iv_cardImg;
    @Bind(R.id.progress)
    ProgressBar progressBar;
    @Bind(R.id.ll_vip)
    LinearLayout ll_vip;
    @Bind(R.id.vipTime)
    TextView tv_vipTime;
    @Bind(R.id.testNum)
    TextView tv_testNum;
    @Bind(R.id.adviserTime)
    TextView tv_adviserTime;
    @Bind(R.id.expertNum)
    TextView tv_expertNum;
    @Bind(R.id.vipTitle)
    TextView tv_vipTitle;
    @Bind(R.id.freeNum)
    TextView tv_freeNum;
    @Bind(R.id.sv_vip)
    ScrollView sv_vip;
    @Bind(R.id.sv_content)
    ScrollView sv_content;
    @Bind(R.id.content)
    TextView tv_content;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;
    @Bind(R.id.ll_card)
    LinearLayout ll_card;
    @Bind(R.id.ll_)
    LinearLayout ll_;
    @Bind(R.id.ll_expert)
    LinearLayout ll_expert;
    @Bind(R.id.expertLine)
    View expertLine;
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_my_card);

        // The list is shared static state, created here if no earlier code has created it yet.
        if (ApplyActivityContainer.willClearAct == null) {
            ApplyActivityContainer.willClearAct = new LinkedList<>();
        }
        ApplyActivityContainer.willClearAct.add(this);

    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void setListeners() {
        // setVis passes this object to the presenter, so it must be assigned before any load
        // starts.
        mViewI = new UserInfoViewI() {
            @Override
            public void OnMyCard(MyCardBean data) {
                ImageLoader.getInstance().displayImage(data.getData().getThumb(), iv_cardImg);
                progressBar.setProgress(StringUtil.toInt(data.getData().getType()));
                // Type 1 shows the plain-member description and hides the benefits panel. Any
                // other type shows the benefits panel and fills in its numbers.
                if (StringUtil.toInt(data.getData().getType()) == 1) {
                    sv_vip.setVisibility(View.GONE);
                    sv_content.setVisibility(View.VISIBLE);
                    tv_vipTitle.setText("普通会员说明");
                    tv_content.setText("可以浏览和参与除收费\n" +
                            "会员特权外的其他全部项目");
                } else {
                    sv_vip.setVisibility(View.VISIBLE);
                    sv_content.setVisibility(View.GONE);
                    tv_vipTitle.setText("会员特权");
                    // The validity value is used twice, once for the membership length and once
                    // for the adviser-service length.
                    tv_vipTime.setText(data.getData().getValiditytime() + "个月");
                    tv_testNum.setText("免费评测" + data.getData().getTest_num() + "次(含线上线下评测与报告讲解)");
                    tv_adviserTime.setText("专项一对一顾问服务" + data.getData().getValiditytime() + "个月");
                    // The discount is multiplied by 10 before it is added to the text. For
                    // example, an excessdiscount of "0.8" gives 0.8*10 = 8.0, so the text shows
                    // 8.0.
                    tv_freeNum.setText("可免费参加" + data.getData().getActivity_num() + "次线下亲子活动(2-4人)，超过额度享" + StringUtil.toDouble(data.getData().getExcessdiscount())*10+"折优惠");
                // An expert_num of -1 shows the unlimited-subscription text. A value of 0 hides
                // the expert row and its divider and leaves tv_expertNum unchanged. Any other
                // value shows the count.
                if (StringUtil.toInt(data.getData().getExpert_num()) == -1) {
                    tv_expertNum.setText("可免费订阅全部专家专栏");
                } else if(StringUtil.toInt(data.getData().getExpert_num()) == 0){
                    ll_expert.setVisibility(View.GONE);
                    expertLine.setVisibility(View.GONE);
                } else {
                    tv_expertNum.setText("可免费订阅专家专栏" + StringUtil.toInt(data.getData().getExpert_num()) + "次");
                }
                    }
            }


            @Override
            public void OnMyInfo(MyInfoBean data) {

            }

            @Override
            public void OnChangeMyInfo(TempResponse data) {
            }

            @Override
            public void OnMyCollect(MyCollectBean data) {

            }

            @Override
            public void OnCancelCollect(TempResponse data) {

            }

            @Override
            public void onGradeList(GradeListBean data) {

            }

            @Override
            public void OnUserInfo(MineBean data) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void showConntectError() {

            }

            @Override
            public void onError(TempErrorCode errorCode, String msg) {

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
            public void toast(String msg) {

            }
        };
    }

    @Override
    protected void bindValues() {
        // The first load happens here, through the same connectivity check that the retry panel
        // and onResume use.
        setVis();
    }

    @Override
    @OnClick({R.id.ll_back, R.id.ll_recharge, R.id.rl_noWifi})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            // A tap on the offline panel re-runs the connectivity check and reloads the card if
            // the device is back online.
            case R.id.rl_noWifi:
                setVis();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_recharge:
                intent = new Intent(this, RechargeActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Switches between the card content and the offline panel. The visibility of rl_noWifi then
     * serves as the record of whether the last attempt failed.
     */
    private void setVis() {
        if (TempNetUtils.isNetConnected(this)) {
            ll_card.setVisibility(View.VISIBLE);
            ll_.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            mImpI = new PreUserInfoImpI(mViewI);
            // Requires WhawkApplication.userInfo to be set before this activity loads.
            mImpI.myCard(WhawkApplication.userInfo.uid);
        } else {
            ll_card.setVisibility(View.GONE);
            ll_.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Retries only after a failed offline attempt, so resuming after a normal load does not
        // fetch the card again.
        if(rl_noWifi.getVisibility() == View.VISIBLE){
            setVis();
        }

    }

    @Override
    protected void onDestroy() {
        // Removing this activity keeps the shared list from holding it after it is destroyed.
        if (ApplyActivityContainer.willClearAct != null) {
            ApplyActivityContainer.willClearAct.remove(this);
        }
        super.onDestroy();
    }
}
