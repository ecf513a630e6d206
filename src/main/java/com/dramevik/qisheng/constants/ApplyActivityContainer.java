/*
 * Shares three static activity lists across the app, each null until other code assigns it.
 */
package com.dramevik.qisheng.constants;

import android.app.Activity;

import java.util.List;

public class ApplyActivityContainer {
    //需要清除的所有页面
    public static List<Activity> willClearAct;
    //放置注册的所有页面
    public static List<Activity> registerAct;
    //放置添加的所有页面
    public static List<Activity> addAct;
}
