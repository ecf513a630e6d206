/*
 * Callbacks a column article screen implements to receive the results of liking, commenting and
 * requesting share data.
 */
package com.dramevik.qisheng.activity.column;

import com.lf.tempcore.tempModule.tempMVPCommI.TempViewI;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.bean.parenting.ShareDto;

public interface ColumnArticleViewI extends TempViewI {
    void OnLike(FollowBean data);

    void OnArticleComment(TempResponse data);

    //分享
    void OnShare(ShareDto bean);
}
