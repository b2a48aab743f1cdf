package com.example.sodasoccer.bean;

import java.util.List;

public class AleagueJifenResponse extends RBResponse {

    private String competitionType;
    private List<RanklistBean> ranklist;

    public String getCompetitionType() {
        return competitionType;
    }

    public List<RanklistBean> getRanklist() {
        return ranklist;
    }
}
