/*
 * Response model for paying for a column: DataBean pairs a DetailBean of avatar, title, author,
 * article and price strings with two int fields, wechatopenid and aliopenid. Its outer shape
 * matches VipRechargePayBean, but this DetailBean carries more fields.
 */
package com.dramevik.qisheng.bean.column;

import com.lf.tempcore.tempResponse.TempResponse;

public class ColumnPayBean extends TempResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DetailBean detail;
        /**
         * Ints default to 0 when unset, so a real 0 cannot be told apart from an absent value.
         */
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

        public static class DetailBean {
            private String avatar;
            private String title;
            private String author;
            private String article;
            private String price;

            public String getAvatar() {
                return avatar;
            }

            public String getTitle() {
                return title;
            }

            public String getAuthor() {
                return author;
            }

            public String getArticle() {
                return article;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
