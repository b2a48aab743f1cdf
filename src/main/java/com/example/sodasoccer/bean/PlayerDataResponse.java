/*
 * Stores a block of player statistics as text: the outer response pairs a status string with a
 * single nested SkillstatBean, and every count, average, id and name in that bean is a plain
 * String field. Nothing here computes, parses or validates anything. Each accessor only reads or
 * overwrites one field, so all numeric work and all null or empty handling falls to whoever reads
 * the values. The outer object and the nested bean share no state beyond the reference held in
 * skillstat.
 */
package com.example.sodasoccer.bean;

/**
 * Adds a status and one stats object on top of RBResponse; none of its own methods call into the
 * parent.
 */
public class PlayerDataResponse extends RBResponse{

    /**
     * Kept as raw text; this class never compares it against any success value, so checking it is
     * up to the caller.
     */
    private String stat;
    /**
     * Stays null until setSkillstat runs, so a chained read such as getSkillstat().getGoal() needs
     * a null check first.
     */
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
     * Declared static, so it can be created on its own without an enclosing PlayerDataResponse
     * instance; every field is a String with no initial value, so each starts as null.
     */
    public static class SkillstatBean {

        /**
         * Identifiers are stored as text and never parsed, so leading zeros or non-digit ids come
         * back unchanged.
         */
        private String teamId;
        private String pass;
        private String interception;
        private String win;
        private String goal;
        private String keypass;
        private String rank;
        /**
         * games, start and minutes are independent strings; no rule ties them together, so a start
         * count larger than games is accepted as given.
         */
        private String games;
        private String start;
        private String shoot;
        /**
         * shootok sits beside shoot with no check between them; a ratio such as shootok "3" over
         * shoot "6" = 0.5 has to be worked out by the reader after parsing both.
         */
        private String shootok;
        private String lose;
        private String minutes;
        private String draw;
        private String concede;
        /**
         * Stored exactly as received and not derived from concede and games here; with concede
         * "10" and games "20", nothing in this class produces "0.5".
         */
        private String avgConcede;

        private String assist;
        private String red;
        private String yellow;
        private String teamName;
        private String compId;
        private String tackle;
        private String clearance;
        private String foul;
        private String fouled;
        private String offside;
        private String homeAway;
        private String compName;
        /**
         * yellow2 is a separate field from yellow; the two are never summed or reconciled.
         */
        private String yellow2;
        /**
         * Like avgConcede, this is kept as the given text rather than computed from goal and
         * games.
         */
        private String avgGoal;
        private String save;

        private String penalty;
        private String total_keeper_sweeper;//球员扫门员总数.
        /**
         * Underscored names carry through to the accessors, as in getAccurate_long_balls, so
         * renaming a field means renaming its pair of methods too.
         */
        private String accurate_long_balls;
        private String good_high_claim;//守门员有效封出数
        private String total_one_on_one;//一对一总数
        private String good_one_on_one;//一对一扑救
        private String score;//球员评分
        /**
         * Accessors follow no field order; each getter returns its field's current reference, null
         * included, and each setter overwrites it without checks.
         */
        public String getInterception() {
        return interception;
    }

        public void setInterception(String interception) {
            this.interception = interception;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getCompId() {
            return compId;
        }

        public void setCompId(String compId) {
            this.compId = compId;
        }

        public String getSave() {
            return save;
        }

        public void setSave(String save) {
            this.save = save;
        }

        /**
         * Returns the raw string, so an empty value and a null one stay distinguishable to the
         * caller.
         */
        public String getGood_one_on_one() {
            return good_one_on_one;
        }

        public void setGood_one_on_one(String good_one_on_one) {
            this.good_one_on_one = good_one_on_one;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getAccurate_long_balls() {
            return accurate_long_balls;
        }

        public void setAccurate_long_balls(String accurate_long_balls) {
            this.accurate_long_balls = accurate_long_balls;
        }

        public String getGood_high_claim() {
            return good_high_claim;
        }

        public void setGood_high_claim(String good_high_claim) {
            this.good_high_claim = good_high_claim;
        }

        public String getYellow() {
            return yellow;
        }

        public void setYellow(String yellow) {
            this.yellow = yellow;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getKeypass() {
            return keypass;
        }

        public void setKeypass(String keypass) {
            this.keypass = keypass;
        }

        public String getDraw() {
            return draw;
        }

        public void setDraw(String draw) {
            this.draw = draw;
        }

        public String getShootok() {
            return shootok;
        }

        public void setShootok(String shootok) {
            this.shootok = shootok;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getOffside() {
            return offside;
        }

        public void setOffside(String offside) {
            this.offside = offside;
        }

        public String getFouled() {
            return fouled;
        }

        public void setFouled(String fouled) {
            this.fouled = fouled;
        }

        public String getPenalty() {
            return penalty;
        }

        public void setPenalty(String penalty) {
            this.penalty = penalty;
        }

        public String getHomeAway() {
            return homeAway;
        }

        public void setHomeAway(String homeAway) {
            this.homeAway = homeAway;
        }

        public String getFoul() {
            return foul;
        }

        public void setFoul(String foul) {
            this.foul = foul;
        }

        public String getYellow2() {
            return yellow2;
        }

        public void setYellow2(String yellow2) {
            this.yellow2 = yellow2;
        }

        /**
         * Integer.parseInt throws NumberFormatException on null, empty or decimal text, so a count
         * like "12" parses but an average like "0.5" needs Double.parseDouble.
         */
        public String getGames() {
            return games;
        }

        public void setGames(String games) {
            this.games = games;
        }

        public String getConcede() {
            return concede;
        }

        public void setConcede(String concede) {
            this.concede = concede;
        }

        public String getMinutes() {
            return minutes;
        }

        public void setMinutes(String minutes) {
            this.minutes = minutes;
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

        public String getAvgGoal() {
            return avgGoal;
        }

        public void setAvgGoal(String avgGoal) {
            this.avgGoal = avgGoal;
        }

        public String getWin() {
            return win;
        }

        public void setWin(String win) {
            this.win = win;
        }

        public String getTackle() {
            return tackle;
        }

        public void setTackle(String tackle) {
            this.tackle = tackle;
        }

        public String getClearance() {
            return clearance;
        }

        public void setClearance(String clearance) {
            this.clearance = clearance;
        }

        public String getGoal() {
            return goal;
        }

        public void setGoal(String goal) {
            this.goal = goal;
        }

        public String getPass() {
            return pass;
        }

        public void setPass(String pass) {
            this.pass = pass;
        }

        public String getLose() {
            return lose;
        }

        public void setLose(String lose) {
            this.lose = lose;
        }

        /**
         * Paired with good_one_on_one, but no getter derives a rate; 2 out of 5 gives 0.4 only
         * once a caller parses and divides.
         */
        public String getTotal_one_on_one() {
            return total_one_on_one;
        }

        public void setTotal_one_on_one(String total_one_on_one) {
            this.total_one_on_one = total_one_on_one;
        }

        public String getRed() {
            return red;
        }

        public void setRed(String red) {
            this.red = red;
        }


        public String getAvgConcede() {
            return avgConcede;
        }

        public void setAvgConcede(String avgConcede) {
            this.avgConcede = avgConcede;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getShoot() {
            return shoot;
        }

        public void setShoot(String shoot) {
            this.shoot = shoot;
        }

        /**
         * Last accessor pair; like the rest it neither trims nor converts, so whitespace in the
         * stored text is returned as is.
         */
        public String getTotal_keeper_sweeper() {
            return total_keeper_sweeper;
        }

        public void setTotal_keeper_sweeper(String total_keeper_sweeper) {
            this.total_keeper_sweeper = total_keeper_sweeper;
        }
    }
}
