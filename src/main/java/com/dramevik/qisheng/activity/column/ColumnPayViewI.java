/*
 * Callbacks through which the presenter hands results to the column pay screen: column details,
 * WeChat and Alipay order data, the push result and the free-subscribe result. The progress and
 * error hooks come from TempViewI.
 */
package com.dramevik.qisheng.activity.column;

import com.lf.tempcore.tempModule.tempMVPCommI.TempViewI;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.bean.column.ColumnPayBean;
import com.dramevik.qisheng.bean.home.AliPayBean;
import com.dramevik.qisheng.bean.home.FollowBean;
import com.dramevik.qisheng.bean.home.WXPayBean;

public interface ColumnPayViewI extends TempViewI {

    void OnColumnPay(ColumnPayBean data);
    void OnColumnWXPay(WXPayBean data);
    void OnColumnAliPay(AliPayBean data);
    void OnPush(TempResponse data);
    void OnFreeSubscribe(FollowBean data);
}
