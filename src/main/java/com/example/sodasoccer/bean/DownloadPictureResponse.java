package com.example.sodasoccer.bean;

import java.util.List;

public class DownloadPictureResponse extends RBResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int totalPage;
        private List<WparpersBean> wparpers;

        public int getTotalPage() {
            return totalPage;
        }

        public List<WparpersBean> getWparpers() {
            return wparpers;
        }

        public static class WparpersBean {

            private int id;
            private String title;
            private String url;
            private int downnumber;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public int getDownnumber() {
                return downnumber;
            }

            public void setDownnumber(int downnumber) {
                this.downnumber = downnumber;
            }
        }
    }
}
