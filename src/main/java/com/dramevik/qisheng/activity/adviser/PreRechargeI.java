/*
 * Requests the recharge screen can make: the VIP card list, the pay details of a recharge, payment
 * through vipWXPay or vipAliPay, and a push that carries a type.
 */
package com.dramevik.qisheng.activity.adviser;

import com.lf.tempcore.tempModule.tempMVPCommI.TempPresenterI;

public interface PreRechargeI extends TempPresenterI {
    void vipCardList(String uid);
    void vipPay(String uid, String id);
    void vipWXPay(String uid, String id);
    void vipAliPay(String uid, String id);
    void push(String uid, String id, int type);
}
