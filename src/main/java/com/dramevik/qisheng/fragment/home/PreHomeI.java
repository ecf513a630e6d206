/*
 * Lists the home-screen actions a presenter offers: loading a page of home data, sending a follow
 * request and sending a like.
 */
package com.dramevik.qisheng.fragment.home;

import com.lf.tempcore.tempModule.tempMVPCommI.TempPresenterI;

public interface PreHomeI extends TempPresenterI{
    void homeData(String uid, int pIndex, int type, String sort, String keyword, int page, int pcount);

    void follow(String uid, String friendId, String op);

    void like(String uid, String type_id, int liketype, int type);
}
