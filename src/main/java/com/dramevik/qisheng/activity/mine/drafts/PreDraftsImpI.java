/*
 * Presenter that runs each draft operation as a remote call on the API interface from
 * TempRemoteApiFactory and reports through the DraftsViewI given to the constructor. The three
 * operations share one sequence. Each asks the view for the network state and stops with onError
 * when it is NET_DISABLED. Otherwise it calls showPro, starts the request and passes a success
 * reply to the matching OnDrafts callback; it calls dismissPro on completion or, after
 * showConntectError, on failure. Every view call is guarded by a null check, so with a null view
 * the request still runs but nothing is reported.
 */
package com.dramevik.qisheng.activity.mine.drafts;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempRemotComm.TempRemoteApiFactory;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.bean.mine.DraftsListBean;
import com.dramevik.qisheng.constants.API;

public class PreDraftsImpI implements PreDraftsI {
    private DraftsViewI mViewI;

    public PreDraftsImpI(DraftsViewI mViewI) {
        this.mViewI = mViewI;
    }

    @Override
    public void draftsList(String uid) {
        // A null view skips the network check entirely and the request goes out; when disabled, no
        // progress is shown and no request is made.
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {
            if (mViewI != null) {
                mViewI.showPro();
            }
            // createRemoteApi builds the API proxy and draftsList(uid) the call; executeMethod
            // runs it and reports back through the OnCallBack methods below.
            TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).draftsList(uid), new TempRemoteApiFactory.OnCallBack<DraftsListBean>() {
                @Override
                public void onSucceed(DraftsListBean data) {
                    if (mViewI != null) {
                        mViewI.OnDraftsList(data);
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
    @Override
    public void draftsEdit(String uid, String title, String content, String thumb, int is_publish, String aId) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {
            if (mViewI != null) {
                mViewI.showPro();
            }
            // Arguments go to the API in the interface's order; the activity passes a null thumb
            // when no new photo was chosen.
            TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).draftsEdit(uid,title,content,thumb,is_publish,aId), new TempRemoteApiFactory.OnCallBack<TempResponse>() {
                @Override
                public void onSucceed(TempResponse data) {
                    if (mViewI != null) {
                        // The whole reply, including its code and message, goes to OnDraftsEdit,
                        // which decides what to do with it.
                        mViewI.OnDraftsEdit(data);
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

    @Override
    public void draftsDelete(String uid, String aId) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
        } else {
            if (mViewI != null) {
                mViewI.showPro();
            }
            TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).draftsDelete(uid,aId), new TempRemoteApiFactory.OnCallBack<TempResponse>() {
                @Override
                public void onSucceed(TempResponse data) {
                    if (mViewI != null) {
                        mViewI.OnDraftsDelete(data);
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
     * The lifecycle hooks from TempPresenterI do nothing here; requests run only when one of the
     * three draft methods is called.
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
