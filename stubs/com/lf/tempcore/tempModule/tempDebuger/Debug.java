// Replacement for the absent base library com.lf.tempcore: debug logging.
package com.lf.tempcore.tempModule.tempDebuger;

import android.util.Log;

public class Debug {

    private static final String TAG = "Debug";

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
