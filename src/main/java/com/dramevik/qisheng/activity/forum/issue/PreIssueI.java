/*
 * Requests for the question flow: posting a question, uploading a picture, loading payment info,
 * creating WeChat or AliPay orders, and sending a push with uid, typeId and type.
 */
package com.dramevik.qisheng.activity.forum.issue;

import com.lf.tempcore.tempModule.tempMVPCommI.TempPresenterI;

public interface PreIssueI extends TempPresenterI {

    void release(String uid ,String title, String memoAudioPath ,int cost,int type);

    void releaseUploadPic (String uid , int ask_id , String path);

    void releasePay(String uid , int id);

    void releaseWXPay(String uid , int id);

    void releaseAliPay(String uid , int id);

    void push(String uid , String typeId , int type);
}
