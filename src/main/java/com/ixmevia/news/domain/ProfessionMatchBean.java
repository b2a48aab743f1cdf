/*
 * Read-only model of one professional match reply: top-level status, a jump target id, the server
 * clock, a MatchinfoBean with score and progress, and a LiveTsBean with video links. Every field
 * is private with only a getter, so values are fixed once a parser fills them. Nearly all match
 * data, scores and periodId included, is kept as strings, so callers must parse them before
 * comparing or doing arithmetic.
 */
package com.ixmevia.news.domain;

import java.util.List;

/**
 * 职业比赛信息：matchinfo 比分与进程（periodId 1 未开始 ... 8 结束），liveTs 集锦与直播链接
 */
public class ProfessionMatchBean {

    private String stat;
    private String skipcompId;
    /**
     * system_time is a long, unlike the string timeStemp inside MatchinfoBean, so comparing the
     * two needs a parse first.
     */
    private long system_time;
    /**
     * matchinfo and liveTs are nested objects that stay null when not filled, so callers check
     * them before reading scores or links.
     */
    private MatchinfoBean matchinfo;
    private LiveTsBean liveTs;

    public String getStat() {
        return stat;
    }

    public String getSkipcompId() {
        return skipcompId;
    }

    public long getSystem_time() {
        return system_time;
    }

    public MatchinfoBean getMatchinfo() {
        return matchinfo;
    }

    public LiveTsBean getLiveTs() {
        return liveTs;
    }

    public static class MatchinfoBean {
        /**
         * There are no setters or constructor, so these private fields can only be filled
         * reflectively; renaming any of them, timeStemp included, changes which reply key it binds
         * to.
         */
        private String matchId;
        private String compId;
        private String compSeason;
        private String compName;
        private String round1;
        private String homeId;
        private String awayId;
        private String homeName;
        private String awayName;
        private String date;
        private String week;
        private String time;
        private String timeStemp;
        private String stadName;
        /**
         * periodId is a string, so the stage code must be parsed before a range check such as
         * reaching stage 8.
         */
        private String periodId;
        private String period;
        private String matchTime;
        private String homeScore;
        private String awayScore;
        /**
         * Half-time, extra-time and penalty scores are strings and stay null when unset, not 0, so
         * an unplayed stage has to be treated as missing rather than as a zero score.
         */
        private String homeHalfScore;
        private String awayHalfScore;
        private String homeExtra;
        private String awayExtra;
        private String homePenalty;
        private String awayPenalty;
        /**
         * The First and Total pairs are kept apart from homeScore and awayScore; nothing here
         * derives one from another, so each is read as sent.
         */
        private String homeScoreFirst;
        private String awayScoreFirst;
        private String homeScoreTotal;
        private String awayScoreTotal;

        public String getMatchId() {
            return matchId;
        }

        public String getCompId() {
            return compId;
        }

        public String getCompSeason() {
            return compSeason;
        }

        public String getCompName() {
            return compName;
        }

        public String getRound1() {
            return round1;
        }

        public String getHomeId() {
            return homeId;
        }

        public String getAwayId() {
            return awayId;
        }

        public String getHomeName() {
            return homeName;
        }

        public String getAwayName() {
            return awayName;
        }

        public String getDate() {
            return date;
        }

        public String getWeek() {
            return week;
        }

        public String getTime() {
            return time;
        }

        public String getTimeStemp() {
            return timeStemp;
        }

        public String getStadName() {
            return stadName;
        }

        public String getPeriodId() {
            return periodId;
        }

        public String getPeriod() {
            return period;
        }

        public String getMatchTime() {
            return matchTime;
        }

        public String getHomeScore() {
            return homeScore;
        }

        public String getAwayScore() {
            return awayScore;
        }

        public String getHomeHalfScore() {
            return homeHalfScore;
        }

        public String getAwayHalfScore() {
            return awayHalfScore;
        }

        public String getHomeExtra() {
            return homeExtra;
        }

        public String getAwayExtra() {
            return awayExtra;
        }

        public String getHomePenalty() {
            return homePenalty;
        }

        public String getAwayPenalty() {
            return awayPenalty;
        }

        public String getHomeScoreFirst() {
            return homeScoreFirst;
        }

        public String getAwayScoreFirst() {
            return awayScoreFirst;
        }

        public String getHomeScoreTotal() {
            return homeScoreTotal;
        }

        public String getAwayScoreTotal() {
            return awayScoreTotal;
        }
    }

    /**
     * Both lists share the JijinBean element type, so one renderer can show either; each stays
     * null when not filled.
     */
    public static class LiveTsBean {
        private List<JijinBean> jijin;
        private List<JijinBean> zhibo;

        public List<JijinBean> getJijin() {
            return jijin;
        }

        public List<JijinBean> getZhibo() {
            return zhibo;
        }
    }

    /**
     * One video link: a display name and the address, both read through getters only.
     */
    public static class JijinBean {
        private String linkname;
        private String videourl;

        public String getLinkname() {
            return linkname;
        }

        public String getVideourl() {
            return videourl;
        }
    }
}
