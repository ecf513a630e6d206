/*
 * The callbacks PreSettingImpI uses to return results, one per request, on top of the TempViewI
 * methods it also calls (checkNetWork, showPro, dismissPro, onError, showConntectError).
 */
package com.dramevik.qisheng.activity.mine.setting;

import com.lf.tempcore.tempModule.tempMVPCommI.TempViewI;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.bean.BaseBean;
import com.dramevik.qisheng.bean.login.AgreementBean;
import com.dramevik.qisheng.bean.mine.AboutUsBean;

public interface SettingViewI extends TempViewI {

    void OnAboutUs(AboutUsBean data);//关于我们

    void OnAgreement(AgreementBean data);//用户协议

    void OnChangePwd(TempResponse data);//修改密码

    void OnFeedback(BaseBean data);//意见反馈
}
