/*
 * Response model for a report and a music file: getData gives a DataBean of name, URL and time
 * strings, each null until filled from outside.
 */
package com.dramevik.qisheng.bean.adviser;

import com.lf.tempcore.tempResponse.TempResponse;

public class FileDownBean extends TempResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The report fields and music fields are independent, so either group can be null while the
     * other is set.
     */
    public static class DataBean {
        private String reporturl;
        private String reporname;
        private String reportime;
        private String musicname;
        private String musicurl;

        public String getReporturl() {
            return reporturl;
        }

        public String getReporname() {
            return reporname;
        }

        public String getReportime() {
            return reportime;
        }

        public String getMusicname() {
            return musicname;
        }

        public String getMusicurl() {
            return musicurl;
        }
    }
}
