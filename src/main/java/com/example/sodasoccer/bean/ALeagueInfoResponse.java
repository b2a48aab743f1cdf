/*
 * Holds a league information reply as nested plain data: a stat string and one PlayerBean.
 * PlayerBean carries competition fields and two lists of competition entries with slightly
 * different fields. Every value is a String, numbers included, so readers parse counts and ids
 * themselves. Setters keep the given object and getters return it, so a list read from here is the
 * very list that was set and reflects later changes to it. Nothing is validated, and each field or
 * list stays null until set.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * Extends RBResponse, so whatever that class declares is carried alongside stat and player.
 */
public class ALeagueInfoResponse extends RBResponse {

    /**
     * Kept as raw text; nothing in this class interprets it.
     */
    private String stat;
    /**
     * Single nested object that stays null until setPlayer is called.
     */
    private PlayerBean player;

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public PlayerBean getPlayer() {
        return player;
    }

    public void setPlayer(PlayerBean player) {
        this.player = player;
    }

    /**
     * Static nested class, so it can be created without an outer ALeagueInfoResponse instance.
     */
    public static class PlayerBean {

        /**
         * comp_id and comp_season appear again in both list entry types, so a competition can be
         * matched between this level and each entry.
         */
        private String comp_id;
        private String comp_season;
        private String authentication;
        /**
         * players and clubs are Strings, so any arithmetic on them needs parsing first, and an
         * empty or null value makes Integer.parseInt throw.
         */
        private String players;
        private String comp_name;
        private String clubs;
        /**
         * comp_logo is stored exactly as given; no URL is built or checked from it here.
         */
        private String comp_logo;
        /**
         * The two lists differ in shape: ComplistBean entries have comp_constitution, while
         * PlayerComplistBean entries have club_id and club_name instead.
         */
        private List<ComplistBean> complist;
        private List<PlayerComplistBean> playerComplist;

        public String getComp_id() {
            return comp_id;
        }

        public void setComp_id(String comp_id) {
            this.comp_id = comp_id;
        }

        public String getComp_logo() {
            return comp_logo;
        }

        public void setComp_logo(String comp_logo) {
            this.comp_logo = comp_logo;
        }

        public String getComp_season() {
            return comp_season;
        }

        public void setComp_season(String comp_season) {
            this.comp_season = comp_season;
        }

        public String getAuthentication() {
            return authentication;
        }

        public void setAuthentication(String authentication) {
            this.authentication = authentication;
        }

        public String getPlayers() {
            return players;
        }

        public void setPlayers(String players) {
            this.players = players;
        }

        public String getComp_name() {
            return comp_name;
        }

        public void setComp_name(String comp_name) {
            this.comp_name = comp_name;
        }

        public String getClubs() {
            return clubs;
        }

        public void setClubs(String clubs) {
            this.clubs = clubs;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from it changes
         * this bean; it returns null if the list was never set.
         */
        public List<ComplistBean> getComplist() {
            return complist;
        }

        /**
         * Keeps the caller's list by reference, so later changes made by the caller show through
         * getComplist.
         */
        public void setComplist(List<ComplistBean> complist) {
            this.complist = complist;
        }

        /**
         * The same reference rules as for getComplist apply to this list.
         */
        public List<PlayerComplistBean> getPlayerComplist() {
            return playerComplist;
        }

        /**
         * Replaces the reference outright; a null argument clears the list field rather than
         * emptying a list.
         */
        public void setPlayerComplist(List<PlayerComplistBean> playerComplist) {
            this.playerComplist = playerComplist;
        }

        /**
         * Eighteen String fields describing one competition; it has comp_constitution, which
         * PlayerComplistBean lacks, and lacks club_id and club_name.
         */
        public static class ComplistBean {
            private String clubs;
            private String compStage;
            /**
             * comp_constitution exists only in this entry type, so code reading both lists must
             * not expect it on PlayerComplistBean.
             */
            private String comp_constitution;
            private String comp_district;
            private String comp_id;
            private String comp_introduction;
            private String comp_name;
            private String comp_name_eng;
            /**
             * comp_number is a String like every field here, so a numeric value must be parsed by
             * the reader.
             */
            private String comp_number;
            private String comp_organizer;
            private String comp_season;
            /**
             * The Chinese and English short names are kept separately from the full comp_name and
             * comp_name_eng, and none of the four is derived from another.
             */
            private String comp_short_chn;
            private String comp_short_eng;
            private String comp_site;
            private String comp_system;
            /**
             * comp_time is kept as raw text; no format is parsed or enforced here.
             */
            private String comp_time;
            private String kind_name;
            private String players;

            /**
             * Every accessor in this class follows one pattern: the getter returns the field and
             * the setter overwrites it with no checks, so null and empty strings pass through
             * unchanged.
             */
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

            public String getComp_constitution() {
                return comp_constitution;
            }

            public void setComp_constitution(String comp_constitution) {
                this.comp_constitution = comp_constitution;
            }

            public String getComp_short_eng() {
                return comp_short_eng;
            }

            public void setComp_short_eng(String comp_short_eng) {
                this.comp_short_eng = comp_short_eng;
            }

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

            public String getClubs() {
                return clubs;
            }

            public void setClubs(String clubs) {
                this.clubs = clubs;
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

            public String getPlayers() {
                return players;
            }

            public void setPlayers(String players) {
                this.players = players;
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

            public String getKind_name() {
                return kind_name;
            }

            public void setKind_name(String kind_name) {
                this.kind_name = kind_name;
            }

            public String getComp_introduction() {
                return comp_introduction;
            }

            public void setComp_introduction(String comp_introduction) {
                this.comp_introduction = comp_introduction;
            }
        }

        /**
         * Nineteen String fields: the ComplistBean set without comp_constitution, plus club_id and
         * club_name.
         */
        public static class PlayerComplistBean {

            private String comp_time;
            private String kind_name;
            /**
             * club_id and club_name have no counterpart in ComplistBean, so code switching between
             * the two lists must check which entry type it holds.
             */
            private String club_id;
            private String comp_short_chn;
            private String compStage;
            private String comp_district;
            private String players;
            private String comp_id;
            private String comp_short_eng;
            /**
             * comp_number, like every count-like field here, is a String to be parsed before use
             * as a number.
             */
            private String comp_number;
            private String comp_organizer;
            private String comp_site;
            private String comp_name;
            private String comp_system;
            private String club_name;
            private String clubs;
            private String comp_name_eng;
            private String comp_introduction;
            private String comp_season;

            /**
             * Accessors here match ComplistBean's: they store and return values unchanged, with no
             * validation or trimming.
             */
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

            public String getClubs() {
                return clubs;
            }

            public void setClubs(String clubs) {
                this.clubs = clubs;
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

            /**
             * A setter call with null leaves club_id null, and getClub_id then returns null to the
             * reader.
             */
            public String getClub_id() {
                return club_id;
            }

            public void setClub_id(String club_id) {
                this.club_id = club_id;
            }

            public String getComp_season() {
                return comp_season;
            }

            public void setComp_season(String comp_season) {
                this.comp_season = comp_season;
            }

            public String getClub_name() {
                return club_name;
            }

            public void setClub_name(String club_name) {
                this.club_name = club_name;
            }

            public String getPlayers() {
                return players;
            }

            public void setPlayers(String players) {
                this.players = players;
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

            public String getKind_name() {
                return kind_name;
            }

            public void setKind_name(String kind_name) {
                this.kind_name = kind_name;
            }

            public String getComp_introduction() {
                return comp_introduction;
            }

            public void setComp_introduction(String comp_introduction) {
                this.comp_introduction = comp_introduction;
            }
        }
    }
}
