/*
 * Flat holder for a paged result: counts and page numbers as ints, two boolean flags, several
 * string slots and three lists.
 */
package com.ixmevia.news.domain;

import java.util.List;

public class ApplyWithdraw {
    public int total;
    public int page;
    public String obj2;
    public String obj;
    public String obj4;
    public int pageSize;
    public boolean retCode;
    public String retMsg;
    public String t;
    public int pageCount;
    public String resultType;
    public String obj3;
    public boolean resultCode;
    /**
     * The wildcard element type means reading rows, rows2 or rows3 yields Object elements that
     * callers must cast.
     */
    public List<?> rows;
    public List<?> rows2;
    public List<?> rows3;

}
