/*
 * Adds three things to RBResponse: a stat string, one TeaminfoBean with team, competition, stadium
 * and city names, and a list of FormationBean entries, each naming a competition and a season.
 */
package com.example.sodasoccer.bean;

import java.io.Serializable;
import java.util.List;

public class TeamInfoResponse extends RBResponse {

    private String stat;
    private TeaminfoBean teaminfo;
    private List<FormationBean> formations;

    public String getStat() {
        return stat;
    }

    public TeaminfoBean getTeaminfo() {
        return teaminfo;
    }

    public List<FormationBean> getFormations() {
        return formations;
    }

    /**
     * stadiumCapacity is a String, so it keeps whatever text arrives and must be parsed for
     * numeric use.
     */
    public static class TeaminfoBean {

        private String teamName;
        private String compName;
        private String englishName;
        private String stadium;
        private String stadiumCapacity;
        private String cityName;

        public String getTeamName() {
            return teamName;
        }

        public String getCompName() {
            return compName;
        }

        public String getEnglishName() {
            return englishName;
        }

        public String getStadium() {
            return stadium;
        }

        public String getStadiumCapacity() {
            return stadiumCapacity;
        }

        public String getCityName() {
            return cityName;
        }
    }

    /**
     * Only this nested type implements Serializable, so FormationBean entries, unlike
     * TeaminfoBean, can be written with Java serialization. It declares no serialVersionUID, so
     * the JVM computes one from the class shape, and changing its fields changes that id.
     */
    public static class FormationBean implements Serializable {

        private String compId;
        private String compName;
        private String season1;

        public String getCompId() {
            return compId;
        }

        public String getCompName() {
            return compName;
        }

        public String getSeason1() {
            return season1;
        }
    }
}
