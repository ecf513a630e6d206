/*
 * Splits an Alipay result string into resultStatus, result and memo with getValue; an empty or
 * null input leaves all three null.
 */
package com.dramevik.qisheng.util;

import android.text.TextUtils;

/**
 * 支付宝返回的结果：resultStatus={..};memo={..};result={..}
 */
public class PayResult {

    private static final String[] KEYS = {"resultStatus", "result", "memo"};

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = getValue(rawResult, "resultStatus");
        result = getValue(rawResult, "result");
        memo = getValue(rawResult, "memo");
    }

    /**
     * The text between "key={" and the "}" that closes it: the one before the next ";key={" or the
     * last one.
     */
    private static String getValue(String content, String key) {
        String prefix = key + "={";
        // A key not at the start must follow a ";". When it is absent, indexOf gives -1, start
        // becomes 0, and the check below fails, giving null.
        int start = content.startsWith(prefix) ? 0 : content.indexOf(";" + prefix) + 1;
        if (!content.startsWith(prefix, start)) {
            return null;
        }
        start += prefix.length();
        int end = content.lastIndexOf("}");
        // End is pulled back to the earliest "};key={" after start. In
        // "resultStatus={9000};memo={};result={x}", resultStatus yields "9000", and memo, whose
        // end equals its start, yields "".
        for (String other : KEYS) {
            int next = content.indexOf("};" + other + "={", start);
            if (next >= 0 && next < end) {
                end = next;
            }
        }
        return end < start ? null : content.substring(start, end);
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
