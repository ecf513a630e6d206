/*
 * Wraps a response whose DataBean holds four independent lists: image holders, tags, and two lists
 * of priced entries. The first two repeat the shapes of HomeBean.DataBean's lists of the same
 * names but are separate nested types. Values cannot move between the two files without copying
 * field by field.
 */
package com.dramevik.qisheng.bean.parenting;

import com.lf.tempcore.tempResponse.TempResponse;

import java.util.List;

public class ParentingBean extends TempResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AbvListBean> abvlist;
        private List<TagListBean> taglist;
        private List<NewListBean> newlist;
        private List<HotListBean> hotlist;

        public List<AbvListBean> getAbvlist() {
            return abvlist;
        }

        public List<TagListBean> getTaglist() {
            return taglist;
        }

        public List<NewListBean> getNewlist() {
            return newlist;
        }

        public List<HotListBean> getHotlist() {
            return hotlist;
        }

        public static class AbvListBean {
            private String thumb;

            public String getThumb() {
                return thumb;
            }
        }

        public static class TagListBean {
            private String id;
            private String tag_name;
            private String thumb;

            public String getId() {
                return id;
            }

            public String getTag_name() {
                return tag_name;
            }

            public String getThumb() {
                return thumb;
            }
        }

        /**
         * NewListBean and HotListBean share id, thumb, title, price and type, and HotListBean adds
         * originalprice. The two are unrelated classes, so shared display code must accept each
         * type on its own.
         */
        public static class NewListBean {
            private String id;
            private String thumb;
            private String title;
            private String price;
            /**
             * type is a String on both entry types; nothing here restricts it to a fixed set of
             * values.
             */
            private String type;

            public String getId() {
                return id;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getType() {
                return type;
            }
        }

        public static class HotListBean {
            private String id;
            private String thumb;
            private String title;
            private String price;
            /**
             * price and originalprice are both Strings, so comparing them means parsing both.
             * Compared as text, "9.5" sorts after "10" because '9' is greater than '1'.
             */
            private String originalprice;
            private String type;

            public String getId() {
                return id;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getOriginalprice() {
                return originalprice;
            }

            public String getType() {
                return type;
            }
        }
    }
}
