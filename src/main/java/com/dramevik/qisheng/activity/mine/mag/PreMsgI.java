/*
 * Presenter contract adding three uid-based community message requests to the base presenter
 * lifecycle.
 */
package com.dramevik.qisheng.activity.mine.mag;

import com.lf.tempcore.tempModule.tempMVPCommI.TempPresenterI;

public interface PreMsgI extends TempPresenterI {
    void communityMsg(String uid);
    void communityMsgLike(String uid);
    void communityMsgComment(String uid);
}
