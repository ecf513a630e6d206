// Replacement for the absent base library com.lf.tempcore: the callbacks every presenter's view offers.
package com.lf.tempcore.tempModule.tempMVPCommI;

import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;

public interface TempViewI {

    TempNetType checkNetWork();

    void setTitle(String title);

    void showPro();

    void dismissPro();

    void toast(String msg);

    void showConntectError();

    void onError(TempErrorCode code, String msg);
}
