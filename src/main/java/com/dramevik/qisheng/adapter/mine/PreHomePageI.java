/*
 * Presenter contract adding follow and like requests to the base presenter.
 */
package com.dramevik.qisheng.adapter.mine;

import com.lf.tempcore.tempModule.tempMVPCommI.TempPresenterI;

public interface PreHomePageI extends TempPresenterI {
    void follow(String uid,String user_id,String op);
    void like(String uid,String askid,int liketype,int type) ;
}
