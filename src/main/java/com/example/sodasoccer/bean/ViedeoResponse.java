/*
 * Adds a list of DataBean pages to RBResponse. Each page has an int totalPage and a list of
 * DkVideoBean items, and each item holds an int id plus title, titleimage, location and videourl
 * strings.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class ViedeoResponse extends RBResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int, so it reads 0 when never filled, which looks the same as an explicit zero.
         */
        private int totalPage;
        private List<DkVideoBean> dkVideo;

        public int getTotalPage() {
            return totalPage;
        }

        public List<DkVideoBean> getDkVideo() {
            return dkVideo;
        }

        public static class DkVideoBean {

            private int id;
            private String title;
            private String titleimage;
            private String location;
            private String videourl;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getTitleimage() {
                return titleimage;
            }

            public String getLocation() {
                return location;
            }

            public String getVideourl() {
                return videourl;
            }
        }
    }
}
