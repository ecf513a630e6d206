/*
 * Callbacks the drafts presenter reports to: one each for list, edit and delete replies, on top of
 * TempViewI's.
 */
package com.dramevik.qisheng.activity.mine.drafts;

import com.lf.tempcore.tempModule.tempMVPCommI.TempViewI;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.bean.mine.DraftsListBean;

public interface DraftsViewI extends TempViewI {
    void OnDraftsList(DraftsListBean data);
    void OnDraftsEdit(TempResponse data);
    void OnDraftsDelete(TempResponse data);
}
