/*
 * Declares the app's HTTP calls to a single server as Retrofit methods that return RxJava
 * Observables, next to plain string constants that hold page addresses. Every address points at
 * the same index.php script with the same fixed i, c and m values. The do value picks the server
 * action, and op, where present, picks a sub-action. POST methods marked FormUrlEncoded send their
 * Field arguments as a form body. GET methods add their Query arguments to the query string
 * already written in the annotation. Some addresses are shared by several methods with different
 * result types, such as ask_programa_ajax, which serves the home, parenting and column lists with
 * identical fields.
 */
package com.dramevik.qisheng.constants;

import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.bean.BaseBean;
import com.dramevik.qisheng.bean.adviser.CardListBean;
import com.dramevik.qisheng.bean.adviser.VipRechargePayBean;
import com.dramevik.qisheng.bean.column.ArticleDetailBean;
import com.dramevik.qisheng.bean.column.ArticleListBean;
import com.dramevik.qisheng.bean.column.ColumnBean;
import com.dramevik.qisheng.bean.column.ColumnDetailBean;
import com.dramevik.qisheng.bean.column.ColumnListBean;
import com.dramevik.qisheng.bean.column.ColumnPayBean;
import com.dramevik.qisheng.bean.home.AliPayBean;
import com.dramevik.qisheng.bean.home.ClassifyBean;
import com.dramevik.qisheng.bean.home.CommentDetailBean;
import com.dramevik.qisheng.bean.home.CommunityBean;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.bean.home.ForumDetailBean;
import com.dramevik.qisheng.bean.home.HomeBean;
import com.dramevik.qisheng.bean.home.ReleaseBean;
import com.dramevik.qisheng.bean.home.ReleasePayBean;
import com.dramevik.qisheng.bean.home.WXPayBean;
import com.dramevik.qisheng.bean.login.AgreementBean;
import com.dramevik.qisheng.bean.login.GradeListBean;
import com.dramevik.qisheng.bean.login.LoginBean;
import com.dramevik.qisheng.bean.mine.AboutUsBean;
import com.dramevik.qisheng.bean.mine.AddColumnBean;
import com.dramevik.qisheng.bean.mine.CommunityMsgBean;
import com.dramevik.qisheng.bean.mine.DraftsListBean;
import com.dramevik.qisheng.bean.mine.HomePageBean;
import com.dramevik.qisheng.bean.mine.MineBean;
import com.dramevik.qisheng.bean.mine.MsgBean;
import com.dramevik.qisheng.bean.mine.MsgNotificationBean;
import com.dramevik.qisheng.bean.mine.MyCardBean;
import com.dramevik.qisheng.bean.mine.MyCollectBean;
import com.dramevik.qisheng.bean.mine.MyColumnBean;
import com.dramevik.qisheng.bean.mine.MyColumnDetailBean;
import com.dramevik.qisheng.bean.mine.MyFansBean;
import com.dramevik.qisheng.bean.mine.MyInfoBean;
import com.dramevik.qisheng.bean.mine.MyReleaseBean;
import com.dramevik.qisheng.bean.mine.MySignUpBean;
import com.dramevik.qisheng.bean.mine.MySubscribeBean;
import com.dramevik.qisheng.bean.parenting.ParentingBean;
import com.dramevik.qisheng.bean.parenting.ParentingDetailBean;
import com.dramevik.qisheng.bean.parenting.ParentingPayBean;
import com.dramevik.qisheng.bean.parenting.ShareDto;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

/**
 * Retrofit builds the implementation of this interface from the annotations at runtime, and the
 * HTTP request runs when the returned Observable is subscribed. Each response body is converted to
 * the declared bean type, so two methods with one address and different beans read the same reply
 * differently. Fields declared here are implicitly public static final constants.
 */
public interface API {

    /**
     * Prefix for the string constants below, which append an index.php query to it; the annotation
     * addresses write the same prefix out in full, so a change here does not reach them. Constants
     * ending in "=" expect the caller to append a value: parentingDetailH5 plus 12 gives an
     * address ending "op=detail&id=12", and guide, adviser and pdfAndMusic end in "uid=" in the
     * same way.
     */
    String http = "http://app-server.example/app/";

    /**
     * 首页 h5
     */
    String home = http + "index.php?i=1&c=entry&do=ask_programa_ajax&m=dg_ask";

    /**
     * 首页
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=ask_programa_ajax&m=dg_ask")
    Observable<HomeBean> homeData(@Field("uid") String uid, @Field("type") int type
            , @Field("pid") int pid, @Field("sort") String sort, @Field("keyword") String keyword, @Field("tagid") int tagid, @Field("pindex") int pindex);

    /**
     * 家长学理论
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=ask_programa_ajax&m=dg_ask")
    Observable<ParentingBean> parentingData(@Field("uid") String uid, @Field("type") int type
            , @Field("pid") int pid, @Field("sort") String sort, @Field("keyword") String keyword, @Field("tagid") int tagid, @Field("pindex") int pindex);

    /**
     * 家长学理论详情
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=activity_detail_ajax&m=dg_ask&op=detail")
    Observable<ParentingDetailBean> parentingDetail(@Field("uid") String uid, @Field("id") int id);

    /**
     * 点赞
     */
    @GET("http://app-server.example/app/index.php?i=1&c=entry&do=ask_like_ajax&m=dg_ask")
    Observable<FollowBean> like(@Query("uid") String uid, @Query("askid") String askid, @Query("liketype") int liketype, @Query("type") int type);

    /**
     * 社群
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=ask_list_ajax&m=dg_ask")
    Observable<CommunityBean> community(@Field("uid") String uid, @Field("type") int type
            , @Field("pid") int pid, @Field("sort") String sort, @Field("keyword") String keyword, @Field("wind") String wind, @Field("tagid") int tagid, @Field("pindex") int page);

    /**
     * 关注
     */
    @GET("http://app-server.example/app/index.php?i=1&c=entry&do=ask_follow_ajax&m=dg_ask")
    Observable<FollowBean> follow(@Query("uid") String uid, @Query("followuid") String followuid, @Query("op") String op);

    /**
     * 全部文章列表
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=expert_detail_ajax&m=dg_ask&op=list")
    Observable<ArticleListBean> allArticle(@Field("uid") String uid, @Field("id") int id, @Field("pindex") int pindex);

    /**
     * 文章点赞
     */
    String itemLike = http + "index.php?i=1&c=entry&do=ask_like_ajax&m=dg_ask";
    /**
     * 关注
     */
    String itemFollow = http + "index.php?i=1&c=entry&do=ask_follow_ajax&m=dg_ask";

    /**
     * 文章详情 h5
     */
    String itemArticleDetail = http + "index.php?i=1&c=entry&do=expert_detail_ajax&m=dg_ask&op=article";


    /**
     * 文章详情
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=expert_detail_ajax&m=dg_ask&op=article")
    Observable<ArticleDetailBean> articleDetail(@Field("uid") String uid, @Field("id") int id, @Field("aid") int aid, @Field("pindex") int pindex);

    /**
     * 文章评论
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=expert_detail_ajax&m=dg_ask&op=comment")
    Observable<TempResponse> articleComment(@Field("uid") String uid, @Field("id") int id, @Field("aid") int aid, @Field("content") String content, @Field("pid") int pid, @Field("cid") int cid);

    /**
     * 文章评论回复
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=expert_detail_ajax&m=dg_ask&op=reply")
    Observable<CommentDetailBean> articleCommentReply(@Field("uid") String uid, @Field("id") int id, @Field("pindex") int page);

    /**
     * 文章分享
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=expert_detail_ajax&m=dg_ask&op=articleshare")
    Observable<ShareDto> articleShare(@Field("id") int id, @Field("aid") int aid);

    /**
     * 帖子详情
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=ask_detail_ajax&m=dg_ask&op=detail")
    Observable<ForumDetailBean> forumDetail(@Field("uid") String uid, @Field("askid") int askid, @Field("pindex") int pindex);

    /**
     * 帖子加入收藏
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=ask_detail_ajax&m=dg_ask&op=collect")
    Observable<TempResponse> forumDetailCollect(@Field("uid") String uid, @Field("askid") int askid);

    /**
     * 帖子发表评论
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=ask_detail_ajax&m=dg_ask&op=comment")
    Observable<TempResponse> forumDetailComment(@Field("uid") String uid, @Field("askid") int askid, @Field("content") String content, @Field("pid") int pid, @Field("cid") int cid);

    /**
     * 帖子评论回复分页
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=ask_detail_ajax&m=dg_ask&op=reply")
    Observable<CommentDetailBean> forumCommentDetail(@Field("uid") String uid, @Field("id") int id, @Field("pindex") int page);


    /**
     * 分类
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=ask_catelist_ajax&m=dg_ask")
    Observable<ClassifyBean> classification(@Field("type") int type, @Field("pid") int pid);

    /**
     * 专栏
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=ask_programa_ajax&m=dg_ask")
    Observable<ColumnBean> columnData(@Field("uid") String uid, @Field("type") int type
            , @Field("pid") int pid, @Field("sort") String sort, @Field("keyword") String keyword, @Field("tagid") int tagid, @Field("pindex") int pindex);

    /**
     * 专栏列表
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=ask_list_ajax&m=dg_ask")
    Observable<ColumnListBean> columnList(@Field("uid") String uid, @Field("type") int type
            , @Field("pid") int pid, @Field("sort") String sort, @Field("keyword") String keyword, @Field("tagid") int tagid, @Field("pindex") int pindex);

    /**
     * 专栏详情
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=expert_detail_ajax&m=dg_ask&op=detail")
    Observable<ColumnDetailBean> columnDetail(@Field("uid") String uid, @Field("id") int id);

    /**
     * 专栏试读
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=expert_detail_ajax&m=dg_ask&op=probation")
    Observable<ColumnDetailBean> freeRead(@Field("id") int id);

    /**
     * 专栏分享
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=expert_detail_ajax&m=dg_ask&op=share")
    Observable<ShareDto> columnShare(@Field("id") int id);


    /**
     * 专栏订阅
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&op=subscribe&do=expert_detail_ajax&m=dg_ask")
    Observable<FollowBean> columnFree(@Field("uid") String uid, @Field("id") int id);

    /**
     * 家长学理论详情 h5
     */
    String parentingDetailH5 = http + "index.php?i=1&c=entry&do=activity_detail&m=dg_ask&op=detail&id=";

    /**
     * 帖子详情 h5
     */
    String forumDetailVideo = http + "index.php?i=1&c=entry&do=ask_detail&m=dg_ask&op=detail&askid=";

    /**
     * 关于我们
     */
    String aboutUs = http + "index.php?i=1&c=entry&do=my_set_content&m=dg_ask&op=about";



    /**
     * Column WeChat payment: POSTs uid and the column id to expert_detail_ajax with op=wechatpay
     * and reads the reply as a WXPayBean. It shares its do value and both form fields with the
     * Alipay and pay calls that follow, so the same column id serves all three; only op and the
     * result type differ.
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&op=wechatpay&do=expert_detail_ajax&m=dg_ask")
    Observable<WXPayBean> ColumnWXPay(@Field("uid") String uid, @Field("id") int id);

    /**
     * Column Alipay payment: same do value, uid and id fields as the WeChat call above, with
     * op=alipay and the reply read as an AliPayBean. The parenting and release payment calls
     * further down follow the same split by op between wechatpay, alipay and pay on their own do
     * values.
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&op=alipay&do=expert_detail_ajax&m=dg_ask")
    Observable<AliPayBean> ColumnAliPay(@Field("uid") String uid, @Field("id") int id);


    /**
     * Column payment details: op=pay on expert_detail_ajax with the same uid and id, reply read as
     * a ColumnPayBean rather than a WeChat or Alipay bean.
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=expert_detail_ajax&m=dg_ask&op=pay")
    Observable<ColumnPayBean> ColumnPay(@Field("uid") String uid, @Field("id") int id);



    /*****      登录        *****/
    /**
     * 年级列表
     */
    @GET("http://app-server.example/app/index.php?i=1&c=entry&do=ask_grade_ajax&m=dg_ask")
    Observable<GradeListBean> gradeList();

    /**
     * 用户协议
     */
    @GET("http://app-server.example/app/index.php?i=1&c=entry&do=ask_register_protocol&m=dg_ask")
    Observable<AgreementBean> agreement();

    /**
     * 获取验证码
     */
    @GET("http://app-server.example/app/index.php?i=1&c=entry&do=ask_verifycode_ajax&m=dg_ask")
    Observable<LoginBean> getCode(@Query("mobile") String mobile);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=ask_register_ajax&m=dg_ask")
    Observable<LoginBean> register(@Field("mobile") String mobile, @Field("password") String password,
                                          @Field("verifycode") String code, @Field("couponcode") String invitation_code);

    /**
     * 添加资料
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=ask_information_ajax&m=dg_ask")
    Observable<LoginBean> addIndo(@Field("mobile") String mobile, @Field("password") String password,
                                         @Field("childrenname") String chidrenname, @Field("childrensex") int childrensex, @Field("childrenage") int childrenage,
                                         @Field("childrengrade") String childrengrade,@Field("patriarchname") String patriarchname, @Field("kindred") String kindred,
                                         @Field("patriarchage") int patriarchage, @Field("job") String job,
                                         @Field("couponcode") String couponcode);
    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=ask_login_ajax&m=dg_ask")
    Observable<LoginBean> login(@Field("mobile") String mobile, @Field("password") String password,@Field("registration_id") String registration_id);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=ask_forget_ajax&m=dg_ask")
    Observable<LoginBean> forgetPwd(@Field("mobile") String mobile, @Field("password") String password,
                                           @Field("verifycode") String code);


    /*****      我的        *****/
    /**
     * 用户中心
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=my_member_center&m=dg_ask")
    Observable<MineBean> userInfo(@Field("uid") String uid);

    /**
     * 上传聊天信息
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=ask_bind_hx&m=dg_ask")
    Observable<TempResponse> uploadChatInfo(@Field("uid") String uid, @Field("username") String username, @Field("pwd") String pwd);

    /**
     * 申请成为专栏
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=my_add_expert&m=dg_ask")
    Observable<AddColumnBean> addColumn(@Field("uid") String uid, @Field("title") String title,
                                               @Field("subtitle") String subtitle, @Field("thumb") String thumb,
                                               @Field("description") String description, @Field("author") String author,
                                               @Field("introduction") String introduction);

    /**
     * 查看信息
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=my_member_oper&m=dg_ask&op=information")
    Observable<MyInfoBean> myInfo(@Field("uid") String uid);

    /**
     * 我的参与活动
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=my_member_oper&m=dg_ask&op=enroll")
    Observable<MySignUpBean> mySign(@Field("uid") String uid, @Field("keyword") String keyword);

    /**
     * 我的帖子
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=my_member_oper&m=dg_ask&op=ask")
    Observable<MyReleaseBean> myQuestion(@Field("uid") String uid, @Field("keyword") String keyword);

    /**
     * 我的订阅
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=my_member_oper&m=dg_ask&op=subscribe")
    Observable<MySubscribeBean> mySubscribe(@Field("uid") String uid, @Field("type") int type);

    /**
     * 取消订阅
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=my_subscribe_cancel&m=dg_ask")
    Observable<TempResponse> mySubscribeCancel(@Field("uid") String uid, @Field("id") String id);

    /**
     * 我的收藏
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=my_member_oper&m=dg_ask&op=collection")
    Observable<MyCollectBean> myCollect(@Field("uid") String uid, @Field("type") int type);

    /**
     * 取消收藏
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=my_cancel_oper&m=dg_ask&op=cancel")
    Observable<TempResponse> cancelCollect(@Field("uid") String uid, @Field("id") String id);

    /**
     * 我的发布
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=my_member_oper&m=dg_ask&op=publish")
    Observable<MyReleaseBean> myRelease(@Field("uid") String uid, @Field("keyword") String keyword);

    /**
     * 新增粉丝
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=my_message_detail&m=dg_ask&op=friend")
    Observable<MyFansBean> newFans(@Field("uid") String uid);

    /**
     * 我的粉丝
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=my_member_oper&m=dg_ask&op=fans")
    Observable<MyFansBean> myFans(@Field("uid") String uid);

    /**
     * 我的关注
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=my_member_oper&m=dg_ask&op=follow")
    Observable<MyFansBean> myFollow(@Field("uid") String uid, @Field("type") int type);

    /**
     * 推送地址
     */
    String WXpush =http + "index.php?i=1&c=entry&do=jpush_ajax&m=dg_ask";
    /**
     * 推送
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=jpush_ajax&m=dg_ask")
    Observable<TempResponse> push(@Field("uid") String uid,@Field("id") String id, @Field("type") int type);

    /**
     * 我的专栏
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=my_member_oper&m=dg_ask&op=expert")
    Observable<MyColumnBean> myColumn(@Field("uid") String uid);

    /**
     * 草稿箱
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=my_member_oper&m=dg_ask&op=drafts")
    Observable<DraftsListBean> draftsList(@Field("uid") String uid);

    /**
     * 修改信息
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=my_information_modify&m=dg_ask")
    Observable<TempResponse> changeMyInfo(@Field("uid") String uid, @Field("real_name") String realName,
                                                @Field("mobile") String mobile, @Field("avatar") String avatar,
                                                @Field("patriarchage") String paramarchage, @Field("kindred") String kindred,
                                                @Field("job") String job, @Field("childrenname") String chidrenname,
                                                @Field("childrensex") String childrensex, @Field("childrenage") String childrenage,
                                                @Field("childrengrade") String childrengrade, @Field("couponcode") String invited_tic);

    /**
     * 草稿箱 编辑
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=my_drafts_modify&m=dg_ask&op=modify")
    Observable<TempResponse> draftsEdit(@Field("uid") String uid, @Field("title") String title,
                                              @Field("content") String content, @Field("thumb") String thumb,
                                              @Field("is_publish") int is_publish, @Field("aid") String aid);

    /**
     * 上传图片
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=ask_reward_ajax&m=dg_ask&op=thumb")
    Observable<TempResponse> releaseUploadPic(@Field("uid") String uid, @Field("id") int id, @Field("va") String va);

    /**
     * 添加专栏文章
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=my_add_article&m=dg_ask")
    Observable<AddColumnBean> addArticle(@Field("uid") String uid, @Field("title") String title,
                                                @Field("content") String content, @Field("thumb") String thumb,
                                                @Field("is_publish") int is_publish, @Field("expertid") String expertid);

    /**
     * 草稿箱 删除
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=my_drafts_del&m=dg_ask")
    Observable<TempResponse> draftsDelete(@Field("uid") String uid,@Field("aid") String aid);

    /**
     * 评论通知
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=my_comment_like&m=dg_ask&op=comment")
    Observable<CommunityMsgBean> communityMsgComment(@Field("uid") String uid);

    /**
     * 点赞通知
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=my_comment_like&m=dg_ask&op=like")
    Observable<CommunityMsgBean> communityMsgLike(@Field("uid") String uid);

    /**
     * 消息通知
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=my_member_oper&m=dg_ask&op=message")
    Observable<MsgBean> communityMsg(@Field("uid") String uid);

    /**
     * 消息通知
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=my_message_detail&m=dg_ask&op=message")
    Observable<MsgNotificationBean> msgNotification(@Field("uid") String uid, @Field("page") int page);

    /**
     * 支付通知
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=my_message_detail&m=dg_ask&op=trade")
    Observable<MsgNotificationBean> payNotification(@Field("uid") String uid, @Field("page") int page);

    /**
     * 关于我们
     */
    @GET("http://app-server.example/app/index.php?i=1&c=entry&do=my_set_content&m=dg_ask&op=about")
    Observable<AboutUsBean> aboutUs(@Query("uid") String uid);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=my_password_modify&m=dg_ask")
    Observable<TempResponse> changePwd(@Field("uid") String uid, @Field("newpwd") String newpwd,
                                              @Field("oldpwd") String oldpwd);

    /**
     * 意见反馈
     */
    @GET("http://app-server.example/app/index.php?i=1&c=entry&do=my_set_content&m=dg_ask&op=feedback&ispublish=1")
    Observable<BaseBean> feedback(@Query("uid") String uid,
                                         @Query("content") String content);


    /**
     * 我的名片
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=my_member_oper&m=dg_ask&&op=mycard")
    Observable<MyCardBean> myCard(@Field("uid") String uid);

    /**
     * 顾问主页 h5
     */
    String guide = http + "index.php?i=1&c=entry&op=display&do=counselor_counselor&m=dg_ask&uid=";
    /**
     * 用户协议 h5
     */
    String agreement = http + "index.php?i=1&c=entry&do=ask_register_protocol&m=dg_ask";
    /**
     *他人主页
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=personage_ajax&m=dg_ask&op=pay")
    Observable<HomePageBean> user(@Field("uid") String userId,@Field("id") String id,@Field("pindex") int page);

    /**
     * 编辑专栏文章详情
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=my_expert_detail&m=dg_ask&type=article")
    Observable<MyColumnDetailBean> myColumnDetail(@Field("uid") String uid,@Field("expertid") String expertid);


    /**
     * 会员卡列表
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=ask_member_recharge&m=dg_ask&op=idcard")
    Observable<CardListBean> vipCardList(@Field("uid") String uid);


    /*****      家长学理论      *****/
    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=activity_detail_ajax&m=dg_ask&op=collect")
    Observable<TempResponse> parentingCollect(@Field("uid") String uid, @Field("id") int id);

    /**
     * 详情分享
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=activity_detail_ajax&m=dg_ask&op=share")
    Observable<ShareDto> parentingShare(@Field("id") int id);

    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=activity_pay_ajax&m=dg_ask&op=wechatpay")
    Observable<WXPayBean> parentingWXPay(@Field("uid") String uid, @Field("id") int id, @Field("adultnum") int adultnum, @Field("childrennum") int childrennum,
                                         @Field("realname") String realname, @Field("mobile") String mobile, @Field("areas") String areas,
                                         @Field("address") String address, @Field("remark") String remark, @Field("number") int number);



    /**
     * 免费报名
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&op=subscribe&id=2&uid=1&do=activity_pay_ajax&m=dg_ask")
    Observable<AliPayBean> parentingFreePay(@Field("uid") String uid, @Field("id") int id, @Field("adultnum") int adultnum, @Field("childrennum") int childrennum,
                    @Field("realname") String realname, @Field("mobile") String mobile, @Field("remark") String remark);

    /**
     * 支付宝
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=activity_pay_ajax&m=dg_ask&op=alipay")
    Observable<AliPayBean> parentingAliPay(@Field("uid") String uid, @Field("id") int id, @Field("adultnum") int adultnum, @Field("childrennum") int childrennum,
                                         @Field("realname") String realname, @Field("mobile") String mobile, @Field("areas") String areas,
                                         @Field("address") String address, @Field("remark") String remark, @Field("number") int number);
    /**
     * 支付
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=activity_pay_ajax&m=dg_ask&op=pay")
    Observable<ParentingPayBean> parentingPay(@Field("uid") String uid, @Field("id") int id, @Field("adultnum") int adultnum, @Field("childrennum") int childrennum,
                                         @Field("number") int number);
    /*****      行业顾问        *****/

    /**
     * 行业顾问 h5
     */
    String adviser = http + "index.php?i=1&c=entry&do=counselor_index&m=dg_ask&uid=";

    /**
     * 顾问资料 h5
     */
    String pdfAndMusic = http + "index.php?i=1&c=entry&op=display&do=counselor_finish&m=dg_ask&uid=";

    /*****      支付        *****/

    /**
     * 支付宝
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=ask_reward_ajax&m=dg_ask&op=alipay")
    Observable<AliPayBean> releaseAliPay(@Field("uid") String uid, @Field("id") int id);
    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=ask_reward_ajax&m=dg_ask&op=wechatpay")
    Observable<WXPayBean> releaseWXPay(@Field("uid") String uid, @Field("id") int id);

    /**
     * 发布支付
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=ask_reward_ajax&m=dg_ask&op=pay")
    Observable<ReleasePayBean> releasePay(@Field("uid") String uid, @Field("id") int id);
    /**
     * 发布帖子
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=ask_reward_ajax&m=dg_ask&op=reward")
    Observable<ReleaseBean> release(@Field("uid") String uid, @Field("ask_title") String ask_title,
                                           @Field("ask_content") String ask_content, @Field("proid") int proid,
                                           @Field("askstatus") int free);

    /**
     * 充值支付宝
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=ask_member_recharge&m=dg_ask&op=alipay")
    Observable<AliPayBean> RechargeAliPay(@Field("uid") String uid, @Field("id") String id);

    /**
     * 充值微信支付
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=ask_member_recharge&m=dg_ask&op=wechatpay")
    Observable<WXPayBean> RechargeWXPay(@Field("uid") String uid, @Field("id") String id);

    /**
     * 续费
     */
    @FormUrlEncoded
    @POST("http://app-server.example/app/index.php?i=1&c=entry&do=ask_member_recharge&m=dg_ask&op=buy")
    Observable<VipRechargePayBean> vipCardRechargeDetail(@Field("uid") String uid, @Field("id") String id);
}
