// Stand-in for the WeChat SDK (not rebuilt), billing: no WeChat app is reached; a registered, well-formed
// pay request is answered at the app's .wxapi.WXPayEntryActivity as cancelled, unless a test sets paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    /**
     * Whether a sent request is answered as paid (errCode 0) rather than cancelled (-2); false by default.
     */
    public static boolean paid = false;

    private static final String ERR_CODE = "wxapi_errCode";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            private boolean registered;

            @Override
            public boolean registerApp(String id) {
                registered = !TextUtils.isEmpty(id);
                return registered;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!registered || req == null || !req.checkArgs()) return false;
                context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(ERR_CODE, paid ? 0 : -2));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(ERR_CODE)) return false;
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, -1);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
