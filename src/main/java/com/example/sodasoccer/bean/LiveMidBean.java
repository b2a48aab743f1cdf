/*
 * Wraps a single LiveVedioInfoBean, which holds video strings and an isChoose selection flag. Both
 * classes are Serializable, and the outer toString embeds the inner object's text.
 */
package com.example.sodasoccer.bean;

import java.io.Serializable;

public class LiveMidBean implements Serializable {


    /**
     * Null until setLiveVedioInfo is called, in which case toString prints liveVedioInfo=null.
     */
    private LiveVedioInfoBean liveVedioInfo;

    public LiveVedioInfoBean getLiveVedioInfo() {
        return liveVedioInfo;
    }

    public void setLiveVedioInfo(LiveVedioInfoBean liveVedioInfo) {
        this.liveVedioInfo = liveVedioInfo;
    }

    @Override
    public String toString() {
        return "LiveMidBean{" +
                "liveVedioInfo=" + liveVedioInfo +
                '}';
    }

    /**
     * A non-static inner class: each instance keeps a reference to an enclosing LiveMidBean and
     * must be created through one, as in outer.new LiveVedioInfoBean(), and serializing it also
     * serializes that outer object.
     */
    public class LiveVedioInfoBean implements Serializable {

        private String vedioId;
        private String vedioUnique;
        private String vedioImgUrl;

        private String vedioUrl;
        /**
         * Defaults to false; its accessors follow the boolean bean pattern isChoose() and
         * setChoose(), so bean tools see the property name choose.
         */
        private boolean isChoose;

        public String getVedioUrl() {
            return vedioUrl;
        }

        public void setVedioUrl(String vedioUrl) {
            this.vedioUrl = vedioUrl;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public String getVedioImgUrl() {
            return vedioImgUrl;
        }

        public void setVedioImgUrl(String vedioImgUrl) {
            this.vedioImgUrl = vedioImgUrl;
        }

        public String getVedioId() {
            return vedioId;
        }

        public void setVedioId(String vedioId) {
            this.vedioId = vedioId;
        }

        public String getVedioUnique() {
            return vedioUnique;
        }

        public void setVedioUnique(String vedioUnique) {
            this.vedioUnique = vedioUnique;
        }

        @Override
        public String toString() {
            // Prints only vedioId, vedioUnique and vedioImgUrl; vedioUrl and isChoose do not
            // appear in the text.
            return "LiveVedioInfoBean{" +
                    "vedioId='" + vedioId + '\'' +
                    ", vedioUnique='" + vedioUnique + '\'' +
                    ", vedioImgUrl='" + vedioImgUrl + '\'' +
                    '}';
        }
    }
}
