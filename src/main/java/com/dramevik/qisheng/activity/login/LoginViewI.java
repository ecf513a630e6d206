/*
 * Callbacks through which the login presenter delivers each server reply to a screen;
 * LoginActivity and ForgetPwdActivity implement all of them and act only on the replies they use.
 */
package com.dramevik.qisheng.activity.login;

import com.lf.tempcore.tempModule.tempMVPCommI.TempViewI;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.bean.login.GradeListBean;
import com.dramevik.qisheng.bean.login.LoginBean;

public interface LoginViewI extends TempViewI {
    void OnLogin(LoginBean data);

    void OnRegister(LoginBean data);

    void OnGetCode(LoginBean data);

    void OnForgetPwd(LoginBean data);

    void OnAddInfo(LoginBean data);

    void onGradeList(GradeListBean data);

    void OnUpLoadChatInfo(TempResponse data);
}
