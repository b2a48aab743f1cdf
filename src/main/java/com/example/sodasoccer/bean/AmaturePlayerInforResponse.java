/*
 * Holds one player response: a top-level object carrying a stat string and a HeadInformationBean.
 * That bean in turn carries twelve string fields and a list of InforlistBean entries with the same
 * twelve fields. Data flows only through setters and getters; nothing is computed, parsed or
 * validated, and values stay null until set. The head bean and the entry type are separate types
 * with no shared base or conversion, so moving values between them means copying field by field.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * Extends RBResponse, adding only the head information and the stat string to whatever the base
 * class carries.
 */
public class AmaturePlayerInforResponse extends RBResponse {
    /**
     * Stays null until setHeadInformation is called; callers must check it before reading nested
     * fields or the list.
     */
    private HeadInformationBean headInformation;
    private String stat;

    public HeadInformationBean getHeadInformation() {
        return headInformation;
    }

    public void setHeadInformation(HeadInformationBean headInformation) {
        this.headInformation = headInformation;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    /**
     * A static nested class that can be created on its own; its twelve string fields match those
     * of InforlistBean by name and type.
     */
    public static class HeadInformationBean {
        private String part_name;
        private String play_name;
        private String awards_name;
        private String comp_id;
        private String season;
        private String club_id;
        private String awards_id;
        private String club_name;
        private String play_id;
        /**
         * Kept as text, so leading zeros or non-digit content survive unchanged, and any numeric
         * use needs parsing.
         */
        private String number;
        private String compStage;
        private String comp_name;
        /**
         * Holds the list reference as given; a missing list is null rather than empty, so
         * iteration needs a null check.
         */
        private List<InforlistBean> inforlist;

        public String getPart_name() {
            return part_name;
        }

        public void setPart_name(String part_name) {
            this.part_name = part_name;
        }

        public String getPlay_name() {
            return play_name;
        }

        public void setPlay_name(String play_name) {
            this.play_name = play_name;
        }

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

        public String getClub_id() {
            return club_id;
        }

        public void setClub_id(String club_id) {
            this.club_id = club_id;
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

        public String getPlay_id() {
            return play_id;
        }

        public void setPlay_id(String play_id) {
            this.play_id = play_id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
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
         * Returns the same list object that was stored, so adding or removing entries through it
         * changes what this bean holds.
         */
        public List<InforlistBean> getInforlist() {
            return inforlist;
        }

        /**
         * Stores the caller's list without copying it; later changes the caller makes remain
         * visible through getInforlist.
         */
        public void setInforlist(List<InforlistBean> inforlist) {
            this.inforlist = inforlist;
        }

        /**
         * Each entry holds its own copy of the twelve fields, so an entry's comp_id, club_id or
         * season can differ from the head's values; nothing keeps them in step.
         */
        public static class InforlistBean {
            private String part_name;
            private String play_name;
            private String awards_name;
            private String comp_id;
            private String season;
            private String club_id;
            private String awards_id;
            private String club_name;
            private String play_id;
            private String number;
            private String compStage;
            private String comp_name;

            public String getPart_name() {
                return part_name;
            }

            public void setPart_name(String part_name) {
                this.part_name = part_name;
            }

            public String getPlay_name() {
                return play_name;
            }

            public void setPlay_name(String play_name) {
                this.play_name = play_name;
            }

            /**
             * The accessor order differs from the head bean, with comp_id before awards_name, but
             * the field names and behaviour match, so code written for one type reads the same way
             * for the other.
             */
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

            public String getPlay_id() {
                return play_id;
            }

            public void setPlay_id(String play_id) {
                this.play_id = play_id;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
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

            /**
             * The final setter of the entry; like all the others, it accepts null and stores it
             * without a check.
             */
            public void setComp_name(String comp_name) {
                this.comp_name = comp_name;
            }
        }
    }
}
