/*
 * Presenter contract for three user-scoped list requests, each taking a user id and a keyword
 * filter.
 */
package com.dramevik.qisheng.activity.mine.MyQuestion;

import com.lf.tempcore.tempModule.tempMVPCommI.TempPresenterI;

public interface PreQuestionI extends TempPresenterI {
    void mySignUp(String uid, String keywords);
    void myQuestion(String uid, String keywords);
    void myRelease(String uid, String keywords);
}
