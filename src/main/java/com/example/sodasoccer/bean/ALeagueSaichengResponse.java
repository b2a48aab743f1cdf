package com.example.sodasoccer.bean;

import java.util.List;

public class ALeagueSaichengResponse extends RBResponse {

    private FixtureroundListBean fixtureroundList;

    public FixtureroundListBean getFixtureroundList() {
        return fixtureroundList;
    }

    public static class FixtureroundListBean {

        private String curRound;
        private String maxRound;
        private List<FixtureListBean> fixtureList;

        public String getCurRound() {
            return curRound;
        }

        public String getMaxRound() {
            return maxRound;
        }

        public List<FixtureListBean> getFixtureList() {
            return fixtureList;
        }
    }
}
