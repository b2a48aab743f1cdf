package com.example.sodasoccer.bean;

import java.util.List;

public class BaseResponse<T> extends RBResponse {

    private String statusCode;
    private List<T> data;

    public String getStatusCode() {
        return statusCode;
    }

    public List<T> getData() {
        return data;
    }
}
