/*
 * Shows the detail page of one column: cover, author, subscriber count, texts and the latest
 * articles, with three tabs (introduction, notice, updates) and buttons to share, read free,
 * subscribe or see all. The column id arrives as intent extra "id". setVis checks the network,
 * builds a PreColumnDetailImpI around the callback object mViewI and requests the detail. The
 * reply lands in OnColumnDetail, which fills the views and sets isSubscibe, isShowNoData and
 * VIPLevel, and these flags then decide what OnViewClicked, the list item clicks and ChangeType
 * do. The free-subscribe dialog and sharing go through the same presenter and come back through
 * OnSubscribe and OnShare.
 */
package com.dramevik.qisheng.activity.column;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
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
import com.lf.tempcore.tempViews.TempRoundImage;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.activity.login.LoginActivity;
import com.dramevik.qisheng.activity.mine.HomepageActivity;
import com.dramevik.qisheng.adapter.column.ColumnDetailAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.column.ColumnDetailBean;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.bean.parenting.ShareDto;
import com.dramevik.qisheng.constants.ApplyActivityContainer;
import com.dramevik.qisheng.util.MyListView;
import com.dramevik.qisheng.util.StringUtil;
import com.dramevik.qisheng.util.TellDialog;
import com.dramevik.qisheng.util.share.ShareVSCustomHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.media.UMImage;

import java.util.LinkedList;
import java.util.List;

public class ColumnExpertDetailActivity extends TempActivity {
    /**
     * Bound fields must stay non-private because the ViewBinder in this package assigns and clears
     * them directly.
     */
    @Bind(R.id.title)
    TextView tv_title;
    @Bind(R.id.pic)
    ImageView iv_pic;
    @Bind(R.id.head)
    TempRoundImage iv_head;
    @Bind(R.id.name)
    TextView tv_name;
    @Bind(R.id.genderImg)
    ImageView iv_genderImg;
    @Bind(R.id.subscribeNum)
    TextView tv_subscribeNum;
    @Bind(R.id.type)
    TextView tv_type;
    @Bind(R.id.content)
    TextView tv_content;
    @Bind(R.id.introduction)
    TextView tv_introduction;
    @Bind(R.id.introductionLine)
    View introductionLine;
    @Bind(R.id.notice)
    TextView tv_notice;
    @Bind(R.id.noticeLine)
    View noticeLine;
    @Bind(R.id.update)
    TextView tv_update;
    @Bind(R.id.updateLine)
    View updateLine;
    @Bind(R.id.introductionContent)
    TextView tv_introductionContent;
    @Bind(R.id.noticeContent)
    TextView tv_noticeContent;
    @Bind(R.id.lv_update)
    MyListView lv_update;
    @Bind(R.id.ll_buy)
    LinearLayout ll_buy;
    @Bind(R.id.freeRead)
    TextView tv_freeRead;
    @Bind(R.id.subscribe)
    TextView tv_subscribe;
    @Bind(R.id.seeAll)
    TextView tv_seeAll;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;

    /**
     * Receives every presenter result. It is created in setListeners and must exist before setVis
     * passes it to a new presenter.
     */
    private ColumnDetailViewI mViewI;
    /**
     * Assigned only when setVis passes its network check, and replaced with a fresh instance on
     * each such call.
     */
    private PreColumnDetailImpI mImpI;
    private ColumnDetailAdapter columnDetailAdapter;
    private Intent intent;
    /**
     * Column id from extra "id", defaulting to 0. It is forwarded to every request and to every
     * screen opened from here.
     */
    private int id;
    private String title;
    /**
     * 0 when no user is logged in, otherwise the idcard type from the last detail reply. A value
     * of 4 sends the subscribe button to the free dialog instead of the pay screen.
     */
    private int VIPLevel;
    private TellDialog dialog;
    /**
     * Author uid parsed from the last detail reply, or 0 when the reply carries none.
     */
    private int followUid;
    /**
     * True when the reply's issubscibe is 1. It gates opening articles from the update list.
     */
    private boolean isSubscibe;
    private ShareVSCustomHelper shareHelper;
    /**
     * True when the reply's article list is empty. ChangeType(3) reads it to choose between the
     * list and the placeholder.
     */
    private boolean isShowNoData;
    /**
     * Placeholder created lazily by showNoData and reused afterwards. It stays null until the
     * updates tab is first shown without data.
     */
    private ImageView imageView;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_column_detail);
        id = getIntent().getIntExtra("id", 0);
        title = getIntent().getStringExtra("title");
        // An empty or missing title extra leaves the layout's own title text in place.
        if (!StringUtil.isEmpty(title)) {
            tv_title.setText(title);
        }

        // The static list is shared across activities and created by whichever one needs it first.
        // This instance is added here and removed again in onDestroy.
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
        mViewI = new ColumnDetailViewI() {
            @Override
            public void OnColumnDetail(final ColumnDetailBean data) {
                // A missing uid becomes 0 rather than being parsed.
                if (StringUtil.isNotEmpty(data.getData().getDetail().getUid())) {
                    followUid = StringUtil.toInt(data.getData().getDetail().getUid());
                } else {
                    followUid = 0;
                }
                ImageLoader.getInstance().displayImage(data.getData().getDetail().getThumb(), iv_pic);
                // Without an avatar URL the default icon is set, so a reused view does not keep an
                // older image.
                if (StringUtil.isNotEmpty(data.getData().getDetail().getAvatar())) {
                    ImageLoader.getInstance().displayImage(data.getData().getDetail().getAvatar(), iv_head);

                } else {
                    iv_head.setImageResource(R.mipmap.avatar_icon);
                }
                tv_name.setText(data.getData().getDetail().getAuthor());
                // Only a sex value of 1 picks the girl icon; any other value, including a missing
                // one, shows the boy icon.
                if (StringUtil.toInt(data.getData().getDetail().getSex()) == 1) {
                    iv_genderImg.setImageResource(R.mipmap.girl_icon);
                } else {
                    iv_genderImg.setImageResource(R.mipmap.boy_cion);
                }
                // A missing count is shown as 0, so the label never ends blank.
                if (StringUtil.isNotEmpty(data.getData().getDetail().getSubscribe_num())) {
                    tv_subscribeNum.setText("订阅量：" + data.getData().getDetail().getSubscribe_num());
                } else {
                    tv_subscribeNum.setText("订阅量：0");
                }

                tv_type.setText(data.getData().getDetail().getAnswer_territory());
                tv_content.setText(data.getData().getDetail().getSubtitle());
                tv_introductionContent.setText(data.getData().getDetail().getDescription());
                tv_noticeContent.setText(data.getData().getDetail().getIntroduction());
                // The price is placed between the currency sign and a per-year suffix; for
                // example, price "199" gives "订阅￥199/年".
                tv_subscribe.setText("订阅￥" + data.getData().getDetail().getPrice() + "/年");
                // Subscribed users lose the buy bar and get "see all"; other users get the
                // reverse. The flag also gates item clicks in initListView.
                if (StringUtil.toInt(data.getData().getDetail().getIssubscibe()) == 1) {
                    ll_buy.setVisibility(View.GONE);
                    tv_seeAll.setVisibility(View.VISIBLE);
                    isSubscibe = true;
                } else {
                    ll_buy.setVisibility(View.VISIBLE);
                    tv_seeAll.setVisibility(View.GONE);
                    isSubscibe = false;
                }
                // The adapter is rebuilt only for a non-empty list. With an empty list, whatever
                // adapter lv_update already had stays, and the placeholder covers tab 3 instead.
                if (data.getData().getList().size() != 0) {
                    initListView(data.getData().getList());
                    isShowNoData = false;
                } else {
                    isShowNoData = true;
                }

                // VIPLevel is read only for a logged-in user. The click path in OnViewClicked
                // checks VIPLevel alone, not pastdue.
                if (StringUtil.isNotEmpty(WhawkApplication.userInfo.uid)) {
                    VIPLevel = StringUtil.toInt(data.getData().getIdcard().getType());
          /*VIP等级为4且pastdue为1时显示免费订阅*/
                    if (VIPLevel == 4 && data.getData().getIdcard().getPastdue() == 1) {
                        tv_subscribe.setText("免费订阅");
                    }
                } else {
                    VIPLevel = 0;
                }


                /*专家头像点击*/
                iv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The listener captures this reply, so each refresh replaces it with one
                        // reading the newer data. A uid of "0" is treated like a missing one.
                        if (StringUtil.isNotEmpty(data.getData().getDetail().getUid())
                                && !"0".equals(data.getData().getDetail().getUid())) {
                            intent = new Intent(ColumnExpertDetailActivity.this, HomepageActivity.class);
                            intent.putExtra("id", data.getData().getDetail().getUid());
                            startActivity(intent);
                        }
                    }
                });

            }

            @Override
            public void OnFreeRead(ColumnDetailBean data) {

            }

            @Override
            public void OnSubscribe(FollowBean data) {
                // Only code 1001 reloads the detail, so the buttons switch to the subscribed
                // state. The message is shown for any code.
                if (data.getCode() == 1001) {
                    /*刷新当前页面*/
                    mImpI.columnDetail(WhawkApplication.userInfo.uid, id);
                }
                showToast(data.getMsg());
            }

            @Override
            public void OnFollow(FollowBean data) {
            }

            @Override
            public void OnLike(FollowBean data) {

            }

            @Override
            public void OnShare(ShareDto data) {
                // Only code 1001 opens the share panel; other codes are dropped without a message.
                if (data.getCode() == 1001) {
                    doShare(data.getData().getShare().getLink(), data.getData().getShare().getTitle(), data.getData().getShare().getDesc(), data.getData().getShare().getImgUrl());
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
            public void onError(TempErrorCode error, String message) {

            }
        };

    }

    @Override
    protected void bindValues() {
        // The first load goes through the same network check as a retry.
        setVis();
    }

    @OnClick({R.id.ll_back, R.id.rl_noWifi, R.id.ll_share, R.id.rl_introduction, R.id.rl_notice, R.id.rl_update, R.id.freeRead, R.id.subscribe, R.id.seeAll})
    @Override
    protected void OnViewClicked(View v) {
        // Every id handled here is listed in @OnClick, and the binder attaches the matching
        // listeners.
        switch (v.getId()) {

            /*回退*/
            case R.id.ll_back:
                finish();
                break;
            /*无网*/
            case R.id.rl_noWifi:
                // Retries the network check and the load when the offline panel is tapped.
                setVis();
                break;
            /*分享*/
            case R.id.ll_share:
                // The share link comes from the server, so sharing needs connectivity; the reply
                // arrives in OnShare.
                if (TempNetUtils.isNetConnected(ColumnExpertDetailActivity.this)) {
                    mImpI.share(id);
                } else {
                    showToast("网络状态不佳");
                }
                break;
            /*专栏介绍*/
            case R.id.rl_introduction:
                // Tab numbers used by ChangeType: 1 introduction, 2 notice, 3 updates.
                ChangeType(1);
                break;
            /*专家公告*/
            case R.id.rl_notice:
                ChangeType(2);
                break;
            /*专栏更新*/
            case R.id.rl_update:
                ChangeType(3);
                break;
            /*免费阅读*/
            case R.id.freeRead:
                // Free reading opens regardless of login or subscription state.
                intent = new Intent(ColumnExpertDetailActivity.this, FreeReadActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            //订阅专栏
            case R.id.subscribe:
                /*未登录 提醒用户登录*/
                if (StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                    showToast("请登录后再订阅");
                    intent = new Intent(ColumnExpertDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (VIPLevel == 4) {
                    showFreeDialog();
                } else {
                    intent = new Intent(ColumnExpertDetailActivity.this, ColumnPayActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
                break;
            /*查看全部*/
            case R.id.seeAll:
                // This button is visible only when the last reply marked the column as subscribed.
                intent = new Intent(ColumnExpertDetailActivity.this, AllArticleActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
        }
    }


    /*绑定最新文章列表*/
    private void initListView(final List<ColumnDetailBean.DataBean.ListBean> data) {
        columnDetailAdapter = new ColumnDetailAdapter(data, ColumnExpertDetailActivity.this);
        // An empty ColorDrawable is transparent, so pressed rows show no highlight.
        lv_update.setSelector(new ColorDrawable());
        lv_update.setAdapter(columnDetailAdapter);
        lv_update.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // isSubscibe is read at click time, so a refresh after subscribing unlocks the
                // items without rebinding the list. aId is the clicked item's string id parsed to
                // int.
                if (isSubscibe) {
                    intent = new Intent(ColumnExpertDetailActivity.this, ColumnNewestActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("aId", StringUtil.toInt(data.get(position).getId()));
                    intent.putExtra("title", "最新章节");
                    startActivity(intent);
                } else {
                    showToast("请购买专栏后查看");
                }
            }
        });

    }

    /*分享*/
    private void doShare(String shareUrl, String shareTitle, String shareContent, String shareImg) {
        // The image is built from the share image URL, and the helper is kept in a field while its
        // panel is showing.
        UMImage umImage = new UMImage(this, shareImg);
        shareHelper = new ShareVSCustomHelper(this, shareUrl, shareTitle, shareContent, umImage);
        shareHelper.showShare();
    }


    /*模块切换*/
    private void ChangeType(int position) {
        // Each branch colours one tab blue, shows only its underline and only its content. Any
        // position other than 1, 2 or 3 changes nothing.
        if (position == 1) {
            tv_introduction.setTextColor(getResources().getColor(R.color.blueTextColor));
            introductionLine.setVisibility(View.VISIBLE);
            tv_notice.setTextColor(getResources().getColor(R.color.blackTextColor));
            noticeLine.setVisibility(View.GONE);
            tv_update.setTextColor(getResources().getColor(R.color.blackTextColor));
            updateLine.setVisibility(View.GONE);
            tv_introductionContent.setVisibility(View.VISIBLE);
            tv_noticeContent.setVisibility(View.GONE);
            lv_update.setVisibility(View.GONE);
            // The placeholder sits in place of the update list, so it is hidden on tabs 1 and 2.
            if (imageView!=null){
                imageView.setVisibility(View.GONE);
            }

        } else if (position == 2) {
            tv_introduction.setTextColor(getResources().getColor(R.color.blackTextColor));
            introductionLine.setVisibility(View.GONE);
            tv_notice.setTextColor(getResources().getColor(R.color.blueTextColor));
            noticeLine.setVisibility(View.VISIBLE);
            tv_update.setTextColor(getResources().getColor(R.color.blackTextColor));
            updateLine.setVisibility(View.GONE);
            tv_introductionContent.setVisibility(View.GONE);
            tv_noticeContent.setVisibility(View.VISIBLE);
            lv_update.setVisibility(View.GONE);
            if (imageView!=null){
                imageView.setVisibility(View.GONE);
            }
        } else if (position == 3) {
            tv_introduction.setTextColor(getResources().getColor(R.color.blackTextColor));
            introductionLine.setVisibility(View.GONE);
            tv_notice.setTextColor(getResources().getColor(R.color.blackTextColor));
            noticeLine.setVisibility(View.GONE);
            tv_update.setTextColor(getResources().getColor(R.color.blueTextColor));
            updateLine.setVisibility(View.VISIBLE);
            tv_introductionContent.setVisibility(View.GONE);
            tv_noticeContent.setVisibility(View.GONE);
            lv_update.setVisibility(View.VISIBLE);
            // Keeps the list from taking focus when it becomes visible inside the scroll view.
            lv_update.setFocusable(false);

            // With no data, showNoData hides the list again and shows the placeholder.
            if (isShowNoData) {
                showNoData();
            } else if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }

        }
    }


    /*弹出是否订阅的对话框*/
    private void showFreeDialog() {
        // Confirm sends the subscription request and then dismisses; the result arrives in
        // OnSubscribe, which reloads the page on code 1001.
        dialog = new TellDialog(ColumnExpertDetailActivity.this, R.layout.my_dialog, new int[]{R.id.cancel, R.id.confirm});
        dialog.setOnCenterItemClickListener(new TellDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(TellDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.cancel:
                        dialog.dismiss();
                        break;
                    case R.id.confirm:
                        mImpI.Subscribe(WhawkApplication.userInfo.uid, id);
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
        // The message view is looked up only after show(), once the dialog has been displayed.
        TextView context = (TextView) dialog.findViewById(R.id.context);
        context.setText("您可免费订阅该专栏，是否订阅？");
    }

    /*无数据显示*/
    protected void showNoData() {
        // The list is hidden first. The early return below means the placeholder is added to the
        // layout at most once.
        lv_update.setVisibility(View.GONE);
        /*已添加过无数据图片时直接显示，避免重复添加*/
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            return;
        }
        imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.no_data);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // The image is attached only when the list's parent is a LinearLayout. It is appended
        // after the existing children and fills both width and height.
        ViewParent parent = lv_update.getParent();
        if (parent instanceof LinearLayout) {
            LinearLayout lin = (LinearLayout) parent;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            lin.addView(imageView);
        } else if (parent instanceof RelativeLayout) {

        }
    }


    private void setVis() {
        // On each connected call a new presenter is created and the page returns to tab 1.
        // Offline, the content is hidden behind the retry panel.
        if (TempNetUtils.isNetConnected(ColumnExpertDetailActivity.this)) {
            scrollView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            mImpI = new PreColumnDetailImpI(mViewI);
            mImpI.columnDetail(WhawkApplication.userInfo.uid, id);
            ChangeType(1);
        } else {
            scrollView.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on return to this screen if the offline panel is still showing.
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where the shared list was never created.
        if (ApplyActivityContainer.willClearAct != null) {
            ApplyActivityContainer.willClearAct.remove(this);
        }
        super.onDestroy();
    }
}
