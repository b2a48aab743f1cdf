/*
 * Extends CommonResponse with a list of TopupGoldsBean rows.
 */
package com.ixmevia.news.domain;

import java.util.ArrayList;

public class GoodListResponse extends CommonResponse {

    public ArrayList<TopupGoldsBean> rows;

}
