package com.ixmevia.news.event;

/**
 * 专家改变事件
 */
public class ExpertEvent {
}
