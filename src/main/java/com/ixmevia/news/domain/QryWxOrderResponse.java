/*
 * Response holding three string payloads beside what CommonResponse carries, with a getter only
 * for obj3.
 */
package com.ixmevia.news.domain;

public class QryWxOrderResponse extends CommonResponse {
    public String obj;
    public String obj2;
    public String obj3;

    public String getObj3() {
        return obj3;
    }

}
