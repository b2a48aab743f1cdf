/*
 * Plain data holder with public fields and no logic for a paged reply whose obj is an ObjBean.
 * rows, rows2 and rows3 have no element type and need casts.
 */
package com.ixmevia.news.domain;

import java.util.List;

public class WithdrawInfo {

    public ObjBean obj;
    public String obj2;
    public String obj3;
    public String obj4;
    public boolean retCode;
    public String retMsg;
    public int total;
    public String t;
    public boolean resultCode;
    public String resultType;
    public int page;
    public int pageCount;
    public int pageSize;
    public List<?> rows;
    public List<?> rows2;
    public List<?> rows3;

    public static class ObjBean {

        public int userId;
        public String earnings;
        /**
         * golacoins is an int here while earnings and minAmt are Strings.
         */
        public int golacoins;
        public String realname;
        public String accnum;
        public String minAmt;
        public String wdDesc;
    }
}
