/*
 * Draft operations a presenter offers: list a user's drafts, edit or publish one by id, and delete
 * one.
 */
package com.dramevik.qisheng.activity.mine.drafts;

import com.lf.tempcore.tempModule.tempMVPCommI.TempPresenterI;

public interface PreDraftsI extends TempPresenterI {
    void draftsList(String uid);
    void draftsEdit(String uid,String title,String content,String thumb,int is_publish,String aid);
    void draftsDelete(String uid,String aId);
}
