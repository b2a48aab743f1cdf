/*
 * CommonResponse subclass whose rows list holds TopupDetailBean entries.
 */
package com.ixmevia.news.domain;

import java.util.ArrayList;

public class TopupDetailResponse extends CommonResponse {
    public ArrayList<TopupDetailBean> rows;

    public static class TopupDetailBean {
        public String accnum;
        public String amt;
        public String realname;
        public String userid;
        public String paytype;
        /**
         * toaccdate is a String while createdtime is a long, and amt is also a String.
         */
        public String toaccdate;
        public long createdtime;
    }
}
