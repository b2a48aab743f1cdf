/*
 * Carries two lists of FixtureListBean and a curRound string, added to whatever RBResponse holds.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class MatchByRoundResponse extends RBResponse {


    /**
     * Both lists are null until set, and the getters return the stored lists themselves.
     */
    private List<FixtureListBean> fixtureList;
    /**
     * Plain text; nothing here checks it against the rounds in either list.
     */
    private String curRound;
    private List<FixtureListBean> fixtureroundList;

    public List<FixtureListBean> getFixtureList() {
        return fixtureList;
    }

    public void setFixtureList(List<FixtureListBean> fixtureList) {
        this.fixtureList = fixtureList;
    }

    public String getCurRound() {
        return curRound;
    }

    public void setCurRound(String curRound) {
        this.curRound = curRound;
    }

    public List<FixtureListBean> getFixtureroundList() {
        return fixtureroundList;
    }

    public void setFixtureroundList(List<FixtureListBean> fixtureroundList) {
        this.fixtureroundList = fixtureroundList;
    }
}
