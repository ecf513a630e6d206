// Stand-in for the kefu-easeui library (not rebuilt): the chat UI's notifier and the app's activities in the foreground; init(Context) first.
package com.hyphenate.helpdesk.easeui;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class UIProvider {

    private static final UIProvider instance = new UIProvider();

    private final List<Activity> activityList = new ArrayList<>();
    private Notifier notifier;

    public static UIProvider getInstance() {
        return instance;
    }

    public void init(Context context) {
        notifier = new Notifier(context.getApplicationContext());
    }

    /**
     * Null until init has run.
     */
    public Notifier getNotifier() {
        return notifier;
    }

    public synchronized void pushActivity(Activity activity) {
        if (activity != null && !activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public synchronized void popActivity(Activity activity) {
        activityList.remove(activity);
    }

    public synchronized boolean hasForegroundActivies() {
        return !activityList.isEmpty();
    }
}
