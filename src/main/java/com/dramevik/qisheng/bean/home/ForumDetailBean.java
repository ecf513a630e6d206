/*
 * Response model for one forum question page, gathered in a single DataBean: share text and link,
 * the question's DetailBean with its slideshow images, an AnswerBean, a list of CommentBean
 * entries and a pushlist of id and ask_title pairs. CommentBean is the only mutable type, with
 * setters for follow, like and likenum so one comment's state can be updated in place; DetailBean
 * and AnswerBean stay as loaded. Each field is null or 0 until filled from outside.
 */
package com.dramevik.qisheng.bean.home;

import com.lf.tempcore.tempResponse.TempResponse;

import java.util.List;

public class ForumDetailBean extends TempResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Share data sits beside detail, not inside it, so it can be read even when detail is
         * null.
         */
        private ShareBean share;
        private DetailBean detail;
        private List<CommentBean> comment;
        private List<PushListBean> pushlist;
        /**
         * answer is a single object, not a list, and may be null while detail is set; reading
         * AnswerBean fields needs a null check on getAnswer first.
         */
        private AnswerBean answer;

        public ShareBean getShare() {
            return share;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public List<PushListBean> getPushlist() {
            return pushlist;
        }

        public AnswerBean getAnswer() {
            return answer;
        }

        /**
         * Plain strings with no checks, so link and imgUrl are null unless filled.
         */
        public static class ShareBean {
            private String title;
            private String desc;
            private String imgUrl;
            private String link;

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getLink() {
                return link;
            }
        }

        public static class DetailBean {
            /**
             * iscollect, follow and like are ints; is_answer is a String, so it must be compared
             * by value with equals, not as a number.
             */
            private int iscollect;
            private String avatar;
            private String real_name;
            private String create_time;
            private String followuid;
            private int follow;
            private String ask_title;
            private String ask_content;
            private String catename;
            private int like;
            private String likenum;
            private String commentnum;
            private String is_answer;
            private String video_text;
            /**
             * Null when unset; a question with no images needs a guard before indexing.
             */
            private List<SlideShowBean> slideshow;

            public int getIscollect() {
                return iscollect;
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

            public String getLikenum() {
                return likenum;
            }

            public String getCommentnum() {
                return commentnum;
            }

            public String getIs_answer() {
                return is_answer;
            }

            public String getVideo_text() {
                return video_text;
            }

            public List<SlideShowBean> getSlideshow() {
                return slideshow;
            }

            public static class SlideShowBean {
                private String thumb;

                public String getThumb() {
                    return thumb;
                }
            }
        }

        /**
         * Read-only: follow here has no setter, unlike CommentBean's, so the answerer's follow
         * state stays as loaded.
         */
        public static class AnswerBean {
            private String avatar;
            private String real_name;
            private String sex;
            /**
             * age and sex are Strings, so an age of "30" needs parsing before numeric use.
             */
            private String age;
            private int follow;
            /**
             * answer_content and answer_content_down are two separate strings; nothing here joins
             * or orders them.
             */
            private String answer_content;
            private String answer_content_down;
            private String answer_uid;

            public String getAvatar() {
                return avatar;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getSex() {
                return sex;
            }

            public String getAge() {
                return age;
            }

            public int getFollow() {
                return follow;
            }

            public String getAnswer_content() {
                return answer_content;
            }

            public String getAnswer_content_down() {
                return answer_content_down;
            }

            public String getAnswer_uid() {
                return answer_uid;
            }
        }

        /**
         * Same fields as ArticleDetailBean's CommentBean plus follow, but a distinct type with an
         * extra setter.
         */
        public static class CommentBean {
            private String id;
            private String uid;
            private String avatar;
            private String real_name;
            private String creationtime;
            private int follow;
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

            public int getFollow() {
                return follow;
            }

            /**
             * Changes only this comment; other comments by the same uid keep their old follow
             * value unless the caller updates them too.
             */
            public void setFollow(int follow) {
                this.follow = follow;
            }

            public String getContent() {
                return content;
            }

            public int getLike() {
                return like;
            }

            /**
             * Leaves likenum alone; a like change needs both calls, for example likenum "0"
             * becoming "1".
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

            /**
             * commentnum has no setter, so the reply count stays as loaded.
             */
            public String getCommentnum() {
                return commentnum;
            }
        }

        /**
         * Only id and ask_title are carried; there is no thumb or author.
         */
        public static class PushListBean {
            private String id;
            private String ask_title;

            public String getId() {
                return id;
            }

            public String getAsk_title() {
                return ask_title;
            }
        }
    }
}
