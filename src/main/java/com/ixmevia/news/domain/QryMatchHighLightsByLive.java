/*
 * Plain data holder with public fields and no logic, describing a paged list of highlight entries.
 * datas and datas2 are separate lists of the same nested DatasBean type, and the paging counters
 * sit beside them as ints.
 */
package com.ixmevia.news.domain;

import com.example.sodasoccer.bean.RBResponse;

import java.util.List;

public class QryMatchHighLightsByLive extends RBResponse {

    public List<DatasBean> datas;
    public List<DatasBean> datas2;
    public long t;
    public int recordCount;
    public int pageCount;
    public int pageSize;
    public int pageNo;
    public String retCode;
    public String retMsg;

    public static class DatasBean {

        public int id;
        public String dotDesc;
        public int dotDuration;
        public int heat;
        public String imgUrl;
        public String playUrl;
        public long publishDate;
        public List<String> vedioList;

    }
}
