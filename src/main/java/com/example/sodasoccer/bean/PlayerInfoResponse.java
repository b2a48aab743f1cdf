/*
 * Carries one player's profile as text: the outer response keeps a status string and a single
 * nested PlayerinfoBean whose fields are all Strings, mirroring the keys in the sample shown
 * inside the class. No method converts, validates or links fields. Numeric-looking values such as
 * height and playAge, and paired values such as positionId with positionName, come back exactly as
 * they were set. The nested bean is reached only through getPlayerinfo, which returns null until
 * setPlayerinfo stores one.
 */
package com.example.sodasoccer.bean;

/**
 * Adds status and profile fields on top of RBResponse without overriding anything from it.
 */
public class PlayerInfoResponse extends RBResponse{


    /**
     * stat : 0
     * playerinfo : {"birthday":"","weight":"0","shootId":"","cityId":"","compName":"","cityName":"","counName":"","playId":"2810","compSeason1":"20/21,2019","playName":"","type":"A  ","teamId":"85","shootName":"","englishName":"","height":"0","positionId":"6","shirtNumber":"","playAge":"25","photoUrl":"","positionName":"前锋","compSeason":"","teamName":"","compId":""}
     */

    private String stat;
    /**
     * Null until assigned, so a chained read such as getPlayerinfo().getTeamName() needs a null
     * check first.
     */
    private PlayerinfoBean playerinfo;

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public PlayerinfoBean getPlayerinfo() {
        return playerinfo;
    }

    public void setPlayerinfo(PlayerinfoBean playerinfo) {
        this.playerinfo = playerinfo;
    }

    /**
     * Static nested, so it can be created independently of an outer instance; every field starts
     * as null.
     */
    public static class PlayerinfoBean {
        /**
         * birthday :
         * weight : 0
         * shootId :
         * cityId :
         * compName :
         * cityName :
         * counName :
         * playId : 2810
         * compSeason1 : 20/21,2019
         * playName :
         * type : A
         * teamId : 85
         * shootName :
         * englishName :
         * height : 0
         * positionId : 6
         * shirtNumber :
         * playAge : 25
         * photoUrl :
         * positionName : 前锋
         * compSeason :
         * teamName :
         * compId :
         */

        private String birthday;
        /**
         * Numeric-looking but kept as text; the sample shows "0" here and "" in other fields, and
         * Integer.parseInt accepts "0" but throws NumberFormatException on "", so parse with both
         * forms in mind.
         */
        private String weight;
        private String shootId;
        private String cityId;
        private String compName;
        private String cityName;
        private String counName;
        private String playId;
        /**
         * Can hold several entries in one string: the sample "20/21,2019" split on "," gives
         * "20/21" and "2019". It is a separate field from compSeason, which the sample leaves
         * empty.
         */
        private String compSeason1;
        private String playName;
        /**
         * The sample value "A  " carries trailing spaces, so "A".equals(getType()) is false unless
         * the value is trimmed first.
         */
        private String type;
        private String teamId;
        private String shootName;
        private String englishName;
        private String height;
        /**
         * positionId and positionName are set independently; nothing keeps them consistent, so
         * changing one does not update the other.
         */
        private String positionId;
        private String shirtNumber;
        /**
         * Stored as given and not derived from birthday; in the sample, birthday is empty while
         * playAge is still "25".
         */
        private String playAge;
        /**
         * Kept as text and may be empty, as in the sample, so any use of it as an address needs an
         * empty check first.
         */
        private String photoUrl;
        private String positionName;
        private String compSeason;
        private String teamName;
        private String compId;

        /**
         * Accessors are not in field order; each getter returns the field as is, and each setter
         * replaces it without validation.
         */
        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getCompId() {
            return compId;
        }

        public void setCompId(String compId) {
            this.compId = compId;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getShootId() {
            return shootId;
        }

        public void setShootId(String shootId) {
            this.shootId = shootId;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCompName() {
            return compName;
        }

        public void setCompName(String compName) {
            this.compName = compName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCounName() {
            return counName;
        }

        public void setCounName(String counName) {
            this.counName = counName;
        }

        public String getPlayId() {
            return playId;
        }

        public void setPlayId(String playId) {
            this.playId = playId;
        }

        /**
         * getCompSeason1 and getCompSeason, near the end, read two different fields; swapping them
         * returns the wrong season text.
         */
        public String getCompSeason1() {
            return compSeason1;
        }

        public void setCompSeason1(String compSeason1) {
            this.compSeason1 = compSeason1;
        }

        public String getPlayName() {
            return playName;
        }

        public void setPlayName(String playName) {
            this.playName = playName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getShootName() {
            return shootName;
        }

        public void setShootName(String shootName) {
            this.shootName = shootName;
        }

        public String getEnglishName() {
            return englishName;
        }

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getPositionId() {
            return positionId;
        }

        public void setPositionId(String positionId) {
            this.positionId = positionId;
        }

        /**
         * Kept as a String, so an empty shirt number stays distinct from null and any leading zero
         * is preserved.
         */
        public String getShirtNumber() {
            return shirtNumber;
        }

        public void setShirtNumber(String shirtNumber) {
            this.shirtNumber = shirtNumber;
        }

        public String getPlayAge() {
            return playAge;
        }

        public void setPlayAge(String playAge) {
            this.playAge = playAge;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        /**
         * Reads compSeason, not compSeason1; the sample has this one empty while compSeason1 holds
         * the comma-separated list.
         */
        public String getCompSeason() {
            return compSeason;
        }

        public void setCompSeason(String compSeason) {
            this.compSeason = compSeason;
        }
    }
}
