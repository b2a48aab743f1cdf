/*
 * Adds two lists to RBResponse: RanklistBean rank entries and PromotionlistBean entries, each a
 * name and a color string. The getters return the stored lists themselves, and each is null when
 * never filled.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class ScoreResponse extends RBResponse {

    private List<RanklistBean> ranklist;
    private List<PromotionlistBean> promotionlist;

    public List<RanklistBean> getRanklist() {
        return ranklist;
    }

    public List<PromotionlistBean> getPromotionlist() {
        return promotionlist;
    }

    public static class PromotionlistBean {

        private String name;
        private String color;

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }
    }
}
