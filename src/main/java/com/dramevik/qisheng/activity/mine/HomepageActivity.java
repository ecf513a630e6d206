/*
 * Shows one user's home page: a header with avatar, name, follow and fan counts and a follow
 * toggle, above a pull-to-refresh, load-more list of that user's posts. The user id comes from the
 * launching intent. A pullable presenter fetches pages, and its view callbacks fill the header and
 * the adapter. A separate presenter sends follow requests and reports back through HomePgeViewI.
 * Likes on a post are sent straight over HTTP from the row and patched into that row's data. When
 * the device is offline, a retry panel replaces the list until a tap or a resume finds a
 * connection.
 */
package com.dramevik.qisheng.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.TempMVPCommImpl.TempPullablePresenterImpl;
import com.lf.tempcore.tempModule.tempMVPCommI.TempPullableViewI;
import com.lf.tempcore.tempModule.tempRemotComm.TempRemoteApiFactory;
import com.lf.tempcore.tempModule.tempUtils.TempNetUtils;
import com.lf.tempcore.tempViews.TempRoundImage;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRVCommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRVHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRVItemView;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.activity.forum.ForumDetailsActivity;
import com.dramevik.qisheng.activity.login.LoginActivity;
import com.dramevik.qisheng.adapter.mine.HomePagePicAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.bean.mine.HomePageBean;
import com.dramevik.qisheng.constants.API;
import com.dramevik.qisheng.util.MyGridView;
import com.dramevik.qisheng.util.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;

/**
 * Package:com.dramevik.qisheng.activity.mine
 * Description:主页
 */

public class HomepageActivity extends TempActivity {
    /**
     * Set by HomepageActivity$$ViewBinder in its bind call and cleared again in its unbind.
     */
    @Bind(R.id.rv_homepage)
    TempRefreshRecyclerView rv_homepage;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;

    /**
     * The pullable view and presenter pair: homepageImpI builds each page request and hands the
     * result to homepageViewI's onRefresh or onLoadmore.
     */
    private TempPullableViewI<HomePageBean> homepageViewI;
    private TempPullablePresenterImpl<HomePageBean> homepageImpI;

    /**
     * Id of the user whose page is shown, read from the intent extra "id". It is sent in the page
     * request, used as the target of follow requests, and compared with the signed-in uid to hide
     * the follow button.
     */
    private String id;

    private TempRVCommonAdapter<HomePageBean.DataBean.ListBean> homepageAdapter;
    /**
     * Latest refresh result; the follow button's listener and OnFollow read and update its follow
     * flag, so onRefresh must have set it before either of them runs.
     */
    private HomePageBean homePageBean;

    /**
     * mViewI receives follow replies; mImpI is rebuilt around it on every successful network check
     * in setVis.
     */
    private HomePgeViewI mViewI;
    private PreHomePageImpI mImpI;

    /**
     * Follow operation sent last, either "follow" or "cancel".
     */
    private String op;

    private Intent intent;

    /**
     * Points at the picture grid of the row bound most recently, since it is reassigned on every
     * bind.
     */
    private MyGridView gv_pic;
    /**
     * Header views, assigned only when the adapter inflates the header in onCreateView.
     */
    private TempRoundImage iv_head;
    private TextView tv_nickName;
    private TextView tv_followNum;
    private TextView tv_fansNum;
    private TextView tv_follow;

    private HomePagePicAdapter homePagePicAdapter;

    /**
     * Width in pixels of one of three picture columns, computed in bindValues and passed to each
     * HomePagePicAdapter.
     */
    private int columnWidth;

    /**
     * Shared formatter for post times, created once in bindValues before the list is built.
     */
    private SimpleDateFormat format;

    /**
     * Parses like replies and is created on the first like tap.
     */
    private Gson gson;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_homepage);
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {
        // On code 1001 the reply's follow flag is copied into the stored page data and the button
        // is restyled: 1 shows "已关注", any other value shows "+关注". The server message is toasted
        // whatever the code.
        mViewI = new HomePgeViewI() {
            @Override
            public void OnFollow(FollowBean data) {
                if (data.getCode() == 1001) {
                    if (data.getData().getFollow() == 1) {
                        homePageBean.getData().getUserinfo().setFollow(1);
                        tv_follow.setText("已关注");
                        tv_follow.setTextColor(getResources().getColor(R.color.bgColor));
                        tv_follow.setBackgroundResource(R.drawable.login_btn);
                    } else {
                        homePageBean.getData().getUserinfo().setFollow(0);
                        tv_follow.setText("+关注");
                        tv_follow.setTextColor(getResources().getColor(R.color.blackTextColor));
                        tv_follow.setBackgroundResource(R.drawable.home_text_bg);
                    }

                }
                showToast(data.getMsg());
            }

            @Override
            public void OnLike(FollowBean data) {
                if (data.getCode() == 1001) {
                    // A successful like reloads the whole page from the first request.
                    homepageImpI.requestRefresh();
                }
                showToast(data.getMsg());
            }

            // Returning null means PreHomePageImpI's NET_DISABLED test never matches for this
            // view, so its requests always go out; the progress and error hooks below do nothing.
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
            public void onError(TempErrorCode errorCode, String error) {

            }

            @Override
            public void toast(String msg) {

            }

            @Override
            public void showConntectError() {

            }
        };
        // Receives page results from homepageImpI; onInit is left empty, so only refresh and
        // load-more results reach the screen.
        homepageViewI = new TempPullableViewI<HomePageBean>() {
            @Override
            public void onInit(HomePageBean data) {

            }

            @Override
            public void onRefresh(HomePageBean data) {
                // Keeps the whole reply so the follow listener and OnFollow work on current data.
                homePageBean = data;
                ImageLoader.getInstance().displayImage(homePageBean.getData().getUserinfo().getAvatar(), iv_head);
                if (homePageBean.getData().getUserinfo().getFollow() == 1) {
                    tv_follow.setText("已关注");
                    tv_follow.setTextColor(getResources().getColor(R.color.bgColor));
                    tv_follow.setBackgroundResource(R.drawable.login_btn);
                } else {
                    tv_follow.setText("+关注");
                    tv_follow.setTextColor(getResources().getColor(R.color.blackTextColor));
                    tv_follow.setBackgroundResource(R.drawable.home_text_bg);
                }
                tv_nickName.setText(homePageBean.getData().getUserinfo().getReal_name());
                tv_followNum.setText(homePageBean.getData().getUserinfo().getAttentionnum());
                tv_fansNum.setText(homePageBean.getData().getUserinfo().getFansnum());
                // Replaces the rows with the first page; later pages are appended in onLoadmore.
                homepageAdapter.updateRefresh(homePageBean.getData().getList());
                // Set again on every refresh. The listener reads homePageBean at click time, so
                // after OnFollow flips the flag the next tap sends the opposite op: flag 1 sends
                // "cancel", then flag 0 sends "follow".
                tv_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (homePageBean.getData().getUserinfo().getFollow() == 1) {
                            op = "cancel";
                            mImpI.follow(WhawkApplication.userInfo.uid, id, op);
                        } else {
                            op = "follow";
                            mImpI.follow(WhawkApplication.userInfo.uid, id, op);
                        }
                    }
                });
            }

            @Override
            public void onLoadmore(HomePageBean data) {
                // Appends the next page's posts below the rows already shown.
                homepageAdapter.updateLoadMore(data.getData().getList());
            }

            @Override
            public void refreshStatus(boolean success) {

            }

            @Override
            public void loadMoreStatus(boolean success) {

            }

            @Override
            public void showPullableProgressDialog() {

            }

            @Override
            public void dismissPullableProgressDialog() {

            }
        };
        // Builds each page request as user(signed-in uid, page owner id, type), with type supplied
        // by the presenter.
        homepageImpI = new TempPullablePresenterImpl<HomePageBean>(homepageViewI) {
            @Override
            public Observable<HomePageBean> createObservable(int type, int rid, int page) {
                return TempRemoteApiFactory.createRemoteApi(API.class).user(WhawkApplication.userInfo.uid, id, type);
            }
        };
    }

    @Override
    protected void bindValues() {
        // Three columns share the screen width minus two gaps. For example, a 1080 px screen with
        // a 12 px gap gives (1080 - 24) / 3 = 352 px per column; integer division drops any
        // remainder.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        //左右边距一样所以，所以获取大小
        int columnSpace = getResources().getDimensionPixelOffset(R.dimen.folder_padding);
        //列宽计算公式
        columnWidth = (screenWidth - columnSpace * (3 - 1)) / 3;
        // Must exist before the adapter binds rows, because bindItemValues formats each post time
        // with it.
        if (format == null) {
            format = new SimpleDateFormat("MM-dd HH:mm");

        }
        // The adapter and header are set up before setVis, since setVis may start a refresh whose
        // result goes into them.
        initRecyclerView();
        setVis();
    }

    /**
     * Back closes the page; tapping the no-network panel re-checks the connection and reloads if
     * it is back.
     */
    @OnClick({R.id.ll_back, R.id.rl_noWifi})
    @Override
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_noWifi:
                setVis();
                break;
        }
    }

    private void initRecyclerView() {
        // Pull-to-refresh asks the presenter for the first page again.
        rv_homepage.setRefreshListener(new TempRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                homepageImpI.requestRefresh();
            }
        });
        // With one span, the staggered manager lays out the posts as a single vertical column.
        rv_homepage.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        homepageAdapter = new TempRVCommonAdapter<HomePageBean.DataBean.ListBean>(this, R.layout.ad_homepage) {
            @Override
            public void bindItemValues(final TempRVHolder holder, final HomePageBean.DataBean.ListBean data) {
                //头像加载
                ImageLoader.getInstance().displayImage(data.getAvatar(), (TempRoundImage) holder.getView(R.id.head));
                holder.setText(R.id.name, data.getReal_name());
                // create_time is treated as seconds and multiplied by 1000 to give milliseconds,
                // so "1500000000" becomes 1500000000000 ms, shown as month-day hour:minute in the
                // device's time zone.
                holder.setText(R.id.time, format.format(StringUtil.toLong(data.getCreate_time()) * 1000l));
                holder.setText(R.id.title, data.getAsk_title());
                holder.setText(R.id.content, data.getAsk_content());
                // The category label is hidden when there is no category name; otherwise it is
                // shown with a "分类:" prefix.
                if (StringUtil.isEmpty(data.getCatename())) {
                    holder.setVisible(R.id.type, false);
                } else {
                    holder.setVisible(R.id.type, true);
                    holder.setText(R.id.type, "分类:" + data.getCatename());
                }
                // like == 1 shows the filled icon with a blue count; any other value shows the
                // outline icon in the normal text colour.
                if (data.getLike() == 1) {
                    holder.setImageResource(R.id.likeImg, R.mipmap.dianzan);
                    holder.setText(R.id.likeNum, data.getLikenum());
                    holder.setTextColorRes(R.id.likeNum, R.color.blueTextColor);
                } else {
                    holder.setImageResource(R.id.likeImg, R.mipmap.dianzan_un);
                    holder.setText(R.id.likeNum, data.getLikenum());
                    holder.setTextColorRes(R.id.likeNum, R.color.textColor);
                }
                holder.setText(R.id.likeNum, data.getLikenum());
                holder.setText(R.id.commentNum, data.getCommentnum());
                // A row without pictures hides its grid; otherwise a fresh adapter is built for
                // this post's pictures at the computed column width.
                gv_pic = (MyGridView) holder.getView(R.id.gv_pic);
                if (data.getSlideshow() == null || data.getSlideshow().size() == 0) {
                    gv_pic.setVisibility(View.GONE);
                } else {
                    gv_pic.setVisibility(View.VISIBLE);
                    homePagePicAdapter = new HomePagePicAdapter(data.getSlideshow(), HomepageActivity.this, columnWidth);
                    gv_pic.setAdapter(homePagePicAdapter);
                }
                // Tagging the like area with this row's data lets the async reply tell whether the
                // holder still shows the same post after recycling.
                holder.getView(R.id.ll_like).setTag(data);
                holder.setOnClickListener(R.id.ll_like, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a signed-in uid, the tap opens the login screen instead of
                        // sending a like.
                        if (StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                            showToast("请登录后点赞");
                            intent = new Intent(HomepageActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            if (gson == null) {
                                gson = new Gson();
                            }
                            OkGo.get("http://app.example/app/index.php?i=1&c=entry&do=ask_like_ajax&m=dg_ask")
                                    .tag(this)
                                    .params("uid", WhawkApplication.userInfo.uid)
                                    .params("askid", data.getId())
                                    .params("liketype", 1)
                                    .params("type", 1)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            FollowBean bean = gson.fromJson(s, FollowBean.class);
                                            // bound is true only while the holder still carries
                                            // this data. If the row has been recycled to another
                                            // post in the meantime, only the data is updated and
                                            // the other post's views stay untouched; the next bind
                                            // then shows the stored like state.
                                            boolean bound = holder.getView(R.id.ll_like).getTag() == data;
                                            // Code 1001 marks the post liked and 1002 marks it
                                            // unliked, each taking the count from the reply; any
                                            // other code changes nothing except the toast.
                                            if (bean.getCode() == 1001) {
                                                data.setLike(1);
                                                data.setLikenum(bean.getData().getLikenum());
                                                if (bound) {
                                                    holder.setImageResource(R.id.likeImg, R.mipmap.dianzan);
                                                    holder.setText(R.id.likeNum, bean.getData().getLikenum());
                                                    holder.setTextColorRes(R.id.likeNum, R.color.blueTextColor);
                                                }
                                            } else if (bean.getCode() == 1002) {
                                                data.setLike(0);
                                                data.setLikenum(bean.getData().getLikenum());
                                                if (bound) {
                                                    holder.setImageResource(R.id.likeImg, R.mipmap.dianzan_un);
                                                    holder.setText(R.id.likeNum, bean.getData().getLikenum());
                                                    holder.setTextColorRes(R.id.likeNum, R.color.textColor);
                                                }
                                            }
                                            showToast(bean.getMsg());
                                        }
                                    });
                        }
                    }
                });
            }
        };
        // The adapter inflates the header here, which is the only place the header fields used by
        // onRefresh and OnFollow get assigned.
        homepageAdapter.addHeader(new TempRVItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View headerView = LayoutInflater.from(HomepageActivity.this).inflate(R.layout.homepage_header, null);
                iv_head = (TempRoundImage) headerView.findViewById(R.id.head);
                tv_nickName = (TextView) headerView.findViewById(R.id.nickName);
                tv_followNum = (TextView) headerView.findViewById(R.id.followNum);
                tv_fansNum = (TextView) headerView.findViewById(R.id.fansNum);
                tv_follow = (TextView) headerView.findViewById(R.id.follow);
                // On the signed-in user's own page the follow button is hidden.
                if (StringUtil.isNotEmpty(id) && id.equals(WhawkApplication.userInfo.uid)){
                    tv_follow.setVisibility(View.GONE);
                }else {
                    tv_follow.setVisibility(View.VISIBLE);
                }
                return headerView;
            }

            @Override
            public void bindItemValues(View itemView) {

            }
        });
        // Tapping a post opens its detail screen, passing the post id converted to int as "askId".
        homepageAdapter.setOnItemClickListener(new OnItemClickListener<HomePageBean.DataBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, HomePageBean.DataBean.ListBean data, int position) {
                intent = new Intent(HomepageActivity.this, ForumDetailsActivity.class);
                intent.putExtra("askId", StringUtil.toInt(data.getId()));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, HomePageBean.DataBean.ListBean listBean, int position) {
                return false;
            }
        });
        // Reaching the end of the list asks the presenter for the next page, which arrives in
        // onLoadmore.
        homepageAdapter.setMore(new TempRVCommonAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                homepageImpI.requestLoadmore();
            }
        });
        rv_homepage.setAdapter(homepageAdapter);
    }

    /**
     * Online, this shows the list, rebuilds the follow presenter and reloads from the first page.
     * Offline, it shows the retry panel and toasts a weak-network message.
     */
    private void setVis() {
        if (TempNetUtils.isNetConnected(this)) {
            rv_homepage.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            mImpI = new PreHomePageImpI(mViewI);
            homepageImpI.requestRefresh();
        } else {
            rv_homepage.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Retries only while the offline panel is up, so returning to the page reloads once the
        // connection is back, while a page that is already shown is not reloaded on every resume.
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }
    }
}
