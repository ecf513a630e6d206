/*
 * Holds a list of DataBean entries under data, unlike the wrappers where data is a single object.
 * Each entry has seven Strings, including like_num, look_num and is_publish.
 */
package com.dramevik.qisheng.bean.mine;

import com.lf.tempcore.tempResponse.TempResponse;

import java.util.List;

public class MyColumnBean extends TempResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String thumb;
        private String title;
        private String subtitle;
        private String like_num;
        private String look_num;
        /**
         * is_publish is a String, not a boolean, so a check must compare text and also decide what
         * null means.
         */
        private String is_publish;

        public String getId() {
            return id;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getLike_num() {
            return like_num;
        }

        public String getLook_num() {
            return look_num;
        }

        public String getIs_publish() {
            return is_publish;
        }
    }
}
