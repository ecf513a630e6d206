/*
 * Searches column entries by keyword and shows them in a pull-to-refresh list whose row layout and
 * detail target depend on the pId extra: 3 for expert columns, 4 for personal columns.
 * initContentView reads the intent extras, setListeners builds a pageable view callback and
 * presenter, and bindValues wires the search box and the list. The presenter's request reads the
 * shared type, pId, sort, keyword and tagId fields at call time. A tap on the search icon stores
 * the trimmed keyword and asks for a refresh, and results come back through onRefresh and
 * onLoadmore into the adapter. Personal-column rows also carry a like toggle that calls a remote
 * endpoint directly and patches the row in place.
 */
package com.dramevik.qisheng.activity.column;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedList;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;

/**
 * description：专栏搜索
 */
public class ColumnSearchActivity extends TempActivity implements TextWatcher {

    @Bind(R.id.search)
    EditText et_search;//搜索输入框
    @Bind(R.id.searchImg)
    ImageView iv_searchImg;//搜索

    @Bind(R.id.recyclerView)
    TempRefreshRecyclerView recyclerView;
    @Bind(R.id.ll_noData)
    LinearLayout ll_noData;

    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;

    /**
     * Reused for every navigation from this screen; each click overwrites it before startActivity.
     */
    private Intent intent;
    /**
     * View side of the pageable presenter; only its refresh and load-more callbacks act on the
     * result.
     */
    private TempPullableViewI<ColumnListBean> mViewI;
    private TempPullablePresenterImpl<ColumnListBean> mImpI;

    /**
     * Created in initRecyclerView according to pId; the view callbacks write results into it.
     */
    private TempRVCommonAdapter<ColumnListBean.DataBean.ExpertListBean> adapter;

    private int type, pId, tagId;//1获取专题分类，2获取专栏分类，3获取专家专栏分类内容，4获取个人专栏分类内容
    /**
     * keyword stays null until the first search tap; sort is passed unchanged to the list request.
     */
    private String keyword, sort = "";// 排序(空为默认按创建时间排序，heat代表按热度最高排序，createtime代表按最新更新排序);
    /**
     * Created lazily on the first like tap and then shared by all rows for parsing like responses.
     */
    private Gson gson;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_column_search);
        // All three extras default to 0 when absent, and pId later chooses the adapter built in
        // initRecyclerView.
        type = this.getIntent().getIntExtra("type", 0);
        pId = this.getIntent().getIntExtra("pId", 0);
        tagId = StringUtil.toInt(this.getIntent().getIntExtra("tagId", 0));
        // The shared activity list is created on first use; onDestroy removes this entry again so
        // a destroyed screen does not stay in it.
        if (ApplyActivityContainer.willClearAct == null)
            ApplyActivityContainer.willClearAct = new LinkedList<>();
        ApplyActivityContainer.willClearAct.add(this);
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void setListeners() {
        mViewI = new TempPullableViewI<ColumnListBean>() {
            @Override
            public void onInit(ColumnListBean data) {

            }

            @Override
            public void onRefresh(ColumnListBean data) {
                // An empty page hides the list and shows the no-data panel without touching the
                // adapter; a non-empty page replaces the adapter contents.
                if (data.getData().getExpertlist().size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    ll_noData.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    ll_noData.setVisibility(View.GONE);
                    adapter.updateRefresh(data.getData().getExpertlist());
                }
            }

            @Override
            public void onLoadmore(ColumnListBean data) {
                // Load-more pages go to the adapter's load-more path, with no empty-page check as
                // in onRefresh.
                adapter.updateLoadMore(data.getData().getExpertlist());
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

            @Override
            public Observable<ColumnListBean> createObservable(int queryPage, int querysize, int currentPage) {
                // Runs for every refresh and load-more and reads the fields at that moment, so a
                // new keyword takes effect only on the next request. Of the paging arguments only
                // queryPage is forwarded, and the uid comes from the global user info.
                return TempRemoteApiFactory.createRemoteApi(API.class).columnList(WhawkApplication.userInfo.uid, type, pId, sort, keyword, tagId, queryPage);
            }
        };
    }

    @Override
    protected void bindValues() {
        et_search.setFocusable(true);
        // Text changes are watched so onTextChanged can enable or disable the search icon.
        et_search.addTextChangedListener(this);
        // Builds the adapter, so pId must already hold its extra, which initContentView set.
        initRecyclerView();
    }

    @OnClick({R.id.searchImg, R.id.rl_noWifi, R.id.backImg})
    @Override
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchImg:
                // The network is checked first; when offline, the keyword field keeps its previous
                // value.
                if (TempNetUtils.isNetConnected(this)) {
                    // The keyword must be assigned before requestRefresh, because createObservable
                    // reads this field when it builds the request; for example, input "  tea " is
                    // sent as "tea".
                    keyword = et_search.getText().toString().trim();
                    if (!StringUtil.isEmpty(keyword)) {
                        hideInputWindow(this);
                        mImpI.requestRefresh();
                        // The list is shown and the no-data panel hidden right away; onRefresh may
                        // hide the list again if the result is empty.
                        recyclerView.setVisibility(View.VISIBLE);
                        ll_noData.setVisibility(View.GONE);
                    } else {
                        showToast("请输入关键字");
                    }
                } else {
                    showToast("网络状态不佳");
                }
                break;
            case R.id.rl_noWifi:
                // Repeats the network check; it only switches panels and does not repeat the last
                // search.
                setVis();
                break;
            case R.id.backImg:
                hideInputWindow(this);
                finish();
                break;

        }
    }

    /**
     * 初始化列表和下拉刷新
     */
    private void initRecyclerView() {
        // Pull-to-refresh repeats the request with the current keyword, which is still null before
        // the first search.
        recyclerView.setRefreshListener(new TempRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mImpI.requestRefresh();
            }
        });
        /***
         * 设置瀑布流效果
         */
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // pId selects both the row layout and the row binding: 3 uses the subscription layout with
        // price and author, and 4 uses the personal layout with likes and views.
        if (pId == 3) {
            adapter = new TempRVCommonAdapter<ColumnListBean.DataBean.ExpertListBean>(ColumnSearchActivity.this, R.layout.ad_subscribe) {

                @Override
                public void bindItemValues(TempRVHolder holder, ColumnListBean.DataBean.ExpertListBean data) {   //专家专栏
                    ImageLoader.getInstance().displayImage(data.getThumb(), (ImageView) holder.getView(R.id.pic));
                    holder.setText(R.id.title, data.getTitle());
                    // The price is shown per year; a price of 98 becomes "￥98/年".
                    holder.setText(R.id.price, "￥" + data.getPrice() + "/" + "年");
                    holder.setText(R.id.author, "作者:" + data.getAuthor());
                    holder.setText(R.id.content, data.getArticle());
                }
            };
            // A second item listener, covering both pId values, is set on this adapter further
            // down.
            adapter.setOnItemClickListener(new OnItemClickListener<ColumnListBean.DataBean.ExpertListBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, ColumnListBean.DataBean.ExpertListBean data, int position) {
                    intent = new Intent(ColumnSearchActivity.this, ColumnExpertDetailActivity.class);
                    intent.putExtra("id", StringUtil.toInt(data.getId()));
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, ColumnListBean.DataBean.ExpertListBean listBean, int position) {
                    return false;
                }
            });
        } else if (pId == 4) {
            adapter = new TempRVCommonAdapter<ColumnListBean.DataBean.ExpertListBean>(ColumnSearchActivity.this, R.layout.ad_column_personal) {
                @Override
                public void bindItemValues(TempRVHolder holder, ColumnListBean.DataBean.ExpertListBean data) {
                    ImageLoader.getInstance().displayImage(data.getThumb(), (ImageView) holder.getView(R.id.pic));
                    holder.setText(R.id.title, data.getTitle());
                    holder.setText(R.id.content, data.getDescription());
                    // Any value other than 1 is drawn as not liked, including the 0 stored after
                    // an unlike response.
                    if (data.getLike() == 1){//是否点赞1:已赞，2：未赞'
                        holder.setTextColorRes(R.id.likeNum,R.color.blueTextColor);
                        holder.setImageResource(R.id.likeImg,R.mipmap.dianzan);
                    }else{
                        holder.setTextColorRes(R.id.likeNum,R.color.blackTextColor);
                        holder.setImageResource(R.id.likeImg,R.mipmap.dianzan_un);
                    }
                    holder.setText(R.id.likeNum, data.getLike_num());
                    holder.setText(R.id.seeNum, data.getLook_num());
                    // The click handler captures this row's data and holder, and the response
                    // callback updates them directly instead of reloading the list.
                    holder.setOnClickListener(R.id.ll_like, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (gson == null) {
                                gson = new Gson();
                            }
                            // Guests with an empty uid are sent to login, and no request is made.
                            if (StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                                showToast("请登录后点赞");
                                intent=new Intent(ColumnSearchActivity.this,LoginActivity.class);
                                startActivity(intent);
                                return;
                            }

                            // The endpoint toggles, and the response code tells whether the item
                            // is now liked or unliked; liketype 1 and type 2 are fixed for this
                            // screen.
                            OkGo.get("http://api.example/app/index.php?i=1&c=entry&do=ask_like_ajax&m=dg_ask")
                                    .tag(this)
                                    .params("uid", WhawkApplication.userInfo.uid)
                                    .params("askid", data.getId())
                                    .params("liketype", 1)//点赞类型
                                    .params("type", 2)//类型：1问答，2专栏，3机构，4视频
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            FollowBean bean = gson.fromJson(s, FollowBean.class);
                                            // Code 1001 marks a new like and 1002 a removed one;
                                            // both store the flag and the count on the row data,
                                            // which bindItemValues reads when the row is bound
                                            // again.
                                            if (bean.getCode() == 1001) {//点赞成功
                                                data.setLike(1);
                                                data.setLike_num(bean.getData().getLikenum());
                                                holder.setTextColorRes(R.id.likeNum,R.color.blueTextColor);
                                                holder.setImageResource(R.id.likeImg,R.mipmap.dianzan);
                                            } else if (bean.getCode() == 1002) {   //取消点赞成功
                                                data.setLike(0);
                                                data.setLike_num(bean.getData().getLikenum());
                                                holder.setTextColorRes(R.id.likeNum,R.color.blackTextColor);
                                                holder.setImageResource(R.id.likeImg,R.mipmap.dianzan_un);
                                            }
                                            // The count and the server message are applied for any
                                            // code, not only 1001 or 1002.
                                            holder.setText(R.id.likeNum, bean.getData().getLikenum());
                                            showToast(bean.getMsg());
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            // On failure the row is left unchanged and only a
                                            // retry message is shown.
                                            showToast("连接失败，请稍后重试。");
                                        }
                                    });
                        }
                    });

                }
            };
        }
        adapter.setOnItemClickListener(new OnItemClickListener<ColumnListBean.DataBean.ExpertListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ColumnListBean.DataBean.ExpertListBean data, int position) {

                // pId 3 opens the expert detail with the title as an extra, and pId 4 opens the
                // personal detail; both get the row id passed through StringUtil.toInt.
                if (pId == 3) {
                    intent = new Intent(ColumnSearchActivity.this, ColumnExpertDetailActivity.class);
                    intent.putExtra("title", data.getTitle());
                } else if (pId == 4) {

                    intent = new Intent(ColumnSearchActivity.this, ColumnPersonalDetailActivity.class);
                }
                intent.putExtra("id", StringUtil.toInt(data.getId()));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ColumnListBean.DataBean.ExpertListBean expertListBean, int position) {
                return false;
            }
        });

        // Reaching the end of the list asks the presenter to load more, which reports back through
        // onLoadmore.
        adapter.setMore(new TempRVCommonAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mImpI.requestLoadmore();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // The icon is enabled only when the trimmed text is non-empty, so input of spaces alone
        // leaves it disabled.
        if (StringUtil.isEmpty(et_search.getText().toString().trim())) {
            iv_searchImg.setEnabled(false);
        } else {
            iv_searchImg.setEnabled(true);
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * 是否有网控制
     */
    private void setVis() {
        // When online, the list is shown and the no-network panel hidden; when offline, the
        // reverse happens and a toast is shown.
        if (TempNetUtils.isNetConnected(this)) {
            recyclerView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks only while the no-network panel is showing, so returning to a working screen
        // does nothing.
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideInputWindow(this);
    }

    @Override
    protected void onDestroy() {
        // The null check is there because the shared list is only created in initContentView; this
        // removal pairs with the add made there.
        if (ApplyActivityContainer.willClearAct != null) {
            ApplyActivityContainer.willClearAct.remove(this);
        }
        super.onDestroy();
        hideInputWindow(this);
    }
}
