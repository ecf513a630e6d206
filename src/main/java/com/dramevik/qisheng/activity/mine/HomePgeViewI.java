/*
 * Callbacks through which follow and like requests hand the server's FollowBean reply back to a
 * screen.
 */
package com.dramevik.qisheng.activity.mine;

import com.lf.tempcore.tempModule.tempMVPCommI.TempViewI;
import com.dramevik.qisheng.bean.home.FollowBean;

public interface HomePgeViewI extends TempViewI {

    void OnFollow(FollowBean data);
    void OnLike(FollowBean data);
}
