package com.ixmevia.news.event;

/**
 * 日夜间切换事件
 */
public class NightEvent {
}
