package com.example.sodasoccer.bean;

public class CommentResponse extends RBResponse {

    public static class DataBean {

        public static class CommentsBean {

            private String newsType;
            private String newsTitle;
            private String coverUrl;
            private String publishdate;
            private String commentContent;
            private String commentTime;
            public String catImage;
            private boolean isChoose;
            private boolean isEdit;

            public String getNewsType() {
                return newsType;
            }

            public String getNewsTitle() {
                return newsTitle;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getPublishdate() {
                return publishdate;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public String getCommentTime() {
                return commentTime;
            }

            public boolean isChoose() {
                return isChoose;
            }

            public boolean isEdit() {
                return isEdit;
            }
        }
    }
}
