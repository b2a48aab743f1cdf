/*
 * Holds a player id and name together with a match's id, competition, season and team names, all
 * as read-only strings. There are no setters or constructor arguments, so the values are present
 * only when something assigns the private fields directly.
 */
package com.example.sodasoccer.bean;

public class PlayerShareBean {

    private String playId;
    private String playName;
    private String matchId;
    private String compId;
    private String compSeason;
    private String homeName;
    private String awayName;

    public String getPlayId() {
        return playId;
    }

    public String getPlayName() {
        return playName;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getCompId() {
        return compId;
    }

    public String getCompSeason() {
        return compSeason;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getAwayName() {
        return awayName;
    }
}
