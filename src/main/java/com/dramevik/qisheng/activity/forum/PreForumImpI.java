/*
 * Fetches the second-level tags and the paged question list from the remote API and reports them
 * to a ForumViewI. Each method skips the request and reports onError when the view says
 * NET_DISABLED. Otherwise it shows progress, calls the API, and hides progress on completion or on
 * error. A response counts as success only when its code is 1001; any other code goes to the
 * view's toast with the server's message.
 */
package com.dramevik.qisheng.activity.forum;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempRemotComm.TempRemoteApiFactory;
import com.dramevik.qisheng.bean.home.ClassifyBean;
import com.dramevik.qisheng.bean.home.CommunityBean;
import com.dramevik.qisheng.constants.API;

public class PreForumImpI implements PreForumI {
    private ForumViewI mViewI;

    public PreForumImpI(ForumViewI mViewI) {
        this.mViewI = mViewI;
    }

    /**
     * 二级分类接口
     */
    @Override
    public void classification(int type, int pId) {
        // With a null view this check is skipped and the request is still sent; the guards in the
        // callbacks then drop its result.
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) {
            mViewI.showPro();
        }
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).classification(type, pId),
                new TempRemoteApiFactory.OnCallBack<ClassifyBean>() {
                    @Override
                    public void onSucceed(ClassifyBean data) {
                        // A body with code 1001 goes to OnType; one with any other code goes to
                        // toast(data.getMsg()) instead, and OnType is not called.
                        if (mViewI != null && data.getCode() == 1001) {
                            mViewI.OnType(data);
                        } else if (mViewI != null) {
                            mViewI.toast(data.getMsg());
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
                        // A transport failure leaves no body to read, so the view gets
                        // showConntectError and then dismissPro.
                        if (mViewI != null) {
                            mViewI.showConntectError();
                            mViewI.dismissPro();
                        }
                    }
                });
    }

    /**
     * 问答列表
     */
    @Override
    public void community(String userId, int type, int pId, String topicType, String keyword, String state, int tagId, int currPage) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) {
            mViewI.showPro();
        }
        // All eight arguments are passed in the same order as the API method's parameters, so
        // changing either signature means changing both to match.
        TempRemoteApiFactory.executeMethod(TempRemoteApiFactory.createRemoteApi(API.class).community(userId, type, pId, topicType, keyword, state, tagId, currPage),
                new TempRemoteApiFactory.OnCallBack<CommunityBean>() {
                    @Override
                    public void onSucceed(CommunityBean data) {
                        if (mViewI != null && data.getCode() == 1001) {
                            mViewI.OnForumList(data);
                        } else if (mViewI != null) {
                            mViewI.toast(data.getMsg());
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
     * The hooks are empty, so the presenter keeps its view reference for as long as the presenter
     * itself lives.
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
