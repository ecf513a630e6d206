/*
 * Response model for a card list: getData gives a DataBean holding a list of card entries and a
 * UserInfoBean with a cardid string. Prices and counts are kept as Strings, so callers must parse
 * them before doing arithmetic. Nothing here assigns the fields, so each getter returns null until
 * the object is filled from outside.
 */
package com.dramevik.qisheng.bean.adviser;

import com.lf.tempcore.tempResponse.TempResponse;

import java.util.List;

public class CardListBean extends TempResponse {
    /**
     * Null until filled, so check it before reading list or userinfo.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private UserInfoBean userinfo;

        public List<ListBean> getList() {
            return list;
        }

        public UserInfoBean getUserinfo() {
            return userinfo;
        }

        /**
         * One card entry; price and the count fields are Strings, so a test_num of "3" must be
         * parsed to 3 before adding to it.
         */
        public static class ListBean {
            private String id;
            private String cardname;
            private String thumb;
            private String price;
            private String type;
            private String validitytime;
            private String test_num;
            private String activity_num;
            private String excessdiscount;
            private String expert_num;

            public String getId() {
                return id;
            }

            public String getCardname() {
                return cardname;
            }

            public String getThumb() {
                return thumb;
            }

            public String getPrice() {
                return price;
            }

            public String getType() {
                return type;
            }

            public String getValiditytime() {
                return validitytime;
            }

            public String getTest_num() {
                return test_num;
            }

            public String getActivity_num() {
                return activity_num;
            }

            public String getExcessdiscount() {
                return excessdiscount;
            }

            public String getExpert_num() {
                return expert_num;
            }
        }

        public static class UserInfoBean {
            private String cardid;

            public String getCardid() {
                return cardid;
            }
        }
    }
}
