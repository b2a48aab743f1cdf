/*
 * Serializable holder for a match's ids, competition season and stage, and team names, so it can
 * be passed as an extra between screens. It does no checking: every field is a plain string that
 * stays null until its setter runs.
 */
package com.example.b_common.domain;

import java.io.Serializable;

/**
 * 打开业余比赛页时传递的比赛信息（"matchInfo"）
 */
public class MatchInfoBean implements Serializable {

    private String matchId;
    private String compId;
    private String compSeason;
    private String compStage;
    private String homeId;
    private String awayId;
    private String homeName;
    private String awayName;

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public void setCompSeason(String compSeason) {
        this.compSeason = compSeason;
    }

    public void setCompStage(String compStage) {
        this.compStage = compStage;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setAwayId(String awayId) {
        this.awayId = awayId;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    /**
     * Getters return whatever was set, including null.
     */
    public String getMatchId() {
        return matchId;
    }

    public String getCompId() {
        return compId;
    }

    public String getCompSeason() {
        return compSeason;
    }

    public String getCompStage() {
        return compStage;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getAwayName() {
        return awayName;
    }
}
