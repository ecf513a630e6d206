package com.dramevik.qisheng.activity.mine.mySubscribe;

import com.lf.tempcore.tempModule.tempMVPCommI.TempPresenterI;

/**
 * The activity calls mySubscribe with type 1 for expert columns and type 2 for personal columns,
 * and calls mySubscribeCancel with a subscribe id.
 */
public interface PreSubscribeI extends TempPresenterI {
    /**
     * 获取 我的订阅
     *
     */
    void mySubscribe(String uid, int type);

    /**
     * 获取 取消订阅
     *
     * @param user_id
     * @param subscribe_id
     */
    void mySubscribeCancel(String user_id, String subscribe_id);

    /**
     * 我的关注
     * @param uid
     * @param page
     */
    void myFollow(String uid,int page);

    /**
     * 我的粉丝
     * @param uid
     * @param page
     */
    void myFans(String uid,int page);

    void follow(String userId, String followId, String type);

}
