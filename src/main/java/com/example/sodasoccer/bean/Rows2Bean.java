/*
 * Describes one match row as flat text fields: competition ids and names, both teams' ids, names
 * and logos, full-time and half-time scores, and timing and status values. Unlike the response
 * classes, it extends nothing and has no nested types, so it holds one row's fields and no status
 * of its own. Every accessor only reads or overwrites one String, with no parsing and no
 * cross-checks between related fields.
 */
package com.example.sodasoccer.bean;

/**
 * 热门比赛Bean
 */

public class Rows2Bean {

    /**
     * compId :
     * compName : 欧冠杯
     * matchId :
     * leaveNum :
     * periodId :
     * undeterminedNum :
     * compSeason :
     */
    private String compId;
    /**
     * score and livevideo appear in neither sample block; score is separate from homeScore and
     * awayScore, and nothing keeps it in step with them.
     */
    private String score;
    private String compName;
    private String matchId;
    private String leaveNum;
    /**
     * periodId sits beside period (sample "2H") and stateId (sample "-1"), and no code here links
     * them.
     */
    private String periodId;
    private String undeterminedNum;
    private String compSeason;
    private String livevideo;
    /**
     * stype : LC
     * awayHalfScore : 3
     * round :
     * compStage : 半决赛
     * awayScore : 1
     * homeHalfScore : 2
     * matchdate : 4-30 周六 03:45
     * awayId : 117
     * period : 2H
     * date : 2019-04-30
     * awayName : 曼城
     * homeId : 25
     * time : 105
     * homeScore : 1
     * homeName : 托特纳姆热刺
     * stadium :
     * stateId : -1
     */

    private String stype;
    /**
     * Half-time and full-time scores are separate strings; no check compares them, so each is
     * returned exactly as set.
     */
    private String awayHalfScore;
    private String round;
    private String compStage;
    private String awayScore;
    private String homeHalfScore;
    /**
     * matchdate is display text with month-day, weekday and clock time, while date is
     * year-month-day; only date sorts chronologically as plain text.
     */
    private String matchdate;
    /**
     * Logo fields are not in the sample blocks and start null, so readers need a null check.
     */
    private String homeLogo;
    private String awayId;
    private String period;
    private String date;
    private String awayName;
    private String homeId;
    /**
     * Kept as text, such as "105" in the sample, and not related to period by any code here.
     */
    private String time;
    private String awayLogo;
    private String homeScore;
    private String homeName;
    private String stadium;
    private String stateId;
    /**
     * Also text; Integer.parseInt throws NumberFormatException on null or empty input, so parse it
     * with care.
     */
    private String attendanceNum;



    /**
     * Accessor pairs follow no field order; each getter returns the stored reference, null
     * included, and each setter overwrites it unchecked.
     */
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

    public String getLivevideo() {
        return livevideo;
    }

    public void setLivevideo(String livevideo) {
        this.livevideo = livevideo;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getLeaveNum() {
        return leaveNum;
    }

    public void setLeaveNum(String leaveNum) {
        this.leaveNum = leaveNum;
    }

    public String getUndeterminedNum() {
        return undeterminedNum;
    }

    public void setUndeterminedNum(String undeterminedNum) {
        this.undeterminedNum = undeterminedNum;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCompStage() {
        return compStage;
    }

    public void setCompStage(String compStage) {
        this.compStage = compStage;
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

    /**
     * Scores as strings compare by characters, not by value: "10".compareTo("9") is negative, so
     * parse before comparing home and away.
     */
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

    public String getAttendanceNum() {
        return attendanceNum;
    }

    public void setAttendanceNum(String attendanceNum) {
        this.attendanceNum = attendanceNum;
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

    /**
     * stype and stateId are returned as received; this class attaches no meaning to values such as
     * "LC" or "-1".
     */
    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getStadium() {
        return stadium;
    }

    public void setStadium(String stadium) {
        this.stadium = stadium;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getMatchdate() {
        return matchdate;
    }

    public void setMatchdate(String matchdate) {
        this.matchdate = matchdate;
    }

    /**
     * Last pair; homeName, like every other field, is neither trimmed nor validated when set.
     */
    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }
}
