/*
 * Carries out the detail-screen requests by calling the matching remote API method and reporting
 * to a ForumDetailViewI. Each request method runs the same steps: if the view reports
 * NET_DISABLED, it gets onError and nothing is sent. Otherwise the view gets showPro, the call
 * goes out, and its result goes to one view callback per method. dismissPro follows on completion
 * or on error. The lifecycle hooks are empty.
 */
package com.dramevik.qisheng.activity.forum;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempRemotComm.TempRemoteApiFactory;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.bean.home.ForumDetailBean;
import com.dramevik.qisheng.constants.API;

public class PreForumDetailImpI implements PreForumDetailI {
    /**
     * Set once in the constructor and never cleared; every use checks it for null first.
     */
    private ForumDetailViewI mViewI;

    public PreForumDetailImpI(ForumDetailViewI mViewI) {
        this.mViewI = mViewI;
    }

    /**
     * 经验详情
     */
    @Override
    public void forumDetail(String userId, int id, int page) {
        // The network check runs only when a view exists; with a null view the request is still
        // sent and its result is dropped by the guards in the callback.
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        // Progress is shown before the call because both onCompleted and onError call dismissPro,
        // so either way the request ends, the indicator is hidden.
        if (mViewI != null) {
            mViewI.showPro();
        }
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).forumDetail(userId, id, page),
                new TempRemoteApiFactory.OnCallBack<ForumDetailBean>() {
                    @Override
                    public void onSucceed(ForumDetailBean data) {
                        // The body goes to OnForumDetail whatever its code, with no 1001 check as
                        // in the forum-list presenter, so the view must read the result's status
                        // itself.
                        if (mViewI != null) {
                            mViewI.OnForumDetail(data);
                        } else if (mViewI != null) {
                            mViewI.toast(data.getMsg());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (mViewI != null) {
                            mViewI.dismissPro();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a transport failure no body exists, so the view gets
                        // showConntectError instead of a message, and progress is hidden here as
                        // well as in onCompleted.
                        if (mViewI != null) {
                            mViewI.showConntectError();
                            mViewI.dismissPro();
                        }
                    }
                });
    }

    /**
     * 经验收藏/取消收藏
     */
    @Override
    public void forumDetailCollect(String userId, int id) {
        // The request carries only userId and id, with no flag for collecting or uncollecting, so
        // the view learns which happened from the returned TempResponse.
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) {
            mViewI.showPro();
        }
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).forumDetailCollect(userId, id),
                new TempRemoteApiFactory.OnCallBack<TempResponse>() {
                    @Override
                    public void onSucceed(TempResponse data) {
                        if (mViewI != null) {
                            // The raw TempResponse is handed over unchecked, so
                            // OnForumDetailCollect also receives bodies that report failure.
                            mViewI.OnForumDetailCollect(data);
                        } else if (mViewI != null) {
                            mViewI.toast(data.getMsg());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (mViewI != null) {
                            mViewI.dismissPro();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mViewI != null) {
                            mViewI.showConntectError();
                            mViewI.dismissPro();
                        }
                    }
                });
    }

    /**
     * 问题或经验回复
     */
    @Override
    public void forumDetailComment(String userId, int id, String content, int op, int sourceId) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) {
            mViewI.showPro();
        }
        // op and sourceId are passed through unchanged in the order the API method declares; this
        // presenter does not check them.
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).forumDetailComment(userId, id, content, op, sourceId),
                new TempRemoteApiFactory.OnCallBack<TempResponse>() {
                    @Override
                    public void onSucceed(TempResponse data) {
                        if (mViewI != null) {
                            mViewI.OnForumDetailComment(data);
                        } else if (mViewI != null) {
                            mViewI.toast(data.getMsg());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (mViewI != null) {
                            mViewI.dismissPro();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mViewI != null) {
                            mViewI.showConntectError();
                            mViewI.dismissPro();
                        }
                    }
                });
    }

    /**
     * 关注、取消关注
     */
    @Override
    public void follow(String userId, String followUid, String op) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) {
            mViewI.showPro();
        }
        // op is passed on as a String unchanged, and the result comes back as a FollowBean given
        // to OnFollow.
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).follow(userId, followUid, op), new TempRemoteApiFactory.OnCallBack<FollowBean>() {
            @Override
            public void onSucceed(FollowBean data) {
                if (mViewI != null) {
                    mViewI.OnFollow(data);
                } else if (mViewI != null) {
                    mViewI.toast(data.getMsg());
                }
            }

            @Override
            public void onCompleted() {
                if (mViewI != null) {
                    mViewI.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mViewI != null) {
                    mViewI.showConntectError();
                    mViewI.dismissPro();
                }
            }
        });
    }

    /**
     * 点赞/取消点赞
     */
    @Override
    public void like(String userId, String askId, int like, int type) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) {
            mViewI.showPro();
        }
        // like also uses FollowBean as its result type, delivered to OnLike; the like and type
        // ints go through untouched.
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).like(userId, askId, like, type), new TempRemoteApiFactory.OnCallBack<FollowBean>() {
            @Override
            public void onSucceed(FollowBean data) {
                if (mViewI != null) {
                    mViewI.OnLike(data);
                } else if (mViewI != null) {
                    mViewI.toast(data.getMsg());
                }
            }

            @Override
            public void onCompleted() {
                if (mViewI != null) {
                    mViewI.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mViewI != null) {
                    mViewI.showConntectError();
                    mViewI.dismissPro();
                }
            }
        });
    }

    /**
     * 专栏评论
     */
    @Override
    public void columnComment(String uid, int articleId, int archiveId, String content, int op, int copyId) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) {
            mViewI.showPro();
        }
        // Column comments go through the API's articleComment method; the six arguments are passed
        // through in the same order, with uid as the user.
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).articleComment(uid, articleId, archiveId, content, op, copyId),
                new TempRemoteApiFactory.OnCallBack<TempResponse>() {
                    @Override
                    public void onSucceed(TempResponse data) {
                        if (mViewI != null) {
                            mViewI.OnColumnComment(data);
                        } else if (mViewI != null) {
                            mViewI.toast(data.getMsg());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (mViewI != null) {
                            mViewI.dismissPro();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mViewI != null) {
                            mViewI.showConntectError();
                            mViewI.dismissPro();
                        }
                    }
                });
    }

    /**
     * Requests start only from the explicit methods above; sendRequest and the lifecycle hooks do
     * nothing.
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

    @Override
    public void onDestroy() {

    }
}
