/*
 * Presenter for the recharge screen that sends each request through TempRemoteApiFactory and
 * passes the typed reply to the matching RechargeViewI callback. All five request methods follow
 * the same steps: check the network through the view and stop with an error if it is disabled,
 * show progress, get the API from API.class, and hand its call to executeMethod with an
 * OnCallBack. Both onCompleted and onError dismiss the progress, and onError also shows the
 * connection error.
 */
package com.dramevik.qisheng.activity.adviser;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempRemotComm.TempRemoteApiFactory;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.bean.adviser.CardListBean;
import com.dramevik.qisheng.bean.adviser.VipRechargePayBean;
import com.dramevik.qisheng.bean.home.AliPayBean;
import com.dramevik.qisheng.bean.home.WXPayBean;
import com.dramevik.qisheng.constants.API;

public class PreRechargeImpI implements PreRechargeI {

    /**
     * May be null; each callback checks it, and with a null view the request is still sent but its
     * result is dropped.
     */
    private RechargeViewI mViewI;

    public PreRechargeImpI(RechargeViewI mViewI) {
        this.mViewI = mViewI;
    }

    /**
     * Empty, so requests start only from the named methods below.
     */
    @Override
    public void sendRequest() {

    }

    /**
     * Loads the VIP card list for uid and delivers the CardListBean to OnCardList.
     */
    @Override
    public void vipCardList(String uid) {
        // Returning here means showPro was never called, so this path needs no dismissPro.
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) {
            mViewI.showPro();
        }
        // The API is obtained from API.class on each call, and its vipCardList(uid) call is what
        // executeMethod runs.
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory
                        .createRemoteApi(API.class)
                        .vipCardList(uid),
                new TempRemoteApiFactory.OnCallBack<CardListBean>() {
                    @Override
                    public void onSucceed(CardListBean data) {
                        if (mViewI != null) {
                            mViewI.OnCardList(data);
                        } else {
                            if (mViewI != null) {
                                mViewI.toast(data.getMsg());
                            }
                        }
                    }

                    // Clears the progress shown before the request.
                    @Override
                    public void onCompleted() {
                        if (mViewI != null) {
                            mViewI.dismissPro();
                        }
                    }

                    // A failed call shows the connection error and also clears progress, so
                    // progress is dismissed on the error path as well as on completion.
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
    public void vipPay(String uid, String id) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) {
            mViewI.showPro();
        }
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory
                        .createRemoteApi(API.class)
                        .vipCardRechargeDetail(uid, id),
                new TempRemoteApiFactory.OnCallBack<VipRechargePayBean>() {
                    @Override
                    public void onSucceed(VipRechargePayBean data) {
                        if (mViewI != null) {
                            mViewI.OnVipPay(data);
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
    public void vipWXPay(String uid, String id) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) {
            mViewI.showPro();
        }
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory
                        .createRemoteApi(API.class)
                        .RechargeWXPay(uid, id),
                new TempRemoteApiFactory.OnCallBack<WXPayBean>() {
                    @Override
                    public void onSucceed(WXPayBean data) {
                        if (mViewI != null) {
                            mViewI.OnVipWXPay(data);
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
    public void vipAliPay(String uid, String id) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) {
            mViewI.showPro();
        }
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory
                        .createRemoteApi(API.class)
                        .RechargeAliPay(uid, id),
                new TempRemoteApiFactory.OnCallBack<AliPayBean>() {
                    @Override
                    public void onSucceed(AliPayBean data) {
                        if (mViewI != null) {
                            mViewI.OnVipAliPay(data);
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
    public void push(String uid, String id, int type) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) {
            mViewI.showPro();
        }
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory
                        .createRemoteApi(API.class)
                        .push(uid, id, type),
                new TempRemoteApiFactory.OnCallBack<TempResponse>() {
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
                });
    }

    /**
     * The lifecycle hooks are empty, so calls in flight are not cancelled and still reach the view
     * afterwards.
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
