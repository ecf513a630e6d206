/*
 * Response model for the community feed: one DataBean carries three lists, asklist entries,
 * windlist of windname strings and activitylist of priced entries. AskListBean is the only mutable
 * type, with setters for follow, like and likenum so an entry's follow and like state can be
 * changed in place; each entry also nests its own slideshow list of thumbs. All fields are null or
 * 0 until filled from outside.
 */
package com.dramevik.qisheng.bean.home;

import com.lf.tempcore.tempResponse.TempResponse;

import java.util.List;

public class CommunityBean extends TempResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AskListBean> asklist;
        private List<WindListBean> windlist;
        /**
         * The three lists are independent; any one may be null while the others are set.
         */
        private List<ActivityListBean> activitylist;

        public List<AskListBean> getAsklist() {
            return asklist;
        }

        public List<WindListBean> getWindlist() {
            return windlist;
        }

        public List<ActivityListBean> getActivitylist() {
            return activitylist;
        }

        public static class AskListBean {
            private String id;
            private String avatar;
            /**
             * avatar, payto_avatar, pay_avatar and thumb are separate image strings; nothing here
             * picks one over another.
             */
            private String payto_avatar;
            private String pay_avatar;
            private String thumb;
            private String real_name;
            private String create_time;
            private String followuid;
            /**
             * follow and like are ints, so an absent value reads as 0, the same as an explicit 0.
             */
            private int follow;
            private String ask_title;
            private String ask_content;
            private String catename;
            private String windname;
            private int like;
            private String likenum;
            private String commentnum;
            /**
             * Null when unset, so an entry without images needs a guard before the list is read.
             */
            private List<SlideshowBean> slideshow;

            public String getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getPayto_avatar() {
                return payto_avatar;
            }

            public String getPay_avatar() {
                return pay_avatar;
            }

            public String getThumb() {
                return thumb;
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
             * Changes only this entry; other entries with the same followuid keep their old follow
             * value unless the caller updates them too.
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

            public String getWindname() {
                return windname;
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
             * likenum is a String, so a change from "10" to "11" means parsing, adding and
             * formatting again.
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

        public static class WindListBean {
            private String windname;

            public String getWindname() {
                return windname;
            }
        }

        /**
         * price and originalprice are Strings; compared as text, "100" sorts before "50", so parse
         * both before comparing.
         */
        public static class ActivityListBean {
            private String id;
            private String thumb;
            private String title;
            private String price;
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
