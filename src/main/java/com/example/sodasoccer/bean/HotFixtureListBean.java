/*
 * Holds one fixture as thirty String properties, each read and written through a plain getter and
 * setter pair, with toString rendering them all as text. Nothing is parsed, checked or derived
 * here: scores, dates, ids and flags come in and go out as the same text, and any field never set
 * stays null. No method depends on another, so calls may come in any order.
 */
package com.example.sodasoccer.bean;

/**
 * The class does not implement Serializable, unlike most of the beans beside it, so an instance
 * cannot be passed where a Serializable type is required.
 */
public class HotFixtureListBean {

    /**
     * Ids such as compId, periodId, awayId, homeId and matchId are Strings, so compare them with
     * equals; == tests identity and can be false for equal text.
     */
    private String compId;
    private String periodId;
    private String awayId;
    /**
     * round is free text; nothing here ties it to compSeason, period or periodId.
     */
    private String round;
    private String stadName;
    /**
     * date, matchTime, time and matchdate are four separate strings; the class never derives one
     * from another, so a caller that changes one must keep the others in step itself.
     */
    private String date;
    private String matchTime;
    private String awayLogo;
    private String time;
    /**
     * Score parts are stored apart: homeScore, homeHalfScore, homeExtra and homePenalty, with
     * their away counterparts, are never summed or compared here, so a caller showing a result
     * must read and parse each part and handle null or non-numeric text.
     */
    private String homePenalty;
    private String homeHalfScore;
    private String compSeason;
    private String awayScore;
    private String homeLogo;
    private String homeScore;
    /**
     * isrecommend, tworecommend and cupGame are flag-like strings with no boolean form, so any
     * test of them is a string comparison done by the caller.
     */
    private String isrecommend;
    private String compName;
    private String awayHalfScore;
    private String homeExtra;
    private String period;
    private String homeId;
    private String awayExtra;
    private String awayName;
    private String matchId;
    private String awayPenalty;
    private String matchdate;
    private String homeName;
    private String cupGame;
    private String tworecommend;
    /**
     * live is declared last, and although its accessors come first in the class, toString still
     * prints it at the end.
     */
    private String live;

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getCompId() {
        return compId;
    }

    public void setCompId(String compId) {
        this.compId = compId;
    }

    public String getPeriodId() {
        return periodId;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    public String getAwayId() {
        return awayId;
    }

    public void setAwayId(String awayId) {
        this.awayId = awayId;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getStadName() {
        return stadName;
    }

    public void setStadName(String stadName) {
        this.stadName = stadName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHomePenalty() {
        return homePenalty;
    }

    public void setHomePenalty(String homePenalty) {
        this.homePenalty = homePenalty;
    }

    public String getHomeHalfScore() {
        return homeHalfScore;
    }

    public void setHomeHalfScore(String homeHalfScore) {
        this.homeHalfScore = homeHalfScore;
    }

    public String getCompSeason() {
        return compSeason;
    }

    public void setCompSeason(String compSeason) {
        this.compSeason = compSeason;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public String getHomeLogo() {
        return homeLogo;
    }

    public void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getIsrecommend() {
        return isrecommend;
    }

    public void setIsrecommend(String isrecommend) {
        this.isrecommend = isrecommend;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getAwayHalfScore() {
        return awayHalfScore;
    }

    public void setAwayHalfScore(String awayHalfScore) {
        this.awayHalfScore = awayHalfScore;
    }

    public String getHomeExtra() {
        return homeExtra;
    }

    public void setHomeExtra(String homeExtra) {
        this.homeExtra = homeExtra;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getAwayExtra() {
        return awayExtra;
    }

    public void setAwayExtra(String awayExtra) {
        this.awayExtra = awayExtra;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getAwayPenalty() {
        return awayPenalty;
    }

    public void setAwayPenalty(String awayPenalty) {
        this.awayPenalty = awayPenalty;
    }

    public String getMatchdate() {
        return matchdate;
    }

    public void setMatchdate(String matchdate) {
        this.matchdate = matchdate;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getCupGame() {
        return cupGame;
    }

    public void setCupGame(String cupGame) {
        this.cupGame = cupGame;
    }

    public String getTworecommend() {
        return tworecommend;
    }

    public void setTworecommend(String tworecommend) {
        this.tworecommend = tworecommend;
    }

    @Override
    public String toString() {
        // Every field appears once, in declaration order, wrapped in single quotes, and an unset
        // field prints as 'null'; for example, with only compId set to "5" the text starts
        // HotFixtureListBean{compId='5', periodId='null' and ends live='null'}.
        return "HotFixtureListBean{" +
                "compId='" + compId + '\'' +
                ", periodId='" + periodId + '\'' +
                ", awayId='" + awayId + '\'' +
                ", round='" + round + '\'' +
                ", stadName='" + stadName + '\'' +
                ", date='" + date + '\'' +
                ", matchTime='" + matchTime + '\'' +
                ", awayLogo='" + awayLogo + '\'' +
                ", time='" + time + '\'' +
                ", homePenalty='" + homePenalty + '\'' +
                ", homeHalfScore='" + homeHalfScore + '\'' +
                ", compSeason='" + compSeason + '\'' +
                ", awayScore='" + awayScore + '\'' +
                ", homeLogo='" + homeLogo + '\'' +
                ", homeScore='" + homeScore + '\'' +
                ", isrecommend='" + isrecommend + '\'' +
                ", compName='" + compName + '\'' +
                ", awayHalfScore='" + awayHalfScore + '\'' +
                ", homeExtra='" + homeExtra + '\'' +
                ", period='" + period + '\'' +
                ", homeId='" + homeId + '\'' +
                ", awayExtra='" + awayExtra + '\'' +
                ", awayName='" + awayName + '\'' +
                ", matchId='" + matchId + '\'' +
                ", awayPenalty='" + awayPenalty + '\'' +
                ", matchdate='" + matchdate + '\'' +
                ", homeName='" + homeName + '\'' +
                ", cupGame='" + cupGame + '\'' +
                ", tworecommend='" + tworecommend + '\'' +
                ", live='" + live + '\'' +
                '}';
    }
}
