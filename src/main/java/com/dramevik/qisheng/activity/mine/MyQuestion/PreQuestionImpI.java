/*
 * Sends the three list requests through TempRemoteApiFactory to the API endpoints and hands each
 * parsed reply to the single QuestionViewI given at construction. Every method runs the same
 * sequence: ask the view for the network state, call showPro, start the call, then pass the result
 * to the matching On callback and close progress in onCompleted or onError. The view may be null,
 * so each use is guarded. The lifecycle hooks from TempPresenterI are empty, and the view
 * reference is kept for the presenter's lifetime.
 */
package com.dramevik.qisheng.activity.mine.MyQuestion;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempRemotComm.TempRemoteApiFactory;
import com.dramevik.qisheng.bean.mine.MyReleaseBean;
import com.dramevik.qisheng.bean.mine.MySignUpBean;
import com.dramevik.qisheng.constants.API;

public class PreQuestionImpI implements PreQuestionI {
    /**
     * Receives every result; it is never reassigned or cleared after the constructor.
     */
    private QuestionViewI mViewI;

    public PreQuestionImpI(QuestionViewI mViewI){
        this.mViewI = mViewI;
    }

    @Override
    public void myQuestion(String uid, final String keywords) {
        // The request is skipped only when a view exists and reports NET_DISABLED; with no view,
        // or a view that returns null as both activities do, it proceeds.
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {
            if (mViewI != null) {
                mViewI.showPro();
            }

            // myQuestion replies are parsed as MyReleaseBean, the same type myRelease uses, and
            // delivered through OnMyQuestion.
            TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).myQuestion(uid, keywords), new TempRemoteApiFactory.OnCallBack<MyReleaseBean>() {
                @Override
                public void onSucceed(MyReleaseBean data) {
                    if (mViewI != null) {
                        mViewI.OnMyQuestion(data);
                    } else {
                        if(mViewI!= null){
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
                    // Failure calls dismissPro as well, so progress closes on this path without
                    // relying on onCompleted.
                    if (mViewI != null) {
                        mViewI.showConntectError();
                        mViewI.dismissPro();
                    }

                }
            });
        }
    }
    @Override
    public void mySignUp(String uid, final String keywords) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {
            if (mViewI != null) {
                mViewI.showPro();
            }

            // The endpoint method is named mySign; its MySignUpBean reply goes to OnMySignUp.
            TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).mySign(uid, keywords), new TempRemoteApiFactory.OnCallBack<MySignUpBean>() {
                @Override
                public void onSucceed(MySignUpBean data) {
                    if (mViewI != null) {
                        mViewI.OnMySignUp(data);
                    } else {
                        if(mViewI != null){
                            mViewI.toast(data.getMsg());
                        }
                    }
                }

                @Override
                public void onCompleted() {
                    // Closes the progress shown before the call.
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
    @Override
    public void myRelease(String uid, final String keywords) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {
            if (mViewI != null) {
                mViewI.showPro();
            }

            // Same flow as the other two, delivering to OnMyRelease.
            TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).myRelease(uid, keywords), new TempRemoteApiFactory.OnCallBack<MyReleaseBean>() {
                @Override
                public void onSucceed(MyReleaseBean data) {
                    if (mViewI != null) {
                        mViewI.OnMyRelease(data);
                    } else {
                        if(mViewI!= null){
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
     * Empty: the presenter keeps no request queue or lifecycle state, and onDestroy does not drop
     * the view.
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
