// Stand-in for the KSY KSYMediaMeta (not served): connection timings read from the player's meta
// bundle (none here: nothing is fetched, so they read 0).
package com.ksyun.media.player;

import android.os.Bundle;

public class KSYMediaMeta {

    private long connectTime;
    private long analyzeDnsTime;

    public static KSYMediaMeta parse(Bundle bundle) {
        KSYMediaMeta meta = new KSYMediaMeta();
        meta.connectTime = bundle.getLong("connect_time");
        meta.analyzeDnsTime = bundle.getLong("analyze_dns_time");
        return meta;
    }

    public long getConnectTime() {
        return connectTime;
    }

    public long getAnalyzeDnsTime() {
        return analyzeDnsTime;
    }
}
