/*
 * Adds a list of RowsBean entries to RBResponse. Each entry holds five read-only strings: orderNo,
 * prepayid, noncestr, timestamp and sign.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class WxPayPreResponse extends RBResponse {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String orderNo;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getOrderNo() {
            return orderNo;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        /**
         * timestamp stays text. Converting it with Long.parseLong throws on null or non-numeric
         * input.
         */
        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
