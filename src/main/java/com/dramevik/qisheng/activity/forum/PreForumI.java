/*
 * Declares the forum presenter's two requests: the second-level tags for a category and a paged,
 * filtered question list.
 */
package com.dramevik.qisheng.activity.forum;

import com.lf.tempcore.tempModule.tempMVPCommI.TempPresenterI;

public interface PreForumI extends TempPresenterI{
    /**
     * 二级分类接口
     */
    void classification(int type, int pId);
    /**
     * 问答列表
     */
    void community(String userId, int type, int pId, String topicType, String keyword, String state, int tagId, int currPage);

}
