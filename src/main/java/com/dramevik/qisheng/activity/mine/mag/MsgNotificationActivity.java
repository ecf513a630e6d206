/*
 * Shows a menu of message categories: message notices, trade notices, new fans and community
 * messages. When online, it fills two summary lines from PreMsgImpI through the MsgViewI built in
 * setListeners. bindValues must run after setListeners, because it passes mViewI to PreMsgImpI and
 * then calls setVis to load. Tapping a row opens the matching list screen, and a no-network view
 * lets the user retry.
 */
package com.dramevik.qisheng.activity.mine.mag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempUtils.TempNetUtils;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.activity.mine.mySubscribe.MyFansActivity;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.mine.CommunityMsgBean;
import com.dramevik.qisheng.bean.mine.MsgBean;

/**
 * 消息通知页面
 */
public class MsgNotificationActivity extends TempActivity {

    @Bind(R.id.msg)
    TextView tv_msg;
    @Bind(R.id.business)
    TextView tv_business;
    @Bind(R.id.newFriend)
    TextView tv_newFriend;
    @Bind(R.id.community)
    TextView tv_community;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    private Intent intent;
    private PreMsgImpI mImpI;
    private MsgViewI mViewI;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_msg_notification);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {


        // Only OnMsg does work here. The community callbacks are empty, since this screen calls
        // communityMsg rather than the like or comment requests.
        mViewI = new MsgViewI() {
            @Override
            public void OnMsg(MsgBean data) {
                // On code 1001, tv_msg shows the expert title followed by 上线了 and tv_business
                // shows the trade order title. Any other code leaves both texts as they are.
                if (data.getCode() == 1001) {
                    tv_msg.setText(data.getExpert().getTitle() + " 上线了");
                    tv_business.setText(data.getTrade().getOrder().getTitle());
                }

            }

            @Override
            public void OnCommunityMsgLike(CommunityMsgBean data) {

            }

            @Override
            public void OnCommunityMsgComment(CommunityMsgBean data) {

            }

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
        };
    }

    @Override
    protected void bindValues() {
        // mViewI is built in setListeners, so it must run first or PreMsgImpI receives null.
        mImpI = new PreMsgImpI(mViewI);
        setVis();
    }

    @Override
    @OnClick({R.id.ll_back, R.id.ll_msg, R.id.ll_business, R.id.ll_newFriend, R.id.ll_community, R.id.rl_noWifi})
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

            // A retry runs the same network check and request as on first load.
            case R.id.rl_noWifi:
                setVis();
                break;


            case R.id.ll_msg:
                intent = new Intent(this, NotificationActivity.class);  //消息通知
                intent.putExtra("title", "消息通知");
                // NotificationActivity gets type 1 for message notices and type 2 for trade
                // notices, with the title extra as the screen heading.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;

            case R.id.ll_business:
                intent = new Intent(this, NotificationActivity.class);   //交易通知
                intent.putExtra("title", "交易通知");
                intent.putExtra("type", 2);
                startActivity(intent);
                break;

            case R.id.ll_newFriend:
                intent = new Intent(this, MyFansActivity.class);  //新粉丝
                intent.putExtra("title", "新粉丝");
                // MyFansActivity is also passed type 2 and a title.
                intent.putExtra("type", 2);
                startActivity(intent);
                break;

            case R.id.ll_community:
                // Opens the community screen with no extras; that screen loads its own data for
                // the current user.
                intent = new Intent(this, CommunityMsgActivity.class);  //社区消息
                startActivity(intent);
                break;

        }
    }

    private void setVis() {
        if (TempNetUtils.isNetConnected(this)) {
            scrollView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            // The request uses WhawkApplication.userInfo.uid, so userInfo must be set before this
            // screen loads.
            mImpI.communityMsg(WhawkApplication.userInfo.uid);
        } else {
            scrollView.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    /**
     * 重写onResume方法
     */
    @Override
    protected void onResume() {
        super.onResume();

        // It reloads on resume only when the last check left the no-network view showing.
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }
    }
}
