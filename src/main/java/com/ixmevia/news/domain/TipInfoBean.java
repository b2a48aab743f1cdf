/*
 * Serializable bean with two private String fields exposed through getters and setters, unlike the
 * public-field classes beside it.
 */
package com.ixmevia.news.domain;

import java.io.Serializable;

public class TipInfoBean implements Serializable{
    private String id;
    private String tipsInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTipsInfo() {
        return tipsInfo;
    }

    public void setTipsInfo(String tipsInfo) {
        this.tipsInfo = tipsInfo;
    }
}
