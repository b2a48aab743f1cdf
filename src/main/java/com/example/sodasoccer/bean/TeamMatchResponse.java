/*
 * Adds a stat string and a list of TeamMatchsBean rows, one per match, to RBResponse. Each row
 * holds the competition, round, date, time and period, plus both teams' ids, names and scores.
 * Every field is a String with only a getter, so nothing here validates or converts values.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class TeamMatchResponse extends RBResponse {

    private String stat;
    private List<TeamMatchsBean> teamMatchs;

    public String getStat() {
        return stat;
    }

    public List<TeamMatchsBean> getTeamMatchs() {
        return teamMatchs;
    }

    /**
     * Home and away fields mirror each other. A result is read by pairing homeScore with
     * awayScore, and both need parsing before any numeric comparison because they are text.
     */
    public static class TeamMatchsBean {

        private String matchId;
        private String compId;
        private String compName;
        private String compSeason;
        /**
         * round and round1, like date and date1, are separate fields filled on their own; neither
         * is derived from the other here.
         */
        private String round;
        private String round1;
        private String date;
        private String date1;
        private String time;
        private String periodId;
        private String homeId;
        private String homeName;
        private String homeScore;
        private String awayId;
        private String awayName;
        private String awayScore;

        public String getMatchId() {
            return matchId;
        }

        public String getCompId() {
            return compId;
        }

        public String getCompName() {
            return compName;
        }

        public String getCompSeason() {
            return compSeason;
        }

        public String getRound() {
            return round;
        }

        public String getRound1() {
            return round1;
        }

        public String getDate() {
            return date;
        }

        public String getDate1() {
            return date1;
        }

        public String getTime() {
            return time;
        }

        public String getPeriodId() {
            return periodId;
        }

        public String getHomeId() {
            return homeId;
        }

        public String getHomeName() {
            return homeName;
        }

        public String getHomeScore() {
            return homeScore;
        }

        public String getAwayId() {
            return awayId;
        }

        public String getAwayName() {
            return awayName;
        }

        public String getAwayScore() {
            return awayScore;
        }
    }
}
