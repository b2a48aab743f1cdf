package com.example.sodasoccer.bean;

import java.util.List;

public class AleagueTrendsResponse extends RBResponse {

    private String statusCode;
    private List<DataBean> data;

    public String getStatusCode() {
        return statusCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int numAll;
        private List<DynamicBean> dynamics;

        public int getNumAll() {
            return numAll;
        }

        public List<DynamicBean> getDynamics() {
            return dynamics;
        }
    }
}
