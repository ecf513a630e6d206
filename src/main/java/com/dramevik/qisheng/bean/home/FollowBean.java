/*
 * Response model whose DataBean gives an id, a likenum string and int subscribe and follow values.
 */
package com.dramevik.qisheng.bean.home;

import com.lf.tempcore.tempResponse.TempResponse;

public class FollowBean extends TempResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String likenum;
        /**
         * Ints, so an absent value reads as 0.
         */
        private int subscribe;
        private int follow;

        public String getId() {
            return id;
        }

        public String getLikenum() {
            return likenum;
        }

        public int getSubscribe() {
            return subscribe;
        }

        public int getFollow() {
            return follow;
        }
    }
}
