/*
 * Response whose data is a list of DataBean, each holding a list of NewsBean; it has the same
 * shape as HotNewsResponse but is a separate type.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class QualityResponse extends RBResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<NewsBean> news;

        public List<NewsBean> getNews() {
            return news;
        }
    }
}
