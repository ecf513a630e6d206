/*
 * Shows a two-tab column screen, with "expert" (pId 3) and "personal" (pId 4) tabs; each tab is a
 * refreshable, paged list whose header holds a search link, a banner and extra lists. bundleValues
 * builds both lists, selects the expert tab through changePosition and, when online, stores the
 * first page of both tabs as raw JSON in a cache. changePosition and the retry panel either fetch
 * through the two pageable presenters when online or parse the cached JSON when offline. Both
 * paths end in setData, which picks the tab to fill from the shared pId field. Presenter results
 * arrive through createPullableView's callbacks, which set pId for a moment so that setData fills
 * the tab that made the request.
 */
package com.dramevik.qisheng.fragment.column;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.google.gson.Gson;
import com.lf.tempcore.tempFragment.TempFragment;
import com.lf.tempcore.tempModule.TempMVPCommImpl.TempPullablePresenterImpl;
import com.lf.tempcore.tempModule.tempMVPCommI.TempPullableViewI;
import com.lf.tempcore.tempModule.tempRemotComm.TempRemoteApiFactory;
import com.lf.tempcore.tempModule.tempUtils.TempNetUtils;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRVCommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRVHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRVItemView;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.activity.column.ColumnExpertDetailActivity;
import com.dramevik.qisheng.activity.column.ColumnListActivity;
import com.dramevik.qisheng.activity.column.ColumnPersonalDetailActivity;
import com.dramevik.qisheng.activity.column.ColumnSearchActivity;
import com.dramevik.qisheng.activity.login.LoginActivity;
import com.dramevik.qisheng.activity.mine.MyColumn.AddColumnActivity;
import com.dramevik.qisheng.activity.mine.mag.MsgNotificationActivity;
import com.dramevik.qisheng.adapter.NetworkImageHolderView;
import com.dramevik.qisheng.adapter.column.ColumnNavAdapter;
import com.dramevik.qisheng.adapter.column.HotColumnAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.column.ColumnBean;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.cache.ACache;
import com.dramevik.qisheng.cache.CacheName;
import com.dramevik.qisheng.constants.API;
import com.dramevik.qisheng.util.HomeRecyclerDecoration;
import com.dramevik.qisheng.util.MyReclerView;
import com.dramevik.qisheng.util.OnAdapterListener;
import com.dramevik.qisheng.util.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;

/**
 * 专栏
 */

public class ColumnFragment extends TempFragment {

    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;

    @Bind(R.id.rl_expert)
    RelativeLayout rl_expert;

    @Bind(R.id.expert)
    TextView tv_expert;

    @Bind(R.id.expertLine)
    View expertLine;

    @Bind(R.id.rl_personal)
    RelativeLayout rl_personal;

    @Bind(R.id.personal)
    TextView tv_personal;

    @Bind(R.id.personalLine)
    View personalLine;

    @Bind(R.id.ll_msg)
    LinearLayout ll_msg;

    @Bind(R.id.release)
    ImageView iv_release;

    @Bind(R.id.fg_expertColumn)
    TempRefreshRecyclerView fg_expertColumn;

    @Bind(R.id.fg_personalColumn)
    TempRefreshRecyclerView fg_personalColumn;

    /**
     * These header widgets are assigned only when each adapter creates its header view in
     * onCreateView, so they stay null until then; onResume and onPause check for that.
     */
    private TextView tv_expertSearch, tv_personalSearch;
    private ConvenientBanner expertBanner, personalBanner;
    private MyReclerView rv_navi, rv_hot, rv_recommend;
    private TextView tv_seeAll, tv_hotSeeAll, tv_recommendSeeAll,tv_personalSeeAll;

    //精英专栏（网络）
    private TempPullablePresenterImpl<ColumnBean> expertImpI;

    //个人专栏（网络）
    private TempPullablePresenterImpl<ColumnBean> personalImpI;

    //默认加载数据项
    private int type = 2;
    /**
     * pId is the selected tab, 3 for expert and 4 for personal. Both presenters read it at request
     * time, and setData reads it to decide which tab's lists to fill. type is sent unchanged with
     * every request and with the list and search screens.
     */
    private int pId = 3;
    /**
     * sort, keyword and tagId are passed as they stand into every presenter request.
     */
    private String sort = "";
    private String keyword;
    private int tagId;

    //精英专栏轮播
    private List<ColumnBean.DataBean.AbvListBean> expertAbvList;
    //精英专栏标签数据List
    private List<ColumnBean.DataBean.TagListBean> expertTagList;
    //精英专栏列表adapter
    private TempRVCommonAdapter<ColumnBean.DataBean.ListBean> expertAdapter;
    //精英专栏标签adapter
    private ColumnNavAdapter navAdapter;

    //个人专栏轮播
    private List<ColumnBean.DataBean.AbvListBean> personalAbvList;
    //个人专栏热门adapter
    private HotColumnAdapter hotColumnAdapter;
    //个人专栏热门List
    private List<ColumnBean.DataBean.HotListBean> personalHotList;
    //个人专栏列表adapter
    private TempRVCommonAdapter<ColumnBean.DataBean.ListBean> personalAdapter;
    //个人专栏推荐List
    private List<ColumnBean.DataBean.HotListBean> personalTuiList;
    //个人专栏推荐adapter
    private HotColumnAdapter recommendColumnAdapter;

    /**
     * A flag is set once that tab's first online refresh has been requested. Only changePosition
     * sets it, and the retry panel clears it. An offline visit leaves it false, so the next visit
     * to the tab tries the network again.
     */
    private boolean isExpertTouch, isPersonalTouch;

    /**
     * A flag turns true after setData has run once for that tab. The banner and the header
     * adapters are built by setData only on that first run, and only when online.
     */
    private boolean isExpertFirst, isPersonalFirst;

    /**
     * This view belongs to the expert presenter; the personal presenter gets its own view from
     * createPullableView(4).
     */
    private TempPullableViewI<ColumnBean> pullAbleViewI;
    /**
     * One Intent field is shared and overwritten by every navigation handler just before
     * startActivity.
     */
    private Intent intent;
    private ACache mCache;
    private Gson gson;
    /**
     * These hold the last cached JSON read for each tab; they are filled only on the offline
     * paths.
     */
    private String expertCache, personalCache;
    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_column, null);
        return view;
    }

    /**
     * Both presenters build the same remote call from the fields as they are when each request
     * starts. They differ only in which view callbacks receive the result, so the request asks for
     * the column named by pId at that moment.
     */
    @Override
    protected void setListeners() {
        //分页加载的监听视图接口
        pullAbleViewI = createPullableView(3);

        //精英专栏（网络）
        expertImpI = new TempPullablePresenterImpl<ColumnBean>(pullAbleViewI) {
            @Override
            public Observable<ColumnBean> createObservable(int queryPage, int querysize, int currentPage) {
                // queryPage is the page number the presenter asks for on refresh or load-more; the
                // uid comes from the app-wide user info.
                return TempRemoteApiFactory.createRemoteApi(API.class).columnData(WhawkApplication.userInfo.uid, type, pId, sort, keyword, tagId, queryPage);
            }
        };
        //个人专栏（网络）
        personalImpI = new TempPullablePresenterImpl<ColumnBean>(createPullableView(4)) {
            @Override
            public Observable<ColumnBean> createObservable(int queryPage, int querysize, int currentPage) {
                return TempRemoteApiFactory.createRemoteApi(API.class).columnData(WhawkApplication.userInfo.uid, type, pId, sort, keyword, tagId, queryPage);
            }
        };
    }

    /**
     * columnId (3 or 4) ties these callbacks to one tab; only the refresh and load-more results
     * are acted on.
     */
    private TempPullableViewI<ColumnBean> createPullableView(final int columnId) {
        return new TempPullableViewI<ColumnBean>() {

            @Override
            public void onInit(ColumnBean data) {

            }

            @Override
            public void onRefresh(ColumnBean data) {
                // setData picks its tab from pId, so pId is set to this presenter's column for the
                // call and then restored. For example, with the expert tab selected (pId 3), a
                // personal refresh saves 3, sets 4, fills the personal lists and then puts 3 back.
                int current = pId;
                pId = columnId;
                setData(data);
                pId = current;
            }

            @Override
            public void onLoadmore(ColumnBean data) {
                // Load-more pages are appended to the main list of the matching tab only; the
                // banner and header lists are not touched.
                if (columnId == 3) {
                    expertAdapter.updateLoadMore(data.getData().getList());
                } else {
                    personalAdapter.updateLoadMore(data.getData().getList());
                }
            }


            @Override
            public void refreshStatus(boolean succeed) {

            }
            @Override
            public void loadMoreStatus(boolean succeed) {

            }

            @Override
            public void showPullableProgressDialog() {
            }

            @Override
            public void dismissPullableProgressDialog() {
            }
        };
    }

    @Override
    protected void bundleValues() {
        // The cache holds the raw first-page JSON that the offline paths parse back into
        // ColumnBean.
        mCache = ACache.get(getActivity());
        if (gson == null) {
            gson = new Gson();
        }
        //精英专栏轮播、标签list
        expertAbvList = new ArrayList<>();
        expertTagList = new ArrayList<>();

        //个人专栏轮播、热门、推荐list
        personalAbvList = new ArrayList<>();
        personalHotList = new ArrayList<>();
        personalTuiList = new ArrayList<>();

        //分别初始化两个列表
        initExpertView();
        // Both lists and their adapters are set up before changePosition, since changePosition may
        // call setData, which writes into expertAdapter.
        initPersonalView();

        //分别初始化两个加载的过程
        changePosition(3);
        // When online, setCache refreshes the stored JSON for both tabs in the background after
        // the first tab has been selected.
        setCache();
    }

    /**
     * The view binder attaches this handler to these ids, and each case below acts on the id of
     * the tapped view.
     */
    @OnClick({R.id.release, R.id.ll_msg, R.id.rl_noWifi, R.id.rl_expert, R.id.rl_personal})
    @Override
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_noWifi:
                // The retry panel acts on whichever tab pId currently names.
                if (pId == 3) {
                    if (TempNetUtils.isNetConnected(getActivity())) {
                        fg_expertColumn.setVisibility(View.VISIBLE);
                        rl_noWifi.setVisibility(View.GONE);
                        // Clearing the flag makes changePosition fetch again instead of only
                        // switching visibility.
                        isExpertTouch = false;
                        changePosition(pId);
                    } else {
                        // Offline, the other tab's list is hidden and the cached JSON is tried. If
                        // the cache is empty, the retry panel stays visible instead.
                        fg_personalColumn.setVisibility(View.GONE);
                        expertCache = mCache.getAsString(CacheName.expertCacheName);
                        if (StringUtil.isNotEmpty(expertCache)) {
                            fg_expertColumn.setVisibility(View.VISIBLE);
                            rl_noWifi.setVisibility(View.GONE);
                            ColumnBean bean = gson.fromJson(expertCache, ColumnBean.class);
                            setData(bean);
                        } else {
                            fg_expertColumn.setVisibility(View.GONE);
                            rl_noWifi.setVisibility(View.VISIBLE);
                        }
                        // The poor-network toast appears whether or not cached data was found.
                        showToast("网络状态不佳");
                    }
                } else {
                    if (TempNetUtils.isNetConnected(getActivity())) {
                        fg_personalColumn.setVisibility(View.VISIBLE);
                        rl_noWifi.setVisibility(View.GONE);
                        isPersonalTouch = false;
                        changePosition(pId);
                    } else {
                        fg_expertColumn.setVisibility(View.GONE);
                        personalCache = mCache.getAsString(CacheName.personalCacheName);
                        if (StringUtil.isNotEmpty(personalCache)) {
                            fg_personalColumn.setVisibility(View.VISIBLE);
                            rl_noWifi.setVisibility(View.GONE);
                            ColumnBean bean = gson.fromJson(personalCache, ColumnBean.class);
                            setData(bean);
                        } else {
                            fg_personalColumn.setVisibility(View.GONE);
                            rl_noWifi.setVisibility(View.VISIBLE);
                        }
                        showToast("网络状态不佳");
                    }
                }
                break;
            case R.id.release://发布项
                // A user without a uid is sent to login first; otherwise the column editor opens.
                if (StringUtil.isEmpty(WhawkApplication.userInfo.uid) || "".equals(WhawkApplication.userInfo.uid)) {
                    showToast("请登录后再发布");
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), AddColumnActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_msg://跳转到消息页面
            	// Messages also require a uid, so a logged-out user is redirected to login.
            	if(StringUtil.isEmpty(WhawkApplication.userInfo.uid)){
                    showToast("请登录后查看");
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    intent = new Intent(getActivity(), MsgNotificationActivity.class);
                    startActivity(intent);
                }


                break;
            case R.id.rl_expert://精英专栏列表
                // Tab taps only switch the tab; changePosition decides whether any loading
                // happens.
                changePosition(3);
                break;
            case R.id.rl_personal://个人专栏列表
                changePosition(4);
                break;
        }
    }

    /**
     * 初始化精英专栏列表
     */
    private void initExpertView() {
        //设置列表刷新的监听
        fg_expertColumn.setRefreshListener(new TempRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reaches the presenter only when online. Otherwise the spinner
                // is stopped at once so it does not keep spinning with no request behind it.
                if (TempNetUtils.isNetConnected(getActivity())) {
                    expertImpI.requestRefresh();
                } else {
                    showToast("网络未连接，请联网后重试");
                    fg_expertColumn.setRefreshing(false);
                }
            }
        });

        //设置列表的方向排版
        fg_expertColumn.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        //设置列表的适配器
        expertAdapter = new TempRVCommonAdapter<ColumnBean.DataBean.ListBean>(getActivity(), R.layout.ad_subscribe) {

            // The presenter's list items fill each expert row.
            @Override
            public void bindItemValues(TempRVHolder holder, ColumnBean.DataBean.ListBean data) {
                ImageLoader.getInstance().displayImage(data.getThumb(), (ImageView) holder.getView(R.id.pic));
                holder.setText(R.id.title, data.getTitle());
                // The price is framed as a yearly amount; for example, a price of 99 shows as
                // ￥99/年.
                holder.setText(R.id.price, "￥" + data.getPrice() + "/年");
                holder.setText(R.id.author, "作者:" + data.getAuthor());
                holder.setText(R.id.content, data.getArticle());
            }
        };
        //添加精英专栏的头部
        expertAdapter.addHeader(new TempRVItemView() {
            // The adapter calls this to build its header, and this is where the expert header
            // widget fields are first assigned.
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = getActivity().getLayoutInflater().inflate(R.layout.expert_column_header, null);
                tv_expertSearch = (TextView) view.findViewById(R.id.search);
                expertBanner = (ConvenientBanner) view.findViewById(R.id.expertBanner);
                rv_navi = (MyReclerView) view.findViewById(R.id.rv_navi);
                tv_seeAll = (TextView) view.findViewById(R.id.seeAll);

                // Search opens with the current type and pId, so it searches within the selected
                // column.
                tv_expertSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent = new Intent(getActivity(), ColumnSearchActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("pId", pId);
                        startActivity(intent);
                    }
                });

                //精英专栏标签rv
                rv_navi.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
                    // Vertical scrolling is turned off so the four-column tag grid lays out fully
                    // inside the outer list's header; for example, 10 tags give three rows of 4, 4
                    // and 2.
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rv_navi.addItemDecoration(new HomeRecyclerDecoration(0, 0, 0));

                // "See all" opens the full list with an empty sort and tag 0.
                tv_seeAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent = new Intent(getActivity(), ColumnListActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("pId", pId);
                        intent.putExtra("title","全部专栏");
                        intent.putExtra("sort", "");
                        intent.putExtra("tagId",0);
                        startActivity(intent);
                    }
                });
                // Offline, the header is filled from the lists as they stand when it is created,
                // such as cached data already loaded. Online, that setup is left to setData's
                // first run.
                if(!TempNetUtils.isNetConnected(getActivity())){
                    //初始化轮播
                    List<String> expertBannerList = new ArrayList<>();
                    for (ColumnBean.DataBean.AbvListBean banner : expertAbvList) {
                        expertBannerList.add(banner.getThumb());
                    }
                    initAd(expertBanner, expertBannerList);

                    //专栏标签初始化功能初始化
                    navAdapter = new ColumnNavAdapter(expertTagList, getActivity());
                    rv_navi.setAdapter(navAdapter);
                    navAdapter.setOnAdapterListener(new OnAdapterListener() {
                        @Override
                        public void onItemListener(String id, String tagName) {
                            intent=new Intent(getActivity(), ColumnListActivity.class);
                            intent.putExtra("type", type);
                            intent.putExtra("pId", pId);
                            intent.putExtra("title", tagName);
                            intent.putExtra("tagId", id);
                            startActivity(intent);
                        }
                    });
                }
                return view;
            }

            @Override
            public void bindItemValues(View headerView) {
            }
        });
        expertAdapter.setOnItemClickListener(new OnItemClickListener<ColumnBean.DataBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ColumnBean.DataBean.ListBean data, int position) {
                intent = new Intent(getActivity(), ColumnExpertDetailActivity.class);
                // Row ids arrive as strings and are turned into ints by StringUtil.toInt before
                // being passed to the detail screen.
                intent.putExtra("id", StringUtil.toInt(data.getId()));
                intent.putExtra("title", data.getTitle());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ColumnBean.DataBean.ListBean listBean, int position) {
                return false;
            }
        });
        // Reaching the end of the list asks the expert presenter for the next page, which comes
        // back through onLoadmore for column 3.
        expertAdapter.setMore(new TempRVCommonAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                expertImpI.requestLoadmore();
            }
        });
        fg_expertColumn.setAdapter(expertAdapter);


    }

    /**
     * 初始化个人专栏列表
     */
    private void initPersonalView() {
        //设置列表刷新的监听
        fg_personalColumn.setRefreshListener(new TempRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This is the same online-only refresh rule as the expert list.
                if (TempNetUtils.isNetConnected(getActivity())) {
                    personalImpI.requestRefresh();
                } else {
                    showToast("网络未连接，请联网后重试");
                    fg_personalColumn.setRefreshing(false);
                }
            }
        });

        //设置列表的方向排版
        fg_personalColumn.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        //设置列表的适配器
        personalAdapter = new TempRVCommonAdapter<ColumnBean.DataBean.ListBean>(getActivity(), R.layout.ad_column_personal) {

            // The presenter's items fill each personal row, including the like state and the like
            // and view counts.
            @Override
            public void bindItemValues(final TempRVHolder holder, final ColumnBean.DataBean.ListBean data) {
                ImageLoader.getInstance().displayImage(data.getThumb(), (ImageView) holder.getView(R.id.pic));
                holder.setText(R.id.title, data.getTitle());
                holder.setText(R.id.content, data.getDescription());

                // A like value of 1 marks the item as liked and shows blue text with the filled
                // icon; any other value shows black text with the outline icon.
                if (data.getLike() == 1) {
                    holder.setTextColorRes(R.id.likeNum, R.color.blueTextColor);
                    holder.setImageResource(R.id.likeImg, R.mipmap.dianzan);
                } else {
                    holder.setTextColorRes(R.id.likeNum, R.color.blackTextColor);
                    holder.setImageResource(R.id.likeImg, R.mipmap.dianzan_un);
                }
                holder.setText(R.id.likeNum, data.getLike_num());
                holder.setText(R.id.seeNum, data.getLook_num());
                // Tapping like needs a uid, sends a like request for this item, and then updates
                // both the item data and the visible row from the reply.
                holder.setOnClickListener(R.id.ll_like, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (gson == null) {
                            gson = new Gson();
                        }
                        if(StringUtil.isEmpty(WhawkApplication.userInfo.uid)){
                            showToast("请登录后点赞");
                            intent=new Intent(getActivity(),LoginActivity.class);
                            startActivity(intent);
                            return;
                        }
                        // The request sends the user's uid, the item id as askid, liketype 1 and
                        // type 2.
                        OkGo.get("http://api.example/app/index.php?i=1&c=entry&do=ask_like_ajax&m=dg_ask")
                                .tag(this)
                                .params("uid", WhawkApplication.userInfo.uid)
                                .params("askid", data.getId())
                                .params("liketype", 1)
                                .params("type", 2)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        // Code 1001 means the item is now liked and 1002 means the
                                        // like was removed. Both write into the data object as
                                        // well, so a rebind of this row shows the same state. Any
                                        // other code leaves the like state alone but still sets
                                        // the count text and shows the server's message.
                                        FollowBean bean = gson.fromJson(s, FollowBean.class);
                                        if (bean.getCode() == 1001) {//点赞
                                            data.setLike(1);
                                            data.setLike_num(bean.getData().getLikenum());
                                            holder.setTextColorRes(R.id.likeNum, R.color.blueTextColor);
                                            holder.setImageResource(R.id.likeImg, R.mipmap.dianzan);
                                        } else if (bean.getCode() == 1002) {//取消点赞
                                            data.setLike(0);
                                            data.setLike_num(bean.getData().getLikenum());
                                            holder.setTextColorRes(R.id.likeNum, R.color.blackTextColor);
                                            holder.setImageResource(R.id.likeImg, R.mipmap.dianzan_un);
                                        }
                                        holder.setText(R.id.likeNum, bean.getData().getLikenum());
                                        showToast(bean.getMsg());
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        // A failed request only shows a toast, so the row keeps
                                        // its previous like state.
                                        showToast("连接失败，请稍后重试。");
                                    }
                                });
                    }
                });
            }
        };
        //添加个人专栏的头部
        personalAdapter.addHeader(new TempRVItemView() {
            // The adapter calls this to build the personal header and assign its widget fields:
            // search, banner, hot and recommended lists, and three "see all" links.
            @Override
            public View onCreateView(ViewGroup parent) {
                View v = getActivity().getLayoutInflater().inflate(R.layout.personal_column_header, null);
                tv_personalSearch = (TextView) v.findViewById(R.id.search);
                personalBanner = (ConvenientBanner) v.findViewById(R.id.personalBanner);

                tv_hotSeeAll = (TextView) v.findViewById(R.id.hotSeeAll);
                rv_hot = (MyReclerView) v.findViewById(R.id.rv_hot);
                tv_recommendSeeAll = (TextView) v.findViewById(R.id.recommendSeeAll);
                rv_recommend = (MyReclerView) v.findViewById(R.id.rv_recommend);
                tv_personalSeeAll = (TextView) v.findViewById(R.id.personalSeeAll);

                // The hot and recommended lists each get their own horizontal layout manager,
                // because one manager cannot serve two RecyclerViews.
                LinearLayoutManager hotManager = new LinearLayoutManager(getActivity());
                hotManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                rv_hot.addItemDecoration(new HomeRecyclerDecoration(0, 0, 30));
                rv_hot.setLayoutManager(hotManager);

                LinearLayoutManager recommendManager = new LinearLayoutManager(getActivity());
                recommendManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                rv_recommend.addItemDecoration(new HomeRecyclerDecoration(0, 0, 30));
                rv_recommend.setLayoutManager(recommendManager);

                tv_personalSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent = new Intent(getActivity(), ColumnSearchActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("pId", pId);
                        startActivity(intent);
                    }
                });

                // The three "see all" links differ only in title and sort: "hot" for hot,
                // "recommend" for recommended, and an empty sort for all categories.
                tv_hotSeeAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent = new Intent(getActivity(), ColumnListActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("pId", pId);
                        intent.putExtra("title","热门专栏");
                        intent.putExtra("tagId",0);
                        intent.putExtra("sort", "hot");
                        startActivity(intent);
                    }
                });

                tv_recommendSeeAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent = new Intent(getActivity(), ColumnListActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("pId", pId);

                        intent.putExtra("title","小编推荐");
                        intent.putExtra("tagId",0);
                        intent.putExtra("sort", "recommend");
                        startActivity(intent);
                    }
                });

                tv_personalSeeAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent = new Intent(getActivity(), ColumnListActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("pId", pId);
                        intent.putExtra("title","全部分类");
                        intent.putExtra("tagId",0);
                        intent.putExtra("sort", "");
                        startActivity(intent);
                    }
                });
                // Offline, the header is filled from the personal lists as they stand when it is
                // created, mirroring the expert header.
                if(!TempNetUtils.isNetConnected(getActivity())){
                    //初始化轮播
                    List<String> expertBannerList = new ArrayList<>();
                    for (ColumnBean.DataBean.AbvListBean banner : personalAbvList) {
                        expertBannerList.add(banner.getThumb());
                    }
                    initAd(personalBanner, expertBannerList);
                    //热门、推荐功能初始化
                    hotColumnAdapter = new HotColumnAdapter(personalHotList, getActivity());
                    rv_hot.setAdapter(hotColumnAdapter);

                    recommendColumnAdapter = new HotColumnAdapter(personalTuiList, getActivity());
                    rv_recommend.setAdapter(recommendColumnAdapter);

                    // Hot and recommended items both open the personal detail screen with the id
                    // turned into an int.
                    hotColumnAdapter.setOnAdapterListener(new OnAdapterListener() {
                        @Override
                        public void onItemListener(String id, String into) {
                            intent = new Intent(getActivity(), ColumnPersonalDetailActivity.class);
                            intent.putExtra("id", StringUtil.toInt(id));
                            startActivity(intent);
                        }
                    });
                    recommendColumnAdapter.setOnAdapterListener(new OnAdapterListener() {
                        @Override
                        public void onItemListener(String id, String into) {
                            intent = new Intent(getActivity(), ColumnPersonalDetailActivity.class);
                            intent.putExtra("id", StringUtil.toInt(id));
                            startActivity(intent);
                        }
                    });
                }
                return v;
            }

            @Override
            public void bindItemValues(View headerView) {
            }
        });
        personalAdapter.setOnItemClickListener(new OnItemClickListener<ColumnBean.DataBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ColumnBean.DataBean.ListBean data, int position) {
                // Personal items open their detail screen with only the id; the expert list also
                // passes the title.
                intent = new Intent(getActivity(), ColumnPersonalDetailActivity.class);
                intent.putExtra("id", StringUtil.toInt(data.getId()));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ColumnBean.DataBean.ListBean listBean, int position) {
                return false;
            }
        });

        //监听分页的事件
        personalAdapter.setMore(new TempRVCommonAdapter.OnLoadMoreListener() {
            // Reaching the end of the list asks the personal presenter for the next page, which
            // comes back through onLoadmore for column 4.
            @Override
            public void onLoadMore() {
                personalImpI.requestLoadmore();
            }
        });
        fg_personalColumn.setAdapter(personalAdapter);
    }

    /**
     * 轮播图初始化
     */
    private void initAd(ConvenientBanner player, List<String> data) {
        // An empty image list leaves the banner untouched. Otherwise the pages are built from the
        // image URLs with a two-image dot indicator, and a tap on a page does nothing.
        if (!data.isEmpty()) {
            player.setPages(
                    new CBViewHolderCreator<NetworkImageHolderView>() {
                        @Override
                        public NetworkImageHolderView createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, data)
                    .setPageIndicator(new int[]{R.mipmap.dian_un, R.mipmap.dian})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {

                        }
                    });
        }
    }


    /**
     * When online, this fetches page 1 of each tab with an empty sort and stores the raw response
     * strings. Those strings are what the offline paths parse later. When offline, it does
     * nothing, so the existing cache is kept.
     */
    private void setCache(){
        if(TempNetUtils.isNetConnected(getActivity())){
            Thread thread=new Thread(new Runnable() {
                @Override
                public void run() {
                    // The column id is fixed to 3 here rather than read from pId, so this entry
                    // always holds expert data.
                    OkGo.post("http://api.example/app/index.php?i=1&c=entry&do=ask_programa_ajax&m=dg_ask")
                            .tag(this)
                            .params("type", type)
                            .params("pid", 3)
                            .params("sort", "")
                            .params("pindex", 1)
                            .params("uid",WhawkApplication.userInfo.uid)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    // The old entry is removed before the new string is stored, so
                                    // each key holds only the latest successful response.
                                    mCache.remove(CacheName.expertCacheName);
                                    mCache.put(CacheName.expertCacheName,s);
                                }
                            });
                    // This second request does the same for the personal tab, with column id 4.
                    OkGo.post("http://api.example/app/index.php?i=1&c=entry&do=ask_programa_ajax&m=dg_ask")
                            .tag(this)
                            .params("type", type)
                            .params("pid", 4)
                            .params("sort", "")
                            .params("pindex", 1)
                            .params("uid",WhawkApplication.userInfo.uid)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    mCache.remove(CacheName.personalCacheName);
                                    mCache.put(CacheName.personalCacheName,s);
                                }
                            });
                }
            });
            thread.start();

        }
    }
    /**
     * 切换position项
     * @param position 哪项要显示或隐藏
     */
    private void changePosition(int position) {
        // pId is set before any presenter call, because the presenters read it when they build the
        // request.
        pId = position;
        if (position == 3) {
            // The selected tab gets blue text and its underline, the other tab turns black, and
            // only the personal tab shows the release button.
            tv_expert.setTextColor(getResources().getColor(R.color.blueTextColor));
            expertLine.setVisibility(View.VISIBLE);
            tv_personal.setTextColor(getResources().getColor(R.color.blackTextColor));
            personalLine.setVisibility(View.GONE);
            fg_expertColumn.setVisibility(View.VISIBLE);
            fg_personalColumn.setVisibility(View.GONE);
            iv_release.setVisibility(View.GONE);

            // On the tab's first online visit, the data is fetched and the flag is set, so later
            // visits only switch visibility.
            if (!isExpertTouch && TempNetUtils.isNetConnected(getActivity())) {
                expertImpI.requestRefresh();
                rl_noWifi.setVisibility(View.GONE);
                isExpertTouch = true;
            }else if(!isExpertTouch && !TempNetUtils.isNetConnected(getActivity())){
                expertCache = mCache.getAsString(CacheName.expertCacheName);
                if(StringUtil.isNotEmpty(expertCache)){
                    rl_noWifi.setVisibility(View.GONE);
                    ColumnBean bean=gson.fromJson(expertCache,ColumnBean.class);
                    setData(bean);
                }else{
                    fg_expertColumn.setVisibility(View.GONE);
                    rl_noWifi.setVisibility(View.VISIBLE);
                }
            }

        } else if (position == 4) {
            tv_personal.setTextColor(getResources().getColor(R.color.blueTextColor));
            personalLine.setVisibility(View.VISIBLE);
            tv_expert.setTextColor(getResources().getColor(R.color.blackTextColor));
            expertLine.setVisibility(View.GONE);
            fg_expertColumn.setVisibility(View.GONE);
            fg_personalColumn.setVisibility(View.VISIBLE);
            iv_release.setVisibility(View.VISIBLE);
            // The personal tab follows the same first-visit and offline rules as the expert tab,
            // using its own flag and cache entry.
            if (!isPersonalTouch && TempNetUtils.isNetConnected(getActivity())) {
                rl_noWifi.setVisibility(View.GONE);
                personalImpI.requestRefresh();
                isPersonalTouch = true;
            }else if(!isPersonalTouch && !TempNetUtils.isNetConnected(getActivity())){
                personalCache = mCache.getAsString(CacheName.personalCacheName);
                if(StringUtil.isNotEmpty(personalCache)){
                    rl_noWifi.setVisibility(View.GONE);
                    ColumnBean bean=gson.fromJson(personalCache,ColumnBean.class);
                    setData(bean);
                }else{
                    fg_personalColumn.setVisibility(View.GONE);
                    rl_noWifi.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * 设置数据
     * @param data 数据
     */
    private void setData(ColumnBean data) {
        // Any pId other than 3 is treated as the personal tab.
        if (pId == 3) {
            // Each list is cleared and refilled in place, because the same list objects were
            // handed to the header adapters and the banner loops.
            expertAbvList.clear();
            expertTagList.clear();
            expertAbvList.addAll(data.getData().getAbvlist());
            expertTagList.addAll(data.getData().getTaglist());
            // The banner and tag grid are built only on the first online setData; later calls only
            // refill the lists and the main rows.
            if(!isExpertFirst && TempNetUtils.isNetConnected(getActivity())){
                //初始化轮播
                List<String> expertBannerList = new ArrayList<>();
                for (ColumnBean.DataBean.AbvListBean banner : expertAbvList) {
                    expertBannerList.add(banner.getThumb());
                }
                initAd(expertBanner, expertBannerList);

                //专栏标签初始化功能初始化
                navAdapter = new ColumnNavAdapter(expertTagList, getActivity());
                rv_navi.setAdapter(navAdapter);
                navAdapter.setOnAdapterListener(new OnAdapterListener() {
                    @Override
                    public void onItemListener(String id, String tagName) {
                        intent=new Intent(getActivity(), ColumnListActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("pId", pId);
                        intent.putExtra("title", tagName);
                        intent.putExtra("tagId", id);
                        startActivity(intent);
                    }
                });
            }
            // updateRefresh swaps in this page as the list's first page, and load-more appends to
            // it later.
            expertAdapter.updateRefresh(data.getData().getList());
            // This flag is set even when the data came from the cache offline.
            isExpertFirst=true;
        } else {
            personalAbvList.clear();
            personalHotList.clear();
            personalTuiList.clear();
            personalAbvList.addAll(data.getData().getAbvlist());
            personalHotList.addAll(data.getData().getHotlist());
            personalTuiList.addAll(data.getData().getTuilist());
            // The personal banner and the hot and recommended adapters follow the same build-once
            // rule as the expert header.
            if(!isPersonalFirst && TempNetUtils.isNetConnected(getActivity())) {
                //初始化轮播
                List<String> expertBannerList = new ArrayList<>();
                for (ColumnBean.DataBean.AbvListBean banner : personalAbvList) {
                    expertBannerList.add(banner.getThumb());
                }
                initAd(personalBanner, expertBannerList);
                //热门、推荐功能初始化
                hotColumnAdapter = new HotColumnAdapter(personalHotList, getActivity());
                rv_hot.setAdapter(hotColumnAdapter);

                recommendColumnAdapter = new HotColumnAdapter(personalTuiList, getActivity());
                rv_recommend.setAdapter(recommendColumnAdapter);

                hotColumnAdapter.setOnAdapterListener(new OnAdapterListener() {
                    @Override
                    public void onItemListener(String id, String into) {
                        intent = new Intent(getActivity(), ColumnPersonalDetailActivity.class);
                        intent.putExtra("id", StringUtil.toInt(id));
                        startActivity(intent);
                    }
                });
                recommendColumnAdapter.setOnAdapterListener(new OnAdapterListener() {
                    @Override
                    public void onItemListener(String id, String into) {
                        intent = new Intent(getActivity(), ColumnPersonalDetailActivity.class);
                        intent.putExtra("id", StringUtil.toInt(id));
                        startActivity(intent);
                    }
                });
            }
            personalAdapter.updateRefresh(data.getData().getList());
            isPersonalFirst=true;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // The banners exist only after their headers are created. When present, each resumes
        // automatic paging every 5000 ms unless it is already turning.
        if (expertBanner != null) {
            if (!expertBanner.isTurning()) {
                expertBanner.startTurning(5000);
            }
        }
        if (personalBanner != null) {
            if (!personalBanner.isTurning()) {
                personalBanner.startTurning(5000);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Each banner that is turning stops while the fragment is paused, and onResume starts it
        // again.
        if (expertBanner != null) {
            if (expertBanner.isTurning()) {
                expertBanner.stopTurning();
            }
        }
        if (personalBanner != null) {
            if (personalBanner.isTurning()) {
                personalBanner.stopTurning();
            }
        }
    }

}
