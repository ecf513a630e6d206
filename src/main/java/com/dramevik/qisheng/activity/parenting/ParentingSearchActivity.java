/*
 * Shows a searchable, sortable, tag-filtered list of items fetched page by page from the community
 * API. Intent extras set the initial type, parent id, tag id and title. setVis loads the tag list
 * through PreForumImpI into tagList, which the popup's TagTypeAdapter displays. Each user action
 * (search, hot/newest toggle, tag pick, pull-down) edits one of the query fields keyword, sort or
 * tagId and then calls requestRefresh. createObservable reads those fields when it builds the
 * request, and the results arrive in pullAbleViewI, which replaces or appends adapter data.
 */
package com.dramevik.qisheng.activity.parenting;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.TempMVPCommImpl.TempPullablePresenterImpl;
import com.lf.tempcore.tempModule.tempMVPCommI.TempPullableViewI;
import com.lf.tempcore.tempModule.tempRemotComm.TempRemoteApiFactory;
import com.lf.tempcore.tempModule.tempUtils.TempNetUtils;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRVCommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRVHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.activity.forum.ForumViewI;
import com.dramevik.qisheng.activity.forum.PreForumImpI;
import com.dramevik.qisheng.adapter.TagTypeAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.home.ClassifyBean;
import com.dramevik.qisheng.bean.home.CommunityBean;
import com.dramevik.qisheng.constants.API;
import com.dramevik.qisheng.constants.ApplyActivityContainer;
import com.dramevik.qisheng.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;

public class ParentingSearchActivity extends TempActivity implements TextWatcher {
    @Bind(R.id.searchImg)
    ImageView iv_searchImg;
    @Bind(R.id.search)
    EditText et_search;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;
    @Bind(R.id.recyclerView)
    TempRefreshRecyclerView recyclerView;
    @Bind(R.id.ll_noData)
    LinearLayout ll_noData;
    @Bind(R.id.ll_type)
    LinearLayout ll_type;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.type)
    TextView tv_type;
    @Bind(R.id.hot)
    TextView tv_hot;
    @Bind(R.id.newest)
    TextView tv_newest;
    @Bind(R.id.ll_hot)
    LinearLayout ll_hot;
    @Bind(R.id.ll_newest)
    LinearLayout ll_newest;
    @Bind(R.id.typeImg)
    ImageView iv_typeImg;
    @Bind(R.id.ll_choose)
    LinearLayout ll_choose;
    /**
     * Always empty here, yet still sent as the wind argument of every community request.
     */
    private String wind = "";
    private TempRVCommonAdapter<CommunityBean.DataBean.ActivityListBean> adapter;
    private TempPullablePresenterImpl<CommunityBean> pullAbleImpI;
    private TempPullableViewI<CommunityBean> pullAbleViewI;
    private ForumViewI mViewI;
    private PreForumImpI mImpI;
    private PopupWindow popupWindow;
    private ListView popListView;
    private TagTypeAdapter typeAdapter;
    private String typeName;
    /**
     * Null until the first accepted search; only the search button assigns it, so typing without
     * tapping search leaves the query unchanged.
     */
    private String keyword;
    private int type;
    private int pId;
    /**
     * Starts from the tagId extra and is replaced by the id of a tag chosen in the popup.
     */
    private int tagId;
    /**
     * Null at start, then "hot", "newest", or "" after a tab is toggled off; createObservable
     * reads it at request time.
     */
    private String sort;
    private String title;
    private Intent intent;
    /**
     * One list instance for the activity's life: OnType refills it in place and the popup adapter
     * is built over it.
     */
    private List<ClassifyBean.DataBean.TagListBean> tagList;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_parenting_search);
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        pId = getIntent().getIntExtra("pId", 0);
        // tagId arrives as a string extra and is converted with StringUtil.toInt, unlike type and
        // pId, which are int extras defaulting to 0.
        tagId = StringUtil.toInt(getIntent().getStringExtra("tagId"));
        tv_type.setText(title);
        // willClearAct is static and shared; it is created lazily here, and onDestroy removes this
        // instance again.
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
        pullAbleViewI = new TempPullableViewI<CommunityBean>() {
            @Override
            public void onInit(CommunityBean data) {
            }

            @Override
            public void onRefresh(CommunityBean data) {
                // An empty page hides the list and shows the no-data view without calling
                // updateRefresh, so the adapter keeps its previous rows behind the hidden list.
                if (data.getData().getActivitylist().size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    ll_noData.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    ll_noData.setVisibility(View.GONE);
                    adapter.updateRefresh(data.getData().getActivitylist());
                }
            }

            @Override
            public void onLoadmore(CommunityBean data) {
                // Appends the next page; an empty page does not switch to the no-data view.
                adapter.updateLoadMore(data.getData().getActivitylist());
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
        pullAbleImpI = new TempPullablePresenterImpl<CommunityBean>(pullAbleViewI) {
            @Override
            public Observable<CommunityBean> createObservable(int queryPage, int querysize, int currentPage) {
                return TempRemoteApiFactory.createRemoteApi(API.class).community(WhawkApplication.userInfo.uid, type, pId,
                        sort, keyword, wind, tagId, queryPage);
            }
        };
        mViewI = new ForumViewI() {
            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void setTitle(String s) {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void toast(String s) {

            }

            @Override
            public void showConntectError() {

            }

            @Override
            public void onError(TempErrorCode tempErrorCode, String s) {

            }

            @Override
            public void OnType(ClassifyBean data) {
                // This refills the same list object. showPop and the popup item click read this
                // field.
                tagList.clear();
                tagList.addAll(data.getData().getTaglist());
                // typeAdapter exists only after the popup has been opened once; until then,
                // showPop builds it over the already filled list.
                if (typeAdapter != null) {
                    typeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void OnForumList(CommunityBean data) {

            }
        };
    }

    @Override
    protected void bindValues() {
        // tagList must exist before setVis runs, because setVis starts the classification request
        // whose OnType callback fills it; setVis also uses mViewI, so setListeners must have run
        // already.
        et_search.addTextChangedListener(this);
        tagList = new ArrayList<>();
        initRecyclerView();
        setVis();
    }

    @OnClick({R.id.backImg, R.id.searchImg, R.id.ll_hot, R.id.ll_newest, R.id.ll_type, R.id.rl_noWifi})
    @Override
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchImg:
                // The keyword is captured only when the network is up and the trimmed text is
                // non-empty; otherwise keyword keeps its old value and no request is made.
                if (TempNetUtils.isNetConnected(this)) {
                    keyword = et_search.getText().toString().trim();
                    if (StringUtil.isEmpty(keyword)) {
                        showToast("请输入关键字");
                    } else {
                        hideInputWindow(this);
                        // The list is shown right away; the refresh result then decides whether
                        // the no-data view replaces it.
                        pullAbleImpI.requestRefresh();
                        recyclerView.setVisibility(View.VISIBLE);
                        ll_noData.setVisibility(View.GONE);
                    }
                } else {
                    showToast(getResources().getString(R.string.no_net_string));
                }
                break;
            case R.id.rl_noWifi:
                setVis();
                break;
            case R.id.backImg:
                // While the tag popup is showing, back only closes it, and a second press finishes
                // the activity.
                if (popupWindow != null && popupWindow.isShowing()) {
                    dismissPop();
                } else {
                    popupWindow = null;
                    finish();
                }
                break;
            case R.id.ll_type:
                if (popupWindow != null && popupWindow.isShowing()) {
                    dismissPop();
                } else {
                    showPop();
                }
                break;
            case R.id.ll_hot:
                // A tap on a sort tab while the popup is open only closes the popup and leaves the
                // sort unchanged.
                if (popupWindow != null && popupWindow.isShowing()) {
                    dismissPop();
                } else {
                    // Tapping the active sort again clears it. For example, with sort "hot", a tap
                    // on ll_hot resets the colour and sets sort to "" before refreshing; with sort
                    // "newest", the same tap goes to ChangeSort(1) and switches to "hot".
                    if ("hot".equals(sort)) {
                        tv_hot.setTextColor(getResources().getColor(R.color.blackTextColor));
                        sort = "";
                        pullAbleImpI.requestRefresh();
                    } else {
                        ChangeSort(1);
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    ll_noData.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_newest:
                if (popupWindow != null && popupWindow.isShowing()) {
                    dismissPop();
                } else {
                    if ("newest".equals(sort)) {
                        tv_newest.setTextColor(getResources().getColor(R.color.blackTextColor));
                        sort = "";
                        pullAbleImpI.requestRefresh();
                    } else {
                        ChangeSort(2);
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    ll_noData.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void initRecyclerView() {
        //刷新监听
        recyclerView.setRefreshListener(new TempRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullAbleImpI.requestRefresh();
            }
        });
        //布局管理器
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        //适配器
        adapter = new TempRVCommonAdapter<CommunityBean.DataBean.ActivityListBean>(this,
                R.layout.ad_parenting) {

            @Override
            public void bindItemValues(TempRVHolder holder, CommunityBean.DataBean.ActivityListBean data) {
                ImageLoader.getInstance().displayImage(data.getThumb(), (ImageView) holder.getView(R.id.pic));
                holder.setText(R.id.title, data.getTitle());
                holder.setText(R.id.price, "￥" + data.getPrice());
                // Type 1 shows the up marker and type 2 hides it; any other value leaves the
                // visibility the recycled holder last had.
                if (StringUtil.toInt(data.getType()) == 1) {
                    holder.setVisible(R.id.up, true);
                } else if (StringUtil.toInt(data.getType()) == 2) {
                    holder.setVisible(R.id.up, false);
                }

                TextView tv_oldPrice = (TextView) holder.getView(R.id.oldPrice);
                tv_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // The struck-through old price is hidden when it is missing or parses to the same
                // number as the price. For example, price 99 with original 129 shows ￥129 struck
                // through, while price 99 with original 99 hides it.
                if (StringUtil.isEmpty(data.getOriginalprice()) ||
                        StringUtil.toDouble(data.getPrice()) == StringUtil.toDouble(data.getOriginalprice())) {
                    tv_oldPrice.setVisibility(View.GONE);
                } else {
                    tv_oldPrice.setVisibility(View.VISIBLE);
                }
                // Set regardless of visibility; when originalprice is empty, the hidden view holds
                // just the currency sign.
                holder.setText(R.id.oldPrice,  "￥" + data.getOriginalprice());
            }
        };
        //条目点击监听
        adapter.setOnItemClickListener(new OnItemClickListener<CommunityBean.DataBean.ActivityListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, CommunityBean.DataBean.ActivityListBean data, int position) {
                // Opens the detail screen with the item's id under the "id" extra; the intent
                // field is only used here.
                intent = new Intent(ParentingSearchActivity.this, ParentingDetailActivity.class);
                intent.putExtra("id", data.getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, CommunityBean.DataBean.ActivityListBean activityListBean, int position) {
                return false;
            }
        });

        //加载更多监听
        adapter.setMore(new TempRVCommonAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks the presenter for the next page using the current query fields, and
                // onLoadmore appends the result.
                pullAbleImpI.requestLoadmore();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * A value of 1 selects "hot" and any other value selects "newest". The chosen tab turns blue,
     * the other turns black, and the list refreshes with the new sort.
     */
    private void ChangeSort(int i) {
        if (i == 1) {
            tv_hot.setTextColor(getResources().getColor(R.color.blueTextColor));
            tv_newest.setTextColor(getResources().getColor(R.color.blackTextColor));
            sort = "hot";
        } else {
            tv_hot.setTextColor(getResources().getColor(R.color.blackTextColor));
            tv_newest.setTextColor(getResources().getColor(R.color.blueTextColor));
            sort = "newest";
        }
        pullAbleImpI.requestRefresh();
    }

    private void showPop() {
        // Each opening inflates a new content view and a new PopupWindow, while typeAdapter and
        // tagList are reused across openings.
        View contentView = getLayoutInflater().inflate(R.layout.week_direction_layout, null);
        popListView = (ListView) contentView.findViewById(R.id.popListView);
        if (typeAdapter == null) {
            typeAdapter = new TagTypeAdapter(tagList, this);
        } else {
            typeAdapter.notifyDataSetChanged();
        }
        popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used as an index into tagList. The chosen tag's name becomes the
                // header text and its id becomes tagId, and then the list refreshes with that
                // filter.
                typeName = tagList.get(position).getTag_name();
                tv_type.setText(typeName);
                tagId = StringUtil.toInt(tagList.get(position).getId());
                pullAbleImpI.requestRefresh();
                recyclerView.setVisibility(View.VISIBLE);
                ll_noData.setVisibility(View.GONE);
                dismissPop();
            }
        });
        tv_type.setTextColor(getResources().getColor(R.color.blueTextColor));
        iv_typeImg.setImageResource(R.mipmap.shut_icon);
        popListView.setAdapter(typeAdapter);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it, which fires the dismiss listener below.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Resets the header colour and arrow however the popup closes, including outside touches
        // and the direct dismiss in onKeyDown.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_type.setTextColor(getResources().getColor(R.color.blackTextColor));
                iv_typeImg.setImageResource(R.mipmap.open_icon);
            }
        });
        popupWindow.showAsDropDown(line);
    }

    /**
     * Assumes popupWindow is non-null; every caller first checks that it exists and is showing.
     */
    private void dismissPop() {
        tv_type.setTextColor(getResources().getColor(R.color.blackTextColor));
        iv_typeImg.setImageResource(R.mipmap.open_icon);
        popupWindow.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Removes this instance from the shared static list before super.onDestroy, so the list no
        // longer holds it.
        if (ApplyActivityContainer.willClearAct != null) {
            ApplyActivityContainer.willClearAct.remove(this);
        }
        super.onDestroy();
        if (popupWindow != null && popupWindow.isShowing()) {
            dismissPop();
        }
        hideInputWindow(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (popupWindow != null && popupWindow.isShowing()) {
            dismissPop();
        }
        hideInputWindow(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open popup or finishes the activity, and super.onKeyDown still runs
        // afterwards in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow = null;
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Re-evaluated on every edit: the search button is enabled only while the trimmed text is
        // non-empty.
        if (StringUtil.isEmpty(et_search.getText().toString().trim())) {
            iv_searchImg.setEnabled(false);
        } else {
            iv_searchImg.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Runs from bindValues, from a tap on the no-network view and from onResume. When online, it
     * shows the list, shows the filter bar only when the title equals one fixed string, and
     * requests the tag list through a new PreForumImpI each time; offline, it shows the no-network
     * view.
     */
    private void setVis() {
        if (TempNetUtils.isNetConnected(this)) {
            recyclerView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            if ("全部分类".equals(title)) {
                ll_choose.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            } else {
                ll_choose.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            mImpI = new PreForumImpI(mViewI);
            mImpI.classification(type, pId);
        } else {
            recyclerView.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            ll_choose.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Retries only when the last check found no network, so coming back after reconnecting
        // loads the tags.
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }
    }
}
