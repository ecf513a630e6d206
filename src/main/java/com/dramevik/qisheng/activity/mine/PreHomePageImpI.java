/*
 * Sends follow and like requests to the remote API and reports each reply to a HomePgeViewI. Both
 * requests take the same path. If the view reports a disabled network, it gets an error and
 * nothing is sent. Otherwise progress is shown, the call runs through
 * TempRemoteApiFactory.executeMethod, and the parsed FollowBean goes to OnFollow or OnLike, with
 * progress hidden on completion or error. With a null view, requests still go out but no result is
 * reported.
 */
package com.dramevik.qisheng.activity.mine;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempRemotComm.TempRemoteApiFactory;
import com.dramevik.qisheng.adapter.mine.PreHomePageI;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.constants.API;

public class PreHomePageImpI implements PreHomePageI {
    /**
     * Set once in the constructor; every use checks it for null.
     */
    private HomePgeViewI mViewI;

    public PreHomePageImpI(HomePgeViewI viewI){
        this.mViewI = viewI;
    }

    @Override
    public void sendRequest() {

    }

    @Override
    public void follow(String uid, String user_id, String op) {
        // checkNetWork is consulted only when a view exists, and any result other than
        // NET_DISABLED, null included, lets the request go out.
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {
            if (mViewI != null) {
                mViewI.showPro();
            }
            // Sends op for uid toward user_id, such as the "follow" or "cancel" the home page
            // passes.
            TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).follow(uid,user_id,op), new TempRemoteApiFactory.OnCallBack<FollowBean>() {
                @Override
                public void onSucceed(FollowBean object) {
                    if (mViewI != null){
                        mViewI.OnFollow(object);
                    }else {
                        if (mViewI != null) {
                            mViewI.toast(object.getMsg());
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
                public void onError(Throwable t) {
                    // Progress is hidden here as well as in onCompleted, so a failed call does not
                    // leave it showing.
                    if (mViewI != null) {
                        mViewI.showConntectError();
                        mViewI.dismissPro();
                    }
                }
            });
        }
    }

    @Override
    public void like(String uid, String askid, int liketype, int type) {
        // Same network check and callback flow as follow, except that the reply is delivered to
        // OnLike.
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {
            if (mViewI != null) {
                mViewI.showPro();
            }
            TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).like(uid,askid,liketype,type), new TempRemoteApiFactory.OnCallBack<FollowBean>() {
                @Override
                public void onSucceed(FollowBean object) {
                    if (mViewI != null){
                        mViewI.OnLike(object);
                    }else {
                        if (mViewI != null) {
                            mViewI.toast(object.getMsg());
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
                public void onError(Throwable t) {
                    if (mViewI != null) {
                        mViewI.showConntectError();
                        mViewI.dismissPro();
                    }
                }
            });
        }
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
