/*
 * Shows one forum question with its author, images, optional expert answer and a paged comment
 * list, and lets the user follow, like, collect, share and comment. Two channels load data:
 * detailImpI reports header results and actions to detailViewI, and pullAbleImpI pages comments
 * from the API into commentAdapter. The fields followType and likeType record which action caused
 * the next detail reload, and OnForumDetail branches on them to redraw the whole header or only
 * its follow or like state. bindValues needs detailViewI and pullAbleImpI from setListeners, and
 * OnForumDetail writes into header views that exist only after the adapter inflates its header.
 */
package com.dramevik.qisheng.activity.forum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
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
import com.dramevik.qisheng.adapter.forum.ForumDetailPicAdapter;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.bean.home.ForumDetailBean;
import com.dramevik.qisheng.constants.API;
import com.dramevik.qisheng.util.MyGridView;
import com.dramevik.qisheng.util.StringUtil;
import com.dramevik.qisheng.util.share.ShareVSCustomHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.media.UMImage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;

public class ForumDetailsActivity extends TempActivity {
    @Bind(R.id.ll_back)
    LinearLayout ll_back;
    @Bind(R.id.title)
    TextView tv_title;
    @Bind(R.id.collectionImg)
    ImageView iv_collectionImg;
    @Bind(R.id.shareImg)
    ImageView iv_shareImg;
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
    //详情头布局参数
    private TempRoundImage iv_userHead, iv_expertHead;
    /**
     * Header views, assigned in the adapter header's onCreateView from forum_details_header; they
     * are null until that header is created.
     */
    private TextView tv_userName, tv_userTime, tv_userFollow, tv_userTitle, tv_field, tv_likeNum, tv_userContent, tv_userType, tv_userLikeNum, tv_userCommentNum;
    private TextView tv_expertName, tv_expertAge, tv_expertFollow, tv_expertContent, tv_follow;
    /**
     * iv_likeImg, like tv_likeNum and tv_follow, is overwritten each time a comment row binds, so
     * it refers to the most recently bound row; OnLike with likeType 2 writes into it.
     */
    private ImageView iv_userLikeImg, iv_genderImg, iv_likeImg;
    private LinearLayout ll_expert, ll_userLike;
    private MyGridView gv_pic;
    //数据
    private List<ForumDetailBean.DataBean.CommentBean> commentList = new ArrayList<>();
    /**
     * Question id from the "askId" extra, 0 when absent; every detail, comment, collect and like
     * request for the question sends it.
     */
    private int askId;
    private String title;
    //评论适配器
    private TempRVCommonAdapter<ForumDetailBean.DataBean.CommentBean> commentAdapter;
    //图片适配器
    private ForumDetailPicAdapter picAdapter;
    /**
     * Created in setVis each time the network is available, replacing any earlier instance; it
     * stays null until setVis has run while connected.
     */
    private PreForumDetailImpI detailImpI;
    //时间格式
    private SimpleDateFormat format;
    //1:详情关注 2:导师关注 3：评论关注
    private int followType = 0;
    //1:详情赞 2:评论赞
    private int likeType = 0;
    //关注与取消关注
    private String op;
    //gridView格子宽度
    private int columnWidth;
    /**
     * Created lazily by the first comment-row follow or like and reused to parse their responses.
     */
    private Gson gson;
    /**
     * One shared Intent field, replaced for each navigation.
     */
    private Intent intent;
    //上拉刷新相关
    private TempPullablePresenterImpl<ForumDetailBean> pullAbleImpI;
    private TempPullableViewI<ForumDetailBean> pullAbleViewI;
    private ForumDetailViewI detailViewI;
    /**
     * Adapter position of the last tapped comment, kept so onResume can scroll back to it; starts
     * at 0.
     */
    private int jumpPosition;
    /**
     * Rebuilt on each share tap from the current share fields.
     */
    private ShareVSCustomHelper shareHelper;
    //分享
    private String shareTitle, shareContent, shareImg, shareUrl;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_forum_details);
        // A missing extra gives 0, and requests then go out with askId 0.
        askId = getIntent().getIntExtra("askId", 0);
        title = getIntent().getStringExtra("title");
        //设置标题内容
        if (StringUtil.isNotEmpty(title)) {
            tv_title.setText(title);
        }
    }

    @Override
    protected void findViews() {
    }

    /**
     * Builds the detail callbacks, the paging callbacks and the paging presenter; no request is
     * sent here, but setVis in bindValues depends on all three.
     */
    @Override
    protected void setListeners() {
        // Receives the results of detailImpI calls. The network, progress, toast and error hooks
        // do nothing; only the On... callbacks change the screen.
        detailViewI = new ForumDetailViewI() {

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

            // All three branches require code 1001. If followType and likeType are both 0 the
            // whole header is redrawn; with only followType set, only the two follow buttons are
            // redrawn and followType is cleared; with only likeType set, only the header like
            // state is redrawn and likeType is cleared. In every case, including other codes, the
            // two avatar listeners at the end are replaced to use this data.
            @Override
            public void OnForumDetail(ForumDetailBean data) {
                if (data.getCode() == 1001 && followType == 0 && likeType == 0) {
                    //详情
                    if (format == null) {
                        format = new SimpleDateFormat("MM-dd HH:mm");
                    }

                    //分享所需数据
                    shareTitle = data.getData().getShare().getTitle();
                    shareContent = data.getData().getShare().getDesc();
                    shareImg = data.getData().getShare().getImgUrl();
                    shareUrl = data.getData().getShare().getLink();

                    //重置收藏图片
                    if (data.getData().getDetail().getIscollect() == 1) {
                        //已经收藏
                        iv_collectionImg.setImageResource(R.mipmap.keep01);
                    } else {
                        //未收藏
                        iv_collectionImg.setImageResource(R.mipmap.keep);
                    }
                    //用户信息
                    //设置头像
                    if (data.getData().getDetail().getAvatar() != null && !"".equals(data.getData().getDetail().getAvatar())) {
                        ImageLoader.getInstance().displayImage(data.getData().getDetail().getAvatar(), iv_userHead);
                    } else {
                        iv_userHead.setImageResource(R.mipmap.avatar_icon);
                    }
                    //设置昵称
                    tv_userName.setText(data.getData().getDetail().getReal_name());
                    //设置创建时间
                    tv_userTime.setText(format.format(StringUtil.toLong(data.getData().getDetail().getCreate_time()) * 1000));
                    //关注（不是自己就显示）
                    if (StringUtil.isEmpty(data.getData().getDetail().getFollowuid())) {
                        tv_userFollow.setVisibility(View.GONE);
                    } else if (data.getData().getDetail().getFollowuid().equals(WhawkApplication.userInfo.uid)) {
                        tv_userFollow.setVisibility(View.GONE);
                    } else {
                        tv_userFollow.setVisibility(View.VISIBLE);
                    }
                    //关注
                    if (data.getData().getDetail().getFollow() == 1) {
                        //已关注
                        tv_userFollow.setText("已关注");
                        tv_userFollow.setTextColor(getResources().getColor(R.color.bgColor));
                        tv_userFollow.setBackgroundResource(R.drawable.login_btn);
                    } else {
                        //未关注
                        tv_userFollow.setText("+关注");
                        tv_userFollow.setTextColor(getResources().getColor(R.color.blackTextColor));
                        tv_userFollow.setBackgroundResource(R.drawable.home_text_bg);
                    }
                    //图片
                    if (data.getData().getDetail().getSlideshow() == null || data.getData().getDetail().getSlideshow().size() == 0) {
                        gv_pic.setVisibility(View.GONE);
                    } else {
                        gv_pic.setVisibility(View.VISIBLE);
                        picAdapter = new ForumDetailPicAdapter(data.getData().getDetail().getSlideshow(), ForumDetailsActivity.this, columnWidth);
                        gv_pic.setAdapter(picAdapter);
                        // The preview receives every slideshow thumb in order plus the tapped
                        // index i, so it opens on the tapped image; each entry is given a fixed
                        // 176 by 176 size.
                        gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                //图片预览
                                ArrayList<ImageInfo> dataPri = new ArrayList<ImageInfo>();
                                for (int j = 0; j < data.getData().getDetail().getSlideshow().size(); j++) {
                                    ImageInfo info = new ImageInfo();
                                    info.url = data.getData().getDetail().getSlideshow().get(j).getThumb();
                                    info.width = 176;
                                    info.height = 176;
                                    dataPri.add(info);
                                }
                                intent = new Intent(ForumDetailsActivity.this, ActImagePreview.class);
                                intent.putExtra("data", dataPri);
                                intent.putExtra("index", i);
                                intent.putExtra("type", -1);
                                startActivity(intent);
                            }
                        });
                    }
                    //课程标题
                    tv_userTitle.setText(data.getData().getDetail().getAsk_title());
                    //课程内容
                    tv_userContent.setText(data.getData().getDetail().getAsk_content());
                    //课程分类
                    if (StringUtil.isEmpty(data.getData().getDetail().getCatename())) {
                        tv_userType.setVisibility(View.INVISIBLE);
                    } else {
                        tv_userType.setVisibility(View.VISIBLE);
                        tv_userType.setText("分类:" + data.getData().getDetail().getCatename());
                    }
                    //课程点赞数
                    tv_userLikeNum.setText(data.getData().getDetail().getLikenum());
                    // Only like value 1 shows the liked icon and blue count; any other value shows
                    // the unliked style.
                    if (data.getData().getDetail().getLike() == 1) {
                        //点过赞
                        iv_userLikeImg.setImageResource(R.mipmap.dianzan);
                        tv_userLikeNum.setTextColor(getResources().getColor(R.color.blueTextColor));
                    } else {
                        //没有点过赞
                        iv_userLikeImg.setImageResource(R.mipmap.dianzan_un);
                        tv_userLikeNum.setTextColor(getResources().getColor(R.color.textColor));
                    }
                    //评论数
                    tv_userCommentNum.setText(data.getData().getDetail().getCommentnum());

                    //详情关注点击事件
                    tv_userFollow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                                showToast("请登录后再关注");
                                intent = new Intent(ForumDetailsActivity.this, LoginActivity.class);
                                startActivity(intent);
                                return;
                            }
                            // Marks the coming reply as a header follow, so OnFollow reloads the
                            // detail and OnForumDetail takes the follow-only branch.
                            followType = 1;
                            if (data.getData().getDetail().getFollow() == 1) {
                                op = "cancel";
                            } else if (data.getData().getDetail().getFollow() == 0) {
                                op = "follow";
                            }
                            detailImpI.follow(WhawkApplication.userInfo.uid, data.getData().getDetail().getFollowuid(), op);
                        }
                    });
                    //详情赞点击事件
                    ll_userLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                                showToast("请登录后再点赞");
                                intent = new Intent(ForumDetailsActivity.this, LoginActivity.class);
                                startActivity(intent);
                                return;
                            }
                            likeType = 1;
                            detailImpI.like(WhawkApplication.userInfo.uid, StringUtil.toString(Integer.valueOf(askId)), likeType, 1);
                        }
                    });

                    //导师回复
                    if (StringUtil.toInt(data.getData().getDetail().getIs_answer()) == 1) {
                        ll_expert.setVisibility(View.VISIBLE);
                        //头像
                        if (data.getData().getAnswer().getAvatar() != null && !"".equals(data.getData().getAnswer().getAvatar())) {
                            ImageLoader.getInstance().displayImage(data.getData().getAnswer().getAvatar(), iv_expertHead);
                        } else {
                            iv_expertHead.setImageResource(R.mipmap.avatar_icon);
                        }
                        //导师姓名
                        tv_expertName.setText(data.getData().getAnswer().getReal_name());
                        //性别
                        if (StringUtil.toInt(data.getData().getAnswer().getSex()) == 2) {
                            iv_genderImg.setImageResource(R.mipmap.boy_cion);
                        } else if (StringUtil.toInt(data.getData().getAnswer().getSex()) == 1) {
                            iv_genderImg.setImageResource(R.mipmap.girl_icon);
                        }
                        //年龄
                        tv_expertAge.setText(data.getData().getAnswer().getAge() + "岁");
                        //关注
                        if (data.getData().getAnswer().getFollow() == 1) {
                            //已关注
                            tv_expertFollow.setText("已关注");
                            tv_expertFollow.setTextColor(getResources().getColor(R.color.bgColor));
                            tv_expertFollow.setBackgroundResource(R.drawable.login_btn);
                        } else if (data.getData().getAnswer().getFollow() == 0) {
                            //未关注
                            tv_expertFollow.setText("+关注");
                            tv_expertFollow.setTextColor(getResources().getColor(R.color.blackTextColor));
                            tv_expertFollow.setBackgroundResource(R.drawable.home_text_bg);
                        }
                        //导师回复内容
                        tv_field.setText(data.getData().getAnswer().getAnswer_content());
                        tv_expertContent.setText(data.getData().getAnswer().getAnswer_content_down());

                        //导师关注点击事件
                        tv_expertFollow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                                    showToast("请登录后再关注");
                                    intent = new Intent(ForumDetailsActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    return;
                                }
                                followType = 2;
                                if (data.getData().getAnswer().getFollow() == 1) {
                                    op = "cancel";
                                } else if (data.getData().getAnswer().getFollow() == 0) {
                                    op = "follow";
                                }
                                detailImpI.follow(WhawkApplication.userInfo.uid, data.getData().getAnswer().getAnswer_uid(), op);
                            }
                        });
                    } else {
                        ll_expert.setVisibility(View.GONE);
                    }
                } else if (data.getCode() == 1001 && followType != 0 && likeType == 0) {
                    if (data.getData().getDetail().getFollow() == 1) {
                        //已关注
                        tv_userFollow.setText("已关注");
                        tv_userFollow.setTextColor(getResources().getColor(R.color.bgColor));
                        tv_userFollow.setBackgroundResource(R.drawable.login_btn);
                    } else {
                        //未关注
                        tv_userFollow.setText("+关注");
                        tv_userFollow.setTextColor(getResources().getColor(R.color.blackTextColor));
                        tv_userFollow.setBackgroundResource(R.drawable.home_text_bg);
                    }
                    // The expert button is touched only when the question has an answer, matching
                    // the full-load branch.
                    if (StringUtil.toInt(data.getData().getDetail().getIs_answer()) == 1) {
                        //关注
                        if (data.getData().getAnswer().getFollow() == 1) {
                            //已关注
                            tv_expertFollow.setText("已关注");
                            tv_expertFollow.setTextColor(getResources().getColor(R.color.bgColor));
                            tv_expertFollow.setBackgroundResource(R.drawable.login_btn);
                        } else if (data.getData().getAnswer().getFollow() == 0) {
                            //未关注
                            tv_expertFollow.setText("+关注");
                            tv_expertFollow.setTextColor(getResources().getColor(R.color.blackTextColor));
                            tv_expertFollow.setBackgroundResource(R.drawable.home_text_bg);
                        }
                    }
                    followType = 0;
                } else if (data.getCode() == 1001 && followType == 0 && likeType != 0) {
                    tv_userLikeNum.setText(data.getData().getDetail().getLikenum());
                    if (data.getData().getDetail().getLike() == 1) {
                        iv_userLikeImg.setImageResource(R.mipmap.dianzan);
                        tv_userLikeNum.setTextColor(getResources().getColor(R.color.blueTextColor));
                    } else {
                        iv_userLikeImg.setImageResource(R.mipmap.dianzan_un);
                        tv_userLikeNum.setTextColor(getResources().getColor(R.color.textColor));
                    }
                    likeType = 0;
                }

                // Set after every branch so taps use the latest data; the profile opens only for a
                // non-empty uid other than "0".
                iv_userHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (StringUtil.isNotEmpty(data.getData().getDetail().getFollowuid()) && !"0".equals(data.getData().getDetail().getFollowuid())) {
                            intent = new Intent(ForumDetailsActivity.this, HomepageActivity.class);
                            intent.putExtra("id", data.getData().getDetail().getFollowuid());
                            startActivity(intent);
                        }
                    }
                });

                // Opens the expert's profile only for a non-empty answer uid other than "0".
                iv_expertHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (StringUtil.isNotEmpty(data.getData().getAnswer().getAnswer_uid()) && !"0".equals(data.getData().getAnswer().getAnswer_uid())) {
                            intent = new Intent(ForumDetailsActivity.this, HomepageActivity.class);
                            intent.putExtra("id", data.getData().getAnswer().getAnswer_uid());
                            startActivity(intent);
                        }
                    }
                });


            }

            // Code 1001 shows the collected icon and 1002 the uncollected one; any other code
            // leaves the icon, and the message is shown in every case.
            @Override
            public void OnForumDetailCollect(TempResponse data) {
                if (data.getCode() == 1001) {
                    //已经收藏
                    iv_collectionImg.setImageResource(R.mipmap.keep01);
                } else if (data.getCode() == 1002) {
                    //没有收藏
                    iv_collectionImg.setImageResource(R.mipmap.keep);
                }
                showToast(data.getMsg());
            }

            // On 1001 the comment list is refreshed, the input cleared and the keyboard hidden;
            // for any other code the typed text stays in the box.
            @Override
            public void OnForumDetailComment(TempResponse data) {
                if (data.getCode() == 1001) {
                    pullAbleImpI.requestRefresh();
                    et_review.setText("");
                    hideInputWindow(ForumDetailsActivity.this);
                }

                showToast(data.getMsg());
            }

            @Override
            public void OnColumnComment(TempResponse data) {

            }


            // With code 1001, follow 1 or -1 and followType 1 or 2, one detail request is sent
            // inside the branches. A second detail request is always sent at the end, so
            // OnForumDetail redraws the follow state from fresh data whatever the result.
            @Override
            public void OnFollow(FollowBean data) {
                if (data.getCode() == 1001) {
                    if (data.getData().getFollow() == 1) {
                        //已关注
                        if (followType == 1) {
                            detailImpI.forumDetail(WhawkApplication.userInfo.uid, askId, 1);
                        } else if (followType == 2) {
                            detailImpI.forumDetail(WhawkApplication.userInfo.uid, askId, 1);
                        }
                    } else if (data.getData().getFollow() == -1) {
                        //未关注
                        if (followType == 1) {
                            detailImpI.forumDetail(WhawkApplication.userInfo.uid, askId, 1);
                        } else if (followType == 2) {
                            detailImpI.forumDetail(WhawkApplication.userInfo.uid, askId, 1);
                        }
                    }
                }
                showToast(data.getMsg());
                detailImpI.forumDetail(WhawkApplication.userInfo.uid, askId, 1);
            }

            // likeType 1 reloads the detail so the header's like-only branch redraws. likeType 2
            // writes into the row views last assigned in bindItemValues, refreshes the comment
            // list and notifies the adapter. Codes other than 1001 and 1002 only show the message.
            @Override
            public void OnLike(FollowBean data) {
                if (data.getCode() == 1001) {
                    if (likeType == 1) {
                        detailImpI.forumDetail(WhawkApplication.userInfo.uid, askId, 1);
                    } else if (likeType == 2) {
                        iv_likeImg.setImageResource(R.mipmap.dianzan);
                        tv_likeNum.setText(data.getData().getLikenum());
                        tv_likeNum.setTextColor(getResources().getColor(R.color.blueTextColor));
                        pullAbleImpI.requestRefresh();
                        commentAdapter.notifyDataSetChanged();
                    }
                } else if (data.getCode() == 1002) {
                    if (likeType == 1) {
                        detailImpI.forumDetail(WhawkApplication.userInfo.uid, askId, 1);
                    } else if (likeType == 2) {
                        iv_likeImg.setImageResource(R.mipmap.dianzan_un);
                        tv_likeNum.setText(data.getData().getLikenum());
                        tv_likeNum.setTextColor(getResources().getColor(R.color.textColor));
                        pullAbleImpI.requestRefresh();
                        commentAdapter.notifyDataSetChanged();
                    }
                }
                showToast(data.getMsg());
            }
        };

        // Only onRefresh and onLoadmore act, handing each page's comment list to the adapter's
        // updateRefresh or updateLoadMore; the header is filled by detailViewI, not here.
        pullAbleViewI = new TempPullableViewI<ForumDetailBean>() {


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

        // Each page request calls the API's forumDetail with the presenter's current page; only
        // the comment list of that response is used by pullAbleViewI.
        pullAbleImpI = new TempPullablePresenterImpl<ForumDetailBean>(pullAbleViewI) {
            @Override
            public Observable<ForumDetailBean> createObservable(int currentPage, int totalPage, int totalCount) {
                // uid and askId are read each time a request is built, so a login between pages
                // changes the uid sent for later pages.
                return TempRemoteApiFactory.createRemoteApi(API.class).forumDetail(WhawkApplication.userInfo.uid, askId, currentPage);
            }
        };
    }

    /**
     * Computes the image column width, builds the list, then starts loading; initRecyclerView must
     * come before setVis because the loads write into the adapter and the header views it creates.
     */
    @Override
    protected void bindValues() {
        //获取屏幕宽度
        int worksAreaWidth = getResources().getDisplayMetrics().widthPixels;
        //计算GridView宽度
        int space = getResources().getDimensionPixelOffset(R.dimen.folder_padding);
        int columnSpace = space;
        // Three columns share the screen width minus two gaps of folder_padding; e.g. a 1080 px
        // screen with 20 px spacing gives (1080 - 40) / 3 = 346 px, and integer division drops any
        // remainder.
        columnWidth = (worksAreaWidth - columnSpace * (3 - 1)) / 3;
        //初始化RecyclerView适配器需要参数
        initRecyclerView();
        setVis();
    }

    /**
     * Reached through the binder's debounced listeners. Publish, share and collect check
     * connectivity first and show the no-network string when offline.
     */
    @Override
    @OnClick({R.id.ll_back, R.id.publish, R.id.shareImg, R.id.collectionImg, R.id.rl_noWifi})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_noWifi:
                // Runs the network check again, which reloads everything if the connection is
                // back.
                setVis();
                break;
            case R.id.publish:
                if (TempNetUtils.isNetConnected(this)) {
                    if (StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                        showToast("请登录后再发表评论");
                        intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // The trimmed text is both checked and sent, so whitespace-only input is
                        // refused and leading or trailing spaces are dropped.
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
            case R.id.shareImg:
                if (TempNetUtils.isNetConnected(this)) {
                    // Shares with the values stored by the last full detail load.
                    doShare();
                } else {
                    showToast(getResources().getString(R.string.no_net_string));
                }
                break;
            case R.id.collectionImg:
                if (TempNetUtils.isNetConnected(this)) {
                    if (StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                        showToast("请登录后再收藏");
                        intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // One collect request; OnForumDetailCollect sets the icon from the
                        // response code.
                        detailImpI.forumDetailCollect(WhawkApplication.userInfo.uid, askId);
                    }
                } else {
                    showToast(getResources().getString(R.string.no_net_string));
                }
                break;
        }
    }


    /**
     * Sets up the comment list: pull-to-refresh, a one-column layout, the row adapter, its
     * inflated header, load-more and row taps. The adapter and header must exist before any result
     * arrives, since OnForumDetail and pullAbleViewI write through them.
     */
    private void initRecyclerView() {
        //下拉刷新监听
        recyclerView.setRefreshListener(new TempRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullAbleImpI.requestRefresh();
            }
        });

        if (format == null) {
            format = new SimpleDateFormat("MM-dd HH:mm");
        }

        // One span in the vertical direction gives a single-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        //初始化评论适配器
        commentAdapter = new TempRVCommonAdapter<ForumDetailBean.DataBean.CommentBean>(this, R.layout.ad_dynamic) {

            @Override
            public void bindItemValues(final TempRVHolder holder, final ForumDetailBean.DataBean.CommentBean temp) {
                holder.setVisible(R.id.title, false);
                holder.setVisible(R.id.gv_pic, false);
                holder.setVisible(R.id.type, false);
                // These three fields are overwritten on every bind, so they hold the views of the
                // most recently bound row.
                tv_follow = (TextView) holder.getView(R.id.follow);
                iv_likeImg = (ImageView) holder.getView(R.id.likeImg);
                tv_likeNum = (TextView) holder.getView(R.id.likeNum);
                //设置头像
                if (temp.getAvatar() != null && !"".equals(temp.getAvatar())) {
                    ImageLoader.getInstance().displayImage(temp.getAvatar(), (TempRoundImage) holder.getView(R.id.head));
                } else {
                    holder.setImageResource(R.id.head, R.mipmap.avatar_icon);
                }
                //设置昵称
                holder.setText(R.id.name, temp.getReal_name());
                //设置创建时间
                holder.setText(R.id.time, format.format(StringUtil.toLong(temp.getCreationtime()) * 1000));
                //关注（不是自己就显示）
                if (temp.getId().equals(WhawkApplication.userInfo.uid)) {
                    tv_follow.setVisibility(View.GONE);
                } else {
                    tv_follow.setVisibility(View.VISIBLE);
                }
                //Uid一致就不显示
                if (StringUtil.isEmpty(temp.getUid()) || temp.getUid().equals(WhawkApplication.userInfo.uid)) {
                    holder.setVisible(R.id.follow, false);
                } else {
                    holder.setVisible(R.id.follow, true);
                    if (temp.getFollow() == 1) {
                        //已关注
                        holder.setText(R.id.follow, "已关注");
                        holder.setTextColor(R.id.follow, getResources().getColor(R.color.bgColor));
                        holder.setBackgroundRes(R.id.follow, R.drawable.login_btn);
                    } else {
                        //未关注
                        holder.setText(R.id.follow, "+关注");
                        holder.setTextColor(R.id.follow, getResources().getColor(R.color.blackTextColor));
                        holder.setBackgroundRes(R.id.follow, R.drawable.home_text_bg);
                    }
                }

                //内容
                holder.setText(R.id.content, temp.getContent());
                //点赞数
                if (temp.getLike() == 0) {
                    holder.setTextColor(R.id.likeNum, getResources().getColor(R.color.textColor));
                    holder.setImageResource(R.id.likeImg, R.mipmap.dianzan_un);
                } else if (temp.getLike() == 1) {
                    holder.setTextColor(R.id.likeNum, getResources().getColor(R.color.blueTextColor));
                    holder.setImageResource(R.id.likeImg, R.mipmap.dianzan);
                }
                holder.setText(R.id.likeNum, temp.getLikenum());
                //评论数
                holder.setText(R.id.commentNum, temp.getCommentnum());
                //点击头像进入个人主页
                holder.setOnClickListener(R.id.head, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (StringUtil.isNotEmpty(temp.getUid())&&!"0".equals(temp.getUid())) {
                            intent = new Intent(ForumDetailsActivity.this, HomepageActivity.class);
                            intent.putExtra("id", temp.getUid());
                            startActivity(intent);
                        }
                    }
                });
                //关注
                holder.setOnClickListener(R.id.follow, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        followType = 3;
                        if (temp.getFollow() == 1) {
                            op = "cancel";
                        } else if (temp.getFollow() == 0) {
                            op = "follow";
                        }

                        if (StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                            showToast("请登录后再关注");
                            intent = new Intent(ForumDetailsActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            if (gson == null) {
                                gson = new Gson();
                            }
                            // Posted directly with OkGo rather than through detailImpI, so
                            // OnFollow and OnForumDetail are not involved for comment rows.
                            OkGo.post("http://family.example/app/index.php?i=1&c=entry&do=ask_follow_ajax&m=dg_ask")
                                    .params("uid", WhawkApplication.userInfo.uid)
                                    .params("followuid", temp.getUid())//被关注的人
                                    .params("op", op)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            // The holder and temp used here are the ones captured
                                            // when the row was bound.
                                            FollowBean bean = gson.fromJson(s, FollowBean.class);
                                            if (bean.getCode() == 1001) {
                                                if (bean.getData().getFollow() == -1) {
                                                    //未关注成功
                                                    holder.setText(R.id.follow, "+关注");
                                                    holder.setTextColorRes(R.id.follow, R.color.blackTextColor);
                                                    holder.setBackgroundRes(R.id.follow, R.drawable.home_text_bg);
                                                    temp.setFollow(0);
                                                } else {
                                                    //已关注成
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
                        followType = 0;
                    }
                });
                //赞
                holder.setOnClickListener(R.id.ll_like, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        likeType = 2;
                        if (StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                            showToast("请登录后再点赞");
                            intent = new Intent(ForumDetailsActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            if (gson == null) {
                                gson = new Gson();
                            }
                            OkGo.post("http://family.example/app/index.php?i=1&c=entry&do=ask_like_ajax&m=dg_ask")
                                    .params("uid", WhawkApplication.userInfo.uid)
                                    .params("askid", temp.getId())
                                    .params("liketype", 2)
                                    .params("type", 1)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            FollowBean bean = gson.fromJson(s, FollowBean.class);
                                            if (bean.getCode() == 1001) {
                                                //已赞
                                                holder.setTextColor(R.id.likeNum, getResources().getColor(R.color.blueTextColor));
                                                holder.setText(R.id.likeNum, bean.getData().getLikenum());
                                                holder.setImageResource(R.id.likeImg, R.mipmap.dianzan);
                                                temp.setLike(1);
                                                temp.setLikenum(bean.getData().getLikenum());
                                            } else if (bean.getCode() == 1002) {
                                                //未赞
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
                        // Reset while the request is still pending, so OnLike's likeType 2 path is
                        // not reached from this click.
                        likeType = 0;
                    }
                });
            }
        };
        //添加头布局
        commentAdapter.addHeader(new TempRVItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(ForumDetailsActivity.this).inflate(R.layout.forum_details_header, null);
                //用户信息
                iv_userHead = (TempRoundImage) view.findViewById(R.id.userHead);
                tv_userName = (TextView) view.findViewById(R.id.userName);
                tv_userTime = (TextView) view.findViewById(R.id.userTime);
                tv_userFollow = (TextView) view.findViewById(R.id.userFollow);
                tv_userTitle = (TextView) view.findViewById(R.id.userTitle);
                gv_pic = (MyGridView) view.findViewById(R.id.gv_pic);
                //导师回答
                tv_field = (TextView) view.findViewById(R.id.field);

                //课程信息
                tv_userContent = (TextView) view.findViewById(R.id.userContent);
                tv_userType = (TextView) view.findViewById(R.id.userType);
                ll_userLike = (LinearLayout) view.findViewById(R.id.ll_userLike);
                iv_userLikeImg = (ImageView) view.findViewById(R.id.userLikeImg);
                tv_userLikeNum = (TextView) view.findViewById(R.id.userLikeNum);
                tv_userCommentNum = (TextView) view.findViewById(R.id.userCommentNum);
                //专家信息
                ll_expert = (LinearLayout) view.findViewById(R.id.ll_expert);
                iv_expertHead = (TempRoundImage) view.findViewById(R.id.expertHead);
                tv_expertName = (TextView) view.findViewById(R.id.expertName);
                iv_genderImg = (ImageView) view.findViewById(R.id.genderImg);
                tv_expertAge = (TextView) view.findViewById(R.id.expertAge);
                tv_expertFollow = (TextView) view.findViewById(R.id.expertFollow);
                tv_expertContent = (TextView) view.findViewById(R.id.expertContent);
                return view;
            }

            // Nothing to bind per pass; OnForumDetail writes into the stored header views
            // directly.
            @Override
            public void bindItemValues(View headerView) {

            }
        });
        //设置更多监听事件
        commentAdapter.setMore(new TempRVCommonAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pullAbleImpI.requestLoadmore();

            }
        });
        //评论条目点击事件
        commentAdapter.setOnItemClickListener(new OnItemClickListener<ForumDetailBean.DataBean.CommentBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ForumDetailBean.DataBean.CommentBean data, int position) {
                jumpPosition = position;
                intent = new Intent(ForumDetailsActivity.this, CommentDetailActivity.class);
                intent.putExtra("num", data.getCommentnum());
                intent.putExtra("id", data.getId());
                intent.putExtra("likeType", 2);
                intent.putExtra("type", 1);
                startActivity(intent);

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ForumDetailBean.DataBean.CommentBean data, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(commentAdapter);
    }


    /*分享*/
    private void doShare() {
        shareHelper = new ShareVSCustomHelper(this, shareUrl, shareTitle,
                shareContent, new UMImage(this, shareImg));
        shareHelper.showShare();
    }

    /**
     * When connected, it shows the list and input bar, creates a new detailImpI and starts both
     * the header load and a comment refresh; otherwise it shows the no-network panel. It is called
     * from bindValues, from taps on that panel and from onResume while the panel is visible.
     */
    private void setVis() {
        if (TempNetUtils.isNetConnected(ForumDetailsActivity.this)) {
            recyclerView.setVisibility(View.VISIBLE);
            ll_mark.setVisibility(View.VISIBLE);
            rl_noWifi.setVisibility(View.GONE);
            detailImpI = new PreForumDetailImpI(detailViewI);
            detailImpI.forumDetail(WhawkApplication.userInfo.uid, askId, 1);
            pullAbleImpI.requestRefresh();
        } else {
            recyclerView.setVisibility(View.GONE);
            ll_mark.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            showToast("网络状态不佳");
        }
    }

    /**
     * Refreshes the comments on every resume and scrolls back to the last tapped comment; the null
     * checks keep this from running before the presenter and adapter exist. If the no-network
     * panel is showing, setVis runs again so a restored connection reloads.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (pullAbleImpI != null && commentAdapter != null) {
            pullAbleImpI.requestRefresh();
            // Positions up to the data size are used as they are; larger ones are clamped to the
            // size, e.g. jumpPosition 7 with 5 comments scrolls to 5.
            if ((jumpPosition < commentAdapter.getData().size() || jumpPosition == commentAdapter.getData().size())) {
                recyclerView.getRecyclerView().scrollToPosition(jumpPosition);
            } else if (jumpPosition > commentAdapter.getData().size()) {
                recyclerView.getRecyclerView().scrollToPosition(commentAdapter.getData().size());
            }
        }

        if (rl_noWifi.getVisibility() == View.VISIBLE) {
            setVis();
        }

    }

    //定位到指定下标，置顶
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);

        }

    }
}
