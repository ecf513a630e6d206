/*
 * Presenter for the user profile screens. Each public request method follows the same path: it
 * asks the view whether the network is down, shows a progress indicator, builds the matching call
 * on the API interface through TempRemoteApiFactory, and hands the response to the matching view
 * callback. The only shared state is mViewI, which may be null. Every view call is guarded, so a
 * null view still lets requests run, just with no feedback. Progress is shown only after the
 * network check passes, and it is hidden in onCompleted and again in onError.
 */
package com.dramevik.qisheng.activity.mine.userInfo;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempRemotComm.TempRemoteApiFactory;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.bean.login.GradeListBean;
import com.dramevik.qisheng.bean.mine.MineBean;
import com.dramevik.qisheng.bean.mine.MyCardBean;
import com.dramevik.qisheng.bean.mine.MyCollectBean;
import com.dramevik.qisheng.bean.mine.MyInfoBean;
import com.dramevik.qisheng.constants.API;

public class PreUserInfoImpI implements PreUserInfoI {
    /**
     * View that receives every callback. It is set once in the constructor and never reassigned,
     * and because it may be null each use is guarded separately.
     */
    private UserInfoViewI mViewI;

    public PreUserInfoImpI(UserInfoViewI viewI) {
        this.mViewI = viewI;
    }

    /**
     * 我的信息
     */
    @Override
    public void userInfo(String uid) {
        // If the view reports NET_DISABLED, onError is called with ERROR_FAILED and a
        // network-error message, and no request is sent. With a null view the check is skipped and
        // the request still goes out.
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }

        // The progress indicator comes up only after the offline check, so an offline call never
        // leaves a spinner on screen.
        if (mViewI != null) mViewI.showPro();
        // createRemoteApi builds an implementation of the API interface. userInfo(uid) produces
        // the call that executeMethod runs, and this callback receives its outcome as a MineBean.
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).userInfo(uid), new TempRemoteApiFactory.OnCallBack<MineBean>() {
            @Override
            public void onCompleted() {
                // Hides the progress indicator once the call finishes.
                if (mViewI != null) mViewI.dismissPro();
            }

            @Override
            public void onSucceed(MineBean data) {
                if (mViewI != null) {
                    // The whole MineBean is passed on unchanged; the view reads whatever fields it
                    // needs.
                    mViewI.OnUserInfo(data);
                } else {
                    if (mViewI != null) {
                        mViewI.toast(data.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mViewI != null) {
                    // A failed call shows the view's connection-error state and also hides
                    // progress here, so the indicator comes down on the error path too.
                    mViewI.showConntectError();
                    mViewI.dismissPro();
                }
            }
        });
    }

    /**
     * 我的卡券
     */
    @Override
    public void myCard(String uid) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }

        if (mViewI != null) mViewI.showPro();
        // Same flow as userInfo, but against the card endpoint; the MyCardBean result goes to
        // OnMyCard.
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).myCard(uid), new TempRemoteApiFactory.OnCallBack<MyCardBean>() {
            @Override
            public void onCompleted() {
                if (mViewI != null) mViewI.dismissPro();
            }

            @Override
            public void onSucceed(MyCardBean data) {
                if (mViewI != null) {
                    mViewI.OnMyCard(data);
                } else {
                    if (mViewI != null) {
                        mViewI.toast(data.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mViewI != null) {
                    // Connection error and progress are handled exactly as in the other requests.
                    mViewI.showConntectError();
                    mViewI.dismissPro();
                }
            }
        });
    }

    /**
     * 我的信息
     */
    @Override
    public void myInfo(String uid) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }

        if (mViewI != null) mViewI.showPro();
        // Carries the same doc label as userInfo, but it calls a different endpoint (myInfo),
        // parses into MyInfoBean and reports through OnMyInfo, so the two are not interchangeable.
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).myInfo(uid), new TempRemoteApiFactory.OnCallBack<MyInfoBean>() {
            @Override
            public void onCompleted() {
                if (mViewI != null) mViewI.dismissPro();
            }

            @Override
            public void onSucceed(MyInfoBean data) {
                if (mViewI != null) {
                    mViewI.OnMyInfo(data);
                } else {
                    if (mViewI != null) {
                        mViewI.toast(data.getMsg());
                    }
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
     *  获取年级列表
     */
    @Override
    public void gradeList() {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) mViewI.showPro();
        // Takes no uid: the grade list is fetched without any user parameter and delivered as a
        // GradeListBean to onGradeList.
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).gradeList(), new TempRemoteApiFactory.OnCallBack<GradeListBean>() {
            @Override
            public void onCompleted() {
                if (mViewI != null) mViewI.dismissPro();
            }

            @Override
            public void onSucceed(GradeListBean data) {
                if (mViewI != null) {
                    mViewI.onGradeList(data);
                } else {
                    if (mViewI != null) {
                        mViewI.toast(data.getMsg());
                    }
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
     * 修改我的信息
     */
    @Override
    public void changeMyInfo(String uid, String myName, String phone, String avatar, String myAge, String kindred, String myJob, String childrenName, String childrenGender, String childrenAge, String childrenGrade, String couponCode) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) mViewI.showPro();
        // All twelve values are forwarded in this exact order to API.changeMyInfo. Since every one
        // is a String, a swapped argument would still compile, so the order must match the API
        // declaration. The reply is a plain TempResponse passed to OnChangeMyInfo.
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).changeMyInfo(uid, myName, phone, avatar, myAge, kindred, myJob, childrenName, childrenGender, childrenAge, childrenGrade, couponCode), new TempRemoteApiFactory.OnCallBack<TempResponse>() {
            @Override
            public void onCompleted() {
                if (mViewI != null) mViewI.dismissPro();
            }

            @Override
            public void onSucceed(TempResponse data) {
                if (mViewI != null) {
                    mViewI.OnChangeMyInfo(data);
                } else {
                    if (mViewI != null) {
                        mViewI.toast(data.getMsg());
                    }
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
     * 我的收藏
     */
    @Override
    public void myCollect(String uid,int type) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) mViewI.showPro();
        // uid and the int type are forwarded unchanged; the presenter puts no limit on type. The
        // MyCollectBean result goes to OnMyCollect.
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).myCollect(uid,type), new TempRemoteApiFactory.OnCallBack<MyCollectBean>() {
            @Override
            public void onCompleted() {
                if (mViewI != null) mViewI.dismissPro();
            }

            @Override
            public void onSucceed(MyCollectBean data) {
                if (mViewI != null) {
                    mViewI.OnMyCollect(data);
                } else {
                    if (mViewI != null) {
                        mViewI.toast(data.getMsg());
                    }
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
     * 取消收藏
     */
    @Override
    public void cancelCollect(String uid,String id) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) mViewI.showPro();
        // Sends the user id and the id of the collected item. The bare TempResponse status is
        // passed to OnCancelCollect.
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).cancelCollect(uid,id), new TempRemoteApiFactory.OnCallBack<TempResponse>() {
            @Override
            public void onCompleted() {
                if (mViewI != null) mViewI.dismissPro();
            }

            @Override
            public void onSucceed(TempResponse data) {
                if (mViewI != null) {
                    mViewI.OnCancelCollect(data);
                } else {
                    if (mViewI != null) {
                        mViewI.toast(data.getMsg());
                    }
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
     * sendRequest and the lifecycle hooks below have empty bodies, so nothing is fetched
     * automatically; each request starts only when one of the methods above is called.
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
