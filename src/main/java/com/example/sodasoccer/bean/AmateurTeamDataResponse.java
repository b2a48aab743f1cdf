/*
 * Holds one team-statistics reply: a stat string plus one TeamstatBean of per-competition totals.
 * Every total is kept as a String, so any arithmetic first needs a parse that can fail on null or
 * non-numeric text. No method computes or checks anything; fields stay null until set.
 */
package com.example.sodasoccer.bean;

/**
 * Extends RBResponse with stat and a single statistics block; the class never reads stat.
 */
public class AmateurTeamDataResponse extends RBResponse {

    private String stat;
    /**
     * One object rather than a list, so the reply carries totals for at most one competition.
     */
    private TeamstatBean teamstat;

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public TeamstatBean getTeamstat() {
        return teamstat;
    }

    public void setTeamstat(TeamstatBean teamstat) {
        this.teamstat = teamstat;
    }

    /**
     * Twelve String fields: a competition id and name, then ten totals. No derived values exist,
     * so a rate such as goals per shot has to be computed by the caller, for example 6 goals and
     * 30 shots give 0.2.
     */
    public static class TeamstatBean {

        private String compId;
        private String compName;
        private String yellow;
        private String red;
        /**
         * This name uses an underscore, and its accessor pair repeats it as getTotal_shots and
         * setTotal_shots; keep all three in step if renaming.
         */
        private String total_shots;
        private String corner;
        private String offside;
        private String assist;
        private String foul;
        /**
         * Separate from goal; no code here derives a goal difference, so the caller must parse
         * both strings and subtract.
         */
        private String concede;
        private String goal;
        private String fouled;

        public String getCompId() {
            return compId;
        }

        public void setCompId(String compId) {
            this.compId = compId;
        }

        public String getConcede() {
            return concede;
        }

        public void setConcede(String concede) {
            this.concede = concede;
        }

        public String getRed() {
            return red;
        }

        public void setRed(String red) {
            this.red = red;
        }

        /**
         * Returns the raw text; Integer.parseInt is needed before comparing or adding shot counts.
         */
        public String getTotal_shots() {
            return total_shots;
        }

        public void setTotal_shots(String total_shots) {
            this.total_shots = total_shots;
        }

        public String getCorner() {
            return corner;
        }

        public void setCorner(String corner) {
            this.corner = corner;
        }

        public String getCompName() {
            return compName;
        }

        public void setCompName(String compName) {
            this.compName = compName;
        }

        public String getOffside() {
            return offside;
        }

        public void setOffside(String offside) {
            this.offside = offside;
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

        public String getFouled() {
            return fouled;
        }

        public void setFouled(String fouled) {
            this.fouled = fouled;
        }

        public String getFoul() {
            return foul;
        }

        public void setFoul(String foul) {
            this.foul = foul;
        }

        public String getGoal() {
            return goal;
        }

        public void setGoal(String goal) {
            this.goal = goal;
        }
    }
}
