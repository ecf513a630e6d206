/*
 * Callbacks a screen implements to receive each subscription request's parsed response, alongside
 * the progress, toast and error hooks inherited from TempViewI.
 */
package com.dramevik.qisheng.activity.mine.mySubscribe;

import com.lf.tempcore.tempModule.tempMVPCommI.TempViewI;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.bean.mine.MyFansBean;
import com.dramevik.qisheng.bean.mine.MySubscribeBean;

public interface SubscribeViewI extends TempViewI {
    void OnMySubscribe(MySubscribeBean msg);

    void OnMySubscribeCancel(TempResponse msg);

    void OnMyFans(MyFansBean msg);

    void OnMyFollow(MyFansBean msg);

    void OnFollow(FollowBean msg);
}
