/*
 * Callbacks the presenter calls with each reply: sign-ups as MySignUpBean, questions and releases
 * both as MyReleaseBean, beside the TempViewI base hooks.
 */
package com.dramevik.qisheng.activity.mine.MyQuestion;

import com.lf.tempcore.tempModule.tempMVPCommI.TempViewI;
import com.dramevik.qisheng.bean.mine.MyReleaseBean;
import com.dramevik.qisheng.bean.mine.MySignUpBean;

public interface QuestionViewI extends TempViewI {
    void OnMySignUp(MySignUpBean data);
    void OnMyQuestion(MyReleaseBean data);
    void OnMyRelease(MyReleaseBean data);
}
