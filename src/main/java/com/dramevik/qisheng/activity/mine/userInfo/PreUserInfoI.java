package com.dramevik.qisheng.activity.mine.userInfo;

import com.lf.tempcore.tempModule.tempMVPCommI.TempPresenterI;

/**
 * Presenter for the user's own data. Results come back through the UserInfoViewI callbacks.
 */
public interface PreUserInfoI extends TempPresenterI {
    void userInfo(String uid);

    void myCard(String uid);

    void myInfo(String uid);

    void gradeList();

    void changeMyInfo(String uid, String myName, String phone, String avatar, String myAge, String kindred, String myJob, String childrenName, String childrenGender, String childrenAge, String childrenGrade, String couponCode);

    void myCollect(String uid, int type);

    void cancelCollect(String uid, String id);
}
