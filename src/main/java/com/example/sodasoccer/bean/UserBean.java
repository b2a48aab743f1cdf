/*
 * Read-only user record. It holds an int id and an int userType, a newUserId string, profile
 * strings (username, headimgurl, birthday, sex, city, phone), flag strings isAuthority and islock,
 * and qq, weChat and weibo strings. It also keeps a list of InfosBean entries with club,
 * competition, player, season and stage values.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class UserBean {

    /**
     * id is an int and newUserId a separate String; neither is derived from the other here. id
     * reads 0 when never filled.
     */
    private int id;
    private String newUserId;
    private String username;
    private String headimgurl;
    private String birthday;
    private String sex;
    private String city;
    private String phone;
    private String isAuthority;
    private String qq;
    private String weChat;
    private String weibo;
    /**
     * islock and isAuthority are Strings, so they are tested by their text, not as booleans.
     */
    private String islock;
    private int userType;
    private List<InfosBean> infos;

    public int getId() {
        return id;
    }

    public String getNewUserId() {
        return newUserId;
    }

    public String getUsername() {
        return username;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSex() {
        return sex;
    }

    public String getCity() {
        return city;
    }

    public String getPhone() {
        return phone;
    }

    public String getIsAuthority() {
        return isAuthority;
    }

    public String getQq() {
        return qq;
    }

    public String getWeChat() {
        return weChat;
    }

    public String getWeibo() {
        return weibo;
    }

    public String getIslock() {
        return islock;
    }

    public int getUserType() {
        return userType;
    }

    public List<InfosBean> getInfos() {
        return infos;
    }

    /**
     * Every field here is a read-only String, ids included.
     */
    public static class InfosBean {

        private String clubId;
        private String compId;
        private String playerId;
        private String playerName;
        private String season;
        private String stage;

        public String getClubId() {
            return clubId;
        }

        public String getCompId() {
            return compId;
        }

        public String getPlayerId() {
            return playerId;
        }

        public String getPlayerName() {
            return playerName;
        }

        public String getSeason() {
            return season;
        }

        public String getStage() {
            return stage;
        }
    }
}
