/*
 * Callbacks through which PreMsgImpI delivers message summaries and community like and comment
 * results to an activity.
 */
package com.dramevik.qisheng.activity.mine.mag;

import com.lf.tempcore.tempModule.tempMVPCommI.TempViewI;
import com.dramevik.qisheng.bean.mine.CommunityMsgBean;
import com.dramevik.qisheng.bean.mine.MsgBean;

public interface MsgViewI extends TempViewI {

    void OnMsg(MsgBean data);

    void OnCommunityMsgLike(CommunityMsgBean data);

    void OnCommunityMsgComment(CommunityMsgBean data);
}
