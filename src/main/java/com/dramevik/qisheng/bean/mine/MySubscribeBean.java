/*
 * Holds a list of DataBean entries under data, each with six Strings read through getters only.
 */
package com.dramevik.qisheng.bean.mine;

import com.lf.tempcore.tempResponse.TempResponse;

import java.util.List;

public class MySubscribeBean extends TempResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String expert_id;
        /**
         * Each entry carries two ids, expert_id and subscribeid. They are separate values, so code
         * acting on an entry must pass the one its call expects.
         */
        private String subscribeid;
        private String thumb;
        private String title;
        private String author;
        private String subtitle;

        public String getExpert_id() {
            return expert_id;
        }

        public String getSubscribeid() {
            return subscribeid;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }
}
