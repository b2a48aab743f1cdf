/*
 * Adds a boolean retCode and a retMsg string to the members inherited from BaseResponse.
 */
package com.ixmevia.news.domain;

import com.example.sodasoccer.bean.BaseResponse;

public class CommonBean extends BaseResponse {
	public boolean retCode;

	public String retMsg;
}
