/*
 * Wraps one PeriodBean with competition, period and match ids as ints, a season and a stage as
 * strings, and an int msecond.
 */
package com.ixmevia.news.domain;

public class LiveUpdataPeriod {
    public PeriodBean period;

    public static class PeriodBean {

        public int comp_id;
        public int m_period_id;
        public String season;
        public int match_id;
        public String m_stage;
        public int msecond;
    }
}
