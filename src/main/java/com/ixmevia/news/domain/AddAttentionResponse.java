/*
 * Response type that adds a single string field, obj, to the members it inherits from
 * CommonResponse.
 */
package com.ixmevia.news.domain;

public class AddAttentionResponse extends CommonResponse{
	public String obj;
}
