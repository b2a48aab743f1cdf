/*
 * Holds one fixture entry as plain text fields. Values are written and read through getter and
 * setter pairs, or directly for the seven public fields. No field is parsed, defaulted or checked,
 * so unset values stay null and scores remain strings until a caller converts them.
 */
package com.example.sodasoccer.bean;

public class FixtureListBean {
    private String matchdate;
    private String AwayId;
    private String compId;
    private String compSeason;
    private String periodId;
    /**
     * videoUrl, live_video and shipin are three independent fields; nothing derives one from
     * another.
     */
    private String videoUrl;
    private String compName;
    private String HomeId;
    private String AwayScore;
    private String round;
    private String period;
    private String date;
    private String stage;
    /**
     * live and live_video are separate fields; setting one leaves the other untouched.
     */
    private String live;
    private String AwayHalfScore;
    private String time;
    private String matchTime;
    private String HomeHalfScore;
    private String HomeScore;
    private String HomeName;
    private String AwayName;
    private String matchId;
    private String HomeLogo;
    private String AwayLogo;
    private String live_video;
    /**
     * These seven public fields have no getters or setters, so they are read and written directly,
     * and anything that works only through accessors will not see them.
     */
    public String AwayPenalty;
    public String HomePenalty;
    /**
     * HomeScoreTotal and HomeScoreFirst sit beside HomeScore and HomeHalfScore with no code tying
     * them together; each must be set on its own.
     */
    public String HomeScoreTotal;
    public String HomeScoreFirst;
    public String  AwayScoreTotal;
    public String AwayScoreFirst;
    public String shipin;

    public String getLive_video() {
        return live_video;
    }

    public void setLive_video(String live_video) {
        this.live_video = live_video;
    }

    /**
     * matchTime, time, date and matchdate are four independent strings; the accessors neither
     * derive them from each other nor keep them in sync.
     */
    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }


    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getAwayId() {
        return AwayId;
    }

    public void setAwayId(String AwayId) {
        this.AwayId = AwayId;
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

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getHomeId() {
        return HomeId;
    }

    /**
     * The parameter shares the field's name, so this. is what makes the assignment reach the
     * field.
     */
    public void setHomeId(String HomeId) {
        this.HomeId = HomeId;
    }

    /**
     * Returns the score as stored text; a caller comparing scores must parse it and handle null or
     * non-numeric values.
     */
    public String getAwayScore() {
        return AwayScore;
    }

    public void setAwayScore(String AwayScore) {
        this.AwayScore = AwayScore;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getAwayHalfScore() {
        return AwayHalfScore;
    }

    public void setAwayHalfScore(String AwayHalfScore) {
        this.AwayHalfScore = AwayHalfScore;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHomeHalfScore() {
        return HomeHalfScore;
    }

    public void setHomeHalfScore(String HomeHalfScore) {
        this.HomeHalfScore = HomeHalfScore;
    }

    public String getHomeScore() {
        return HomeScore;
    }

    public void setHomeScore(String HomeScore) {
        this.HomeScore = HomeScore;
    }

    public String getHomeName() {
        return HomeName;
    }

    public void setHomeName(String HomeName) {
        this.HomeName = HomeName;
    }

    public String getAwayName() {
        return AwayName;
    }

    public void setAwayName(String AwayName) {
        this.AwayName = AwayName;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    /**
     * HomeLogo and AwayLogo are stored as given, with no format check on set.
     */
    public String getAwayLogo() {
        return AwayLogo;
    }

    public void setAwayLogo(String AwayLogo) {
        this.AwayLogo = AwayLogo;
    }

    public String getHomeLogo() {
        return HomeLogo;
    }

    public void setHomeLogo(String HomeLogo) {
        this.HomeLogo = HomeLogo;
    }

    public String getMatchdate() {
        return matchdate;
    }

    public void setMatchdate(String matchdate) {
        this.matchdate = matchdate;
    }

    public String getCompSeason() {
        return compSeason;
    }

    /**
     * The last setter; as throughout this class, it replaces the stored value with no null check.
     */
    public void setCompSeason(String compSeason) {
        this.compSeason = compSeason;
    }
}
