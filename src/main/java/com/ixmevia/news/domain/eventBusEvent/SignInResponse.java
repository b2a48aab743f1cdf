/*
 * Sign-in reply: the common response fields plus one string payload.
 */
package com.ixmevia.news.domain.eventBusEvent;

import com.ixmevia.news.domain.CommonResponse;

/**
 * 签到
 */
public class SignInResponse extends CommonResponse {

    public String obj;

}
