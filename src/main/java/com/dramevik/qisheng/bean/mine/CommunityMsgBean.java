/*
 * Holds two lists directly on the response, with no DataBean wrapper: LikeBean entries and
 * CommentBean entries. The two entry types share avatar, nickname, creationtime and ask_title, but
 * they are separate classes. A list of one cannot hold the other, so shared display code has to
 * accept both types explicitly.
 */
package com.dramevik.qisheng.bean.mine;

import com.lf.tempcore.tempResponse.TempResponse;

import java.util.List;

public class CommunityMsgBean extends TempResponse {
    private List<LikeBean> like;
    private List<CommentBean> comment;

    public List<LikeBean> getLike() {
        return like;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public static class LikeBean {
        private String avatar;
        private String nickname;
        private String creationtime;
        private String ask_title;
        /**
         * LikeBean names its link askid while CommentBean uses ask_id. Because the spellings
         * differ, any name-based mapping treats them as different keys.
         */
        private String askid;
        /**
         * Only LikeBean has payto_uid, and only CommentBean has content; neither class has the
         * other's field.
         */
        private String payto_uid;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCreationtime() {
            return creationtime;
        }

        public String getAsk_title() {
            return ask_title;
        }

        public String getAskid() {
            return askid;
        }

        public String getPayto_uid() {
            return payto_uid;
        }
    }

    public static class CommentBean {
        private String avatar;
        private String nickname;
        private String content;
        private String creationtime;
        private String ask_title;
        private String ask_id;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getCreationtime() {
            return creationtime;
        }

        public String getAsk_title() {
            return ask_title;
        }

        public String getAsk_id() {
            return ask_id;
        }
    }
}
