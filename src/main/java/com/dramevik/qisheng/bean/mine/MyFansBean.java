package com.dramevik.qisheng.bean.mine;

import com.lf.tempcore.tempResponse.TempResponse;

import java.util.List;

/**
 * Holds a list of DataBean entries under data, each with five Strings and one int.
 */
public class MyFansBean extends TempResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String real_name;
        private String user_title;
        private String followuid;
        private String fansid;
        /**
         * is_follow is an int, so an entry without it reads as 0, the same as an explicit 0, and
         * the two cases cannot be told apart after filling. There is no setter, so a change cannot
         * be written back into an existing entry.
         */
        private int is_follow;

        public String getAvatar() {
            return avatar;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getUser_title() {
            return user_title;
        }

        public String getFollowuid() {
            return followuid;
        }

        public String getFansid() {
            return fansid;
        }

        public int getIs_follow() {
            return is_follow;
        }
    }
}
