/*
 * Generic callback: requestSucess receives the parsed bean, and requestFail carries no detail.
 */
package com.example.sodasoccer.View;

/**
 * 网络请求回调
 *
 */
public interface BaseRequestCallBack<T> {
    void requestSucess(T bean);

    void requestFail();

}
