/*
 * Holds a team-list reply: a stat string, an untyped grouplist, and a list of TeamlistBean rows
 * with team name, logo, group and ids. Rows are stored and returned as set, with no grouping or
 * lookup, and every field stays null until a setter runs.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class AmateurTeamResponse extends RBResponse {

    private String stat;
    /**
     * Declared as Object, so any value can be stored here; readers must check its runtime type
     * before casting, or risk a ClassCastException.
     */
    private Object grouplist;
    /**
     * The live list of team rows, shared with whoever set it.
     */
    private List<TeamlistBean> teamlist;

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    /**
     * Returns exactly the object that was stored, with no conversion.
     */
    public Object getGrouplist() {
        return grouplist;
    }

    public void setGrouplist(Object grouplist) {
        this.grouplist = grouplist;
    }

    public List<TeamlistBean> getTeamlist() {
        return teamlist;
    }

    public void setTeamlist(List<TeamlistBean> teamlist) {
        this.teamlist = teamlist;
    }

    /**
     * Five String fields per team. The group field is plain text on each row, and nothing links it
     * to grouplist or gathers rows by group.
     */
    public static class TeamlistBean {

        private String teamName;
        private String logoUrl;
        private String group;
        private String teamId;
        private String teamEngName;

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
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

        public String getTeamEngName() {
            return teamEngName;
        }

        public void setTeamEngName(String teamEngName) {
            this.teamEngName = teamEngName;
        }
    }
}
