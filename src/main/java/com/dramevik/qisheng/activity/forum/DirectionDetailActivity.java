/*
 * Shows one forum question as a refreshable comment list whose header row holds the title,
 * category, comment count, body text, an optional web page and a list of recommended questions.
 * setListeners builds the detail callbacks and the paged comment presenter. bindValues then builds
 * the comment adapter, whose header creates the header views, and calls setVis, which, when
 * online, requests the detail and the first comment page. The detail response fills the header,
 * share data and collect icon, and each comment page goes into the adapter. Follow and like taps
 * on a comment post their own HTTP requests and patch that row in place.
 */
package com.dramevik.qisheng.activity.forum;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.lf.tempcore.tempModule.tempMVPCommI.TempPullableViewI;
import com.lf.tempcore.tempModule.tempRemotComm.TempRemoteApiFactory;
import com.lf.tempcore.tempModule.tempUtils.TempNetUtils;
import com.lf.tempcore.tempModule.tempWebComponment.TempJavaScriptInterface;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lf.tempcore.tempViews.TempRoundImage;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRVCommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRVHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRVItemView;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.activity.login.LoginActivity;
import com.dramevik.qisheng.activity.mine.HomepageActivity;
import com.dramevik.qisheng.adapter.forum.DirectionCommentAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.bean.home.ForumDetailBean;
import com.dramevik.qisheng.constants.API;
import com.dramevik.qisheng.util.MyDialog;
import com.dramevik.qisheng.util.MyListView;
import com.dramevik.qisheng.util.StringUtil;
import com.dramevik.qisheng.util.share.ShareVSCustomHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.media.UMImage;

import java.text.SimpleDateFormat;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;

public class DirectionDetailActivity extends TempActivity {
    /**
     * askId is appended to this address to form the page shown in the web view, and isDetailSite
     * compares clicked links against its scheme and host. For example, askId 42 gives this same
     * string ending in askid=42.
     */
    private static final String DETAIL_URL = "http://api.example/app/index.php?i=1&c=entry&do=ask_detail&m=dg_ask&op=detail&askid=";
    /**
     * Passed to a new PreForumDetailImpI in setVis; it receives the detail, collect, comment,
     * follow and like responses.
     */
    private ForumDetailViewI detailViewI;
    /**
     * Assigned only in setVis, and only when a connection is present; each such call replaces the
     * previous instance.
     */
    private PreForumDetailImpI detailImpI;

    /**
     * Created once in initRecyclerView and shared by every bound comment row to print its time as
     * month-day hour:minute.
     */
    private SimpleDateFormat format;
    /**
     * Shared by all navigation clicks; each click builds a new Intent here before starting it.
     */
    private Intent intent;
    private int askId; // 文章id
    /**
     * A comment's like tap sets this to 2 and back to 0 within its own handler. OnForumDetail
     * fills the header only while it is 0, and OnLike refreshes the comments only while it is 2.
     */
    private int likeType=0; // 点赞类型
    private Gson gson;
    /**
     * Follow action sent with a comment's follow request: cancel when the row's follow is 1,
     * follow when it is 0. Any other value keeps the action from the previous tap.
     */
    private String op;
    /**
     * A comment's follow tap sets this to 3 and back to 0 within its own handler. OnFollow
     * refreshes comments only while it is 3, and OnForumDetail fills the header only while it is
     * 0.
     */
    private int followType=0; //关注类型

    //分享
    private String shareContent,shareImg, shareTitle,shareUrl;
    /**
     * The share fields are filled from the detail response's share block and read by doShare. They
     * stay null until a detail response with code 1001 has arrived.
     */
    private ShareVSCustomHelper shareHelper;

    //加载框
    private MyDialog dialog;
    /**
     * Header views are assigned only in the header's onCreateView, so OnForumDetail depends on the
     * header having been created before the detail response arrives.
     */
    private TextView  tv_articleTitle,tv_articleType,tv_commentNum,tv_content; //标题、类型、评论数量、内容
    private WebView webView;
    private MyListView lv_recommend;
    private DirectionCommentAdapter adapter;

    /**
     * Passes each comment page to commentAdapter: onRefresh calls updateRefresh and onLoadmore
     * calls updateLoadMore. The status and progress hooks do nothing.
     */
    private TempPullableViewI<ForumDetailBean> pullAbleViewI;
    private TempPullablePresenterImpl<ForumDetailBean> pullAbleImpI;
    private TempRVCommonAdapter<ForumDetailBean.DataBean.CommentBean>  commentAdapter;

    @Bind(R.id.title)
    TextView tv_title;  // 标题
    @Bind(R.id.collectImg)
    ImageView iv_collectImg; // 收藏
    @Bind(R.id.recyclerView)
    TempRefreshRecyclerView recyclerView;
    @Bind(R.id.review)
    EditText et_review; // 评论
    @Bind(R.id.publish)
    TextView tv_publish; // 发布
    @Bind(R.id.ll_mark)
    LinearLayout ll_mark;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;

    /**
     * Reads askId and the title from the launching Intent. A missing askId becomes 0, and that 0
     * is then used in every request and in the web page address.
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_direction_detail);

        askId=getIntent().getIntExtra("askId",0);
        tv_title.setText(getIntent().getStringExtra("title"));
        //加载框
        dialog = new MyDialog(this,2);
        // Hides any soft keyboard that would otherwise open on the comment box.
        hideInputWindow(this);

    }//initContentView

    @Override
    protected void findViews() {
    }

    /**
     * Must run before bindValues, because setVis hands detailViewI to a new presenter and calls
     * pullAbleImpI.requestRefresh.
     */
    @Override
    protected void setListeners() {
        //文章详情
        detailViewI = new ForumDetailViewI() {
            @Override
            public void OnForumDetail(ForumDetailBean data) {
                // Only code 1001 changes the screen. Any other code is ignored here without a
                // toast, unlike the other callbacks.
                if(data.getCode()==1001) {
                    // The share data, collect icon and header are updated only while both
                    // followType and likeType are 0.
                    if(followType==0&&likeType==0){
                        //获取分享数据
                        shareTitle=data.getData().getShare().getTitle();
                        shareContent=data.getData().getShare().getDesc();
                        shareImg=data.getData().getShare().getImgUrl();
                        shareUrl=data.getData().getShare().getLink();

                        // An iscollect of 0 shows the keep icon; any other value shows keep01.
                        if (data.getData().getDetail().getIscollect() == 0) {
                            iv_collectImg.setImageResource(R.mipmap.keep);
                        } else {
                            iv_collectImg.setImageResource(R.mipmap.keep01);
                        }

                        // The web view is shown only when video_text is non-empty. It then loads
                        // DETAIL_URL plus askId, not video_text itself.
                        if (StringUtil.isEmpty(data.getData().getDetail().getVideo_text()))
                        {
                            webView.setVisibility(View.GONE);
                        }
                        else{
                            webView.setVisibility(View.VISIBLE);
                            setWebView(webView);
                            webView.loadUrl(DETAIL_URL+askId);
                        }
                        tv_articleTitle.setText(data.getData().getDetail().getAsk_title());

                        if (StringUtil.isEmpty(data.getData().getDetail().getCatename())) {
                            tv_articleType.setVisibility(View.GONE);
                        } else {
                            tv_articleType.setVisibility(View.VISIBLE);
                            tv_articleType.setText("分类:" + data.getData().getDetail().getCatename());
                        }
                        tv_commentNum.setText(data.getData().getDetail().getCommentnum());
                        tv_content.setText(data.getData().getDetail().getAsk_content());

                        // An empty push list hides the recommended list; otherwise a new adapter
                        // is built from the list each time a detail response arrives.
                        if(data.getData().getPushlist().size()==0){
                            lv_recommend.setVisibility(View.GONE);
                        }else{
                            lv_recommend.setVisibility(View.VISIBLE);
                            initListView(data.getData().getPushlist());
                        }
                    }
                }

            }

            @Override
            public void OnForumDetailCollect(TempResponse data) {
                // Code 1001 means the question is now collected and 1002 means it is no longer
                // collected, so the same request toggles. The server message is toasted for every
                // code.
                if(data.getCode()==1001)
                {
                    iv_collectImg.setImageResource(R.mipmap.keep01);
                }
                else if(data.getCode()==1002)
                {
                    iv_collectImg.setImageResource(R.mipmap.keep);
                }
                showToast(data.getMsg());
            }

            @Override
            public void OnForumDetailComment(TempResponse data) {
                // After a successful comment, the list reloads from page one, the input is cleared
                // and the keyboard is hidden. On failure the typed text stays so it can be sent
                // again.
                if(data.getCode()==1001){
                    pullAbleImpI.requestRefresh();
                    et_review.setText("");
                    hideInputWindow(DirectionDetailActivity.this);// 隐藏软键盘
                }
                showToast(data.getMsg());
            }

            //关注
            @Override
            public void OnFollow(FollowBean data) {
                if(data.getCode()==1001){
                    // Both follow results, 1 and -1, refresh the comment list, and only while
                    // followType is 3. The detail is then requested again with page 1 whatever the
                    // code was.
                    if(data.getData().getFollow()==1){
                        if(followType==3) {
                            pullAbleImpI.requestRefresh();
                        }
                    }else if(data.getData().getFollow()==-1){
                        if(followType==3) {
                            pullAbleImpI.requestRefresh();
                        }
                    }
                }
                showToast(data.getMsg());
                detailImpI.forumDetail(WhawkApplication.userInfo.uid,askId,1);
            }

            @Override
            public void OnLike(FollowBean data) {
                // Codes 1001 and 1002 both refresh the comment list, and only while likeType is 2.
                if(data.getCode()==1001){
                    if(likeType==2){
                        pullAbleImpI.requestRefresh();
                    }
                }else if(data.getCode()==1002){
                    if(likeType==2) {
                        pullAbleImpI.requestRefresh();
                    }
                }
                showToast(data.getMsg());
            }

            @Override
            public void OnColumnComment(TempResponse data) {

            }

            // This callback returns null for the network type, and the progress, title, toast and
            // error hooks below do nothing. The detail presenter's progress and errors are
            // therefore never shown.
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

        pullAbleViewI=new TempPullableViewI<ForumDetailBean>() {
            @Override
            public void onInit(ForumDetailBean data) {

            }

            @Override
            public void onRefresh(ForumDetailBean data) {
                commentAdapter.updateRefresh(data.getData().getComment());
            }

            @Override
            public void onLoadmore(ForumDetailBean data) {
                commentAdapter.updateLoadMore(data.getData().getComment());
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
        // Each comment page comes from the same forumDetail API as the header, using the uid
        // current at request time.
        pullAbleImpI=new TempPullablePresenterImpl<ForumDetailBean>(pullAbleViewI) {
            @Override
            public Observable<ForumDetailBean> createObservable(int queryPage, int querysize, int currentPage) {
                // Only queryPage is sent; querysize and currentPage are not used, so the page size
                // is whatever the server returns.
                return TempRemoteApiFactory.createRemoteApi(API.class).forumDetail(WhawkApplication.userInfo.uid,askId,queryPage);
            }
        };
    }//setListeners

    /**
     * initRecyclerView must run before setVis, because setVis starts a refresh whose results go to
     * commentAdapter, and the header views must exist before the detail arrives.
     */
    @Override
    protected void bindValues() {
        initRecyclerView();
        setVis();
    }


    /**
     * Handles back, retry, publish, share and collect for the views the binder routes here,
     * choosing the action by view id.
     */
    @Override
    @OnClick({R.id.ll_back, R.id.rl_noWifi, R.id.publish, R.id.collectImg, R.id.shareImg})
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_noWifi:
                // The retry layer checks the connection again and, if it is up, reloads both the
                // detail and the comments.
                setVis();
                break;
            //发布
            case R.id.publish:
                // Publishing checks, in order: the network, then the login, then whether the
                // comment is empty. A missing uid sends the user to LoginActivity instead.
                if (TempNetUtils.isNetConnected(this)) {
                    //判断是否登录
                    if(StringUtil.isEmpty(WhawkApplication.userInfo.uid)){
                        showToast("请登录后再发表评论");
                        intent=new Intent(this,LoginActivity.class);
                        startActivity(intent);
                    }else {
                        // The text is trimmed before the check, so whitespace alone counts as
                        // empty, and the trimmed text is what gets sent.
                        if ("".equals(et_review.getText().toString().trim())) {
                            showToast("评论不能为空哦");
                        } else {
                            detailImpI.forumDetailComment(WhawkApplication.userInfo.uid, askId, et_review.getText().toString().trim(), 0, 0);
                        }
                    }
                } else {
                    showToast(getResources().getString(R.string.no_net_string));
                }
                break;

            //分享
            case R.id.shareImg:
                if (TempNetUtils.isNetConnected(this)) {
                    // Sharing uses the share fields from the last detail response.
                    doShare();
                } else {
                    showToast(getResources().getString(R.string.no_net_string));
                }
                break;

            //收藏
            case R.id.collectImg:
                if (TempNetUtils.isNetConnected(this)) {
                    //判断是否登录
                    if(StringUtil.isEmpty(WhawkApplication.userInfo.uid)){
                        showToast("请登录后再收藏");
                        intent=new Intent(this,LoginActivity.class);
                        startActivity(intent);
                    }else {
                        // OnForumDetailCollect sets the icon from the returned code rather than
                        // this tap changing it directly.
                        detailImpI.forumDetailCollect(WhawkApplication.userInfo.uid, askId);
                    }
                } else {
                    showToast(getResources().getString(R.string.no_net_string));
                }
                break;

        }
    }//OnViewClicked

    /**
     * 初始化RecyclerView,设置适配器。
     */
    private void initRecyclerView() {

        // A pull-to-refresh starts again from the first comment page through the paged presenter.
        recyclerView.setRefreshListener(new TempRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullAbleImpI.requestRefresh();
            }
        });
        if (format == null) {
            format = new SimpleDateFormat("MM-dd HH:mm");
        }
        // A staggered grid with one span lays the rows out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        commentAdapter = new TempRVCommonAdapter<ForumDetailBean.DataBean.CommentBean>(this, R.layout.ad_dynamic) {
            @Override
            public void bindItemValues(final TempRVHolder holder, final ForumDetailBean.DataBean.CommentBean temp) {
                // The comment rows reuse the ad_dynamic layout, so its title, picture grid and
                // type views are hidden.
                holder.setVisible(R.id.title, false);
                holder.setVisible(R.id.gv_pic, false);
                holder.setVisible(R.id.type, false);
                //头像
                if (temp.getAvatar() == null || "".equals(temp.getAvatar())) {
                    // A null or empty avatar shows the local avatar_icon; otherwise ImageLoader
                    // loads the address into the round image.
                    holder.setImageResource(R.id.head, R.mipmap.avatar_icon);
                } else {
                    ImageLoader.getInstance().displayImage(temp.getAvatar(), (TempRoundImage) holder.getView(R.id.head));
                }
                holder.setText(R.id.name, temp.getReal_name());
                // creationtime is in seconds, so it is parsed to a long and multiplied by 1000
                // before formatting. For example, 1500000000 becomes 1500000000000 milliseconds.
                holder.setText(R.id.time, format.format(StringUtil.toLong(temp.getCreationtime()) * 1000L));

                //是否显示
                if (temp.getUid().equals(WhawkApplication.userInfo.uid)) {
                    // The follow button is hidden when the comment's uid equals the logged-in uid
                    // and shown on everyone else's comments.
                    holder.setVisible(R.id.follow, false);
                }else{
                    holder.setVisible(R.id.follow, true);
                }

                // A follow value of 1 shows the followed text, color and background; any other
                // value shows the follow prompt.
                if(temp.getFollow() == 1){
                    holder.setText(R.id.follow, "已关注");
                    holder.setTextColor(R.id.follow, getResources().getColor(R.color.bgColor));
                    holder.setBackgroundRes(R.id.follow, R.drawable.login_btn);
                }else{
                    holder.setText(R.id.follow, "+关注");
                    holder.setTextColor(R.id.follow, getResources().getColor(R.color.blackTextColor));
                    holder.setBackgroundRes(R.id.follow, R.drawable.home_text_bg);
                }

                holder.setText(R.id.content, temp.getContent());

                //点赞与未点赞
                if (temp.getLike() == 0) {
                    // A like of 0 shows the grey count and the unliked icon, and a like of 1 shows
                    // the blue count and the liked icon.
                    holder.setTextColor(R.id.likeNum, getResources().getColor(R.color.textColor));
                    holder.setImageResource(R.id.likeImg, R.mipmap.dianzan_un);
                } else if (temp.getLike() == 1) {
                    holder.setTextColor(R.id.likeNum, getResources().getColor(R.color.blueTextColor));
                    holder.setImageResource(R.id.likeImg, R.mipmap.dianzan);
                }
                holder.setText(R.id.likeNum, temp.getLikenum());
                holder.setText(R.id.commentNum, temp.getCommentnum());

                //头像onClick
                holder.setOnClickListener(R.id.head, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The author's homepage opens only for a non-empty uid other than "0".
                        if(StringUtil.isNotEmpty(temp.getUid())&&!"0".equals(temp.getUid())) {
                            intent = new Intent(DirectionDetailActivity.this, HomepageActivity.class);
                            intent.putExtra("id", temp.getUid());
                            startActivity(intent);
                        }
                    }
                });

                //关注onClick
                holder.setOnClickListener(R.id.follow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        followType=3;
                        // op is chosen from the row's stored follow value, which the reply below
                        // updates, so the next tap sends the opposite action.
                        if(temp.getFollow() == 1){
                            op="cancel";
                        }else if(temp.getFollow() == 0){
                            op="follow";
                        }
                        if(StringUtil.isEmpty(WhawkApplication.userInfo.uid))
                        {
                            showToast("请登录后再关注");
                            intent=new Intent(DirectionDetailActivity.this,LoginActivity.class);
                            startActivity(intent);
                        }else {
                            if (gson == null) {
                                gson = new Gson();
                            }
                            // The follow request is posted directly over HTTP with the logged-in
                            // uid, the comment author's uid and op, bypassing the presenter.
                            OkGo.post("http://api.example/app/index.php?i=1&c=entry&do=ask_follow_ajax&m=dg_ask")
                                    .params("uid", WhawkApplication.userInfo.uid)
                                    .params("followuid", temp.getUid())
                                    .params("op", op)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            FollowBean bean = gson.fromJson(s, FollowBean.class);
                                            // On 1001, a follow of -1 switches the row to the
                                            // follow prompt and stores 0; any other value switches
                                            // it to followed and stores 1. The stored value keeps
                                            // rebinds and the next op consistent.
                                            if (bean.getCode() == 1001) {
                                                if (bean.getData().getFollow() == -1) {
                                                    holder.setText(R.id.follow, "+关注");
                                                    holder.setTextColorRes(R.id.follow, R.color.blackTextColor);
                                                    holder.setBackgroundRes(R.id.follow, R.drawable.home_text_bg);
                                                    temp.setFollow(0);
                                                } else {
                                                    holder.setText(R.id.follow, "已关注");
                                                    holder.setTextColorRes(R.id.follow, R.color.bgColor);
                                                    holder.setBackgroundRes(R.id.follow, R.drawable.login_btn);
                                                    temp.setFollow(1);
                                                }
                                            }
                                            showToast(bean.getMsg());
                                        }
                                    });
                        }
                        followType=0;
                    }
                });

                //点赞onClick
                holder.setOnClickListener(R.id.ll_like, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        likeType=2;
                        if(StringUtil.isEmpty(WhawkApplication.userInfo.uid))
                        {
                            showToast("请登录后再点赞");
                            intent=new Intent(DirectionDetailActivity.this,LoginActivity.class);
                            startActivity(intent);
                        }else {
                            if (gson == null) {
                                gson = new Gson();
                            }
                            // Likes are posted directly with the comment's id as askid and fixed
                            // liketype 2 and type 1 values.
                            OkGo.post("http://api.example/app/index.php?i=1&c=entry&do=ask_like_ajax&m=dg_ask")
                                    .params("uid", WhawkApplication.userInfo.uid)
                                    .params("askid", temp.getId())
                                    .params("liketype", 2)
                                    .params("type", 1)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            FollowBean bean = gson.fromJson(s, FollowBean.class);
                                            // Code 1001 marks the comment liked and 1002 unliked.
                                            // Both take the new count from the reply and store it
                                            // in temp so a rebind of this row matches.
                                            if (bean.getCode() == 1001) {
                                                holder.setTextColor(R.id.likeNum, getResources().getColor(R.color.blueTextColor));
                                                holder.setText(R.id.likeNum, bean.getData().getLikenum());
                                                holder.setImageResource(R.id.likeImg, R.mipmap.dianzan);
                                                temp.setLike(1);
                                                temp.setLikenum(bean.getData().getLikenum());
                                            } else if (bean.getCode() == 1002) {
                                                holder.setTextColor(R.id.likeNum, getResources().getColor(R.color.textColor));
                                                holder.setText(R.id.likeNum, bean.getData().getLikenum());
                                                holder.setImageResource(R.id.likeImg, R.mipmap.dianzan_un);
                                                temp.setLike(0);
                                                temp.setLikenum(bean.getData().getLikenum());
                                            }
                                            showToast(bean.getMsg());
                                        }
                                    });
                        }
                        likeType=0;
                    }
                });
            }
        };
        //头部
        commentAdapter.addHeader(new TempRVItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // The header is inflated without a parent, so inflate does not apply the root's
                // layout params.
                View view=LayoutInflater.from(DirectionDetailActivity.this).inflate(R.layout.direction_detail_header,null);
                webView=(WebView) view.findViewById(R.id.webView);
                tv_articleTitle=(TextView) view.findViewById(R.id.articleTitle);
                tv_articleType=(TextView) view.findViewById(R.id.articleType);
                tv_commentNum=(TextView) view.findViewById(R.id.commentNum);
                tv_content=(TextView) view.findViewById(R.id.content);
                lv_recommend =(MyListView) view.findViewById(R.id.lv_recommend);
                return view;
            }

            @Override
            public void bindItemValues(View headerView) {

            }
        });
        commentAdapter.setOnItemClickListener(new OnItemClickListener<ForumDetailBean.DataBean.CommentBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ForumDetailBean.DataBean.CommentBean data, int position) {
                // Opening a comment passes its comment count, its id and fixed likeType 2 and type
                // 1 extras to CommentDetailActivity.
                intent=new Intent(DirectionDetailActivity.this,CommentDetailActivity.class);
                intent.putExtra("num",data.getCommentnum());
                intent.putExtra("id",data.getId());
                intent.putExtra("likeType",2);
                intent.putExtra("type",1);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ForumDetailBean.DataBean.CommentBean commentBean, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        recyclerView.setAdapter(commentAdapter);
    }//initRecyclerView

    /**
     * 初始化推荐列表
     * @param data
     */
    private void initListView(final List<ForumDetailBean.DataBean.PushListBean> data){
        // The list is kept final so the item click can read the tapped entry's id and title.
        adapter=new DirectionCommentAdapter(data,this);
        lv_recommend.setSelector(new ColorDrawable());
        lv_recommend.setAdapter(adapter);

        lv_recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A recommended question opens another instance of this screen; its string id is
                // converted with StringUtil.toInt and its title fills the new title bar.
                intent=new Intent(DirectionDetailActivity.this,DirectionDetailActivity.class);
                intent.putExtra("askId",StringUtil.toInt(data.get(position).getId()));
                intent.putExtra("title",data.get(position).getAsk_title());
                startActivity(intent);
            }
        });
    }

    /**
     * 分享
     */
    private void doShare() {
        // A new share helper is built on each tap from the current share fields and an image made
        // from shareImg.
        shareHelper=new ShareVSCustomHelper(this,shareUrl,shareTitle,shareContent,new UMImage(this,shareImg));
        shareHelper.showShare();
    }//doShare

    /**
     * 设置webView
     * @param webView
     */
    private void setWebView(WebView webView) {
        // Runs each time a detail response has a non-empty video_text, so these settings and the
        // client are applied again before every load.
        webView.getSettings().setJavaScriptEnabled(true); //支持js
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Page scripts can call TempJavaScriptInterface through the name android.
        webView.addJavascriptInterface(new TempJavaScriptInterface(this), "android");//设置js可以直接调用原生代码.
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);// 设置支持视频的播放
        webView.getSettings().setAllowFileAccess(false); // 设置不允许访问文件数据
        webView.getSettings().setDefaultTextEncodingName("UTF-8");// 设置默认字符编码
        webView.getSettings().setLoadWithOverviewMode(true); // 设置与缩放有关的
        webView.getSettings().setUseWideViewPort(true); // 自适应内容尺寸
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // setMixedContentMode exists only from Lollipop onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //  覆盖WebView默认使用第三方或系统默认浏览器打开网页的行为，使本站网页用WebView打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with DETAIL_URL's scheme and host load in this web view. Any other link
                // goes to the system as ACTION_VIEW. Returning true in both cases stops the web
                // view from navigating on its own.
                Uri uri = Uri.parse(url);
                if (isDetailSite(uri)) {
                    view.loadUrl(url);
                } else {
                    try {
                        // If no app can handle the link, the exception is caught and the tap does
                        // nothing.
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        // 无可处理该链接的应用
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The null check matters because onDestroy sets dialog to null while a page may
                // still be finishing.
                if (dialog != null) {
                    dialog.dimssMyDialog();
                }
            }
        });
    }//setWebView

    /**
     * Compares only the scheme and host, ignoring case; the path and query do not matter. A link
     * with no host, such as a mailto link, gives false, and an https link to the same host gives
     * false because DETAIL_URL uses http.
     */
    private boolean isDetailSite(Uri uri) {
        Uri base = Uri.parse(DETAIL_URL);
        return uri != null && uri.getHost() != null
                && base.getScheme().equalsIgnoreCase(uri.getScheme())
                && base.getHost().equalsIgnoreCase(uri.getHost());
    }

    /**
     * Either shows the content layers and starts both requests, or hides them behind the
     * no-network layer with a toast. The detail request always asks for page 1.
     */
    private void setVis() {
        // 网络请求
        if (TempNetUtils.isNetConnected(this)) {
            recyclerView.setVisibility(View.VISIBLE);
            ll_mark.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);

            // Each online call creates a new detail presenter, so a retry does not reuse the
            // previous one.
            detailImpI = new PreForumDetailImpI(detailViewI);
            detailImpI.forumDetail(WhawkApplication.userInfo.uid,askId,1);
            pullAbleImpI.requestRefresh();
        }else {
            recyclerView.setVisibility(View.GONE);
            ll_mark.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only while the no-network layer is visible, so coming back to a loaded screen
        // does not fetch again.
        if(rl_noWifi.getVisibility()==View.VISIBLE) {
            setVis();
        }
    }//onResume

    @Override
    protected void onPause() {
        super.onPause();
        if (dialog != null) {
            dialog.dimssMyDialog(); //关闭加载框
        }
        hideInputWindow(this);// 隐藏软键盘
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the reference makes the null checks elsewhere skip the dialog after
        // destruction.
        if (dialog != null) {
            dialog = null;
        }
        hideInputWindow(this);// 隐藏软键盘
    }//onDestory

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
