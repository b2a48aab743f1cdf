/*
 * Describes one fixture: both teams' ids, names and logos, the venue, several date and time
 * fields, and score fields for half time, extra time and penalties.
 */
package com.ixmevia.news.domain;

public class FixtureTeamListBean {

    /**
     * Every field is a String, including scores and markers such as live, cupGame and isrecommend.
     * Any arithmetic or numeric comparison needs parsing and must handle null.
     */
    public String live;
    public String periodId;
    public String round;
    public String compId;
    public String awayLogo;
    public String awayId;
    public String stadName;
    public String time;
    public String homeId;
    public String homeLogo;
    public String period;
    public String matchdate;
    public String cupGame;
    /**
     * Home and away penalty, extra-time and half-time scores are stored apart from homeScore and
     * awayScore; nothing here adds them together.
     */
    public String homePenalty;
    public String awayPenalty;
    public String compName;
    public String awayName;
    public String matchId;
    public String awayScore;
    public String homeExtra;
    public String date;
    public String homeScore;
    public String roundName;
    public String homeHalfScore;
    public String compSeason;
    public String tworecommend;
    public String matchTime;
    public String awayExtra;
    public String homeName;
    public String awayHalfScore;
    public String isrecommend;
}
