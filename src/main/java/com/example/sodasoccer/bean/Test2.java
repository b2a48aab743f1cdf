/*
 * Adds a statusCode string and a list of UserBean records to RBResponse; the list is null when
 * never filled.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class Test2 extends RBResponse {

    private String statusCode;
    private List<UserBean> data;

    public String getStatusCode() {
        return statusCode;
    }

    public List<UserBean> getData() {
        return data;
    }
}
