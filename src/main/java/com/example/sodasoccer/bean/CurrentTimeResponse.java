package com.example.sodasoccer.bean;

import java.util.List;

public class CurrentTimeResponse extends RBResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String timestamp;

        public String getTimestamp() {
            return timestamp;
        }
    }
}
