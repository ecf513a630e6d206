/*
 * Keyword search over community posts: the user types a keyword and taps the search icon, and a
 * pullable presenter fetches pages of results that a one-column list shows with avatar, author,
 * time, follow button, like count and picture grid. initContentView reads the type and pId extras,
 * and setListeners builds the list callbacks and the presenter that the refresh and load-more
 * listeners from initRecyclerView call into. The query fields keyword, type, pId, sort, wind and
 * tagId are shared state, read each time the presenter builds a request. Follow and like taps post
 * straight to the server with OkGo, and their replies update both the row's views and the row's
 * data object.
 */
package com.dramevik.qisheng.activity.forum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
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
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.activity.login.LoginActivity;
import com.dramevik.qisheng.activity.mine.HomepageActivity;
import com.dramevik.qisheng.adapter.forum.HomeLifePicAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.home.CommunityBean;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.bean.home.HomeBean;
import com.dramevik.qisheng.constants.API;
import com.dramevik.qisheng.fragment.home.HomeViewI;
import com.dramevik.qisheng.fragment.home.PreHomeImpI;
import com.dramevik.qisheng.util.MyGridView;
import com.dramevik.qisheng.util.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;

public class HomeLifeSearchActivity extends TempActivity {

    @Bind(R.id.search)
    EditText et_search;
    @Bind(R.id.recyclerView)
    TempRefreshRecyclerView recyclerView;
    @Bind(R.id.ll_noData)
    LinearLayout ll_noData;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;// 断网界面
    /**
     * Set only when the search icon is tapped with a network connection and a non-empty keyword;
     * createObservable reads it for every page, so load-more keeps using the last searched keyword
     * even if the text box has changed since.
     */
    private String keyword;
    /**
     * sort and wind are sent unchanged with every request; nothing on this screen assigns them.
     */
    private String sort = "";
    private String wind = "";
    private String op;//follow关注一个人，cancel取消关注一个人
    private TempRVCommonAdapter<CommunityBean.DataBean.AskListBean> lifeAdapter;
    private PreHomeImpI homeImpI;
    private HomeViewI homeViewI;
    private TempPullablePresenterImpl<CommunityBean> lifeImpI;//生活、教育
    private TempPullableViewI<CommunityBean> lifeViewI;
    private SimpleDateFormat format;
    private int type;
    private int pId;
    /**
     * Never assigned here, so every request sends the default 0.
     */
    private int tagId;
    private String title;
    /**
     * These three fields are repointed by bindItemValues to the views of each row as it binds;
     * OnFollow and OnLike in homeViewI write to whichever views they hold at that moment.
     */
    private TextView tv_follow;
    private ImageView iv_likeImg;
    private TextView tv_likeNum;
    private HomeLifePicAdapter picAdapter;
    private MyGridView gv_pic;
    /**
     * Created lazily on the first follow or like tap and reused for later replies.
     */
    private Gson gson;
    /**
     * One shared Intent field is reassigned for every navigation from this screen.
     */
    private Intent intent;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_home_life_search);
        // Missing extras default to 0; both values go into every search request, and pId also
        // chooses the title passed to the detail screen.
        type = getIntent().getIntExtra("type", 0);
        pId= getIntent().getIntExtra("pId",0);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {
        homeViewI = new HomeViewI() {
            @Override
            public void OnHomeData(HomeBean data) {

            }

            // A 1001 code is success: follow value 1 gives the followed style and -1 the
            // unfollowed style, while other values leave the button unchanged. The server message
            // is shown whatever the code.
            @Override
            public void OnFollow(FollowBean data) {
                if (data.getCode()==1001){
                    if (data.getData().getFollow()==1){
                        tv_follow.setText("已关注");
                        tv_follow.setTextColor(getResources().getColor(R.color.bgColor));
                        tv_follow.setBackgroundResource(R.drawable.login_btn);
                    }else if (data.getData().getFollow()==-1){
                        tv_follow.setText("+关注");
                        tv_follow.setTextColor(getResources().getColor(R.color.blackTextColor));
                        tv_follow.setBackgroundResource(R.drawable.home_text_bg);
                    }
                }
                showToast(data.getMsg());
            }

            // Code 1001 shows the liked icon with a blue count and 1002 the unliked icon with the
            // normal colour; both take the new count from the reply, and the message is shown for
            // any code.
            @Override
            public void OnLike(FollowBean data) {
                if (data.getCode()==1001){
                    iv_likeImg.setImageResource(R.mipmap.dianzan);
                    tv_likeNum.setText(data.getData().getLikenum());
                    tv_likeNum.setTextColor(getResources().getColor(R.color.blueTextColor));
                }else if (data.getCode()==1002){
                    iv_likeImg.setImageResource(R.mipmap.dianzan_un);
                    tv_likeNum.setText(data.getData().getLikenum());
                    tv_likeNum.setTextColor(getResources().getColor(R.color.textColor));
                }
                showToast(data.getMsg());
            }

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
            public void toast(String message) {

            }

            @Override
            public void showConntectError() {

            }

            @Override
            public void onError(TempErrorCode code, String message) {

            }

        };
        lifeViewI = new TempPullableViewI<CommunityBean>() {
            @Override
            public void onInit(CommunityBean s) {

            }

            // An empty first page hides the list and shows the no-data panel instead of clearing
            // the adapter; otherwise the adapter's contents are replaced by this page.
            @Override
            public void onRefresh(CommunityBean s) {
                if (s.getData().getAsklist().size()==0){
                    recyclerView.setVisibility(View.GONE);
                    ll_noData.setVisibility(View.VISIBLE);
                }else lifeAdapter.updateRefresh(s.getData().getAsklist());
            }

            // Appends the next page's items after those already shown.
            @Override
            public void onLoadmore(CommunityBean s) {
                lifeAdapter.updateLoadMore(s.getData().getAsklist());
            }

            @Override
            public void refreshStatus(boolean s) {

            }

            @Override
            public void loadMoreStatus(boolean s) {

            }

            @Override
            public void showPullableProgressDialog() {

            }

            @Override
            public void dismissPullableProgressDialog() {

            }

        };
        // The presenter supplies the page number; only queryPage reaches the request, and
        // querysize and currentPage are not used.
        lifeImpI = new TempPullablePresenterImpl<CommunityBean>(lifeViewI) {
            @Override
            public Observable<CommunityBean> createObservable(int queryPage, int querysize, int currentPage) {
                // The user id and all search fields are read at call time, so each refresh or
                // load-more uses their current values.
                return TempRemoteApiFactory.createRemoteApi(API.class).community(WhawkApplication.userInfo.uid,type,pId,sort,keyword,wind,tagId,queryPage);
            }
        };
    }

    @Override
    protected void bindValues() {
        et_search.setFocusable(true);
        initRecyclerView();
        // Decides from current connectivity whether the list or the no-network panel is visible
        // when the screen opens.
        setVis();
    }

    @OnClick({R.id.searchImg, R.id.rl_noWifi, R.id.backImg})
    @Override
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.searchImg:
                // Without a connection the keyboard is hidden and a toast shown, and keyword keeps
                // its previous value.
                if (TempNetUtils.isNetConnected(this)) {
                    keyword = et_search.getText().toString().trim();
                    // An empty or whitespace-only entry (trimmed above) stops here with a prompt,
                    // so no request is made.
                    if (StringUtil.isEmpty(keyword)) {
                        showToast("请输入关键字");
                        return;
                    }
                    hideInputWindow(this);
                    // Starts a page-one request, then shows the list and hides the no-data panel
                    // in case an earlier empty result switched them.
                    lifeImpI.requestRefresh();
                    recyclerView.setVisibility(View.VISIBLE);
                    ll_noData.setVisibility(View.GONE);
                } else {
                    hideInputWindow(this);
                    showToast(getResources().getString(R.string.no_net_string));
                }
                break;
            // Tapping the no-network panel rechecks connectivity and swaps the panel for the list
            // if the network is back.
            case R.id.rl_noWifi:
                setVis();
                break;
            case R.id.backImg:
                hideInputWindow(this);
                finish();
                break;
            default:
                break;
        }
    }

    private void initRecyclerView(){
        recyclerView.setRefreshListener(new TempRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                lifeImpI.requestRefresh();
            }
        });
        // Created once with a month-day hour:minute pattern; every row's time text goes through
        // it.
        if (format == null) {
            format = new SimpleDateFormat("MM-dd HH:mm");
        }
        // A staggered grid with one span lays rows out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));//设置布局模式
        lifeAdapter = new TempRVCommonAdapter<CommunityBean.DataBean.AskListBean>(this, R.layout.ad_dynamic) {
            @Override
            public void bindItemValues(final TempRVHolder holder, final CommunityBean.DataBean.AskListBean data) {
                // A null or empty avatar URL falls back to the default icon instead of loading an
                // image.
                if (data.getAvatar() != null && !"".equals(data.getAvatar())) {
                    ImageLoader.getInstance().displayImage(data.getAvatar(), (TempRoundImage) holder.getView(R.id.head));
                } else holder.setImageResource(R.id.head, R.mipmap.icon);
                holder.setText(R.id.name, data.getReal_name());
                // create_time is taken as seconds and multiplied by 1000 into milliseconds before
                // formatting; for example 1500000000 becomes 1500000000000 ms and prints as
                // month-day hour:minute in the device time zone.
                holder.setText(R.id.time, format.format(StringUtil.toLong(data.getCreate_time()) * 1000));
                // The follow button is hidden when the post has no followuid or the author is the
                // logged-in user, and shown otherwise.
                if (StringUtil.isEmpty(data.getFollowuid())){
                    holder.setVisible(R.id.follow, false);
                }else if (data.getFollowuid().equals(WhawkApplication.userInfo.uid)){
                    holder.setVisible(R.id.follow, false);
                }else holder.setVisible(R.id.follow, true);
                // Only follow values 0 and 1 set a style; any other value leaves whatever style
                // the holder already had.
                if (data.getFollow()==0){
                    holder.setText(R.id.follow, "+关注");
                    holder.setTextColor(R.id.follow, getResources().getColor(R.color.blackTextColor));
                    holder.setBackgroundRes(R.id.follow, R.drawable.home_text_bg);
                }else if (data.getFollow()==1){
                    holder.setText(R.id.follow, "已关注");
                    holder.setTextColor(R.id.follow, getResources().getColor(R.color.bgColor));
                    holder.setBackgroundRes(R.id.follow, R.drawable.login_btn);
                }
                holder.setText(R.id.title, data.getAsk_title());
                holder.setText(R.id.content, data.getAsk_content());
                if (StringUtil.isEmpty(data.getCatename())){
                    holder.setVisible(R.id.type, false);
                }else {
                    holder.setVisible(R.id.type,true);
                    holder.setText(R.id.type, "分类:" + data.getCatename());
                }
                // Likewise only like values 0 and 1 restyle the icon and count colour.
                if (data.getLike()==0){
                    holder.setTextColor(R.id.likeNum, getResources().getColor(R.color.textColor));
                    holder.setImageResource(R.id.likeImg,R.mipmap.dianzan_un);
                }else if (data.getLike()==1){
                    holder.setTextColor(R.id.likeNum, getResources().getColor(R.color.blueTextColor));
                    holder.setImageResource(R.id.likeImg,R.mipmap.dianzan);
                }
                holder.setText(R.id.likeNum, data.getLikenum());
                holder.setText(R.id.commentNum, data.getCommentnum());
                // Each bind points these shared fields at this row's views.
                tv_follow=holder.getView(R.id.follow);
                iv_likeImg=holder.getView(R.id.likeImg);
                tv_likeNum=holder.getView(R.id.likeNum);
                holder.setOnClickListener(R.id.head, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The author's homepage opens only for a non-empty followuid other than
                        // "0".
                        if (StringUtil.isNotEmpty(data.getFollowuid())&&!"0".equals(data.getFollowuid())) {
                            intent = new Intent(HomeLifeSearchActivity.this, HomepageActivity.class);
                            intent.putExtra("id", data.getFollowuid());
                            startActivity(intent);
                        }
                    }
                });
                holder.setOnClickListener(R.id.follow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null or empty user id counts as logged out, which sends the user to
                        // the login screen instead of posting.
                        if (WhawkApplication.userInfo.uid != null && !StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                            // op comes from the row's current follow flag, which the reply handler
                            // below updates, so repeated taps on one row alternate between
                            // following and cancelling.
                            if (data.getFollow()==0){
                                op="follow";//关注
                            }else op="cancel";//取消关注
                            if (gson == null) {
                                gson = new Gson();
                            }
                            OkGo.post("http://app.example/app/index.php?i=1&c=entry&do=ask_follow_ajax&m=dg_ask")
                                    .params("uid", WhawkApplication.userInfo.uid)
                                    .params("followuid", data.getFollowuid())
                                    .params("op", op)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            // On 1001, a follow value of -1 means now unfollowed,
                                            // which resets the style and sets the flag to 0; any
                                            // other value is treated as followed and sets 1.
                                            // Writing the flag back to data keeps the state when
                                            // this item is bound again.
                                            FollowBean homeBean = gson.fromJson(s, FollowBean.class);
                                            if (homeBean.getCode() == 1001) {
                                                if (homeBean.getData().getFollow() == -1) {
                                                    holder.setText(R.id.follow, "+关注");
                                                    holder.setTextColorRes(R.id.follow, R.color.blackTextColor);
                                                    holder.setBackgroundRes(R.id.follow, R.drawable.home_text_bg);
                                                    data.setFollow(0);
                                                } else {
                                                    holder.setText(R.id.follow, "已关注");
                                                    holder.setTextColorRes(R.id.follow, R.color.bgColor);
                                                    holder.setBackgroundRes(R.id.follow, R.drawable.login_btn);
                                                    data.setFollow(1);
                                                }
                                            }
                                            showToast(homeBean.getMsg());
                                        }
                                    });
                        } else {
                            showToast("请登录后关注");
                            intent = new Intent(HomeLifeSearchActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                holder.setOnClickListener(R.id.ll_like, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (WhawkApplication.userInfo.uid != null && !StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                            if (gson == null) {
                                gson = new Gson();
                            }
                            // The same request is sent whether the post is liked or not; the reply
                            // code decides which state the row shows.
                            OkGo.post("http://app.example/app/index.php?i=1&c=entry&do=ask_like_ajax&m=dg_ask")
                                    .params("uid", WhawkApplication.userInfo.uid)
                                    .params("askid",data.getId())
                                    .params("liketype",1)
                                    .params("type",1)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            FollowBean homeBean = gson.fromJson(s, FollowBean.class);
                                            // 1001 means liked and 1002 unliked; either way the
                                            // new count from the reply is shown and stored on data
                                            // with the like flag, so a rebind shows the same
                                            // state.
                                            if (homeBean.getCode() == 1001) {
                                                holder.setTextColor(R.id.likeNum, getResources().getColor(R.color.blueTextColor));
                                                holder.setText(R.id.likeNum, homeBean.getData().getLikenum());
                                                holder.setImageResource(R.id.likeImg,R.mipmap.dianzan);
                                                data.setLike(1);
                                                data.setLikenum(homeBean.getData().getLikenum());
                                            }else if (homeBean.getCode() == 1002){
                                                holder.setTextColor(R.id.likeNum, getResources().getColor(R.color.textColor));
                                                holder.setText(R.id.likeNum, homeBean.getData().getLikenum());
                                                holder.setImageResource(R.id.likeImg,R.mipmap.dianzan_un);
                                                data.setLike(0);
                                                data.setLikenum(homeBean.getData().getLikenum());
                                            }
                                            showToast(homeBean.getMsg());
                                        }
                                    });
                        } else {
                            showToast("请登录后点赞");
                            intent = new Intent(HomeLifeSearchActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                // The picture grid is hidden when the slideshow list is null or empty.
                if (data.getSlideshow()==null||data.getSlideshow().size()==0){
                    holder.setVisible(R.id.gv_pic, false);
                }else holder.setVisible(R.id.gv_pic, true);
                // A new picture adapter is built for every bind, so the grid always shows this
                // row's slideshow even when the holder is recycled.
                picAdapter = new HomeLifePicAdapter(data.getSlideshow(), HomeLifeSearchActivity.this);
                gv_pic=holder.getView(R.id.gv_pic);
                gv_pic.setAdapter(picAdapter);
                gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Builds the preview list from every slideshow thumb with a fixed 176 by
                        // 176 size, and passes the tapped position as the starting index.
                        ArrayList<ImageInfo> dataPri = new ArrayList<ImageInfo>();
                        for (int i = 0; i < data.getSlideshow().size(); i++) {
                            ImageInfo info = new ImageInfo();
                            info.url = data.getSlideshow().get(i).getThumb();
                            info.width = 176f;
                            info.height = 176f;
                            dataPri.add(info);
                        }
                        intent = new Intent(HomeLifeSearchActivity.this, ActImagePreview.class);
                        intent.putExtra("data", dataPri);
                        intent.putExtra("index", position);
                        intent.putExtra("type",-1);
                        startActivity(intent);
                    }
                });
            }
        };
        lifeAdapter.setOnItemClickListener(new OnItemClickListener<CommunityBean.DataBean.AskListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, CommunityBean.DataBean.AskListBean askListBean, int position) {
                intent = new Intent(HomeLifeSearchActivity.this, ForumDetailsActivity.class);
                // pId 1 selects one title for the detail screen; every other value, including the
                // default 0, selects the other.
                if (pId==1) {
                    intent.putExtra("title", "家庭教育");
                } else {
                    intent.putExtra("title", "家庭论坛");
                }
                // The string id is converted to an int through StringUtil.toInt before it is
                // passed as askId.
                intent.putExtra("askId",StringUtil.toInt(askListBean.getId()));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, CommunityBean.DataBean.AskListBean askListBean, int position) {
                return false;
            }
        });
        // Scrolling to the end asks the presenter for the next page, which arrives through
        // onLoadmore.
        lifeAdapter.setMore(new TempRVCommonAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                lifeImpI.requestLoadmore();
            }
        });
        recyclerView.setAdapter(lifeAdapter);
    }

    /**
     * Each time it runs with a connection, it shows the list, hides the no-network panel and
     * creates a new PreHomeImpI bound to homeViewI; without one, it shows the panel and a toast.
     */
    private void setVis() {
        if (TempNetUtils.isNetConnected(this)) {
            recyclerView.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            /*生活*/
            homeImpI = new PreHomeImpI(homeViewI);
        } else {
            recyclerView.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks the network only when the no-network panel is showing, so returning to the
        // screen after reconnecting brings back the list.
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the soft keyboard from staying open after leaving the screen.
        hideInputWindow(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideInputWindow(this);
    }

}
