/*
 * Holds an ExpertBean and a list of ArticleBean entries directly on the response. ExpertBean
 * carries eleven Strings. ArticleBean carries id, title, thumb and create_time for each entry in
 * the list. The two are linked only by sitting in the same response, since ArticleBean holds no
 * reference back to ExpertBean.
 */
package com.dramevik.qisheng.bean.mine;

import com.lf.tempcore.tempResponse.TempResponse;

import java.util.List;

public class MyColumnDetailBean extends TempResponse {
    private ExpertBean expert;
    private List<ArticleBean> article;

    public ExpertBean getExpert() {
        return expert;
    }

    public List<ArticleBean> getArticle() {
        return article;
    }

    public static class ExpertBean {
        /**
         * ExpertBean repeats every field of MyColumnBean.DataBean except id, and adds avatar,
         * author, sex, introduction and description. Code converting between the two has no id to
         * carry across.
         */
        private String is_publish;
        private String title;
        private String thumb;
        private String avatar;
        private String subtitle;
        private String like_num;
        private String look_num;
        private String author;
        private String sex;
        /**
         * introduction and description are separate Strings; nothing here merges them or falls
         * back from one to the other.
         */
        private String introduction;
        private String description;

        public String getIs_publish() {
            return is_publish;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getLike_num() {
            return like_num;
        }

        public String getLook_num() {
            return look_num;
        }

        public String getAuthor() {
            return author;
        }

        public String getSex() {
            return sex;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getDescription() {
            return description;
        }
    }

    public static class ArticleBean {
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
