/*
 * Answers connectivity questions from the active network reported by ConnectivityManager. Both
 * checks return false when the context is null or no network is active.
 */
package com.example.sodasoccer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkState {

    /**
     * 是否有可用网络
     */
    public static boolean checkNet(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前是否连着WIFI
     */
    public static boolean isWIFIConnected(Context context) {
        NetworkInfo info = getActiveInfo(context);
        // A connected mobile or other non-WIFI network makes this false while checkNet stays true.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
