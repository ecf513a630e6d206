/*
 * Process-wide helper for the customer-service chat: init starts the chat client, its UI provider
 * and this package's Preferences in that order, and pushActivity and popActivity pass each screen
 * on to the UI provider.
 */
package com.dramevik.qisheng.huanxin;

import android.app.Activity;
import android.content.Context;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.UIProvider;

/**
 * 客服聊天的初始化，以及前台Activity的登记
 */
public class DemoHelper {

    private static DemoHelper instance;

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * Called once from the Application, before any screen touches the chat client or the notifier.
     */
    public void init(Context context) {
        // Preferences is set up here too, so Preferences.getInstance() returns null until init has
        // run.
        ChatClient.getInstance().init(context);
        UIProvider.getInstance().init(context);
        Preferences.init(context);
    }

    public void pushActivity(Activity activity) {
        UIProvider.getInstance().pushActivity(activity);
    }

    public void popActivity(Activity activity) {
        UIProvider.getInstance().popActivity(activity);
    }
}
