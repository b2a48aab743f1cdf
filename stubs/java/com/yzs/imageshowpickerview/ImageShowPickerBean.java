// Stand-in for ImageShowPickerView's ImageShowPickerBean (not served): a picture shown by the picker; subclasses
// give its url and (optionally, 0 for the default) the resource of its delete badge.
package com.yzs.imageshowpickerview;

public abstract class ImageShowPickerBean {

    public String getImageShowPickerUrl() {
        return setImageShowPickerUrl();
    }

    public int getImageShowPickerDelRes() {
        return setImageShowPickerDelRes();
    }

    public abstract String setImageShowPickerUrl();

    public abstract int setImageShowPickerDelRes();
}
