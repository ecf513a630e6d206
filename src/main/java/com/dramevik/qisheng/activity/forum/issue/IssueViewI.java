/*
 * Callbacks that this flow's presenter calls with each server reply: posting a question, uploading
 * its picture, loading payment info, WeChat and AliPay orders, and the push.
 */
package com.dramevik.qisheng.activity.forum.issue;

import com.lf.tempcore.tempModule.tempMVPCommI.TempViewI;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.bean.home.AliPayBean;
import com.dramevik.qisheng.bean.home.ReleaseBean;
import com.dramevik.qisheng.bean.home.ReleasePayBean;
import com.dramevik.qisheng.bean.home.WXPayBean;

public interface IssueViewI extends TempViewI {

    void OnRelease(ReleaseBean data);

    void OnReleaseUploadPic(TempResponse response);

    void OnReleasePay(ReleasePayBean data);

    void OnReleaseWXPay(WXPayBean data);

    void OnReleaseAliPay(AliPayBean data);

    void OnPush(TempResponse response);
}
