/*
 * Holds an id, a name and an isCheck flag, which starts as false until set.
 */
package com.ixmevia.news.domain;

public class CustomLivePerfectData {
    public String id, name;
    public boolean isCheck;
}
