/*
 * Sends forum publishing requests for a view and hands the parsed replies back to it: the initial
 * release, the image-upload, releasePay, releaseWXPay and releaseAliPay calls, and push. Each
 * request method follows the same path. If the view reports NET_DISABLED, the view gets onError
 * with ERROR_FAILED and a network-error message, and nothing is sent. Otherwise showPro is called,
 * an API proxy is created, and the Observable from the matching API method is passed with an
 * OnCallBack to TempRemoteApiFactory.executeMethod. The callback forwards the bean to the view's
 * matching On... method and calls dismissPro on completion or failure. The only shared state is
 * the view reference, which every branch checks for null before use.
 */
package com.dramevik.qisheng.activity.forum.issue;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempRemotComm.TempRemoteApiFactory;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.bean.home.AliPayBean;
import com.dramevik.qisheng.bean.home.ReleaseBean;
import com.dramevik.qisheng.bean.home.ReleasePayBean;
import com.dramevik.qisheng.bean.home.WXPayBean;
import com.dramevik.qisheng.constants.API;

import rx.Observable;

//发表
public class PreIssueImpI implements PreIssueI {

    /**
     * Receives every result. When it is null, the network check is skipped, the request is still
     * sent, and every callback does nothing, so the reply reaches no UI.
     */
    private IssueViewI mViewI;


    /**
     * Stores the view as given with no null check, so a null view leads to the silent behaviour
     * described on the field.
     */
    public PreIssueImpI(IssueViewI viewI) {
        this.mViewI = viewI;

    }

    /**
     * All five arguments go unchanged, in this order, to api.release, so their order must match
     * that API declaration. The ReleaseBean reply reaches the view through OnRelease.
     */
    @Override
    public void release(String uid, String title, String content, int proId, int status) {

        // The offline check needs a view to ask, so without one it is skipped rather than treated
        // as offline.
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            // This is the only place the view's onError is called. Failures after the request is
            // sent go to showConntectError instead.
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {

            if (mViewI != null) {
                mViewI.showPro();
            }
            // A new API proxy is created on every call. Nothing is cached between requests, so
            // each method can be called independently and in any order.
            API api = TempRemoteApiFactory.createRemoteApi(API.class);
            TempRemoteApiFactory.OnCallBack<ReleaseBean> callBack = new TempRemoteApiFactory.OnCallBack<ReleaseBean>() {
                @Override
                public void onSucceed(ReleaseBean data) {
                    // The bean is passed on as parsed, with no check of its content here, so any
                    // judgement of the server's reply is left to OnRelease.
                    if (mViewI != null) {
                        mViewI.OnRelease(data);

                    } else {
                        if (mViewI != null) {
                            mViewI.toast(data.getMsg());
                        }
                    }

                }

                @Override
                public void onCompleted() {
                    // Pairs with the showPro call made before sending, so the view's showPro state
                    // ends when the request finishes normally.
                    if (mViewI != null) {
                        mViewI.dismissPro();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // dismissPro is repeated here because a failed request takes this path.
                    // Without it, the state begun by showPro would stay after a connection error.
                    // The error is reported first, then dismissPro is called.
                    if (mViewI != null) {
                        mViewI.showConntectError();
                        mViewI.dismissPro();
                    }
                }

            };
            // Handing this Observable and the callback to executeMethod is the only link between
            // the request and the view updates defined above.
            Observable<ReleaseBean> observable = api.release(uid, title, content, proId,status);
            //执行请求和传递回调函数
            TempRemoteApiFactory.executeMethod(observable, callBack);
        }

    }

    /**
     * Same flow as release, but the reply is a plain TempResponse sent to OnReleaseUploadPic. imgs
     * is passed as one String unchanged, so any joining of several image references happens before
     * this call.
     */
    @Override
    public void releaseUploadPic(String uid, int id,
                                 String imgs) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {
            if (mViewI != null) {
                mViewI.showPro();
            }
            API api = TempRemoteApiFactory.createRemoteApi(API.class);
            TempRemoteApiFactory.OnCallBack<TempResponse> callBack = new TempRemoteApiFactory.OnCallBack<TempResponse>() {
                @Override
                public void onSucceed(TempResponse data) {
                    if (mViewI != null) {
                        mViewI.OnReleaseUploadPic(data);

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

            };
            Observable<TempResponse> observable = api.releaseUploadPic(uid, id, imgs);
            //执行请求和传递回调函数
            TempRemoteApiFactory.executeMethod(observable, callBack);
        }
    }

    /**
     * uid and id go straight to api.releasePay, and the ReleasePayBean reply reaches the view
     * through OnReleasePay. Offline, no request is made and only onError reaches the view.
     */
    @Override
    public void releasePay(String uid, int id) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {
            if (mViewI != null) {
                mViewI.showPro();
            }
            API api = TempRemoteApiFactory.createRemoteApi(API.class);
            TempRemoteApiFactory.OnCallBack<ReleasePayBean> callBack = new TempRemoteApiFactory.OnCallBack<ReleasePayBean>() {
                @Override
                public void onSucceed(ReleasePayBean data) {
                    if (mViewI != null) {
                        mViewI.OnReleasePay(data);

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

            };
            Observable<ReleasePayBean> observable = api.releasePay(uid, id);
            //执行请求和传递回调函数
            TempRemoteApiFactory.executeMethod(observable, callBack);
        }

    }

    /**
     * Differs from releasePay only in the API method called and in the reply type, WXPayBean,
     * which is delivered to OnReleaseWXPay.
     */
    @Override
    public void releaseWXPay(String uid, int id) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {
            if (mViewI != null) {
                mViewI.showPro();
            }
            API api = TempRemoteApiFactory.createRemoteApi(API.class);
            TempRemoteApiFactory.OnCallBack<WXPayBean> callBack = new TempRemoteApiFactory.OnCallBack<WXPayBean>() {
                @Override
                public void onSucceed(WXPayBean data) {
                    if (mViewI != null) {
                        mViewI.OnReleaseWXPay(data);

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

            };
            Observable<WXPayBean> observable = api.releaseWXPay(uid, id);
            //执行请求和传递回调函数
            TempRemoteApiFactory.executeMethod(observable, callBack);
        }
    }

    /**
     * Differs from releasePay only in the API method called and in the reply type, AliPayBean,
     * which is delivered to OnReleaseAliPay.
     */
    @Override
    public void releaseAliPay(String uid, int id) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {
            if (mViewI != null) {
                mViewI.showPro();
            }
            API api = TempRemoteApiFactory.createRemoteApi(API.class);
            TempRemoteApiFactory.OnCallBack<AliPayBean> callBack = new TempRemoteApiFactory.OnCallBack<AliPayBean>() {
                @Override
                public void onSucceed(AliPayBean data) {
                    if (mViewI != null) {
                        mViewI.OnReleaseAliPay(data);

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

            };
            Observable<AliPayBean> observable = api.releaseAliPay(uid, id);
            //执行请求和传递回调函数
            TempRemoteApiFactory.executeMethod(observable, callBack);
        }

    }


    /**
     * Unlike the other requests, id is a String here and is joined by an int type. Both are passed
     * unchanged to api.push, and the TempResponse reply reaches OnPush.
     */
    @Override
    public void push(String uid, String id, int type) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {

            if (mViewI != null) {
                mViewI.showPro();
            }
            API api = TempRemoteApiFactory.createRemoteApi(API.class);
            TempRemoteApiFactory.OnCallBack<TempResponse> callBack = new TempRemoteApiFactory.OnCallBack<TempResponse>() {
                @Override
                public void onSucceed(TempResponse data) {
                    if (mViewI != null) {
                        mViewI.OnPush(data);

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

            };
            Observable<TempResponse> observable = api.push(uid, id, type);
            //执行请求和传递回调函数
            TempRemoteApiFactory.executeMethod(observable, callBack);
        }
    }


    /**
     * None of the hooks from here on do anything. Every request is started only by the explicit
     * methods above, and none is tied to the view's lifecycle here.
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
