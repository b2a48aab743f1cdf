/*
 * Holds a list of event rows. Each row records one match event with club, player, field, period
 * and event names, the minute and second, an outcome and a canceled marker.
 */
package com.ixmevia.news.domain;

import java.util.List;

public class LivePerfectEvent {

    public List<RowsBean> rows;

    public static class RowsBean {

        public String source_id;
        public String last_modified;
        public String club_id;
        /**
         * e_min and e_sec are kept as separate ints and are not combined here.
         */
        public int e_sec;
        public int e_min;
        public String club_name_chn2;
        public String field_name;
        public String play_id;
        public int e_marker;
        public String match_id;
        public String play_name_chn2;
        /**
         * area_id, cause_id and body_id are declared as Object, so they can hold a value of any
         * type; callers must check the runtime type before using them.
         */
        public Object area_id;
        public int outcome;
        /**
         * e_canceled is a String, not a boolean, so checks on it compare text.
         */
        public String e_canceled;
        public Object cause_id;
        public String period_name_chn;
        public String ld_id;
        public Object body_id;
        public int period_id;
        public int field_id;
        public String event_id;
        public String event_name_chn;
    }
}
