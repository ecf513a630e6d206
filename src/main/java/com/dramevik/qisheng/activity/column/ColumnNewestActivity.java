/*
 * Shows one column article with its author, an optional audio player and a pageable list of
 * comments, and lets the user comment, like comments and share. setListeners builds the view
 * callbacks and the paging presenter mImpI, and bindValues needs them: it creates the date
 * formats, calls setVis and sets up the comment list. setVis asks for data only while the network
 * is up; the presenter then calls onRefresh, which fills the header once and replaces the
 * comments, while onLoadmore appends later pages. The static flags isPlay and isFirstPause carry
 * the audio state between the play button, onPause, the back handlers and onDestroy.
 */
package com.dramevik.qisheng.activity.column;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import com.lf.tempcore.tempResponse.TempResponse;
import com.lf.tempcore.tempViews.TempRoundImage;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRVCommonAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRVHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRVItemView;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.activity.forum.CommentDetailActivity;
import com.dramevik.qisheng.activity.login.LoginActivity;
import com.dramevik.qisheng.activity.mine.HomepageActivity;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.column.ArticleDetailBean;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.bean.parenting.ShareDto;
import com.dramevik.qisheng.constants.API;
import com.dramevik.qisheng.util.PlayerUtil;
import com.dramevik.qisheng.util.StringUtil;
import com.dramevik.qisheng.util.share.ShareVSCustomHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.media.UMImage;

import java.text.SimpleDateFormat;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;

public class ColumnNewestActivity extends TempActivity {

    @Bind(R.id.title)
    TextView tv_title;
    @Bind(R.id.recyclerView)
    TempRefreshRecyclerView recyclerView;
    @Bind(R.id.review)
    EditText et_review;
    @Bind(R.id.publish)
    TextView tv_publish;
    @Bind(R.id.ll_mark)
    LinearLayout ll_mark;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;

    /**
     * Callbacks for PreColumnArticleImpI: a share result opens the share sheet and a successful
     * comment clears the input and reloads the page; the other callbacks do nothing.
     */
    private ColumnArticleViewI articleViewI;
    /**
     * Receives results from mImpI: onRefresh for the first page and every pull-to-refresh,
     * onLoadmore for each later page.
     */
    private TempPullableViewI<ArticleDetailBean> mViewI;
    private TempPullablePresenterImpl<ArticleDetailBean> mImpI;
    private TempRVCommonAdapter<ArticleDetailBean.DataBean.CommentBean> adapter;
    private ShareVSCustomHelper shareHelper;

    /**
     * id and aId come from the intent extras and go with every article, comment and share request
     * and to the comment detail screen.
     */
    private int id;
    private int aId;
    private String title;
    /**
     * format shows comment times and sdf the article date; bindValues creates both once.
     */
    private SimpleDateFormat format;
    private Gson gson;
    private Intent intent;

    /**
     * The header views below are set when the adapter creates the header, so they stay null until
     * then; the back handlers check iv_playImg for that reason.
     */
    private ImageView iv_pic;
    private TextView tv_articleTitle;
    private TempRoundImage iv_head;
    private TextView tv_name;
    private ImageView iv_gender;
    private TextView tv_date;
    private LinearLayout ll_play;
    private ImageView iv_playImg;
    private TextView tv_voiceName;
    private SeekBar seekBar;
    private TextView tv_playTime;
    private TextView tv_totalTime;
    private TextView tv_content;
    /**
     * Stays false until the first onRefresh has filled the header, so later refreshes do not
     * rebuild the player or register another phone listener.
     */
    private boolean isFirst;
    private SimpleDateFormat sdf;

    //音频相关
    private PlayerUtil player;//播放功能类
    /**
     * Registered with the TelephonyManager in the first onRefresh and unregistered in onDestroy.
     */
    private MyPhoneListener phoneListener;
    /**
     * Both flags are static, so they outlive this activity; every exit path resets them to false
     * so a new screen starts stopped.
     */
    public static boolean isFirstPause = false;//是否是停止状态
    public static boolean isPlay = false;//是否是播放状态

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_column_newest);

        // Missing extras leave id and aId at 0 and title null.
        id = getIntent().getIntExtra("id", 0);
        aId = getIntent().getIntExtra("aId", 0);
        title = getIntent().getStringExtra("title");
        tv_title.setText(title);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {
        articleViewI = new ColumnArticleViewI() {
            @Override
            public void OnShare(ShareDto data) {
                // Only code 1001 opens the share sheet, using the link, title, description and
                // image from the response.
                if (data.getCode() == 1001) {
                    doShare(data.getData().getShare().getLink(), data.getData().getShare().getTitle(), data.getData().getShare().getDesc(), data.getData().getShare().getImgUrl());
                }
            }

            @Override
            public void OnLike(FollowBean data) {

            }

            @Override
            public void OnArticleComment(TempResponse data) {
                // On code 1001 the input is cleared, the keyboard hidden and the first page
                // reloaded so the new comment shows; the server's message is toasted whatever the
                // code.
                if (data.getCode() == 1001) {
                    et_review.setText("");
                    hideInputWindow(ColumnNewestActivity.this);
                    mImpI.requestRefresh();
                }
                showToast(data.getMsg());
            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            @Override
            public void setTitle(String titleStr) {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void toast(String error) {

            }

            @Override
            public void showConntectError() {

            }

            @Override
            public void onError(TempErrorCode errorCode, String response) {

            }
        };
        mViewI = new TempPullableViewI<ArticleDetailBean>() {
            @Override
            public void onInit(ArticleDetailBean data) {

            }

            @Override
            public void onRefresh(final ArticleDetailBean data) {
                // The header is filled only on the first result; pull-to-refresh skips this block
                // and only rebinds the avatar click and the comments.
                if (!isFirst) {
                    ImageLoader.getInstance().displayImage(data.getData().getDetail().getThumb(), iv_pic);
                    tv_articleTitle.setText(data.getData().getDetail().getTitle());
                    // An empty avatar URL falls back to the default icon.
                    if (StringUtil.isNotEmpty(data.getData().getDetail().getAvatar())) {
                        ImageLoader.getInstance().displayImage(data.getData().getDetail().getAvatar(), iv_head);
                    } else {
                        iv_head.setImageResource(R.mipmap.avatar_icon);
                    }
                    tv_name.setText(data.getData().getDetail().getAuthor());
                    // A sex value parsing to 1 shows the girl icon; any other value shows the boy
                    // icon.
                    if (StringUtil.toInt(data.getData().getDetail().getSex()) == 1) {
                        iv_gender.setImageResource(R.mipmap.girl_icon);
                    } else {
                        iv_gender.setImageResource(R.mipmap.boy_cion);
                    }
                    // create_time is in seconds and format() wants milliseconds, e.g. 86400
                    // becomes 86400000 ms, one day after the epoch.
                    tv_date.setText(sdf.format(StringUtil.toLong(data.getData().getDetail().getCreate_time()) * 1000l));
                    // The play row is hidden when the article has no music URL, but the player
                    // below is still built with that value.
                    if (StringUtil.isEmpty(data.getData().getDetail().getMusic())) {
                        ll_play.setVisibility(View.GONE);
                    } else {
                        ll_play.setVisibility(View.VISIBLE);
                    }
                    tv_voiceName.setText(data.getData().getDetail().getMusic_title());
                    // The player drives the seek bar, the two time labels and the play icon for
                    // the article's music URL.
                    player = new PlayerUtil(2, seekBar, tv_playTime, tv_totalTime, iv_playImg, data.getData().getDetail().getMusic());

                    TelephonyManager tm = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
                    phoneListener = new MyPhoneListener();
                    // Call-state changes reach MyPhoneListener, which tells the player when a call
                    // rings and when it ends.
                    tm.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

                    seekBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
                    tv_content.setText(data.getData().getDetail().getContent());
                    iv_playImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The first tap calls play(). After a pause, isFirstPause is true, so
                            // a tap calls pause() instead. Either way the icon switches to pause
                            // and isPlay becomes true. A tap while playing calls pause(), shows
                            // the play icon and sets isFirstPause.
                            if (!isPlay) {
                                //说明是已停止状态
                                if (!isFirstPause) {
                                    player.play();
                                } else {
                                    player.pause();
                                }
                                iv_playImg.setImageResource(R.mipmap.pause_icon);
                                isPlay = true;
                            } else {
                                //说明是播放状态
                                player.pause();
                                iv_playImg.setImageResource(R.mipmap.play_icon);
                                isFirstPause = true;
                                isPlay = false;
                            }
                        }
                    });
                    isFirst = true;
                }

                // Set on every refresh so the listener captures the newest data; it opens the
                // author's homepage only for a non-empty uid other than "0".
                iv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (StringUtil.isNotEmpty(data.getData().getDetail().getUid()) && !"0".equals(data.getData().getDetail().getUid())) {
                            intent = new Intent(ColumnNewestActivity.this, HomepageActivity.class);
                            intent.putExtra("id", data.getData().getDetail().getUid());
                            startActivity(intent);
                        }
                    }
                });
                // Replaces the whole comment list with the first page.
                adapter.updateRefresh(data.getData().getComment());

            }

            @Override
            public void onLoadmore(ArticleDetailBean data) {
                // Appends the comments of the next page to the list.
                adapter.updateLoadMore(data.getData().getComment());
            }

            @Override
            public void refreshStatus(boolean result) {

            }

            @Override
            public void loadMoreStatus(boolean result) {

            }

            @Override
            public void showPullableProgressDialog() {

            }

            @Override
            public void dismissPullableProgressDialog() {

            }
        };
        mImpI = new TempPullablePresenterImpl<ArticleDetailBean>(mViewI) {
            @Override
            public Observable<ArticleDetailBean> createObservable(int queryPage, int querysize, int currentPage) {
                // Of the three paging arguments, only queryPage is sent, together with the current
                // user's uid and the two ids.
                return TempRemoteApiFactory.createRemoteApi(API.class).articleDetail(WhawkApplication.userInfo.uid, id, aId, queryPage);
            }
        };
    }

    @Override
    protected void bindValues() {
        // The formats are created once; later calls to bindValues reuse them.
        if (format == null) {
            format = new SimpleDateFormat("MM-dd HH:mm");
        }
        if (sdf == null) {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
        }
        // setVis starts the first load when online; initRecyclerView then attaches the adapter
        // that onRefresh fills.
        setVis();
        initRecyclerView();
    }

    @OnClick({R.id.ll_back, R.id.rl_noWifi, R.id.ll_share, R.id.publish})
    @Override
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Leaving stops and drops the player and resets the static flags, matching the
                // hardware back handling in dispatchKeyEvent.
                if (iv_playImg != null) {
                    iv_playImg.setImageResource(R.mipmap.play_icon);
                }
                if (player != null) {
                    player.stop();
                    player = null;
                }
                isFirstPause = false;
                isPlay = false;
                finish();
                break;
            case R.id.rl_noWifi:
                // The offline panel works as a retry button: setVis checks the connection again
                // and loads if it is back.
                setVis();
                break;
            case R.id.ll_share://分享
                if (TempNetUtils.isNetConnected(this)) {
                    // articleImpI is only created by setVis() while connected. A screen opened
                    // offline has none yet, so setVis() is run here first.
                    if (articleImpI == null) {
                        setVis();
                    }
                    // articleImpI stays null only if the connection dropped between the two
                    // checks.
                    if (articleImpI != null) {
                        articleImpI.share(id, aId);
                    }
                } else {
                    showToast("网络状态不佳");
                }
                break;
            case R.id.publish://发表评论
                if (TempNetUtils.isNetConnected(this)) {
                    // An empty uid means nobody is logged in, so the login screen opens instead of
                    // sending.
                    if (StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                        showToast("请登录后再发表评论");
                        intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // The text is trimmed, so input of only spaces counts as empty and is not
                        // sent.
                        if (StringUtil.isEmpty(et_review.getText().toString().trim())) {
                            showToast("请输入您的评论内容");
                        } else {
                            articleImpI.articleComment(WhawkApplication.userInfo.uid, id, aId,
                                    et_review.getText().toString().trim(), 0, 0);
                        }
                    }
                } else {
                    showToast(getResources().getString(R.string.no_net_string));
                }
                break;
        }
    }

    /**
     * Replaced with a new instance on each setVis call that finds the network up.
     */
    private PreColumnArticleImpI articleImpI;

    private void initRecyclerView() {
        // Pull-to-refresh reloads the first page through the presenter.
        recyclerView.setRefreshListener(new TempRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mImpI.requestRefresh();
            }
        });
        // A staggered grid with one vertical span lays the comments out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Comment rows reuse the ad_dynamic layout; the parts this screen has no data for are
        // hidden further down.
        adapter = new TempRVCommonAdapter<ArticleDetailBean.DataBean.CommentBean>(this, R.layout.ad_dynamic) {
            @Override
            public void bindItemValues(final TempRVHolder holder, final ArticleDetailBean.DataBean.CommentBean data) {
                if (StringUtil.isNotEmpty(data.getAvatar())) {
                    ImageLoader.getInstance().displayImage(data.getAvatar(), (TempRoundImage) holder.getView(R.id.head));
                } else {
                    holder.setImageResource(R.id.head, R.mipmap.avatar_icon);
                }
                holder.setText(R.id.name, data.getReal_name());
                // creationtime is in seconds, so it is multiplied by 1000 before formatting as
                // month-day hour:minute.
                holder.setText(R.id.time, format.format(StringUtil.toLong(data.getCreationtime()) * 1000l));
                holder.setText(R.id.content, data.getContent());
                // A like value of 1 shows the blue count and the filled icon; any other value
                // shows the unliked state.
                if (data.getLike() == 1) {
                    holder.setTextColorRes(R.id.likeNum, R.color.blueTextColor);
                    holder.setImageResource(R.id.likeImg, R.mipmap.dianzan);
                } else {
                    holder.setTextColorRes(R.id.likeNum, R.color.textColor);
                    holder.setImageResource(R.id.likeImg, R.mipmap.dianzan_un);
                }
                holder.setText(R.id.likeNum, data.getLikenum());
                holder.setText(R.id.commentNum, data.getCommentnum());
                // Follow button, title, type label and picture grid are hidden for comments.
                holder.setVisible(R.id.follow, false);
                holder.setVisible(R.id.title, false);
                holder.setVisible(R.id.type, false);
                holder.setVisible(R.id.gv_pic, false);

                // Tapping a comment author's avatar opens their homepage, with the same uid rule
                // as the article author.
                holder.setOnClickListener(R.id.head, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (StringUtil.isNotEmpty(data.getUid()) && !"0".equals(data.getUid())) {
                            intent = new Intent(ColumnNewestActivity.this, HomepageActivity.class);
                            intent.putExtra("id", data.getUid());
                            startActivity(intent);
                        }
                    }
                });
                holder.setOnClickListener(R.id.ll_like, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // One Gson instance is created on first use and shared by all rows.
                        if (gson == null) {
                            gson = new Gson();
                        }
                        // Liking needs a logged-in user; otherwise the login screen opens and no
                        // request is sent.
                        if (StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                            showToast("请登录后点赞");
                            intent = new Intent(ColumnNewestActivity.this, LoginActivity.class);
                            startActivity(intent);
                            return;
                        }
                        // The server toggles the like. A response code of 1001 draws the liked
                        // state and 1002 draws the unliked state, and the count always comes from
                        // the response. The comment's data is updated with the row.
                        OkGo.get("http://family.example/app/index.php?i=1&c=entry&do=ask_like_ajax&m=dg_ask")
                                .tag(this)
                                .params("uid", WhawkApplication.userInfo.uid)
                                .params("askid", data.getId())
                                .params("liketype", 2)
                                .params("type", 2)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        // The response is parsed as a FollowBean, which gives the
                                        // code, the message and the new like count.
                                        FollowBean bean = gson.fromJson(s, FollowBean.class);
                                        if (bean.getCode() == 1001) {
                                            data.setLike(1);
                                            data.setLikenum(bean.getData().getLikenum());
                                            holder.setTextColorRes(R.id.likeNum, R.color.blueTextColor);
                                            holder.setImageResource(R.id.likeImg, R.mipmap.dianzan);
                                        } else if (bean.getCode() == 1002) {
                                            data.setLike(0);
                                            data.setLikenum(bean.getData().getLikenum());
                                            holder.setTextColorRes(R.id.likeNum, R.color.blackTextColor);
                                            holder.setImageResource(R.id.likeImg, R.mipmap.dianzan_un);
                                        }
                                        // The count from the response is shown for any code, and
                                        // the server's message is toasted.
                                        holder.setText(R.id.likeNum, bean.getData().getLikenum());
                                        showToast(bean.getMsg());
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        // Any network or HTTP failure leaves the row as it was and
                                        // shows a retry message.
                                        super.onError(call, response, e);
                                        showToast("连接失败，请稍后重试。");
                                    }

                                });
                    }
                });
            }
        };


        // The article header is the first item of the list. Creating it inflates
        // column_newest_header and keeps its views in fields. bindItemValues is empty because
        // onRefresh writes to those fields directly.
        adapter.addHeader(new TempRVItemView<View>() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(ColumnNewestActivity.this).inflate(R.layout.column_newest_header, null);
                iv_pic = (ImageView) view.findViewById(R.id.pic);
                tv_articleTitle = (TextView) view.findViewById(R.id.title);
                iv_head = (TempRoundImage) view.findViewById(R.id.head);
                tv_name = (TextView) view.findViewById(R.id.name);
                iv_gender = (ImageView) view.findViewById(R.id.gender);
                tv_date = (TextView) view.findViewById(R.id.date);
                ll_play = (LinearLayout) view.findViewById(R.id.ll_play);
                iv_playImg = (ImageView) view.findViewById(R.id.playImg);
                tv_voiceName = (TextView) view.findViewById(R.id.voiceName);
                seekBar = (SeekBar) view.findViewById(R.id.seekBar);
                tv_playTime = (TextView) view.findViewById(R.id.playTime);
                tv_totalTime = (TextView) view.findViewById(R.id.totalTime);
                tv_content = (TextView) view.findViewById(R.id.content);
                return view;
            }

            @Override
            public void bindItemValues(View view) {
            }
        });
        // Tapping a comment opens its detail screen with the reply count, comment id, column ids
        // and the same like and comment type 2 the like request sends.
        adapter.setOnItemClickListener(new OnItemClickListener<ArticleDetailBean.DataBean.CommentBean>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, ArticleDetailBean.DataBean.CommentBean o, int i) {
                intent = new Intent(ColumnNewestActivity.this, CommentDetailActivity.class);
                intent.putExtra("num", o.getCommentnum());
                intent.putExtra("id", o.getId());
                intent.putExtra("columnId", id);
                intent.putExtra("aId", aId);
                intent.putExtra("likeType", 2);
                intent.putExtra("type", 2);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, ArticleDetailBean.DataBean.CommentBean o, int i) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        // Scrolling to the end asks the presenter for the next page, which arrives in onLoadmore.
        adapter.setMore(new TempRVCommonAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mImpI.requestLoadmore();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * A new share helper is built for each share with the link, title, text and image from the
     * server response.
     */
    private void doShare(String shareUrl, String shareTitle, String shareContent, String shareImg) {
        shareHelper = new ShareVSCustomHelper(ColumnNewestActivity.this, shareUrl, shareTitle, shareContent, new UMImage(ColumnNewestActivity.this, shareImg));
        shareHelper.showShare();
    }

    /**
     * Online, the list and comment bar are shown, the first page is requested and a new article
     * presenter is created. Offline, both are hidden behind the retry panel and a toast is shown.
     */
    private void setVis() {
        if (TempNetUtils.isNetConnected(this)) {
            recyclerView.setVisibility(View.VISIBLE);
            ll_mark.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            mImpI.requestRefresh();
            articleImpI = new PreColumnArticleImpI(articleViewI);
        } else {
            recyclerView.setVisibility(View.GONE);
            ll_mark.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads again only when the offline panel is showing, e.g. after the user turns the
        // network on and returns.
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is paused when the screen leaves the foreground, and isFirstPause is set so
        // the next tap on the play button takes the pause() branch.
        if (player != null) {
            player.paused();
            iv_playImg.setImageResource(R.mipmap.play_icon);
            isFirstPause = true;
            isPlay = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and resets the static flags so a later screen does not start in a
        // playing state.
        if (player != null) {
            player.stop();
            player = null;
            isFirstPause = false;
            isPlay = false;
        }
        // Call-state updates are stopped with LISTEN_NONE, since the TelephonyManager would
        // otherwise keep calling this listener.
        if (phoneListener != null) {
            ((TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            phoneListener = null;
        }
    }

    // 改写物理按键——返回的逻辑
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_DOWN is 0 and ACTION_UP is 1, so only the key-down of back matches; returning
        // true consumes it so the default back handling does not also run.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() < KeyEvent.ACTION_UP) {
            if (iv_playImg != null) {
                iv_playImg.setImageResource(R.mipmap.play_icon);
            }
            if (player != null) {
                player.stop();
                player = null;
            }
            isFirstPause = false;
            isPlay = false;
            finish();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Only ringing and idle are forwarded to the player; other call states, such as off-hook, are
     * ignored.
     */
    private final class MyPhoneListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // the listener stays registered after the player has been released
            if (player == null) {
                return;
            }
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    player.callIsComing();
                    break;

                case TelephonyManager.CALL_STATE_IDLE:
                    player.callIsDown();
                    break;
            }

        }
    }

    /**
     * Maps the seek bar position to a time in the audio and seeks only when the finger is lifted,
     * not on every change.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;


        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // Converts the bar position to milliseconds, e.g. with a max of 100 and a 200000 ms
            // track, position 25 gives 25 * 200000 / 100 = 50000 ms.
            this.progress = progress * player.mediaPlayer.getDuration()
                    / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // seekTo() 的参数是相对与影片时间的数字，而不是与 SeekBar.getMax() 相对的数字
            player.mediaPlayer.seekTo(progress);
        }

    }

}
