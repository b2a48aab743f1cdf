/*
 * Plain data holder with public fields and no logic for a paged live listing, with one single
 * entry in obj plus a typed list in datas. The two nested types share most field names, yet
 * liveType and liveStatus are Strings in ObjBean and ints in DatasBean, so values must be
 * converted when moving from one to the other.
 */
package com.ixmevia.news.domain;

import com.example.sodasoccer.bean.RBResponse;

import java.util.List;

public class QryMobLiveListNew extends RBResponse {

    public ObjBean obj;
    public List<DatasBean> datas;
    /**
     * datas2 and datas4 have no element type, so their items need a cast before use, while datas3
     * holds plain Integers.
     */
    public List<?> datas2;
    public List<Integer> datas3;
    public List<?> datas4;
    public long t;
    public int recordCount;
    public int pageCount;
    public int pageSize;
    public int pageNo;
    public String retCode;
    public String retMsg;

    public static class ObjBean {

        public int id;
        /**
         * pwd and isPrivate appear only on this single-entry type, not on the list items.
         */
        public String pwd;
        public String isPrivate;
        public String matchId;
        public String awayId;
        public String homeId;
        public String homeName;
        public String awayName;
        public String matchSorceDot;
        public String matchSorce;
        public String liveName;
        public String liveType;
        public String liveStatus;
        public long liveStartTime;
        public String compId;
        public String compSeason;
        public String isHeader;
        public String compStage;
        public int currVisitNum;
        public String chatRoomOwnerId;
        public String chatRoomOwnerName;
        public String chatRoomOwnerURL;
        public String auditSucc;
    }

    public static class DatasBean {

        public int id;
        public String matchId;
        public String awayId;
        public String homeId;
        public String homeName;
        public String awayName;
        public String matchSorceDot;
        public String matchSorce;
        public String liveName;
        public int liveType;
        public int liveStatus;
        public long liveStartTime;
        public String compId;
        public String compSeason;
        public String isHeader;
        public String compStage;
        public int currVisitNum;
        public String chatRoomOwnerId;
        public String chatRoomOwnerName;
        public String chatRoomOwnerURL;
        /**
         * generalLiveImg, matchStad, isGz and more exist only on list items, not on ObjBean.
         */
        public String generalLiveImg;
        public String matchStad;
        public String auditSucc;
        public boolean isGz;
        public boolean more;
    }
}
