/*
 * Event carrying two settable strings, an id and isFocu; isFocu is text, not a boolean, so
 * receivers have to compare it as a string.
 */
package com.example.sodasoccer.bean.EventBusBean;

public class DarenAttentionEvent {

    private String id;
    private String isFocu;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsFocu() {
        return isFocu;
    }

    public void setIsFocu(String isFocu) {
        this.isFocu = isFocu;
    }
}
