/*
 * Holds a title and a color, both as strings, with getters only.
 */
package com.example.sodasoccer.bean;

public class NewFlashBean {

    private String title;
    private String color;

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }
}
