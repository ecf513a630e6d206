/*
 * Response model holding an id string and a data string.
 */
package com.dramevik.qisheng.bean.home;

import com.lf.tempcore.tempResponse.TempResponse;

public class AliPayBean extends TempResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        /**
         * Shares the name data with the outer field, but DataBean.getData returns this String, not
         * a bean.
         */
        private String data;

        public String getId() {
            return id;
        }

        public String getData() {
            return data;
        }
    }
}
