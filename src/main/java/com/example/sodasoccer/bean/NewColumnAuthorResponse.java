/*
 * Response for a columnist page: statusCode plus a list of DataBean, each pairing a ColumnistBean
 * profile with its news list, a focuNum count and a focuUser list of strings. Only focuNum has a
 * setter, so a caller can update the count in place, while the profile, including its isFocu
 * string, stays as received.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class NewColumnAuthorResponse extends RBResponse {

    private String statusCode;
    private List<DataBean> data;

    public String getStatusCode() {
        return statusCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Plain int with a setter; the class does not keep it in step with the size of focuUser,
         * so changing one leaves the other as it was.
         */
        private int focuNum;
        private ColumnistBean columnist;
        private List<NewsBean> news;
        private List<String> focuUser;

        public int getFocuNum() {
            return focuNum;
        }

        public void setFocuNum(int focuNum) {
            this.focuNum = focuNum;
        }

        public ColumnistBean getColumnist() {
            return columnist;
        }

        public List<NewsBean> getNews() {
            return news;
        }

        public List<String> getFocuUser() {
            return focuUser;
        }

        /**
         * Read-only profile fields; id is an int, while isFocu is text rather than a boolean and
         * has to be compared as a string.
         */
        public static class ColumnistBean {

            private int id;
            private String userName;
            private String headUrl;
            private String userExplain;
            private String isFocu;
            private String baseImage;

            public int getId() {
                return id;
            }

            public String getUserName() {
                return userName;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public String getUserExplain() {
                return userExplain;
            }

            public String getIsFocu() {
                return isFocu;
            }

            public String getBaseImage() {
                return baseImage;
            }
        }
    }
}
