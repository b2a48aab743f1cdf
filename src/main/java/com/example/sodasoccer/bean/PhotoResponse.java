/*
 * Adds a read-only statusCode string to the inherited response field.
 */
package com.example.sodasoccer.bean;

public class PhotoResponse extends RBResponse {

    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }
}
