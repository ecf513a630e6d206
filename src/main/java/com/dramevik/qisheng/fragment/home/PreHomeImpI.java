/*
 * Runs the home screen's three network requests and reports their outcomes to a view. Each request
 * method first checks connectivity through the view and shows a progress indicator. It then hands
 * a remote API call to TempRemoteApiFactory with a callback. That callback passes the parsed bean
 * to the matching view method on success, shows a connection error on failure, and dismisses the
 * indicator. The view reference, set once in the constructor, is the only state.
 */
package com.dramevik.qisheng.fragment.home;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempRemotComm.TempRemoteApiFactory;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.bean.home.HomeBean;
import com.dramevik.qisheng.constants.API;

public class PreHomeImpI implements PreHomeI {

    /**
     * May be null; requests still run then, but the connectivity check and every piece of UI
     * feedback are skipped, since each use is null-guarded.
     */
    private HomeViewI mViewI;

    public PreHomeImpI(HomeViewI mViewI) {
        this.mViewI = mViewI;
    }

    /**
     * These lifecycle hooks are empty, so nothing is sent or cancelled with the screen's
     * lifecycle; work starts only from homeData, follow and like.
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

    @Override
    public void homeData(String uid, int pIndex, int type,String sort,String keyword, int page, int pcount) {
        // With the network disabled, the view gets ERROR_FAILED and a network error message and
        // returns before showPro, so no indicator is left to dismiss.
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) {
            mViewI.showPro();
        }
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class)
                .homeData(uid, pIndex, type,sort,keyword,page, pcount),
                new TempRemoteApiFactory.OnCallBack<HomeBean>() {
                    @Override
                    public void onSucceed(HomeBean data) {
                        if (mViewI != null) {
                            mViewI.OnHomeData(data);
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
                    public void onError(Throwable e) {
                        if (mViewI != null) {
                            mViewI.showConntectError();
                            mViewI.dismissPro();
                        }
                    }
                });
    }

    @Override
    public void follow(String uid, String friendId, String op) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) {
            mViewI.showPro();
        }
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class)
                .follow(uid, friendId, op),
                new TempRemoteApiFactory.OnCallBack<FollowBean>() {
                    @Override
                    public void onSucceed(FollowBean data) {
                        if (mViewI != null) {
                            mViewI.OnFollow(data);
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
                    public void onError(Throwable e) {
                        if (mViewI != null) {
                            mViewI.showConntectError();
                            mViewI.dismissPro();
                        }
                    }
                });
    }


    @Override
    public void like(String uid, String type_id, int liketype, int type) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) {
            mViewI.showPro();
        }
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class)
                .like(uid, type_id, liketype, type),
                new TempRemoteApiFactory.OnCallBack<FollowBean>() {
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
                    public void onError(Throwable e) {
                        if (mViewI != null) {
                            mViewI.showConntectError();
                            mViewI.dismissPro();
                        }
                    }
                });
    }


}
