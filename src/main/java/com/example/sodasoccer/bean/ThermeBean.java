/*
 * Adds a statusCode string and a list of DataBean entries to RBResponse. Each entry pairs a nested
 * SubjectBean header with a list of NewsBean items.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class ThermeBean extends RBResponse {

    private String statusCode;
    private List<DataBean> data;

    public String getStatusCode() {
        return statusCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private SubjectBean subject;
        private List<NewsBean> news;

        public SubjectBean getSubject() {
            return subject;
        }

        public List<NewsBean> getNews() {
            return news;
        }

        /**
         * This nested SubjectBean is a different class from com.ixmevia.news.domain.SubjectBean,
         * which SubjectResponse uses, and the two are not interchangeable. It holds name, headUrl,
         * explain and baseImage strings, all read-only.
         */
        public static class SubjectBean {

            private String name;
            private String headUrl;
            private String explain;
            private String baseImage;

            public String getName() {
                return name;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public String getExplain() {
                return explain;
            }

            public String getBaseImage() {
                return baseImage;
            }
        }
    }
}
