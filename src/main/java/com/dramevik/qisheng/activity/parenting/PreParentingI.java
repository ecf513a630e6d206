/*
 * Declares nine request methods on top of TempPresenterI, all returning void, so an implementation
 * reports results through a view callback rather than a return value.
 */
package com.dramevik.qisheng.activity.parenting;

import com.lf.tempcore.tempModule.tempMVPCommI.TempPresenterI;

public interface PreParentingI extends TempPresenterI {

    void parentingData(String uid, int type, int p_id, String sort, String tag, int tag_id, int page);

    void parentingAliPay(String uid, int channel, int type, int tag_id, String name, String mobile, String address, String message, String out_trade_no, int num);

    void parentingWXPay(String uid, int channel, int type, int tag_id, String name, String mobile, String address, String message, String out_trade_no, int num);

    void parentingDetail(String uid, int activityid);

    void parentingCollect(String uid, int activityid);

    void parentingShare(int activityid);

    void parentingPay(String uid, int type, int id, int activityid, int num);

    void parentingFreePay(String uid, int channel, int type, int tag_id, String name, String mobile, String address);

    /**
     * Unlike the other requests, push takes no uid; it takes a channel id, a device string and a
     * type.
     */
    void push(String campchannelid, String device, int type);
}
