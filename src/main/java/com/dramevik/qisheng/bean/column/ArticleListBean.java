/*
 * Response model for a list of articles: getData gives a DataBean whose list holds id, thumb,
 * title and create_time strings per entry, all null until filled.
 */
package com.dramevik.qisheng.bean.column;

import com.lf.tempcore.tempResponse.TempResponse;

import java.util.List;

public class ArticleListBean extends TempResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null rather than empty when unset, so guard before sizing or iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String thumb;
            private String title;
            private String create_time;

            public String getId() {
                return id;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
