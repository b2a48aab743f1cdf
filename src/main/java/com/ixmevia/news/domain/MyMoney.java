/*
 * Plain data holder extending CommonResponse; every field, the balance included, is a public
 * String, so any parsing or number formatting is left to callers.
 */
package com.ixmevia.news.domain;

import java.util.List;

/**
 * 我的零钱：obj 为余额，rows 为提现记录
 */
public class MyMoney extends CommonResponse {
    public String obj;
    public List<RowsBean> rows;

    public static class RowsBean {
        public String realname;
        public String amt;
        public String accnum;
        public String toaccdate;
        public String createdtime;
    }
}
