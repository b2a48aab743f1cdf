/*
 * Holds one team-information reply: a stat string and a HeadInformationBean. The head object
 * carries one set of competition, award, season and club fields, plus an inforlist of
 * InforlistBean entries that use the same ten field names. Values are only stored and returned;
 * nothing copies the head fields into the list or the other way round, and every reference stays
 * null until set.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * Adds stat and the head object to RBResponse; neither is read or checked by this class.
 */
public class AmateurTeamInforResponse extends RBResponse {

    private String stat;
    /**
     * A single head object; a null here hides the head fields and the nested list alike.
     */
    private HeadInformationBean headInformation;

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public HeadInformationBean getHeadInformation() {
        return headInformation;
    }

    public void setHeadInformation(HeadInformationBean headInformation) {
        this.headInformation = headInformation;
    }

    /**
     * Has ten String fields and also a list of entries that repeat those same fields. The head
     * values and the list entries are stored apart, so nothing guarantees that the head matches
     * any entry or that the list includes it.
     */
    public static class HeadInformationBean {

        private String compStage;
        /**
         * The snake_case names run through the accessors as well, such as getComp_name, so
         * renaming a field means renaming its get/set pair too.
         */
        private String comp_name;
        private String awards_name;
        private String awards_id;
        private String comp_id;
        private String season;
        /**
         * Kept beside club_name with no link between them; either may be null on its own.
         */
        private String club_name_chn2;
        private String club_id;
        /**
         * A single String, not a collection of players; its content is not interpreted here.
         */
        private String players;
        private String club_name;
        /**
         * The only collection in the reply; null until set, and different from an empty list.
         */
        private List<InforlistBean> inforlist;

        public String getAwards_name() {
            return awards_name;
        }

        public void setAwards_name(String awards_name) {
            this.awards_name = awards_name;
        }

        public String getComp_id() {
            return comp_id;
        }

        public void setComp_id(String comp_id) {
            this.comp_id = comp_id;
        }

        public String getSeason() {
            return season;
        }

        public void setSeason(String season) {
            this.season = season;
        }

        public String getClub_name_chn2() {
            return club_name_chn2;
        }

        public void setClub_name_chn2(String club_name_chn2) {
            this.club_name_chn2 = club_name_chn2;
        }

        public String getClub_id() {
            return club_id;
        }

        public void setClub_id(String club_id) {
            this.club_id = club_id;
        }

        /**
         * Returns the text stored in players, which has no connection to the element count of
         * inforlist.
         */
        public String getPlayers() {
            return players;
        }

        public void setPlayers(String players) {
            this.players = players;
        }

        public String getAwards_id() {
            return awards_id;
        }

        public void setAwards_id(String awards_id) {
            this.awards_id = awards_id;
        }

        public String getClub_name() {
            return club_name;
        }

        public void setClub_name(String club_name) {
            this.club_name = club_name;
        }

        public String getCompStage() {
            return compStage;
        }

        public void setCompStage(String compStage) {
            this.compStage = compStage;
        }

        public String getComp_name() {
            return comp_name;
        }

        public void setComp_name(String comp_name) {
            this.comp_name = comp_name;
        }

        /**
         * Returns the live list, so changes made through the result affect this object.
         */
        public List<InforlistBean> getInforlist() {
            return inforlist;
        }

        /**
         * Keeps the caller's reference rather than a copy; later changes to that list show up
         * here.
         */
        public void setInforlist(List<InforlistBean> inforlist) {
            this.inforlist = inforlist;
        }

        /**
         * List entry with the same ten String fields as the head but no nested list, so the
         * structure is only two levels deep. The two types are unrelated, so turning an entry into
         * a head, or a head into an entry, needs a field-by-field copy.
         */
        public static class InforlistBean {

            private String compStage;
            private String comp_name;
            private String awards_name;
            private String awards_id;
            private String comp_id;
            /**
             * Plain text; entries are not sorted or grouped by season here.
             */
            private String season;
            private String club_name_chn2;
            private String club_id;
            private String players;
            private String club_name;

            public String getComp_id() {
                return comp_id;
            }

            public void setComp_id(String comp_id) {
                this.comp_id = comp_id;
            }

            public String getAwards_name() {
                return awards_name;
            }

            public void setAwards_name(String awards_name) {
                this.awards_name = awards_name;
            }

            public String getSeason() {
                return season;
            }

            public void setSeason(String season) {
                this.season = season;
            }

            public String getClub_id() {
                return club_id;
            }

            public void setClub_id(String club_id) {
                this.club_id = club_id;
            }

            public String getClub_name_chn2() {
                return club_name_chn2;
            }

            public void setClub_name_chn2(String club_name_chn2) {
                this.club_name_chn2 = club_name_chn2;
            }

            public String getClub_name() {
                return club_name;
            }

            public void setClub_name(String club_name) {
                this.club_name = club_name;
            }

            public String getAwards_id() {
                return awards_id;
            }

            public void setAwards_id(String awards_id) {
                this.awards_id = awards_id;
            }

            public String getPlayers() {
                return players;
            }

            public void setPlayers(String players) {
                this.players = players;
            }

            public String getCompStage() {
                return compStage;
            }

            public void setCompStage(String compStage) {
                this.compStage = compStage;
            }

            public String getComp_name() {
                return comp_name;
            }

            public void setComp_name(String comp_name) {
                this.comp_name = comp_name;
            }
        }
    }
}
