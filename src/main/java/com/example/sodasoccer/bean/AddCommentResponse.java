package com.example.sodasoccer.bean;

public class AddCommentResponse extends RBResponse {

    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }
}
