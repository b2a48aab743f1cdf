package com.example.sodasoccer.bean;

/**
 * Class: 用户点赞数接口返回
 */
public class PraiseRsponse extends BaseResponse<PriseBean> {

}
