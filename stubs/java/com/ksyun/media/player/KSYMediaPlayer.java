// Stand-in for the KSY KSYMediaPlayer (not served): only its decode mode setting is used.
package com.ksyun.media.player;

public class KSYMediaPlayer {

    public enum KSYDecodeMode {
        KSY_DECODE_MODE_AUTO
    }
}
