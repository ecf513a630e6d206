/*
 * Reply model for one parenting item's detail. TempResponse is extended with a data object whose
 * detail holds the type, thumbnail, title, price, original price, a collected flag and a list of
 * genres. Only getters are declared, so every value comes from whatever fills the object, and a
 * field absent from the reply stays null (or 0 for the int).
 */
package com.dramevik.qisheng.bean.parenting;

import com.lf.tempcore.tempResponse.TempResponse;

import java.util.List;

public class ParentingDetailBean extends TempResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DetailBean detail;

        public DetailBean getDetail() {
            return detail;
        }

        public static class DetailBean {
            private String type;
            private String thumb;
            private String title;
            private String price;
            private String originalprice;
            private int iscollect;
            private List<GenreBean> genre;

            public String getType() {
                return type;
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

            public String getOriginalprice() {
                return originalprice;
            }

            public int getIscollect() {
                return iscollect;
            }

            public List<GenreBean> getGenre() {
                return genre;
            }

            public static class GenreBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
