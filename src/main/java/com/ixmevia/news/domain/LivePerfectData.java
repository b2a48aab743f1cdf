/*
 * Wraps one ResultBean holding status strings, a MatchInfoBean with competition, round, date and
 * team details, and separate away and home lineups made of LineupListBean entries.
 */
package com.ixmevia.news.domain;

import java.util.List;

public class LivePerfectData {

    public ResultBean result;

    public static class ResultBean {

        public MatchInfoBean matchInfo;
        public String retCode;
        public String code;
        public String message;
        public List<LineupListBean> awayLineupList;
        public List<LineupListBean> homeLineupList;
    }

    public static class MatchInfoBean {

        public String m_stage;
        public String season;
        public String awayId;
        /**
         * compId, matchRound and comp_system are ints here, while matchId, homeId and awayId stay
         * Strings. Matching them against beans that use String ids needs conversion.
         */
        public int compId;
        public String compName;
        public int matchRound;
        /**
         * bjDate and bjTime are kept as two separate strings and are not combined here.
         */
        public String bjDate;
        public String bjTime;
        public int comp_system;
        public String matchId;
        public String homeId;
        public String homeName;
        public String awayName;
    }

    public static class LineupListBean {

        /**
         * play_number, play_id, part_id and club_id are ints; l_status is an int whose values are
         * not defined in this class.
         */
        public String play_name;
        public int play_number;
        public String part_name;
        public int l_status;
        public int play_id;
        public int part_id;
        public int club_id;
    }
}
