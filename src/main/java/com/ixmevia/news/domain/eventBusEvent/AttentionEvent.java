package com.ixmevia.news.domain.eventBusEvent;

/**
 * Event-bus payload for a follow change; reltype is expected to be "follow" or "unfollow", but
 * nothing here checks it.
 */
public class AttentionEvent {
	public String id;//被关注人或话题id
	public String reltype;//关注或者取关类型 "follow",　"unfollow"
}
