/*
 * Callbacks a forum list view implements, receiving the forum list as CommunityBean and type data
 * as ClassifyBean.
 */
package com.dramevik.qisheng.activity.forum;

import com.lf.tempcore.tempModule.tempMVPCommI.TempViewI;
import com.dramevik.qisheng.bean.home.ClassifyBean;
import com.dramevik.qisheng.bean.home.CommunityBean;

public interface ForumViewI extends TempViewI {
    void OnForumList(CommunityBean bean);
    void OnType(ClassifyBean bean);
}
