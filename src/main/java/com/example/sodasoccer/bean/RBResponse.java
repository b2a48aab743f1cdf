package com.example.sodasoccer.bean;

public class RBResponse {

    // 所有接口返回的基类; response 为 "error" 的 ErrorResponse 不回调给监听者
    private String response;

    public String getResponse() {
        return response;
    }
}
