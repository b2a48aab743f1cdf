package com.example.sodasoccer.bean;

import java.util.List;

public class CollectionResponse extends RBResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String newsType;
        private String title;
        private String coverurl;
        private String publishdate;
        private int readNum;
        private int commentNum;
        private String liveid;

        public int getId() {
            return id;
        }

        public String getNewsType() {
            return newsType;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverurl() {
            return coverurl;
        }

        public String getPublishdate() {
            return publishdate;
        }

        public int getReadNum() {
            return readNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public String getLiveid() {
            return liveid;
        }
    }
}
