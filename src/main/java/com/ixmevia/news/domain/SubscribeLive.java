package com.ixmevia.news.domain;

import com.example.sodasoccer.bean.BaseResponse;

/**
 * 预约直播
 */

public class SubscribeLive extends BaseResponse {

}
