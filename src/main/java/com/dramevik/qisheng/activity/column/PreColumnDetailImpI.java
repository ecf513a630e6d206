/*
 * Implements the column detail presenter, where each of six actions sends one request and hands
 * the result to a ColumnDetailViewI. A NET_DISABLED check on the view short-circuits with an
 * error. Otherwise progress is shown, TempRemoteApiFactory runs the API call, and a callback
 * forwards the bean to the view, hides progress on completion and shows a connection error on
 * failure. columnDetail and freeRead both return ColumnDetailBean but land in different view
 * methods. Subscribe uses the columnFree endpoint, as the payment presenter's subscribe does. The
 * lifecycle hooks and sendRequest have no body.
 */
package com.dramevik.qisheng.activity.column;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempRemotComm.TempRemoteApiFactory;
import com.dramevik.qisheng.bean.column.ColumnDetailBean;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.bean.parenting.ShareDto;
import com.dramevik.qisheng.constants.API;

public class PreColumnDetailImpI implements PreColumnDetailI {

    /**
     * This is the sole state. It is assigned only in the constructor and null-checked before every
     * use, so with a null view requests still go out but their results are dropped.
     */
    private ColumnDetailViewI mViewI;
    public PreColumnDetailImpI(ColumnDetailViewI mViewI) {
        this.mViewI = mViewI;
    }


    /**
     * Has no body, so the column's articles are fetched only through columnDetail.
     */
    @Override
    public void sendRequest() {

    }

    /**
     * 专栏文章列表
     * @param uid
     * @param columnId
     */
    @Override
    public void columnDetail(String uid, int columnId) {
        // The offline check runs only when a view exists. On NET_DISABLED the view gets
        // ERROR_FAILED with a fixed message, and neither showPro nor any request follows.
        if (mViewI!=null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            if (mViewI!=null) {
                mViewI.onError(TempErrorCode.ERROR_FAILED,"网络异常");
            }
        }else {
            if (mViewI!=null) {
                mViewI.showPro();
            }
            // uid and columnId go to columnDetail unchanged, and the response is parsed as
            // ColumnDetailBean and passed whole to OnColumnDetail.
            TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).
                    columnDetail(uid, columnId), new TempRemoteApiFactory.OnCallBack<ColumnDetailBean>() {
                @Override
                public void onSucceed(ColumnDetailBean data) {
                    if (mViewI!=null) {
                        mViewI.OnColumnDetail(data);
                    }else {
                        if (mViewI!=null) {
                            mViewI.toast(data.getMsg());
                        }
                    }
                }

                // This is paired with the showPro before the call, so each sent request hides the
                // progress it opened.
                @Override
                public void onCompleted() {
                    if (mViewI!=null) {
                        mViewI.dismissPro();
                    }
                }

                // Failure handling ignores the throwable's type, so every failure shows the same
                // connection error and then hides progress.
                @Override
                public void onError(Throwable throwable) {
                    if (mViewI!=null) {
                        mViewI.showConntectError();
                        mViewI.dismissPro();
                    }
                }
            });
        }

    }

    /**
     * 专栏文章免费阅读
     * @param articleId
     */
    @Override
    public void freeRead(int articleId) {
        // Uses the same gate as columnDetail. Only the article id is sent, with no user id.
        if (mViewI!=null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            if (mViewI!=null) {
                mViewI.onError(TempErrorCode.ERROR_FAILED,"网络异常");
            }
        }else {
            if (mViewI!=null) {
                mViewI.showPro();
            }
            // The reply has the same bean type as columnDetail's but goes to OnFreeRead, so the
            // view tells the two apart by which callback it receives.
            TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).
                    freeRead(articleId), new TempRemoteApiFactory.OnCallBack<ColumnDetailBean>() {
                @Override
                public void onSucceed(ColumnDetailBean data) {
                    if (mViewI!=null) {
                        mViewI.OnFreeRead(data);
                    }else {
                        if (mViewI!=null) {
                            mViewI.toast(data.getMsg());
                        }
                    }
                }

                @Override
                public void onCompleted() {
                    if (mViewI!=null) {
                        mViewI.dismissPro();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (mViewI!=null) {
                        mViewI.showConntectError();
                        mViewI.dismissPro();
                    }
                }
            });
        }
    }

    /**
     * 专栏转发
     * @param columnId
     */
    @Override
    public void share(int columnId) {
        // Sharing here targets a column, not an article: columnShare takes only the column id,
        // while the article presenter's share sends an id and a type.
        if (mViewI!=null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            if (mViewI!=null) {
                mViewI.onError(TempErrorCode.ERROR_FAILED,"网络异常");
            }
        }else {
            if (mViewI!=null) {
                mViewI.showPro();
            }
            TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).
                    columnShare(columnId), new TempRemoteApiFactory.OnCallBack<ShareDto>() {
                @Override
                public void onSucceed(ShareDto data) {
                    if (mViewI!=null) {
                        mViewI.OnShare(data);
                    }else {
                        if (mViewI!=null) {
                            mViewI.toast(data.getMsg());
                        }
                    }
                }

                @Override
                public void onCompleted() {
                    if (mViewI!=null) {
                        mViewI.dismissPro();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (mViewI!=null) {
                        mViewI.showConntectError();
                        mViewI.dismissPro();
                    }
                }
            });
        }
    }

    /**
     * 专栏订阅
     * @param uid
     * @param columnId
     */
    @Override
    public void Subscribe(String uid, int columnId) {
        if (mViewI!=null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            if (mViewI!=null) {
                mViewI.onError(TempErrorCode.ERROR_FAILED,"网络异常");
            }
        }else {
            if (mViewI!=null) {
                mViewI.showPro();
            }
            // Subscribing calls the columnFree endpoint, the same one PreColumnPayImpI.subscribe
            // uses. The result is read as a FollowBean and goes to OnSubscribe.
            TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).
                    columnFree(uid, columnId), new TempRemoteApiFactory.OnCallBack<FollowBean>() {
                @Override
                public void onSucceed(FollowBean data) {
                    if (mViewI!=null) {
                        mViewI.OnSubscribe(data);
                    }else {
                        if (mViewI!=null) {
                            mViewI.toast(data.getMsg());
                        }
                    }
                }

                @Override
                public void onCompleted() {
                    if (mViewI!=null) {
                        mViewI.dismissPro();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (mViewI!=null) {
                        mViewI.showConntectError();
                        mViewI.dismissPro();
                    }
                }
            });
        }
    }
    /**
     * Follow or unfollow the user.
     * @param userId
     * @param followId
     * @param type
     */

    @Override
    public void follow(String userId, String followId, String type) {
        // The parameter names differ from the interface's uid, followUid and op, but the order is
        // the same. type is passed through as given, and no value of it is checked or mapped here.
        if (mViewI!=null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            if (mViewI!=null) {
                mViewI.onError(TempErrorCode.ERROR_FAILED,"网络异常");
            }
        }else {
            if (mViewI!=null) {
                mViewI.showPro();
            }
            TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).
                    follow(userId,followId,type), new TempRemoteApiFactory.OnCallBack<FollowBean>() {
                @Override
                public void onSucceed(FollowBean data) {
                    if (mViewI!=null) {
                        mViewI.OnFollow(data);
                    }else {
                        if (mViewI!=null) {
                            mViewI.toast(data.getMsg());
                        }
                    }
                }

                @Override
                public void onCompleted() {
                    if (mViewI!=null) {
                        mViewI.dismissPro();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (mViewI!=null) {
                        mViewI.showConntectError();
                        mViewI.dismissPro();
                    }
                }
            });
        }
    }

    /**
     * 赞
     * @param userId
     * @param askId
     * @param liketype
     * @param type
     */
    @Override
    public void like(String userId, String askId, int liketype, int type) {
        if (mViewI!=null && mViewI.checkNetWork()== TempNetType.NET_DISABLED){
            if (mViewI!=null){
                mViewI.onError(TempErrorCode.ERROR_FAILED,"网络异常");
            }
        }else {
            if (mViewI!=null) {
                mViewI.showPro();
            }
            // Same like request as the article presenter; liketype and type are forwarded
            // unchanged.
            TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).
                    like(userId,askId,liketype,type), new TempRemoteApiFactory.OnCallBack<FollowBean>() {

                // The like reply is parsed as FollowBean, the same type that follow and Subscribe
                // use.
                @Override
                public void onSucceed(FollowBean data) {
                    if (mViewI!=null) {
                        mViewI.OnLike(data);
                    }else {
                        if (mViewI!=null) {
                            mViewI.toast(data.getMsg());
                        }
                    }
                }

                @Override
                public void onCompleted() {
                    if (mViewI!=null) {
                        mViewI.dismissPro();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (mViewI!=null) {
                        mViewI.showConntectError();
                        mViewI.dismissPro();
                    }
                }
            });
        }
    }

    /**
     * Lifecycle hooks have no body, so nothing is cancelled on pause, stop or destroy. mViewI
     * stays set, so a request in flight still reports to the same view.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
