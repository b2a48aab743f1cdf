/*
 * Response holding a list of competitions, each with its id, name, season, type, round, round list
 * and show value, all as strings. Only the element class implements Serializable; the outer
 * response does not.
 */
package com.example.sodasoccer.bean;

import java.io.Serializable;
import java.util.List;

public class MatchListResponse extends RBResponse {

    private List<CompetitionlistBean> competitionlist;

    public List<CompetitionlistBean> getCompetitionlist() {
        return competitionlist;
    }

    /**
     * Serializable, so a single entry can be written out apart from the response; it is static, so
     * it holds no reference to an outer object.
     */
    public static class CompetitionlistBean implements Serializable {

        private String compId;
        private String compName;
        private String compSeason1;
        private String competitionType;
        private String round;
        /**
         * roundlist is one string, not a list; splitting it into rounds is left to the caller.
         */
        private String roundlist;
        private String show;

        public String getCompId() {
            return compId;
        }

        public String getCompName() {
            return compName;
        }

        public String getCompSeason1() {
            return compSeason1;
        }

        public String getCompetitionType() {
            return competitionType;
        }

        public String getRound() {
            return round;
        }

        public String getRoundlist() {
            return roundlist;
        }

        public String getShow() {
            return show;
        }
    }
}
