// Stand-in for OkGo's request.base.Request (not served): url, params, tag, client and cache settings of one call;
// execute() runs it through OkHttp and delivers to the callback on the main thread, following the cache mode.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    protected HttpParams params = new HttpParams();
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected OkHttpClient client;

    /**
     * Only the url is stored; OkGo's own constructor also takes the global common params, headers,
     * cache mode and retry count from OkGo.
     */
    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(Map<String, String> params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public HttpParams getParams() {
        return params;
    }

    /** 组装 OkHttp 请求（带上 tag） */
    protected abstract okhttp3.Request generateRequest();

    public void execute(AbsCallback<? extends T> absCallback) {
        final AbsCallback<T> callback = (AbsCallback<T>) absCallback;
        final Handler delivery = OkGo.getInstance().getDelivery();
        final String key = cacheKey != null ? cacheKey : HttpParams.createUrlFromParams(url, params.urlParamsMap);
        // A cached entry is used however old it is; OkGo's request also has a cache time after
        // which an entry counts as missing.
        final CacheEntity<T> cache = cacheMode == CacheMode.NO_CACHE ? null : (CacheEntity<T>) CacheManager.getInstance().get(key);
        final T cacheData = cache == null ? null : cache.getData();
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        if (cacheData != null && (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST || cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST)) {
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    callback.onCacheSuccess(Response.success(cacheData, null));
                    if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST) callback.onFinish();
                }
            });
            if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST) return;
        }

        final Call call = (client != null ? client : OkGo.getInstance().getOkHttpClient()).newCall(generateRequest());
        OkGo.getInstance().addCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call rawCall, IOException e) {
                OkGo.getInstance().removeCall(call);
                if (!call.isCanceled()) deliverError(Response.<T>error(null, e));
            }

            @Override
            public void onResponse(Call rawCall, okhttp3.Response rawResponse) {
                OkGo.getInstance().removeCall(call);
                if (call.isCanceled()) return;
                int code = rawResponse.code();
                if (code == 404 || code >= 500) {
                    rawResponse.close();
                    deliverError(Response.<T>error(rawResponse, new IllegalStateException("network error! http response code is " + code)));
                    return;
                }
                // 缓存要原文：先读出 body，再交给回调转换
                String bodyText = null;
                okhttp3.Response forConvert = rawResponse;
                if (cacheMode != CacheMode.NO_CACHE && rawResponse.body() != null) {
                    try {
                        okhttp3.ResponseBody body = rawResponse.body();
                        bodyText = body.string();
                        forConvert = rawResponse.newBuilder().body(okhttp3.ResponseBody.create(body.contentType(), bodyText)).build();
                    } catch (IOException e) {
                        deliverError(Response.<T>error(rawResponse, e));
                        return;
                    }
                }
                final T data;
                try {
                    data = callback.convertResponse(forConvert);
                } catch (Throwable t) {
                    deliverError(Response.<T>error(rawResponse, t));
                    return;
                } finally {
                    forConvert.close();
                }
                if (bodyText != null && data != null) {
                    CacheManager.getInstance().replace(key, new CacheEntity<T>(key, bodyText, data.getClass().getName()));
                }
                final Response<T> success = Response.success(data, rawResponse);
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (call.isCanceled()) return;
                        callback.onSuccess(success);
                        callback.onFinish();
                    }
                });
            }

            private void deliverError(final Response<T> error) {
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (call.isCanceled()) return;
                        if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && cacheData != null) {
                            callback.onCacheSuccess(Response.success(cacheData, null));
                        } else {
                            callback.onError(error);
                        }
                        callback.onFinish();
                    }
                });
            }
        });
    }
}
