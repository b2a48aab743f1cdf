/*
 * Adds a stat string, a compSeason string and one ToplistBean to RBResponse; the ToplistBean
 * groups statistics into attack, defense and routine lists. The three nested row types have the
 * same shape: a type label with total and avertotal strings. They are still distinct classes, so
 * one list cannot be passed where another is expected.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class TeamDataResponse extends RBResponse {

    private String stat;
    private String compSeason;
    private ToplistBean toplist;

    public String getStat() {
        return stat;
    }

    public String getCompSeason() {
        return compSeason;
    }

    public ToplistBean getToplist() {
        return toplist;
    }

    /**
     * Null when never filled. Each of its three lists may also be null, so check every level
     * before iterating.
     */
    public static class ToplistBean {

        private List<AttackBean> attack;
        private List<DefenseBean> defense;
        private List<RoutineBean> routine;

        public List<AttackBean> getAttack() {
            return attack;
        }

        public List<DefenseBean> getDefense() {
            return defense;
        }

        public List<RoutineBean> getRoutine() {
            return routine;
        }

        /**
         * total and avertotal are Strings. Parse them before any arithmetic, since number parsing
         * throws on null or non-numeric text. The same holds for DefenseBean and RoutineBean.
         */
        public static class AttackBean {

            private String type;
            private String total;
            private String avertotal;

            public String getType() {
                return type;
            }

            public String getTotal() {
                return total;
            }

            public String getAvertotal() {
                return avertotal;
            }
        }

        public static class DefenseBean {

            private String type;
            private String total;
            private String avertotal;

            public String getType() {
                return type;
            }

            public String getTotal() {
                return total;
            }

            public String getAvertotal() {
                return avertotal;
            }
        }

        public static class RoutineBean {

            private String type;
            private String total;
            private String avertotal;

            public String getType() {
                return type;
            }

            public String getTotal() {
                return total;
            }

            public String getAvertotal() {
                return avertotal;
            }
        }
    }
}
