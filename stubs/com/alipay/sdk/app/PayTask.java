// Stand-in for the Alipay SDK (not rebuilt), billing: no wallet is reached, so pay answers unpaid unless a test sets resultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /**
     * The status that pay answers; "6001" (cancelled) by default, never "9000" unless set from outside.
     */
    public static String resultStatus = "6001";
    public static String memo = "用户中途取消";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        String result = "9000".equals(resultStatus) ? orderInfo : "";
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
