package com.ixmevia.news.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻首页顶部栏目：status "1" 为已订阅，isnew "1" 为新栏目
 */
public class MainTopTab implements Serializable {

    public boolean retCode;
    public List<RowsBean> rows;

    /**
     * The nested class is Serializable too, because serializing the outer object writes every
     * element of rows.
     */
    public static class RowsBean implements Serializable {
        public int id;
        public int type;
        public int moduleid;
        public String colname;
        /**
         * status and isnew hold their "1" flags as text, not numbers.
         */
        public String status;
        public String isnew;
    }
}
