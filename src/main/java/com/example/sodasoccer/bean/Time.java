/*
 * Mutable holder for three strings, date, date1 and week, each set and read on its own. No setter
 * checks a value or derives one field from another.
 */
package com.example.sodasoccer.bean;

public class Time {

    private String date;
    private String date1;
    private String week;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate1() {
        return date1;
    }

    public void setDate1(String date1) {
        this.date1 = date1;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
