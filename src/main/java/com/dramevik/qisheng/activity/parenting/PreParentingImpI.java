/*
 * Turns each parenting request from a view into a remote API call and sends the outcome back to
 * that same view. Every request method runs the same sequence. It asks the view for the network
 * state and stops with an error if the network is disabled. Otherwise it calls showPro, builds an
 * API proxy through TempRemoteApiFactory and runs the call with a typed callback. On success the
 * bean goes to the matching On... method of the view. onCompleted calls dismissPro, and onError
 * calls both showConntectError and dismissPro. The only shared state is the view reference set in
 * the constructor.
 */
package com.dramevik.qisheng.activity.parenting;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempRemotComm.TempRemoteApiFactory;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.bean.home.AliPayBean;
import com.dramevik.qisheng.bean.home.WXPayBean;
import com.dramevik.qisheng.bean.parenting.ParentingBean;
import com.dramevik.qisheng.bean.parenting.ParentingDetailBean;
import com.dramevik.qisheng.bean.parenting.ParentingPayBean;
import com.dramevik.qisheng.bean.parenting.ShareDto;
import com.dramevik.qisheng.constants.API;

/**
 * The nine request methods have the same body, so any change to the network gate, the
 * showPro/dismissPro pairing or the error reporting has to be repeated in each one.
 */
public class PreParentingImpI implements PreParentingI {

    /**
     * All results go to this view. It is assigned only in the constructor, so the many null checks
     * only matter when a null view was passed in.
     */
    private ParentingViewI mViewI;

    /**
     * A null view is accepted. Requests then skip the network check and still reach the API, but
     * nothing is reported back.
     */
    public PreParentingImpI(ParentingViewI viewI) {
        mViewI = viewI;
    }

    /**
     * Does nothing. Requests start only through the specific methods below.
     */
    @Override
    public void sendRequest() {

    }

    /**
     * The lifecycle hooks do nothing. No handle to a running call is kept, so calls already sent
     * are not cancelled when the view pauses or stops, and their callbacks still reach mViewI.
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

    /**
     * mViewI is not cleared here, so a callback that arrives after onDestroy is still delivered to
     * the view.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * All seven arguments are passed unchanged and in the same order to api.parentingData. The
     * result arrives as a ParentingBean in OnParentingData.
     */
    @Override
    public void parentingData(String uid, int type, int pId, String sort, String keyword, int tagId, int pIndex) {
        // The && short-circuits, so with a null view checkNetWork is never called and the code
        // goes straight to the request branch.
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            // The offline path returns before showPro, so it needs no dismissPro. The view gets
            // ERROR_FAILED with a fixed network-error message.
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {
            if (mViewI != null) {
                // showPro is called before the request starts. Both later paths, onCompleted and
                // onError, call dismissPro to undo it.
                mViewI.showPro();
            }
            // A new proxy is created on every call, and nothing is cached between requests.
            API api = TempRemoteApiFactory.createRemoteApi(API.class);
            // The callback's type argument, ParentingBean, is the type that onSucceed receives and
            // passes on to the view.
            TempRemoteApiFactory.executeMethod(api.parentingData(uid, type, pId, sort, keyword, tagId, pIndex), new TempRemoteApiFactory.OnCallBack<ParentingBean>() {
                @Override
                public void onSucceed(ParentingBean data) {
                    if (mViewI != null) {
                        // The whole bean is handed over without a status check here, so the view
                        // has to read any success flag or message itself.
                        mViewI.OnParentingData(data);
                    } else {
                        if (mViewI != null) {
                            mViewI.toast(data.getMsg());
                        }
                    }
                }

                @Override
                public void onCompleted() {
                    if (mViewI != null) {
                        // Hides what showPro showed once the call finishes.
                        mViewI.dismissPro();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The Throwable is dropped. The view only learns that a connection error
                    // happened, not its cause. dismissPro is called here as well, so this path
                    // hides it without relying on onCompleted.
                    if (mViewI != null) {
                        mViewI.showConntectError();
                        mViewI.dismissPro();
                    }
                }
            });
        }
    }

    /**
     * Sends uid and id and delivers a ParentingDetailBean to OnParentingDetail. The gate, showPro
     * and dismissPro work as in parentingData.
     */
    @Override
    public void parentingDetail(String uid, int id) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {
            if (mViewI != null) {
                mViewI.showPro();
            }
            API api = TempRemoteApiFactory.createRemoteApi(API.class);
            // The request is built with exactly the uid and id passed in. Neither is checked for
            // null or range before it is sent.
            TempRemoteApiFactory.executeMethod(api.parentingDetail(uid, id), new TempRemoteApiFactory.OnCallBack<ParentingDetailBean>() {
                @Override
                public void onSucceed(ParentingDetailBean data) {
                    if (mViewI != null) {
                        mViewI.OnParentingDetail(data);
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

    /**
     * Takes only an id, with no uid. The ShareDto result goes to OnParentingShare.
     */
    @Override
    public void parentingShare(int id) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {
            if (mViewI != null) {
                mViewI.showPro();
            }
            API api = TempRemoteApiFactory.createRemoteApi(API.class);
            // The same callback structure as the other methods, typed to ShareDto.
            TempRemoteApiFactory.executeMethod(api.parentingShare(id), new TempRemoteApiFactory.OnCallBack<ShareDto>() {
                @Override
                public void onSucceed(ShareDto data) {
                    if (mViewI != null) {
                        mViewI.OnParentingShare(data);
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

    /**
     * The response is parsed only as a plain TempResponse, so the view gets nothing beyond the
     * generic fields such as getMsg.
     */
    @Override
    public void parentingCollect(String uid, int id) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {
            if (mViewI != null) {
                mViewI.showPro();
            }
            API api = TempRemoteApiFactory.createRemoteApi(API.class);
            // Passes uid and id through as given. This layer does not track whether the item is
            // already collected.
            TempRemoteApiFactory.executeMethod(api.parentingCollect(uid, id), new TempRemoteApiFactory.OnCallBack<TempResponse>() {
                @Override
                public void onSucceed(TempResponse data) {
                    if (mViewI != null) {
                        mViewI.OnParentingCollect(data);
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

    /**
     * adultNum, childrenNum and buyNum are forwarded without checks. Zero or negative counts reach
     * the API unchanged.
     */
    @Override
    public void parentingPay(String uid, int id, int adultNum, int childrenNum, int buyNum) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {
            if (mViewI != null) {
                mViewI.showPro();
            }
            API api = TempRemoteApiFactory.createRemoteApi(API.class);
            // The resulting ParentingPayBean is delivered whole to OnParentingPay.
            TempRemoteApiFactory.executeMethod(api.parentingPay(uid, id, adultNum, childrenNum, buyNum), new TempRemoteApiFactory.OnCallBack<ParentingPayBean>() {
                @Override
                public void onSucceed(ParentingPayBean data) {
                    if (mViewI != null) {
                        mViewI.OnParentingPay(data);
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

    /**
     * Ten arguments, including realName, phone, areas, address and remark, are forwarded in order.
     * Empty or null strings are not filtered here.
     */
    @Override
    public void parentingWXPay(String uid, int id, int adultNum, int childrenNum, String realName, String phone, String areas, String address, String remark, int buyNum) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {
            if (mViewI != null) {
                mViewI.showPro();
            }
            API api = TempRemoteApiFactory.createRemoteApi(API.class);
            // The result is typed as WXPayBean and goes to OnParentingWXPay, which is a different
            // bean type from the other pay methods.
            TempRemoteApiFactory.executeMethod(api.parentingWXPay(uid, id, adultNum, childrenNum, realName, phone, areas, address, remark, buyNum), new TempRemoteApiFactory.OnCallBack<WXPayBean>() {
                @Override
                public void onSucceed(WXPayBean data) {
                    if (mViewI != null) {
                        mViewI.OnParentingWXPay(data);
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

    /**
     * Takes the same argument list as parentingWXPay. It differs only in the API method it calls,
     * the AliPayBean result and the OnParentingAliPay target.
     */
    @Override
    public void parentingAliPay(String uid, int id, int adultNum, int childrenNum, String realName, String phone, String areas, String address, String remark, int buyNum) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {
            if (mViewI != null) {
                mViewI.showPro();
            }
            API api = TempRemoteApiFactory.createRemoteApi(API.class);
            // The argument order must match api.parentingAliPay exactly, because areas, address
            // and remark are all Strings and swapping any two would still compile.
            TempRemoteApiFactory.executeMethod(api.parentingAliPay(uid, id, adultNum, childrenNum, realName, phone, areas, address, remark, buyNum), new TempRemoteApiFactory.OnCallBack<AliPayBean>() {
                @Override
                public void onSucceed(AliPayBean data) {
                    if (mViewI != null) {
                        mViewI.OnParentingAliPay(data);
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

    /**
     * Unlike the other pay methods, it sends no areas, address or buyNum.
     */
    @Override
    public void parentingFreePay(String uid, int id, int adultNum, int childrenNum, String realName, String phone, String remark) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {
            if (mViewI != null) {
                mViewI.showPro();
            }
            API api = TempRemoteApiFactory.createRemoteApi(API.class);
            // The response is parsed as AliPayBean, the same type used by parentingAliPay, and
            // delivered to OnParentingFreePay.
            TempRemoteApiFactory.executeMethod(api.parentingFreePay(uid, id, adultNum, childrenNum, realName, phone, remark), new TempRemoteApiFactory.OnCallBack<AliPayBean>() {
                @Override
                public void onSucceed(AliPayBean data) {
                    if (mViewI != null) {
                        mViewI.OnParentingFreePay(data);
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

    /**
     * Here id is a String, while every other method takes an int id. The type value is forwarded
     * unchanged.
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
            // The plain TempResponse result goes to OnPush. The showPro/dismissPro handling is the
            // same as in the other requests.
            TempRemoteApiFactory.executeMethod(api.push(uid, id, type), new TempRemoteApiFactory.OnCallBack<TempResponse>() {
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
                    // As in every other onError, dismissPro follows showConntectError, so the view
                    // is told of the failure before what showPro showed is hidden.
                    if (mViewI != null) {
                        mViewI.showConntectError();
                        mViewI.dismissPro();
                    }
                }
            });
        }
    }
}
