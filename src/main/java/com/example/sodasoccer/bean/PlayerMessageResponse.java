/*
 * Response for one player: a stat string, a career list with one row per season and club, and a
 * WeibotiBean that groups text entries by tag group. Tag groups and entries are two flat lists
 * joined only by tagGroupId, so showing one group's entries means filtering weiboti by that id.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class PlayerMessageResponse extends RBResponse {

    private String stat;
    private List<CareerBean> career;
    private WeibotiBean weiboti;

    public String getStat() {
        return stat;
    }

    public List<CareerBean> getCareer() {
        return career;
    }

    public WeibotiBean getWeiboti() {
        return weiboti;
    }

    public static class CareerBean {

        /**
         * Career values, including games, goal and ranking, are strings, so sorting or summing
         * them needs parsing; for example, "12" and "9" sort as text with "12" first.
         */
        private String season;
        private String clubName;
        private String shirtNumber;
        private String games;
        private String goal;
        private String ranking;

        public String getSeason() {
            return season;
        }

        public String getClubName() {
            return clubName;
        }

        public String getShirtNumber() {
            return shirtNumber;
        }

        public String getGames() {
            return games;
        }

        public String getGoal() {
            return goal;
        }

        public String getRanking() {
            return ranking;
        }
    }

    public static class WeibotiBean {

        private List<TagGroupBean> tagGroup;
        /**
         * The field name repeats the outer getter name, so response.getWeiboti().getWeiboti()
         * reads the entry list.
         */
        private List<WeibotBean> weiboti;

        public List<TagGroupBean> getTagGroup() {
            return tagGroup;
        }

        public List<WeibotBean> getWeiboti() {
            return weiboti;
        }

        public static class TagGroupBean {

            private String tagGroupId;
            private String tagGroupName;

            public String getTagGroupId() {
                return tagGroupId;
            }

            public String getTagGroupName() {
                return tagGroupName;
            }
        }

        public static class WeibotBean {

            /**
             * Refers to a TagGroupBean with the same id; nothing in this class checks that such a
             * group exists.
             */
            private String tagGroupId;
            private String content;

            public String getTagGroupId() {
                return tagGroupId;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
