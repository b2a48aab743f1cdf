/*
 * Response whose data list holds DataBean entries, each pairing a totalPage count with a list of
 * ModuleAll.NewsBean items.
 */
package com.ixmevia.news.domain;

import com.example.sodasoccer.bean.RBResponse;

import java.util.List;

public class TagRelateNews extends RBResponse {

    public String statusCode;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public int totalPage;
        public List<ModuleAll.NewsBean> news;

    }
}
