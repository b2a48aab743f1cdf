/*
 * Wraps a list of evaluation tags, each an int id with a name; getDatas returns the list itself,
 * so changes to it change this object.
 */
package com.ixmevia.news.domain;

import java.util.ArrayList;

/**
 * 直播评价标签
 */
public class QRYEVAWORDS {

    private ArrayList<Evawords> datas;

    public ArrayList<Evawords> getDatas() {
        return datas;
    }

    public static class Evawords {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
