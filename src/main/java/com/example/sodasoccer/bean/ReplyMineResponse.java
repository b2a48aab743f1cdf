/*
 * Response carrying a list of DataBean with four int counts: unInformNum, unreadNum, priseNum and
 * isVersinUpdate. Unassigned counts read as 0, so a missing value and a real zero look the same.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class ReplyMineResponse extends RBResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int unInformNum;
        private int unreadNum;
        private int priseNum;
        /**
         * An int despite the is- prefix; the class gives no meaning to particular values.
         */
        private int isVersinUpdate;

        public int getUnInformNum() {
            return unInformNum;
        }

        public int getUnreadNum() {
            return unreadNum;
        }

        public int getPriseNum() {
            return priseNum;
        }

        public int getIsVersinUpdate() {
            return isVersinUpdate;
        }
    }
}
