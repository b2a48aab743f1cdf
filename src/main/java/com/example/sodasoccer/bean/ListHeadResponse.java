/*
 * Wraps a list of BaodiancomplistBean entries, each holding four String fields, alongside whatever
 * RBResponse contributes. Both classes implement Serializable, and the list stays null until
 * setBaodiancomplist is called.
 */
package com.example.sodasoccer.bean;

import java.io.Serializable;
import java.util.List;

public class ListHeadResponse extends RBResponse implements Serializable{


    private List<BaodiancomplistBean> baodiancomplist;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object.
     */
    public List<BaodiancomplistBean> getBaodiancomplist() {
        return baodiancomplist;
    }

    public void setBaodiancomplist(List<BaodiancomplistBean> baodiancomplist) {
        this.baodiancomplist = baodiancomplist;
    }

    /**
     * Static, so entries can be created without an enclosing ListHeadResponse; its fields are kept
     * exactly as set, with no trimming or parsing.
     */
    public static class BaodiancomplistBean implements Serializable{

        private String compId;
        private String compName;
        private String compSeason1;
        private String competitionType;

        public String getCompSeason1() {
            return compSeason1;
        }

        public void setCompSeason1(String compSeason1) {
            this.compSeason1 = compSeason1;
        }

        public String getCompetitionType() {
            return competitionType;
        }

        public void setCompetitionType(String competitionType) {
            this.competitionType = competitionType;
        }

        public String getCompId() {
            return compId;
        }

        public void setCompId(String compId) {
            this.compId = compId;
        }

        public String getCompName() {
            return compName;
        }

        public void setCompName(String compName) {
            this.compName = compName;
        }

    }
}
