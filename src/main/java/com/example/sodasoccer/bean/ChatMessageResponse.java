package com.example.sodasoccer.bean;

import java.util.List;

public class ChatMessageResponse extends RBResponse {

    private String retCode;
    private long t;
    private List<DatasBean> datas;

    public String getRetCode() {
        return retCode;
    }

    public long getT() {
        return t;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {

        private String chatRoomId;
        private String msg;
        private String userName;
        private String headUrl;
        private long createdTime;

        public String getChatRoomId() {
            return chatRoomId;
        }

        public String getMsg() {
            return msg;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public long getCreatedTime() {
            return createdTime;
        }
    }
}
