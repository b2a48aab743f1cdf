/*
 * Adds a list of DataBean entries to RBResponse, each wrapping one VoteBean. Both levels are null
 * when never filled.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class UserVoteResponse extends RBResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private VoteBean vote;

        public VoteBean getVote() {
            return vote;
        }
    }
}
