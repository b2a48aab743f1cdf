/*
 * Curve model whose obj is a string while each point's totalNum is an int, so the peak must be
 * parsed before it can be compared with the points.
 */
package com.ixmevia.news.domain.eventBusEvent;

import java.util.ArrayList;

/**
 * 直播在线人数曲线：obj 为最高在线人数，datas 为各时间点人数
 */
public class Qryliveusercurve {

    private String obj;
    private ArrayList<OnlineNum> datas;

    public String getObj() {
        return obj;
    }

    public ArrayList<OnlineNum> getDatas() {
        return datas;
    }

    public static class OnlineNum {
        private int totalNum;

        public int getTotalNum() {
            return totalNum;
        }
    }
}
