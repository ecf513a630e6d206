/*
 * Response model for one article page: DataBean holds a DetailBean with the article's text, author
 * and audio fields plus a list of CommentBean entries. Only a comment's like and likenum can be
 * changed after loading, which lets a caller update one comment's like state in place. Every other
 * value is read-only and stays null or 0 until filled from outside.
 */
package com.dramevik.qisheng.bean.column;

import com.lf.tempcore.tempResponse.TempResponse;

import java.util.List;

public class ArticleDetailBean extends TempResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DetailBean detail;
        /**
         * Null rather than empty when unset, so iterate only after a null check.
         */
        private List<CommentBean> comment;

        public DetailBean getDetail() {
            return detail;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public static class DetailBean {
            private String thumb;
            private String title;
            private String avatar;
            private String author;
            private String sex;
            private String create_time;
            /**
             * music and music_title are separate strings; nothing here checks that both are
             * present together.
             */
            private String music;
            private String music_title;
            private String content;
            private String uid;

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getAuthor() {
                return author;
            }

            public String getSex() {
                return sex;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getMusic() {
                return music;
            }

            public String getMusic_title() {
                return music_title;
            }

            public String getContent() {
                return content;
            }

            public String getUid() {
                return uid;
            }
        }

        /**
         * like is an int while likenum is a String, so a like change means two writes; for example
         * a likenum of "4" is parsed, incremented to 5 and stored back as "5" alongside a new like
         * value.
         */
        public static class CommentBean {
            private String id;
            private String uid;
            private String avatar;
            private String real_name;
            private String creationtime;
            private String content;
            private int like;
            private String likenum;
            private String commentnum;

            public String getId() {
                return id;
            }

            public String getUid() {
                return uid;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getCreationtime() {
                return creationtime;
            }

            public String getContent() {
                return content;
            }

            public int getLike() {
                return like;
            }

            /**
             * Changes only this object; likenum is not updated with it.
             */
            public void setLike(int like) {
                this.like = like;
            }

            public String getLikenum() {
                return likenum;
            }

            public void setLikenum(String likenum) {
                this.likenum = likenum;
            }

            public String getCommentnum() {
                return commentnum;
            }
        }
    }
}
