// Stand-in for OkGo 3 (not served): entry point over the served OkHttp 3 - shared client, get/post requests,
// main-thread delivery and cancel by tag.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static OkGo instance;

    private Application context;
    private final Handler mDelivery = new Handler(Looper.getMainLooper());
    private OkHttpClient okHttpClient;
    private final List<Call> mCalls = new ArrayList<>();

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    /** 在 Application.onCreate 中调用，缓存写入该 context 的缓存目录 */
    public OkGo init(Application app) {
        this.context = app;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public void addCall(Call call) {
        synchronized (mCalls) {
            mCalls.add(call);
        }
    }

    public void removeCall(Call call) {
        synchronized (mCalls) {
            mCalls.remove(call);
        }
    }

    /** 取消该 tag 的全部请求（也包括用自定义 client 发出的），被取消的请求不再回调 */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        // Only calls registered through addCall are matched here, unlike OkGo, which scans the
        // client dispatcher's queued and running calls; a tag that equals no stored call's tag
        // cancels nothing.
        synchronized (mCalls) {
            for (Call call : new ArrayList<>(mCalls)) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                    mCalls.remove(call);
                }
            }
        }
    }
}
