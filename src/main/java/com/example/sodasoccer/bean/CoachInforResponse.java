package com.example.sodasoccer.bean;

import java.util.List;

public class CoachInforResponse extends RBResponse {

    private String stat;
    private CoachinfoBean coachinfo;
    private List<CoachCareerBean> coachCareer;

    public String getStat() {
        return stat;
    }

    public CoachinfoBean getCoachinfo() {
        return coachinfo;
    }

    public List<CoachCareerBean> getCoachCareer() {
        return coachCareer;
    }

    public static class CoachinfoBean {

        private String playName;
        private String englishName;
        private String compId;
        private String teamId;
        private String counName;
        private String cityName;
        private String playAge;
        private String birthday;

        public String getPlayName() {
            return playName;
        }

        public String getEnglishName() {
            return englishName;
        }

        public String getCompId() {
            return compId;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getCounName() {
            return counName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getPlayAge() {
            return playAge;
        }

        public String getBirthday() {
            return birthday;
        }
    }

    public static class CoachCareerBean {

        private String clubId;
        private String clubName;
        private String startDate;
        private String endDate;

        public String getClubId() {
            return clubId;
        }

        public String getClubName() {
            return clubName;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
