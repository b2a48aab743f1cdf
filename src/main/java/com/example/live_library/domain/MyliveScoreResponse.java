/*
 * Carries a user's rating of a live stream: datas lists the selectable rating levels, and
 * obj.currScoreId names the chosen one, which a caller matches against a Datas id. Both reference
 * fields are null until assigned.
 */
package com.example.live_library.domain;

import java.util.ArrayList;

/**
 * 我对直播的评分：datas 为可选评分档，obj.currScoreId 为已选档位
 */
public class MyliveScoreResponse {

    private Obj obj;
    private ArrayList<Datas> datas;

    public Obj getObj() {
        return obj;
    }

    public ArrayList<Datas> getDatas() {
        return datas;
    }

    public static class Obj {
        /**
         * Defaults to 0 when never assigned, as int fields do.
         */
        private int currScoreId;

        public int getCurrScoreId() {
            return currScoreId;
        }
    }

    public static class Datas {
        private int id;
        private int grade;
        private String score;

        public int getId() {
            return id;
        }

        public int getGrade() {
            return grade;
        }

        public String getScore() {
            return score;
        }
    }
}
