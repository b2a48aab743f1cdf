/*
 * Holds one match record as a top-level object that wraps a nested bean of 43 string fields, each
 * reached only through a plain getter and setter pair. AmatureMatchInfo keeps a single
 * MatchinfoBean reference plus a stat string. MatchinfoBean stores every value exactly as text,
 * with no parsing, validation, defaults or links between fields. No order of calls is required: a
 * field that is never set stays null, and reading it simply returns null.
 */
package com.example.sodasoccer.bean;

/**
 * Extends RBResponse, so whatever that base class declares travels with each instance; this
 * subclass adds only the match payload and the stat string.
 */
public class AmatureMatchInfo extends RBResponse {
    /**
     * The single nested payload; it stays null until setMatchinfo is called, so callers must check
     * it before reading its fields.
     */
    private MatchinfoBean matchinfo;
    /**
     * Kept as raw text; no check or conversion happens on get or set.
     */
    private String stat;

    /**
     * Returns the stored reference itself, so changes made through it alter the bean held by this
     * object.
     */
    public MatchinfoBean getMatchinfo() {
        return matchinfo;
    }

    /**
     * Replaces the payload reference; passing null discards it, and later getMatchinfo calls
     * return null.
     */
    public void setMatchinfo(MatchinfoBean matchinfo) {
        this.matchinfo = matchinfo;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    /**
     * A static nested type, so it can be created without an AmatureMatchInfo instance. All fields
     * are strings, scores and times included, so any arithmetic or comparison must parse them
     * first and handle null or non-numeric text.
     */
    public static class MatchinfoBean {
        /**
         * Capitalised field names are kept as written; renaming a field or an accessor changes the
         * name that any reflection-based binding would match on.
         */
        private String HomeExtra;
        private String AwayPenalty;
        private String HomePenalty;
        private String AwayExtra;
        private String AwayId;
        private String forth_time;
        private String compId;
        private String round1;
        /**
         * Spelled timeStemp, and the accessors follow that spelling, so getTimeStemp is the only
         * way to read it.
         */
        private String timeStemp;
        private String periodId;
        private String HomeId;
        private String AwayScore;
        private String round;
        private String stadName;
        /**
         * date, date1 and matchdate are three separate strings; nothing copies one into another,
         * so each must be set on its own.
         */
        private String date;
        private String AwayHalfScore;
        /**
         * first_time, second_time, third_time and forth_time are four independent strings; nothing
         * orders them or checks them against each other or against totaltime.
         */
        private String first_time;
        private String time;
        private String AwayName;
        private String describe;
        private String totaltime;
        private String a_color;
        private String date1;
        private String compSeason;
        private String second_time;
        private String matchstage;
        private String h_color;
        private String compName;
        private String third_time;
        private String period;
        private String system_time;
        private String HomeHalfScore;
        private String HomeName;
        private String HomeScore;
        private String matchId;
        private String matchdate;
        private String live_video;
        private String singletime;
        private String week;
        /**
         * extraMatchStage and extra_matchstage are two distinct fields with their own accessors.
         * Setting one leaves the other unchanged, so a reader must use the one the data was put
         * into.
         */
        private String extraMatchStage;
        private String extra_matchstage;
        private String extra_singletime;
        private String extra_totaltime;

        public String getExtraMatchStage() {
            return extraMatchStage;
        }

        public void setExtraMatchStage(String extraMatchStage) {
            this.extraMatchStage = extraMatchStage;
        }

        public String getExtra_matchstage() {
            return extra_matchstage;
        }

        public void setExtra_matchstage(String extra_matchstage) {
            this.extra_matchstage = extra_matchstage;
        }

        public String getExtra_singletime() {
            return extra_singletime;
        }

        public void setExtra_singletime(String extra_singletime) {
            this.extra_singletime = extra_singletime;
        }

        public String getExtra_totaltime() {
            return extra_totaltime;
        }

        public void setExtra_totaltime(String extra_totaltime) {
            this.extra_totaltime = extra_totaltime;
        }

        public String getHomeExtra() {
            return HomeExtra;
        }

        /**
         * Assigns without this. because the parameter name differs in case from the field, so the
         * bare name resolves to the field.
         */
        public void setHomeExtra(String homeExtra) {
            HomeExtra = homeExtra;
        }

        public String getAwayExtra() {
            return AwayExtra;
        }

        public void setAwayExtra(String awayExtra) {
            AwayExtra = awayExtra;
        }

        public String getHomePenalty() {
            return HomePenalty;
        }

        public void setHomePenalty(String homePenalty) {
            HomePenalty = homePenalty;
        }

        public String getAwayPenalty() {
            return AwayPenalty;
        }

        public void setAwayPenalty(String awayPenalty) {
            AwayPenalty = awayPenalty;
        }

        public String getAwayId() {
            return AwayId;
        }

        /**
         * Here the parameter has the same name as the field, which is why this. is needed; without
         * it the parameter would be assigned to itself and the field would stay unchanged.
         */
        public void setAwayId(String AwayId) {
            this.AwayId = AwayId;
        }

        public String getForth_time() {
            return forth_time;
        }

        public void setForth_time(String forth_time) {
            this.forth_time = forth_time;
        }

        public String getCompId() {
            return compId;
        }

        public void setCompId(String compId) {
            this.compId = compId;
        }

        public String getRound1() {
            return round1;
        }

        public void setRound1(String round1) {
            this.round1 = round1;
        }

        public String getTimeStemp() {
            return timeStemp;
        }

        public void setTimeStemp(String timeStemp) {
            this.timeStemp = timeStemp;
        }

        public String getPeriodId() {
            return periodId;
        }

        public void setPeriodId(String periodId) {
            this.periodId = periodId;
        }

        public String getHomeId() {
            return HomeId;
        }

        public void setHomeId(String HomeId) {
            this.HomeId = HomeId;
        }

        /**
         * Returns the score text unparsed; a null result means the value was never set.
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

        public String getAwayHalfScore() {
            return AwayHalfScore;
        }

        public void setAwayHalfScore(String AwayHalfScore) {
            this.AwayHalfScore = AwayHalfScore;
        }

        public String getFirst_time() {
            return first_time;
        }

        public void setFirst_time(String first_time) {
            this.first_time = first_time;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAwayName() {
            return AwayName;
        }

        public void setAwayName(String AwayName) {
            this.AwayName = AwayName;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getTotaltime() {
            return totaltime;
        }

        public void setTotaltime(String totaltime) {
            this.totaltime = totaltime;
        }

        public String getA_color() {
            return a_color;
        }

        public void setA_color(String a_color) {
            this.a_color = a_color;
        }

        public String getDate1() {
            return date1;
        }

        public void setDate1(String date1) {
            this.date1 = date1;
        }

        public String getCompSeason() {
            return compSeason;
        }

        public void setCompSeason(String compSeason) {
            this.compSeason = compSeason;
        }

        public String getSecond_time() {
            return second_time;
        }

        public void setSecond_time(String second_time) {
            this.second_time = second_time;
        }

        public String getMatchstage() {
            return matchstage;
        }

        public void setMatchstage(String matchstage) {
            this.matchstage = matchstage;
        }

        public String getH_color() {
            return h_color;
        }

        public void setH_color(String h_color) {
            this.h_color = h_color;
        }

        public String getCompName() {
            return compName;
        }

        public void setCompName(String compName) {
            this.compName = compName;
        }

        public String getThird_time() {
            return third_time;
        }

        public void setThird_time(String third_time) {
            this.third_time = third_time;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        /**
         * Kept as a string like every other time field here, so no clock or time zone handling
         * happens in this class.
         */
        public String getSystem_time() {
            return system_time;
        }

        public void setSystem_time(String system_time) {
            this.system_time = system_time;
        }

        public String getHomeHalfScore() {
            return HomeHalfScore;
        }

        public void setHomeHalfScore(String HomeHalfScore) {
            this.HomeHalfScore = HomeHalfScore;
        }

        public String getHomeName() {
            return HomeName;
        }

        public void setHomeName(String HomeName) {
            this.HomeName = HomeName;
        }

        public String getHomeScore() {
            return HomeScore;
        }

        public void setHomeScore(String HomeScore) {
            this.HomeScore = HomeScore;
        }

        public String getMatchId() {
            return matchId;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        public String getMatchdate() {
            return matchdate;
        }

        public void setMatchdate(String matchdate) {
            this.matchdate = matchdate;
        }

        public String getLive_video() {
            return live_video;
        }

        public void setLive_video(String live_video) {
            this.live_video = live_video;
        }

        /**
         * singletime and extra_singletime, like totaltime and extra_totaltime, are independent
         * pairs; updating the regular value never touches the extra one.
         */
        public String getSingletime() {
            return singletime;
        }

        public void setSingletime(String singletime) {
            this.singletime = singletime;
        }

        public String getWeek() {
            return week;
        }

        /**
         * The last accessor pair. Like every setter here, it replaces the stored reference with no
         * null or empty check, so passing null clears the value.
         */
        public void setWeek(String week) {
            this.week = week;
        }
    }
}
