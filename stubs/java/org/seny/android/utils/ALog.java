// Stand-in for org.seny.android.utils.ALog (not served): log lines under the tag "ALog".
package org.seny.android.utils;

import android.util.Log;

public class ALog {

    private static final String TAG = "ALog";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
