/*
 * Callbacks a column detail screen implements to receive column details, follow, subscribe and
 * like results, share data, and details for free reading.
 */
package com.dramevik.qisheng.activity.column;

import com.lf.tempcore.tempModule.tempMVPCommI.TempViewI;
import com.dramevik.qisheng.bean.column.ColumnDetailBean;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.bean.parenting.ShareDto;

public interface ColumnDetailViewI extends TempViewI {
    void OnColumnDetail(ColumnDetailBean bean);

    void OnFollow(FollowBean data);

    void OnSubscribe(FollowBean bean);

    void OnLike(FollowBean bean);


    //分享
    void OnShare(ShareDto bean);

    void OnFreeRead(ColumnDetailBean bean);
}
