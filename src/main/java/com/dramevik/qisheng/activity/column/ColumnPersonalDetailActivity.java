/*
 * Shows a column's detail page: a header with title, subtitle, like and view counts; the author's
 * profile; subscribe and follow buttons; and two tabs that switch between intro text and an
 * article list. setVis checks connectivity, builds the presenter PreColumnDetailImpI around the
 * callback object made in setListeners, and requests the details. Replies come back through that
 * callback, which fills the views and attaches click handlers that call the presenter again to
 * subscribe, follow or like. mViewI must exist before setVis creates the presenter. The tab
 * switcher and showNoData share isShowNoData and the placeholder imageView, which is created
 * lazily.
 */
package com.dramevik.qisheng.activity.column;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.dramevik.qisheng.adapter.column.ColumnPersonalDetailAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.column.ColumnDetailBean;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.bean.parenting.ShareDto;
import com.dramevik.qisheng.util.StringUtil;
import com.dramevik.qisheng.util.share.ShareVSCustomHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.media.UMImage;

import java.util.List;

public class ColumnPersonalDetailActivity extends TempActivity {

    @Bind(R.id.pic)
    ImageView iv_pic;
    @Bind(R.id.columnTitle)
    TextView tv_columnTitle;
    @Bind(R.id.columnContent)
    TextView tv_columnContent;
    @Bind(R.id.ll_like)
    LinearLayout ll_like;
    @Bind(R.id.likeNum)
    TextView tv_likeNum;
    @Bind(R.id.likeImg)
    ImageView iv_likeImg;
    @Bind(R.id.seeNum)
    TextView tv_seeNum;


    @Bind(R.id.head)
    TempRoundImage iv_head;
    @Bind(R.id.name)
    TextView tv_name;
    @Bind(R.id.gender)
    ImageView iv_gender;
    @Bind(R.id.info)
    TextView tv_info;

    @Bind(R.id.detail)
    TextView tv_detail;
    @Bind(R.id.detailLine)
    View detailLine;

    @Bind(R.id.article)
    TextView tv_article;
    @Bind(R.id.articleLine)
    View articleLine;


    @Bind(R.id.detailContent)
    TextView tv_detailContent;
    @Bind(R.id.subscribe)
    TextView tv_subscribe;
    @Bind(R.id.follow)
    TextView tv_follow;

    @Bind(R.id.listView)
    ListView listView;


    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;


    /**
     * Placeholder image for an empty article list. It stays null until showNoData first needs it,
     * and after that is only shown or hidden.
     */
    private ImageView imageView;

    private Intent intent;
    /**
     * Column id read from the "id" intent extra, 0 when absent. It is sent with the detail and
     * share requests and passed on to the article screen.
     */
    private int id;
    private ColumnPersonalDetailAdapter adapter;

    /**
     * Created only by setVis when the network is up, and made again on every such call. onResume
     * checks it for null before use.
     */
    private PreColumnDetailImpI mImpI;
    /**
     * Callback handed to every presenter setVis creates; all replies for this screen arrive
     * through it.
     */
    private ColumnDetailViewI mViewI;

    private ShareVSCustomHelper shareHelper;

    /**
     * Follow action sent on the next tap of the follow button. It is "cancel" when the author is
     * already followed and "follow" otherwise, and is updated from both the detail reply and each
     * follow reply, so the button toggles.
     */
    private String op;
    //为空提示

    private boolean isShowNoData;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_column_personal_detail);
        // A missing extra yields 0, which is then sent as the column id.
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {
        // Each method runs when the presenter delivers a reply. The progress, toast and error
        // hooks are empty, so those events change nothing on screen.
        mViewI = new ColumnDetailViewI() {
            @Override
            public void OnColumnDetail(final ColumnDetailBean data) {
                // An empty avatar URL falls back to the bundled default avatar.
                if (StringUtil.isNotEmpty(data.getData().getDetail().getAvatar())) {
                    ImageLoader.getInstance().displayImage(data.getData().getDetail().getAvatar(), iv_head);
                } else {
                    iv_head.setImageResource(R.mipmap.avatar_icon);
                }
                tv_columnTitle.setText(data.getData().getDetail().getTitle());
                tv_columnContent.setText(data.getData().getDetail().getSubtitle());
                // Any like value other than 1 shows the unliked icon and the plain text colour.
                if (data.getData().getDetail().getLike() == 1) {
                    //1：已点赞；-1：没点赞
                    iv_likeImg.setImageResource(R.mipmap.dianzan);

                    tv_likeNum.setTextColor(getResources().getColor(R.color.blueTextColor));
                } else {
                    iv_likeImg.setImageResource(R.mipmap.dianzan_un);
                    tv_likeNum.setTextColor(getResources().getColor(R.color.textColor));
                }
                tv_likeNum.setText(data.getData().getDetail().getLike_num());
                tv_seeNum.setText(data.getData().getDetail().getLook_num());

                // When the column author is the logged-in user, both the subscribe and follow
                // buttons are hidden.
                if (data.getData().getDetail().getUid().equals(WhawkApplication.userInfo.uid)) {
                    tv_subscribe.setVisibility(View.GONE);
                    tv_follow.setVisibility(View.GONE);
                } else {
                    tv_subscribe.setVisibility(View.VISIBLE);
                    tv_follow.setVisibility(View.VISIBLE);
                }
                // A value of 1 shows the subscribed label on the highlighted background; any other
                // value shows the plain subscribe label.
                if (data.getData().getDetail().getIssubscibe() == 1) {
                    tv_subscribe.setText("已订阅");
                    tv_subscribe.setTextColor(getResources().getColor(R.color.bgColor));
                    tv_subscribe.setBackgroundResource(R.drawable.login_btn);
                } else {
                    tv_subscribe.setText("订阅");
                    tv_subscribe.setTextColor(getResources().getColor(R.color.blackTextColor));
                    tv_subscribe.setBackgroundResource(R.drawable.home_text_bg);
                }
                if (StringUtil.isNotEmpty(data.getData().getDetail().getAvatar())) {
                    ImageLoader.getInstance().displayImage(data.getData().getDetail().getAvatar(), iv_head);
                }
                tv_name.setText(data.getData().getDetail().getAuthor());
                // The sex field is parsed to an int. 1 picks the girl icon, and any other result
                // picks the boy icon.
                if (StringUtil.toInt(data.getData().getDetail().getSex()) == 1) {
                    iv_gender.setImageResource(R.mipmap.girl_icon);
                } else {
                    iv_gender.setImageResource(R.mipmap.boy_cion);
                }
                // op is set opposite to the current state. For example, follow == 1 shows the
                // followed label and sets op to "cancel", so the next tap unfollows.
                if (data.getData().getDetail().getFollow() == 1) {
                    //1：已关注；-1：未关注
                    tv_follow.setText("已关注");
                    tv_follow.setTextColor(getResources().getColor(R.color.bgColor));
                    tv_follow.setBackgroundResource(R.drawable.login_btn);
                    op = "cancel";
                } else {
                    tv_follow.setText("+关注");
                    tv_follow.setTextColor(getResources().getColor(R.color.blackTextColor));
                    tv_follow.setBackgroundResource(R.drawable.home_text_bg);
                    op = "follow";
                }
                tv_info.setText(data.getData().getDetail().getIntroduction());
                tv_detailContent.setText(data.getData().getDetail().getDescription());

                //初始化最新点击列表
                if (data.getData().getList().size() != 0) {
                    isShowNoData = false;
                    initListView(data.getData().getList());
                    // The placeholder only shows on the article tab; show the list there instead.
                    if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
                        changePosition(2);
                    }
                } else {
                    isShowNoData = true;
                }

                //头像点击 进入个人中心
                iv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the author's homepage only for a non-empty uid other than "0";
                        // otherwise the tap does nothing.
                        if (StringUtil.isNotEmpty(data.getData().getDetail().getUid()) && !"0".equals(data.getData().getDetail().getUid())) {
                            intent = new Intent(ColumnPersonalDetailActivity.this, HomepageActivity.class);
                            intent.putExtra("id", data.getData().getDetail().getUid());
                            startActivity(intent);
                        }
                    }
                });
                //订阅专栏
                tv_subscribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no logged-in uid the user is prompted and sent to login instead of
                        // making the request. The follow and like handlers below use the same
                        // check.
                        if (StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                            showToast("请登录后操作");
                            intent = new Intent(ColumnPersonalDetailActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            // The column id is parsed to an int here. The result arrives in
                            // OnSubscribe, which updates the button.
                            mImpI.Subscribe(WhawkApplication.userInfo.uid, StringUtil.toInt(data.getData().getDetail().getId()));
                        }
                    }
                });

                //关注
                tv_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                            showToast("请登录后操作");
                            intent = new Intent(ColumnPersonalDetailActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            // Sends the current op. The button and op change only when the reply
                            // reaches OnFollow, not at tap time.
                            mImpI.follow(WhawkApplication.userInfo.uid, data.getData().getDetail().getUid(), op);
                        }
                    }
                });
                //专栏点赞
                ll_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                            showToast("请登录后操作");
                            intent = new Intent(ColumnPersonalDetailActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            mImpI.like(WhawkApplication.userInfo.uid, data.getData().getDetail().getId(), 1, 2);
                        }
                    }
                });

            }

            @Override
            public void OnFreeRead(ColumnDetailBean data) {

            }

            @Override
            public void OnShare(ShareDto data) {
                // Only code 1001 opens the share panel; any other reply is ignored.
                if (data.getCode() == 1001) {
                    doShare(data.getData().getShare().getLink(), data.getData().getShare().getTitle(), data.getData().getShare().getDesc(), data.getData().getShare().getImgUrl());
                }

            }

            @Override
            public void OnSubscribe(FollowBean data) {
                // A successful reply of 1 shows the subscribed style and -1 the unsubscribed
                // style; other values leave the button as it is. The server message is shown
                // whatever the code.
                if (data.getCode() == 1001) {
                    if (StringUtil.toInt(data.getData().getSubscribe()) == 1) {
                        tv_subscribe.setText("已订阅");
                        tv_subscribe.setTextColor(getResources().getColor(R.color.bgColor));
                        tv_subscribe.setBackgroundResource(R.drawable.login_btn);
                    } else if (StringUtil.toInt(data.getData().getSubscribe()) == -1) {
                        tv_subscribe.setText("订阅");
                        tv_subscribe.setTextColor(getResources().getColor(R.color.blackTextColor));
                        tv_subscribe.setBackgroundResource(R.drawable.home_text_bg);
                    }
                }
                showToast(data.getMsg());
            }

            @Override
            public void OnFollow(FollowBean data) {
                if (data.getCode() == 1001) {
                    // A reply of 1 shows the followed style and sets op to "cancel"; any other
                    // value shows the unfollowed style and sets op to "follow".
                    if (StringUtil.toInt(data.getData().getFollow()) == 1) {
                        //1：已关注；-1：未关注
                        tv_follow.setText("已关注");
                        tv_follow.setTextColor(getResources().getColor(R.color.bgColor));
                        tv_follow.setBackgroundResource(R.drawable.login_btn);
                        op = "cancel";
                    } else {
                        tv_follow.setText("+关注");
                        tv_follow.setTextColor(getResources().getColor(R.color.blackTextColor));
                        tv_follow.setBackgroundResource(R.drawable.home_text_bg);
                        op = "follow";
                    }
                }
                showToast(data.getMsg());
            }

            @Override
            public void OnLike(FollowBean data) {
                // Code 1001 shows the liked style and 1002 the unliked style. The count is taken
                // from the reply in every case.
                if (data.getCode() == 1001) {
                    iv_likeImg.setImageResource(R.mipmap.dianzan);

                    tv_likeNum.setTextColor(getResources().getColor(R.color.blueTextColor));
                } else if (data.getCode() == 1002) {
                    iv_likeImg.setImageResource(R.mipmap.dianzan_un);
                    tv_likeNum.setTextColor(getResources().getColor(R.color.textColor));
                }
                tv_likeNum.setText(data.getData().getLikenum());
                showToast(data.getMsg());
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
        // The first load goes through setVis, which also handles the offline case.
        setVis();
    }

    @Override
    @OnClick({R.id.ll_back, R.id.rl_noWifi, R.id.ll_share, R.id.rl_detail, R.id.rl_article})
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_noWifi:
                // The no-network panel acts as a retry button: tapping it runs the connectivity
                // check and request again.
                setVis();
                break;
            case R.id.ll_share:
                // Connectivity is checked at tap time. The share data comes back in OnShare, which
                // opens the share panel.
                if (TempNetUtils.isNetConnected(this)) {//调用分享接口
                    mImpI.share(id);
                } else {
                    showToast(getResources().getString(R.string.no_net_string));
                }
                break;
            case R.id.rl_detail:
                changePosition(1);
                break;
            case R.id.rl_article:
                changePosition(2);
                break;
            default:
                break;
        }
    }

    //初始化最新点击列表
    private void initListView(final List<ColumnDetailBean.DataBean.ListBean> data) {
        // Each detail reply with articles builds a new adapter over that reply's list.
        adapter = new ColumnPersonalDetailAdapter(data, this);
        listView.setAdapter(adapter);
        // An empty ColorDrawable as selector removes the row press highlight.
        listView.setSelector(new ColorDrawable());
        // 列表点击
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(ColumnPersonalDetailActivity.this, ColumnNewestActivity.class);
                // The outer class is named here because the listener's own id parameter hides the
                // field, so the column id is sent, not the row id.
                intent.putExtra("id", ColumnPersonalDetailActivity.this.id);
                intent.putExtra("aId", StringUtil.toInt(data.get(position).getId()));
                intent.putExtra("title", data.get(position).getTitle());
                startActivity(intent);
            }
        });
    }

    //1：简介 2：文章详情
    private void changePosition(int position) {
        // 1 selects the intro tab, and any other value selects the article tab. For example,
        // changePosition(2) shows the list and hides the intro text.
        if (position == 1) {
            tv_detail.setTextColor(getResources().getColor(R.color.blueTextColor));
            detailLine.setVisibility(View.VISIBLE);
            tv_article.setTextColor(getResources().getColor(R.color.blackTextColor));
            articleLine.setVisibility(View.GONE);
            // 展示介绍内容
            tv_detailContent.setVisibility(View.VISIBLE);
            // 影藏文章内容
            listView.setVisibility(View.GONE);
            // The placeholder may never have been created, so it is touched only when present.
            if (this.imageView != null) {
                imageView.setVisibility(View.GONE);
            }

        } else {
            tv_article.setTextColor(getResources().getColor(R.color.blueTextColor));
            articleLine.setVisibility(View.VISIBLE);
            tv_detail.setTextColor(getResources().getColor(R.color.blackTextColor));
            detailLine.setVisibility(View.GONE);
            // 影藏介绍内容
            tv_detailContent.setVisibility(View.GONE);
            // 展示文章内容
            listView.setVisibility(View.VISIBLE);

            // With no articles, showNoData hides the list made visible just above and shows the
            // placeholder; otherwise any earlier placeholder is hidden.
            if (isShowNoData) {
                showNoData();
            } else if (this.imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }

    }

    private void doShare(String shareUrl, String shareTitle, String shareContent, String shareImg) {
        // A new helper is built for each share, with the image loaded from the reply's URL.
        shareHelper = new ShareVSCustomHelper(this, shareUrl, shareTitle, shareContent,
                new UMImage(this, shareImg));
        shareHelper.showShare();
    }

    //展示为空
    protected void showNoData() {
        // Once the placeholder exists, later calls only show it again instead of adding another
        // view.
        listView.setVisibility(View.GONE);
        // 已添加过空数据图片时只重新显示
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            return;
        }
        // The placeholder is created once, as a centred no-data image. It is added to the list's
        // parent only when that parent is a LinearLayout; for any other parent nothing is added,
        // but imageView is still kept.
        imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.no_data);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        ViewParent parent = listView.getParent();
        if (parent instanceof LinearLayout) {
            LinearLayout lin = ((LinearLayout) parent);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            imageView.setLayoutParams(params);
            lin.addView(imageView);
        } else if (parent instanceof RelativeLayout) {
        }
    }

    private void setVis(){
        // With a connection, the content is shown, the retry panel hidden, the details requested
        // and the intro tab selected. Offline, the content is hidden and the retry panel shown
        // until it is tapped.
        if (TempNetUtils.isNetConnected(this)) {
            //网络可用
            scrollView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            // Each connected call replaces the presenter with a new one reporting to the same
            // mViewI.
            mImpI = new PreColumnDetailImpI(mViewI);
            mImpI.columnDetail(WhawkApplication.userInfo.uid, id);
            // Every connected call resets the tabs to the intro view.
            changePosition(1);
        } else {
            //网络不可用
            scrollView.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for the details again whenever the screen resumes, so returning from login or
        // another screen shows the current like, subscribe and follow states.
        if (mImpI != null) {
            mImpI.columnDetail(WhawkApplication.userInfo.uid, id);
        }
        // If the offline panel is still showing, the connectivity check and first load are
        // retried.
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }
    }
}
