/*
 * Declares nine callbacks on top of TempViewI, each receiving a single response bean and returning
 * nothing, for a parenting screen to implement.
 */
package com.dramevik.qisheng.activity.parenting;

import com.lf.tempcore.tempModule.tempMVPCommI.TempViewI;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.bean.home.AliPayBean;
import com.dramevik.qisheng.bean.home.WXPayBean;
import com.dramevik.qisheng.bean.parenting.ParentingBean;
import com.dramevik.qisheng.bean.parenting.ParentingDetailBean;
import com.dramevik.qisheng.bean.parenting.ParentingPayBean;
import com.dramevik.qisheng.bean.parenting.ShareDto;

public interface ParentingViewI extends TempViewI {

    void OnParentingData(ParentingBean parentingBean);

    void OnParentingAliPay(AliPayBean payBean);

    void OnParentingWXPay(WXPayBean wxPayBean);

    void OnParentingDetail(ParentingDetailBean parentingDetailBean);

    void OnParentingCollect(TempResponse tempResponse);

    void OnParentingShare(ShareDto shareDto);

    void OnParentingPay(ParentingPayBean parentingPayBean);

    /**
     * Takes the same AliPayBean type as OnParentingAliPay, so both results share one response
     * shape.
     */
    void OnParentingFreePay(AliPayBean payBean);

    void OnPush(TempResponse tempResponse);
}
