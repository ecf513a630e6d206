// Stand-in for the WeChat SDK (not rebuilt), billing: no WeChat app is reached, so a pay request is not paid unless a test sets paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    /**
     * Whether sendReq reports a registered, well-formed request as paid; false by default.
     */
    public static boolean paid = false;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private boolean registered;

            @Override
            public boolean registerApp(String id) {
                registered = !TextUtils.isEmpty(id);
                return registered;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return paid && registered && req != null && req.checkArgs();
            }
        };
    }
}
