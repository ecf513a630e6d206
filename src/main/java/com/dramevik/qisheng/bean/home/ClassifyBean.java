/*
 * Response model for a tag list: getData gives a DataBean whose taglist holds id and tag_name
 * strings, each null until filled.
 */
package com.dramevik.qisheng.bean.home;

import com.lf.tempcore.tempResponse.TempResponse;

import java.util.List;

public class ClassifyBean extends TempResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TagListBean> taglist;

        public List<TagListBean> getTaglist() {
            return taglist;
        }

        /**
         * Same fields as ColumnBean's TagListBean minus thumb, but a distinct type.
         */
        public static class TagListBean {
            private String id;
            private String tag_name;

            public String getId() {
                return id;
            }

            public String getTag_name() {
                return tag_name;
            }
        }
    }
}
