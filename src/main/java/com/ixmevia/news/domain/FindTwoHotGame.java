/*
 * Holds a status code, a message and a list of DataBean. Each DataBean combines a totalIn8H
 * string, a list of FixtureTeamListBean fixtures and a list of NewFlashBean items.
 */
package com.ixmevia.news.domain;

import com.example.sodasoccer.bean.NewFlashBean;
import com.example.sodasoccer.bean.RBResponse;

import java.util.List;

public class FindTwoHotGame extends RBResponse {

    public String statusCode;
    public String msg;
    public List<DataBean> data;

    public  static class DataBean {

        public String totalIn8H;
        public List<FixtureTeamListBean> fixtureTeamList;
        public List<NewFlashBean> newFlash;

    }
}
