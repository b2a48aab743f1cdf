/*
 * Plain data holder with public fields and no logic for a paged task reply. rows and rows2 share
 * the nested RowsBean type, while rows3 has no element type.
 */
package com.ixmevia.news.domain;

import java.util.List;

public class Task {

    public String obj;
    public String obj2;
    public String obj3;
    public String obj4;
    public boolean retCode;
    public String retMsg;
    public String t;
    public int total;
    public boolean resultCode;
    public String resultType;
    public int page;
    public int pageCount;
    public int pageSize;
    public List<RowsBean> rows;
    public List<RowsBean> rows2;
    public List<?> rows3;


    public static class RowsBean {
        public int id;
        public String attr;
        public String attr2;
        public String attr3;
        public String tasktype;
        public String taskid;
        public String taskdesc;
        public String isComplete;
        public String status;
        public String postSignTime;
        /**
         * Times such as signTime and serverTime are Strings, while taskTime is a long, and the
         * reward amounts taskexp, taskintegral and taskgolacoins are ints.
         */
        public String signTime;
        public int period;
        public String currtimes;
        public int taskexp;
        public int taskintegral;
        public int taskgolacoins;
        public int rewardtype;
        public int taskceiling;
        public long taskTime;
        public String taskname;
        public String currentDay;
        public String serverTime;
        public int userid;
        public int jumptype;
    }

}
