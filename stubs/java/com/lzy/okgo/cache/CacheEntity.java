// Stand-in for OkGo's cache.CacheEntity (not served): one cached response body under its cache key.
package com.lzy.okgo.cache;

import com.google.gson.Gson;

public class CacheEntity<T> {

    private String key;
    /** 缓存的响应体原文 */
    private String body;
    /** 转换后数据的类名，读缓存时按它解析 body */
    private String dataClass;

    public CacheEntity(String key, String body, String dataClass) {
        this.key = key;
        this.body = body;
        this.dataClass = dataClass;
    }

    /** 每次都从 body 重新解析，调用方拿到的是独立的对象；解析不了时为 null */
    @SuppressWarnings("unchecked")
    public T getData() {
        if (body == null || dataClass == null) return null;
        try {
            Class<?> clazz = Class.forName(dataClass);
            if (clazz == String.class) return (T) body;
            return (T) new Gson().fromJson(body, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
