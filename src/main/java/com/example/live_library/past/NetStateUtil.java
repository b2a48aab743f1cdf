/*
 * Watches connectivity changes for a Context by registering a broadcast receiver for the
 * connectivity action and passing NetState.getNetWorkState to a listener. A static map keeps at
 * most one receiver per Context, so unregistering must use the same Context that registered.
 */
package com.example.live_library.past;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 监听网络变化，回调 NetState 中的状态值（998 wifi / 999 移动网络 / 997 无网络）
 */
public class NetStateUtil {
    /**
     * Each entry keeps its Context referenced until unregisterNetState is called for it.
     */
    private static final Map<Context, BroadcastReceiver> sReceivers = new HashMap<>();

    public static void registerNetState(Context context, final NetChangeListener listener) {
        // Removes any earlier receiver for this Context, so two receivers never fire for it.
        unregisterNetState(context);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null listener is allowed; broadcasts are then received and ignored.
                if (listener != null) {
                    listener.onNetStateChange(NetState.getNetWorkState(context));
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        sReceivers.put(context, receiver);
    }

    public static void unregisterNetState(Context context) {
        BroadcastReceiver receiver = sReceivers.remove(context);
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface NetChangeListener {
        void onNetStateChange(int netWorkState);
    }
}
