/*
 * Wraps a response whose DataBean holds an id and a nested PayDataBean of six String values. The
 * inner field is also named data, so reaching a value takes getData().getData().getSign(), and
 * each step may return null.
 */
package com.dramevik.qisheng.bean.home;

import com.lf.tempcore.tempResponse.TempResponse;

public class WXPayBean extends TempResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private PayDataBean data;

        public String getId() {
            return id;
        }

        public PayDataBean getData() {
            return data;
        }

        public static class PayDataBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            /**
             * timestamp is a String here, so code that needs a number must parse it and handle
             * null or non-numeric input.
             */
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
