/*
 * Adapts an image to the picker base class, which reads the address through setImageShowPickerUrl
 * and the delete icon resource through setImageShowPickerDelRes. The constructor sets only url;
 * currenIndex and imgs have no setters here.
 */
package com.example.sodasoccer.bean;

import com.yzs.imageshowpickerview.ImageShowPickerBean;
import java.util.List;

// 网页传来的图片列表(JsInterface 解析), 也是发布动态时图片选择控件的一项(只有地址)
public class ImageBean extends ImageShowPickerBean {

    private String currenIndex;
    private List<ImgsBean> imgs;
    private String url;

    public ImageBean(String url) {
        this.url = url;
    }

    /**
     * Despite its set- prefix this acts as a getter called by the base class; it returns the url
     * given to the constructor.
     */
    @Override
    public String setImageShowPickerUrl() {
        return url;
    }

    @Override
    public int setImageShowPickerDelRes() {
        return 0;
    }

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
    }
}
