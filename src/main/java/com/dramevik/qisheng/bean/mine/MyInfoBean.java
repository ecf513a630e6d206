/*
 * Wraps a response whose DataBean holds eleven Strings, read through getters only. Values such as
 * childrenage and patriarchage are text rather than numbers, so any comparison or arithmetic needs
 * parsing and must handle null.
 */
package com.dramevik.qisheng.bean.mine;

import com.lf.tempcore.tempResponse.TempResponse;

public class MyInfoBean extends TempResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String real_name;
        private String mobile;
        private String avatar;
        private String patriarchage;
        private String kindred;
        private String job;
        private String childrenname;
        private String childrensex;
        private String childrenage;
        /**
         * childrengrade is a String, not a GradeListBean.GradeBean, so matching it to an entry in
         * a grade list means comparing text by hand.
         */
        private String childrengrade;
        private String couponcode;

        public String getReal_name() {
            return real_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPatriarchage() {
            return patriarchage;
        }

        public String getKindred() {
            return kindred;
        }

        public String getJob() {
            return job;
        }

        public String getChildrenname() {
            return childrenname;
        }

        public String getChildrensex() {
            return childrensex;
        }

        public String getChildrenage() {
            return childrenage;
        }

        public String getChildrengrade() {
            return childrengrade;
        }

        public String getCouponcode() {
            return couponcode;
        }
    }
}
