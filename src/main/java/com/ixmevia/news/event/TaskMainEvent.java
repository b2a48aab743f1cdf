/*
 * Carries a single integer id; any value is accepted unchecked.
 */
package com.ixmevia.news.event;

/**
 * 任务改变事件
 */
public class TaskMainEvent {
    public int id;
}
