/*
 * Holds a list of DataBean entries under data. Each entry has seven Strings and a list of
 * ThumbBean holders.
 */
package com.dramevik.qisheng.bean.mine;

import com.lf.tempcore.tempResponse.TempResponse;

import java.util.List;

public class MyReleaseBean extends TempResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String ask_title;
        private String ask_content;
        private String create_time;
        /**
         * is_answer is a String, not a boolean, so a check must compare text and also decide how
         * to treat null.
         */
        private String is_answer;
        private String look_num;
        private String comment_num;
        /**
         * Each holder has its own thumb String, so the first image is
         * getThumb().get(0).getThumb(). An empty list has no element 0, and a missing list is
         * null.
         */
        private List<ThumbBean> thumb;

        public String getId() {
            return id;
        }

        public String getAsk_title() {
            return ask_title;
        }

        public String getAsk_content() {
            return ask_content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getIs_answer() {
            return is_answer;
        }

        public String getLook_num() {
            return look_num;
        }

        public String getComment_num() {
            return comment_num;
        }

        public List<ThumbBean> getThumb() {
            return thumb;
        }

        public static class ThumbBean {
            private String thumb;

            public String getThumb() {
                return thumb;
            }
        }
    }
}
