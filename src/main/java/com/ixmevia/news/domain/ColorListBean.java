/*
 * It has no setter, so colorValue is filled only by deserialization or reflection.
 */
package com.ixmevia.news.domain;

import java.io.Serializable;

/**
 * 弹幕颜色，colorValue 如 "#FFFFFF"
 */
public class ColorListBean implements Serializable {

    private String colorValue;

    public String getColorValue() {
        return colorValue;
    }
}
