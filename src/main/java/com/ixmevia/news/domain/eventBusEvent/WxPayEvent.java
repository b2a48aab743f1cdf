/*
 * Carries one integer errCode; nothing else is set or checked here.
 */
package com.ixmevia.news.domain.eventBusEvent;

public class WxPayEvent {
	
	public int errCode;
}
