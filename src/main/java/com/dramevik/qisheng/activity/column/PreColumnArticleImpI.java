/*
 * Sends three user actions on a column article to the server (sharing it, liking it and posting a
 * comment) and reports each outcome to a ColumnArticleViewI. Every action follows one pattern. If
 * the view reports no network, it gets an error at once and nothing is sent. Otherwise the view
 * shows progress, a remote API proxy is built from the API interface, and TempRemoteApiFactory
 * runs the call with a callback. The callback passes the parsed result to the matching view
 * method, hides progress on completion, and on failure shows a connection error and hides
 * progress.
 */
package com.dramevik.qisheng.activity.column;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempRemotComm.TempRemoteApiFactory;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.bean.parenting.ShareDto;
import com.dramevik.qisheng.constants.API;

public class PreColumnArticleImpI implements PreColumnArticleI {

    /**
     * This is the only state the requests share. It is set once in the constructor and
     * null-checked before each use, so a presenter built with a null view still sends requests but
     * reports nothing.
     */
    private ColumnArticleViewI mViewI;

    public PreColumnArticleImpI(ColumnArticleViewI mViewI) {
        this.mViewI = mViewI;
    }

    /**
     * 文章转发
     *
     * @param id
     * @param type
     */
    @Override
    public void share(int id, int type) {
        // The network check needs a view, so with a null view the else branch runs and the request
        // is sent anyway. On NET_DISABLED the view gets ERROR_FAILED with a fixed message and
        // showPro is never called, so there is no progress to dismiss.
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            if (mViewI != null) {
                mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            }
        } else {
            if (mViewI != null) {
                mViewI.showPro();
            }
            // A new API proxy is created for each call. id and type go to articleShare unchanged,
            // and the reply is parsed as ShareDto.
            TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).
                    articleShare(id, type), new TempRemoteApiFactory.OnCallBack<ShareDto>() {
                @Override
                public void onSucceed(ShareDto data) {
                    if (mViewI != null) {
                        mViewI.OnShare(data);
                    } else {
                        if (mViewI != null) {
                            mViewI.toast(data.getMsg());
                        }
                    }
                }

                // Closes the progress shown before the call, once the request has finished.
                @Override
                public void onCompleted() {
                    if (mViewI != null) {
                        mViewI.dismissPro();
                    }
                }

                // The throwable is not inspected, so every failure leads to the same
                // connection-error display. dismissPro is called here as well so that progress
                // does not stay on screen when the request fails.
                @Override
                public void onError(Throwable throwable) {
                    if (mViewI != null) {
                        mViewI.showConntectError();
                        mViewI.dismissPro();
                    }
                }
            });
        }
    }

    /**
     * 赞
     *
     * @param userId
     * @param askId
     */
    @Override
    public void like(String userId, String askId, int liketype, int type) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            if (mViewI != null) {
                mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            }
        } else {
            if (mViewI != null) {
                mViewI.showPro();
            }
            // liketype and type are forwarded as given. No value is checked or mapped here.
            TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).
                    like(userId, askId, liketype, type), new TempRemoteApiFactory.OnCallBack<FollowBean>() {
                @Override
                public void onSucceed(FollowBean data) {
                    if (mViewI != null) {
                        mViewI.OnLike(data);
                    } else {
                        if (mViewI != null) {
                            mViewI.toast(data.getMsg());
                        }
                    }
                }

                @Override
                public void onCompleted() {
                    if (mViewI != null) {
                        mViewI.dismissPro();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (mViewI != null) {
                        mViewI.showConntectError();
                        mViewI.dismissPro();
                    }
                }
            });
        }
    }

    /**
     * 评论
     *
     * @param uid
     * @param articleId
     * @param content
     */
    @Override
    public void articleComment(String uid, int articleId, int columnId, String content, int parentId, int commentId) {
        // Uses the same network gate as share. The comment parameters are not validated here, so
        // an empty content string or zero ids go to the server as they are.
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            if (mViewI != null) {
                mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            }
        } else {
            if (mViewI != null) {
                mViewI.showPro();
            }
            // All six values are passed in declared order to articleComment. The reply is a plain
            // TempResponse, which OnArticleComment receives without any status check here.
            TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).
                    articleComment(uid, articleId, columnId, content, parentId, commentId), new TempRemoteApiFactory.OnCallBack<TempResponse>() {
                @Override
                public void onSucceed(TempResponse data) {
                    if (mViewI != null) {
                        mViewI.OnArticleComment(data);
                    } else {
                        if (mViewI != null) {
                            mViewI.toast(data.getMsg());
                        }
                    }
                }

                @Override
                public void onCompleted() {
                    if (mViewI != null) {
                        mViewI.dismissPro();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (mViewI != null) {
                        mViewI.showConntectError();
                        mViewI.dismissPro();
                    }
                }
            });
        }
    }

    /**
     * Has no body, so every request in this presenter starts from one of the action methods.
     */
    @Override
    public void sendRequest() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Nothing is cancelled here and mViewI is kept, so callbacks of a running request still target
     * the same view.
     */
    @Override
    public void onDestroy() {

    }
}
