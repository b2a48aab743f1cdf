/*
 * Minimal reply: a boolean success flag and a count carried as a string.
 */
package com.ixmevia.news.domain;

/**
 * 新快讯条数，obj 为条数
 */
public class NewsTopFlashCount {
    public boolean retCode;
    public String obj;
}
