/*
 * Reads this app's versionName from the package manager and returns an empty string when the
 * package lookup fails or the name is unset.
 */
package com.dramevik.qisheng.util.update;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本检查：当前只提供本地版本名.
 */
public class UpDateChecker {
    private Context context;

    public UpDateChecker(Context context) {
        this.context = context;
    }

    /**
     * 本地版本名，读不到时为空串
     */
    public String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
