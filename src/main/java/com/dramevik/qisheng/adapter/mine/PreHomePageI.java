package com.dramevik.qisheng.adapter.mine;

import com.lf.tempcore.tempModule.tempMVPCommI.TempPresenterI;

/**
 * Presenter contract for following a user and setting the like state on an ask.
 */
public interface PreHomePageI extends TempPresenterI {
    void follow(String token,String userId,String gz_user_id);
    void like(String ask_id,String type,int status,int is_like) ;
}
