/*
 * Declares the column payment requests: placing an order, the ColumnWXPay and ColumnAliPay payment
 * requests, a push call and a free subscription.
 */
package com.dramevik.qisheng.activity.column;

import com.lf.tempcore.tempModule.tempMVPCommI.TempPresenterI;

/**
 * The lifecycle hooks come from TempPresenterI.
 */
public interface PreColumnPayI extends TempPresenterI{

    /**
     * 专栏支付下单
     */
    void ColumnPay(String uid,int columnId);
    /**
     * 专栏微信支付
     */
    void ColumnWXPay(String uid,int columnId);
    /**
     * 专栏 支付宝支付
     */
    void ColumnAliPay(String uid,int columnId);
    /**
     * push
     */
    void push(String uid, String columnId, int type);

    /**
     * 专栏免费订阅
     */
    void subscribe(String uid,int columnId);
}
