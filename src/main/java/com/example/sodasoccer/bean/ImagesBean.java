/*
 * Top-level image list made of a currenIndex string and imgSrc items, where only imgSrc can be
 * set. Inside DynamicBean, the same simple name refers to DynamicBean's own nested class instead.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class ImagesBean {

    private String currenIndex;
    private List<ImgsBean> imgs;

    public String getCurrenIndex() {
        return currenIndex;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public static class ImgsBean {

        private String imgSrc;

        public String getImgSrc() {
            return imgSrc;
        }

        public void setImgSrc(String imgSrc) {
            this.imgSrc = imgSrc;
        }
    }
}
