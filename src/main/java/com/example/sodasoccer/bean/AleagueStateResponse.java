package com.example.sodasoccer.bean;

import java.util.List;

public class AleagueStateResponse extends RBResponse {

    private String statusCode;
    private List<DataBean> data;

    public String getStatusCode() {
        return statusCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<DynamicBean> dynamics;

        public List<DynamicBean> getDynamics() {
            return dynamics;
        }
    }
}
