/*
 * Holds a list of TeamlistBean entries and a list of strings, grouplist, alongside whatever
 * RBResponse provides. Both lists stay null until set, the getters return the stored lists
 * themselves, and both classes implement Serializable.
 */
package com.example.sodasoccer.bean;

import java.io.Serializable;
import java.util.List;

public class PagerListResponse extends RBResponse implements Serializable {


    private List<TeamlistBean> teamlist;
    /**
     * Stored apart from each team's group field; the class neither builds this list from the teams
     * nor checks that the two agree.
     */
    private List<String> grouplist;

    public List<TeamlistBean> getTeamlist() {
        return teamlist;
    }

    public void setTeamlist(List<TeamlistBean> teamlist) {
        this.teamlist = teamlist;
    }

    public List<String> getGrouplist() {
        return grouplist;
    }

    public void setGrouplist(List<String> grouplist) {
        this.grouplist = grouplist;
    }

    /**
     * Static nested, so entries can be created without an enclosing response; all six fields are
     * Strings, kept exactly as set with no parsing or checks.
     */
    public static class TeamlistBean implements Serializable {

        private String teamName;
        private String englishName;
        private String compId;
        private String teamEld;
        private String group;
        private String teamId;

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getEnglishName() {
            return englishName;
        }

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
        }

        public String getCompId() {
            return compId;
        }

        public void setCompId(String compId) {
            this.compId = compId;
        }

        public String getTeamEld() {
            return teamEld;
        }

        public void setTeamEld(String teamEld) {
            this.teamEld = teamEld;
        }

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }
    }
}
