/*
 * Reply extending RBResponse and Serializable; obj and the long t are exposed only through
 * getters, with no setters.
 */
package com.ixmevia.news.domain;

import com.example.sodasoccer.bean.RBResponse;

import java.io.Serializable;

/**
 * 查询用户正在进行的直播，obj 为直播详情，t 为服务器时间
 */
public class OnlineLiveSearch extends RBResponse implements Serializable {

    private LiveDetailBean obj;
    private long t;

    public LiveDetailBean getObj() {
        return obj;
    }

    public long getT() {
        return t;
    }
}
