/*
 * Reads and writes strings in a private SharedPreferences file named contactInfo, keyed by
 * whatever key the caller passes.
 */
package com.dramevik.qisheng.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @description：保存用户上次填写的联系信息（报名付款页的姓名、电话、城市、地址）
 */
public class MySharedPreferences {

    private static final String NAME = "contactInfo";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 未保存过时返回""
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // commit writes to disk before returning, so a read right after sees the value.
        prefs(context).edit().putString(key, value).commit();
    }
}
