/*
 * One row of a standings table: rank, team, matches, wins, draws, losses, goals, goals conceded,
 * score, change, promotion text and color, and group. Every value is a string, so ordering or goal
 * difference needs parsing first; for example, goal "15" and concede "9" give 15 - 9 = 6 only
 * after Integer.parseInt. It does not extend RBResponse, and HelperResponse uses a different
 * RanklistBean nested in ShcoerResponse.
 */
package com.example.sodasoccer.bean;

public class RanklistBean {

    private String rank;
    private String teamId;
    private String teamName;
    private String matchs;
    private String win;
    private String draw;
    private String lose;
    private String goal;
    private String concede;
    private String score;
    private String change;
    private String promotion;
    private String promotioncolor;
    private String group;

    public String getRank() {
        return rank;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getMatchs() {
        return matchs;
    }

    public String getWin() {
        return win;
    }

    public String getDraw() {
        return draw;
    }

    public String getLose() {
        return lose;
    }

    public String getGoal() {
        return goal;
    }

    public String getConcede() {
        return concede;
    }

    public String getScore() {
        return score;
    }

    public String getChange() {
        return change;
    }

    public String getPromotion() {
        return promotion;
    }

    public String getPromotioncolor() {
        return promotioncolor;
    }

    public String getGroup() {
        return group;
    }
}
