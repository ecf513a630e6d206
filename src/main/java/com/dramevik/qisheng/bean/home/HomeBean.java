/*
 * Models a response as a tree of plain objects. The outer object extends TempResponse and carries
 * one DataBean, which holds three independent lists: ask entries, image holders and tag entries.
 * Every field is private and has no constructor to fill it, so most fields can only be filled
 * reflectively. A field that was never filled reads as null for String and List fields and as 0
 * for int fields. Only the ask entry can be changed after it is built.
 */
package com.dramevik.qisheng.bean.home;

import com.lf.tempcore.tempResponse.TempResponse;

import java.util.List;

public class HomeBean extends TempResponse {
    /**
     * Null until filled. A chain such as getData().getAsklist().get(0) throws NullPointerException
     * if any level along it is missing, so each step needs a check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The three lists are unrelated in this class: nothing links an ask entry to a tag or
         * keeps the lists the same length.
         */
        private List<AskListBean> asklist;
        private List<AbvListBean> abvlist;
        private List<TagListBean> taglist;

        public List<AskListBean> getAsklist() {
            return asklist;
        }

        public List<AbvListBean> getAbvlist() {
            return abvlist;
        }

        public List<TagListBean> getTaglist() {
            return taglist;
        }

        public static class AskListBean {
            private String id;
            private String avatar;
            private String real_name;
            private String create_time;
            private String followuid;
            /**
             * follow and like are ints, so an absent value reads as 0. likenum next to them is a
             * String and stays null when absent.
             */
            private int follow;
            private String ask_title;
            private String ask_content;
            private String catename;
            private int like;
            private String likenum;
            private String commentnum;
            /**
             * A list of nested holders rather than a list of strings, so each value is reached
             * with getSlideshow().get(i).getThumb(). An empty list has no element 0.
             */
            private List<SlideshowBean> slideshow;

            public String getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getFollowuid() {
                return followuid;
            }

            public int getFollow() {
                return follow;
            }

            /**
             * follow, like and likenum are the only fields in this file with setters, so an entry
             * already in memory can be updated in place without rebuilding the list.
             */
            public void setFollow(int follow) {
                this.follow = follow;
            }

            public String getAsk_title() {
                return ask_title;
            }

            public String getAsk_content() {
                return ask_content;
            }

            public String getCatename() {
                return catename;
            }

            public int getLike() {
                return like;
            }

            public void setLike(int like) {
                this.like = like;
            }

            public String getLikenum() {
                return likenum;
            }

            /**
             * Accepts any String and does not check that it agrees with like; keeping the two
             * consistent is the caller's job.
             */
            public void setLikenum(String likenum) {
                this.likenum = likenum;
            }

            public String getCommentnum() {
                return commentnum;
            }

            public List<SlideshowBean> getSlideshow() {
                return slideshow;
            }

            public static class SlideshowBean {
                private String thumb;

                public String getThumb() {
                    return thumb;
                }
            }
        }

        /**
         * Same shape as ParentingBean.DataBean.AbvListBean but a separate type, so an instance of
         * one cannot be passed where the other is expected.
         */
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
    }
}
