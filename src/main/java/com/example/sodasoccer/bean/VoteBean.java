/*
 * Holds one vote: a title, issingle and validtime strings, two remark strings and a list of
 * OptionsBean choices. Most fields are read-only, but each option's isselect flag and remark2 have
 * setters, so a selection can be tracked in place on the loaded objects.
 */
package com.example.sodasoccer.bean;

import java.util.List;

public class VoteBean {

    private String title;
    /**
     * issingle is a String, tested by its text. Nothing here stops several options from having
     * isselect set to true at once.
     */
    private String issingle;
    private String validtime;
    private String remark1;
    private String remark2;
    private List<OptionsBean> options;

    public String getTitle() {
        return title;
    }

    public String getIssingle() {
        return issingle;
    }

    public String getValidtime() {
        return validtime;
    }

    public String getRemark1() {
        return remark1;
    }

    public String getRemark2() {
        return remark2;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public static class OptionsBean {

        private int id;
        private String soption;
        private String image_explain;
        private int optionnum;
        private String remark1;
        private String remark2;
        /**
         * A boolean, so it starts false when never filled. Its getter is named isselect(), not
         * isIsselect() as the JavaBeans naming pattern would give for this field.
         */
        private boolean isselect;

        public int getId() {
            return id;
        }

        public String getSoption() {
            return soption;
        }

        public String getImage_explain() {
            return image_explain;
        }

        public int getOptionnum() {
            return optionnum;
        }

        public String getRemark1() {
            return remark1;
        }

        public String getRemark2() {
            return remark2;
        }

        public void setRemark2(String remark2) {
            this.remark2 = remark2;
        }

        public boolean isselect() {
            return isselect;
        }

        public void setIsselect(boolean isselect) {
            this.isselect = isselect;
        }
    }
}
