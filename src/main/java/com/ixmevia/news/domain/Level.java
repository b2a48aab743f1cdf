/*
 * Paged result whose obj is an ObjBean carrying one user's current and next rank and experience.
 * Its three lists hold RowsBean entries with experience and ranking, Rows2Bean task entries, and
 * Rows3Bean rank entries.
 */
package com.ixmevia.news.domain;

import java.util.List;

public class Level {

    public String obj2;
    /**
     * Unlike the string obj fields in the other paged holders, obj here is a typed ObjBean.
     */
    public ObjBean obj;
    public String obj3;
    public String obj4;
    public int pageSize;
    public boolean retCode;
    public String retMsg;
    public String t;
    public int pageCount;
    public String resultType;
    public int page;
    public int total;
    public boolean resultCode;
    public List<RowsBean> rows;
    public List<Rows2Bean> rows2;
    public List<Rows3Bean> rows3;

    public static class ObjBean {

        public String headimgurl;
        public int currRank;
        public int id;
        /**
         * nextRankExp, currExp, currRank and nextRank are plain ints set independently; nothing in
         * this class keeps them consistent with each other.
         */
        public int nextRankExp;
        public int currExp;
        public int nextRank;
        public String username;
        public String leading;
    }

    public static class RowsBean {

        public String headimgurl;
        public int id;
        public int experience;
        /**
         * isRise and hisRanking are ints whose values are not defined by any constant here.
         */
        public int isRise;
        public int hisRanking;
        public String username;
        /**
         * integral is a String in RowsBean, while the task rewards in Rows2Bean are ints.
         */
        public String integral;
    }

    public static class Rows2Bean {

        public String attr;
        public int taskintegral;
        public int taskceiling;
        public int jumptype;
        public int taskgolacoins;
        public int id;
        public String taskname;
        public String isComplete;
        public String taskdesc;
        /**
         * rewardtype and jumptype are plain ints with no constants defined here, so callers must
         * match them against the values they expect.
         */
        public int rewardtype;
        public int taskexp;
    }

    public static class Rows3Bean {

        public String id;
        /**
         * Every field in Rows3Bean, including experence and rank, is a String, unlike the int rank
         * fields in ObjBean, so comparing a tier with currRank needs parsing.
         */
        public String experence;
        public String rankdesc;
        public String imgurl;
        public String integral;
        public String rank;
    }
}
