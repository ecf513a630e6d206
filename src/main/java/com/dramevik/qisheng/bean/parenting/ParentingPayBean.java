/*
 * Reply model for paying for a parenting item. Data carries the item's thumbnail, title, price and
 * payable price, two int fields named after the WeChat and Alipay open ids, and a url object. Only
 * getters exist, so values come from whatever fills the object, and missing fields stay null or 0.
 */
package com.dramevik.qisheng.bean.parenting;

import com.lf.tempcore.tempResponse.TempResponse;

public class ParentingPayBean extends TempResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DetailBean detail;
        private int wechatopenid;
        private int aliopenid;
        private UrlBean url;

        public DetailBean getDetail() {
            return detail;
        }

        public int getWechatopenid() {
            return wechatopenid;
        }

        public int getAliopenid() {
            return aliopenid;
        }

        public UrlBean getUrl() {
            return url;
        }

        public static class DetailBean {
            private String thumb;
            private String title;
            private String price;
            private String payprice;

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getPayprice() {
                return payprice;
            }
        }

        /**
         * Has the same three fields as DataBean and reuses its DetailBean type; each level holds
         * its own values, so reading one level does not show what the other was given.
         */
        public static class UrlBean {
            private DetailBean detail;
            private int wechatopenid;
            private int aliopenid;

            public DetailBean getDetail() {
                return detail;
            }

            public int getWechatopenid() {
                return wechatopenid;
            }

            public int getAliopenid() {
                return aliopenid;
            }
        }
    }
}
