/*
 * Customer-service chat settings in a private SharedPreferences file named huanxin; init must run
 * (DemoHelper.init does it) before getInstance returns anything but null.
 */
package com.dramevik.qisheng.huanxin;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 客服聊天的设置，保存在SharedPreferences
 */
public class Preferences {

    /**
     * The same peer AdviserFragment starts with, so both of its login paths open one conversation.
     */
    private static final String DEFAULT_CUSTOMER_ACCOUNT = "admin";
    private static final String KEY_CUSTOMER_ACCOUNT = "customer_account";

    private static Preferences instance;
    private final SharedPreferences prefs;

    private Preferences(Context context) {
        // The application context is kept so the singleton never holds on to the Activity that
        // first called init.
        prefs = context.getApplicationContext().getSharedPreferences("huanxin", Context.MODE_PRIVATE);
    }

    /**
     * Later calls are ignored, so the first context passed in is the one used.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new Preferences(context);
        }
    }

    public static Preferences getInstance() {
        return instance;
    }

    public String getCustomerAccount() {
        return prefs.getString(KEY_CUSTOMER_ACCOUNT, DEFAULT_CUSTOMER_ACCOUNT);
    }
}
