/*
 * Holds a home-page response: a user profile block, a list of entries, and an int psize. Each
 * entry mixes question, reward, payment, listen/view and course fields. All members are plain
 * fields with getters and setters that do no checking or conversion. It extends TempResponse,
 * which may add fields of its own. The nested types are non-static inner classes, so creating one
 * directly needs an instance of the class that encloses it.
 */
package com.dramevik.qisheng.bean.mine;

import com.lf.tempcore.tempResponse.TempResponse;

import java.util.List;

public class HomePageBean extends TempResponse {
    /**
     * Null until set, so callers must check it before reading userinfo or list through it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the profile, the entry list and psize; the two object fields start as null and psize
     * as 0 until they are set.
     */
    public class DataBean {
        private UserInfoBean userinfo;
        /**
         * getList returns this list itself, not a copy, so changes made through it change this
         * object.
         */
        private List<ListBean> list;

        public UserInfoBean getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserInfoBean userinfo) {
            this.userinfo = userinfo;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Declared after the list accessors but stored on its own; nothing here ties it to the
         * list's size, and it reads as 0 if never set.
         */
        private int psize;

        public int getPsize() {
            return psize;
        }

        public void setPsize(int psize) {
            this.psize = psize;
        }

        /**
         * Profile block: the two counts are kept as text while follow is an int, so any arithmetic
         * on the counts needs a conversion by the caller.
         */
        public class UserInfoBean {
            private String nickname;
            private String real_name;
            private String avatar;
            private String attentionnum;
            private String fansnum;
            /**
             * An int that reads as 0 if never set; this class gives no meaning to its values.
             */
            private int follow;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getAttentionnum() {
                return attentionnum;
            }

            public void setAttentionnum(String attentionnum) {
                this.attentionnum = attentionnum;
            }

            public String getFansnum() {
                return fansnum;
            }

            public void setFansnum(String fansnum) {
                this.fansnum = fansnum;
            }

            public int getFollow() {
                return follow;
            }

            public void setFollow(int follow) {
                this.follow = follow;
            }
        }

        /**
         * One entry in the list: every field is text except like, plus an optional slideshow list.
         * Fields are independent, and nothing checks that related ones, such as the pay fields,
         * agree with each other.
         */
        public class ListBean {
            /**
             * Kept as text, so comparing ids must use equals rather than ==.
             */
            private String id;
            private String uniacid;
            /**
             * A type held as a string; a check for a numeric kind must first convert it or compare
             * it as text.
             */
            private String type;
            private String payto_uid;
            private String pay_uid;
            /**
             * 用户openid
             */
            private String pay_openid;
            private String pay_nickname;
            private String pay_avatar;
            private String pay_time;
            /**
             * The amount is text as received; summing or formatting it needs parsing by the
             * caller.
             */
            private String pay_money;
            /**
             * 网红真名
             */
            private String real_name;
            /**
             * 网红头衔
             */
            private String user_title;
            private String recommend;
            private String nickname;
            private String thumb;
            private String payto_avatar;
            /**
             * 标签id
             */
            private String tagsid;
            private String catename;
            /**
             * The creation time is stored as given; this class parses no dates or times.
             */
            private String create_time;
            private String reward_tags;
            private String answerid;
            private String ask_type;
            private String ask_status;
            private String ask_title;
            private String ask_desc;
            private String ask_content;
            private String video_text;
            /**
             * 完结天数
             */
            private String reward_days;
            /**
             * 悬赏到期时间
             */
            private String reward_expirytime;
            private String avatar;
            private String followuid;
            /**
             * A count held as text like the other counts here, so sorting by it as a string would
             * order "10" before "9".
             */
            private String answer_num;
            private String avg_score;
            private String answer_content;
            private String is_answer;
            private String answer_time;
            private String pay_type;
            private String pay_body;
            private String pay_status;
            /**
             * 微信支付单号
             */
            private String transaction_id;
            private String out_trade_no;
            /**
             * 听取数量
             */
            private String listen_num;
            /**
             * 观看次数
             */
            private String look_num;
            /**
             * 悬赏过期时间
             */
            private String reward_overtime;
            /**
             * 课程id
             */
            private String proid;
            /**
             * 课程名称
             */
            private String proname;

            /**
             * These accessors come before the likenum field is declared; Java allows this, and
             * they behave as if the field came first.
             */
            public String getLikenum() {
                return likenum;
            }

            public void setLikenum(String likenum) {
                this.likenum = likenum;
            }


            /**
             * 点赞数
             */
            private String likenum;

            /**
             * Unlike the likenum count, like is an int, so an unset value reads as 0 rather than
             * null.
             */
            public int getLike() {
                return like;
            }

            public void setLike(int like) {
                this.like = like;
            }

            private int like;

            /**
             * 退款时间
             */
            private String refund_time;

            /**
             * 用户评论数
             */
            public String getCommentnum() {
                return commentnum;
            }

            public void setCommentnum(String commentnum) {
                this.commentnum = commentnum;
            }

            private String commentnum;

            public String getCatename() {
                return catename;
            }

            public void setCatename(String catename) {
                this.catename = catename;
            }

            /**
             * Returns the stored list itself, or null when no slideshow was set, so callers must
             * check for null before iterating.
             */
            public List<SlideshowBean> getSlideshow() {
                return slideshow;
            }

            public void setSlideshow(List<SlideshowBean> slideshow) {
                this.slideshow = slideshow;
            }

            private List<SlideshowBean> slideshow;

            /**
             * Every getter returns null for a text field that was never set.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUniacid() {
                return uniacid;
            }

            public void setUniacid(String uniacid) {
                this.uniacid = uniacid;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * The getter and setter for pay_money are split by the real_name accessors but read
             * and write the same field.
             */
            public String getPay_money() {
                return pay_money;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public void setPay_money(String pay_money) {
                this.pay_money = pay_money;
            }

            public String getPay_uid() {
                return pay_uid;
            }

            public void setPay_uid(String pay_uid) {
                this.pay_uid = pay_uid;
            }

            public String getPay_openid() {
                return pay_openid;
            }

            public void setPay_openid(String pay_openid) {
                this.pay_openid = pay_openid;
            }

            public String getPay_nickname() {
                return pay_nickname;
            }

            public void setPay_nickname(String pay_nickname) {
                this.pay_nickname = pay_nickname;
            }

            public String getPay_avatar() {
                return pay_avatar;
            }

            public void setPay_avatar(String pay_avatar) {
                this.pay_avatar = pay_avatar;
            }

            public String getPay_time() {
                return pay_time;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }

            public String getAsk_type() {
                return ask_type;
            }

            public void setAsk_type(String ask_type) {
                this.ask_type = ask_type;
            }

            public String getAsk_status() {
                return ask_status;
            }

            public void setAsk_status(String ask_status) {
                this.ask_status = ask_status;
            }

            public String getAsk_title() {
                return ask_title;
            }

            public void setAsk_title(String ask_title) {
                this.ask_title = ask_title;
            }

            public String getAsk_desc() {
                return ask_desc;
            }

            public void setAsk_desc(String ask_desc) {
                this.ask_desc = ask_desc;
            }

            public String getAsk_content() {
                return ask_content;
            }

            public void setAsk_content(String ask_content) {
                this.ask_content = ask_content;
            }

            public String getVideo_text() {
                return video_text;
            }

            public void setVideo_text(String video_text) {
                this.video_text = video_text;
            }

            public String getPayto_uid() {
                return payto_uid;
            }

            public void setPayto_uid(String payto_uid) {
                this.payto_uid = payto_uid;
            }

            public String getPay_type() {
                return pay_type;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }

            public String getPay_body() {
                return pay_body;
            }

            public void setPay_body(String pay_body) {
                this.pay_body = pay_body;
            }

            public String getPay_status() {
                return pay_status;
            }

            public void setPay_status(String pay_status) {
                this.pay_status = pay_status;
            }

            public String getIs_answer() {
                return is_answer;
            }

            public void setIs_answer(String is_answer) {
                this.is_answer = is_answer;
            }

            public String getAnswerid() {
                return answerid;
            }

            public void setAnswerid(String answerid) {
                this.answerid = answerid;
            }

            public String getAnswer_time() {
                return answer_time;
            }

            public void setAnswer_time(String answer_time) {
                this.answer_time = answer_time;
            }

            public String getAnswer_content() {
                return answer_content;
            }

            public void setAnswer_content(String answer_content) {
                this.answer_content = answer_content;
            }

            public String getTransaction_id() {
                return transaction_id;
            }

            public void setTransaction_id(String transaction_id) {
                this.transaction_id = transaction_id;
            }

            public String getOut_trade_no() {
                return out_trade_no;
            }

            public void setOut_trade_no(String out_trade_no) {
                this.out_trade_no = out_trade_no;
            }

            public String getAvg_score() {
                return avg_score;
            }

            public void setAvg_score(String avg_score) {
                this.avg_score = avg_score;
            }

            public String getListen_num() {
                return listen_num;
            }

            public void setListen_num(String listen_num) {
                this.listen_num = listen_num;
            }

            public String getLook_num() {
                return look_num;
            }

            public void setLook_num(String look_num) {
                this.look_num = look_num;
            }

            public String getReward_days() {
                return reward_days;
            }

            public void setReward_days(String reward_days) {
                this.reward_days = reward_days;
            }

            public String getReward_expirytime() {
                return reward_expirytime;
            }

            public void setReward_expirytime(String reward_expirytime) {
                this.reward_expirytime = reward_expirytime;
            }

            public String getReward_tags() {
                return reward_tags;
            }

            public void setReward_tags(String reward_tags) {
                this.reward_tags = reward_tags;
            }

            public String getTagsid() {
                return tagsid;
            }

            public void setTagsid(String tagsid) {
                this.tagsid = tagsid;
            }

            public String getReward_overtime() {
                return reward_overtime;
            }

            public void setReward_overtime(String reward_overtime) {
                this.reward_overtime = reward_overtime;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getRefund_time() {
                return refund_time;
            }

            public void setRefund_time(String refund_time) {
                this.refund_time = refund_time;
            }

            public String getProid() {
                return proid;
            }

            public void setProid(String proid) {
                this.proid = proid;
            }

            public String getProname() {
                return proname;
            }

            public void setProname(String proname) {
                this.proname = proname;
            }

            public String getRecommend() {
                return recommend;
            }

            public void setRecommend(String recommend) {
                this.recommend = recommend;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getPayto_avatar() {
                return payto_avatar;
            }

            public void setPayto_avatar(String payto_avatar) {
                this.payto_avatar = payto_avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getUser_title() {
                return user_title;
            }

            public void setUser_title(String user_title) {
                this.user_title = user_title;
            }

            public String getFollowuid() {
                return followuid;
            }

            public void setFollowuid(String followuid) {
                this.followuid = followuid;
            }

            public String getAnswer_num() {
                return answer_num;
            }

            public void setAnswer_num(String answer_num) {
                this.answer_num = answer_num;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            /**
             * Inner class of an entry, so a standalone instance needs an entry to belong to; it
             * holds only an id string and a thumb string.
             */
            public class SlideshowBean {
                private String id;
                private String thumb;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getThumb() {
                    return thumb;
                }

                public void setThumb(String thumb) {
                    this.thumb = thumb;
                }
            }
        }
    }
}
