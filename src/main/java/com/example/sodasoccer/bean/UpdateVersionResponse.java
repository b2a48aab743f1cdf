/*
 * Adds a statusCode string and a list of DataBean entries to RBResponse. Each entry has an int
 * isupdate flag, an androidLiveShow string and one VersionBean holding version, url and explain
 * strings.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class UpdateVersionResponse extends RBResponse {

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
         * An int, so it reads 0 when never filled, and callers cannot tell that from an explicit
         * 0.
         */
        private int isupdate;
        private String androidLiveShow;
        private VersionBean version;

        public int getIsupdate() {
            return isupdate;
        }

        public String getAndroidLiveShow() {
            return androidLiveShow;
        }

        public VersionBean getVersion() {
            return version;
        }

        public static class VersionBean {

            private String version;
            private String url;
            private String explain;

            public String getVersion() {
                return version;
            }

            public String getUrl() {
                return url;
            }

            public String getExplain() {
                return explain;
            }
        }
    }
}
