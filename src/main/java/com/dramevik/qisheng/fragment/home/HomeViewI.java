/*
 * Declares the callbacks a home-screen view receives: loaded home data, and the results of follow
 * and like requests.
 */
package com.dramevik.qisheng.fragment.home;

import com.lf.tempcore.tempModule.tempMVPCommI.TempViewI;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.bean.home.HomeBean;

public interface HomeViewI extends TempViewI {
    void OnHomeData(HomeBean homeBean);

    void OnFollow(FollowBean followBean);

    void OnLike(FollowBean followBean);
}
