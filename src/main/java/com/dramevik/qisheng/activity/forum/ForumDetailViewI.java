/*
 * Callbacks through which a forum detail view receives request results, on top of those TempViewI
 * declares.
 */
package com.dramevik.qisheng.activity.forum;

import com.lf.tempcore.tempModule.tempMVPCommI.TempViewI;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.bean.home.ForumDetailBean;

public interface ForumDetailViewI extends TempViewI {
    void OnForumDetail(ForumDetailBean bean);
    void OnFollow(FollowBean bean);
    void OnForumDetailCollect(TempResponse respond);
    /**
     * Like results arrive as FollowBean, the same type OnFollow receives.
     */
    void OnLike(FollowBean bean);
    void OnColumnComment(TempResponse respond);
    void OnForumDetailComment(TempResponse respond);
}
