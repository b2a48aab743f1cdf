package com.example.sodasoccer.bean;

import java.util.List;

public class ALeagueSCRoundResponse extends RBResponse {

    private List<FixtureListBean> fixtureList;

    public List<FixtureListBean> getFixtureList() {
        return fixtureList;
    }
}
