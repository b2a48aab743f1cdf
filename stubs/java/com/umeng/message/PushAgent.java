// Stand-in for Umeng push's PushAgent (not served): no push server here. register hands the
// callback a device token made on this machine (kept in SharedPreferences); no network.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /**
     * 统计应用启动：本机没有推送服务，不需要做任何事
     */
    public void onAppStart() {
    }

    /**
     * Always succeeds with the token stored on this device, posted to the main thread; Umeng's own
     * register gets the device token from its push servers and can call onFailure.
     */
    public void register(final IUmengRegisterCallback callback) {
        final String token = getDeviceToken();
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token);
            }
        });
    }

    public void disable(final IUmengCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    //第一次注册时生成，之后一直用同一个
    private String getDeviceToken() {
        SharedPreferences sp = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = sp.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_token", token).apply();
        }
        return token;
    }
}
