/*
 * Shows parenting content as one pull-to-refresh list: a header with a search entry, an image
 * carousel, a four-column category grid and a horizontal row of newest articles, followed by a
 * paged list of hot items. A paged presenter fetches the data. Each refresh result goes through
 * setData, which refills shared lists and then either builds the header sections or only notifies
 * their adapters, while load-more results are appended to the hot list. Without a network the
 * screen falls back to a response string that setCache stored on an earlier online visit, or shows
 * a no-network panel whose tap retries. setListeners must run before bundleValues, because
 * bundleValues starts a refresh through the presenter that setListeners creates.
 */
package com.dramevik.qisheng.fragment.parenting;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.dramevik.qisheng.activity.login.LoginActivity;
import com.dramevik.qisheng.activity.mine.mag.MsgNotificationActivity;
import com.dramevik.qisheng.activity.parenting.ParentingDetailActivity;
import com.dramevik.qisheng.activity.parenting.ParentingListActivity;
import com.dramevik.qisheng.activity.parenting.ParentingSearchActivity;
import com.dramevik.qisheng.adapter.NetworkImageHolderView;
import com.dramevik.qisheng.adapter.parenting.ParentingNavAdapter;
import com.dramevik.qisheng.adapter.parenting.ParentingNewestAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.parenting.ParentingBean;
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
 * 育儿
 */
public class ParentingFragment extends TempFragment {

    /**
     * Both views are assigned by the generated binder; rl_noWifi replaces the list when there is
     * neither a network nor cached data.
     */
    @Bind(R.id.fg_parenting)
    TempRefreshRecyclerView fg_parenting;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;

    private Intent intent;
    /**
     * False until an online refresh has built the header sections; setData checks it to choose
     * between building those sections and only notifying them, and a retry tap resets it.
     */
    private boolean isFirst;
    private TempPullableViewI<ParentingBean> mViewI;
    private TempPullablePresenterImpl<ParentingBean> mImpI;
    private ConvenientBanner banner;//轮播
    private MyReclerView rv_navi;//导航
    private ParentingNavAdapter navAdapter;//导航适配器
    /**
     * The three lists are created once in bundleValues and then cleared and refilled in place by
     * setData, so the same objects handed to the header adapters and read by the offline header
     * path stay current.
     */
    private List<ParentingBean.DataBean.AbvListBean> abvList;
    private List<ParentingBean.DataBean.TagListBean> tagList;
    private List<ParentingBean.DataBean.NewListBean> newList;
    private MyReclerView rv_newest;//最新好文
    private ParentingNewestAdapter newestAdapter;//最新好文适配器
    private TextView tv_newestSeeAll;
    private TextView tv_search;
    private TextView tv_hotSeeAll;
    private TempRVCommonAdapter<ParentingBean.DataBean.HotListBean> hotAdapter;//热门推荐适配器
    private ACache mCache;
    /**
     * Raw response string read from the cache only when offline, then parsed with gson into a
     * ParentingBean.
     */
    private String parentingCache;
    private Gson gson;

    /**
     * These fields feed createObservable; nothing here changes them, so every request asks for
     * type 3, parent 0, an empty sort, a null keyword and tagId 0.
     */
    private int tagId;//分类id
    private int type = 3;//育儿用3
    private int pId = 0;//父id
    private String sort = "";
    private String keyword;
    private int pIndex;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_parenting, null);
        return view;
    }

    @Override
    protected void setListeners() {
        // Only refresh and load-more results are acted on; the init, status and progress callbacks
        // do nothing.
        mViewI = new TempPullableViewI<ParentingBean>() {
            @Override
            public void onInit(ParentingBean data) {
            }

            @Override
            public void onRefresh(ParentingBean data) {
                setData(data);
            }

            @Override
            public void onLoadmore(ParentingBean data) {
                // A load-more page adds only hot items; the header sections keep what the last
                // refresh gave them.
                hotAdapter.updateLoadMore(data.getData().getHotlist());
            }

            @Override
            public void refreshStatus(boolean status) {
            }

            @Override
            public void loadMoreStatus(boolean status) {
            }

            @Override
            public void showPullableProgressDialog() {
            }

            @Override
            public void dismissPullableProgressDialog() {
            }
        };
        mImpI = new TempPullablePresenterImpl<ParentingBean>(mViewI) {

            @Override
            public Observable<ParentingBean> createObservable(int queryPage, int querysize, int currentPage) {
                // The request is built from the fields at call time, so the uid read here reflects
                // any login since the last request. Only queryPage is forwarded as the page
                // number; querysize and currentPage are ignored.
                return TempRemoteApiFactory.createRemoteApi(API.class).parentingData(WhawkApplication.userInfo.uid, ParentingFragment.this.type,
                        pId, sort, keyword, tagId, queryPage);
            }
        };
    }

    @Override
    protected void bundleValues() {
        //保存
        mCache = ACache.get(getActivity());
        if (gson == null) {
            gson = new Gson();
        }
        abvList = new ArrayList<>();
        tagList = new ArrayList<>();
        newList = new ArrayList<>();
        // Must run before the offline setData below, because it creates hotAdapter, which setData
        // writes to. It also starts the first refresh, whose online result arrives later through
        // mViewI.onRefresh.
        initRecyclerView();
        //有网络执行，无网络走缓存
        if (TempNetUtils.isNetConnected(getActivity())) {
            fg_parenting.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
        } else {
            parentingCache = mCache.getAsString(CacheName.parentingCacheName);
            if (StringUtil.isNotEmpty(parentingCache)) {
                fg_parenting.setVisibility(View.VISIBLE);
                rl_noWifi.setVisibility(View.GONE);
                ParentingBean bean = gson.fromJson(parentingCache, ParentingBean.class);
                // At this point isFirst is false but the device is offline, so setData takes its
                // else branch: navAdapter is still null, only the hot list is updated, and the
                // header fills itself from the refilled lists when its view is created.
                setData(bean);
            } else {
                fg_parenting.setVisibility(View.GONE);
                rl_noWifi.setVisibility(View.VISIBLE);
            }

        }
        //修改缓存原理：是在请求成功后，再次发起请求并修改缓存，这样，下一次进入就可以使用新缓存了
        setCache();
    }

    @OnClick({R.id.rl_noWifi, R.id.ll_msg})
    @Override
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_noWifi:
                if (TempNetUtils.isNetConnected(getActivity())) {
                    // Cleared so that the refresh result rebuilds the carousel, grid and newest
                    // row instead of only notifying them.
                    isFirst = false;
                    fg_parenting.setVisibility(View.VISIBLE);
                    rl_noWifi.setVisibility(View.GONE);
                    mImpI.requestRefresh();
                } else {
                    parentingCache = mCache.getAsString(CacheName.parentingCacheName);
                    if (StringUtil.isNotEmpty(parentingCache)) {
                        fg_parenting.setVisibility(View.VISIBLE);
                        rl_noWifi.setVisibility(View.GONE);
                        ParentingBean bean = gson.fromJson(parentingCache, ParentingBean.class);
                        setData(bean);
                    } else {
                        fg_parenting.setVisibility(View.GONE);
                        rl_noWifi.setVisibility(View.VISIBLE);
                    }
                    // Shown offline whether or not cached data could be displayed.
                    showToast("网络状态不佳");
                }
                break;
            case R.id.ll_msg:
                // An empty uid counts as not logged in, so the message screen is replaced by the
                // login screen.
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

    private void initRecyclerView() {
        mImpI.requestRefresh();
        fg_parenting.setRefreshListener(new TempRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mImpI.requestRefresh();
            }
        });
        // This constructor takes the span count first and the orientation second; both arguments
        // are 1, which gives one vertical column.
        fg_parenting.setLayoutManager(new StaggeredGridLayoutManager(StaggeredGridLayoutManager.VERTICAL, 1));
        //适配器
        hotAdapter = new TempRVCommonAdapter<ParentingBean.DataBean.HotListBean>(getActivity(), R.layout.ad_parenting) {

            @Override
            public void bindItemValues(TempRVHolder holder, ParentingBean.DataBean.HotListBean bean) {
                ImageLoader.getInstance().displayImage(bean.getThumb(), (ImageView) holder.getView(R.id.pic));//大图
                holder.setText(R.id.title, bean.getTitle());
                holder.setText(R.id.price, "￥" + bean.getPrice());
                // Type 1 shows the marker and type 2 hides it; any other value leaves it as the
                // reused holder last set it.
                if (StringUtil.toInt(bean.getType()) == 1) {
                    holder.setVisible(R.id.up, true);
                } else if (StringUtil.toInt(bean.getType()) == 2) {
                    holder.setVisible(R.id.up, false);
                }
                //切割线
                TextView tv_oldPrice = (TextView) holder.getView(R.id.oldPrice);
                // The text is set even when the original price is null or empty; the check below
                // hides the view in that case, so nothing is shown.
                tv_oldPrice.setText("￥" + bean.getOriginalprice());
                tv_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                if (bean.getOriginalprice() == null || "".equals(bean.getOriginalprice())) {
                    holder.setVisible(R.id.oldPrice, false);
                } else {
                    holder.setVisible(R.id.oldPrice, true);
                }
            }
        };
        //添加头部
        hotAdapter.addHeader(new TempRVItemView() {
            @Override
            public void bindItemValues(View headerView) {

            }

            @Override
            public View onCreateView(ViewGroup parent) {
                // Stores the header's views in fields that setData, onResume and onPause use
                // later; until this runs, banner, rv_navi and rv_newest are null. The header's
                // bindItemValues is empty, so its content comes only from here and from setData.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.parenting_header, null);
                tv_search = (TextView) view.findViewById(R.id.search);
                banner = (ConvenientBanner) view.findViewById(R.id.banner);
                rv_navi = (MyReclerView) view.findViewById(R.id.rv_navi);
                tv_newestSeeAll = (TextView) view.findViewById(R.id.newestSeeAll);
                rv_newest = (MyReclerView) view.findViewById(R.id.rv_newest);
                tv_hotSeeAll = (TextView) view.findViewById(R.id.hotSeeAll);
                //监听
                tv_search.setOnClickListener(listener);
                tv_newestSeeAll.setOnClickListener(listener);
                tv_hotSeeAll.setOnClickListener(listener);
                //导航
                rv_navi.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rv_navi.addItemDecoration(new HomeRecyclerDecoration(0, 0, 0));
                //最新好文
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_newest.setLayoutManager(linearLayoutManager);
                //无网络时用缓存数据设置适配器
                if (!TempNetUtils.isNetConnected(getActivity())){
                    List<String> bannerList = new ArrayList<>();
                    // The loop variable shadows the banner field only inside the loop; the initAd
                    // call after it passes the carousel field.
                    for (ParentingBean.DataBean.AbvListBean banner : abvList) {
                        bannerList.add(banner.getThumb());
                    }
                    initAd(banner, bannerList);
                    if (navAdapter == null) {
                        navAdapter = new ParentingNavAdapter(tagList, getActivity());
                    }
                    rv_navi.setAdapter(navAdapter);
                    //导航点击
                    navAdapter.setOnAdapterListener(new OnAdapterListener() {
                        @Override
                        public void onItemListener(String id, String into) {
                            intent = new Intent(getActivity(), ParentingListActivity.class);
                            intent.putExtra("tagId", id);
                            intent.putExtra("title", into);
                            intent.putExtra("type", type);
                            intent.putExtra("pId", pId);
                            startActivity(intent);
                        }
                    });
                    if (newestAdapter == null) {
                        newestAdapter = new ParentingNewestAdapter(newList, getActivity());
                    }
                    rv_newest.setAdapter(newestAdapter);
                    //最新好文点击
                    newestAdapter.setOnAdapterListener(new OnAdapterListener() {
                        @Override
                        public void onItemListener(String id, String into) {
                            intent = new Intent(getActivity(), ParentingDetailActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                        }
                    });
                }

                return view;
            }
        });
        //加载更多
        hotAdapter.setMore(new TempRVCommonAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks the presenter for the next page; the result is appended to the hot list by
                // mViewI.onLoadmore.
                mImpI.requestLoadmore();
            }
        });
        //热门推荐点击
        hotAdapter.setOnItemClickListener(new OnItemClickListener<ParentingBean.DataBean.HotListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ParentingBean.DataBean.HotListBean hotListBean, int position) {
                //跳转到育儿文详情
                intent = new Intent(getActivity(), ParentingDetailActivity.class);
                // The detail screen receives the hot item's id under the same "id" key that the
                // newest row uses.
                intent.putExtra("id", hotListBean.getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ParentingBean.DataBean.HotListBean hotListBean, int position) {
                return false;
            }
        });
        //设置适配器
        fg_parenting.setAdapter(hotAdapter);
    }

    //赋值
    private void setData(ParentingBean data) {
        // Each of the three lists in the response must be non-null, because addAll throws a
        // NullPointerException on null.
        abvList.clear();
        tagList.clear();
        newList.clear();
        abvList.addAll(data.getData().getAbvlist());
        tagList.addAll(data.getData().getTaglist());
        newList.addAll(data.getData().getNewlist());
        // Header sections are built only on the first online result; after that, isFirst limits
        // refreshes to the hot list and the header's adapters are told that their lists changed.
        // Offline, the else branch runs and the header reads the filled lists itself.
        if (!isFirst && TempNetUtils.isNetConnected(getActivity())) {
            // The thumbnail URLs become carousel pages in the order of the response; for example,
            // three banner entries give three pages.
            List<String> bannerList = new ArrayList<>();
            for (ParentingBean.DataBean.AbvListBean banner : abvList) {
                bannerList.add(banner.getThumb());
            }
            initAd(banner, bannerList);
            if (navAdapter == null) {
                navAdapter = new ParentingNavAdapter(tagList, getActivity());
            }
            // The online branch relies on rv_navi, rv_newest and banner having been assigned by
            // the header's onCreateView.
            rv_navi.setAdapter(navAdapter);
            navAdapter.setOnAdapterListener(new OnAdapterListener() {
                @Override
                public void onItemListener(String id, String into) {
                    intent = new Intent(getActivity(), ParentingListActivity.class);
                    intent.putExtra("tagId", id);
                    intent.putExtra("title", into);
                    intent.putExtra("type", type);
                    intent.putExtra("pId", pId);
                    startActivity(intent);
                }
            });
            if (newestAdapter == null) {
                newestAdapter = new ParentingNewestAdapter(newList, getActivity());
            }
            rv_newest.setAdapter(newestAdapter);
            newestAdapter.setOnAdapterListener(new OnAdapterListener() {
                @Override
                public void onItemListener(String id, String into) {
                    intent = new Intent(getActivity(), ParentingDetailActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            });
            // The first page of hot items replaces whatever the hot list held, and isFirst then
            // sends later refreshes to the else branch.
            hotAdapter.updateRefresh(data.getData().getHotlist());
            isFirst = true;
        } else {
            // Both adapters are created together in each place that builds them, so checking one
            // covers both; it is null only while the header sections are unbuilt, as on an offline
            // start.
            if (navAdapter != null) {
                navAdapter.notifyDataSetChanged();
                newestAdapter.notifyDataSetChanged();
            }
            hotAdapter.updateRefresh(data.getData().getHotlist());
        }

    }

    /**
     * 轮播启动
     */
    private void initAd(ConvenientBanner player, List<String> data) {
        // With an empty list no pages are set, so the carousel keeps whatever pages it already
        // had.
        if (!data.isEmpty()) {
            player.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }
            }, data).setPageIndicator(new int[]{R.mipmap.dian_un, R.mipmap.dian})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                        }
                    });
        }
    }

    //设置缓存
    private void setCache() {
        // Only online: it requests page 1 with the same type, parent and empty sort as the
        // presenter. On success the response body replaces the cached string, which bundleValues
        // and the retry tap later parse as a ParentingBean; if the request fails, the old cache
        // stays.
        if (TempNetUtils.isNetConnected(getActivity())) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    OkGo.post("http://api.app.example/app/index.php?i=1&c=entry&do=ask_programa_ajax&m=dg_ask").tag(this)
                            .params("type", type)
                            .params("pid", pId)
                            .params("sort", "")
                            .params("pindex", 1)
                            .params("uid", WhawkApplication.userInfo.uid)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    //先移除，再添加
                                    mCache.remove(CacheName.parentingCacheName);
                                    mCache.put(CacheName.parentingCacheName, s);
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
        // The carousel exists only after the header view is created; once it does, it advances
        // every 5000 milliseconds while the fragment is resumed.
        if (banner != null) {
            //开始自动翻页
            if (!banner.isTurning()) {
                banner.startTurning(5000);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping on pause keeps the carousel from turning pages while hidden; onResume starts it
        // again only if it is not already turning.
        if (banner != null) {
            //停止自动翻页
            if (banner.isTurning()) {
                banner.stopTurning();
            }
        }
    }

    //点击
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.search:
                    // Every handler overwrites the shared intent field before starting the next
                    // screen.
                    intent = new Intent(getActivity(), ParentingSearchActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("pId", pId);
                    intent.putExtra("title", "全部分类");
                    startActivity(intent);
                    break;
                case R.id.newestSeeAll:
                    intent = new Intent(getActivity(), ParentingListActivity.class);
                    intent.putExtra("title", "全部最新");
                    intent.putExtra("type", type);
                    intent.putExtra("pId", pId);
                    // The two "see all" entries open the same list screen and differ only in title
                    // and in the sort value, "newest" or "hot".
                    intent.putExtra("sort", "newest");
                    startActivity(intent);
                    break;
                case R.id.hotSeeAll:
                    intent = new Intent(getActivity(), ParentingListActivity.class);
                    intent.putExtra("title", "全部热门");
                    intent.putExtra("type", type);
                    intent.putExtra("pId", pId);
                    intent.putExtra("sort", "hot");
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

}
