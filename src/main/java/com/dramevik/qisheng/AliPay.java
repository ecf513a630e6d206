/*
 * Starts an Alipay payment for a prepared order string on a new background thread and hands the
 * raw result string back through a caller-supplied Handler. The constructor only stores the
 * context, handler, message code and order. pay() does the work, and it does nothing when the
 * order string is null or empty.
 */
package com.dramevik.qisheng;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

public class AliPay {

    private String mOrderInfo;
    private Handler mHandler;
    private int mWhat;
    private Context mContext;

    /**
     * @param context
     * @param handler   接收返回数据的handler
     * @param handlerWhat   handler的msg的what
     * @param orderInfo 订单信息
     */
    public AliPay(Context context, Handler handler, int handlerWhat, String orderInfo) {
        mContext = context;
        mHandler = handler;
        mWhat = handlerWhat;
        mOrderInfo = orderInfo;
    }

    public void pay() {
        if (!TextUtils.isEmpty(mOrderInfo)) {
            Log.d("lf_支付宝支付", "配置支付参数");
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    Log.d("lf_支付宝支付", "启动支付宝");
                    // The stored Context is cast to Activity here, on the pay thread, so callers
                    // must pass an Activity; any other Context throws ClassCastException in this
                    // thread rather than in the caller.
                    PayTask alipay = new PayTask((Activity) mContext);
                    String result = alipay.pay(mOrderInfo, true);

                    // The result goes in msg.obj under the caller's what code, so the caller's
                    // Handler receives it on its own thread and can tell this reply apart from
                    // other messages.
                    Message msg = new Message();
                    msg.what = mWhat;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 在子线程中发起支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }
}
