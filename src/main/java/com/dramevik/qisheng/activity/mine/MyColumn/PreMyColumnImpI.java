/*
 * Turns each of four column requests into a remote call on the API interface through
 * TempRemoteApiFactory and reports back through the MyColumnViewI given to the constructor. Every
 * request runs the same sequence. It stops with onError when the view reports NET_DISABLED,
 * otherwise calls showPro and runs the call. It then passes the parsed bean to the matching view
 * callback, with dismissPro on completion or together with showConntectError on failure.
 * sendRequest and the lifecycle methods do nothing.
 */
package com.dramevik.qisheng.activity.mine.MyColumn;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempRemotComm.TempRemoteApiFactory;
import com.dramevik.qisheng.bean.mine.AddColumnBean;
import com.dramevik.qisheng.bean.mine.MyColumnBean;
import com.dramevik.qisheng.bean.mine.MyColumnDetailBean;
import com.dramevik.qisheng.constants.API;

public class PreMyColumnImpI implements PreMyColumnI {
    /**
     * May be null; each use is guarded, so a presenter built with null still runs the request but
     * discards the result.
     */
    private MyColumnViewI mViewI;

    public PreMyColumnImpI(MyColumnViewI mViewI) {
        this.mViewI = mViewI;
    }

    @Override
    public void myColumn(String uid) {
        // The guard fires only when the view returns exactly NET_DISABLED; a null return, as from
        // MyColumnistActivity's callback, lets the request go ahead.
        if (null != mViewI && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (null != mViewI) {
            mViewI.showPro();
        }
        // The bean is passed on whatever its code; reading the code is left to the view.
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).myColumn(uid), new TempRemoteApiFactory.OnCallBack<MyColumnBean>() {
            @Override
            public void onSucceed(MyColumnBean data) {
                if (null != mViewI) {
                    mViewI.OnMyColumnList(data);
                } else if (null != mViewI) {
                    mViewI.toast(data.getMsg());
                }
            }

            @Override
            public void onCompleted() {
                if (null != mViewI) {
                    mViewI.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                // dismissPro is called here alongside showConntectError, so the progress indicator
                // is cleared on failure as well as on completion.
                if (null != mViewI) {
                    mViewI.showConntectError();
                    mViewI.dismissPro();
                }
            }
        });
    }

    @Override
    public void addColumn(String uid, String title, String subtitle, String thumb, String description, String author, String introduction) {
        // Same guard, progress and callback sequence as myColumn, with the reply reported through
        // OnAddColumn.
        if (null != mViewI && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (null != mViewI) {
            mViewI.showPro();
        }
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).addColumn(uid, title, subtitle, thumb, description, author, introduction), new TempRemoteApiFactory.OnCallBack<AddColumnBean>() {
            @Override
            public void onSucceed(AddColumnBean data) {
                if (null != mViewI) {
                    mViewI.OnAddColumn(data);
                } else if (null != mViewI) {
                    mViewI.toast(data.getMsg());
                }
            }

            @Override
            public void onCompleted() {
                if (null != mViewI) {
                    mViewI.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != mViewI) {
                    mViewI.showConntectError();
                    mViewI.dismissPro();
                }
            }
        });
    }

    @Override
    public void addArticle(String uid, String title, String content, String thumb, int isPublish, String id) {
        // Same sequence; isPublish and id go to the API call unchanged, and the reply, also an
        // AddColumnBean, is reported through OnAddArticle.
        if (null != mViewI && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (null != mViewI) {
            mViewI.showPro();
        }
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).addArticle(uid, title, content, thumb, isPublish, id), new TempRemoteApiFactory.OnCallBack<AddColumnBean>() {
            @Override
            public void onSucceed(AddColumnBean data) {
                if (null != mViewI) {
                    mViewI.OnAddArticle(data);
                } else if (null != mViewI) {
                    mViewI.toast(data.getMsg());
                }
            }

            @Override
            public void onCompleted() {
                if (null != mViewI) {
                    mViewI.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != mViewI) {
                    mViewI.showConntectError();
                    mViewI.dismissPro();
                }
            }
        });
    }

    @Override
    public void myColumnDetail(String uid, String id) {
        // Same sequence, with the detail bean reported through OnMyColumnDetail.
        if (null != mViewI && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (null != mViewI) {
            mViewI.showPro();
        }
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).myColumnDetail(uid, id), new TempRemoteApiFactory.OnCallBack<MyColumnDetailBean>() {
            @Override
            public void onSucceed(MyColumnDetailBean data) {
                if (null != mViewI) {
                    mViewI.OnMyColumnDetail(data);
                } else if (null != mViewI) {
                    mViewI.toast(data.getMsg());
                }
            }

            @Override
            public void onCompleted() {
                if (null != mViewI) {
                    mViewI.dismissPro();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != mViewI) {
                    mViewI.showConntectError();
                    mViewI.dismissPro();
                }
            }
        });
    }

    /**
     * Requests start only through the four named methods, and nothing in these lifecycle hooks
     * cancels a call already in flight.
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
