/*
 * Callback an adapter fires with an oid and tradeno string for a clicked row.
 */
package com.dramevik.qisheng.util;

/**
 * @description未付款的订单里面的ListView点击每一项事件
 */

public interface OnAdapterListener {
    public void onItemListener(String oid, String tradeno);
}
