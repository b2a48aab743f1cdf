/*
 * Plain data holder with public fields, where price and createdtime are Strings and the reward and
 * count values are ints.
 */
package com.ixmevia.news.domain;

public class TopupGoldsBean {
    public int id;
    public String imgurl;
    public String attr;
    public int rewardintegral;
    public int rewardexp;
    public int goodnum;
    public String price;
    public String goodsdesc;
    public String name;
    public String createdtime;
}
