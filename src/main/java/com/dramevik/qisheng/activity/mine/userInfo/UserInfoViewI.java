/*
 * View contract the presenter reports back into, with one callback per request. Methods it also
 * uses, such as checkNetWork, showPro, dismissPro, onError, showConntectError and toast, are not
 * declared here and come from TempViewI.
 */
package com.dramevik.qisheng.activity.mine.userInfo;

import com.lf.tempcore.tempModule.tempMVPCommI.TempViewI;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.bean.login.GradeListBean;
import com.dramevik.qisheng.bean.mine.MineBean;
import com.dramevik.qisheng.bean.mine.MyCardBean;
import com.dramevik.qisheng.bean.mine.MyCollectBean;
import com.dramevik.qisheng.bean.mine.MyInfoBean;

/**
 * OnChangeMyInfo and OnCancelCollect receive a bare TempResponse, because those requests return
 * only a status, not a data bean.
 */
public interface UserInfoViewI extends TempViewI {

    /**
     * 我的信息
     */
    void OnUserInfo(MineBean response);

    /**
     * 我的卡券
     */
    void OnMyCard(MyCardBean response);

    /**
     *  我的信息
     */
    void OnMyInfo(MyInfoBean response);

    /**
     *  年级列表
     */
    void onGradeList(GradeListBean response);

    /**
     * 修改我的信息
     */
    void OnChangeMyInfo(TempResponse response);

    /**
     * 获取我的收藏
     */
    void OnMyCollect(MyCollectBean response);

    /**
     * 取消收藏
     */
    void OnCancelCollect(TempResponse response);
}
