/*
 * Holds a team match-list reply: a stat string and a list of MatchlistBean rows, one per match.
 * Each row stores team ids and names, full-time and half-time scores, competition details and
 * several date and time strings, all as text. Nothing parses, orders or cross-checks the rows.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * Adds stat and the match list to RBResponse; the class never reads stat.
 */
public class AmateurTeamMatchResponse extends RBResponse {

    private String stat;
    /**
     * Null until set; when set, it is the caller's own list, and its order is whatever the caller
     * supplied.
     */
    private List<MatchlistBean> matchlist;

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    /**
     * Returns the stored list itself, so sorting it in place reorders the matches held here.
     */
    public List<MatchlistBean> getMatchlist() {
        return matchlist;
    }

    public void setMatchlist(List<MatchlistBean> matchlist) {
        this.matchlist = matchlist;
    }

    /**
     * One match row made of eighteen String fields. Home and away data come in parallel fields,
     * but nothing ties HomeId to HomeName or AwayId to AwayName.
     */
    public static class MatchlistBean {

        /**
         * The capitalised home and away fields keep that capital letter in their accessors, as in
         * getAwayHalfScore; rename each field together with its pair.
         */
        private String AwayHalfScore;
        /**
         * Stored separately from period; the two are not checked against each other.
         */
        private String periodId;
        private String AwayId;
        private String compId;
        private String compName;
        private String HomeId;
        /**
         * Text, so a result needs parsing: HomeScore "2" and AwayScore "1" give 2 - 1 = 1 as the
         * goal margin, while null or "" makes Integer.parseInt throw.
         */
        private String AwayScore;
        private String round;
        private String period;
        /**
         * date, time and matchdate are three independent strings; no code here builds one from the
         * others or checks that they agree.
         */
        private String date;
        private String time;
        /**
         * Half-time and full-time scores are not related by any check, so a half-time value above
         * the full-time value would be stored without complaint.
         */
        private String HomeHalfScore;
        private String HomeName;
        private String HomeScore;
        private String AwayName;
        /**
         * The row's identifier; compare it with equals, and expect the list to be able to hold the
         * same id twice, since nothing here removes duplicates.
         */
        private String matchId;
        private String matchdate;
        private String compSeason;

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

        public String getCompName() {
            return compName;
        }

        public void setCompName(String compName) {
            this.compName = compName;
        }

        public String getHomeId() {
            return HomeId;
        }

        public void setHomeId(String HomeId) {
            this.HomeId = HomeId;
        }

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

        public String getMatchdate() {
            return matchdate;
        }

        public void setMatchdate(String matchdate) {
            this.matchdate = matchdate;
        }

        public String getCompSeason() {
            return compSeason;
        }

        public void setCompSeason(String compSeason) {
            this.compSeason = compSeason;
        }
    }
}
