/*
 * RBResponse subclass adding retCode, retMsg and an int heat value.
 */
package com.ixmevia.news.domain;

import com.example.sodasoccer.bean.RBResponse;

public class VedioIntfUpdateMatchHighLightsBy extends RBResponse {

    public String retCode;
    public String retMsg;
    public int heat;
}
