/*
 * Holds two lists on the response, ExpertBean and TradeBean entries. Their names match MsgBean's
 * nested types, but their shapes differ, so the classes of the two files are not interchangeable.
 */
package com.dramevik.qisheng.bean.mine;

import com.lf.tempcore.tempResponse.TempResponse;

import java.util.List;

public class MsgNotificationBean extends TempResponse {
    private List<ExpertBean> expert;
    private List<TradeBean> trade;

    public List<ExpertBean> getExpert() {
        return expert;
    }

    public List<TradeBean> getTrade() {
        return trade;
    }

    public static class ExpertBean {
        private String id;
        private String title;
        /**
         * ExpertBean stamps its entries with create_time while TradeBean uses creationtime. Code
         * that sorts or formats both must read each through its own getter.
         */
        private String create_time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }
    }

    public static class TradeBean {
        private String title;
        private String creationtime;

        public String getTitle() {
            return title;
        }

        public String getCreationtime() {
            return creationtime;
        }
    }
}
