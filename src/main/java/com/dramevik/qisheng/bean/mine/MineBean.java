/*
 * Holds a UserinfoBean and three Strings directly on the response rather than under a data field.
 * UserinfoBean in turn nests an IdcardBean with a price and a type. Reading the price therefore
 * takes getUserinfo().getIdcard().getPrice(), and either intermediate object may be null.
 */
package com.dramevik.qisheng.bean.mine;

import com.lf.tempcore.tempResponse.TempResponse;

public class MineBean extends TempResponse {
    private UserinfoBean userinfo;
    /**
     * subscribenum, fansnum and follownum are Strings, not ints. A missing value is null rather
     * than 0, and display code must handle that case.
     */
    private String subscribenum;
    private String fansnum;
    private String follownum;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public String getSubscribenum() {
        return subscribenum;
    }

    public String getFansnum() {
        return fansnum;
    }

    public String getFollownum() {
        return follownum;
    }

    public static class UserinfoBean {
        private String avatar;
        private String real_name;
        private String cardname;
        private String childrenname;
        private IdcardBean idcard;

        public String getAvatar() {
            return avatar;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getCardname() {
            return cardname;
        }

        public String getChildrenname() {
            return childrenname;
        }

        public IdcardBean getIdcard() {
            return idcard;
        }

        public static class IdcardBean {
            /**
             * price is a String: parse it before comparing or adding, and expect null when it is
             * absent.
             */
            private String price;
            private String type;

            public String getPrice() {
                return price;
            }

            public String getType() {
                return type;
            }
        }
    }
}
