/*
 * Holds the user's fields and persists them through PreferencesUtil: save, load and clear each
 * pass this object and the stored context, so the storage format is decided there.
 */
package com.dramevik.qisheng.data;

import android.content.Context;

import com.dramevik.qisheng.util.PreferencesUtil;

/**
 * 用户信息
 *
 */
public class UserInfo {

    public String uid;
    public String tenantId;
    public String appId = "YOUR_WECHAT_APP_ID";
    public String appKey;
    public int type;
    public String typeId;
    public String pwd;
    public String registrationId;//推送ID
    public int fragmentId;
    public String username;
    public String avatar;
    public String IM;
    private Context ctx;

    /**
     * The context is kept for every later save, load or clear call.
     */
    public UserInfo(Context ctx) {
        this.ctx = ctx;
    }

    public void save() {
        PreferencesUtil.save(this, ctx);
    }

    public void load() {
        PreferencesUtil.loadData(this, ctx);
    }

    public void clear() {
        PreferencesUtil.clear(this, ctx);
    }

}
