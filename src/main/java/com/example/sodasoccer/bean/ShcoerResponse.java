/*
 * Adds two lists to RBResponse: group name strings and nested RanklistBean rows, each row tagged
 * with its group. Every value, rank and totals included, stays a String.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class ShcoerResponse extends RBResponse {

    private List<String> grouplist;
    private List<RanklistBean> ranklist;

    public List<String> getGrouplist() {
        return grouplist;
    }

    public List<RanklistBean> getRanklist() {
        return ranklist;
    }

    /**
     * One row per player. Every field, rank, total and penalty included, is a String, so numeric
     * use needs parsing, and Integer.parseInt throws on null or non-numeric text.
     */
    public static class RanklistBean {

        private String rank;
        private String playerId;
        private String playerName;
        private String teamName;
        private String total;
        private String penalty;
        private String group;

        public String getRank() {
            return rank;
        }

        public String getPlayerId() {
            return playerId;
        }

        public String getPlayerName() {
            return playerName;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getTotal() {
            return total;
        }

        public String getPenalty() {
            return penalty;
        }

        public String getGroup() {
            return group;
        }
    }
}
