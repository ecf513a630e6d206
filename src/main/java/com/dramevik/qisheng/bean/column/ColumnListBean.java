/*
 * Response model for a list of expert columns: getData gives a DataBean whose expertlist holds one
 * ExpertListBean per column. Only like and like_num can be changed after loading, so an entry's
 * like state can be updated in place. Other fields stay null or 0 until filled from outside.
 */
package com.dramevik.qisheng.bean.column;

import com.lf.tempcore.tempResponse.TempResponse;

import java.util.List;

public class ColumnListBean extends TempResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ExpertListBean> expertlist;

        public List<ExpertListBean> getExpertlist() {
            return expertlist;
        }

        public static class ExpertListBean {
            private String id;
            private String thumb;
            private String title;
            private String price;
            private String author;
            private String article;
            private String description;
            /**
             * int like and String like_num have separate setters, so a caller must update both,
             * for example like_num "7" parsed, incremented and stored as "8".
             */
            private int like;
            private String like_num;
            private String look_num;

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

            public String getAuthor() {
                return author;
            }

            public String getArticle() {
                return article;
            }

            public String getDescription() {
                return description;
            }

            public int getLike() {
                return like;
            }

            public void setLike(int like) {
                this.like = like;
            }

            public String getLike_num() {
                return like_num;
            }

            public void setLike_num(String like_num) {
                this.like_num = like_num;
            }

            /**
             * No setter, so the view count is read-only here.
             */
            public String getLook_num() {
                return look_num;
            }
        }
    }
}
