/*
 * Base response envelope with public fields plus getters. MoneyList extends it, so these flags and
 * the message come with each of its responses.
 */
package com.ixmevia.news.domain;

/**
 * 通用返回：retCode 请求是否成功，resultCode 业务是否成功，t 为服务器时间（毫秒，字符串）
 */
public class CommonResponse {
    public boolean retCode;
    public boolean resultCode;
    public String retMsg;
    public String resultType;
    public String t;

    public boolean isRetCode() {
        return retCode;
    }

    public boolean isResultCode() {
        return resultCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public String getResultType() {
        return resultType;
    }

    public String getT() {
        return t;
    }
}
