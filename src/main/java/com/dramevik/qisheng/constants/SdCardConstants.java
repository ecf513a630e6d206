/*
 * Builds external-storage cache paths once, when the class is first loaded, all under one
 * qisheng/Cache root, and also holds a local table name and a column name.
 */
package com.dramevik.qisheng.constants;

import android.os.Environment;

public class SdCardConstants {


    public final static String SDCARD_CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/qisheng/Cache";
    public  final static String SDCARD_CACHE_PATH_DATABASE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/qisheng/Cache/db";
    public final static String SDCARD_CACHE_PATH_APKPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/qisheng/Cache/apk";
    public final static String SDCARD_CACHE_PATH_FILE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/qisheng/Cache/file";
    /**
     * Only this path ends in a slash, so a file name can be appended directly, while the others
     * need a separator first.
     */
    public final static String SDCARD_CACHE_PATH_IMG = Environment.getExternalStorageDirectory().getAbsolutePath() + "/qisheng/Cache/img/";

    //本地数据表
    public static final String APPUSED_TABLE_NAME = "appused_info" ;
    public static final String ISUSED = "isused";
}
