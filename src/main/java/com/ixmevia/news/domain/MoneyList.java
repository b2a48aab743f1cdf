/*
 * Adds the detail rows to the fields inherited from CommonResponse; createdtime is a long.
 */
package com.ixmevia.news.domain;

import java.util.List;

/**
 * 金币明细
 */
public class MoneyList extends CommonResponse {
    public List<RowsBean> rows;

    public static class RowsBean {
        public String logdesc;
        public long createdtime;
        public String num;
    }
}
