// Replacement for the absent base library com.lf.tempcore: the object pages reach as window.android.
package com.lf.tempcore.tempModule.tempWebComponment;

import android.content.Context;

public class TempJavaScriptInterface {
    protected final Context mContext;

    public TempJavaScriptInterface(Context context) {
        mContext = context;
    }
}
