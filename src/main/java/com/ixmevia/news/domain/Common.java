/*
 * Adds the strings statecode, result, message and retCode to BaseResponse; retCode here is a
 * String, unlike the boolean retCode in CommonBean.
 */
package com.ixmevia.news.domain;

import com.example.sodasoccer.bean.BaseResponse;

public class Common extends BaseResponse {

	public String statecode;
	public String result;
	public String message;

	public String retCode;
}
