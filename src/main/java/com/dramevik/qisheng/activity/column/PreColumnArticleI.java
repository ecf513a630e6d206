/*
 * Declares the presenter operations of a column article screen: sharing, liking and commenting,
 * each identified by ids and type codes.
 */
package com.dramevik.qisheng.activity.column;

import com.lf.tempcore.tempModule.tempMVPCommI.TempPresenterI;

public interface PreColumnArticleI extends TempPresenterI {

    void share(int askid, int type);//文章分享

    void like(String uid, String askId, int liketype, int type);//点赞评论

    void articleComment(String content, int articleId, int articleAuthorId, String uid, int commentType, int type);//文章评论

}
