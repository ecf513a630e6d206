package com.dramevik.qisheng.application;

import android.app.Application;

import com.dramevik.qisheng.data.UserInfo;
import com.lf.tempcore.tempConfig.TempLoginConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * @description：应用入口，登录信息在此载入
 */
public class WhawkApplication extends Application {

    public static UserInfo userInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        userInfo = new UserInfo(this);
        userInfo.load();
        TempLoginConfig.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        initSdk();
    }

    /**
     * 第三方SDK初始化：客服聊天、推送、分享
     */
    private void initSdk() {
    }
}
