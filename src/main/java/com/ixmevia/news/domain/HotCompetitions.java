/*
 * Extends RBResponse with a stat string and a list of CompetitionBean entries. Each entry's public
 * string fields describe one competition: names in several forms, season, organizer, site,
 * district, stage and live timing.
 */
package com.ixmevia.news.domain;

import com.example.sodasoccer.bean.RBResponse;

import java.util.List;

public class HotCompetitions extends RBResponse {

    public String stat;
    public List<CompetitionBean> competition;


    /**
     * Static, so other types such as ConcernCompetitions refer to it as
     * HotCompetitions.CompetitionBean without needing an outer instance.
     */
    public static class CompetitionBean {

        public String comp_introduction;
        public String comp_live_sign;
        public String comp_live_time;
        /**
         * comp_number and comp_matchs are counts stored as text, so numeric use needs parsing.
         */
        public String comp_number;
        public String comp_organizer;
        public String comp_season;
        public String comp_short_eng;
        public String comp_short_chn;
        public String kind_name;
        public String comp_id;
        public String comp_time;
        public String comp_system;
        public String comp_name;

        public String comp_name_eng;
        public String comp_site;
        public String comp_district;
        public String comp_matchs;//赛程数量
        public String compStage;


    }
}
