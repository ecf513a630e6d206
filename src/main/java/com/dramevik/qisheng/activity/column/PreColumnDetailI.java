/*
 * Declares the requests a column detail screen can make: loading the column's article list, free
 * reading, sharing, subscribing, following a user and liking.
 */
package com.dramevik.qisheng.activity.column;

import com.lf.tempcore.tempModule.tempMVPCommI.TempPresenterI;

/**
 * The lifecycle hooks that implementers override come from TempPresenterI.
 */
public interface PreColumnDetailI extends TempPresenterI{

    /**
     * 专栏文章列表请求
     */
    void columnDetail(String uid,int columnId);

    /**
     * 专栏文章免费阅读
     */
    void freeRead(int articleId);

    /**
     * 专栏转发
     */
    void share(int columnId);

    /**
     * 专栏订阅
     */
    void Subscribe(String uid,int columnId);

    /**
     * 关注/取关用户
     */
    void follow(String uid, String followUid, String op);

    /**
     * 赞
     */
    void like(String userId,String askId,int liketype,int type);
}
