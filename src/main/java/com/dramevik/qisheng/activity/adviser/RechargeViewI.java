/*
 * Callbacks through which the recharge presenter delivers card lists, VIP item details, WeChat and
 * Alipay order data, and push responses to the screen.
 */
package com.dramevik.qisheng.activity.adviser;

import com.lf.tempcore.tempModule.tempMVPCommI.TempViewI;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.bean.adviser.CardListBean;
import com.dramevik.qisheng.bean.adviser.VipRechargePayBean;
import com.dramevik.qisheng.bean.home.AliPayBean;
import com.dramevik.qisheng.bean.home.WXPayBean;

public interface RechargeViewI extends TempViewI {
    //普通用户
    void OnCardList(CardListBean data);


    //VIP
    void OnVipPay(VipRechargePayBean data);
    //微信支付调取数据
    void OnVipWXPay(WXPayBean bean);
    /**
     * Receives Alipay order data, which the activity acts on only for code 3036.
     */
    void OnVipAliPay(AliPayBean bean);
    //VIP通用
    void OnPush(TempResponse bean);


}
