/*
 * Holds one city's code and name in public mutable fields set by the constructor.
 */
package com.example.sodasoccer.ui.widget.AddressPicker;

/**
 * 市：编码与名称
 */
public class CityModel {
    public String CODE;
    public String NAME;

    public CityModel(String code, String name) {
        this.CODE = code;
        this.NAME = name;
    }
}
