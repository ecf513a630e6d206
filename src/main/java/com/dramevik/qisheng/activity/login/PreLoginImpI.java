/*
 * Presenter for the account screens. Each request method turns one call into a single remote
 * request and reports the outcome to a LoginViewI. Every request method follows the same path. It
 * first asks the view whether the network is disabled and, if so, reports an error instead of
 * calling. Otherwise it shows the view's progress indicator, builds an API proxy through
 * TempRemoteApiFactory, and passes the call with an anonymous OnCallBack to executeMethod. The
 * callback forwards a successful response to the matching view method, closes the indicator on
 * completion, and on error shows a connection error and closes the indicator. The only shared
 * state is the view reference given to the constructor, which each callback reads when it fires.
 */
package com.dramevik.qisheng.activity.login;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempRemotComm.TempRemoteApiFactory;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.bean.login.GradeListBean;
import com.dramevik.qisheng.bean.login.LoginBean;
import com.dramevik.qisheng.constants.API;

public class PreLoginImpI implements PreLoginI {
    /**
     * View that receives progress, error and result callbacks. Every use is null-checked, so with
     * a null view requests still go out but their results are dropped.
     */
    private LoginViewI mViewI;

    /**
     * No check is made here, so the view may be null; every method below tolerates that.
     */
    public PreLoginImpI(LoginViewI mViewI) {
        this.mViewI = mViewI;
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
    public void onDestroy() {

    }

    @Override
    public void onStop() {

    }

    /**
     * 登录
     *
     * @param phone          手机号码
     * @param pwd            密码
     * @param registrationId 推送注册ID
     */
    @Override
    public void login(String phone, String pwd, String registrationId) {
        // The network check runs only when there is a view. With a null view this condition is
        // false, no progress is shown, and the request is still sent. When the view reports
        // NET_DISABLED, the error goes to onError with ERROR_FAILED and the method returns before
        // showPro, so no indicator is left open.
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) {
            mViewI.showPro();
        }
        // A new API proxy is created for each call. Login sends the push registration id along
        // with the phone and password, and the reply is typed as LoginBean.
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class)
                .login(phone, pwd, registrationId), new TempRemoteApiFactory.OnCallBack<LoginBean>() {
            @Override
            public void onSucceed(LoginBean response) {
                // The response object is handed to the view as it arrived, message included. This
                // callback does not inspect it, so the view decides what a failed login looks
                // like.
                if (mViewI != null) {
                    mViewI.OnLogin(response);
                } else if (mViewI != null) {
                    mViewI.toast(response.getMsg());
                }
            }

            @Override
            public void onCompleted() {
                // Closes the indicator that was opened before the request, on the normal end of
                // the call.
                if (mViewI != null) {
                    mViewI.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The failure path closes the indicator itself, so it does not rely on onCompleted
                // to do so. The Throwable is not passed on; the view only shows its generic
                // connection error.
                if (mViewI != null) {
                    mViewI.showConntectError();
                    mViewI.dismissPro();
                }
            }
        });
    }

    /**
     * 注册
     *
     * @param phone      手机号码
     * @param pwd        密码
     * @param verifyCode 验证码
     * @param couponCode 优惠码
     */
    @Override
    public void register(String phone, String pwd, String verifyCode, String couponCode) {
        // Same guard as login: when offline it returns with ERROR_FAILED before any progress is
        // shown.
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) {
            mViewI.showPro();
        }
        // Register reuses LoginBean as its response type and delivers it to OnRegister. The
        // verification and coupon codes are passed through unchecked.
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class)
                .register(phone, pwd, verifyCode, couponCode), new TempRemoteApiFactory.OnCallBack<LoginBean>() {
            @Override
            public void onSucceed(LoginBean response) {
                if (mViewI != null) {
                    mViewI.OnRegister(response);
                } else if (mViewI != null) {
                    mViewI.toast(response.getMsg());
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
     * 获取验证码
     *
     * @param phone 手机号码
     */
    @Override
    public void getCode(String phone) {
        // Offline requests stop here, so no code is requested and no indicator is shown.
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) {
            mViewI.showPro();
        }
        // The verification code request is also typed as LoginBean and its result goes to
        // OnGetCode. The phone number is sent without any format check here.
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class)
                .getCode(phone), new TempRemoteApiFactory.OnCallBack<LoginBean>() {
            @Override
            public void onSucceed(LoginBean response) {
                if (mViewI != null) {
                    mViewI.OnGetCode(response);
                } else if (mViewI != null) {
                    mViewI.toast(response.getMsg());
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
     * 忘记密码
     *
     * @param phone      手机号码
     * @param pwd        密码
     * @param verifyCode 验证码
     */
    @Override
    public void forgetPwd(String phone, String pwd, String verifyCode) {
        // Same early return as the other requests when the view reports the network disabled.
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) {
            mViewI.showPro();
        }
        // Password reset sends the new password together with the verification code and reports
        // the LoginBean reply through OnForgetPwd.
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class)
                .forgetPwd(phone, pwd, verifyCode), new TempRemoteApiFactory.OnCallBack<LoginBean>() {
            @Override
            public void onSucceed(LoginBean response) {
                if (mViewI != null) {
                    mViewI.OnForgetPwd(response);
                } else if (mViewI != null) {
                    mViewI.toast(response.getMsg());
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
     * 注册补充信息
     */
    @Override
    public void addInfo(String phone, String pwd, String childrenName, int childrenGender, int childrenAge, String childrenGrade, String patriarchName, String kindred, int patriarchAge, String patriarchJob, String couponCode) {
        // Guard identical to the other methods; with a null view the supplementary info is still
        // uploaded.
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) {
            mViewI.showPro();
        }
        // All eleven arguments go to the API's addIndo in the order they arrive, with gender and
        // both ages passed as ints. The LoginBean reply reaches OnAddInfo.
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).addIndo(phone, pwd, childrenName, childrenGender, childrenAge, childrenGrade, patriarchName, kindred, patriarchAge, patriarchJob, couponCode),
                new TempRemoteApiFactory.OnCallBack<LoginBean>() {
                    @Override
                    public void onSucceed(LoginBean response) {
                        if (mViewI != null) {
                            mViewI.OnAddInfo(response);
                        } else if (mViewI != null) {
                            mViewI.toast(response.getMsg());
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
     * 年级列表
     */
    @Override
    public void gradeList() {
        // A list fetch still shows the blocking progress indicator, like the write requests.
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) {
            mViewI.showPro();
        }
        // The grade list takes no arguments and is typed as GradeListBean, delivered through
        // onGradeList.
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).gradeList(),
                new TempRemoteApiFactory.OnCallBack<GradeListBean>() {
                    @Override
                    public void onSucceed(GradeListBean response) {
                        if (mViewI != null) {
                            mViewI.onGradeList(response);
                        } else if (mViewI != null) {
                            mViewI.toast(response.getMsg());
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
     * 上传账号和密码
     */
    @Override
    public void uploadChatInfo(String uid, String userName, String pwd) {
        // The offline check and progress handling match the other requests even though this call
        // only uploads credentials.
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) {
            mViewI.showPro();
        }
        // Typed as the plain TempResponse, so OnUpLoadChatInfo receives only the base response
        // with no payload class.
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).uploadChatInfo(uid, userName, pwd), new TempRemoteApiFactory.OnCallBack<TempResponse>() {
            @Override
            public void onSucceed(TempResponse tempResponse) {
                if (mViewI != null) {
                    mViewI.OnUpLoadChatInfo(tempResponse);
                } else if (mViewI != null) {
                    mViewI.toast(tempResponse.getMsg());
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
                // Same failure handling as every other request: a connection error, then the
                // indicator is closed.
                if (mViewI != null) {
                    mViewI.showConntectError();
                    mViewI.dismissPro();
                }
            }
        });
    }
}
