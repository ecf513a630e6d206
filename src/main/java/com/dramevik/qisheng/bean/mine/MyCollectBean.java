/*
 * Holds a list of CollectionBean entries directly on the response. Each entry has its own id and
 * ask_id, a catename, and two nested objects: an AskBean, which reaches a single image through
 * AskthumbBean, and an ActivityBean with its own id, image, title and price. The class does not
 * require either nested object, so readers should null-check both before use.
 */
package com.dramevik.qisheng.bean.mine;

import com.lf.tempcore.tempResponse.TempResponse;

import java.util.List;

public class MyCollectBean extends TempResponse {
    private List<CollectionBean> collection;

    public List<CollectionBean> getCollection() {
        return collection;
    }

    public static class CollectionBean {
        private String id;
        /**
         * The entry's own id, ask_id and ActivityBean's id are three separate values. Code acting
         * on an entry must pass the one its call expects.
         */
        private String ask_id;
        private String catename;
        private AskBean ask;
        private ActivityBean activity;

        public String getId() {
            return id;
        }

        public String getAsk_id() {
            return ask_id;
        }

        public String getCatename() {
            return catename;
        }

        public AskBean getAsk() {
            return ask;
        }

        public ActivityBean getActivity() {
            return activity;
        }

        public static class AskBean {
            private String ask_title;
            private String real_name;
            /**
             * A single AskthumbBean, not a list as in MyReleaseBean and HomeBean, so at most one
             * image is available per ask here.
             */
            private AskthumbBean askthumb;

            public String getAsk_title() {
                return ask_title;
            }

            public String getReal_name() {
                return real_name;
            }

            public AskthumbBean getAskthumb() {
                return askthumb;
            }

            public static class AskthumbBean {
                private String thumb;

                public String getThumb() {
                    return thumb;
                }
            }
        }

        public static class ActivityBean {
            private String id;
            private String thumb;
            private String title;
            private String price;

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
        }
    }
}
