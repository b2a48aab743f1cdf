/*
 * Paged result with flags, a message, counts and three lists. rows holds RowsBean tag records;
 * rows2 holds Rows2Bean groups, each with its own ZtagsBean list; rows3 is left untyped.
 */
package com.ixmevia.news.domain;

import java.util.List;

public class CustomTag {
    public boolean resultCode;
    public boolean retCode;
    public String retMsg;
    public String t;
    public String obj;
    public String obj2;
    public String obj3;
    public String obj4;
    public int total;
    public int page;
    public int pageCount;
    public int pageSize;
    public List<RowsBean> rows;
    public List<Rows2Bean> rows2;
    public List<?> rows3;
    public String resultType;

    public static class Rows2Bean {

        /**
         * size is a separate int and nothing here derives it from ztags, so it is not kept equal
         * to ztags.size().
         */
        public int size;
        public int id;
        public String ftagid;
        public String ftagname;
        public List<ZtagsBean> ztags;
    }

    public static class ZtagsBean {

        public int id;
        public String ztagid;
        public String ztagtype;
        /**
         * isHased is a String, not a boolean, so checks on it compare text.
         */
        public String isHased;
        public String ztagname;
    }

    public static class RowsBean {

        public int id;
        public String issystag;
        public String tagname;
        public String audittime;
        public String createdtime;
        /**
         * userid is an int while longinuserid is a String, so the two cannot be compared directly.
         */
        public int userid;
        public String longinuserid;
        public String status;

        public String isaudit;
        public String tagid;
        public String tagtype;
    }
}
