package com.example.live_library.past;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetState {
    public static final int NETWORK_WIFI = 998;
    public static final int NETWORK_MOBILE = 999;
    public static final int NETWORK_NONE = 997;

    /**
     * 获得当前网络连接状态
     */
    public static int getNetWorkState(Context context) {
        // 从连接管理器中获得网络服务
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // 使用getNetworkInfo(int networkType)，有可能返回多种网络
        // 连接参数：TYPE_MOBILE为移动网络，TYPE_WIFI为wifi
        NetworkInfo wifiNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A network type the device does not report (null info) is treated as not connected.
        NetworkInfo dataNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // WIFI is reported whenever wifi is connected, MOBILE when only mobile data is; neither
        // returns NETWORK_NONE.
        boolean wifiConnected = wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
        boolean dataConnected = dataNetworkInfo != null && dataNetworkInfo.isConnected();
        if (wifiConnected) {
            // wifi连接
            return NETWORK_WIFI;
        } else if (!wifiConnected && dataConnected) {
            // 仅Mobile网络连接
            return NETWORK_MOBILE;
        } else {
            return NETWORK_NONE;
        }
    }

}
