/*
 * Carries a stat string and a list of CompetitionBean entries, each describing one competition
 * through private string fields. Nothing is computed: every getter returns one field and every
 * setter assigns one field without checks, so any value reads as null until something sets it. The
 * outer list and the nested beans are reached only through these accessors.
 */
package com.ixmevia.news.domain;

import com.example.sodasoccer.bean.RBResponse;

import java.util.List;

public class AllAmateurMatch extends RBResponse {

    /**
     * stat is kept as raw text; any comparison or parsing of it happens in the calling code.
     */
    private String stat;
    private List<CompetitionBean> competition;

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object; it returns null if setCompetition was never called.
     */
    public List<CompetitionBean> getCompetition() {
        return competition;
    }

    /**
     * Stores the given reference as is, so later changes to the caller's list show up here; null
     * is accepted.
     */
    public void setCompetition(List<CompetitionBean> competition) {
        this.competition = competition;
    }

    /**
     * Static nested class, so it can be created without an AllAmateurMatch instance. It uses the
     * same field names as HotCompetitions.CompetitionBean but keeps them private behind accessors,
     * so the two are separate types and one cannot be assigned to the other.
     */
    public static class CompetitionBean {

        /**
         * Every field is a String, including counts and times such as comp_matchs and
         * comp_live_time. Code that needs numbers or dates must parse them and handle null or
         * malformed text.
         */
        private String comp_time;
        private String comp_short_chn;
        private String comp_season;

        private String comp_live_sign;
        private String comp_id;
        private String comp_system;
        private String comp_name;
        private String comp_name_eng;
        private String comp_site;
        private String comp_number;
        private String comp_organizer;
        private String comp_live_time;
        private String comp_matchs;
        private String comp_district;
        private String comp_introduction;
        /**
         * compStage is the one camel-case name among these snake_case fields. Each accessor
         * repeats its field name exactly, underscores included, as in getComp_live_sign.
         */
        private String compStage;

        public String getKind_name() {
            return kind_name;
        }

        public void setKind_name(String kind_name) {
            this.kind_name = kind_name;
        }

        /**
         * kind_name and comp_short_eng are declared after their accessors. A field's scope covers
         * the whole class, so this order has no effect on behavior.
         */
        private String kind_name;

        public String getComp_live_sign() {
            return comp_live_sign;
        }

        public void setComp_live_sign(String comp_live_sign) {
            this.comp_live_sign = comp_live_sign;
        }

        public String getComp_live_time() {
            return comp_live_time;
        }

        public void setComp_live_time(String comp_live_time) {
            this.comp_live_time = comp_live_time;
        }

        public String getComp_system() {
            return comp_system;
        }

        public void setComp_system(String comp_system) {
            this.comp_system = comp_system;
        }

        public String getComp_site() {
            return comp_site;
        }

        public void setComp_site(String comp_site) {
            this.comp_site = comp_site;
        }

        public String getComp_organizer() {
            return comp_organizer;
        }

        public void setComp_organizer(String comp_organizer) {
            this.comp_organizer = comp_organizer;
        }

        public String getComp_number() {
            return comp_number;
        }

        public void setComp_number(String comp_number) {
            this.comp_number = comp_number;
        }

        public String getComp_short_eng() {
            return comp_short_eng;
        }

        public void setComp_short_eng(String comp_short_eng) {
            this.comp_short_eng = comp_short_eng;
        }

        private String comp_short_eng;

        public String getCompStage() {
            return compStage;
        }

        public void setCompStage(String compStage) {
            this.compStage = compStage;
        }

        public String getComp_district() {
            return comp_district;
        }

        public void setComp_district(String comp_district) {
            this.comp_district = comp_district;
        }

        public String getComp_name() {
            return comp_name;
        }

        public void setComp_name(String comp_name) {
            this.comp_name = comp_name;
        }

        public String getComp_name_eng() {
            return comp_name_eng;
        }

        public void setComp_name_eng(String comp_name_eng) {
            this.comp_name_eng = comp_name_eng;
        }

        public String getComp_id() {
            return comp_id;
        }

        public void setComp_id(String comp_id) {
            this.comp_id = comp_id;
        }

        public String getComp_season() {
            return comp_season;
        }

        public void setComp_season(String comp_season) {
            this.comp_season = comp_season;
        }

        public String getComp_matchs() {
            return comp_matchs;
        }

        public void setComp_matchs(String comp_matchs) {
            this.comp_matchs = comp_matchs;
        }

        public String getComp_short_chn() {
            return comp_short_chn;
        }

        public void setComp_short_chn(String comp_short_chn) {
            this.comp_short_chn = comp_short_chn;
        }

        public String getComp_time() {
            return comp_time;
        }

        public void setComp_time(String comp_time) {
            this.comp_time = comp_time;
        }

        public String getComp_introduction() {
            return comp_introduction;
        }

        public void setComp_introduction(String comp_introduction) {
            this.comp_introduction = comp_introduction;
        }
    }
}
