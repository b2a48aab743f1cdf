/*
 * Data holder for a news-detail reply extending RBResponse: data is a list whose entries each
 * bundle a vote flag, the vote and the article with its comments. comments and options are untyped
 * lists, so their element types are decided by whoever reads them.
 */
package com.ixmevia.news.domain;

import com.example.sodasoccer.bean.RBResponse;

import java.util.List;

/**
 * 新闻详情：正文、评论与投票
 */
public class NewsDetail extends RBResponse {

    public String statusCode;
    public List<DataBean> data;

    public static class DataBean {
        public String isvote;//"novote" 未投票
        public VoteBean vote;
        public NewsandcommentBean newsandcomment;
    }

    public static class NewsandcommentBean {
        public DetailNewBean detailNew;
        public List<?> comments;
    }

    /**
     * source 为 2 时是专家文章
     */
    public static class DetailNewBean {
        public String title;
        public String author;
        public String publishdate;
        public int source;
        public String userHead;
        public String updateNum;
    }

    public static class VoteBean {
        public String remark1;
        public String remark2;
        public List<?> options;
    }
}
