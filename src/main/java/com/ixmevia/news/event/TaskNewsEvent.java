package com.ixmevia.news.event;

/**
 * 通知新闻页面改变
 */
public class TaskNewsEvent {
    /**
     * 0 切换删除按钮状态
     * 1 切换新闻界面
     * 2 滚动新闻页面第一个顶部（后台数据加载以后调用）
     */
    public int id;
}
