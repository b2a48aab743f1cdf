/*
 * Holds one district's code and name in public fields assigned by the constructor.
 */
package com.example.sodasoccer.ui.widget.AddressPicker;

/**
 * 区县：编码与名称
 */
public class DistrictModel {
    public String CODE;
    public String NAME;

    public DistrictModel(String code, String name) {
        this.CODE = code;
        this.NAME = name;
    }
}
