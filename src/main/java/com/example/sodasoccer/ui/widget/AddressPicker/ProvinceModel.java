/*
 * Stores one province's code and name in public fields assigned by the constructor.
 */
package com.example.sodasoccer.ui.widget.AddressPicker;

/**
 * 省：编码与名称
 */
public class ProvinceModel {
    public String CODE;
    public String NAME;

    public ProvinceModel(String code, String name) {
        this.CODE = code;
        this.NAME = name;
    }
}
