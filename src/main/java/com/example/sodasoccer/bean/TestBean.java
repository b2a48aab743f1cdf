/*
 * Adds a statusCode string and a list of DataBean entries to RBResponse. Each entry pairs one
 * UserBean with an int flag that defaults to 0 when never filled.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class TestBean extends RBResponse {

    private String statusCode;
    private List<DataBean> data;

    public String getStatusCode() {
        return statusCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private UserBean user;
        private int flag;

        public UserBean getUser() {
            return user;
        }

        public int getFlag() {
            return flag;
        }
    }
}
