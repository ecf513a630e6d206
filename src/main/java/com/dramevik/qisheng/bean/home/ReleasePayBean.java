/*
 * Wraps a response whose DataBean pairs an AskdetailBean (a title and a creation time) with a
 * price. All three values are Strings, so the price must be parsed before any arithmetic, and a
 * missing value reads as null rather than zero.
 */
package com.dramevik.qisheng.bean.home;

import com.lf.tempcore.tempResponse.TempResponse;

public class ReleasePayBean extends TempResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AskdetailBean askdetail;
        private String price;

        public AskdetailBean getAskdetail() {
            return askdetail;
        }

        public String getPrice() {
            return price;
        }

        public static class AskdetailBean {
            private String ask_title;
            private String create_time;

            public String getAsk_title() {
                return ask_title;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
