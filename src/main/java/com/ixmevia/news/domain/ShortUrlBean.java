/*
 * Both values come only from the parsed reply; there are no setters and no constructor arguments.
 */
package com.ixmevia.news.domain;

import com.example.sodasoccer.bean.RBResponse;

/**
 * 短链接服务返回：url 为短链接，err 非空表示失败
 */
public class ShortUrlBean extends RBResponse {

    private String url;
    private String err;

    public String getUrl() {
        return url;
    }

    public String getErr() {
        return err;
    }
}
