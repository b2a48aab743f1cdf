/*
 * Response with a list of entries, each holding a text string and a publishTime string; the time
 * stays as text, so ordering entries by it needs parsing.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class ReplayMeBeanResponse extends RBResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String text;
        private String publishTime;

        public String getText() {
            return text;
        }

        public String getPublishTime() {
            return publishTime;
        }
    }
}
