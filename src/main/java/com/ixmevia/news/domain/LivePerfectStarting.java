/*
 * Same layout as LivePerfectData: a ResultBean wrapping match info and home and away lineups.
 * Here, though, MatchInfoBean adds the h_score and a_score strings and types compId as a String.
 */
package com.ixmevia.news.domain;

import java.util.List;

public class LivePerfectStarting {

    public ResultBean result;

    public static class ResultBean {

        public MatchInfoBean matchInfo;
        public String retCode;
        public String message;
        public String code;
        public List<LineupListBean> awayLineupList;
        public List<LineupListBean> homeLineupList;
    }

    public static class MatchInfoBean {

        /**
         * h_score and a_score are Strings, so numeric use needs parsing.
         */
        public String h_score;
        public int comp_system;
        public int matchRound;
        public String season;
        public String compName;
        public String a_score;
        public String awayName;
        public String homeId;
        public String bjDate;
        /**
         * compId is a String here but an int in LivePerfectData.MatchInfoBean, so values from the
         * two types cannot be moved across without conversion.
         */
        public String compId;
        public String bjTime;
        public String awayId;
        public String homeName;
        public String m_stage;
        public String matchId;
    }

    public static class LineupListBean {

        public String play_name;
        public int play_number;
        public String part_name;
        public int l_status;
        /**
         * play_id is a String here, unlike the int play_id in LivePerfectData.LineupListBean.
         */
        public String play_id;
        public int club_id;
        public int part_id;
    }
}
