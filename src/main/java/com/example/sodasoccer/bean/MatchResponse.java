/*
 * Holds a status code, a message and a list of DataBean entries, each grouping a currentDay
 * string, a list of HotGameBean fixtures and a list of Bean objects, a class with no members.
 * HotGameBean stores one match as private Strings behind getters and setters, plus six public
 * score fields that have no accessors. Nothing is parsed or validated, and every list or string
 * stays null until its setter runs.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class MatchResponse extends RBResponse {


    /**
     * statusCode is a String, so callers compare it as text with equals rather than numerically.
     */
    private String statusCode;
    private String msg;
    /**
     * Null until setData runs; getData returns the stored list itself, so edits through it change
     * this response.
     */
    private List<DataBean> data;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so DataBean, Bean and HotGameBean can be created without any enclosing
     * instance; unlike several sibling beans, none of them implements Serializable.
     */
    public static class DataBean {

        private String currentDay;
        private List<HotGameBean> hotGame;
        /**
         * hotGame and viwePager are both null until their setters run, and their getters return
         * the stored lists themselves.
         */
        private List<Bean> viwePager;

        public void setCurrentDay(String currentDay) {
            this.currentDay = currentDay;
        }

        public String getCurrentDay() {
            return currentDay;
        }

        public List<Bean> getViwePager() {
            return viwePager;
        }

        public void setViwePager(List<Bean> viwePager) {
            this.viwePager = viwePager;
        }

        public List<HotGameBean> getHotGame() {
            return hotGame;
        }

        public void setHotGame(List<HotGameBean> hotGame) {
            this.hotGame = hotGame;
        }
        /**
         * Declares no fields or methods, so elements of viwePager carry no data beyond their type.
         */
        public static class Bean {
        }
        public static class HotGameBean {

            private String awayName;
            private String awayPenalty;
            private String awayScore;
            private String compId;
            private String period;
            private String awayLogo;
            private String matchTime;
            private String compName;
            private String matchdate;
            private String matchId;
            private String homePenalty;
            private String homeScore;
            private String compSeason;
            private String cupGame;
            private String homeLogo;
            private String awayId;
            private String date;
            private String homeId;
            private String stadName;
            private String homeName;
            private String time;
            private String live;
            /**
             * roundName sits beside round; the two are independent and neither is filled from the
             * other.
             */
            private String roundName;

            public String getRoundName() {
                return roundName;
            }

            public void setRoundName(String roundName) {
                this.roundName = roundName;
            }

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

            public String getHomeLogo() {
                return homeLogo;
            }

            public void setHomeLogo(String homeLogo) {
                this.homeLogo = homeLogo;
            }

            /**
             * These public fields have no getters or setters and differ from private fields only
             * in case: HomePenalty and homePenalty are two distinct fields, so getHomePenalty and
             * setHomePenalty never touch HomePenalty, and the same holds for AwayPenalty.
             */
            public String AwayScoreTotal;

            public String HomeScoreTotal;
            public String HomePenalty;
            public String AwayPenalty;

            /**
             * AwayScoreFirst and HomeScoreFirst are likewise public and separate from awayScore
             * and homeScore; no method copies values between them, and nothing fills the two Total
             * fields from the parts.
             */
            public String AwayScoreFirst;
            public String HomeScoreFirst;

            /**
             * Declared after the public fields but following the same private getter and setter
             * pattern as the rest.
             */
            private String periodId;
            private String awayExtra;
            private String round;
            private String homeExtra;

            public String getPeriodId() {
                return periodId;
            }

            public void setPeriodId(String periodId) {
                this.periodId = periodId;
            }

            /**
             * Scores are Strings, so a caller needing a number must parse; Integer.parseInt on "2"
             * gives 2, while a score that was never set is null and makes parseInt throw
             * NumberFormatException.
             */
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

            public String getAwayExtra() {
                return awayExtra;
            }

            public void setAwayExtra(String awayExtra) {
                this.awayExtra = awayExtra;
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
        }

    }
}
