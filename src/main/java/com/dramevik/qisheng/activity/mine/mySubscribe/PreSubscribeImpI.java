/*
 * Presenter for the subscription, fans and follow lists. Each request method follows the same
 * path: it asks the view for the network state, shows progress, builds an API proxy and runs one
 * remote call, then routes the parsed bean to the view's matching On... callback and clears
 * progress on completion or error. The only shared state is mViewI. It is nulled in onDestroy, so
 * every callback checks it before use. sendRequest and the other lifecycle hooks do nothing.
 */
package com.dramevik.qisheng.activity.mine.mySubscribe;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempRemotComm.TempRemoteApiFactory;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.bean.mine.MyFansBean;
import com.dramevik.qisheng.bean.mine.MySubscribeBean;
import com.dramevik.qisheng.constants.API;

public class PreSubscribeImpI implements PreSubscribeI {
    /**
     * Receives every result and progress call. It is null after onDestroy, so each use sits behind
     * a null check.
     */
    private SubscribeViewI mViewI;

    public PreSubscribeImpI(SubscribeViewI mViewI) {
        this.mViewI = mViewI;
    }

    /**
     * This class holds no request state besides mViewI. onDestroy clears it so that callbacks still
     * in flight no longer reach the closed screen; the other hooks have nothing to release.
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
        mViewI = null;
    }

    @Override
    public void mySubscribe(String uid,int tag) {
        // The network check runs only while a view is attached. With mViewI null the request still
        // goes out, and its callbacks then skip every view call.
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            // The method ends here before any request, so no progress was shown and none needs
            // dismissing.
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {
            if (mViewI!=null){
                // Paired with dismissPro in onCompleted or onError below.
                mViewI.showPro();
            }
            // createRemoteApi builds the API proxy for this one call, and executeMethod reports
            // the outcome through the OnCallBack below.
            TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).mySubscribe(uid,tag), new TempRemoteApiFactory.OnCallBack<MySubscribeBean>() {

                @Override
                public void onSucceed(MySubscribeBean data) {
                    if (mViewI!=null){
                        // The bean is passed on unchanged; the view decides what its code and
                        // message mean.
                        mViewI.OnMySubscribe(data);
                    }else if (mViewI != null) {
                        mViewI.toast(data.getMsg());
                    }
                }

                @Override
                public void onCompleted() {
                    if (mViewI!=null){
                        // Clears the progress shown before the request on the success path.
                        mViewI.dismissPro();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (mViewI != null) {
                        // Progress is dismissed here too, so the failure path also clears the
                        // indicator.
                        mViewI.showConntectError();
                        mViewI.dismissPro();
                    }
                }
            });
        }
    }

    @Override
    public void mySubscribeCancel(String uid, String subscribeUid) {
        // Same flow as mySubscribe, but the reply is a plain TempResponse delivered to
        // OnMySubscribeCancel.
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {
            if (mViewI!=null){
                mViewI.showPro();
            }
            TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).mySubscribeCancel(uid,subscribeUid), new TempRemoteApiFactory.OnCallBack<TempResponse>() {

                @Override
                public void onSucceed(TempResponse data) {
                    if (mViewI!=null){
                        mViewI.OnMySubscribeCancel(data);
                    }else if (mViewI != null) {
                        mViewI.toast(data.getMsg());
                    }
                }

                @Override
                public void onCompleted() {
                    if (mViewI!=null){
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

    @Override
    public void myFans(String uid,int flag) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {
            if (mViewI!=null){
                mViewI.showPro();
            }
            // 1: all fans, otherwise: new fans
            if (flag == 1){
                // Only flag 1 takes this branch; for example 0 or 2 calls newFans instead. Both
                // replies reach OnMyFans, so that callback alone can't tell which list came back.
                TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).myFans(uid), new TempRemoteApiFactory.OnCallBack<MyFansBean>() {

                    @Override
                    public void onSucceed(MyFansBean data) {
                        if (mViewI!=null){
                            mViewI.OnMyFans(data);
                        }else if (mViewI != null) {
                            mViewI.toast(data.getMsg());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (mViewI!=null){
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
            }else {
                // Any flag other than 1 ends here and requests the new fans list for uid.
                TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).newFans(uid), new TempRemoteApiFactory.OnCallBack<MyFansBean>() {

                    @Override
                    public void onSucceed(MyFansBean data) {
                        if (mViewI!=null){
                            mViewI.OnMyFans(data);
                        }else if (mViewI != null) {
                            mViewI.toast(data.getMsg());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (mViewI!=null){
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
    }

    @Override
    public void myFollow(String uid,int type) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {
            if (mViewI!=null){
                mViewI.showPro();
            }
            // type is passed to the API as given. The reply is a MyFansBean like the fans calls,
            // but it goes to OnMyFollow, not OnMyFans.
            TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).myFollow(uid,type), new TempRemoteApiFactory.OnCallBack<MyFansBean>() {

                @Override
                public void onSucceed(MyFansBean data) {
                    if (mViewI!=null){
                        mViewI.OnMyFollow(data);
                    }else if (mViewI != null) {
                        mViewI.toast(data.getMsg());
                    }
                }

                @Override
                public void onCompleted() {
                    if (mViewI!=null){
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

    @Override
    public void follow(String uid, String followUid, String op) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {
            if (mViewI!=null){
                mViewI.showPro();
            }
            // op is forwarded unchanged, and the FollowBean reply goes to OnFollow.
            TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).follow(uid,followUid,op), new TempRemoteApiFactory.OnCallBack<FollowBean>() {

                @Override
                public void onSucceed(FollowBean data) {
                    if (mViewI!=null){
                        mViewI.OnFollow(data);
                    }else if (mViewI != null) {
                        mViewI.toast(data.getMsg());
                    }
                }

                @Override
                public void onCompleted() {
                    if (mViewI!=null){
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
}
