/*
 * Holds a list of DataBean entries under data, each with an activityid, thumb, title, price and
 * create_time, all Strings. Since price is text, a missing value is null rather than zero, and it
 * must be parsed before any sum.
 */
package com.dramevik.qisheng.bean.mine;

import com.lf.tempcore.tempResponse.TempResponse;

import java.util.List;

public class MySignUpBean extends TempResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String activityid;
        private String thumb;
        private String title;
        private String price;
        private String create_time;

        public String getActivityid() {
            return activityid;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
