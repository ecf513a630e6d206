/*
 * Sets up process-wide state once in onCreate: builds a static UserInfo and loads it, then
 * initializes TempLoginConfig, the image loader, DemoHelper and JPush push, in that order.
 */
package com.dramevik.qisheng.application;

import android.app.Application;

import com.dramevik.qisheng.data.UserInfo;
import com.dramevik.qisheng.huanxin.DemoHelper;
import cn.jpush.android.api.JPushInterface;
import com.lf.tempcore.tempConfig.TempLoginConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * @description：应用入口，登录信息在此载入
 */
public class WhawkApplication extends Application {

    /**
     * Null until onCreate runs, then shared by the whole process.
     */
    public static UserInfo userInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        userInfo = new UserInfo(this);
        userInfo.load();
        TempLoginConfig.init(this);
        // Universal Image Loader must be initialized before any display call, or those calls fail.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        DemoHelper.getInstance().init(this);
        JPushInterface.init(this);
    }
}
