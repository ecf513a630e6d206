/*
 * Searches forum posts, combining a typed keyword, a category picked from a dropdown and a hot or
 * newest sort toggle. Startup values (type, pId, tagId, title, a category list) come from the
 * launching intent. Every filter change calls communityImpI.requestRefresh, which builds the
 * remote query from whatever the fields hold at that moment. When title is "每周风向" the dropdown
 * shows the intent's strings and filters by wind. Otherwise it shows tags loaded through
 * PreForumImpI.classification and filters by tagId. Without a network connection, a retry panel
 * replaces the list, and onResume or a tap on the panel checks the network again.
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
import android.widget.EditText;
import android.widget.FrameLayout;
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

/**
 * 搜索列表
 */
public class WeekDirectionSearchActivity extends TempActivity {

    @Bind(R.id.search)
    EditText et_search;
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
    //根据不同的类型显示不同的列表
    private int type;
    //当前的选择类型
    private String title;
    //请求类型Id和请求标签ID
    private int tagId,pId;
    //分类类型
    private ArrayList<String> list;
    //热门和最新
    private String sort="";
    //二级列表数据
    private List<ClassifyBean.DataBean.TagListBean> tagList;
    //下拉列表
    private TagTypeAdapter typeAdapter;
    /**
     * Rebuilt on every showPop in the "每周风向" mode over the intent's list.
     */
    private WindTypeAdapter windTypeAdapter;
    /**
     * Stays null until the first showPop, and each open replaces it. Every caller checks it for
     * null and isShowing before dismissing it.
     */
    private PopupWindow popupWindow;
    private ListView popListView;

    /**
     * Null until a wind item is picked. Picking "不限" stores an empty string, and that value goes
     * into every later request unchanged.
     */
    private String wind;
    //选择的类型
    private String typeName;
    /**
     * Set from the search box on each search tap, even when blank. A blank entry stops that
     * search, but the blank value is still used by later sort or category refreshes.
     */
    private String keyword;
    private Intent intent;
    /**
     * Only its OnType callback does anything, and that callback fills tagList.
     */
    private ForumViewI mViewI;
    private PreForumImpI mImpI;
    private TempPullableViewI<CommunityBean> communityViewI;
    /**
     * communityImpI is the pager behind every refresh and load-more in this screen.
     */
    private TempPullablePresenterImpl<CommunityBean> communityImpI;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // tv_type is written a few lines below, so the layout must be set and the views bound
        // before that point.
        setContentView(R.layout.a_week_direction_search);
        // Missing int extras fall back to 0. A missing title leaves tv_type empty and selects the
        // tag mode everywhere title is compared.
        type = getIntent().getIntExtra("type", 0);
        pId = getIntent().getIntExtra("pId", 0);
        tagId = getIntent().getIntExtra("tagId", 0);
        title = getIntent().getStringExtra("title");
        list = getIntent().getStringArrayListExtra("list");
        tv_type.setText(title);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {
        // Only OnType does anything. It swaps in the tag list returned by the classification
        // request, so tagList's contents are replaced each time it arrives.
        mViewI = new ForumViewI() {
            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void toast(String showContent) {

            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public void showConntectError() {

            }

            @Override
            public void onError(TempErrorCode code, String message) {

            }

            @Override
            public void OnType(ClassifyBean data) {
                //获取标签列表
                tagList.clear();
                if (data.getData().getTaglist()!=null){
                    tagList.addAll(data.getData().getTaglist());
                }
                if (typeAdapter!=null){
                    typeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void OnForumList(CommunityBean data) {

            }
        };


        // onRefresh replaces the list contents. An empty asklist hides the list and shows the
        // no-data panel instead. weekDirectionAdapter is created in bindValues, so results must
        // not arrive before that.
        communityViewI = new TempPullableViewI<CommunityBean>() {
            @Override
            public void onRefresh(CommunityBean data) {
                if (data.getData().getAsklist().size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    ll_noData.setVisibility(View.VISIBLE);
                } else {
                    weekDirectionAdapter.updateRefresh(data.getData().getAsklist());
                }
            }

            // Load-more appends the next page to the adapter without any empty check.
            @Override
            public void onLoadmore(CommunityBean data) {
                weekDirectionAdapter.updateLoadMore(data.getData().getAsklist());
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

            @Override
            public void onInit(CommunityBean communityBean) {

            }
        };


        communityImpI = new TempPullablePresenterImpl<CommunityBean>(communityViewI) {
            @Override
            public Observable<CommunityBean> createObservable(int page, int requestSize, int currentListSize) {
                // Reads uid, type, pId, sort, keyword, wind and tagId at the moment of the
                // request. Callers must update these fields before calling requestRefresh. For
                // example, ChangeSort(1) sets sort to "hot" first, so the refresh asks for the hot
                // ordering.
                return TempRemoteApiFactory.createRemoteApi(API.class).community(WhawkApplication.userInfo.uid,type,pId,sort,keyword,wind,tagId,page);
            }
        };
    }

    /**
     * Order matters here. tagList must exist before setVis triggers classification, whose OnType
     * clears it. The adapter must also exist before any refresh result comes back.
     */
    @Override
    protected void bindValues() {
        et_search.setFocusable(true);
        tagList=new ArrayList<>();
        initRecyclerView();
        setVis();
    }

    @Override
    @OnClick({R.id.searchImg, R.id.rl_noWifi, R.id.backImg, R.id.ll_type, R.id.ll_hot, R.id.ll_newest})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            // A search runs only when online and the trimmed text is non-empty. When it runs, the
            // list is forced visible and the no-data panel hidden, because an earlier empty result
            // may have swapped them.
            case R.id.searchImg:
                if (TempNetUtils.isNetConnected(this)){
                    keyword=et_search.getText().toString().trim();
                    if(StringUtil.isEmpty(keyword)){
                        showToast("请输入关键字");
                    }else {
                        hideInputWindow(this);
                        communityImpI.requestRefresh();
                        recyclerView.setVisibility(View.VISIBLE);
                        ll_noData.setVisibility(View.GONE);
                    }
                }else {
                    hideInputWindow(this);
                    showToast(getResources().getString(R.string.no_net_string));
                }
                break;
            // Tapping the retry panel re-runs the full network check, which also refetches the
            // classification tags when online.
            case R.id.rl_noWifi:
                setVis();
                break;
            // Back closes an open dropdown first and finishes the screen only when none is
            // showing.
            case R.id.backImg:
                if (popupWindow != null && popupWindow.isShowing()) {
                    dismissPop();
                }else {
                    hideInputWindow(this);
                    finish();
                }
                break;
            //下拉列表选择类型
            case R.id.ll_type:
                if (popupWindow != null && popupWindow.isShowing()) {
                    dismissPop();
                }else {
                    showPop();
                }
                break;
            // While the dropdown is open, a tap only closes it. Otherwise the hot sort toggles: if
            // it is already "hot" the sort clears and the list refreshes unsorted, else
            // ChangeSort(1) selects it.
            case R.id.ll_hot:
                if (popupWindow != null && popupWindow.isShowing()) {
                    dismissPop();
                }else {
                    if ("hot".equals(sort)){
                        sort="";
                        tv_hot.setTextColor(getResources().getColor(R.color.blackTextColor));
                        communityImpI.requestRefresh();
                    }else {
                        ChangeSort(1);
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    ll_noData.setVisibility(View.GONE);
                }
                break;
            // Mirrors the hot case for "newest". Choosing newest through ChangeSort also resets
            // the hot label, so only one sort is highlighted.
            case R.id.ll_newest:
                if (popupWindow != null && popupWindow.isShowing()) {
                    dismissPop();
                }else {
                    if ("newest".equals(sort)){
                        tv_newest.setTextColor(getResources().getColor(R.color.blackTextColor));
                        sort="";
                        communityImpI.requestRefresh();
                    }else {
                        ChangeSort(2);
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    ll_noData.setVisibility(View.GONE);
                }
                break;
            default:
        }
    }
    private TempRVCommonAdapter<CommunityBean.DataBean.AskListBean> weekDirectionAdapter;
    private void initRecyclerView() {
        recyclerView.setRefreshListener(new TempRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                communityImpI.requestRefresh();
            }
        });
        // A staggered grid with one span lays the items out as a single vertical column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new HomeRecyclerDecoration(20, 0, 0));
        weekDirectionAdapter = new TempRVCommonAdapter<CommunityBean.DataBean.AskListBean>(this, R.layout.ad_week_direction) {
            @Override
            public void bindItemValues(TempRVHolder holder,CommunityBean.DataBean.AskListBean data) {
                if (StringUtil.isNotEmpty(data.getThumb())){
                    ImageLoader.getInstance().displayImage(data.getThumb(), (ShadowImageView) holder.getView(R.id.pic));
                }else {
                    holder.setImageResource(R.id.pic,R.mipmap.default_pic);
                }
                holder.setText(R.id.title, data.getAsk_title());
                // In "每周风向" mode the label shows windname, otherwise catename, and it is hidden
                // when that field is empty. For example, catename "X" shows "分类:X".
                if ("每周风向".equals(title)){
                    if (StringUtil.isEmpty(data.getWindname())){
                        holder.setVisible(R.id.type,false);
                    }else {
                        holder.setVisible(R.id.type,true);
                        holder.setText(R.id.type,"分类:"+data.getWindname());
                    }
                }else {
                    if (StringUtil.isEmpty(data.getCatename())){
                        holder.setVisible(R.id.type,false);
                    }else {
                        holder.setVisible(R.id.type,true);
                        holder.setText(R.id.type,"分类:"+data.getCatename());
                    }
                }
                holder.setText(R.id.commentNum,data.getCommentnum());
                holder.setText(R.id.content,data.getAsk_content());
            }
        };
        weekDirectionAdapter.setOnItemClickListener(new OnItemClickListener<CommunityBean.DataBean.AskListBean>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, CommunityBean.DataBean.AskListBean communityBean, int position) {
                // The detail screen receives the post id converted to an int by StringUtil.toInt,
                // plus the post title.
                intent = new Intent(WeekDirectionSearchActivity.this, DirectionDetailActivity.class);
                intent.putExtra("askId", StringUtil.toInt(communityBean.getId()));
                intent.putExtra("title", communityBean.getAsk_title());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, CommunityBean.DataBean.AskListBean communityBean, int position) {
                return false;
            }
        });
        // The adapter calls this when more items are needed, and communityImpI fetches the next
        // page.
        weekDirectionAdapter.setMore(new TempRVCommonAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                communityImpI.requestLoadmore();
            }
        });
        recyclerView.setAdapter(weekDirectionAdapter);

    }

    /**
     * A new PopupWindow is built on every open. The header turns blue with the shut icon until
     * the popup is dismissed.
     */
    private void showPop() {

        View view = getLayoutInflater().inflate(R.layout.week_direction_layout, null);
        popListView = (ListView) view.findViewById(R.id.popListView);
        // In this mode the dropdown items come from the intent's list, and a pick sets wind, not
        // tagId.
        if ("每周风向".equals(title)){
            windTypeAdapter = new WindTypeAdapter(list, this);
            popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    typeName=list.get(position);
                    tv_type.setText(typeName);
                    // "不限" clears the wind filter to an empty string; any other item filters by
                    // its own text.
                    if ("不限".equals(typeName)){
                        wind="";
                    }else {
                        wind=typeName;
                    }
                    communityImpI.requestRefresh();
                    recyclerView.setVisibility(View.VISIBLE);
                    ll_noData.setVisibility(View.GONE);
                    dismissPop();
                }
            });
            tv_type.setTextColor(getResources().getColor(R.color.blueTextColor));
            iv_typeImg.setImageResource(R.mipmap.shut_icon);
            popListView.setAdapter(windTypeAdapter);
        }else {
            // typeAdapter is created once over the shared tagList. That lets an OnType update that
            // arrives after this point show up through notifyDataSetChanged.
            if (typeAdapter==null){
                typeAdapter = new TagTypeAdapter(tagList, this);
            }else {
                typeAdapter.notifyDataSetChanged();
            }
            popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The picked tag's id becomes tagId, replacing the tagId that came from the
                    // intent for every later request.
                    typeName=tagList.get(position).getTag_name();
                    tv_type.setText(typeName);
                    tagId=StringUtil.toInt(tagList.get(position).getId());
                    communityImpI.requestRefresh();
                    recyclerView.setVisibility(View.VISIBLE);
                    ll_noData.setVisibility(View.GONE);
                    dismissPop();
                }
            });
            tv_type.setTextColor(getResources().getColor(R.color.blueTextColor));
            iv_typeImg.setImageResource(R.mipmap.shut_icon);
            popListView.setAdapter(typeAdapter);
        }

        // The popup spans the full width and wraps its content height.
        popupWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true); // 加上这个popupWindow中的ListView才可以接收点击事件
        popupWindow.setOutsideTouchable(true); // 设置允许在外点击消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // This resets the header for dismissals that bypass dismissPop, such as an outside tap or
        // the back key.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_type.setTextColor(getResources().getColor(R.color.blackTextColor));
                iv_typeImg.setImageResource(R.mipmap.open_icon);
            }
        });
        // Anchored below the divider view, so it opens just under the filter row.
        popupWindow.showAsDropDown(line);

    }

    /**
     * Callers must check that popupWindow is non-null first. The header reset here is repeated by
     * the dismiss listener, which does no harm.
     */
    private void dismissPop() {
        tv_type.setTextColor(getResources().getColor(R.color.blackTextColor));
        iv_typeImg.setImageResource(R.mipmap.open_icon);
        popupWindow.dismiss();
    }

    /**
     * An argument of 1 selects "hot"; any other value selects "newest". It highlights the chosen
     * label, resets the other one and then refreshes with the new sort.
     */
    private void ChangeSort(int i) {
        if (i==1){
            tv_hot.setTextColor(getResources().getColor(R.color.blueTextColor));
            tv_newest.setTextColor(getResources().getColor(R.color.blackTextColor));
            sort="hot";
        }else {
            tv_hot.setTextColor(getResources().getColor(R.color.blackTextColor));
            tv_newest.setTextColor(getResources().getColor(R.color.blueTextColor));
            sort="newest";
        }
        communityImpI.requestRefresh();
    }
    /**
     * Online, the filter row and divider appear only in "每周风向" mode, and a new PreForumImpI
     * requests the classification tags for type and pId. Offline, the list and filter row are
     * hidden and the retry panel is shown.
     */
    private void setVis() {
        if (TempNetUtils.isNetConnected(this)) {
            recyclerView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            if ("每周风向".equals(title)){
                ll_choose.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }else {
                ll_choose.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }

            mImpI = new PreForumImpI(mViewI);
            mImpI.classification(type,pId);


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
        // The network is checked again only when the retry panel is showing, so a normal resume
        // does not refetch the tags.
        if (rl_noWifi.getVisibility()==View.VISIBLE){
            setVis();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null && popupWindow.isShowing()) {
            dismissPop();
        }
        hideInputWindow(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pausing closes an open dropdown and the keyboard, so neither is left over when the
        // screen returns.
        if (popupWindow != null && popupWindow.isShowing()) {
            dismissPop();
        }
        hideInputWindow(this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open dropdown; otherwise it finishes.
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
