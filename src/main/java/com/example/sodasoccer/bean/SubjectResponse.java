/*
 * Adds a statusCode string and a list of SubjectBean items to RBResponse; the SubjectBean type is
 * imported from com.ixmevia.news.domain, not taken from this package.
 */
package com.example.sodasoccer.bean;

import com.ixmevia.news.domain.SubjectBean;
import java.util.List;

public class SubjectResponse extends RBResponse {

    private String statusCode;
    private List<SubjectBean> data;

    public String getStatusCode() {
        return statusCode;
    }

    public List<SubjectBean> getData() {
        return data;
    }
}
