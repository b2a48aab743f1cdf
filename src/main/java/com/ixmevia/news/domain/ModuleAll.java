/*
 * Plain data holders with public fields, declared as nested static classes so each can be created
 * without an outer instance.
 */
package com.ixmevia.news.domain;

import java.util.List;

/**
 * 首页模块数据：新闻条目与专家条目
 */
public class ModuleAll {

    /**
     * remark1 决定条目样式（1 普通 2 专家 3 多图），newsType "3" 直播 "4" 视频 "5" 音频
     */
    public static class NewsBean {
        public int id;
        public String title;
        public String coverurl;
        public String titleurl;//多图，逗号分隔
        public String publishdate;
        public String newsType;
        public String duration;
        public String istop;
        public String organ;
        public String liveid;
        public String playUrl;
        public int playType;
        /**
         * remark1 holds its style codes as int values, whereas newsType holds its codes as strings
         * such as "3".
         */
        public int remark1;
        public int readNum;
        public int commentNum;
        public List<ModulesBean> modules;
        public List<AuthorsBean> authors;
    }

    public static class ModulesBean {
        public String modulename;
    }

    public static class AuthorsBean {
        public String userName;
        public String headUrl;
        public String lastUpdate;
    }
}
