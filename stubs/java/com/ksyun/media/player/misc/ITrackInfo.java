// Stand-in for the KSY player's ITrackInfo (not served): one audio/video track of the source.
package com.ksyun.media.player.misc;

public interface ITrackInfo {

    int getTrackType();
}
