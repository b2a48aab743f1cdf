/*
 * Same field names as CustomTag, but all three lists are untyped, so rows, rows2 and rows3 yield
 * Object elements that callers must cast.
 */
package com.ixmevia.news.domain;

import java.util.List;

public class CustomTagAdd {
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
    public List<?> rows;
    public List<?> rows2;
    public List<?> rows3;
    public String resultType;
}
