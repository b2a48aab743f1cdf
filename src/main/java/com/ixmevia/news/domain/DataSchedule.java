/*
 * Wraps one MatchByRoundResponse behind a getter and setter. The getter returns null until
 * setFixtureroundList is called and hands back the stored object, not a copy.
 */
package com.ixmevia.news.domain;

import com.example.sodasoccer.bean.MatchByRoundResponse;

public class DataSchedule {

    private MatchByRoundResponse fixtureroundList;

    public MatchByRoundResponse getFixtureroundList() {
        return fixtureroundList;
    }

    public void setFixtureroundList(MatchByRoundResponse fixtureroundList) {
        this.fixtureroundList = fixtureroundList;
    }


}
