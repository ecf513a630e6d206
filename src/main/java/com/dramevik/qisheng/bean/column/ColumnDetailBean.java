/*
 * Response model for one column's detail page: DataBean holds a DetailBean describing the column
 * and its author, a list of article entries and an IdcardBean with a type string and an int
 * pastdue. Unlike the list beans, DetailBean has no setters, so its like, issubscibe and follow
 * values stay as loaded and a changed state needs a new object. Every field is null or 0 until
 * filled from outside.
 */
package com.dramevik.qisheng.bean.column;

import com.lf.tempcore.tempResponse.TempResponse;

import java.util.List;

public class ColumnDetailBean extends TempResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DetailBean detail;
        private List<ListBean> list;
        /**
         * Separate from detail and may be null while detail is set, since nothing links the two.
         */
        private IdcardBean idcard;

        public DetailBean getDetail() {
            return detail;
        }

        public List<ListBean> getList() {
            return list;
        }

        public IdcardBean getIdcard() {
            return idcard;
        }

        public static class DetailBean {
            private String avatar;
            private String title;
            private String subtitle;
            /**
             * like, issubscibe and follow are ints, so an absent value reads as 0, the same as an
             * explicit 0.
             */
            private int like;
            private String like_num;
            private String look_num;
            private String uid;
            private String id;
            private String thumb;
            private String author;
            private String sex;
            /**
             * Counts such as subscribe_num, like_num and look_num are Strings and need parsing,
             * for example "120" to 120, before any arithmetic.
             */
            private String subscribe_num;
            private String answer_territory;
            private String description;
            private String introduction;
            /**
             * price is a String, so "9.90" must be parsed before comparing it with zero or another
             * price.
             */
            private String price;
            private int issubscibe;
            private int follow;

            public String getAvatar() {
                return avatar;
            }

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public int getLike() {
                return like;
            }

            public String getLike_num() {
                return like_num;
            }

            public String getLook_num() {
                return look_num;
            }

            public String getUid() {
                return uid;
            }

            public String getId() {
                return id;
            }

            public String getThumb() {
                return thumb;
            }

            public String getAuthor() {
                return author;
            }

            public String getSex() {
                return sex;
            }

            public String getSubscribe_num() {
                return subscribe_num;
            }

            public String getAnswer_territory() {
                return answer_territory;
            }

            public String getDescription() {
                return description;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getPrice() {
                return price;
            }

            public int getIssubscibe() {
                return issubscibe;
            }

            public int getFollow() {
                return follow;
            }
        }

        /**
         * Reading type or pastdue requires a null check on getIdcard first, since idcard itself
         * may be unset.
         */
        public static class IdcardBean {
            private String type;
            private int pastdue;

            public String getType() {
                return type;
            }

            public int getPastdue() {
                return pastdue;
            }
        }

        /**
         * Same four fields as ArticleListBean.ListBean but a separate nested type.
         */
        public static class ListBean {
            private String id;
            private String title;
            private String thumb;
            private String create_time;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
