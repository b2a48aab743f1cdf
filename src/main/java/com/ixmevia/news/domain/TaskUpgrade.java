/*
 * Extends CommentResponse from another package and adds a single string payload in obj.
 */
package com.ixmevia.news.domain;

public class TaskUpgrade extends com.example.sodasoccer.bean.CommentResponse {

    public String obj;


}
