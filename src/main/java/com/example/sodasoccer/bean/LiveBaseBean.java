/*
 * Adds read-only retCode and MUTEUSER strings to the inherited response field.
 */
package com.example.sodasoccer.bean;

public class LiveBaseBean extends RBResponse {

    private String retCode;
    private String MUTEUSER;

    public String getRetCode() {
        return retCode;
    }

    public String getMUTEUSER() {
        return MUTEUSER;
    }
}
