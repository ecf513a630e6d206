/*
 * Shows the user's community messages in two tabs: comments in lv_expert and likes in lv_personal.
 * PreMsgImpI loads the data and reports back through the MsgViewI callbacks built in setListeners.
 * bindValues hands mViewI to PreMsgImpI and calls setVis, which checks the network, requests
 * comments and selects the comment tab. Likes are requested only when the like tab is first
 * selected, as tracked by isFirst. When a list is empty or the response code is not 1001, a
 * placeholder image is put in the list's parent in place of the list.
 */
package com.dramevik.qisheng.activity.mine.mag;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempUtils.TempNetUtils;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.activity.forum.ForumDetailsActivity;
import com.dramevik.qisheng.adapter.mine.CommunityCommentAdapter;
import com.dramevik.qisheng.adapter.mine.CommunityLikeAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.mine.CommunityMsgBean;
import com.dramevik.qisheng.bean.mine.MsgBean;
import com.dramevik.qisheng.util.StringUtil;

import java.util.List;

public class CommunityMsgActivity extends TempActivity {

    @Bind(R.id.expert)
    TextView tv_expert;
    @Bind(R.id.expertLine)
    View expertLine;
    @Bind(R.id.personal)
    TextView tv_personal;
    @Bind(R.id.personalLine)
    View personalLine;
    @Bind(R.id.lv_expert)
    ListView lv_expert;
    @Bind(R.id.lv_personal)
    ListView lv_personal;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;
    /**
     * Set true by showNoExert, after which changePosition keeps lv_expert hidden and rebuilds the
     * placeholder; nothing here sets it back to false.
     */
    private boolean expertShow;
    /**
     * Same role as expertShow, but for the like tab and showNoPersonal.
     */
    private boolean personalShow;

    /**
     * Both placeholders are null until the first showNo call, and each showNo call replaces its
     * image with a new one.
     */
    private ImageView expertImageView;   //缺省页
    private ImageView personalImageView;
    private PreMsgImpI mImpI;
    private MsgViewI mViewI;
    private CommunityCommentAdapter communityCommentAdapter;
    private CommunityLikeAdapter communityLikeAdapter;

    private Intent intent;
    /**
     * True once the like request has been sent, so switching tabs again does not send it again; a
     * tap on rl_noWifi resets it so the retry fetches likes too.
     */
    private boolean isFirst;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_my_subscribe);
        // The tab labels come from code, overriding whatever text the layout gives these views.
        tv_expert.setText("评论");
        tv_personal.setText("点赞");
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {


        // Only the two community callbacks do work; the other methods are empty and checkNetWork
        // returns null.
        mViewI = new MsgViewI() {
            @Override
            public void OnMsg(MsgBean data) {

            }

            @Override
            public void OnCommunityMsgLike(CommunityMsgBean data) {
                // 1001 is taken as success. A non-empty like list replaces any placeholder with
                // the list, while an empty list or any other code shows the placeholder.
                if (data.getCode() == 1001) {
                    if (data.getLike().size() != 0) {
                        if (personalImageView != null) {
                            personalImageView.setVisibility(View.GONE);
                        }
                        initLikeListView(data.getLike());
                    } else {
                        showNoPersonal();
                    }

                } else {
                    // The old placeholder is hidden first, but showNoPersonal removes it and adds
                    // a fresh one anyway.
                    if (personalImageView != null) {
                        personalImageView.setVisibility(View.GONE);
                    }
                    showNoPersonal();
                }
            }

            @Override
            public void OnCommunityMsgComment(CommunityMsgBean data) {
                // Same handling as the like callback, but with comment data, lv_expert and
                // expertImageView.
                if (data.getCode() == 1001) {
                    if (data.getComment().size() != 0) {
                        if (expertImageView != null) {
                            expertImageView.setVisibility(View.GONE);
                        }
                        initCommentListView(data.getComment());
                    } else {
                        showNoExert();
                    }

                } else {
                    if (expertImageView != null) {
                        expertImageView.setVisibility(View.GONE);
                    }
                    showNoExert();
                }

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
        // mViewI must already exist here, since PreMsgImpI keeps the instance it is given.
        mImpI = new PreMsgImpI(mViewI);
        setVis();
    }

    @Override
    @OnClick({R.id.ll_back, R.id.rl_expert, R.id.rl_personal, R.id.rl_noWifi})
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.rl_noWifi:
                // Clearing isFirst makes the like tab request again. setVis then requests comments
                // again and goes back to the comment tab.
                isFirst = false;
                setVis();
                break;

            case R.id.rl_expert:
                changePosition(1);
                break;

            case R.id.rl_personal:
                changePosition(2);
                break;

        }
    }

    /**
     * A new adapter and item listener are made for every like response, and the listener closes
     * over this data list.
     */
    private void initLikeListView(final List<CommunityMsgBean.LikeBean> data) {
        communityLikeAdapter = new CommunityLikeAdapter(data,this);
        // A ColorDrawable made with no color is transparent, so tapping a row shows no highlight.
        lv_personal.setSelector(new ColorDrawable( ));
        lv_personal.setAdapter(communityLikeAdapter);
        lv_personal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A like row opens the forum post only when getPayto_uid is non-empty; other rows
                // ignore taps.
                if (StringUtil.isNotEmpty(data.get(position).getPayto_uid())){
                    intent = new Intent(CommunityMsgActivity.this, ForumDetailsActivity.class);
                    // The ask id string is converted with StringUtil.toInt and passed as the int
                    // extra askId.
                    intent.putExtra("askId", StringUtil.toInt(data.get(position).getAskid()));
                    intent.putExtra("title", (data.get(position).getAsk_title()));
                    startActivity(intent);
                }

            }
        });
    }

    private void initCommentListView(final List<CommunityMsgBean.CommentBean> data) {
        communityCommentAdapter = new CommunityCommentAdapter(data, this);
        lv_expert.setSelector(new ColorDrawable( ));
        lv_expert.setAdapter(communityCommentAdapter);
        lv_expert.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Unlike like rows, every comment row opens its post, with no check first.
                    intent = new Intent(CommunityMsgActivity.this, ForumDetailsActivity.class);
                    intent.putExtra("askId", StringUtil.toInt(data.get(position).getAsk_id()));
                    intent.putExtra("title", (data.get(position).getAsk_title()));
                    startActivity(intent);

            }
        });
    }

    /**
     * Position 1 selects the comment tab and any other value selects the like tab. For example,
     * changePosition(2) colours the like label, hides lv_expert and sends the like request if
     * isFirst is false.
     */
    private void changePosition(int position) {
        if (position == 1) {   //专家
            tv_expert.setTextColor(getResources().getColor(R.color.blueTextColor));
            expertLine.setVisibility(View.VISIBLE);
            tv_personal.setTextColor(getResources().getColor(R.color.blackTextColor));
            personalLine.setVisibility(View.GONE);
            if (personalImageView != null) {
                personalImageView.setVisibility(View.GONE);
            }
            // expertShow means the last comment result was empty or failed, so the placeholder is
            // rebuilt instead of showing the list.
            if (expertShow){
                lv_expert.setVisibility(View.GONE);
                showNoExert();
            }else{
                lv_expert.setVisibility(View.VISIBLE);
            }

            lv_personal.setVisibility(View.GONE);
        } else {
            tv_personal.setTextColor(getResources().getColor(R.color.blueTextColor));
            personalLine.setVisibility(View.VISIBLE);
            tv_expert.setTextColor(getResources().getColor(R.color.blackTextColor));
            expertLine.setVisibility(View.GONE);
            lv_expert.setVisibility(View.GONE);
            if (expertImageView != null) {
                expertImageView.setVisibility(View.GONE);
            }
            if (personalShow){
                lv_personal.setVisibility(View.GONE);
                showNoPersonal();
            }else{
                lv_personal.setVisibility(View.VISIBLE);
            }

            // The like request goes only through this branch, so likes load the first time the
            // like tab opens after setVis or a retry.
            if (!isFirst) {
                mImpI.communityMsgLike(WhawkApplication.userInfo.uid);
                isFirst = true;
            }
        }
    }

    /**
     * Removes any earlier placeholder from its parent, then creates a new one. The new image is
     * added only when lv_expert's parent is a LinearLayout, filling it with MATCH_PARENT; a
     * RelativeLayout parent gets nothing added.
     */
    protected void showNoExert() {
        expertShow = true;
        lv_expert.setVisibility(View.GONE);
        if (expertImageView != null && expertImageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) expertImageView.getParent()).removeView(expertImageView);
        }
        expertImageView = new ImageView(this);
        expertImageView.setImageResource(R.mipmap.no_data);
        expertImageView.setScaleType(ImageView.ScaleType.CENTER);
        ViewParent parent = lv_expert.getParent();
        //这里需要注意的是其父布局的判断，这是代码的关键
        if (parent instanceof LinearLayout) {
            LinearLayout lin = (LinearLayout) parent;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            expertImageView.setLayoutParams(params);
            lin.addView(expertImageView);
        } else if (parent instanceof RelativeLayout) {
        }
    }

    protected void showNoPersonal() {
        personalShow = true;
        lv_personal.setVisibility(View.GONE);
        if (personalImageView != null && personalImageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) personalImageView.getParent()).removeView(personalImageView);
        }
        personalImageView = new ImageView(this);
        personalImageView.setImageResource(R.mipmap.no_data);
        personalImageView.setScaleType(ImageView.ScaleType.CENTER);
        // The like placeholder goes into lv_expert's parent, so both placeholders are added to the
        // same container.
        ViewParent parent = lv_expert.getParent();
        //这里需要注意的是其父布局的判断，这是代码的关键
        if (parent instanceof LinearLayout) {
            LinearLayout lin = (LinearLayout) parent;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            personalImageView.setLayoutParams(params);
            lin.addView(personalImageView);
        } else if (parent instanceof RelativeLayout) {
        }
    }

    /**
     * When connected, both lists are shown, the no-network view is hidden, comments are requested
     * and the comment tab is selected. Otherwise both lists are hidden and the no-network view and
     * a toast are shown.
     */
    private void setVis() {
        if (TempNetUtils.isNetConnected(this)) {
            lv_expert.setVisibility(View.VISIBLE);
            lv_personal.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            mImpI.communityMsgComment(WhawkApplication.userInfo.uid);
            // The comment tab is selected right away; lv_expert is filled later, when
            // OnCommunityMsgComment receives the response.
            changePosition(1);
        } else {
            lv_expert.setVisibility(View.GONE);
            lv_personal.setVisibility(View.GONE);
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

        // It retries only when the last check found no connection, which is what leaves rl_noWifi
        // visible.
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }
    }
}
