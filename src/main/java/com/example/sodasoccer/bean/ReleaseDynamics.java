/*
 * Collects the poster's id, name and head image plus imageType, stype and tag, with a getter and a
 * setter for each. Being Serializable, it can be written by Java serialization, and its int and
 * String fields need no extra handling. Nothing here validates the values or the order in which
 * the setters are called.
 */
package com.example.sodasoccer.bean;

import java.io.Serializable;

public class ReleaseDynamics implements Serializable {

    /**
     * Defaults to 0 until setUserId is called; the setter accepts 0 or any other int without
     * checking.
     */
    private int userId;
    private String userName;
    private String userHead;
    private String imageType;
    private String stype;
    private String tag;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
