/*
 * Shows a pullable list of parenting entries from the community API, filtered by the type, pId and
 * tagId in the launching intent and ordered by an optional sort. initContentView reads those
 * extras, setListeners builds the list callbacks and the presenter whose request reads the current
 * filter fields, and bindValues prepares the list and calls setVis, which checks the network
 * before loading. The hot and newest headers and the category popup only change those fields and
 * ask the presenter to refresh. The instance stays in a shared activity list while alive.
 */
package com.dramevik.qisheng.activity.parenting;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

/**
 * Description:亲子教育列表页;
 */

public class ParentingListActivity extends TempActivity {
    @Bind(R.id.title)
    TextView tv_title;
    @Bind(R.id.ll_type)
    LinearLayout ll_type;
    @Bind(R.id.ll_choose)
    LinearLayout ll_choose;
    @Bind(R.id.type)
    TextView tv_type;
    @Bind(R.id.typeImg)
    ImageView iv_typeImg;
    @Bind(R.id.ll_hot)
    LinearLayout ll_hot;
    @Bind(R.id.hot)
    TextView tv_hot;
    @Bind(R.id.ll_newest)
    LinearLayout ll_newest;
    @Bind(R.id.newest)
    TextView tv_newest;
    @Bind(R.id.recyclerView)
    TempRefreshRecyclerView recyclerView;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.ll_noData)
    LinearLayout ll_noData;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;
    /**
     * Category dropdown; null until first opened, replaced by a new window on each showPop, and
     * checked with isShowing before each dismiss.
     */
    private PopupWindow popupWindow;
    private String title;
    private int type;
    private int pId;
    private String typeName;
    /**
     * Ordering sent with each request: "hot", "newest", or empty after the active header is tapped
     * again; starts from the intent extra and is null if none was given.
     */
    private String sort;
    private ListView popListView;
    private TagTypeAdapter typeAdapter;
    private Intent intent;
    private List<ClassifyBean.DataBean.TagListBean> tagList;//分类列表；
    private PreForumImpI mImpI;
    private ForumViewI mViewI;
    private int tagId;//标签id;
    private TempRVCommonAdapter<CommunityBean.DataBean.ActivityListBean> adapter;
    /**
     * Created in setListeners with pullAbleViewI as its view; all refresh and load-more requests
     * from this screen go through it.
     */
    private TempPullablePresenterImpl<CommunityBean> pullAbleImpI;
    private TempPullableViewI<CommunityBean> pullAbleViewI;
    private String keyword;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_week_direction);
        // Missing int extras default to 0; tagId arrives as a string and is converted with
        // StringUtil.toInt.
        title = getIntent().getStringExtra("title");
        sort = getIntent().getStringExtra("sort");
        type = getIntent().getIntExtra("type", 0);
        pId = getIntent().getIntExtra("pId", 0);
        tagId = StringUtil.toInt(getIntent().getStringExtra("tagId"));

        // The intent title fills both the screen title and the category header until a category is
        // picked in the popup.
        tv_title.setText(title);
        tv_type.setText(title);
        // Highlights the header matching the initial sort; any other value, including null, leaves
        // both headers in their layout colors.
        if ("newest".equals(sort)) {
            tv_hot.setTextColor(getResources().getColor(R.color.blackTextColor));
            tv_newest.setTextColor(getResources().getColor(R.color.blueTextColor));
        }
        if ("hot".equals(sort)) {
            tv_hot.setTextColor(getResources().getColor(R.color.blueTextColor));
            tv_newest.setTextColor(getResources().getColor(R.color.blackTextColor));
        }

        // willClearAct is a shared static list created on first use; this instance is added here
        // and removed again in onDestroy.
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
        // Only onRefresh and onLoadmore act; the status and progress callbacks are empty, so no
        // refresh state or progress is shown here.
        pullAbleViewI = new TempPullableViewI<CommunityBean>() {
            @Override
            public void onInit(CommunityBean data) {

            }

            @Override
            public void onRefresh(CommunityBean data) {
                // An empty page swaps the list for the no-data panel; e.g. a tag with no entries
                // shows ll_noData with the recycler gone.
                if (data.getData().getActivitylist().size() == 0) {
                    ll_noData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    ll_noData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                // Visibility is decided first, then the page goes to the adapter's refresh update;
                // later pages go to updateLoadMore in onLoadmore.
                adapter.updateRefresh(data.getData().getActivitylist());
            }

            @Override
            public void onLoadmore(CommunityBean data) {
                adapter.updateLoadMore(data.getData().getActivitylist());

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
        // createObservable reads type, pId, sort, keyword and tagId at call time, so changing sort
        // or tagId and then calling requestRefresh queries with the new values. Only queryPage is
        // forwarded; querysize and currentPage are not sent. WhawkApplication.userInfo must be set
        // before any request.
        pullAbleImpI = new TempPullablePresenterImpl<CommunityBean>(pullAbleViewI) {
            @Override
            public Observable<CommunityBean> createObservable(int queryPage, int querysize, int currentPage) {
                return TempRemoteApiFactory.createRemoteApi(API.class).community(WhawkApplication.userInfo.uid,
                        type, pId, sort, keyword, "", tagId, queryPage);
            }
        };


        // Receives the category result requested in setVis; only OnType does work, the other
        // callbacks are empty and checkNetWork returns null.
        mViewI = new ForumViewI() {
            @Override
            public void OnType(ClassifyBean data) {
                // Refills the existing tagList with the server's category list. The popup rows
                // are indexed against this field.
                tagList.clear();
                tagList.addAll(data.getData().getTaglist());
                // typeAdapter exists only after the popup has been opened once; before that,
                // showPop builds it from the refilled list.
                if (typeAdapter != null) {
                    typeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void OnForumList(CommunityBean data) {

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
            public void onError(TempErrorCode code, String msg) {

            }
        };
    }

    @Override
    protected void bindValues() {
        // tagList must exist before setVis runs, since the category callback clears and refills
        // it; setVis also uses pullAbleImpI and mViewI, so setListeners must have run first.
        tagList = new ArrayList<>();
        initRecyclerView();
        setVis();
    }

    private void initRecyclerView() {
        // Pull-to-refresh reloads the first page through the presenter with the current filters.
        recyclerView.setRefreshListener(new TempRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullAbleImpI.requestRefresh();
            }
        });
        // A staggered grid with one span lays the items out as a single vertical column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new TempRVCommonAdapter<CommunityBean.DataBean.ActivityListBean>(this, R.layout.ad_parenting) {
            @Override
            public void bindItemValues(TempRVHolder holder, CommunityBean.DataBean.ActivityListBean data) {
                ImageLoader.getInstance().displayImage(data.getThumb(), (ImageView) holder.getView(R.id.pic));
                holder.setText(R.id.title, data.getTitle());
                holder.setText(R.id.price, "￥" + data.getPrice());//优惠价
                // Type 1 shows the R.id.up badge and type 2 hides it; any other value leaves
                // whatever visibility the reused holder already had.
                if (StringUtil.toInt(data.getType()) == 1) {
                    holder.setVisible(R.id.up, true);
                } else if (StringUtil.toInt(data.getType()) == 2) {
                    holder.setVisible(R.id.up, false);
                }
                TextView tv_oldPrice = (TextView) holder.getView(R.id.oldPrice);
                // setFlags sets the paint's flags to strike-through alone, replacing any others;
                // it runs on every bind so each reused holder keeps the strike-through.
                tv_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                if (!StringUtil.isEmpty(data.getOriginalprice()) &&
                        StringUtil.toDouble(data.getPrice()) != StringUtil.toDouble(data.getOriginalprice())) {
                    //原价不为空且不等于优惠价
                    tv_oldPrice.setVisibility(View.VISIBLE);
                } else {
                    tv_oldPrice.setVisibility(View.GONE);
                }
                holder.setText(R.id.oldPrice, "￥" + data.getOriginalprice());//原价

            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener<CommunityBean.DataBean.ActivityListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, CommunityBean.DataBean.ActivityListBean data, int position) {
                // Opens the detail screen with the entry's id as the only extra.
                intent = new Intent(ParentingListActivity.this, ParentingDetailActivity.class);
                intent.putExtra("id", data.getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, CommunityBean.DataBean.ActivityListBean activityListBean, int position) {
                return false;
            }
        });
        // The adapter's load-more callback asks the presenter for the next page, which the view
        // interface receives in onLoadmore.
        adapter.setMore(new TempRVCommonAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pullAbleImpI.requestLoadmore();
            }
        });
        recyclerView.setAdapter(adapter);

    }

    @OnClick({R.id.ll_back, R.id.ll_search, R.id.ll_type, R.id.ll_hot, R.id.ll_newest, R.id.rl_noWifi})
    @Override
    protected void OnViewClicked(View v) {
        // All taps on the bound views come here, routed by view id; while the popup is open, back
        // and the type, hot and newest headers only close it.
        switch (v.getId()) {
            case R.id.ll_back://返回；
                if (popupWindow != null && popupWindow.isShowing()) {
                    dismissPop();
                } else {
                    // Finishing happens only when no popup is showing; the reference is dropped
                    // first.
                    popupWindow = null;
                    finish();
                }
                break;
            case R.id.ll_search://搜索；
                intent = new Intent(this, ParentingSearchActivity.class);
                // tagId is sent as a string, the same form this screen reads its own tagId extra
                // in.
                intent.putExtra("tagId", StringUtil.toString(tagId));
                intent.putExtra("type", type);
                intent.putExtra("pId", pId);
                intent.putExtra("title", title);
                startActivity(intent);
                break;
            case R.id.rl_noWifi:
                // Retry from the offline panel re-checks the network and, if connected, reloads
                // the categories and the list.
                setVis();
                break;
            case R.id.ll_type://分类弹窗；
                if (popupWindow != null && popupWindow.isShowing()) {
                    dismissPop();

                } else {
                    showPop();

                }
                break;
            case R.id.ll_hot://热销；
                if (popupWindow != null && popupWindow.isShowing()) {
                    //如果弹窗已显示则关闭弹窗；
                    dismissPop();
                } else {
                    // Tapping the active sort header again clears the sort: with sort "hot", a tap
                    // turns the hot header black, empties sort and refreshes unsorted; a further
                    // tap calls ChangeSort(1) and restores "hot".
                    if ("hot".equals(sort)) {
                        tv_hot.setTextColor(getResources().getColor(R.color.blackTextColor));
                        sort = "";
                        pullAbleImpI.requestRefresh();

                    } else {
                        ChangeSort(1);
                    }

                }
                break;
            case R.id.ll_newest://最新发布；
                if (popupWindow != null && popupWindow.isShowing()) {
                    dismissPop();

                } else {
                    // Same toggle for newest: an active "newest" is cleared to empty, otherwise
                    // ChangeSort(2) selects it.
                    if ("newest".equals(sort)) {
                        tv_newest.setTextColor(getResources().getColor(R.color.blackTextColor));
                        sort = "";
                        pullAbleImpI.requestRefresh();
                    } else {
                        ChangeSort(2);
                    }

                }

                break;
        }
    }

    /**
     * Any position other than 1 selects newest. Both header colors are set because switching
     * straight from one sort to the other must turn the previous header black; the list is then
     * refreshed with the new sort.
     */
    private void ChangeSort(int position) {
        if (position == 1) {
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


    /**
     * 弹出popWindow;
     */
    private void showPop() {
        // A new content view and PopupWindow are built on each opening, while typeAdapter is
        // created once over tagList and reused afterwards.
        View view = getLayoutInflater().inflate(R.layout.week_direction_layout, null);
        popListView = (ListView) view.findViewById(R.id.popListView);
        if (typeAdapter == null) {
            typeAdapter = new TagTypeAdapter(tagList, ParentingListActivity.this);
        } else {
            typeAdapter.notifyDataSetChanged();
        }
        popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes tagList, which backs typeAdapter; the chosen tag's name
                // replaces the header text and its id becomes tagId, then the list refreshes with
                // that filter and the popup closes.
                typeName = tagList.get(position).getTag_name();
                tv_type.setText(typeName);
                tagId = StringUtil.toInt(tagList.get(position).getId());
                pullAbleImpI.requestRefresh();
                dismissPop();
            }
        });
        // Marks the category header as open; closing the popup restores it.
        tv_type.setTextColor(getResources().getColor(R.color.blueTextColor));
        iv_typeImg.setImageResource(R.mipmap.shut_icon);
        popListView.setAdapter(typeAdapter);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background drawable lets a touch outside or the
        // back key close the popup, which fires the dismiss listener below.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the header style for dismissals not made through dismissPop, such as an
                // outside touch.
                tv_type.setTextColor(getResources().getColor(R.color.blackTextColor));
                iv_typeImg.setImageResource(R.mipmap.open_icon);
            }
        });
        // Anchors the dropdown directly below the divider view line.
        popupWindow.showAsDropDown(line);
    }

    /**
     * Callers check that popupWindow is non-null and showing first; the header is reset here and
     * again by the dismiss listener.
     */
    private void dismissPop() {
        tv_type.setTextColor(getResources().getColor(R.color.blackTextColor));
        iv_typeImg.setImageResource(R.mipmap.open_icon);
        popupWindow.dismiss();

    }

    /**
     * 设置视图，通过网络情况判断显示recyclerView 还是 noWifi 页面;
     */
    private void setVis() {
        // Connected: shows the list, creates a new PreForumImpI with mViewI, requests the
        // categories answered in OnType, and refreshes the list. Offline: shows only the rl_noWifi
        // panel and a toast.
        if (TempNetUtils.isNetConnected(this)) {
            recyclerView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            // The category bar and its divider appear only when the intent's title equals the
            // literal checked here; any other title keeps the filter it was launched with.
            if ("全部分类".equals(title)) {
                ll_choose.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            } else {
                ll_choose.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            mImpI = new PreForumImpI(mViewI);
            mImpI.classification(type, pId);
            pullAbleImpI.requestRefresh();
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
        // Reloads on return only if the screen was left offline, so an ordinary resume does not
        // refetch the list.
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }

    }

    @Override
    protected void onDestroy() {
        // Removes the registration made in initContentView before the rest of teardown.
        if (ApplyActivityContainer.willClearAct != null) {
            ApplyActivityContainer.willClearAct.remove(this);
        }
        super.onDestroy();
        // Any open popup is closed so it does not outlive the activity's window.
        if (popupWindow != null && popupWindow.isShowing()) {
            dismissPop();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing on pause also resets the category header, so the dropdown is not left open while
        // the screen is in the background.
        if (popupWindow != null && popupWindow.isShowing()) {
            dismissPop();

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open popup instead of leaving; otherwise the activity finishes. In both
        // cases the event is still passed on to super.onKeyDown.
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
}
