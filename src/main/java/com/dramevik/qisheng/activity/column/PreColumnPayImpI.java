/*
 * Sends column payment requests and passes each reply to a ColumnPayViewI: an order, a ColumnWXPay
 * request, a ColumnAliPay request, a push call and a free subscription. Each method checks the
 * network through the view, shows progress and runs its API call through TempRemoteApiFactory. Its
 * callback forwards the typed bean, hides progress on completion and shows a connection error on
 * failure. No method calls another or stores a result, so any order between placing an order and
 * paying is left to the caller.
 */
package com.dramevik.qisheng.activity.column;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempRemotComm.TempRemoteApiFactory;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.bean.column.ColumnPayBean;
import com.dramevik.qisheng.bean.home.AliPayBean;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.bean.home.WXPayBean;
import com.dramevik.qisheng.constants.API;

public class PreColumnPayImpI implements PreColumnPayI {

    /**
     * This is the sole shared state, set only by the constructor. Every use is null-checked, so a
     * null view still lets requests go out but nothing is shown.
     */
    private ColumnPayViewI mViewI;
    public PreColumnPayImpI(ColumnPayViewI mViewI) {
        this.mViewI = mViewI;
    }

    @Override
    public void sendRequest() {

    }

    /**
     * 下单
     *
     * @param uid
     * @param columnId
     */
    @Override
    public void ColumnPay(String uid, int columnId) {
        // On NET_DISABLED the view receives ERROR_FAILED with a fixed message, and the method
        // returns without contacting the server or showing progress.
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            if (mViewI != null) {
                mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            }
        } else {
            if (mViewI != null) {
                mViewI.showPro();
            }
            // The order reply is parsed as ColumnPayBean and nothing from it is kept here, so
            // later payment calls get only the uid and columnId their caller passes.
            TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).
                    ColumnPay(uid, columnId), new TempRemoteApiFactory.OnCallBack<ColumnPayBean>() {
                @Override
                public void onSucceed(ColumnPayBean data) {
                    if (mViewI != null) {
                        mViewI.OnColumnPay(data);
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

                // Any throwable ends in the same connection error, and the order is not retried.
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
     * 专栏微信支付
     * @param uid
     * @param columnId
     */
    @Override
    public void ColumnWXPay(String uid, int columnId) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            if (mViewI != null) {
                mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            }
        } else {
            if (mViewI != null) {
                mViewI.showPro();
            }
            // Uses the ColumnWXPay endpoint with the same uid and columnId inputs as the order.
            // The WXPayBean reply is handed to OnColumnWXPay unchanged.
            TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).
                    ColumnWXPay(uid, columnId), new TempRemoteApiFactory.OnCallBack<WXPayBean>() {
                @Override
                public void onSucceed(WXPayBean data) {
                    if (mViewI != null) {
                        mViewI.OnColumnWXPay(data);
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
     * 专栏支付宝支付
     * @param uid
     * @param columnId
     */
    @Override
    public void ColumnAliPay(String uid, int columnId) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            if (mViewI != null) {
                mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            }
        } else {
            if (mViewI != null) {
                mViewI.showPro();
            }
            // Works like ColumnWXPay with the same inputs and flow, but the reply is an AliPayBean
            // sent to OnColumnAliPay.
            TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).
                    ColumnAliPay(uid, columnId), new TempRemoteApiFactory.OnCallBack<AliPayBean>() {
                @Override
                public void onSucceed(AliPayBean data) {
                    if (mViewI != null) {
                        mViewI.OnColumnAliPay(data);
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
     * push
     *
     * @param uid
     * @param columnId
     * @param type
     */
    @Override
    public void push(String uid, String columnId, int type) {
        // Unlike the other methods, push takes columnId as a String and adds an int type, and both
        // go to the API unchanged.
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            if (mViewI != null) {
                mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            }
        } else {
            if (mViewI != null) {
                mViewI.showPro();
            }
            // The reply is a plain TempResponse, handed to OnPush with no status check here.
            TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).
                    push(uid, columnId, type), new TempRemoteApiFactory.OnCallBack<TempResponse>() {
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
     * 专栏 免费订阅
     * @param uid
     * @param columnId
     */
    @Override
    public void subscribe(String uid, int columnId) {
        if (mViewI!=null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            if (mViewI!=null) {
                mViewI.onError(TempErrorCode.ERROR_FAILED,"网络异常");
            }
        }else {
            if (mViewI!=null) {
                mViewI.showPro();
            }
            // Uses the same columnFree endpoint as the detail presenter's Subscribe, but here the
            // result goes to OnFreeSubscribe.
            TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).
                    columnFree(uid, columnId), new TempRemoteApiFactory.OnCallBack<FollowBean>() {
                @Override
                public void onSucceed(FollowBean data) {
                    if (mViewI!=null) {
                        mViewI.OnFreeSubscribe(data);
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

                // dismissPro follows showConntectError so that progress is hidden even when the
                // request fails.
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
     * A payment request already sent is not cancelled here when the view pauses or is destroyed.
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
