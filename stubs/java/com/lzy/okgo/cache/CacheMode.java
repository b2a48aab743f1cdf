// Stand-in for OkGo's cache.CacheMode (not served): the cache policies the callers pick.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** 不使用缓存 */
    NO_CACHE,
    /** 先请求网络，失败时读缓存 */
    REQUEST_FAILED_READ_CACHE,
    /** 有缓存就只用缓存，没有才请求网络 */
    IF_NONE_CACHE_REQUEST,
    /** 先回调缓存，再请求网络 */
    FIRST_CACHE_THEN_REQUEST
}
