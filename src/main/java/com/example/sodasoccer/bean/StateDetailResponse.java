/*
 * Adds a statusCode string and a list of DataBean entries to RBResponse. Each entry bundles an
 * isCollecter flag string, one DynamicBean and a list of CommentsBean.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class StateDetailResponse extends RBResponse {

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
         * Kept as a String, not a boolean, so callers compare its text.
         */
        private String isCollecter;
        private DynamicBean dynamic;
        private List<CommentsBean> comments;

        public String getIsCollecter() {
            return isCollecter;
        }

        public DynamicBean getDynamic() {
            return dynamic;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }
    }
}
