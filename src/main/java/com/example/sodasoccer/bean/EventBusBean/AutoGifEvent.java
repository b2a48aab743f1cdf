/*
 * Empty event type: it carries no data, so only its class tells receivers what happened.
 */
package com.example.sodasoccer.bean.EventBusBean;

public class AutoGifEvent {
}
