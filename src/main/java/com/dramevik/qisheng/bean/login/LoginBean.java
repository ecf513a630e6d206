/*
 * Wraps a response whose DataBean carries seven String values, each readable through a getter and
 * null until filled. There are no setters, so once filled the object cannot change through its own
 * methods.
 */
package com.dramevik.qisheng.bean.login;

import com.lf.tempcore.tempResponse.TempResponse;

public class LoginBean extends TempResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String uid;
        private String avatar;
        /**
         * The field is named IM in capitals and its getter is getIM(), so any mapping that matches
         * by field name needs that exact spelling.
         */
        private String IM;
        private String appKey;
        private String tenantId;
        private String username;
        private String pwd;

        public String getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIM() {
            return IM;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getTenantId() {
            return tenantId;
        }

        public String getUsername() {
            return username;
        }

        public String getPwd() {
            return pwd;
        }
    }
}
