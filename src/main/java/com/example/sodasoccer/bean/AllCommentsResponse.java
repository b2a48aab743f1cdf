package com.example.sodasoccer.bean;

import java.util.List;

public class AllCommentsResponse extends RBResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int totalPage;
        private List<CommentsBean> comments;

        public int getTotalPage() {
            return totalPage;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }
    }
}
