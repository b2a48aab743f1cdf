/*
 * Plain data holder with public fields and no logic for a paged ranking reply. obj and each entry
 * of rows use separate nested classes with identical fields, so values cannot be passed between
 * them without copying field by field. retCode and resultCode are booleans, while t is a String.
 */
package com.ixmevia.news.domain;

import java.util.List;

public class Ranking {

    public ObjBean obj;
    public boolean retCode;
    public String retMsg;
    public String t;
    public String obj2;
    public String obj3;
    public String obj4;
    public int total;
    public int pageCount;
    public int page;
    public int pageSize;
    public boolean resultCode;
    public String resultType;
    public List<RowsBean> rows;
    public List<?> rows2;
    public List<?> rows3;

    public static class ObjBean {

        public int experience;
        public String headimgurl;
        public int id;
        public int integral;
        public int isRise;
        public String username;
        public int hisRanking;
    }

    public static class RowsBean {

        public int experience;
        public String headimgurl;
        public int id;
        public int integral;
        public int isRise;
        public String username;
        public int hisRanking;
    }
}
