package com.example.sodasoccer.bean;

import java.io.Serializable;

public class AuthorsBean implements Serializable {

    private int id;
    private String userName;
    private String headUrl;
    private String userExplain;
    private String isFocu;
    private int focuNum;
    private String lastUpdate;
    private String number_all;
    private String today_all;

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getUserExplain() {
        return userExplain;
    }

    public String getIsFocu() {
        return isFocu;
    }

    public void setIsFocu(String isFocu) {
        this.isFocu = isFocu;
    }

    public int getFocuNum() {
        return focuNum;
    }

    public void setFocuNum(int focuNum) {
        this.focuNum = focuNum;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getNumber_all() {
        return number_all;
    }

    public String getToday_all() {
        return today_all;
    }
}
