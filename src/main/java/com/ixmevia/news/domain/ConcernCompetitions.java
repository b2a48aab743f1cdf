/*
 * Pairs a stat string with a CompetitionBeanRoot that holds two lists of
 * HotCompetitions.CompetitionBean, named myCompetiton and competition.
 */
package com.ixmevia.news.domain;

import com.example.sodasoccer.bean.RBResponse;

import java.util.List;

public class ConcernCompetitions extends RBResponse {

    public CompetitionBeanRoot competition;
    public String stat;

    /**
     * Static, so it can be built without a ConcernCompetitions instance; both lists are null until
     * assigned.
     */
    public static class CompetitionBeanRoot {
        public List<HotCompetitions.CompetitionBean> myCompetiton;
        public List<HotCompetitions.CompetitionBean> competition;
    }
}
