/*
 * Response model for one comment and its replies: DataBean holds a DetailBean for the top comment
 * and a list of ListBean replies. Replies can have like and likenum changed in place, while the
 * top comment's DetailBean has no setters and keeps its loaded like and follow values. Fields stay
 * null or 0 until filled from outside.
 */
package com.dramevik.qisheng.bean.home;

import com.lf.tempcore.tempResponse.TempResponse;

import java.util.List;

public class CommentDetailBean extends TempResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DetailBean detail;
        /**
         * Null rather than empty when unset, so guard before iterating the replies.
         */
        private List<ListBean> list;

        public DetailBean getDetail() {
            return detail;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * follow and like are ints, so absent values read as 0; likenum is a String.
         */
        public static class DetailBean {
            private String id;
            private String avatar;
            private String real_name;
            private String creationtime;
            private int follow;
            private String content;
            private int like;
            private String likenum;
            private String uid;

            public String getId() {
                return id;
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

            public int getFollow() {
                return follow;
            }

            public String getContent() {
                return content;
            }

            public int getLike() {
                return like;
            }

            public String getLikenum() {
                return likenum;
            }

            public String getUid() {
                return uid;
            }
        }

        /**
         * Each reply carries cid, replier and replycontent strings beside its own content; nothing
         * here checks that they are set together.
         */
        public static class ListBean {
            private String id;
            private String uid;
            private String avatar;
            private String real_name;
            private String creationtime;
            private String content;
            /**
             * Like state and count are separate fields of different types; changing a like means
             * calling setLike plus rewriting likenum, for example from "2" to "3".
             */
            private int like;
            private String likenum;
            private String cid;
            private String replier;
            private String replycontent;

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
             * Leaves likenum unchanged; callers update it separately.
             */
            public void setLike(int like) {
                this.like = like;
            }

            public String getLikenum() {
                return likenum;
            }

            /**
             * Stores the string as given, with no check that it is numeric.
             */
            public void setLikenum(String likenum) {
                this.likenum = likenum;
            }

            public String getCid() {
                return cid;
            }

            public String getReplier() {
                return replier;
            }

            public String getReplycontent() {
                return replycontent;
            }
        }
    }
}
