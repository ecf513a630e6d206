/*
 * Presenter contract for the column screens: one request per action, each taking a uid, plus the
 * lifecycle hooks inherited from TempPresenterI.
 */
package com.dramevik.qisheng.activity.mine.MyColumn;

import com.lf.tempcore.tempModule.tempMVPCommI.TempPresenterI;

public interface PreMyColumnI extends TempPresenterI{
    void myColumn(String uid);
    void addColumn(String uid,String title,String subtitle,String thumb,String description,String author,String introduction);
    void addArticle(String uid,String title,String content,String thumb,int isPublish,String id);
    void myColumnDetail(String uid,String id);
}
