/*
 * Holds server base addresses as public static fields that other code reads and may overwrite.
 */
package com.ixmevia.news.common;

import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;

/**
 * 服务器地址。地址取自设置 R.string.server_url，所以 App.application 要先于本类被读取时设置好。
 * 设置页的测试开关会在运行时改写这些字段。
 */
public class API {

    /**
     * Read once when the class is first loaded. Later writes to URL do not change URL_H5, which
     * was built from this value at that moment.
     */
    private static final String SERVER = App.application.getString(R.string.server_url);

    public static String URL = SERVER;
    public static String URL_AMATEUR = SERVER;
    public static String URL_AMATEUR_SL = SERVER;
    public static String URL_LIVE = SERVER;
    public static String URL_H5 = SERVER + "/apphtml";

    //数据统计上报的路径，拼在 URL 后面
    public static final String DATASTATISTIC = "/api/data/statistic";
}
