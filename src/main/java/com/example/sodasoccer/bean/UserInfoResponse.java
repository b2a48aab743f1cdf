/*
 * Adds a statusCode string to RBResponse. Its nested DataBean is an empty Serializable class.
 */
package com.example.sodasoccer.bean;

import java.io.Serializable;

public class UserInfoResponse extends RBResponse {

    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }

    public static class DataBean implements Serializable {
    }
}
