// Replacement for the absent base library com.lf.tempcore: flags kept in SharedPreferences; the application calls init(Context) first.
package com.lf.tempcore.tempConfig;

import android.content.Context;
import android.content.SharedPreferences;

public class TempLoginConfig {

    private static final String PREFS_NAME = "temp_login_config";
    private static final String KEY_FIRST_UPDATE = "first_update";
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void sf_saveFirstUpdate(boolean firstUpdate) {
        if (prefs != null) {
            prefs.edit().putBoolean(KEY_FIRST_UPDATE, firstUpdate).apply();
        }
    }
}
