/*
 * Sends the settings screen's four server requests (feedback, about us, user agreement, password
 * change) and hands each result to a SettingViewI. Each request method runs the same steps: check
 * the network through the view, show progress, build an API proxy, and run the call asynchronously
 * through TempRemoteApiFactory with a callback. On success, the callback passes the parsed bean to
 * the view method matching that request. Both onCompleted and onError dismiss the progress
 * indicator, and onError also shows a connection error. Every use of the view is guarded by a null
 * check, and the lifecycle hooks do nothing.
 */
package com.dramevik.qisheng.activity.mine.setting;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempRemotComm.TempRemoteApiFactory;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.bean.BaseBean;
import com.dramevik.qisheng.bean.login.AgreementBean;
import com.dramevik.qisheng.bean.mine.AboutUsBean;
import com.dramevik.qisheng.constants.API;

public class PreSettingImpI implements PreSettingI {

    /**
     * The only receiver of results, set once in the constructor; if it is null, the network check
     * and all view updates are skipped, but the request is still sent.
     */
    private SettingViewI mViewI;

    public PreSettingImpI(SettingViewI mViewI) {
        this.mViewI = mViewI;
    }
    /**
     * 反馈
     */

    @Override
    public void feedback(String uid,String content) {
        // The network check comes before showPro so that an offline call returns early without
        // leaving a progress indicator on screen; the view gets ERROR_FAILED with a message.
        if (null != mViewI) {
            if (mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
                mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
                return;
            }
        }
        if (mViewI != null) {
            mViewI.showPro();
        }
        // A new proxy is created on every call; this class caches nothing between requests.
        API iSettingApi = TempRemoteApiFactory.createRemoteApi(API.class);
        // The uid and the feedback text are sent as given, with no validation here; the result
        // arrives later on the callback, not as a return value.
        TempRemoteApiFactory.executeMethod(iSettingApi.feedback(uid,content),
                new TempRemoteApiFactory.OnCallBack<BaseBean>() {

                    @Override
                    public void onSucceed(BaseBean data) {
                        // The whole BaseBean goes to OnFeedback, so the view decides from its
                        // contents whether the feedback was accepted.
                        if (mViewI != null) {
                            mViewI.OnFeedback(data);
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

                    // Progress is dismissed here as well as in onCompleted, so the indicator is
                    // closed on the error path too.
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
     * 关于我们
     */

        @Override
        public void aboutUs(String uid) {
            // Follows the same check, progress and callback sequence as feedback, differing only
            // in the API call and the result type.
            if (null != mViewI) {
                if (mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
                    mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
                    return;
                }
            }
            if (mViewI != null) {
                mViewI.showPro();
            }
            API iSettingApi = TempRemoteApiFactory.createRemoteApi(API.class);
            TempRemoteApiFactory.executeMethod(iSettingApi.aboutUs(uid),
                    new TempRemoteApiFactory.OnCallBack<AboutUsBean>() {

                        @Override
                        public void onSucceed(AboutUsBean data) {
                            if (mViewI != null) {
                                // The parsed AboutUsBean is handed to the view unchanged.
                                mViewI.OnAboutUs(data);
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
     * 用户协议
     */

    @Override
    public void agreement() {
        // Unlike the other requests, the agreement call takes no user id.
        if (null != mViewI) {
            if (mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
                mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
                return;
            }
        }
        if (mViewI != null) {
            mViewI.showPro();
        }
        API iSettingApi = TempRemoteApiFactory.createRemoteApi(API.class);
        TempRemoteApiFactory.executeMethod(iSettingApi.agreement(),
                new TempRemoteApiFactory.OnCallBack<AgreementBean>() {

                    @Override
                    public void onSucceed(AgreementBean data) {
                        if (mViewI != null) {
                            // The AgreementBean is passed through to OnAgreement for display.
                            mViewI.OnAgreement(data);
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
     * 更改密码
     */

    @Override
    public void changePwd(String uid, String pwd, String oldPwd) {
        // The arguments go to the API in the same order they arrive (uid, new pwd, oldPwd), so
        // callers must keep that order.
        if (null != mViewI) {
            if (mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
                mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
                return;
            }
        }
        if (mViewI != null) {
            mViewI.showPro();
        }
        API iSettingApi = TempRemoteApiFactory.createRemoteApi(API.class);
        TempRemoteApiFactory.executeMethod(iSettingApi.changePwd(uid, pwd,oldPwd),
                new TempRemoteApiFactory.OnCallBack<TempResponse>() {

                    @Override
                    public void onSucceed(TempResponse data) {
                        if (mViewI != null) {
                            // The raw TempResponse is passed on, leaving the view to interpret the
                            // outcome of the change.
                            mViewI.OnChangePwd(data);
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
     * The presenter lifecycle hooks are empty; requests already in flight are not cancelled by
     * them, and the callbacks only test whether mViewI is non-null.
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
