/*
 * Pairs an int type with three slots: a live entry, a HotCompetitions result and a news entry.
 * Nothing here ties the type value to which slot is filled.
 */
package com.ixmevia.news.domain;

public class HomeLive {

    public int type;
    public QryMobLiveListNew.DatasBean live;
    public HotCompetitions match;
    public ModuleAll.NewsBean news;

}
