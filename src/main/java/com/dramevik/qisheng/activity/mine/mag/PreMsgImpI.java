/*
 * Fetches three kinds of community messages for a user id and reports them to a MsgViewI. Each
 * request method follows the same steps. It returns a network error when the view reports no
 * connection; otherwise it shows progress, runs the remote call through TempRemoteApiFactory,
 * hands the parsed bean to the view's matching callback, and hides progress on completion or
 * error. The lifecycle hooks from TempPresenterI do nothing, and the view reference is kept for
 * the presenter's whole life.
 */
package com.dramevik.qisheng.activity.mine.mag;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempRemotComm.TempRemoteApiFactory;
import com.dramevik.qisheng.bean.mine.CommunityMsgBean;
import com.dramevik.qisheng.bean.mine.MsgBean;
import com.dramevik.qisheng.constants.API;

public class PreMsgImpI implements PreMsgI {

    /**
     * May be null; every use is guarded, so a call made without a view still sends the request but
     * reports nothing back.
     */
    private MsgViewI mViewI;

    public PreMsgImpI(MsgViewI viewI) {
        this.mViewI = viewI;
    }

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
    public void communityMsg(String uid) {
        // With no view the offline check is skipped; when offline, a failed code and a
        // network-error message are reported and no request is made.
        if (mViewI!=null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {
            if (mViewI!=null) {
                mViewI.showPro();
            }
            // Success delivers the MsgBean to OnMsg, while the other two methods use
            // CommunityMsgBean and their own callbacks.
            TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).communityMsg(uid), new TempRemoteApiFactory.OnCallBack<MsgBean>() {
                @Override
                public void onSucceed(MsgBean bean) {
                    if (mViewI!=null) {
                        mViewI.OnMsg(bean);
                    }else {
                        if (mViewI!=null)
                        mViewI.toast(bean.getMsg());
                    }
                }
                @Override
                public void onCompleted() {
                    if (mViewI!=null)
                        mViewI.dismissPro();
                }
                @Override
                public void onError(Throwable e) {
                    // Progress is dismissed here as well as in onCompleted, so a failed call does
                    // not leave the indicator showing.
                    if (mViewI!=null) {
                        mViewI.showConntectError();
                        mViewI.dismissPro();
                    }
                }
            });
        }
    }

    @Override
    public void communityMsgLike(String uid) {
        // Same flow as communityMsg, but the result goes to OnCommunityMsgLike.
        if (mViewI!=null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {
            if (mViewI!=null) {
                mViewI.showPro();
            }
            TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).communityMsgLike(uid), new TempRemoteApiFactory.OnCallBack<CommunityMsgBean>() {
                @Override
                public void onSucceed(CommunityMsgBean bean) {
                    if (mViewI!=null) {
                        mViewI.OnCommunityMsgLike(bean);
                    }else {
                        if (mViewI!=null)
                        mViewI.toast(bean.getMsg());
                    }
                }
                @Override
                public void onCompleted() {
                    if (mViewI!=null)
                        mViewI.dismissPro();
                }
                @Override
                public void onError(Throwable e) {
                    if (mViewI!=null) {
                        mViewI.showConntectError();
                        mViewI.dismissPro();
                    }
                }
            });
        }
    }

    @Override
    public void communityMsgComment(String uid) {
        // Same flow again, this time ending in OnCommunityMsgComment.
        if (mViewI!=null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {
            if (mViewI!=null) {
                mViewI.showPro();
            }
            TempRemoteApiFactory.executeMethod( TempRemoteApiFactory.createRemoteApi(API.class).communityMsgComment(uid), new TempRemoteApiFactory.OnCallBack<CommunityMsgBean>() {
                @Override
                public void onSucceed(CommunityMsgBean bean) {
                    if (mViewI!=null) {
                        mViewI.OnCommunityMsgComment(bean);
                    }else {
                        if (mViewI!=null)
                        mViewI.toast(bean.getMsg());
                    }
                }
                @Override
                public void onCompleted() {
                    if (mViewI!=null)
                        mViewI.dismissPro();
                }
                @Override
                public void onError(Throwable e) {
                    if (mViewI!=null) {
                        mViewI.showConntectError();
                        mViewI.dismissPro();
                    }
                }
            });
        }
    }
}
