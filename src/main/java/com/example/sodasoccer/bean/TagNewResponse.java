/*
 * Holds paged news in three levels: RBResponse carries a list of DataBean pages, each page has a
 * totalPage count and NewsBean items, and each item lists ModulesBean names.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class TagNewResponse extends RBResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int, so it reads 0 when never filled, which looks the same as an explicit zero.
         */
        private int totalPage;
        private List<NewsBean> news;

        public int getTotalPage() {
            return totalPage;
        }

        public List<NewsBean> getNews() {
            return news;
        }

        /**
         * One news item. id and commentNum are ints and default to 0, while publishdate and istop
         * stay Strings in whatever form they arrive.
         */
        public static class NewsBean {

            private int id;
            private String title;
            private String titleurl;
            private String coverurl;
            private String publishdate;
            private int commentNum;
            /**
             * A String, so a top flag is tested by its text, not as a boolean.
             */
            private String istop;
            private String remark1;
            /**
             * Null when never filled; each element holds only a module name.
             */
            private List<ModulesBean> modules;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getTitleurl() {
                return titleurl;
            }

            public String getCoverurl() {
                return coverurl;
            }

            public String getPublishdate() {
                return publishdate;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public String getIstop() {
                return istop;
            }

            public String getRemark1() {
                return remark1;
            }

            public List<ModulesBean> getModules() {
                return modules;
            }

            public static class ModulesBean {

                private String modulename;

                public String getModulename() {
                    return modulename;
                }
            }
        }
    }
}
