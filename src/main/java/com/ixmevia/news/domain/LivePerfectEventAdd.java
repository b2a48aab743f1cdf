/*
 * Holds just a statecode string and a message string.
 */
package com.ixmevia.news.domain;

public class LivePerfectEventAdd {

    public String statecode;
    public String message;
}
