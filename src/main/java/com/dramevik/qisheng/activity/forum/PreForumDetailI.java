/*
 * Declares the requests a detail-screen presenter must offer: a paged detail, collecting,
 * replying, following, liking and column comments, plus the lifecycle hooks from TempPresenterI.
 */
package com.dramevik.qisheng.activity.forum;

import com.lf.tempcore.tempModule.tempMVPCommI.TempPresenterI;

public interface PreForumDetailI extends TempPresenterI{

    /**经验详情
     */
    void forumDetail(String userId, int id, int page);

    /**
     * 经验收藏/取消收藏
     */
    void forumDetailCollect(String userId, int id);

    /**
     * 问题或经验回复
     * @param content 回复内容
     */
    void forumDetailComment(String userId, int id, String content, int op, int sourceId);

    /**
     * 关注、取消关注
     */
    void follow(String userId, String followUid, String op);

    /**
     * 点赞/取消点赞
     */
    void like(String userId, String askId, int like, int type);

    /**
     * 专栏评论
     */
    void columnComment(String uid, int articleId, int archiveId, String content, int op, int copyId);
}
