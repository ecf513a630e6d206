/*
 * Reply model for sharing: data.share holds the link, title, description and image address of a
 * shared item, all as strings. Only getters exist, so every field is null unless the reply
 * supplies it.
 */
package com.dramevik.qisheng.bean.parenting;

import com.lf.tempcore.tempResponse.TempResponse;

public class ShareDto extends TempResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ShareBean share;

        public ShareBean getShare() {
            return share;
        }

        public static class ShareBean {
            private String link;
            private String title;
            private String desc;
            private String imgUrl;

            public String getLink() {
                return link;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
