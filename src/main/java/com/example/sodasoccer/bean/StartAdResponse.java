/*
 * Carries a start-up reply as a status code, a message and a list of DataBean entries, each entry
 * mixing private accessor-backed fields with public fields read directly. Some entry fields carry
 * text defaults that hold until overwritten. Both toString methods build readable summaries, and
 * the outer one embeds the list's own string form.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class StartAdResponse extends RBResponse {


    /**
     * statusCode : 1
     * msg : 返回成功
     * data : [{"app_start_type":"","app_start_url":"","image_skip_url":"","skipId":""}]
     */

    private String statusCode;
    private String msg;
    /**
     * Null until setData runs; the setter stores the given reference and the getter returns that
     * same reference.
     */
    private List<DataBean> data;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as "null", and data is rendered through the
        // list's toString, which for standard List implementations calls each DataBean's toString.
        return "StartAdResponse{" +
                "statusCode='" + statusCode + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * The defaults refreshInterval "30", taskInterval "200" and imgtype "0" come from field
     * initializers and stay until a setter or direct assignment replaces them; version, an int,
     * starts at 0.
     */
    public static class DataBean {
        /**
         * app_start_type :
         * app_start_url :
         * image_skip_url :
         * skipId :
         */
        private String refreshInterval ="30";//刷新时间间隔

        /**
         * The share and title fields here, and displayAdviseButton and hUrl below, have no
         * accessors, so code reads and writes them directly; each starts null.
         */
        public String isShare;
        public String shareTitle;
        public String shareDesc;
        public String shareImage;
        public String shareUrl;
        public String loadTitle;

        public String displayAdviseButton;
        public String hUrl;
        public String taskInterval="200";

        private String image_skip_url;
        private String skipId;
        private String app_start_type;
        private String app_start_url;
        private int version;
        /**
         * imgtype is public yet also has a getter and setter, so both paths change the same value.
         */
        public String imgtype="0";
        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
        public String getRefreshInterval() {
            return refreshInterval;
        }

        public void setImgtype(String imgtype) {
            this.imgtype = imgtype;
        }

        public String getImgtype() {
            return imgtype;
        }

        public void setRefreshInterval(String refreshInterval) {
            this.refreshInterval = refreshInterval;
        }


        public String getTaskInterval() {
            return taskInterval;
        }

        public void setTaskInterval(String taskInterval) {
            this.taskInterval = taskInterval;
        }

        public String getImage_skip_url() {
            return image_skip_url;
        }

        public void setImage_skip_url(String image_skip_url) {
            this.image_skip_url = image_skip_url;
        }

        public String getSkipId() {
            return skipId;
        }

        public void setSkipId(String skipId) {
            this.skipId = skipId;
        }

        public String getApp_start_type() {
            return app_start_type;
        }

        public void setApp_start_type(String app_start_type) {
            this.app_start_type = app_start_type;
        }

        public String getApp_start_url() {
            return app_start_url;
        }

        public void setApp_start_url(String app_start_url) {
            this.app_start_url = app_start_url;
        }

        @Override
        public String toString() {
            // Prints only app_start_type and app_start_url; interval, share, skip and version
            // values do not appear in this output.
            return "DataBean{" +
                    "app_start_type='" + app_start_type + '\'' +
                    ", app_start_url='" + app_start_url + '\'' +
                    '}';
        }
    }
}
