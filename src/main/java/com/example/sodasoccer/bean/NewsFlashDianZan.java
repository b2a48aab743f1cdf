/*
 * Holds a boolean retCode, unlike the string retCode in LiveBaseBean and RoomListResponse, and it
 * does not extend RBResponse.
 */
package com.example.sodasoccer.bean;

public class NewsFlashDianZan {

    private boolean retCode;

    public boolean isRetCode() {
        return retCode;
    }
}
