/*
 * Serializable record of device and app details plus two event lists, with events typed as
 * EventsBean and events2 as Events2Bean.
 */
package com.ixmevia.news.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StatisticsBean implements Serializable {
    public String imei;
    public String loginTime;
    public int appVersion;//版本号
    public int channel;//渠道
    /**
     * Both lists start empty instead of null, so events can be added right after construction.
     */
    public List<EventsBean> events = new ArrayList<EventsBean>();
    public List<Events2Bean> events2 = new ArrayList<Events2Bean>();


    public static class EventsBean implements Serializable {
        public String phone;
        public String userId;
        public int readNum;
        public int status;//0：文章，1:直播，2:视频，3:球队，4:联赛
        public String title;
        public long optTime;

    }



    public static class Events2Bean implements Serializable {
        public String title;
        public long optTime;
        public int duration;
    }

}
