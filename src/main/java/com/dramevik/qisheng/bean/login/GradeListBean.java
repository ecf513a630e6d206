/*
 * Wraps a response whose DataBean holds a list of GradeBean id and name pairs. A missing list is
 * null, which is distinct from an empty list, and nothing here rejects duplicate ids or orders the
 * entries.
 */
package com.dramevik.qisheng.bean.login;

import com.lf.tempcore.tempResponse.TempResponse;

import java.util.List;

public class GradeListBean extends TempResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GradeBean> grade;

        public List<GradeBean> getGrade() {
            return grade;
        }

        public static class GradeBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
