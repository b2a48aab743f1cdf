/*
 * Holds a player statistics reply: a stat string plus one SkillstatBean with nine String fields,
 * seven of them count-like and two naming the competition. Every value is a String, so readers
 * parse numbers such as goal or games before summing or comparing them. Getters and setters store
 * and return values unchanged with no checks, and skillstat stays null until set.
 */
package com.example.sodasoccer.bean;

/**
 * Extends RBResponse, so that class's fields travel with stat and skillstat.
 */
public class AmateurPlayerDataResponse extends RBResponse {

    private String stat;
    private SkillstatBean skillstat;

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public SkillstatBean getSkillstat() {
        return skillstat;
    }

    public void setSkillstat(SkillstatBean skillstat) {
        this.skillstat = skillstat;
    }

    /**
     * Static nested class, so it can be created without an outer instance.
     */
    public static class SkillstatBean {

        /**
         * Each counter is a String; the reader must handle empty or null values before
         * Integer.parseInt, which throws NumberFormatException on either.
         */
        private String games;
        /**
         * compId and compName name the competition the counts below belong to, and the two are set
         * independently with no cross-check.
         */
        private String compId;
        private String red;
        private String start;
        private String subs;
        private String compName;
        private String assist;
        private String yellow;
        private String goal;


        public String getGames() {
            return games;
        }

        public void setGames(String games) {
            this.games = games;
        }

        public String getCompId() {
            return compId;
        }

        public void setCompId(String compId) {
            this.compId = compId;
        }

        public String getRed() {
            return red;
        }

        public void setRed(String red) {
            this.red = red;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getSubs() {
            return subs;
        }

        public void setSubs(String subs) {
            this.subs = subs;
        }

        public String getCompName() {
            return compName;
        }

        public void setCompName(String compName) {
            this.compName = compName;
        }

        public String getAssist() {
            return assist;
        }

        public void setAssist(String assist) {
            this.assist = assist;
        }

        public String getYellow() {
            return yellow;
        }

        public void setYellow(String yellow) {
            this.yellow = yellow;
        }

        public String getGoal() {
            return goal;
        }

        public void setGoal(String goal) {
            this.goal = goal;
        }
    }
}
