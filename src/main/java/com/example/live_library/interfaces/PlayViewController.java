/*
 * Player operations a playback control bar calls: start, pause and seek to a progress value.
 */
package com.example.live_library.interfaces;

/**
 * 播放控制栏对播放器的操作
 */
public interface PlayViewController {
    void startPlay();

    void pausePlay();

    void setProgress(int progress);
}
