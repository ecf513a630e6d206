/*
 * Holds a list of DraftsBean entries directly on the response, with no DataBean wrapper. Each
 * entry carries id, thumb, title and content as Strings. The list is null when absent, and its
 * order is whatever order it was filled in.
 */
package com.dramevik.qisheng.bean.mine;

import com.lf.tempcore.tempResponse.TempResponse;

import java.util.List;

public class DraftsListBean extends TempResponse {
    private List<DraftsBean> drafts;

    public List<DraftsBean> getDrafts() {
        return drafts;
    }

    public static class DraftsBean {
        private String id;
        private String thumb;
        private String title;
        private String content;

        public String getId() {
            return id;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
