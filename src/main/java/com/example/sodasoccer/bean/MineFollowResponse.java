/*
 * Same shape as the other news responses, a list of DataBean each holding a list of NewsBean, with
 * a statusCode string added beside the inherited response.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class MineFollowResponse extends RBResponse {

    private String statusCode;
    private List<DataBean> data;

    public String getStatusCode() {
        return statusCode;
    }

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
