/*
 * Shows a paged list of column entries for the type, parent id, tag and sort passed in the intent,
 * with a separate layout for the series-course branch and the personal branch. A pullable
 * presenter builds the columnList request for each page, and its view callbacks feed the results
 * into the adapter and switch between the list and the empty-data view. Before any request, a
 * connectivity check picks either the list or the no-network panel; tapping that panel, or
 * resuming while it is showing, runs the check again. In the personal layout, the like button
 * sends its own HTTP request and updates the row in place.
 */
package com.dramevik.qisheng.activity.column;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempModule.TempMVPCommImpl.TempPullablePresenterImpl;
import com.lf.tempcore.tempModule.tempMVPCommI.TempPullableViewI;
import com.lf.tempcore.tempModule.tempRemotComm.TempRemoteApiFactory;
import com.lf.tempcore.tempModule.tempUtils.TempNetUtils;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRVCommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRVHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.activity.login.LoginActivity;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.column.ColumnBean;
import com.dramevik.qisheng.bean.column.ColumnListBean;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.constants.API;
import com.dramevik.qisheng.constants.ApplyActivityContainer;
import com.dramevik.qisheng.util.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedList;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;

public class ColumnListActivity extends TempActivity {
    @Bind(R.id.title)
    TextView tv_title;//标题
    @Bind(R.id.recyclerView)
    TempRefreshRecyclerView recyclerView;//RecyclerView
    @Bind(R.id.ll_noData)
    LinearLayout ll_noData;//无数据显示
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;//无网络显示

    /**
     * The view callbacks receive the presenter's results; mImpI must exist before setVis runs,
     * because setVis calls requestRefresh on it.
     */
    private TempPullableViewI<ColumnListBean> mViewI; //界面交互数据I
    private TempPullablePresenterImpl<ColumnListBean> mImpI;//presenterI
    private TempRVCommonAdapter<ColumnListBean.DataBean.ExpertListBean> adapter;//适配器
    /**
     * type, pId, tagId, sort and keyword are all sent with every columnList request; pId also
     * selects the row layout and the detail screen to open.
     */
    private int type;//类型
    private int pId;//父id
    private int tagId;//标签id
    private String keyword;//关键字
    private String sort;//排序规则
    private String title;//标题
    /**
     * One shared field reused for every navigation, so each branch overwrites whatever Intent the
     * last click left.
     */
    private Intent intent;//跳转意图
    /**
     * Created lazily on the first like click, then reused for every later like response.
     */
    private Gson gson;//Gson解析

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_more_column);
        // Missing int extras default to 0; tagId arrives as a string and is parsed with
        // StringUtil.toInt.
        type = getIntent().getIntExtra("type", 0);
        pId = getIntent().getIntExtra("pId", 0);
        tagId = StringUtil.toInt(getIntent().getStringExtra("tagId"));
        title = getIntent().getStringExtra("title");
        sort = getIntent().getStringExtra("sort");
        tv_title.setText(title);
        /**
         * 加入待销毁界面列表
         */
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
        /**
         * 请求数据刷新界面
         */
        mViewI = new TempPullableViewI<ColumnListBean>() {
            @Override
            public void onInit(ColumnListBean o) {

            }

            @Override
            public void onRefresh(ColumnListBean o) {
                // An empty first page hides the list and shows the empty-data view; any non-empty
                // page reverses this.
                if (o.getData().getExpertlist().size() == 0) {
                    ll_noData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    ll_noData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                // Refresh results go through updateRefresh, while later pages go through
                // updateLoadMore in onLoadmore.
                adapter.updateRefresh(o.getData().getExpertlist());
            }

            @Override
            public void onLoadmore(ColumnListBean o) {
                adapter.updateLoadMore(o.getData().getExpertlist());
            }

            @Override
            public void refreshStatus(boolean b) {

            }

            @Override
            public void loadMoreStatus(boolean b) {

            }

            @Override
            public void showPullableProgressDialog() {

            }

            @Override
            public void dismissPullableProgressDialog() {

            }
        };
        mImpI = new TempPullablePresenterImpl<ColumnListBean>(mViewI) {
            /**
             * 请求网络数据，泛型为请求的具体Bean
             *
             * @param queryPage   请求第几页
             * @return observable
             */
            @Override
            public Observable<ColumnListBean> createObservable(int queryPage, int querysize, int currentPage) {
                // Only queryPage is sent for paging; querysize and currentPage are ignored, so the
                // server decides the page size.
                return TempRemoteApiFactory
                        .createRemoteApi(API.class)
                        .columnList(WhawkApplication.userInfo.uid, type, pId, sort, keyword, tagId, queryPage);
            }
        };

    }

    @Override
    protected void bindValues() {
        // setVis runs before initRecyclerView; when online, this starts the first refresh request
        // before the adapter and its listeners are attached.
        setVis();
        initRecyclerView();
    }

    @OnClick({R.id.ll_back, R.id.ll_search, R.id.rl_noWifi})
    @Override
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_search:
                /**
                 * 传参数跳转搜索界面
                 */
                intent = new Intent(ColumnListActivity.this, ColumnSearchActivity.class);
                // tagId is forwarded as an int extra, while this screen read it as a string, so
                // the search screen must read it with the int getter.
                intent.putExtra("type", type);
                intent.putExtra("pId", pId);
                intent.putExtra("tagId", tagId);
                startActivity(intent);
                break;
            case R.id.rl_noWifi:
                // Retry: checks the network again and refreshes if it is now connected.
                setVis();
                break;
        }
    }

    /**
     * 初始化RecyclerView,并填充数据
     */
    private void initRecyclerView() {
        //刷新接口
        recyclerView.setRefreshListener(new TempRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mImpI.requestRefresh();
            }
        });
        //设置LayoutManager
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        /**
         * 填充数据
         */
        if (pId == 3) {//系列课
            adapter = new TempRVCommonAdapter<ColumnListBean.DataBean.ExpertListBean>(this, R.layout.ad_subscribe) {
                @Override
                public void bindItemValues(TempRVHolder holder, ColumnListBean.DataBean.ExpertListBean t) {
                    ImageLoader.getInstance().displayImage(t.getThumb(), (ImageView) holder.getView(R.id.pic));
                    holder.setText(R.id.title, t.getTitle());
                    // Formats the price with a currency prefix and a yearly suffix, e.g. a price
                    // of 99 shows as "￥99/年".
                    holder.setText(R.id.price, "￥" + t.getPrice() + "/年");
                    holder.setText(R.id.author, "作者:" + t.getAuthor());
                    holder.setText(R.id.content, t.getArticle());
                }
            };
            adapter.setOnItemClickListener(new OnItemClickListener<ColumnBean.DataBean.ListBean>() {
                @Override
                public void onItemClick(ViewGroup viewGroup, View view, ColumnBean.DataBean.ListBean listBean, int i) {
                    //跳转系列课详情界面
                    intent = new Intent(ColumnListActivity.this, ColumnExpertDetailActivity.class);
                    intent.putExtra("id", StringUtil.toInt(listBean.getId()));
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(ViewGroup viewGroup, View view, ColumnBean.DataBean.ListBean listBean, int i) {
                    return false;
                }
            });
        } else if (pId == 4) {//个人
            adapter = new TempRVCommonAdapter<ColumnListBean.DataBean.ExpertListBean>(this, R.layout.ad_column_personal) {
                @Override
                public void bindItemValues(final TempRVHolder holder, final ColumnListBean.DataBean.ExpertListBean bean) {
                    ImageLoader.getInstance().displayImage(bean.getThumb(), (ImageView) holder.getView(R.id.pic));
                    holder.setText(R.id.title, bean.getTitle());
                    holder.setText(R.id.content, bean.getDescription());
                    // A like value of 1 shows the highlighted icon and blue count; every other
                    // value shows the plain style.
                    if (bean.getLike() == 1) {//有点赞状态
                        holder.setTextColorRes(R.id.likeNum, R.color.blueTextColor);
                        holder.setImageResource(R.id.likeImg, R.mipmap.dianzan);
                    } else {//无点赞状态
                        holder.setTextColorRes(R.id.likeNum, R.color.blackTextColor);
                        holder.setImageResource(R.id.likeImg, R.mipmap.dianzan_un);
                    }
                    holder.setText(R.id.likeNum, bean.getLike_num());
                    holder.setText(R.id.seeNum, bean.getLook_num());
                    holder.setOnClickListener(R.id.ll_like, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //点赞
                            if (gson == null) {
                                gson = new Gson();
                            }
                            //判断是否登录
                            if (StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                                showToast("请登录后点赞");
                                intent = new Intent(ColumnListActivity.this, LoginActivity.class);
                                startActivity(intent);
                                return;
                            }
                            //发送网络请求
                            ((GetRequest) OkGo.get("http://app.example/app/index.php?i=1&c=entry&do=ask_like_ajax&m=dg_ask")
                                    .tag(this)
                                    .params("uid", WhawkApplication.userInfo.uid)
                                    .params("askid", bean.getId())
                                    .params("liketype", 1)
                                    .params("type", 2))
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            // Code 1001 marks the row liked and 1002 marks it
                                            // unliked. Writing the new state back into the bean
                                            // keeps it correct when the row is recycled and bound
                                            // again. For example, a 1001 reply with likenum 5 sets
                                            // like=1 and like_num to 5, and turns the count blue.
                                            FollowBean followBean = gson.fromJson(s, FollowBean.class);
                                            if (followBean.getCode() == 1001) {
                                                bean.setLike(1);
                                                bean.setLike_num(followBean.getData().getLikenum());
                                                holder.setTextColorRes(R.id.likeNum, R.color.blueTextColor);
                                                holder.setImageResource(R.id.likeImg, R.mipmap.dianzan);
                                            } else if (followBean.getCode() == 1002) {
                                                bean.setLike(0);
                                                bean.setLike_num(followBean.getData().getLikenum());
                                                holder.setTextColorRes(R.id.likeNum, R.color.blackTextColor);
                                                holder.setImageResource(R.id.likeImg, R.mipmap.dianzan_un);
                                            }
                                            // Runs for any parsed reply, so the count and message
                                            // are shown even when the code is neither 1001 nor
                                            // 1002 and the like state is left unchanged.
                                            holder.setText(R.id.likeNum, followBean.getData().getLikenum());
                                            showToast(followBean.getMsg());
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            // The base onError runs first, then the user sees a
                                            // generic connection-failure toast.
                                            showToast("连接失败，请稍后重试。");
                                        }
                                    });
                        }
                    });
                }
            };
        }
        //跳转详情
        adapter.setOnItemClickListener(new OnItemClickListener<ColumnListBean.DataBean.ExpertListBean>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, ColumnListBean.DataBean.ExpertListBean bean, int i) {
                // The series branch also passes the title, while the personal branch sends only
                // the id. In both cases the id string is parsed to an int with StringUtil.toInt.
                if (pId == 3) {//系列课跳转
                    intent = new Intent(ColumnListActivity.this, ColumnExpertDetailActivity.class);
                    intent.putExtra("title", bean.getTitle());
                } else if (pId == 4) {//个人跳转
                    intent = new Intent(ColumnListActivity.this, ColumnPersonalDetailActivity.class);
                }
                intent.putExtra("id", StringUtil.toInt(bean.getId()));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, ColumnListBean.DataBean.ExpertListBean expertListBean, int i) {
                return false;
            }
        });
        // When the user scrolls to the end of the list, requestLoadmore asks the presenter for the
        // next page, and those results come back through onLoadmore.
        adapter.setMore(new TempRVCommonAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //滑动加载更多
                mImpI.requestLoadmore();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 确定无网络情况显示
     */
    private void setVis() {
        //判断网络情况
        if (TempNetUtils.isNetConnected(ColumnListActivity.this)) {
            recyclerView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            mImpI.requestRefresh();
        } else {
            recyclerView.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //无网络显示刷新
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where the shared list was cleared or never created.
        if (ApplyActivityContainer.willClearAct != null) {
            ApplyActivityContainer.willClearAct.remove(this);
        }
        super.onDestroy();
    }
}
