/*
 * Serializable data holder for a reply with three lists, where rows, rows2 and rows3 each use
 * their own nested type and rows3 entries are built from the other nested types. Every nested type
 * also implements Serializable, so a whole Recommend can be written out with standard Java
 * serialization. Almost every value, counts and paging numbers included, is a String, so any
 * arithmetic needs parsing first.
 */
package com.ixmevia.news.domain;

import java.io.Serializable;
import java.util.List;

public class Recommend implements Serializable {

    public String obj;
    public String retCode;
    public String retMsg;
    public String t;
    public String obj2;
    public String obj3;
    public String obj4;
    /**
     * total, pageCount, page and pageSize are Strings here, unlike the int fields of the similar
     * Ranking and Task replies.
     */
    public String total;
    public String pageCount;
    public String page;
    public String pageSize;
    public List<RowsBean> rows;
    public List<Rows2Bean> rows2;
    public List<Rows3Bean> rows3;


    /**
     * Used twice in Rows3Bean, for both column and subject.
     */
    public static class ColumnBean implements Serializable {
        public String explainTxt;
        public String headUrl;
        public String id;
        public String name;
        public String title;
    }

    /**
     * Scores, times and ids are all kept as Strings.
     */
    public static class MatchBean implements Serializable {
        public String awayId;
        public String awayLogo;
        public String awayName;
        public String awayScore;
        public String compId;
        public String compName;
        public String compSeason;
        public String date;
        public String group;
        public String homeId;
        public String homeLogo;
        public String homeName;
        public String homeScore;
        public String matchTime;
        public String matchId;
        public String matchdate;
        public String period;
        public String periodId;
        public String live;
        public String round;
        public String stadName;
        public String recType;
        public String time;
    }

    public static class Rows3Bean implements Serializable {

        public ColumnBean column;
        public MatchBean match;
        public ColumnBean subject;
    }

    public static class Rows2Bean implements Serializable {
        public String hUrl;
        public String id;
        public String imageurl;
        public String isShare;
        public String isshow;
        public String loadTitle;
        public String moduleurl;
        public String remark;
        public String shareDesc;
        public String shareImage;
        public String shareTitle;
        public String shareUrl;
        public String sorts;
        public String stype;
        public String subjecturl;
        public String texturl;
        public String title;
    }

    /**
     * Item type of RowsBean.modules.
     */
    public static class ModulesBean implements Serializable {

        public String id;
        public String name;
    }

    /**
     * Only id is an int, tags has no element type, and modules uses ModulesBean.
     */
    public static class RowsBean implements Serializable {

        public String author;
        public String content;
        public String coverurl;
        public String newsType;
        public String ispublish;
        public String publishdate;
        public String remark1;
        public String timetask;
        public String title;
        public String titleurl;
        public String readNum;
        public String organ;
        public String istop;
        public String liveid;
        public String livehead;
        public String sharenum;
        public String stepnum;
        public String duration;
        public String answerUrl;
        /**
         * praisenum, commentNum and sharnum start as "0" rather than null, so they read "0" until
         * something assigns them.
         */
        public String praisenum = "0";
        public String commentNum = "0";
        public String linkid;
        public String isPraise;
        public String weiboid;
        public String sharnum = "0";
        public String wbcommentnum;
        public String source;
        public String loadTitle;
        /**
         * hurl and hUrl differ only in letter case and are two separate fields.
         */
        public String hurl;
        public String hshareurl;
        public String hUrl;
        public String headUrl;
        public String shareImage;
        public String shareTitle;
        public String shareDesc;
        public String shareUrl;
        public int id;
        public List<?> tags;
        public List<ModulesBean> modules;
        public String isShare;
        public String moduleIdent;

        /**
         * These three fields hold display state rather than reply data, as their comments show.
         */
        public boolean newsFlashContentIsExpand;//是否默认显示全文
        public String newsFlashContentSubstring;//要显示的的文字
        public boolean isNewsFlashExpand;//展开收起标记
    }
}
