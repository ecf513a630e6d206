/*
 * Shows one comment with its replies. A header view holds the main comment's author, time, follow
 * button, text and like count, and a paged list below it holds the replies. The lifecycle hooks
 * read the intent, build the presenter callbacks, and request the first page when the network is
 * up. The flags isFollow and isLike are shared by the presenter callbacks and the pull-to-refresh
 * listener, and they decide which parts of the header and list the next onRefresh repaints.
 * Tapping a reply or a highlighted name stores its id in cId, and publish sends cId together with
 * pId so the new comment attaches to the right target.
 */
package com.dramevik.qisheng.activity.forum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.home.CommentDetailBean;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.bean.home.ForumDetailBean;
import com.dramevik.qisheng.constants.API;
import com.dramevik.qisheng.util.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;

/**
 * @类描述:   论坛 帖子详情=》更多评论=》跳转的页面，文章评论跳转到当前页面
 */
public class CommentDetailActivity extends TempActivity {
    @Bind(R.id.ll_back)
    LinearLayout ll_back;
    @Bind(R.id.title)
    TextView tv_title;
    @Bind(R.id.ll_share)
    LinearLayout ll_share;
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
    private TempRVCommonAdapter<CommentDetailBean.DataBean.ListBean> adapter;
    private Intent intent;
    private String op;
    private Gson gson;
    /**
     * comment and spannable are scratch fields that are rewritten for every reply row that has a
     * quoted reply. bindItemValues reads spannable right after changeTextColor fills it.
     */
    private String comment;
    private SpannableStringBuilder spannable;
    private String num;
    private int id;
    /**
     * pId is the main comment's id and is refreshed on every onRefresh. cId is the reply being
     * answered, where 0 means the main comment itself. publish sends both values.
     */
    private int pId;
    private int cId;
    private int columnId;
    private int aId;
    private int type;//类型，1：论坛   2：文章
    private int likeType;//点赞类型
    private ForumDetailViewI detailViewI;
    private PreForumDetailImpI detailImpI;
    private TempPullableViewI<CommentDetailBean> mViewI;
    private TempPullablePresenterImpl<CommentDetailBean> mImpI;

    private SimpleDateFormat format;
    /**
     * Both flags are false only before the first follow, like, comment or pull-to-refresh. Each
     * presenter callback sets them before asking for a refresh, so onRefresh repaints only the
     * affected part.
     */
    private boolean isFollow;
    private boolean isLike;

    private TempRoundImage iv_head;
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_follow;
    private TextView tv_content;
    private LinearLayout ll_like;
    private ImageView iv_likeImg;
    private TextView tv_likeNum;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // tv_title and ll_share must already be bound here. type is stored here, and setListeners
        // later reads it to pick the request endpoint.
        setContentView(R.layout.a_comment_detail);
        num = getIntent().getStringExtra("num");
        // id arrives as a string extra and is parsed with StringUtil.toInt. aId, columnId,
        // likeType and type are int extras that default to 0.
        id = StringUtil.toInt(getIntent().getStringExtra("id"));
        aId = getIntent().getIntExtra("aId", 0);
        columnId = getIntent().getIntExtra("columnId", 0);
        likeType = getIntent().getIntExtra("likeType", 0);
        type = getIntent().getIntExtra("type", 0);
        tv_title.setText(num + "条回复");
        // For articles (type 2) the share button is made INVISIBLE rather than GONE, so it keeps
        // its space in the toolbar.
        if (type == 2) {
            ll_share.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {
        //******视图层接口
        detailViewI = new ForumDetailViewI() {
            @Override
            public void OnForumDetail(ForumDetailBean data) {
            }

            @Override
            public void OnForumDetailCollect(TempResponse data) {
            }

            // When the forum comment returns code 1001, the input is cleared and the keyboard
            // hidden. Setting both flags makes the refresh reload only the reply list. The server
            // message is shown whatever the code.
            @Override
            public void OnForumDetailComment(TempResponse data) {
                if (data.getCode() == 1001) {
                    et_review.setText("");
                    hideInputWindow(CommentDetailActivity.this);
                    isFollow = true;
                    isLike = true;
                    mImpI.requestRefresh();
                }
                showToast(data.getMsg());
            }

            // On code 1001 only isFollow is set, so the next onRefresh repaints the follow button
            // alone. The list and the like state are left as they are.
            @Override
            public void OnFollow(FollowBean data) {
                if (data.getCode() == 1001) {
                    isFollow = true;
                    isLike = false;
                    mImpI.requestRefresh();
                }
                showToast(data.getMsg());
            }

            // Sets only isLike, so the refresh repaints just the header's like icon and count.
            @Override
            public void OnLike(FollowBean data) {
                isLike = true;
                isFollow = false;
                mImpI.requestRefresh();
                showToast(data.getMsg());
            }

            // This is the article counterpart of OnForumDetailComment. On code 1001 it clears the
            // input and reloads only the reply list.
            @Override
            public void OnColumnComment(TempResponse data) {
                if (data.getCode() == 1001) {
                    et_review.setText("");
                    hideInputWindow(CommentDetailActivity.this);
                    isFollow = true;
                    isLike = true;
                    mImpI.requestRefresh();
                }
                showToast(data.getMsg());
            }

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
            public void toast(String msg) {
            }

            @Override
            public void setTitle(String msg) {
            }

            @Override
            public void showConntectError() {
            }

            @Override
            public void onError(TempErrorCode errType, String msg) {
            }
        };

        //******数据层接口
        mViewI = new TempPullableViewI<CommentDetailBean>() {
            @Override
            public void onInit(CommentDetailBean data) {
            }

            @Override
            public void onRefresh(CommentDetailBean data) {
                // format is created lazily here and in bindValues, whichever runs first. The row
                // binder also uses it.
                if (format == null) {
                    format = new SimpleDateFormat("MM-dd HH:mm");
                }
                // pId follows the main comment on every refresh, and cId is reset to 0. After any
                // refresh, a publish replies to the main comment until a reply is tapped again.
                pId = StringUtil.toInt(data.getData().getDetail().getId());
                cId = 0;
                //进入当前界面只请求一次
                if (!isFollow && !isLike) {
                    // The flag pair picks what to repaint. Both false fills the whole header and
                    // the list, follow only repaints the follow button, like only repaints the
                    // like icon and count, and both true replaces just the list.
                    if (StringUtil.isNotEmpty(data.getData().getDetail().getAvatar())) {
                        ImageLoader.getInstance().displayImage(data.getData().getDetail().getAvatar(), iv_head);
                    } else {
                        iv_head.setImageResource(R.mipmap.avatar_icon);
                    }
                    tv_name.setText(data.getData().getDetail().getReal_name());
                    // creationtime is in seconds, so it is multiplied by 1000 to get milliseconds.
                    // For example, "60" becomes 60000 ms before being formatted as month-day
                    // hour:minute.
                    tv_time.setText(format.format(StringUtil.toLong(data.getData().getDetail().getCreationtime()) * 1000));
                    // A follow value of 1 gets the filled, already-followed style. Any other value
                    // gets the plus-follow style.
                    if (data.getData().getDetail().getFollow() == 1) {
                        tv_follow.setText("已关注");
                        tv_follow.setTextColor(getResources().getColor(R.color.bgColor));
                        tv_follow.setBackgroundResource(R.drawable.login_btn);
                    } else {
                        tv_follow.setText("+关注");
                        tv_follow.setTextColor(getResources().getColor(R.color.blackTextColor));
                        tv_follow.setBackgroundResource(R.drawable.home_text_bg);
                    }
                    tv_content.setText(data.getData().getDetail().getContent());
                    if (data.getData().getDetail().getLike() == 1) {
                        iv_likeImg.setImageResource(R.mipmap.dianzan);
                        tv_likeNum.setTextColor(getResources().getColor(R.color.blueTextColor));
                    } else {
                        iv_likeImg.setImageResource(R.mipmap.dianzan_un);
                        tv_likeNum.setTextColor(getResources().getColor(R.color.textColor));
                    }
                    tv_likeNum.setText(data.getData().getDetail().getLikenum());
                    adapter.updateRefresh(data.getData().getList());
                } else if (isFollow && !isLike) {
                    if (data.getData().getDetail().getFollow() == 1) {
                        tv_follow.setText("已关注");
                        tv_follow.setTextColor(getResources().getColor(R.color.bgColor));
                        tv_follow.setBackgroundResource(R.drawable.login_btn);
                    } else {
                        tv_follow.setText("+关注");
                        tv_follow.setTextColor(getResources().getColor(R.color.blackTextColor));
                        tv_follow.setBackgroundResource(R.drawable.home_text_bg);
                    }
                } else if (!isFollow && isLike) {
                    if (data.getData().getDetail().getLike() == 1) {
                        iv_likeImg.setImageResource(R.mipmap.dianzan);
                        tv_likeNum.setTextColor(getResources().getColor(R.color.blueTextColor));
                    } else {
                        iv_likeImg.setImageResource(R.mipmap.dianzan_un);
                        tv_likeNum.setTextColor(getResources().getColor(R.color.textColor));
                    }
                    tv_likeNum.setText(data.getData().getDetail().getLikenum());
                } else {
                    adapter.updateRefresh(data.getData().getList());
                }
                // The header listeners are reattached on every refresh, so their closures capture
                // this refresh's data rather than an older page.
                iv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A uid that is empty or "0" opens no profile.
                        if (StringUtil.isNotEmpty(data.getData().getDetail().getUid()) && !"0".equals(data.getData().getDetail().getUid())) {
                            intent = new Intent(CommentDetailActivity.this, HomepageActivity.class);
                            intent.putExtra("id", data.getData().getDetail().getUid());
                            startActivity(intent);
                        }
                    }
                });
                tv_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // op toggles: a follow value of 1 sends cancel and 0 sends follow. Any
                        // other value keeps whatever op an earlier tap set.
                        if (data.getData().getDetail().getFollow() == 1) {
                            op = "cancel";
                        } else if (data.getData().getDetail().getFollow() == 0) {
                            op = "follow";
                        }
                        if (TempNetUtils.isNetConnected(CommentDetailActivity.this)) {
                            detailImpI.follow(WhawkApplication.userInfo.uid, data.getData().getDetail().getUid(), op);
                        } else {
                            showToast(getResources().getString(R.string.no_net_string));
                        }
                    }
                });
                ll_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TempNetUtils.isNetConnected(CommentDetailActivity.this)) {
                            // The main comment's like goes through the presenter with likeType and
                            // type from the intent. The result comes back in OnLike.
                            detailImpI.like(WhawkApplication.userInfo.uid, data.getData().getDetail().getId(), likeType, type);
                        } else {
                            showToast(getResources().getString(R.string.no_net_string));
                        }
                    }
                });
                tv_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the main text targets the main comment again: cId goes back to 0
                        // and the hint shows its author.
                        cId = 0;
                        et_review.setHint("@" + data.getData().getDetail().getReal_name());
                    }
                });
            }

            @Override
            public void onLoadmore(CommentDetailBean data) {
                // Appends the next page's replies below the rows already shown.
                adapter.updateLoadMore(data.getData().getList());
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

        // type picks the endpoint: 1 loads forum comment details and 2 loads article comment
        // replies. Both request by id and queryPage, and the size and current-page arguments are
        // not passed on.
        if (type == 1) {
            mImpI = new TempPullablePresenterImpl<CommentDetailBean>(mViewI) {
                @Override
                public Observable<CommentDetailBean> createObservable(int queryPage, int querysize, int currentPage) {
                    return TempRemoteApiFactory.createRemoteApi(API.class).forumCommentDetail(WhawkApplication.userInfo.uid, id, queryPage);
                }
            };
        } else if (type == 2) {
            mImpI = new TempPullablePresenterImpl<CommentDetailBean>(mViewI) {
                @Override
                public Observable<CommentDetailBean> createObservable(int queryPage, int querysize, int currentPage) {
                    return TempRemoteApiFactory.createRemoteApi(API.class).articleCommentReply(WhawkApplication.userInfo.uid, id, queryPage);
                }
            };
        }
    }

    @Override
    protected void bindValues() {
        if (format == null) {
            format = new SimpleDateFormat("MM-dd HH:mm");
        }
        // detailImpI wraps detailViewI for the follow, like and comment calls. setVis requests the
        // first page when the network is connected.
        detailImpI = new PreForumDetailImpI(detailViewI);
        setVis();
        initRecyclerView();
    }

    @OnClick({R.id.ll_back, R.id.rl_noWifi, R.id.publish,
            R.id.ll_share})
    @Override
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // The no-network panel acts as a retry: it checks the connection again and loads if it
            // is back.
            case R.id.rl_noWifi:
                setVis();
                break;
            case R.id.publish:
                if (TempNetUtils.isNetConnected(this)) {
                    // An empty uid means no user is logged in, so the login screen opens instead
                    // of posting.
                    if (StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                        showToast("请登录后再发表评论");
                        intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // A comment that is empty after trimming is rejected. The same trimmed
                        // text is what gets sent.
                        if ("".equals(et_review.getText().toString().trim())) {
                            showToast("评论不能为空哦");
                        } else {
                            // Forum comments are posted under the post id, and article comments
                            // under columnId and aId. Both carry pId and cId to place the reply.
                            if (type == 1) {
                                detailImpI.forumDetailComment(WhawkApplication.userInfo.uid, id, et_review.getText().toString().trim(), pId, cId);
                            } else if (type == 2) {
                                detailImpI.columnComment(WhawkApplication.userInfo.uid, columnId, aId, et_review.getText().toString().trim(), pId, cId);
                            }
                        }
                    }
                } else {
                    showToast(getResources().getString(R.string.no_net_string));
                }
                break;
        }
    }

    /**
     * recyclerView的初始化
     */
    private void initRecyclerView() {
        // Pull-to-refresh sets both flags, so only the reply list reloads and the header stays as
        // it is.
        recyclerView.setRefreshListener(new TempRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isFollow = true;
                isLike = true;
                mImpI.requestRefresh();
            }
        });
        // A staggered grid with one vertical span lays the replies out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new TempRVCommonAdapter<CommentDetailBean.DataBean.ListBean>(CommentDetailActivity.this, R.layout.ad_comment) {
            @Override
            public void bindItemValues(TempRVHolder holder, final CommentDetailBean.DataBean.ListBean data) {
                if (StringUtil.isNotEmpty(data.getAvatar())) {
                    ImageLoader.getInstance().displayImage(data.getAvatar(), (TempRoundImage) holder.getView(R.id.head));
                } else {
                    holder.setImageResource(R.id.head, R.mipmap.avatar_icon);
                }
                holder.setText(R.id.name, data.getReal_name());
                holder.setText(R.id.time, format.format(StringUtil.toLong(data.getCreationtime()) * 1000));
                if (data.getLike() == 1) {
                    holder.setImageResource(R.id.likeImg, R.mipmap.dianzan);
                    holder.setText(R.id.likeNum, data.getLikenum());
                    holder.setTextColorRes(R.id.likeNum, R.color.blueTextColor);
                } else {
                    holder.setImageResource(R.id.likeImg, R.mipmap.dianzan_un);
                    holder.setText(R.id.likeNum, data.getLikenum());
                    holder.setTextColorRes(R.id.likeNum, R.color.textColor);
                }
                // The row shows plain content when its cid parses to 0 or it has no replier.
                // Otherwise it shows the content, "//", the replier's name, ":" and the reply
                // text, with the name highlighted.
                if (StringUtil.toInt(data.getCid()) == 0 || "".equals(data.getReplier()) || data.getReplier() == null) {
                    holder.setText(R.id.content, data.getContent());
                } else {
                    comment = data.getContent() + "//" + data.getReplier() + ":" + data.getReplycontent();
                    TextView tv_content = (TextView) holder.getView(R.id.content);
                    // LinkMovementMethod is needed for the ClickableSpan on the name to receive
                    // taps.
                    tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                    // The highlight starts after the content and the two slashes and covers the
                    // replier's name. For content "Hi" and replier "Bob", start is 2+2=4 and end
                    // is 4+3=7, which covers "Bob" in "Hi//Bob:...".
                    changeTextColor(comment, data.getContent().length() + 2
                            , data.getContent().length() + 2 + data.getReplier().length(), data.getReplier(), StringUtil.toInt(data.getId()));
                    // This reads the spannable field that changeTextColor has just rebuilt, so the
                    // two steps must stay together.
                    tv_content.setText(spannable);
                }
                holder.setOnClickListener(R.id.head, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (StringUtil.isNotEmpty(data.getUid()) && !"0".equals(data.getUid())) {
                            intent = new Intent(CommentDetailActivity.this, HomepageActivity.class);
                            intent.putExtra("id", data.getUid());
                            startActivity(intent);
                        }
                    }
                });
                // A row like is sent as a direct GET with liketype 2 instead of through
                // detailImpI. gson is created on the first tap.
                holder.setOnClickListener(R.id.ll_like, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (gson == null) {
                            gson = new Gson();
                        }
                        if (TempNetUtils.isNetConnected(CommentDetailActivity.this)) {
                            OkGo.get("http://api.example/app/index.php?i=1&c=entry&do=ask_like_ajax&m=dg_ask").tag(this)
                                    .params("uid", WhawkApplication.userInfo.uid)
                                    .params("askid", data.getId())
                                    .params("liketype", 2)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            FollowBean bean = gson.fromJson(s, FollowBean.class);
                                            // Code 1001 shows the liked state and 1002 the unliked
                                            // state. Both write the state back into data, so a
                                            // rebind after scrolling keeps it. Any other code only
                                            // shows the message.
                                            if (bean.getCode() == 1001) {
                                                holder.setImageResource(R.id.likeImg, R.mipmap.dianzan);
                                                holder.setText(R.id.likeNum, bean.getData().getLikenum());
                                                holder.setTextColorRes(R.id.likeNum, R.color.blueTextColor);
                                                data.setLike(1);
                                                data.setLikenum(bean.getData().getLikenum());
                                            } else if (bean.getCode() == 1002) {
                                                holder.setImageResource(R.id.likeImg, R.mipmap.dianzan_un);
                                                holder.setText(R.id.likeNum, bean.getData().getLikenum());
                                                holder.setTextColorRes(R.id.likeNum, R.color.textColor);
                                                data.setLike(0);
                                                data.setLikenum(bean.getData().getLikenum());
                                            }
                                            showToast(bean.getMsg());
                                        }
                                    });
                        } else {
                            showToast(getResources().getString(R.string.no_net_string));
                        }
                    }
                });
            }
        };
        // The header is inflated once, and its child views are stored in fields that onRefresh
        // fills and attaches listeners to.
        adapter.addHeader(new TempRVItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(CommentDetailActivity.this).inflate(R.layout.comment_detail_header, null);
                iv_head = (TempRoundImage) view.findViewById(R.id.head);
                tv_name = (TextView) view.findViewById(R.id.name);
                tv_time = (TextView) view.findViewById(R.id.time);
                tv_follow = (TextView) view.findViewById(R.id.follow);
                tv_content = (TextView) view.findViewById(R.id.content);
                ll_like = (LinearLayout) view.findViewById(R.id.ll_like);
                iv_likeImg = (ImageView) view.findViewById(R.id.likeImg);
                tv_likeNum = (TextView) view.findViewById(R.id.likeNum);
                return view;
            }

            @Override
            public void bindItemValues(View inflate) {
            }
        });
        // Scrolling to the end requests the next page, which arrives in onLoadmore.
        adapter.setMore(new TempRVCommonAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mImpI.requestLoadmore();
            }
        });
        // Tapping a reply row makes the next publish answer that reply: cId takes the row's id and
        // the hint shows "@" plus its author.
        adapter.setOnItemClickListener(new OnItemClickListener<CommentDetailBean.DataBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, CommentDetailBean.DataBean.ListBean data, int position) {
                cId = StringUtil.toInt(data.getId());
                et_review.setHint("@" + data.getReal_name());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, CommentDetailBean.DataBean.ListBean listBean, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 改变指定文字的颜色
     *
     * @param text  文本内容
     * @param start 开始下标
     * @param end   结束下标
     */
    private SpannableStringBuilder changeTextColor(String text, int start, int end, final String name, final int cid) {
        // Makes the range from start up to end of text clickable and blue. A tap sets cId to the
        // quoted reply's id and sets the hint to the name without the "@". EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge out of the span.
        spannable = new SpannableStringBuilder(text);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                cId = cid;
                et_review.setHint(name);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blueTextColor));    //设置文字颜色
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 有网络时显示recyclerView并刷新，否则显示noWifi
     */
    private void setVis() {
        // When the network is connected, the list and input bar are shown and the first page is
        // requested. Otherwise only the no-network panel is shown.
        if (TempNetUtils.isNetConnected(CommentDetailActivity.this)) {
            recyclerView.setVisibility(View.VISIBLE);
            ll_mark.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            mImpI.requestRefresh();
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
        // The connection is re-checked on resume only while the no-network panel is visible, so
        // returning to a loaded screen does not reload it.
        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden on both pause and destroy, so it does not stay open over the next
        // screen.
        hideInputWindow(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideInputWindow(this);
    }
}
