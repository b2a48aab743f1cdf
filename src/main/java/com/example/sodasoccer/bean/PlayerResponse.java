/*
 * Response for a squad list: a stat string and a LineuplistBean that splits players into coach,
 * goalkeeper, defender, midfielder and forward lists. All five lists use MidfielderBean as the
 * element type, so the class name says nothing about where an entry belongs; type and showType
 * carry that. The two-argument constructor builds an entry with only type and showType set,
 * leaving every other field null, and both values can be changed later through setters.
 * TeaminfoBean is declared but holds nothing.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class PlayerResponse extends RBResponse {

    private String stat;
    private LineuplistBean lineuplist;

    public String getStat() {
        return stat;
    }

    public LineuplistBean getLineuplist() {
        return lineuplist;
    }

    public static class LineuplistBean {

        /**
         * Each list is null rather than empty when unassigned, so a caller that merges the five
         * lists has to check each one first.
         */
        private List<MidfielderBean> coach;
        private List<MidfielderBean> goalkeeper;
        private List<MidfielderBean> defender;
        private List<MidfielderBean> midfielder;
        private List<MidfielderBean> forward;

        public List<MidfielderBean> getCoach() {
            return coach;
        }

        public List<MidfielderBean> getGoalkeeper() {
            return goalkeeper;
        }

        public List<MidfielderBean> getDefender() {
            return defender;
        }

        public List<MidfielderBean> getMidfielder() {
            return midfielder;
        }

        public List<MidfielderBean> getForward() {
            return forward;
        }

        public static class MidfielderBean {

            private String playId;
            private String playName;
            private String englishName;
            private String shirtNumber;
            private String countryId;
            private String counId;
            private String complete;
            private String type;
            private String showType;

            /**
             * Declared explicitly because adding the two-argument constructor removes Java's
             * implicit default one; without it, new MidfielderBean() would not compile.
             */
            public MidfielderBean() {
            }

            // 占位格子: 只有位置类型和显示类型
            public MidfielderBean(String type, String showType) {
                // Leaves playId, playName, shirtNumber and the rest null, so code that shows such
                // an entry must cope with missing names and numbers.
                this.type = type;
                this.showType = showType;
            }

            public String getPlayId() {
                return playId;
            }

            public String getPlayName() {
                return playName;
            }

            public String getEnglishName() {
                return englishName;
            }

            public String getShirtNumber() {
                return shirtNumber;
            }

            public String getCountryId() {
                return countryId;
            }

            public String getCounId() {
                return counId;
            }

            public String getComplete() {
                return complete;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getShowType() {
                return showType;
            }

            public void setShowType(String showType) {
                this.showType = showType;
            }
        }
    }

    public static class TeaminfoBean {
    }
}
