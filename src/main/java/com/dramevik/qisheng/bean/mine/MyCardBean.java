/*
 * Wraps a response whose DataBean holds seven String values, read through getters with no setters.
 */
package com.dramevik.qisheng.bean.mine;

import com.lf.tempcore.tempResponse.TempResponse;

public class MyCardBean extends TempResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String thumb;
        private String type;
        /**
         * validitytime is kept as an unparsed String; nothing here converts it to a date or checks
         * its format.
         */
        private String validitytime;
        /**
         * test_num, activity_num, expert_num and excessdiscount are all Strings. Arithmetic on
         * them needs parsing, and a missing value comes back as null, not 0.
         */
        private String test_num;
        private String activity_num;
        private String excessdiscount;
        private String expert_num;

        public String getThumb() {
            return thumb;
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
}
