/*
 * Shows the user's profile page. When the network is up, it fetches the profile for the stored uid
 * through PreUserInfoImpI and fills the header, counts and progress ring from the returned
 * MineBean; otherwise it swaps the scroll content for a no-network panel. mViewI is created in
 * setListeners and must exist before bundleValues or setVis builds the presenter with it. Clicks
 * open the profile's sub-screens, some for a result so the page can reload or react to logout. The
 * back item and a cleared uid both ask the host, through OnGetMainActivityListener, to return to
 * main. WhawkApplication.userInfo is the shared user state, read for the uid and updated with the
 * avatar.
 */
package com.dramevik.qisheng.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempFragment.TempFragment;
import com.lf.tempcore.tempModule.tempUtils.TempNetUtils;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.activity.mine.MyColumn.MyColumnistActivity;
import com.dramevik.qisheng.activity.mine.MyQuestion.MyQuestionActivity;
import com.dramevik.qisheng.activity.mine.MyQuestion.MyReleaseActivity;
import com.dramevik.qisheng.activity.mine.MyQuestion.MySignUpActivity;
import com.dramevik.qisheng.activity.mine.drafts.DraftsActivity;
import com.dramevik.qisheng.activity.mine.mag.MsgNotificationActivity;
import com.dramevik.qisheng.activity.mine.mySubscribe.MyFansActivity;
import com.dramevik.qisheng.activity.mine.mySubscribe.MyFollowActivity;
import com.dramevik.qisheng.activity.mine.mySubscribe.MySubscribeActivity;
import com.dramevik.qisheng.activity.mine.setting.SettingActivity;
import com.dramevik.qisheng.activity.mine.userInfo.MyCardActivity;
import com.dramevik.qisheng.activity.mine.userInfo.MyCollectActivity;
import com.dramevik.qisheng.activity.mine.userInfo.MyInfoActivity;
import com.dramevik.qisheng.activity.mine.userInfo.PreUserInfoImpI;
import com.dramevik.qisheng.activity.mine.userInfo.UserInfoViewI;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.login.GradeListBean;
import com.dramevik.qisheng.bean.mine.MineBean;
import com.dramevik.qisheng.bean.mine.MyCardBean;
import com.dramevik.qisheng.bean.mine.MyCollectBean;
import com.dramevik.qisheng.bean.mine.MyInfoBean;
import com.dramevik.qisheng.constants.RequestCode;
import com.dramevik.qisheng.util.OnGetMainActivityListener;
import com.dramevik.qisheng.util.RoundImageView;
import com.dramevik.qisheng.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我的页面
 */
public class MineFragment extends TempFragment {
    // 全局变量
    @Bind(R.id.head)
    RoundImageView iv_head;                //头像
    @Bind(R.id.nickName)
    TextView tv_nickName;                 //昵称
    @Bind(R.id.vipLevel)
    TextView tv_vipLevel;               //会员身份
    @Bind(R.id.childrenName)
    TextView tv_childrenName;               //填写孩子名字
    @Bind(R.id.progress)
    ProgressBar progress;                 //雷达图进度
    @Bind(R.id.myFans)
    TextView tv_myFans;                     //我的粉丝数量
    @Bind(R.id.mySubscribe)
    TextView tv_mySubscribe;                 //我的订阅数量
    @Bind(R.id.myFollow)
    TextView tv_myFollow;                   //我的关注数量
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;
    @Bind(R.id.define_head)
    ImageView iv_define_head;
    /**
     * Null until bundleValues or setVis finds a connection; each such load replaces it with a new
     * instance.
     */
    private PreUserInfoImpI mImpI;
    /**
     * Callback the presenter reports to; only OnUserInfo does any work, and the other methods are
     * empty.
     */
    private UserInfoViewI mViewI;
    /**
     * The host activity, taken in onAttach and used to switch back to main.
     */
    private OnGetMainActivityListener onGetMainActivityListener;
    /**
     * Reused for every navigation; each click overwrites it.
     */
    private Intent intent;
    private int price;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast makes attaching to an activity that does not implement
        // OnGetMainActivityListener throw ClassCastException right here.
        onGetMainActivityListener = (OnGetMainActivityListener) context;
    }

    // 设置布局
    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root element's layout_ attributes are not applied when
        // inflating.
        View view = inflater.inflate(R.layout.fg_mine, null);
        return view;
    }

    // 设置监听
    @Override
    protected void setListeners() {
        // Built here so it exists before bundleValues or setVis passes it to the presenter.
        mViewI = new UserInfoViewI() {
            @Override
            public TempNetType checkNetWork() {
                // Returns null rather than a network type; the fragment checks connectivity itself
                // with TempNetUtils before each request.
                return null;
            }

            @Override
            public void showConntectError() {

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
            public void setTitle(String title) {

            }

            @Override
            public void onError(TempErrorCode code, String msg) {

            }

            // Expects bean.getUserinfo() and its getIdcard() to be present, since both are
            // dereferenced directly.
            @Override
            public void OnUserInfo(MineBean bean) {
                if (StringUtil.isNotEmpty(bean.getUserinfo().getAvatar())) {
                    // Saving passes the whole UserInfo to PreferencesUtil, not just the new
                    // avatar.
                    WhawkApplication.userInfo.avatar = bean.getUserinfo().getAvatar();     //返回的头像url
                    WhawkApplication.userInfo.save();
                    // With an avatar URL the round image shows it and the default head hides; with
                    // an empty one it is the reverse, and the stored avatar is left unchanged.
                    ImageLoader.getInstance().displayImage(bean.getUserinfo().getAvatar(), iv_head);
                    iv_define_head.setVisibility(View.GONE);
                    iv_head.setVisibility(View.VISIBLE);
                } else {
                    iv_define_head.setVisibility(View.VISIBLE);
                    iv_head.setVisibility(View.GONE);
                }
                tv_nickName.setText(bean.getUserinfo().getReal_name());     //昵称
                // The card name is wrapped in brackets, so VIP becomes [VIP].
                tv_vipLevel.setText("[" + bean.getUserinfo().getCardname() + "]");    //会员身份
                tv_childrenName.setText(bean.getUserinfo().getChildrenname());   //填写家长的孩子姓名
                price = StringUtil.toInt(bean.getUserinfo().getIdcard().getPrice());
                // The idcard type, converted by StringUtil.toInt, becomes the ring's progress, so
                // the bar's max decides how full each type looks.
                progress.setProgress(StringUtil.toInt(bean.getUserinfo().getIdcard().getType()));   //进度圆环
                tv_mySubscribe.setText(bean.getSubscribenum());    //我的订阅数量
                tv_myFans.setText(bean.getFansnum());      //我的粉丝数量
                tv_myFollow.setText(bean.getFollownum());   //我的关注数量
            }

            @Override
            public void OnMyCard(MyCardBean bean) {

            }

            @Override
            public void onGradeList(GradeListBean bean) {

            }

            @Override
            public void OnMyInfo(MyInfoBean bean) {

            }

            @Override
            public void OnChangeMyInfo(TempResponse response) {

            }

            @Override
            public void OnMyCollect(MyCollectBean bean) {

            }

            @Override
            public void OnCancelCollect(TempResponse response) {

            }
        };
    }

    // 加载数据前的准备
    @Override
    protected void bundleValues() {
        // The same connectivity branch as setVis but without the toast, so the first offline load
        // shows only the panel.
        if (TempNetUtils.isNetConnected(getActivity())) {
            scrollView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            //用户展示信息
            mImpI = new PreUserInfoImpI(mViewI);
            // Each load makes a new presenter around the same mViewI.
            mImpI.userInfo(WhawkApplication.userInfo.uid);
        } else {
            scrollView.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
        }
    }

    //监听事件
    @OnClick({R.id.ll_back, R.id.ll_setting, R.id.ll_mySubscribe, R.id.ll_myFans,
            R.id.ll_myFollow, R.id.ll_myCard, R.id.ll_myInfo, R.id.ll_myCollection,
            R.id.ll_myQuestion, R.id.ll_myRelease, R.id.ll_myColumnist, R.id.ll_mySignUp, R.id.head, R.id.ll_msg, R.id.ll_drafts, R.id.define_head, R.id.rl_noWifi})
    @Override
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // The arguments true and 0 are passed unchanged to the host, which decides their
                // meaning.
                onGetMainActivityListener.OnWodeGoMainAcitivity(true, 0);
                break;
            case R.id.rl_noWifi:
                setVis();
                break;
            case R.id.head:
                intent = new Intent(getActivity(), MyInfoActivity.class);
                // Both avatar views open MyInfoActivity for RESULT_REFRESH, so whichever one is
                // showing leads to the same screen, and a RESULT_OK return reloads the profile.
                startActivityForResult(intent, RequestCode.RESULT_REFRESH);
                break;
            case R.id.ll_msg:   //消息通知
                intent = new Intent(getActivity(), MsgNotificationActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_setting:
                intent = new Intent(getActivity(), SettingActivity.class);
                // Settings is opened for RESULT_LOGOUT; onActivityResult then checks whether the
                // uid was cleared.
                startActivityForResult(intent, RequestCode.RESULT_LOGOUT);
                break;
            case R.id.define_head:       //默认头像
                intent = new Intent(getActivity(), MyInfoActivity.class);
                startActivityForResult(intent, RequestCode.RESULT_REFRESH);
                break;
            case R.id.ll_mySubscribe:           //我的订阅
                intent = new Intent(getActivity(), MySubscribeActivity.class);
                // Subscribe and follow are opened for RESULT_REFRESH so the counts can reload on
                // return, while fans below is started without a result.
                startActivityForResult(intent, RequestCode.RESULT_REFRESH);
                break;
            case R.id.ll_myFans:              //我的粉丝
                intent = new Intent(getActivity(), MyFansActivity.class);
                // MyFansActivity receives its title and type 1 as extras.
                intent.putExtra("title", "我的粉丝");
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.ll_myFollow:            //我的关注
                intent = new Intent(getActivity(), MyFollowActivity.class);
                startActivityForResult(intent, RequestCode.RESULT_REFRESH);
                break;
            case R.id.ll_myCard:             //我的卡券
                intent = new Intent(getActivity(), MyCardActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_myInfo:            //个人信息
                intent = new Intent(getActivity(), MyInfoActivity.class);
                // Opens the same MyInfoActivity as the avatar but without a result, so edits made
                // there do not trigger a reload on return.
                startActivity(intent);
                break;
            case R.id.ll_myCollection:            //我的收藏
                intent = new Intent(getActivity(), MyCollectActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_myQuestion:            //我的提问
                intent = new Intent(getActivity(), MyQuestionActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_myRelease:        //我的发布
                intent = new Intent(getActivity(), MyReleaseActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_myColumnist:             //我的家长专栏
                intent = new Intent(getActivity(), MyColumnistActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_mySignUp:             //我的报名
                intent = new Intent(getActivity(), MySignUpActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_drafts:           //草稿箱
                intent = new Intent(getActivity(), DraftsActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shared retry path for the no-network panel, onResume and onHiddenChanged: it rechecks the
     * network and either loads the profile or keeps the panel and shows a toast.
     */
    private void setVis() {
        if (TempNetUtils.isNetConnected(getActivity())) {
            scrollView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            //用户展示信息
            mImpI = new PreUserInfoImpI(mViewI);
            mImpI.userInfo(WhawkApplication.userInfo.uid);
        } else {
            scrollView.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns are handled; a cancelled child screen changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RequestCode.RESULT_LOGOUT:
                    // Goes back to main only if settings actually cleared the uid; a RESULT_OK
                    // return with the uid still set leaves the page as it is.
                    if (StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                        onGetMainActivityListener.OnWodeGoMainAcitivity(true, 0);
                    }
                    break;
                case RequestCode.RESULT_REFRESH:
                    // Requires mImpI from an earlier connected load, since it is not recreated
                    // here.
                    mImpI.userInfo(WhawkApplication.userInfo.uid);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries only while the no-network panel is visible, so a loaded page is not fetched
        // again on every resume.
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }
    }

    /**
     * Called when a show or hide transaction changes this fragment's hidden state, not when it is
     * first displayed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the page is shown again, a signed-out user is sent back through the host. Otherwise
        // the profile is fetched again with the existing presenter, or loaded through setVis when
        // none has been created yet.
        if (!hidden) {
            if (StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                onGetMainActivityListener.OnWodeGoMainAcitivity(true, 0);
            } else if (mImpI == null) {
                setVis();
            } else {
                mImpI.userInfo(WhawkApplication.userInfo.uid);
            }
        }
    }
}
