/*
 * Drives a two-tab home screen, an education list and a forum list, each a pull-to-refresh list of
 * posts under a header with a banner, a four-column category grid and a search box. Each tab has
 * its own paging presenter whose requests go through the API's homeData call; refresh results pass
 * through setTitle, which fills the header and replaces the list, and load-more results are
 * appended. pId records the visible tab and steers the shared handlers for retry, login return and
 * resume. When online, setCache stores the first page of three lists as raw JSON in ACache, and
 * the offline paths in changePosition, the retry button and the sort toggles parse that JSON
 * instead of calling the server. Follow and like taps post straight to the server and patch the
 * row and its bean from the reply.
 */
package com.dramevik.qisheng.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.google.gson.Gson;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempFragment.TempFragment;
import com.lf.tempcore.tempModule.TempMVPCommImpl.TempPullablePresenterImpl;
import com.lf.tempcore.tempModule.previewComponments.activity.ActImagePreview;
import com.lf.tempcore.tempModule.previewComponments.model.ImageInfo;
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
import com.dramevik.qisheng.activity.forum.HomeLifeSearchActivity;
import com.dramevik.qisheng.activity.forum.MoreTypeActivity;
import com.dramevik.qisheng.activity.forum.WeekDirectionActivity;
import com.dramevik.qisheng.activity.forum.issue.IssueActivity;
import com.dramevik.qisheng.activity.login.LoginActivity;
import com.dramevik.qisheng.activity.mine.HomepageActivity;
import com.dramevik.qisheng.activity.mine.mag.MsgNotificationActivity;
import com.dramevik.qisheng.adapter.NetworkImageHolderView;
import com.dramevik.qisheng.adapter.forum.HomePicAdapter;
import com.dramevik.qisheng.adapter.forum.NaviAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.bean.home.HomeBean;
import com.dramevik.qisheng.cache.ACache;
import com.dramevik.qisheng.cache.CacheName;
import com.dramevik.qisheng.constants.API;
import com.dramevik.qisheng.util.HomeRecyclerDecoration;
import com.dramevik.qisheng.util.MyReclerView;
import com.dramevik.qisheng.util.OnAdapterListener;
import com.dramevik.qisheng.util.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;

/**
 * The base class supplies the hooks used here: initViews gives the layout, setListeners builds the
 * presenters and callbacks, and bundleValues builds both lists and shows the first tab, so
 * setListeners has to run before bundleValues.
 */
public class HomeFragment extends TempFragment {

    /**
     * These fields are assigned directly by the generated binder, so they must stay non-private
     * and keep these ids.
     */
    @Bind(R.id.rl_education)
    RelativeLayout rl_education;
    @Bind(R.id.education)
    TextView tv_education;
    @Bind(R.id.educationLine)
    View educationLine;
    @Bind(R.id.rl_forum)
    RelativeLayout rl_forum;
    @Bind(R.id.forum)
    TextView tv_forum;
    @Bind(R.id.forumLine)
    View forumLine;
    @Bind(R.id.ll_msg)
    LinearLayout ll_msg;
    @Bind(R.id.fg_homeEdu)
    TempRefreshRecyclerView fg_homeEdu;
    @Bind(R.id.fg_homeForum)
    TempRefreshRecyclerView fg_homeForum;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;

    /**
     * Header views are looked up when each list's header is created; both headers assign
     * tv_search, so the field holds the one inflated last, while the sort toggles exist only in
     * the education header.
     */
    private TextView tv_search,tv_newPost,tv_cream;
    private MyReclerView rv_eduNavi,rv_forumNavi;
    /**
     * Each holds only the picture adapter of the row bound most recently, since every row bind
     * creates a fresh one and overwrites the field.
     */
    private HomePicAdapter eduPicAdapter;
    private HomePicAdapter forumPicAdapter;
    private TempRVCommonAdapter<HomeBean.DataBean.AskListBean> eduDynamicAdapter;
    private TempRVCommonAdapter<HomeBean.DataBean.AskListBean> forumDynamicAdapter;
    private NaviAdapter eduNaviAdapter;
    private NaviAdapter forumNaviAdapter;
    /**
     * Callback object for the education presenter; the forum presenter receives its own unnamed
     * one from createPullableView.
     */
    private TempPullableViewI<HomeBean> homePullAbleViewI;
    private TempPullablePresenterImpl<HomeBean> eduPullAbleImpI;
    private TempPullablePresenterImpl<HomeBean> forumPullAbleImpI;
    /**
     * Receives results for homeImpI; only follow replies and errors do any work.
     */
    private HomeViewI homeViewI;
    private ConvenientBanner eduBanner,forumBanner;
    private PreHomeImpI homeImpI;
    /**
     * Shared by both list adapters and created once by whichever init method runs first.
     */
    private SimpleDateFormat format;
    /**
     * One Intent field reused by every navigation handler; each handler overwrites it right before
     * starting an activity.
     */
    private Intent intent;

    /**
     * Sent as the type parameter of every list and cache request and passed to the search screen;
     * nothing in this class changes it from 1.
     */
    private int type = 1;
    /**
     * Visible tab, 1 for education and 2 for forum; set only by changePosition and read by the
     * retry button, login return, resume and search.
     */
    private int pId = 1;
    /**
     * Education sort order: empty for the default list and "newest" after the header's newest
     * toggle; the forum presenter does not read it.
     */
    private String sort = "";
    /**
     * The createPullableView parameter of the same name shadows this field inside that method.
     */
    private int pIndex;
    private String keyword;
    private int tagId;
    private int columnWidth;
    /**
     * Set to 1 just before the post editor opens; onResume sees it, refreshes the visible tab once
     * and resets it to 0.
     */
    private int goWhere;
    /**
     * Header data from the latest applied response; setTitle swaps in the response's lists, and
     * the offline header build reads whatever these hold.
     */
    private List<HomeBean.DataBean.TagListBean> eduNaviData;
    private List<HomeBean.DataBean.AbvListBean> eduBannerData;
    private List<HomeBean.DataBean.TagListBean> forumNaviData;
    private List<HomeBean.DataBean.AbvListBean> forumBannerData;
    /**
     * False until setTitle has stored the header data for that tab; while false, changePosition
     * loads the tab and setTitle rebuilds the header, and the retry button clears it to force both
     * again.
     */
    private boolean eduIsFirst;
    private boolean forumIsFirst;
    private LinearLayoutManager eduManager;
    /**
     * Request code for the login screen, also sent to it as the goLogin extra; onActivityResult
     * matches it to refresh the list after a successful login.
     */
    public static int GO_LOGIN = 1001;

    private ACache mCache;
    private Gson gson;
    /**
     * Raw JSON last read from ACache; the keys come from CacheName and the values are written by
     * setCache.
     */
    private String eduCache;
    private String eduNewestCache;
    private String forumCache;
    private LinearLayout ll_forumType;
    /**
     * Mirrors pId and is passed to the post editor so it opens for the visible tab.
     */
    private int titleType;
    /**
     * Action of the latest follow tap: "follow" when the row showed unfollowed, otherwise
     * "cancel".
     */
    private String op;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout parameters on the root of fg_home are not resolved
        // against a container.
        return inflater.inflate(R.layout.fg_home,null);
    }

    /** The list view of one tab: pIndex 1 is the education list, 2 the forum list. */
    private TempPullableViewI<HomeBean> createPullableView(final int pIndex) {
        // Progress, status and init callbacks are left empty; only refresh and load-more results
        // do any work.
        return new TempPullableViewI<HomeBean>() {
            @Override
            public void refreshStatus(boolean state) {

            }

            @Override
            public void loadMoreStatus(boolean state) {

            }

            @Override
            public void showPullableProgressDialog() {

            }

            @Override
            public void dismissPullableProgressDialog() {

            }

            @Override
            public void onInit(HomeBean homeBean) {

            }

            // A refresh result goes through setTitle with this tab's index, which may rebuild the
            // header and then replaces the tab's whole list with the response's asklist.
            @Override
            public void onRefresh(HomeBean data) {
                //刷新解析数据
                setTitle(pIndex,data);

            }

            // A load-more result is appended to the adapter of the tab this object was made for;
            // any pIndex other than 1 selects the forum adapter.
            @Override
            public void onLoadmore(HomeBean data) {
                (pIndex == 1 ? eduDynamicAdapter : forumDynamicAdapter).updateLoadMore(data.getData().getAsklist());

            }
        };
    }

    @Override
    protected void setListeners() {
        // Built before the presenters because the education presenter takes this callback object
        // in its constructor.
        homePullAbleViewI = createPullableView(1);

        // createObservable gets the page to fetch; the uid is read at call time, so a login
        // between requests changes later requests, and the education request sends pid 1 with the
        // current sort.
        eduPullAbleImpI = new TempPullablePresenterImpl<HomeBean>(homePullAbleViewI) {
            @Override
            public Observable<HomeBean> createObservable(int currentPage, int pageSize, int totalCount) {
                return TempRemoteApiFactory.createRemoteApi(API.class).homeData(WhawkApplication.userInfo.uid, type, 1, sort, keyword, tagId,currentPage);
            }


        };
        // The forum presenter sends pid 2 and a fixed "newest" sort, so the header's sort toggles
        // never affect it.
        forumPullAbleImpI = new TempPullablePresenterImpl<HomeBean>(createPullableView(2)) {
            @Override
            public Observable<HomeBean> createObservable(int currentPage, int pageSize, int totalCount) {
                return TempRemoteApiFactory.createRemoteApi(API.class).homeData(WhawkApplication.userInfo.uid, type, 2, "newest", keyword, tagId,currentPage);
            }


        };

        homeViewI = new HomeViewI() {
            @Override
            public void OnHomeData(HomeBean data) {

            }

            @Override
            public void OnFollow(FollowBean data) {
                // Reply code 1001 refreshes the education list only while it is the visible tab;
                // the message is shown for every code.
                if(data.getCode() == 1001){
                    if(pId == 1){
                        eduPullAbleImpI.requestRefresh();
                    }

                }
                showToast(data.getMsg());

            }

            @Override
            public void OnLike(FollowBean data) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void setTitle(String msg) {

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
            public void onError(TempErrorCode errorCode, String errorMsg) {
                // Errors from homeImpI surface only as a toast of the message.
                showToast(errorMsg);

            }
        };

    }

    @Override
    protected void bundleValues() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int columnSpace = getResources().getDimensionPixelOffset(R.dimen.folder_padding);
        // Width of one picture cell for three columns after padding on both sides; for example a
        // 1080 px screen with 30 px padding gives (1080 - 60) / 3 = 340, and integer division
        // drops any remainder.
        columnWidth = (screenWidth - columnSpace * 2) / 3;
        // mCache and gson must exist before changePosition, which may parse cached JSON at once
        // when offline.
        mCache = ACache.get(getActivity());
        if(gson == null){
            gson = new Gson();
        }
        // The header lists start empty so an offline header built before any data arrives has
        // something to iterate.
        eduNaviData = new ArrayList<>();
        forumNaviData = new ArrayList<>();
        eduBannerData = new ArrayList<>();
        forumBannerData = new ArrayList<>();
        // Both lists, adapters and headers are set up before a tab is shown, because setTitle
        // writes into eduDynamicAdapter and the header fields.
        initEduRecyclerView();
        initForumRecyclerView();
        // homeImpI wraps homeViewI, which setListeners must already have built.
        homeImpI = new PreHomeImpI(homeViewI);
        // Opening on the education tab triggers its first load while eduIsFirst is still false: a
        // network refresh when online, cached JSON otherwise.
        changePosition(1);
        // When online, refreshes the stored first pages in the background for later offline use.
        setCache();

    }

    @Override
    @OnClick({R.id.rl_education, R.id.rl_forum, R.id.rl_noWifi, R.id.release,R.id.ll_msg})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_education:
                changePosition(1);
                break;
            case R.id.rl_forum:
                changePosition(2);
                break;
            // Retry panel: acts only on the visible tab, chosen by pId.
            case R.id.rl_noWifi:
                if (pId == 1) {
                    // Still offline: show the cached list if there is one, otherwise keep only the
                    // retry panel; the toast appears in both cases.
                    if (!TempNetUtils.isNetConnected(getActivity())) {
                        eduCache = mCache.getAsString(CacheName.eduCacheName);
                        if (StringUtil.isNotEmpty(eduCache)) {
                            fg_homeEdu.setVisibility(View.VISIBLE);
                            fg_homeForum.setVisibility(View.GONE);
                            rl_noWifi.setVisibility(View.GONE);
                            // Cached JSON goes through setTitle, so the header is rebuilt only if
                            // eduIsFirst is still false.
                            HomeBean data = gson.fromJson(eduCache, HomeBean.class);
                            //刷新解析数据
                            setTitle(1,data);
                        } else {
                            fg_homeEdu.setVisibility(View.GONE);
                            fg_homeForum.setVisibility(View.GONE);
                            rl_noWifi.setVisibility(View.VISIBLE);

                        }
                        showToast("网络状态不佳");

                    } else {
                        // Back online: clearing eduIsFirst makes changePosition fetch again and
                        // lets setTitle rebuild the header, and setCache renews the stored pages.
                        fg_homeEdu.setVisibility(View.VISIBLE);
                        fg_homeForum.setVisibility(View.GONE);
                        rl_noWifi.setVisibility(View.GONE);
                        eduIsFirst = false;
                        changePosition(pId);
                        setCache();
                    }

                } else {
                    // Same retry logic for the forum tab, reading the forum cache key.
                    if (!TempNetUtils.isNetConnected(getActivity())) {
                        forumCache = mCache.getAsString(CacheName.forumCacheName);
                        if (StringUtil.isNotEmpty(forumCache)) {
                            fg_homeEdu.setVisibility(View.GONE);
                            fg_homeForum.setVisibility(View.VISIBLE);
                            rl_noWifi.setVisibility(View.GONE);
                            HomeBean data = gson.fromJson(forumCache, HomeBean.class);
                            //刷新解析数据
                            setTitle(2,data);
                        } else {
                            fg_homeEdu.setVisibility(View.GONE);
                            fg_homeForum.setVisibility(View.GONE);
                            rl_noWifi.setVisibility(View.VISIBLE);

                        }
                        showToast("网络状态不佳");

                    } else {
                        fg_homeEdu.setVisibility(View.GONE);
                        fg_homeForum.setVisibility(View.VISIBLE);
                        rl_noWifi.setVisibility(View.GONE);
                        // Clearing forumIsFirst makes changePosition request a forum refresh
                        // instead of only switching views.
                        forumIsFirst = false;
                        changePosition(pId);
                        setCache();
                    }

                }
                break;
            case R.id.release:
                // Posting needs a logged-in uid; without one the login screen opens for a result
                // so onActivityResult can refresh the list after login.
                if (StringUtil.isEmpty(WhawkApplication.userInfo.uid) || "".equals(WhawkApplication.userInfo.uid)) {
                    showToast("请登录后再发布文章");
                    intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("goLogin", GO_LOGIN);
                    startActivityForResult(intent, GO_LOGIN);
                } else {
                    // goWhere marks the trip to the editor so onResume refreshes the visible tab
                    // on return.
                    goWhere = 1;
                    intent = new Intent(getActivity(), IssueActivity.class);
                    intent.putExtra("titleType", titleType);
                    startActivity(intent);
                }
                break;
            case R.id.ll_msg:
                // Unlike posting, this login is started without a result request, so returning
                // from it does not refresh the list.
                if (StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                    showToast("请登录后查看");
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), MsgNotificationActivity.class);
                    startActivity(intent);
                }
                break;

        }

    }


    private void initEduRecyclerView() {
        // Each pull re-checks the network; offline it stops the spinner with a toast instead of
        // asking the presenter.
        fg_homeEdu.setRefreshListener(new TempRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!TempNetUtils.isNetConnected(getActivity())) {
                    showToast("网络未连接，请联网后重试");
                    fg_homeEdu.setRefreshing(false);
                } else {
                    eduPullAbleImpI.requestRefresh();
                }
            }
        });
        // One vertical column, so rows stack like a plain list.
        fg_homeEdu.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The formatter is shared with the forum list, so whichever init method runs first creates
        // it.
        if (format == null) {
            format = new SimpleDateFormat("MM-dd HH:mm");
        }
        eduDynamicAdapter = new TempRVCommonAdapter<HomeBean.DataBean.AskListBean>(getActivity(), R.layout.ad_dynamic) {
            @Override
            public void bindItemValues(final TempRVHolder holder, final HomeBean.DataBean.AskListBean data) {
                // A null or empty avatar URL falls back to the bundled avatar icon instead of
                // loading an image.
                if (data.getAvatar() != null && !"".equals(data.getAvatar())) {
                    ImageLoader.getInstance().displayImage(data.getAvatar(), (TempRoundImage) holder.getView(R.id.head));
                } else {
                    holder.setImageResource(R.id.head, R.mipmap.avatar_icon);
                }
                holder.setText(R.id.name, data.getReal_name());
                // create_time is in seconds and is multiplied by 1000 for milliseconds; a
                // create_time of 90 becomes 90000 ms, printed as month-day hour:minute in the
                // device's time zone.
                holder.setText(R.id.time, format.format(StringUtil.toLong(data.getCreate_time()) * 1000));
                // The follow button is hidden when the post has no author uid or the author is the
                // current user.
                if (StringUtil.isEmpty(data.getFollowuid())) {
                    holder.setVisible(R.id.follow, false);
                } else {
                    if (data.getFollowuid().equals(WhawkApplication.userInfo.uid)) {
                        holder.setVisible(R.id.follow, false);
                    } else {
                        holder.setVisible(R.id.follow, true);
                    }
                }
                // Follow state 0 draws the unfollowed style and 1 the followed style; any other
                // value changes neither.
                if (data.getFollow() == 0) {
                    holder.setText(R.id.follow, "+关注");
                    holder.setTextColor(R.id.follow, getResources().getColor(R.color.blackTextColor));
                    holder.setBackgroundRes(R.id.follow, R.drawable.home_text_bg);
                } else if (data.getFollow() == 1) {
                    holder.setText(R.id.follow, "已关注");
                    holder.setTextColor(R.id.follow, getResources().getColor(R.color.bgColor));
                    holder.setBackgroundRes(R.id.follow, R.drawable.login_btn);
                }
                holder.setText(R.id.title, data.getAsk_title());
                holder.setText(R.id.content, data.getAsk_content());
                // The category line is hidden when the post has no category name, otherwise shown
                // with a fixed prefix.
                if (StringUtil.isEmpty(data.getCatename())) {
                    holder.setVisible(R.id.type, false);
                } else {
                    holder.setVisible(R.id.type, true);
                    holder.setText(R.id.type, "分类:"+data.getCatename());
                }
                // Like state 0 draws the grey count and empty icon, 1 the blue count and filled
                // icon; other values change neither.
                if (data.getLike() == 0) {
                    holder.setTextColor(R.id.likeNum, getResources().getColor(R.color.textColor));
                    holder.setImageResource(R.id.likeImg, R.mipmap.dianzan_un);
                } else if (data.getLike() == 1) {
                    holder.setTextColor(R.id.likeNum, getResources().getColor(R.color.blueTextColor));
                    holder.setImageResource(R.id.likeImg, R.mipmap.dianzan);
                }
                holder.setText(R.id.likeNum, data.getLikenum());
                holder.setText(R.id.commentNum, data.getCommentnum());
                holder.setOnClickListener(R.id.head, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the avatar opens the author's page only for a non-empty uid
                        // other than "0".
                        if (StringUtil.isNotEmpty(data.getFollowuid()) && !"0".equals(data.getFollowuid())) {
                            intent = new Intent(getActivity(), HomepageActivity.class);
                            intent.putExtra("id", data.getFollowuid());
                            startActivity(intent);
                        }

                    }
                });
                holder.setOnClickListener(R.id.follow, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Following needs a login; the login screen is started for a result so the
                        // list refreshes after a successful login.
                        if (WhawkApplication.userInfo.uid == null || StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                            showToast("请登录后关注");
                            intent = new Intent(getActivity(), LoginActivity.class);
                            intent.putExtra("goLogin", GO_LOGIN);
                            startActivityForResult(intent, GO_LOGIN);
                        } else {
                            // The request toggles the current state: follow when the row shows
                            // unfollowed, cancel otherwise.
                            if (data.getFollow() == 0) {
                                op = "follow";
                            } else {
                                op = "cancel";
                            }

                            if(gson == null){
                                gson = new Gson();
                            }
                            // Posts the current uid, the author uid and op; only onSuccess is
                            // handled, so a failed request changes nothing on screen.
                            OkGo.post("http://api.example/app/index.php?i=1&c=entry&do=ask_follow_ajax&m=dg_ask")
                                    .params("uid",WhawkApplication.userInfo.uid)
                                    .params("followuid",data.getFollowuid())
                                    .params("op",op)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {

                                            // The reply changes the row only on code 1001; the
                                            // bean is updated along with the view so a later
                                            // rebind of this row shows the same state.
                                            FollowBean followBean = gson.fromJson(s,FollowBean.class);
                                            if(followBean.getCode() == 1001){
                                                // A follow value of -1 in the reply means the author
                                                // is now unfollowed; any other value is treated as
                                                // followed.
                                                if(followBean.getData().getFollow() == -1){
                                                    holder.setText(R.id.follow, "+关注");
                                                    holder.setTextColorRes(R.id.follow,R.color.blackTextColor);
                                                    holder.setBackgroundRes(R.id.follow, R.drawable.home_text_bg);
                                                    data.setFollow(0);
                                                }else{
                                                    holder.setText(R.id.follow, "已关注");
                                                    holder.setTextColorRes(R.id.follow,R.color.bgColor);
                                                    holder.setBackgroundRes(R.id.follow, R.drawable.login_btn);
                                                    data.setFollow(1);
                                                }
                                            }
                                            // The server message is shown for every parsed reply,
                                            // whatever its code.
                                            showToast(followBean.getMsg());
                                        }
                                    });
                        }
                    }
                });
                holder.setOnClickListener(R.id.ll_like, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Liking needs a login, handled the same way as following.
                        if (WhawkApplication.userInfo.uid == null || StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                            showToast("请登录后点赞");
                            intent = new Intent(getActivity(), LoginActivity.class);
                            intent.putExtra("goLogin", GO_LOGIN);
                            startActivityForResult(intent, GO_LOGIN);
                        } else {
                            if(gson == null){
                                gson = new Gson();
                            }
                            // Every tap sends liketype 1 and type 1; the reply, not the client,
                            // decides whether the post ends up liked or unliked.
                            OkGo.post("http://api.example/app/index.php?i=1&c=entry&do=ask_like_ajax&m=dg_ask")
                                    .params("uid",WhawkApplication.userInfo.uid)
                                    .params("askid",data.getId())
                                    .params("liketype",1)
                                    .params("type",1)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            FollowBean followBean = gson.fromJson(s,FollowBean.class);
                                            // Code 1001 shows the post as liked and 1002 as
                                            // unliked, each taking the count from the reply; other
                                            // codes only show the message.
                                            if(followBean.getCode() == 1001){
                                                holder.setTextColor(R.id.likeNum, getResources().getColor(R.color.blueTextColor));
                                                holder.setText(R.id.likeNum,followBean.getData().getLikenum());
                                                holder.setImageResource(R.id.likeImg, R.mipmap.dianzan);
                                                data.setLike(1);
                                                data.setLikenum(followBean.getData().getLikenum());
                                            }else if(followBean.getCode() == 1002){
                                                holder.setTextColor(R.id.likeNum, getResources().getColor(R.color.textColor));
                                                holder.setText(R.id.likeNum,followBean.getData().getLikenum());
                                                holder.setImageResource(R.id.likeImg, R.mipmap.dianzan_un);
                                                data.setLike(0);
                                                data.setLikenum(followBean.getData().getLikenum());
                                            }
                                            showToast(followBean.getMsg());
                                        }
                                    });
                        }
                    }
                });
                // The picture grid is hidden when the post has no slideshow or an empty one.
                if (data.getSlideshow() == null || data.getSlideshow().size() == 0) {
                    holder.setVisible(R.id.gv_pic, false);
                } else {
                    holder.setVisible(R.id.gv_pic, true);
                }
                // A new picture adapter is built on every bind, even when the grid is hidden, and
                // columnWidth sizes its cells.
                eduPicAdapter = new HomePicAdapter(data.getSlideshow(), getActivity(), columnWidth);
                holder.setGridViewAdapter(R.id.gv_pic, eduPicAdapter);
                holder.setGridViewOnItemClickListener(R.id.gv_pic, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The preview gets every picture of the post, with index i choosing where
                        // it opens; each entry uses the thumb URL and a fixed 176 by 176 size.
                        List<ImageInfo> dataPri = new ArrayList<ImageInfo>();
                        for (int q = 0; q < data.getSlideshow().size(); q++) {
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.url = data.getSlideshow().get(q).getThumb();
                            imageInfo.width = 176;
                            imageInfo.height = 176;
                            dataPri.add(imageInfo);
                        }
                        intent = new Intent(getActivity(), ActImagePreview.class);
                        intent.putExtra("data", (Serializable) dataPri);
                        intent.putExtra("index", i);
                        intent.putExtra("type", -1);
                        startActivity(intent);
                    }
                });
            }
        };
        // onCreateView keeps the header's views in fields so setTitle can fill the banner and
        // category grid when a response arrives.
        eduDynamicAdapter.addHeader(new TempRVItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View today = getActivity().getLayoutInflater().inflate(R.layout.home_header,null);
                tv_search = (TextView) today.findViewById(R.id.search);
                eduBanner = (ConvenientBanner) today.findViewById(R.id.homeBanner);
                rv_eduNavi = (MyReclerView) today.findViewById(R.id.rv_navi);
                tv_cream = (TextView) today.findViewById(R.id.cream);
                tv_newPost = (TextView) today.findViewById(R.id.newPost);
                // Search opens with the current type and visible tab.
                tv_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        intent = new Intent(getActivity(),HomeLifeSearchActivity.class);
                        intent.putExtra("type",type);
                        intent.putExtra("pId",pId);
                        startActivity(intent);
                    }
                });
                // Selects the default sort and swaps the two toggle styles; online it refetches
                // page 1, offline it shows the cached default-sort list.
                tv_cream.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sort = "";
                        tv_cream.setTextColor(getResources().getColor(R.color.bgColor));
                        tv_cream.setBackgroundResource(R.mipmap.blue_lift);
                        tv_newPost.setTextColor(getResources().getColor(R.color.blueTextColor));
                        tv_newPost.setBackgroundResource(R.mipmap.white_right);
                        if (TempNetUtils.isNetConnected(getActivity())) {
                            eduPullAbleImpI.requestRefresh();

                        } else {
                            eduCache = mCache.getAsString(CacheName.eduCacheName);
                            // Gson returns null for a null string, so with no cache entry the list
                            // stays as it was.
                            HomeBean data = gson.fromJson(eduCache, HomeBean.class);
                            if (data != null) {
                                eduDynamicAdapter.updateRefresh(data.getData().getAsklist());
                            }
                        }
                    }
                });
                tv_newPost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Selects the newest sort; offline it reads the separate newest-sort cache
                        // key written by setCache.
                        sort = "newest";
                        tv_newPost.setTextColor(getResources().getColor(R.color.bgColor));
                        tv_newPost.setBackgroundResource(R.mipmap.blue_right);
                        tv_cream.setTextColor(getResources().getColor(R.color.blueTextColor));
                        tv_cream.setBackgroundResource(R.mipmap.white_lift);
                        if (TempNetUtils.isNetConnected(getActivity())) {
                            eduPullAbleImpI.requestRefresh();
                        } else {
                            eduNewestCache = mCache.getAsString(CacheName.eduNewestCacheName);
                            HomeBean data = gson.fromJson(eduNewestCache, HomeBean.class);
                            if (data != null) {
                                eduDynamicAdapter.updateRefresh(data.getData().getAsklist());
                            }
                        }

                    }
                });
                // Offline, the header is filled here from whatever banner and category data
                // setTitle last stored; online, setTitle fills it when a response arrives.
                if (!TempNetUtils.isNetConnected(getActivity())) {
                    List<String> bannerList = new ArrayList<>();
                    for (HomeBean.DataBean.AbvListBean banner : eduBannerData) {
                        bannerList.add(banner.getThumb());
                    }
                    initAd(eduBanner, bannerList);
                    eduNaviAdapter = new NaviAdapter(eduNaviData, getActivity());
                    // Four columns; vertical scrolling is turned off so the grid does not scroll
                    // by itself inside the outer list.
                    rv_eduNavi.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    rv_eduNavi.addItemDecoration(new HomeRecyclerDecoration(0, 0, 0));
                    rv_eduNavi.setAdapter(eduNaviAdapter);
                    eduNaviAdapter.setOnAdapterListener(new OnAdapterListener() {
                        @Override
                        public void onItemListener(String id, String name) {
                            // The entry named with the fixed "more categories" label opens the
                            // category list; any other entry opens the list for its tag id, and
                            // both send pId 1 for this tab.
                            if ("更多分类".equals(name)) {
                                intent = new Intent(getActivity(), MoreTypeActivity.class);
                                intent.putExtra("type", 1);
                                intent.putExtra("pId", 1);
                                startActivity(intent);
                            } else {
                                intent = new Intent(getActivity(), WeekDirectionActivity.class);
                                intent.putExtra("title", name);
                                intent.putExtra("type", 1);
                                intent.putExtra("pId", 1);
                                intent.putExtra("tagId", id);
                                startActivity(intent);
                            }

                        }
                    });
                }
                return today;
            }

            @Override
            public void bindItemValues(View headerView) {

            }
        });
        // Load-more asks the presenter only when online; offline the list stays at what is shown.
        eduDynamicAdapter.setMore(new TempRVCommonAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (TempNetUtils.isNetConnected(getActivity())) {
                    eduPullAbleImpI.requestLoadmore();
                }
            }
        });
        eduDynamicAdapter.setOnItemClickListener(new OnItemClickListener<HomeBean.DataBean.AskListBean>() {

            @Override
            public void onItemClick(ViewGroup parent, View view, HomeBean.DataBean.AskListBean data, int position) {
                // Opens the post by its id parsed to int, with the education title.
                intent = new Intent(getActivity(), ForumDetailsActivity.class);
                intent.putExtra("title","家庭教育");
                intent.putExtra("askId",StringUtil.toInt(data.getId()));
                startActivity(intent);
            }


            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, HomeBean.DataBean.AskListBean data, int position) {
                return false;
            }
        });

        // Attached last, after header, load-more and click handlers are in place.
        fg_homeEdu.setAdapter(eduDynamicAdapter);
    }

    private void initForumRecyclerView() {

        // The listener is picked once, by the network state at this moment: the offline one
        // re-checks on each pull, the online one always asks the presenter.
        if (!TempNetUtils.isNetConnected(getActivity())) {
            fg_homeForum.setRefreshListener(new TempRefreshRecyclerView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (TempNetUtils.isNetConnected(getActivity())) {
                        forumPullAbleImpI.requestRefresh();
                        return;
                    }
                    showToast("网络未连接，请联网后重试");
                    fg_homeForum.setRefreshing(false);
                }
            });
        } else {
            fg_homeForum.setRefreshListener(new TempRefreshRecyclerView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    forumPullAbleImpI.requestRefresh();
                }
            });
        }
        // Same single-column layout and shared formatter as the education list.
        fg_homeForum.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        if (format == null) {
            format = new SimpleDateFormat("MM-dd HH:mm");
        }
        forumDynamicAdapter = new TempRVCommonAdapter<HomeBean.DataBean.AskListBean>(getActivity(), R.layout.ad_dynamic) {
            @Override
            public void bindItemValues(final TempRVHolder holder, final HomeBean.DataBean.AskListBean data) {
                if (data.getAvatar() != null && !"".equals(data.getAvatar())) {
                    ImageLoader.getInstance().displayImage(data.getAvatar(), (TempRoundImage) holder.getView(R.id.head));
                } else {
                    // Falls back to a different bundled icon than the education list.
                    holder.setImageResource(R.id.head, R.mipmap.icon);
                }
                holder.setText(R.id.name, data.getReal_name());
                holder.setText(R.id.time, format.format(StringUtil.toLong(data.getCreate_time()) * 1000));
                if (StringUtil.isEmpty(data.getFollowuid())) {
                    holder.setVisible(R.id.follow, false);
                } else {
                    if (data.getFollowuid().equals(WhawkApplication.userInfo.uid)) {
                        holder.setVisible(R.id.follow, false);
                    } else {
                        holder.setVisible(R.id.follow, true);
                    }
                }
                if (data.getFollow() == 0) {
                    holder.setText(R.id.follow, "+关注");
                    holder.setTextColor(R.id.follow, getResources().getColor(R.color.blackTextColor));
                    holder.setBackgroundRes(R.id.follow, R.drawable.home_text_bg);
                } else if (data.getFollow() == 1) {
                    holder.setText(R.id.follow, "已关注");
                    holder.setTextColor(R.id.follow, getResources().getColor(R.color.bgColor));
                    holder.setBackgroundRes(R.id.follow, R.drawable.login_btn);
                }
                holder.setText(R.id.title, data.getAsk_title());
                holder.setText(R.id.content, data.getAsk_content());
                if (StringUtil.isEmpty(data.getCatename())) {
                    holder.setVisible(R.id.type, false);
                } else {
                    holder.setVisible(R.id.type, true);
                    holder.setText(R.id.type,  "分类:"+data.getCatename());
                }
                if (data.getLike() == 0) {
                    holder.setTextColor(R.id.likeNum, getResources().getColor(R.color.textColor));
                    holder.setImageResource(R.id.likeImg, R.mipmap.dianzan_un);
                } else if (data.getLike() == 1) {
                    holder.setTextColor(R.id.likeNum, getResources().getColor(R.color.blueTextColor));
                    holder.setImageResource(R.id.likeImg, R.mipmap.dianzan);
                }
                holder.setText(R.id.likeNum, data.getLikenum());
                holder.setText(R.id.commentNum, data.getCommentnum());
                holder.setOnClickListener(R.id.head, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (StringUtil.isNotEmpty(data.getFollowuid()) && !"0".equals(data.getFollowuid())) {
                            intent = new Intent(getActivity(), HomepageActivity.class);
                            intent.putExtra("id", data.getFollowuid());
                            startActivity(intent);
                        }

                    }
                });
                holder.setOnClickListener(R.id.follow, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (WhawkApplication.userInfo.uid == null || StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                            showToast("请登录后关注");
                            intent = new Intent(getActivity(), LoginActivity.class);
                            intent.putExtra("goLogin", GO_LOGIN);
                            startActivityForResult(intent, GO_LOGIN);
                        } else {
                            if (data.getFollow() == 0) {
                                op = "follow";
                            } else {
                                op = "cancel";
                            }

                            if(gson == null){
                                gson = new Gson();
                            }
                            OkGo.post("http://api.example/app/index.php?i=1&c=entry&do=ask_follow_ajax&m=dg_ask")
                                    .params("uid",WhawkApplication.userInfo.uid)
                                    .params("followuid",data.getFollowuid())
                                    .params("op",op)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {

                                            FollowBean followBean = gson.fromJson(s,FollowBean.class);
                                            if(followBean.getCode() == 1001){
                                                if(followBean.getData().getFollow() == -1){
                                                    holder.setText(R.id.follow, "+关注");
                                                    holder.setTextColorRes(R.id.follow,R.color.blackTextColor);
                                                    holder.setBackgroundRes(R.id.follow, R.drawable.home_text_bg);
                                                    data.setFollow(0);
                                                }else{
                                                    holder.setText(R.id.follow, "已关注");
                                                    holder.setTextColorRes(R.id.follow,R.color.bgColor);
                                                    holder.setBackgroundRes(R.id.follow, R.drawable.login_btn);
                                                    data.setFollow(1);
                                                }
                                            }
                                            // After every parsed reply the whole forum list is
                                            // rebound, so each row re-reads its bean.
                                            forumDynamicAdapter.notifyDataSetChanged();
                                            showToast(followBean.getMsg());
                                        }
                                    });
                        }
                    }
                });
                holder.setOnClickListener(R.id.ll_like, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (WhawkApplication.userInfo.uid == null || StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                            showToast("请登录后点赞");
                            intent = new Intent(getActivity(), LoginActivity.class);
                            intent.putExtra("goLogin", GO_LOGIN);
                            startActivityForResult(intent, GO_LOGIN);
                        } else {
                            if(gson == null){
                                gson = new Gson();
                            }
                            OkGo.post("http://api.example/app/index.php?i=1&c=entry&do=ask_like_ajax&m=dg_ask")
                                    .params("uid",WhawkApplication.userInfo.uid)
                                    .params("askid",data.getId())
                                    .params("liketype",1)
                                    .params("type",1)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            FollowBean followBean = gson.fromJson(s,FollowBean.class);
                                            if(followBean.getCode() == 1001){
                                                holder.setTextColor(R.id.likeNum, getResources().getColor(R.color.blueTextColor));
                                                holder.setText(R.id.likeNum,followBean.getData().getLikenum());
                                                holder.setImageResource(R.id.likeImg, R.mipmap.dianzan);
                                                data.setLike(1);
                                                data.setLikenum(followBean.getData().getLikenum());
                                            }else if(followBean.getCode() == 1002){
                                                holder.setTextColor(R.id.likeNum, getResources().getColor(R.color.textColor));
                                                holder.setText(R.id.likeNum,followBean.getData().getLikenum());
                                                holder.setImageResource(R.id.likeImg, R.mipmap.dianzan_un);
                                                data.setLike(0);
                                                data.setLikenum(followBean.getData().getLikenum());
                                            }
                                            showToast(followBean.getMsg());
                                        }
                                    });
                        }
                    }
                });
                if (data.getSlideshow() == null || data.getSlideshow().size() == 0) {
                    holder.setVisible(R.id.gv_pic, false);
                } else {
                    holder.setVisible(R.id.gv_pic, true);
                }
                forumPicAdapter = new HomePicAdapter(data.getSlideshow(), getActivity(), columnWidth);
                holder.setGridViewAdapter(R.id.gv_pic, forumPicAdapter);
                holder.setGridViewOnItemClickListener(R.id.gv_pic, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        List<ImageInfo> dataPri = new ArrayList<ImageInfo>();
                        for (int q = 0; q < data.getSlideshow().size(); q++) {
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.url = data.getSlideshow().get(q).getThumb();
                            imageInfo.width = 176;
                            imageInfo.height = 176;
                            dataPri.add(imageInfo);
                        }
                        intent = new Intent(getActivity(), ActImagePreview.class);
                        intent.putExtra("data", (Serializable) dataPri);
                        intent.putExtra("index", i);
                        intent.putExtra("type", -1);
                        startActivity(intent);
                    }
                });
            }
        };
        // Same header layout as education, but the sort row ll_type is hidden because the forum
        // presenter always sends "newest".
        forumDynamicAdapter.addHeader(new TempRVItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View today = getActivity().getLayoutInflater().inflate(R.layout.home_header,null);
                tv_search = (TextView) today.findViewById(R.id.search);
                forumBanner = (ConvenientBanner) today.findViewById(R.id.homeBanner);
                rv_forumNavi = (MyReclerView) today.findViewById(R.id.rv_navi);
                ll_forumType  = (LinearLayout) today.findViewById(R.id.ll_type);
                ll_forumType.setVisibility(View.GONE);
                tv_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        intent = new Intent(getActivity(),HomeLifeSearchActivity.class);
                        intent.putExtra("type",type);
                        intent.putExtra("pId",pId);
                        startActivity(intent);

                    }
                });
                // The banner URLs are gathered in both states but used only offline; online,
                // setTitle builds the banner from the response.
                List<String> bannerList = new ArrayList<>();
                for (HomeBean.DataBean.AbvListBean banner : forumBannerData) {
                    bannerList.add(banner.getThumb());
                }
                if (!TempNetUtils.isNetConnected(getActivity())) {
                    initAd(forumBanner, bannerList);
                    forumNaviAdapter = new NaviAdapter(forumNaviData, getActivity());
                    rv_forumNavi.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    rv_forumNavi.addItemDecoration(new HomeRecyclerDecoration(0, 0, 0));
                    rv_forumNavi.setAdapter(forumNaviAdapter);
                    forumNaviAdapter.setOnAdapterListener(new OnAdapterListener() {
                        @Override
                        public void onItemListener(String id, String name) {
                            // Same category routing as the education header but with pId 2.
                            if ("更多分类".equals(name)) {
                                intent = new Intent(getActivity(), MoreTypeActivity.class);
                                intent.putExtra("type", 1);
                                intent.putExtra("pId", 2);
                                startActivity(intent);
                            } else {
                                intent = new Intent(getActivity(), WeekDirectionActivity.class);
                                intent.putExtra("title", name);
                                intent.putExtra("type", 1);
                                intent.putExtra("pId",2);
                                intent.putExtra("tagId", id);
                                startActivity(intent);
                            }

                        }
                    });
                }
                return today;
            }

            @Override
            public void bindItemValues(View headerView) {

            }
        });

        // Load-more asks the forum presenter only when online.
        forumDynamicAdapter.setMore(new TempRVCommonAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (TempNetUtils.isNetConnected(getActivity())) {
                    forumPullAbleImpI.requestLoadmore();
                }
            }
        });
        forumDynamicAdapter.setOnItemClickListener(new OnItemClickListener<HomeBean.DataBean.AskListBean>() {

            @Override
            public void onItemClick(ViewGroup parent, View view, HomeBean.DataBean.AskListBean data, int position) {
                // Opens the post by its id parsed to int, with the forum title.
                intent = new Intent(getActivity(), ForumDetailsActivity.class);
                intent.putExtra("askId", StringUtil.toInt(data.getId()));
                intent.putExtra("title","家庭论坛");
                startActivity(intent);
            }


            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, HomeBean.DataBean.AskListBean data, int position) {
                return false;
            }
        });

        fg_homeForum.setAdapter(forumDynamicAdapter);
    }

    /**
     * An empty list returns without touching the banner, so any pages set earlier stay in place.
     */
    private void initAd(ConvenientBanner player, List<String> advList) {
        if (!advList.isEmpty()) {
            // Each URL becomes one page drawn by NetworkImageHolderView; the two indicator images
            // mark unselected and selected pages, centred horizontally, and page taps do nothing.
            player.setPages(
                    new CBViewHolderCreator<NetworkImageHolderView>() {
                        @Override
                        public NetworkImageHolderView createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, advList)
                    .setPageIndicator(new int[]{R.mipmap.dian_un, R.mipmap.dian
                    })
                            //设置指示器的方向
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                        }
                    });
        }
    }


    /**
     * Switches the visible tab and loads it only while its header data has not been stored; later
     * switches just change colours and visibility and keep the list already shown.
     */
    private void changePosition(int postion) {
        // titleType and pId always move together, so the editor, search and shared handlers all
        // see the same tab.
        titleType = postion;
        pId = postion;
        if (postion == 1) {
            tv_education.setTextColor(getResources().getColor(R.color.blueTextColor));
            educationLine.setVisibility(View.VISIBLE);
            tv_forum.setTextColor(getResources().getColor(R.color.blackTextColor));
            forumLine.setVisibility(View.GONE);
            fg_homeEdu.setVisibility(View.VISIBLE);
            fg_homeForum.setVisibility(View.GONE);
            // Offline: render from cached JSON, or with none show the retry panel in place of the
            // list.
            if (!eduIsFirst && !TempNetUtils.isNetConnected(getActivity())) {
                eduCache = mCache.getAsString(CacheName.eduCacheName);
                if (StringUtil.isNotEmpty(eduCache)) {
                    HomeBean data = gson.fromJson(eduCache, HomeBean.class);
                    //刷新解析数据
                    setTitle(1,data);
                } else {
                    fg_homeEdu.setVisibility(View.GONE);
                    rl_noWifi.setVisibility(View.VISIBLE);

                }
            } else if (!eduIsFirst && TempNetUtils.isNetConnected(getActivity())) {
                // Online: refresh through the presenter; the result reaches setTitle through the
                // tab's callback object.
                eduPullAbleImpI.requestRefresh();
            }
        } else {
            tv_forum.setTextColor(getResources().getColor(R.color.blueTextColor));
            forumLine.setVisibility(View.VISIBLE);
            tv_education.setTextColor(getResources().getColor(R.color.blackTextColor));
            educationLine.setVisibility(View.GONE);
            fg_homeEdu.setVisibility(View.GONE);
            fg_homeForum.setVisibility(View.VISIBLE);
            // Same choice for the forum tab, using forumIsFirst and the forum cache.
            if (!forumIsFirst && !TempNetUtils.isNetConnected(getActivity())) {
                forumCache = mCache.getAsString(CacheName.forumCacheName);
                if (StringUtil.isNotEmpty(forumCache)) {
                    HomeBean data = gson.fromJson(forumCache, HomeBean.class);
                    //刷新解析数据
                    setTitle(postion,data);
                } else {
                    fg_homeForum.setVisibility(View.GONE);
                    rl_noWifi.setVisibility(View.VISIBLE);

                }
            } else if (!forumIsFirst && TempNetUtils.isNetConnected(getActivity())) {
                // Online forum refresh; the reply reaches setTitle with index 2.
                forumPullAbleImpI.requestRefresh();
            }
        }
    }

    /**
     * Applies one response to a tab: education stores header data only while eduIsFirst is false
     * and always replaces its list, the forum branch stores header data on every call, and any pId
     * other than 1 or 2 is ignored.
     */
    private void setTitle(int pId,HomeBean data) {
        if (pId == 1) {
            if (!eduIsFirst) {
                // The old lists are cleared, then the fields are pointed at the response's lists.
                eduNaviData.clear();
                eduBannerData.clear();
                eduBannerData = data.getData().getAbvlist();
                eduNaviData = data.getData().getTaglist();
                // Online, banner and grid are rebuilt here; offline, only the data is stored and
                // the header's onCreateView builds them from it.
                if (TempNetUtils.isNetConnected(getActivity())) {
                    List<String> bannerList = new ArrayList<>();
                    for (HomeBean.DataBean.AbvListBean banner : eduBannerData) {
                        bannerList.add(banner.getThumb());
                    }
                    initAd(eduBanner, bannerList);
                    eduNaviAdapter = new NaviAdapter(eduNaviData, getActivity());
                    rv_eduNavi.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    rv_eduNavi.addItemDecoration(new HomeRecyclerDecoration(0, 0, 0));
                    rv_eduNavi.setAdapter(eduNaviAdapter);
                    // Same category routing as the header's offline build: the "more categories"
                    // entry opens the category list, others open their tag's list.
                    eduNaviAdapter.setOnAdapterListener(new OnAdapterListener() {
                        @Override
                        public void onItemListener(String id, String name) {
                            if ("更多分类".equals(name)) {
                                intent = new Intent(getActivity(), MoreTypeActivity.class);
                                intent.putExtra("type", 1);
                                intent.putExtra("pId", 1);
                                startActivity(intent);
                            } else {
                                intent = new Intent(getActivity(), WeekDirectionActivity.class);
                                intent.putExtra("title", name);
                                intent.putExtra("type", 1);
                                intent.putExtra("pId", 1);
                                intent.putExtra("tagId", id);
                                startActivity(intent);
                            }

                        }
                    });
                }
                // Set even offline, so later refreshes leave the header alone until the retry
                // button clears the flag.
                eduIsFirst = true;
            }

            // Refresh replaces rather than appends, so the list shows only this response's
            // asklist.
            eduDynamicAdapter.updateRefresh(data.getData().getAsklist());

        } else if (pId == 2) {
            // No first-time check here: every forum refresh replaces its banner and grid data.
            forumNaviData.clear();
            forumBannerData.clear();
            forumNaviData = data.getData().getTaglist();
            forumBannerData = data.getData().getAbvlist();
            if (TempNetUtils.isNetConnected(getActivity())) {
                List<String> bannerList = new ArrayList<>();
                for (HomeBean.DataBean.AbvListBean banner : forumBannerData) {
                    bannerList.add(banner.getThumb());
                }
                initAd(forumBanner, bannerList);
                forumNaviAdapter = new NaviAdapter(forumNaviData, getActivity());
                rv_forumNavi.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rv_forumNavi.addItemDecoration(new HomeRecyclerDecoration(0, 0, 0));
                rv_forumNavi.setAdapter(forumNaviAdapter);
                forumNaviAdapter.setOnAdapterListener(new OnAdapterListener() {
                    @Override
                    public void onItemListener(String id, String name) {
                        if ("更多分类".equals(name)) {
                            intent = new Intent(getActivity(), MoreTypeActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("pId", 2);
                            startActivity(intent);
                        } else {
                            intent = new Intent(getActivity(), WeekDirectionActivity.class);
                            intent.putExtra("title", name);
                            intent.putExtra("type", 1);
                            intent.putExtra("pId",2);
                            intent.putExtra("tagId", id);
                            startActivity(intent);
                        }

                    }
                });
            }
            // Set for changePosition, which then skips loading when the forum tab is shown again.
            forumIsFirst = true;
            forumDynamicAdapter.updateRefresh(data.getData().getAsklist());
        }
    }

    /**
     * Runs only when online; the three posts fetch page 1 of the default and newest education
     * lists and of the newest forum list, the same pages the offline paths read back.
     */
    private void setCache() {
        if (TempNetUtils.isNetConnected(getActivity())) {
            // OkGo's execute is asynchronous, so the thread only starts the three requests and
            // their replies arrive through the callbacks.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    //获取家庭教育缓存数据
                    OkGo.post("http://api.example/app/index.php?i=1&c=entry&do=ask_programa_ajax&m=dg_ask")
                            .tag(this)
                            .params("type",type)
                            .params("pid",1)
                            .params("sort","")
                            .params("pindex",1)
                            .params("uid",WhawkApplication.userInfo.uid)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    // Each successful reply replaces the stored raw JSON under its
                                    // key; a failed request leaves the previous copy in place.
                                    mCache.remove(CacheName.eduCacheName);
                                    mCache.put(CacheName.eduCacheName, s);
                                }
                            });
                    OkGo.post("http://api.example/app/index.php?i=1&c=entry&do=ask_programa_ajax&m=dg_ask")
                            .tag(this)
                            .params("type",type)
                            .params("pid",1)
                            .params("sort","newest")
                            .params("pindex",1)
                            .params("uid",WhawkApplication.userInfo.uid)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    // Stored under the newest-sort key read by the education
                                    // newest toggle when offline.
                                    mCache.remove(CacheName.eduNewestCacheName);
                                    mCache.put(CacheName.eduNewestCacheName, s);
                                }
                            });
                    //获取家庭论坛数据
                    OkGo.post("http://api.example/app/index.php?i=1&c=entry&do=ask_programa_ajax&m=dg_ask")
                            .tag(this)
                            .params("type",type)
                            .params("pid",2)
                            .params("sort","newest")
                            .params("pindex",1)
                            .params("uid",WhawkApplication.userInfo.uid)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    // Stored under the forum key read by changePosition and the
                                    // retry button when offline.
                                    mCache.remove(CacheName.forumCacheName);
                                    mCache.put(CacheName.forumCacheName, s);
                                }
                            });
                }
            });
            thread.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banners are null until their headers have been created, hence the checks.
        if (eduBanner != null) {
            //开始自动翻页
            if (!eduBanner.isTurning()) {
                // 5000 is the auto-turn interval in milliseconds; the isTurning check avoids
                // restarting a banner that is already turning.
                eduBanner.startTurning(5000);
            }
        }
        if (forumBanner != null) {
            //开始自动翻页
            if (!forumBanner.isTurning()) {
                forumBanner.startTurning(5000);
            }
        }
        // Refreshes the visible tab once after returning from the post editor; the presenter check
        // skips this if setListeners has not built it yet.
        if (goWhere == 1) {
            if (eduPullAbleImpI != null) {
                (pId == 1 ? eduPullAbleImpI : forumPullAbleImpI).requestRefresh();
                goWhere = 0;
            }
        }
    }

    @Override
    public void onPause() {
        // Stops both banners while the fragment is paused; onResume starts them again.
        super.onPause();
        //停止自动翻页
        if (eduBanner != null) {
            if (eduBanner.isTurning()) {
                eduBanner.stopTurning();
            }
        }
        if (forumBanner != null) {
            if (forumBanner.isTurning()) {
                forumBanner.stopTurning();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login refreshes; the presenters read the uid at request time, so the
        // reloaded list is fetched for the logged-in user.
        if (requestCode == GO_LOGIN && resultCode == Activity.RESULT_OK) {
            (pId == 1 ? eduPullAbleImpI : forumPullAbleImpI).requestRefresh();
        }
    }

}
