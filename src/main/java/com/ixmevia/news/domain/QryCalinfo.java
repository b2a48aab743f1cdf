/*
 * One row per day; all lunar values are strings, and suitable and notsuitable must be split on
 * commas before their items can be shown one by one.
 */
package com.ixmevia.news.domain;

import com.example.sodasoccer.bean.RBResponse;

import java.util.List;

/**
 * 一个月每天的阴历信息，suitable/notsuitable 为逗号分隔的宜忌
 */
public class QryCalinfo extends RBResponse {

    public List<RowsBean> rows;

    public static class RowsBean {
        public String lunarcalendar;
        public String lunarcycleyear;
        public String lunarcyclemonth;
        public String lunarcycleday;
        public String suitable;
        public String notsuitable;
    }
}
