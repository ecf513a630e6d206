/*
 * Settings requests a presenter must offer on top of TempPresenterI; changePwd takes the new
 * password before the old one.
 */
package com.dramevik.qisheng.activity.mine.setting;

import com.lf.tempcore.tempModule.tempMVPCommI.TempPresenterI;

public interface PreSettingI extends TempPresenterI {
    void aboutUs(String type);
    void agreement();
    void changePwd(String uid, String pwd, String oldPwd);
    void feedback(String uid,String content);
}
