/*
 * Wraps a response whose DataBean carries a title and a content string. Both read as null until
 * filled, and nothing here trims, checks or formats them.
 */
package com.dramevik.qisheng.bean.login;

import com.lf.tempcore.tempResponse.TempResponse;

public class AgreementBean extends TempResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
