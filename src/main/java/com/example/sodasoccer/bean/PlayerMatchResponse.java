/*
 * Holds a player's per-match list as text: the outer response keeps a status string and a List of
 * PlayMatchsBean rows, one per match, whose fields mirror the sample keys shown inside. Every
 * score, card count and id stays a String. Nothing here orders, filters or totals the rows, so any
 * such work happens in the caller after parsing.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * Adds status and the match list to RBResponse without overriding anything from it.
 */
public class PlayerMatchResponse extends RBResponse{


    /**
     * stat : 0
     * playMatchs : [{"compId":"","season":"","date":"八月27,星期四","awayName":"谢里夫","matchId":"1479155","date1":"2019-08-27","week":"","round":" 周三","homeName":"上海海港 ","status":"","time":"105","min":"","awayScore":"2","homeScore":"0","homeId":"4274574","awayId":"4353066","yellow":"1","goal":"0","yellow2":"","red":"0","assist":"0","compName":""}]
     */

    private String stat;
    /**
     * Null until setPlayMatchs runs, and a null list and an empty list are different cases for a
     * caller that iterates it. The setter stores the given reference and the getter returns that
     * same reference.
     */
    private List<PlayMatchsBean> playMatchs;

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public List<PlayMatchsBean> getPlayMatchs() {
        return playMatchs;
    }

    public void setPlayMatchs(List<PlayMatchsBean> playMatchs) {
        this.playMatchs = playMatchs;
    }

    /**
     * One match row; every field is a String and starts as null.
     */
    public static class PlayMatchsBean {
        /**
         * compId :
         * season :
         * date : 八月27,星期四
         * awayName : 谢里夫
         * matchId : 1479155
         * date1 : 2019-08-27
         * week :
         * round :  周三
         * homeName : 上海海港
         * status :
         * time : 105
         * min :
         * awayScore : 2
         * homeScore : 0
         * homeId : 4274574
         * awayId : 4353066
         * yellow : 1
         * goal : 0
         * yellow2 :
         * red : 0
         * assist : 0
         * compName :
         */

        private String compId;
        private String season;
        /**
         * date is display text, with month and weekday words in the sample, while date1 uses the
         * year-month-day form "2019-08-27"; only date1 sorts correctly as plain text, because its
         * parts are fixed-width and ordered largest first.
         */
        private String date;
        private String awayName;
        private String matchId;
        private String date1;
        private String week;
        /**
         * The sample round and homeName values carry leading or trailing spaces, so equality
         * checks need trim() first.
         */
        private String round;
        private String homeName;
        private String status;
        private String time;
        private String min;
        /**
         * Scores are text, so comparing them as strings misorders them: "10".compareTo("9") is
         * negative. Parse both to ints before deciding a result, so awayScore "2" and homeScore
         * "0" give 2 > 0.
         */
        private String awayScore;
        private String homeScore;
        private String homeId;
        private String awayId;
        /**
         * yellow, yellow2 and red are independent counters; the sample gives yellow "1" with
         * yellow2 empty, so parsing yellow2 needs an empty check.
         */
        private String yellow;
        private String goal;
        private String yellow2;
        private String red;
        private String assist;
        private String compName;
        /**
         * Sits beside the sampled fields; it starts null like the others and has the usual setter
         * and getter pair.
         */
        private String periodId;


        public void setPeriodId(String periodId) {
            this.periodId = periodId;
        }

        public String getPeriodId() {
            return periodId;
        }

        /**
         * Accessors do no checking: getters return the stored reference, null included, and
         * setters overwrite it.
         */
        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }


        public String getYellow2() {
            return yellow2;
        }

        public void setYellow2(String yellow2) {
            this.yellow2 = yellow2;
        }

        public String getCompId() {
            return compId;
        }

        public void setCompId(String compId) {
            this.compId = compId;
        }

        public String getHomeScore() {
            return homeScore;
        }

        public void setHomeScore(String homeScore) {
            this.homeScore = homeScore;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCompName() {
            return compName;
        }

        public void setCompName(String compName) {
            this.compName = compName;
        }

        public String getAssist() {
            return assist;
        }

        public void setAssist(String assist) {
            this.assist = assist;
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

        public String getYellow() {
            return yellow;
        }

        public void setYellow(String yellow) {
            this.yellow = yellow;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getHomeId() {
            return homeId;
        }

        public void setHomeId(String homeId) {
            this.homeId = homeId;
        }

        public String getGoal() {
            return goal;
        }

        public void setGoal(String goal) {
            this.goal = goal;
        }

        /**
         * Kept as text ("105" in the sample) and not cross-checked against min.
         */
        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getRed() {
            return red;
        }

        public void setRed(String red) {
            this.red = red;
        }

        public String getSeason() {
            return season;
        }

        public void setSeason(String season) {
            this.season = season;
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

        public String getHomeName() {
            return homeName;
        }

        public void setHomeName(String homeName) {
            this.homeName = homeName;
        }

        public String getDate1() {
            return date1;
        }

        public void setDate1(String date1) {
            this.date1 = date1;
        }

        public String getAwayScore() {
            return awayScore;
        }

        public void setAwayScore(String awayScore) {
            this.awayScore = awayScore;
        }

        /**
         * Last pair; the sample leaves week empty, and an empty string is returned as is, distinct
         * from null.
         */
        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }
    }
}
