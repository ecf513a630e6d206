/*
 * Callbacks the adviser presenter uses to hand back a generic response, a parsed file download
 * reply, or the url of a PDF that is served as a web page.
 */
package com.dramevik.qisheng.activity.adviser;

import com.lf.tempcore.tempModule.tempMVPCommI.TempViewI;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.bean.adviser.FileDownBean;

public interface AdviserViewI extends TempViewI {

    void OnJumpFamily(TempResponse data);

    void OnDownLoad(FileDownBean data);

    void OnDownPdf(FileDownBean data);

    void OnDownPdfH5(String url);
}
