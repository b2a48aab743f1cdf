/*
 * Response with a list of group name strings and a list of rank rows; the row type is nested in
 * ShcoerResponse, not the top-level RanklistBean.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class HelperResponse extends RBResponse {

    private List<String> grouplist;
    private List<ShcoerResponse.RanklistBean> ranklist;

    public List<String> getGrouplist() {
        return grouplist;
    }

    public List<ShcoerResponse.RanklistBean> getRanklist() {
        return ranklist;
    }
}
