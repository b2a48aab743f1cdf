/*
 * Read-only topic model whose seven fields are all strings, createTime included, so using it as a
 * paging cursor needs no date parsing. No field is validated, and ones left unfilled stay null.
 */
package com.ixmevia.news.domain;

/**
 * 专题，createTime 用于翻页
 */
public class SubjectBean {

    private String id;
    private String name;
    private String title;
    private String titleImage;
    private String headUrl;
    private String explain;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleImage() {
        return titleImage;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getExplain() {
        return explain;
    }

    public String getCreateTime() {
        return createTime;
    }
}
