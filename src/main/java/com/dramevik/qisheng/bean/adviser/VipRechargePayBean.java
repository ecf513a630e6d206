/*
 * Response model for a VIP recharge payment: DataBean pairs a DetailBean with thumb and price
 * strings and two int fields, wechatopenid and aliopenid.
 */
package com.dramevik.qisheng.bean.adviser;

import com.lf.tempcore.tempResponse.TempResponse;

public class VipRechargePayBean extends TempResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DetailBean detail;
        /**
         * Primitive ints, so an absent value reads as 0 rather than null.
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
            private String thumb;
            private String price;

            public String getThumb() {
                return thumb;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
