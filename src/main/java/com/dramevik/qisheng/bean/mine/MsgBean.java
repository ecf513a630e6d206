/*
 * Holds two single objects directly on the response. ExpertBean has a title. TradeBean's title
 * sits one level deeper in an OrderBean, so it is reached with getTrade().getOrder().getTitle(),
 * and each step may be null. Unlike in MsgNotificationBean, these are single objects, not lists.
 */
package com.dramevik.qisheng.bean.mine;

import com.lf.tempcore.tempResponse.TempResponse;

public class MsgBean extends TempResponse {
    private ExpertBean expert;
    private TradeBean trade;

    public ExpertBean getExpert() {
        return expert;
    }

    public TradeBean getTrade() {
        return trade;
    }

    public static class ExpertBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    public static class TradeBean {
        private OrderBean order;

        public OrderBean getOrder() {
            return order;
        }

        public static class OrderBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
