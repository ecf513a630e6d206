package com.dramevik.qisheng.activity.login;

import com.lf.tempcore.tempModule.tempMVPCommI.TempPresenterI;

/**
 * Presenter for the login-side screens: sign-in, registration, verification codes, password reset,
 * the supplementary registration profile, the grade list and uploading the chat account. Its
 * lifecycle hooks come from TempPresenterI.
 */
public interface PreLoginI extends TempPresenterI {

    /**
     * 登录
     *
     * @param phone          手机号码
     * @param pwd            密码
     * @param registrationId 推送注册ID
     */
    void login(String phone, String pwd, String registrationId);

    /**
     * 注册
     *
     * @param phone      手机号码
     * @param pwd        密码
     * @param verifyCode 验证码
     * @param couponCode 优惠码
     */
    void register(String phone, String pwd, String verifyCode, String couponCode);


    /**
     * 获取验证码
     *
     * @param phone 手机号码
     */
    void getCode(String phone);

    /**
     * 忘记密码
     *
     * @param phone      手机号码
     * @param pwd        密码
     * @param verifyCode 验证码
     */
    void forgetPwd(String phone, String pwd, String verifyCode);

    /**
     * 注册补充信息
     */
    void addInfo(String phone, String pwd, String childrenName, int childrenGender, int childrenAge, String childrenGrade,
                 String patriarchName, String kindred, int patriarchAge, String patriarchJob, String couponCode);

    /**
     * 年级列表
     */
    void gradeList();

    /**
     * 上传账号和密码
     */
    void uploadChatInfo(String uid, String userName, String pwd);
}
