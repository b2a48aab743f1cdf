/*
 * Holds one player-lineup reply as plain mutable objects: a stat string and a LineuplistBean that
 * groups players into five separate lists. Values go in only through the setters and come out
 * unchanged through the getters. No method converts, validates or links one field to another.
 * Every field starts as null until something sets it, so readers must expect null at every level:
 * the lineup, each list, and each player field.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * Adds two fields to RBResponse: stat and the lineup. The class never reads stat, so a lineup may
 * be present whatever stat holds, and stat may be set while the lineup stays null.
 */
public class AmateurPlayerResponse extends RBResponse {

    /**
     * Kept as the raw text it was set to; this class compares it against no value.
     */
    private String stat;
    /**
     * A single object, not a list; all player data hangs under it, so a null here means none of
     * the five groups can be reached.
     */
    private LineuplistBean lineuplist;

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    /**
     * Returns the stored reference itself, so changes made to the returned object are seen by
     * every later caller of this getter.
     */
    public LineuplistBean getLineuplist() {
        return lineuplist;
    }

    /**
     * Replaces the whole lineup at once and accepts null; no merge with the previous lineup takes
     * place.
     */
    public void setLineuplist(LineuplistBean lineuplist) {
        this.lineuplist = lineuplist;
    }

    /**
     * Groups players into five lists, each with its own element type. The lists are independent:
     * nothing stops one playId from appearing in several lists, and nothing enforces an order or a
     * size within a list. A list that was never set reads as null, which differs from an empty
     * list, so loops over a group need a null check first.
     */
    public static class LineuplistBean {
        /**
         * The field names start with a capital letter, and each get/set pair repeats that spelling
         * after its prefix; when renaming, keep each field and its two accessors in step, because
         * nothing else in the class ties them together.
         */
        private List<MidfielderBean> Midfielder;
        /**
         * Sits beside the four positional lists and uses its own element type; nothing here fills
         * it from the other lists or checks it against them.
         */
        private List<PlayersBean> Players;
        private List<DefenderBean> Defender;
        private List<GoalkeeperBean> Goalkeeper;
        private List<ForwardBean> Forward;

        /**
         * Hands out the stored list, not a copy; adding to or removing from the result changes the
         * lineup held here.
         */
        public List<MidfielderBean> getMidfielder() {
            return Midfielder;
        }

        /**
         * Stores the caller's list reference, so the caller and this object share it afterwards; a
         * null argument clears the group.
         */
        public void setMidfielder(List<MidfielderBean> Midfielder) {
            this.Midfielder = Midfielder;
        }

        /**
         * Same sharing rule as the other list getters: the returned list is the live one.
         */
        public List<PlayersBean> getPlayers() {
            return Players;
        }

        /**
         * Null is accepted and stored as-is; callers that need an empty group must pass an empty
         * list.
         */
        public void setPlayers(List<PlayersBean> Players) {
            this.Players = Players;
        }

        /**
         * Returns the live defender list, or null if it was never set.
         */
        public List<DefenderBean> getDefender() {
            return Defender;
        }

        public void setDefender(List<DefenderBean> Defender) {
            this.Defender = Defender;
        }

        /**
         * Returns the live goalkeeper list; nothing limits how many entries it holds.
         */
        public List<GoalkeeperBean> getGoalkeeper() {
            return Goalkeeper;
        }

        public void setGoalkeeper(List<GoalkeeperBean> Goalkeeper) {
            this.Goalkeeper = Goalkeeper;
        }

        /**
         * Returns the live forward list, or null if it was never set.
         */
        public List<ForwardBean> getForward() {
            return Forward;
        }

        public void setForward(List<ForwardBean> Forward) {
            this.Forward = Forward;
        }

        /**
         * Player record for the midfielder list: thirteen String fields with matching accessors
         * and no other behaviour, so any numeric use of a value means parsing it at the call site.
         */
        public static class MidfielderBean {

            /**
             * Text, not a number: "07" and "7" are different values, and sorting as text puts "10"
             * before "9" because "10".compareTo("9") is negative.
             */
            private String shirtNumber;
            /**
             * An identifier held as a String, so it must be compared with equals; the == operator
             * compares references.
             */
            private String playId;
            private String photoUrl;
            private String playName;
            /**
             * Stored separately from positionName; no check keeps the id and the name in
             * agreement.
             */
            private String positionId;
            /**
             * Kept apart from cityName, and the two may be set independently, so one can be null
             * while the other is filled.
             */
            private String cityId;
            private String cityName;
            /**
             * Held as text; Integer.parseInt("23") yields 23, while null makes it throw
             * NumberFormatException and a non-digit string such as "" makes it throw
             * NumberFormatException too.
             */
            private String playAge;
            /**
             * Stored exactly as given; this class attaches no meaning to the value.
             */
            private String complete;
            /**
             * Independent of playName; either one may be null while the other is set.
             */
            private String englishName;
            private String positionName;
            /**
             * Paired with countryName only by convention; no code here keeps the two consistent.
             */
            private String countryId;
            private String countryName;

            /**
             * Returns the raw text; callers that sort by shirt number need to parse it first to
             * get numeric order.
             */
            public String getShirtNumber() {
                return shirtNumber;
            }

            public void setShirtNumber(String shirtNumber) {
                this.shirtNumber = shirtNumber;
            }

            public String getPlayId() {
                return playId;
            }

            public void setPlayId(String playId) {
                this.playId = playId;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }

            public String getPlayName() {
                return playName;
            }

            public void setPlayName(String playName) {
                this.playName = playName;
            }

            public String getPositionId() {
                return positionId;
            }

            public void setPositionId(String positionId) {
                this.positionId = positionId;
            }

            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            /**
             * Returns the age as text; convert and handle a failed parse before doing any
             * arithmetic with it.
             */
            public String getPlayAge() {
                return playAge;
            }

            public void setPlayAge(String playAge) {
                this.playAge = playAge;
            }

            public String getComplete() {
                return complete;
            }

            public void setComplete(String complete) {
                this.complete = complete;
            }

            public String getEnglishName() {
                return englishName;
            }

            public void setEnglishName(String englishName) {
                this.englishName = englishName;
            }

            public String getPositionName() {
                return positionName;
            }

            public void setPositionName(String positionName) {
                this.positionName = positionName;
            }

            public String getCountryId() {
                return countryId;
            }

            public void setCountryId(String countryId) {
                this.countryId = countryId;
            }

            public String getCountryName() {
                return countryName;
            }

            public void setCountryName(String countryName) {
                this.countryName = countryName;
            }
        }

        /**
         * Element type of the general Players list. It has the same thirteen field names as the
         * positional player types, declared in a different order; declaration order does not
         * affect the accessors. There is no shared supertype or conversion, so moving a player
         * between this list and a positional list means copying field by field.
         */
        public static class PlayersBean {

            /**
             * Text like the other numeric-looking fields; parse before comparing ages.
             */
            private String playAge;
            private String playId;
            private String photoUrl;
            private String playName;
            private String cityId;
            private String cityName;
            private String complete;
            private String englishName;
            private String positionName;
            private String countryId;
            private String countryName;
            /**
             * Declared late in this class but still independent of positionName; no check keeps
             * the two in agreement.
             */
            private String positionId;
            /**
             * Compared as text unless parsed; "10" sorts before "9".
             */
            private String shirtNumber;

            public String getPlayAge() {
                return playAge;
            }

            public void setPlayAge(String playAge) {
                this.playAge = playAge;
            }

            public String getPlayId() {
                return playId;
            }

            public void setPlayId(String playId) {
                this.playId = playId;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }

            public String getPlayName() {
                return playName;
            }

            public void setPlayName(String playName) {
                this.playName = playName;
            }

            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getComplete() {
                return complete;
            }

            public void setComplete(String complete) {
                this.complete = complete;
            }

            public String getEnglishName() {
                return englishName;
            }

            public void setEnglishName(String englishName) {
                this.englishName = englishName;
            }

            public String getPositionName() {
                return positionName;
            }

            public void setPositionName(String positionName) {
                this.positionName = positionName;
            }

            public String getCountryId() {
                return countryId;
            }

            public void setCountryId(String countryId) {
                this.countryId = countryId;
            }

            public String getCountryName() {
                return countryName;
            }

            public void setCountryName(String countryName) {
                this.countryName = countryName;
            }

            public String getPositionId() {
                return positionId;
            }

            public void setPositionId(String positionId) {
                this.positionId = positionId;
            }

            public String getShirtNumber() {
                return shirtNumber;
            }

            public void setShirtNumber(String shirtNumber) {
                this.shirtNumber = shirtNumber;
            }
        }

        /**
         * Player record for the defender list, with the same thirteen String fields as the other
         * group types. Because the five types share no interface, code that handles every group
         * repeats itself per type, and adding a field means editing all five classes.
         */
        public static class DefenderBean {

            /**
             * Same text-versus-number rule as the other shirt numbers: parse before any numeric
             * ordering.
             */
            private String shirtNumber;
            private String playId;
            private String photoUrl;
            private String playName;
            private String positionId;
            private String cityId;
            private String cityName;
            /**
             * A String; parsing can fail on null or non-digit input.
             */
            private String playAge;
            private String complete;
            private String englishName;
            private String positionName;
            private String countryId;
            private String countryName;

            public String getShirtNumber() {
                return shirtNumber;
            }

            public void setShirtNumber(String shirtNumber) {
                this.shirtNumber = shirtNumber;
            }

            public String getPlayId() {
                return playId;
            }

            public void setPlayId(String playId) {
                this.playId = playId;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }

            public String getPlayName() {
                return playName;
            }

            public void setPlayName(String playName) {
                this.playName = playName;
            }

            public String getPositionId() {
                return positionId;
            }

            public void setPositionId(String positionId) {
                this.positionId = positionId;
            }

            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getPlayAge() {
                return playAge;
            }

            public void setPlayAge(String playAge) {
                this.playAge = playAge;
            }

            public String getComplete() {
                return complete;
            }

            public void setComplete(String complete) {
                this.complete = complete;
            }

            public String getEnglishName() {
                return englishName;
            }

            public void setEnglishName(String englishName) {
                this.englishName = englishName;
            }

            public String getPositionName() {
                return positionName;
            }

            public void setPositionName(String positionName) {
                this.positionName = positionName;
            }

            public String getCountryId() {
                return countryId;
            }

            public void setCountryId(String countryId) {
                this.countryId = countryId;
            }

            public String getCountryName() {
                return countryName;
            }

            public void setCountryName(String countryName) {
                this.countryName = countryName;
            }
        }

        /**
         * Player record for the goalkeeper list, identical in fields to the other group types. A
         * value of this type cannot be put into another group's list without copying it.
         */
        public static class GoalkeeperBean {

            private String shirtNumber;
            private String playId;
            private String photoUrl;
            private String playName;
            private String positionId;
            private String cityId;
            private String cityName;
            /**
             * Parse this before doing arithmetic; no conversion happens here.
             */
            private String playAge;
            private String complete;
            private String englishName;
            /**
             * Stored as given; the class does not check it against positionId.
             */
            private String positionName;
            private String countryId;
            private String countryName;

            public String getShirtNumber() {
                return shirtNumber;
            }

            public void setShirtNumber(String shirtNumber) {
                this.shirtNumber = shirtNumber;
            }

            public String getPlayId() {
                return playId;
            }

            public void setPlayId(String playId) {
                this.playId = playId;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }

            public String getPlayName() {
                return playName;
            }

            public void setPlayName(String playName) {
                this.playName = playName;
            }

            public String getPositionId() {
                return positionId;
            }

            public void setPositionId(String positionId) {
                this.positionId = positionId;
            }

            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getPlayAge() {
                return playAge;
            }

            public void setPlayAge(String playAge) {
                this.playAge = playAge;
            }

            public String getComplete() {
                return complete;
            }

            public void setComplete(String complete) {
                this.complete = complete;
            }

            public String getEnglishName() {
                return englishName;
            }

            public void setEnglishName(String englishName) {
                this.englishName = englishName;
            }

            public String getPositionName() {
                return positionName;
            }

            public void setPositionName(String positionName) {
                this.positionName = positionName;
            }

            public String getCountryId() {
                return countryId;
            }

            public void setCountryId(String countryId) {
                this.countryId = countryId;
            }

            public String getCountryName() {
                return countryName;
            }

            public void setCountryName(String countryName) {
                this.countryName = countryName;
            }
        }

        /**
         * Player record for the forward list, with the same thirteen fields and accessor pattern
         * as the other four group types.
         */
        public static class ForwardBean {

            private String shirtNumber;
            /**
             * Compare ids with equals; the same id may also occur in other groups' lists.
             */
            private String playId;
            private String photoUrl;
            private String playName;
            private String positionId;
            private String cityId;
            private String cityName;
            /**
             * Held as text; Integer.parseInt throws on null or non-numeric values.
             */
            private String playAge;
            private String complete;
            private String englishName;
            private String positionName;
            private String countryId;
            private String countryName;

            public String getShirtNumber() {
                return shirtNumber;
            }

            public void setShirtNumber(String shirtNumber) {
                this.shirtNumber = shirtNumber;
            }

            public String getPlayId() {
                return playId;
            }

            public void setPlayId(String playId) {
                this.playId = playId;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }

            public String getPlayName() {
                return playName;
            }

            public void setPlayName(String playName) {
                this.playName = playName;
            }

            public String getPositionId() {
                return positionId;
            }

            public void setPositionId(String positionId) {
                this.positionId = positionId;
            }

            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getPlayAge() {
                return playAge;
            }

            public void setPlayAge(String playAge) {
                this.playAge = playAge;
            }

            public String getComplete() {
                return complete;
            }

            public void setComplete(String complete) {
                this.complete = complete;
            }

            public String getEnglishName() {
                return englishName;
            }

            public void setEnglishName(String englishName) {
                this.englishName = englishName;
            }

            public String getPositionName() {
                return positionName;
            }

            public void setPositionName(String positionName) {
                this.positionName = positionName;
            }

            public String getCountryId() {
                return countryId;
            }

            public void setCountryId(String countryId) {
                this.countryId = countryId;
            }

            public String getCountryName() {
                return countryName;
            }

            public void setCountryName(String countryName) {
                this.countryName = countryName;
            }
        }
    }
}
