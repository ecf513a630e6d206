package com.dramevik.qisheng.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.activity.PaySuccessActivity;
import com.dramevik.qisheng.constants.API;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import okhttp3.Call;
import okhttp3.Response;

/**
 * WeChat hands its pay result here. The pay screens saved the appId, the order (typeId) and its type
 * (1 question, 2 column, 3 activity, 4 card) before sending the request; a paid order is pushed as the
 * Alipay branches push it, and the result page shows either way.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WXAPIFactory.createWXAPI(this, WhawkApplication.userInfo.appId);
        iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Intent intent = new Intent(WXPayEntryActivity.this, PaySuccessActivity.class);
        intent.putExtra("type", WhawkApplication.userInfo.type);
        if (resp.errCode == 0) {//支付成功
            OkGo.post(API.WXpush)
                    .params("uid", WhawkApplication.userInfo.uid)
                    .params("id", WhawkApplication.userInfo.typeId)
                    .params("type", WhawkApplication.userInfo.type)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                        }
                    });
            intent.putExtra("state", 1);
        } else {
            intent.putExtra("state", 2);
        }
        startActivity(intent);
        finish();
    }
}
