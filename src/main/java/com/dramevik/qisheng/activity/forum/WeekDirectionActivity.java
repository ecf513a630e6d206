/*
 * Shows a pull-to-refresh, paged list of ask items. The list is filtered by type, pId, a sort key,
 * a wind name and a tagId. A TempPullablePresenterImpl builds each request from the current values
 * of those fields, so every filter change sets a field and then calls requestRefresh. A refresh
 * replaces the adapter contents and toggles the no-data panel, and a load-more appends to them.
 * setVis picks between the content and a no-network panel, and when online it also asks
 * PreForumImpI for classification data. When the title equals the fixed literal compared
 * throughout the class, a popup under the header lists wind names from the last refresh; otherwise
 * it lists tags from that classification result.
 */
package com.dramevik.qisheng.activity.forum;

import android.content.Intent;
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
import com.dramevik.qisheng.adapter.TagTypeAdapter;
import com.dramevik.qisheng.adapter.WindTypeAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.home.ClassifyBean;
import com.dramevik.qisheng.bean.home.CommunityBean;
import com.dramevik.qisheng.constants.API;
import com.dramevik.qisheng.util.HomeRecyclerDecoration;
import com.dramevik.qisheng.util.ShadowImageView;
import com.dramevik.qisheng.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class WeekDirectionActivity extends TempActivity {
    @Bind(R.id.title)
    TextView tv_title;
    @Bind(R.id.ll_choose)
    LinearLayout ll_choose;
    @Bind(R.id.ll_type)
    LinearLayout ll_type;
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
    @Bind(R.id.line)
    View line;
    @Bind(R.id.recyclerView)
    TempRefreshRecyclerView recyclerView;
    @Bind(R.id.ll_noData)
    LinearLayout ll_noData;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;

    private Intent intent;
    private int type;
    /**
     * Holds the sort key: "" means no sort, and the other values are "hot" or "newest". It is sent
     * unchanged with every request.
     */
    private String sort="";
    private String title;
    private PreForumImpI mImpI;
    private ForumViewI mViewI;
    private String op;
    private String keyword;
    /**
     * Replaced on every refresh. The popup builds its wind entries from whatever this list held at
     * the moment it opened.
     */
    private List<CommunityBean.DataBean.WindListBean> windList;
    /**
     * Holds the display strings for the wind popup and is also passed to the search screen. It
     * stays empty until the popup has been opened at least once on a page with the wind title.
     */
    private ArrayList<String> list;
    /**
     * Starts from the intent's "tagId" string, parsed to an int, and is overwritten when a tag is
     * picked in the popup.
     */
    private int tagId;

    private TagTypeAdapter typeAdapter;
    private PopupWindow popupWindow;
    private ListView popListView;
    private List<ClassifyBean.DataBean.TagListBean> tagList;
    private String typeName;
    private WindTypeAdapter windTypeAdapter;
    private int pId;
    /**
     * The wind filter sent with requests. It is null until a popup choice is made; after that it
     * is "" for the first popup entry or the chosen wind name.
     */
    private String wind;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_week_direction);
        // The type and pId extras default to 0 when absent. Both go to the classification call and
        // to every community request.
        type = getIntent().getIntExtra("type", 0);
        pId = getIntent().getIntExtra("pId", 0);
        tagId = StringUtil.toInt(getIntent().getStringExtra("tagId"));
        title = getIntent().getStringExtra("title");
        tv_title.setText(title);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {

        // Only OnType acts on a result, by storing the tag list that the popup shows in its tag
        // branch. Every other callback is a no-op, so errors and progress from PreForumImpI
        // produce no visible effect.
        mViewI = new ForumViewI() {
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
            public void toast(String msg) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void showConntectError() {

            }

            @Override
            public void onError(TempErrorCode error, String msg) {

            }

            @Override
            public void OnForumList(CommunityBean communityBean) {

            }

            @Override
            public void OnType(ClassifyBean classifyBean) {
                tagList = classifyBean.getData().getTaglist();
            }
        };

        communityViewI = new TempPullableViewI<CommunityBean>() {
            @Override
            public void onInit(CommunityBean result) {

            }

            // An empty ask list shows ll_noData and hides the list. The adapter is still given the
            // empty list, so rows from an earlier filter disappear.
            @Override
            public void onRefresh(CommunityBean result) {
                windList = result.getData().getWindlist();
                if (result.getData().getAsklist().size() == 0) {
                    ll_noData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    ll_noData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                weekDirectionAdapter.updateRefresh(result.getData().getAsklist());
            }

            @Override
            public void onLoadmore(CommunityBean result) {
                // Appends the next page to the existing rows. Visibility is not recomputed here,
                // because a load-more only happens while rows are shown.
                weekDirectionAdapter.updateLoadMore(result.getData().getAsklist());
            }

            @Override
            public void refreshStatus(boolean needRefresh) {

            }

            @Override
            public void loadMoreStatus(boolean needLoadMore) {

            }

            @Override
            public void showPullableProgressDialog() {

            }

            @Override
            public void dismissPullableProgressDialog() {

            }

        };


        communityImpI = new TempPullablePresenterImpl<CommunityBean>(communityViewI) {
            @Override
            public Observable<CommunityBean> createObservable(int queryPage, int querysize, int currentPage) {
                // Fields are read when the observable is created, not when the presenter is built,
                // so the latest sort, wind and tagId always apply. Only queryPage is forwarded;
                // querysize and currentPage are ignored. WhawkApplication.userInfo must be set
                // before any request runs.
                return TempRemoteApiFactory.createRemoteApi(API.class).community(WhawkApplication.userInfo.uid, type, pId, sort, keyword,wind,tagId, queryPage);
            }

        };

    }

    @Override
    protected void bindValues() {
        tagList = new ArrayList<>();
        list = new ArrayList<>();
        windList = new ArrayList<>();
        initRecyclerView();
        setVis();

    }

    @Override
    @OnClick({R.id.ll_back, R.id.ll_search, R.id.rl_noWifi, R.id.ll_type, R.id.ll_hot, R.id.ll_newest})
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // Back first closes an open popup and only finishes the activity when no popup is
                // showing.
                if (popupWindow != null && popupWindow.isShowing()) {
                    dismissPop();
                } else {
                    finish();
                }
                break;
            case R.id.ll_search:
                intent = new Intent(this, WeekDirectionSearchActivity.class);
                intent.putExtra("title",title);
                intent.putExtra("type",type);
                intent.putExtra("pId",pId);
                intent.putExtra("tagId",tagId);
                intent.putStringArrayListExtra("list",list);
                startActivity(intent);
                break;
            case R.id.rl_noWifi:
                setVis();
                break;
            case R.id.ll_type:
                // The header acts as a toggle: a tap closes the popup if it is open, and otherwise
                // builds and shows a new one.
                if (popupWindow != null && popupWindow.isShowing()) {
                    dismissPop();
                    tv_type.setTextColor(getResources().getColor(R.color.blackTextColor));
                    iv_typeImg.setImageResource(R.mipmap.open_icon);
                } else {
                    showPop();
                }
                break;
            case R.id.ll_hot:
                // While the popup is open, tapping a sort tab only closes it and leaves the sort
                // unchanged. Tapping the active sort again clears it. For example, starting from
                // "", taps on hot, hot and then newest give "hot", "", and then "newest".
                if (popupWindow != null && popupWindow.isShowing()) {
                    dismissPop();
                    tv_type.setTextColor(getResources().getColor(R.color.blackTextColor));
                    iv_typeImg.setImageResource(R.mipmap.open_icon);
                } else {
                    if ("hot".equals(sort)) {
                        sort = "";
                        tv_hot.setTextColor(getResources().getColor(R.color.blackTextColor));
                        communityImpI.requestRefresh();
                    } else {
                        ChangeSort(1);
                    }
                }
                break;
            case R.id.ll_newest:
                if (popupWindow != null && popupWindow.isShowing()) {
                    dismissPop();
                    tv_type.setTextColor(getResources().getColor(R.color.blackTextColor));
                    iv_typeImg.setImageResource(R.mipmap.open_icon);
                } else {
                    if ("newest".equals(sort)) {
                        tv_newest.setTextColor(getResources().getColor(R.color.blackTextColor));
                        sort = "";
                        communityImpI.requestRefresh();
                    } else {
                        ChangeSort(2);
                    }
                }
                break;
        }
    }

    private TempPullablePresenterImpl<CommunityBean> communityImpI;
    private TempPullableViewI<CommunityBean> communityViewI;
    private TempRVCommonAdapter<CommunityBean.DataBean.AskListBean> weekDirectionAdapter;


    /**
     * Sets up the list once with refresh, row binding, item-click and load-more wiring. Refresh
     * and load-more are both routed to communityImpI, which must already exist.
     */
    private void initRecyclerView() {
        recyclerView.setRefreshListener(new TempRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                communityImpI.requestRefresh();
            }
        });
        // A staggered grid with one column lays the rows out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new HomeRecyclerDecoration(20, 0, 0));
        weekDirectionAdapter = new TempRVCommonAdapter<CommunityBean.DataBean.AskListBean>
                (this, R.layout.ad_week_direction) {
            @Override
            public void bindItemValues(TempRVHolder holder, CommunityBean.DataBean.AskListBean data) {
                // The thumbnail loads when thumb is non-empty. Otherwise the default picture is shown.
                if (StringUtil.isNotEmpty(data.getThumb())) {
                    ImageLoader.getInstance().displayImage(data.getThumb(), (ShadowImageView) holder.getView(R.id.pic));
                } else {
                    holder.setImageResource(R.id.pic, R.mipmap.default_pic);
                }

                holder.setText(R.id.title, data.getAsk_title());
                // On the wind-titled page the row label shows the wind name; on other pages it
                // shows the category name. In both cases the label is hidden when that name is
                // empty, so a row never shows the prefix alone.
                if("每周风向".equals(title)){
                    if(StringUtil.isEmpty(data.getWindname())){
                        holder.setVisible(R.id.type,false);
                    }else {
                        holder.setVisible(R.id.type,true);
                        holder.setText(R.id.type, "分类:" + data.getWindname());
                    }
                }else {
                    if(StringUtil.isEmpty(data.getCatename())){
                        holder.setVisible(R.id.type,false);
                    }else {
                        holder.setVisible(R.id.type,true);
                        holder.setText(R.id.type, "分类:" + data.getCatename());
                    }
                }

                holder.setText(R.id.commentNum, data.getCommentnum());
                holder.setText(R.id.content, data.getAsk_content());


            }
        };
        weekDirectionAdapter.setOnItemClickListener(new OnItemClickListener<CommunityBean.DataBean.AskListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, CommunityBean.DataBean.AskListBean data, int position) {
                // Opens the detail screen with the row id parsed to an int and the current title,
                // so the detail screen can tell which kind of page it came from.
                intent = new Intent(WeekDirectionActivity.this, DirectionDetailActivity.class);
                intent.putExtra("askId", StringUtil.toInt(data.getId()));
                intent.putExtra("title",title);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, CommunityBean.DataBean.AskListBean data, int position) {
                return false;
            }
        });
        weekDirectionAdapter.setMore(new TempRVCommonAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                communityImpI.requestLoadmore();
            }
        });
        recyclerView.setAdapter(weekDirectionAdapter);
    }

    private void showPop() {
        // A fresh view, adapter and PopupWindow are built on every open, so the entries reflect
        // the latest windList or tagList.
        View view = getLayoutInflater().inflate(R.layout.week_direction_layout, null);
        popListView = (ListView) view.findViewById(R.id.popListView);
        if("每周风向".equals(title)){
            list.clear();
            for(CommunityBean.DataBean.WindListBean bean : windList){
                list.add(bean.getWindname());
            }
            // An extra entry is placed at index 0, which moves each wind name up by one. For
            // example, with windList [A, B] the list becomes [first entry, A, B], and tapping
            // position 2 sets wind to "B".
            list.add(0,"不限");
            windTypeAdapter = new WindTypeAdapter(list,this);
            popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    typeName = list.get(position);
                    tv_type.setText(typeName);

                    // Picking the index-0 entry clears the wind filter to "" instead of sending
                    // the label text as a wind name.
                    if("不限".equals(typeName)){
                        wind = "";
                    }else {
                        wind = typeName;
                    }
                    communityImpI.requestRefresh();
                    dismissPop();
                }
            });
            tv_type.setTextColor(getResources().getColor(R.color.blueTextColor));
            iv_typeImg.setImageResource(R.mipmap.shut_icon);
            popListView.setAdapter(windTypeAdapter);
        }else {
            // Uses the tagList from the latest OnType result. If classification has not answered
            // yet, the list is the empty one from bindValues and the popup has no rows.
            typeAdapter = new TagTypeAdapter(tagList, this);
            popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    typeName = tagList.get(position).getTag_name();
                    tv_type.setText(typeName);
                    // A tag pick changes tagId only and leaves wind as it was.
                    tagId = StringUtil.toInt(tagList.get(position).getId());
                    communityImpI.requestRefresh();
                    dismissPop();
                }
            });
            tv_type.setTextColor(getResources().getColor(R.color.blueTextColor));
            iv_typeImg.setImageResource(R.mipmap.shut_icon);
            popListView.setAdapter(typeAdapter);
        }
        // The popup is focusable and accepts outside touches, so tapping outside it dismisses it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Every way of closing the popup, whether by outside touch or by dismiss(), resets the
        // header text color and arrow icon.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_type.setTextColor(getResources().getColor(R.color.blackTextColor));
                iv_typeImg.setImageResource(R.mipmap.open_icon);
            }
        });
        // Anchored below the line view. line is hidden on pages without the wind title, and the
        // popup is still shown there.
        popupWindow.showAsDropDown(line);
    }

    /**
     * Requires popupWindow to be non-null. Every caller either checks that it is showing or runs
     * from inside the popup's own item click.
     */
    private void dismissPop() {
        tv_type.setTextColor(getResources().getColor(R.color.blackTextColor));
        iv_typeImg.setImageResource(R.mipmap.open_icon);
        popupWindow.dismiss();
    }

    /**
     * A value of 1 selects "hot"; any other value selects "newest". The two tabs are recolored so
     * only the active one is blue, and then the list reloads.
     */
    private void ChangeSort(int s) {
        if (s == 1) {
            tv_hot.setTextColor(getResources().getColor(R.color.blueTextColor));
            tv_newest.setTextColor(getResources().getColor(R.color.blackTextColor));
            sort = "hot";
        } else {
            tv_hot.setTextColor(getResources().getColor(R.color.blackTextColor));
            tv_newest.setTextColor(getResources().getColor(R.color.blueTextColor));
            sort = "newest";
        }
        communityImpI.requestRefresh();
    }


    /**
     * Checked on startup, on a tap of the no-network panel and on resume. When online, it creates
     * a new PreForumImpI, requests classification and refreshes the list. When offline, it hides
     * the content, shows the retry panel and a toast.
     */
    private void setVis() {
        if(TempNetUtils.isNetConnected(this)){
            recyclerView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            if("每周风向".equals(title)){
                ll_choose.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }else {
                ll_choose.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            mImpI = new PreForumImpI(mViewI);
            mImpI.classification(type,pId);
            communityImpI.requestRefresh();
        }else {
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
        // A retry happens only when the no-network panel is visible, so returning from the detail
        // or search screen does not reload a list that already loaded.
        if(rl_noWifi.getVisibility()==View.VISIBLE){
            setVis();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null && popupWindow.isShowing()) {
            dismissPop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes an open popup when the screen is left, so it is not still showing when the user
        // returns.
        if (popupWindow != null && popupWindow.isShowing()) {
            dismissPop();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the popup open, Back only closes it. Otherwise the popup reference is dropped and
        // the activity finishes. The event is passed to super in both cases.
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
