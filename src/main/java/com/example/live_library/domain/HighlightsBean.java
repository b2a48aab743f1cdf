/*
 * Holds one highlight clip entry (description, duration, heat, image and play URLs, publish date)
 * and exposes it through getters only. The outer class declares no members of its own and only
 * scopes the nested DatasBean.
 */
package com.example.live_library.domain;

/**
 * 比赛集锦
 */
public class HighlightsBean {

    /**
     * dotDuration 为秒数，publishDate 为毫秒数或日期字符串
     */
    public static class DatasBean {
        private String dotDesc;
        /**
         * Duration in whole seconds; an int cannot hold fractions of a second.
         */
        private int dotDuration;
        private int heat;
        private String imgUrl;
        private String playUrl;
        /**
         * Kept as a String because it may carry either milliseconds or date text, so readers must
         * handle both forms.
         */
        private String publishDate;

        public String getDotDesc() {
            return dotDesc;
        }

        public int getDotDuration() {
            return dotDuration;
        }

        public int getHeat() {
            return heat;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public String getPublishDate() {
            return publishDate;
        }
    }
}
