/*
 * Adds a stat string plus three blocks to RBResponse: a list of TeamHonorBean entries, a list of
 * TeamLeaguerankBean season rows, and one TeamTransferBean with incoming and outgoing player
 * lists. The blocks are independent, so any one may be null while the others are filled. All
 * values are Strings reached only through getters.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class TeamMessageResponse extends RBResponse {

    private String stat;
    private List<TeamHonorBean> teamHonor;
    private List<TeamLeaguerankBean> teamLeaguerank;
    private TeamTransferBean teamTransfer;

    public String getStat() {
        return stat;
    }

    public List<TeamHonorBean> getTeamHonor() {
        return teamHonor;
    }

    public List<TeamLeaguerankBean> getTeamLeaguerank() {
        return teamLeaguerank;
    }

    public TeamTransferBean getTeamTransfer() {
        return teamTransfer;
    }

    /**
     * count is a String, so totals across honors need parsing first; adding the Strings with +
     * would join digits instead of summing them.
     */
    public static class TeamHonorBean {

        private String compId;
        private String compName;
        private String count;
        private String season;

        public String getCompId() {
            return compId;
        }

        public String getCompName() {
            return compName;
        }

        public String getCount() {
            return count;
        }

        public String getSeason() {
            return season;
        }
    }

    /**
     * One season row. win, draw, lose, goal, concede and score are Strings, and rank and ranking
     * are kept side by side, with neither derived from the other.
     */
    public static class TeamLeaguerankBean {

        private String season;
        private String rank;
        private String ranking;
        private String win;
        private String draw;
        private String lose;
        private String goal;
        private String concede;
        private String score;

        public String getSeason() {
            return season;
        }

        public String getRank() {
            return rank;
        }

        public String getRanking() {
            return ranking;
        }

        public String getWin() {
            return win;
        }

        public String getDraw() {
            return draw;
        }

        public String getLose() {
            return lose;
        }

        public String getGoal() {
            return goal;
        }

        public String getConcede() {
            return concede;
        }

        public String getScore() {
            return score;
        }
    }

    /**
     * in and out are separate lists, and either may be null when never filled.
     */
    public static class TeamTransferBean {

        private List<InBean> in;
        private List<OutBean> out;

        public List<InBean> getIn() {
            return in;
        }

        public List<OutBean> getOut() {
            return out;
        }

        /**
         * InBean and OutBean have the same five fields but are distinct classes, so code handling
         * both must treat each type on its own.
         */
        public static class InBean {

            private String playerId;
            private String playerName;
            private String teamId;
            private String kindName;
            /**
             * transferDate is raw text. Sorting it as a String matches date order only when every
             * value uses one fixed-width format.
             */
            private String transferDate;

            public String getPlayerId() {
                return playerId;
            }

            public String getPlayerName() {
                return playerName;
            }

            public String getTeamId() {
                return teamId;
            }

            public String getKindName() {
                return kindName;
            }

            public String getTransferDate() {
                return transferDate;
            }
        }

        public static class OutBean {

            private String playerId;
            private String playerName;
            private String teamId;
            private String kindName;
            private String transferDate;

            public String getPlayerId() {
                return playerId;
            }

            public String getPlayerName() {
                return playerName;
            }

            public String getTeamId() {
                return teamId;
            }

            public String getKindName() {
                return kindName;
            }

            public String getTransferDate() {
                return transferDate;
            }
        }
    }
}
