// Stand-in for the KSY KSYTextureView (not served): no video is decoded here, the view stays
// empty. A data source that is prepared reports prepared; start/pause/stop change the state and
// the position runs on the clock; reaching the end of a nominal length reports completion.
// All callbacks come on the main thread.
package com.ksyun.media.player;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ksyun.media.player.misc.ITrackInfo;

import java.io.IOException;

public class KSYTextureView extends FrameLayout implements IMediaPlayer {

    //没有媒体可读，每个播放源都按这个时长播放
    private static final long DURATION = 60 * 1000L;
    private static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    private static final int MEDIA_INFO_RELOADED = 50001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean renderingStarted;
    private boolean autoPlay = true;
    private boolean resumeInForeground;
    private long position;
    private long startedAt;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnInfoListener onInfoListener;

    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            playing = false;
            position = DURATION;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(KSYTextureView.this);
            }
        }
    };

    public KSYTextureView(Context context) {
        super(context);
    }

    public KSYTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KSYTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDataSource(String path) throws IOException {
        handler.removeCallbacks(end);
        dataSource = path;
        prepared = false;
        playing = false;
        renderingStarted = false;
        position = 0;
    }

    /**
     * Any non-null source prepares here, with no I/O. The real player reads the stream, can fail
     * and then reports through its error listener.
     */
    public void prepareAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (dataSource == null) {
                    return;
                }
                prepared = true;
                position = 0;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(KSYTextureView.this);
                }
                if (autoPlay) {
                    start();
                }
            }
        });
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (position >= DURATION) {
            position = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(end, DURATION - position);
        if (!renderingStarted) {
            renderingStarted = true;
            postInfo(MEDIA_INFO_VIDEO_RENDERING_START);
        }
    }

    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(end);
        }
    }

    //停止后需要重新 prepare
    public void stop() {
        pause();
        prepared = false;
        renderingStarted = false;
        position = 0;
    }

    public void reset() {
        stop();
        dataSource = null;
    }

    public void release() {
        reset();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The seek completes on the next main-thread turn, and the accurate flag is ignored; the real
     * player first seeks in the stream.
     */
    public void seekTo(long msec, boolean accurate) {
        if (!prepared) {
            return;
        }
        position = Math.max(0, Math.min(msec, DURATION));
        if (playing) {
            startedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(end);
            handler.postDelayed(end, DURATION - position);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(KSYTextureView.this);
                }
            }
        });
    }

    //换一个播放源，从头继续播放
    public void reload(String url, boolean flushBuffer) {
        dataSource = url;
        if (!prepared) {
            return;
        }
        handler.removeCallbacks(end);
        playing = false;
        position = 0;
        start();
        postInfo(MEDIA_INFO_RELOADED);
    }

    public void runInBackground(boolean playAudio) {
        if (!playAudio && playing) {
            pause();
            resumeInForeground = true;
        }
    }

    public void runInForeground() {
        if (resumeInForeground) {
            resumeInForeground = false;
            start();
        }
    }

    public long getCurrentPosition() {
        if (playing) {
            return Math.min(DURATION, position + SystemClock.uptimeMillis() - startedAt);
        }
        return position;
    }

    public long getDuration() {
        return prepared ? DURATION : 0;
    }

    /**
     * No frames are decoded, so width and height read 0 here; the real view returns the video's
     * size.
     */
    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    public Bundle getMediaMeta() {
        return new Bundle();
    }

    public ITrackInfo[] getTrackInfo() {
        return new ITrackInfo[0];
    }

    public void shouldAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        setKeepScreenOn(screenOn);
    }

    //以下设置只影响真实的解码与网络，这里没有
    public void setTimeout(int prepareTimeout, int readTimeout) {
    }

    public void setBufferTimeMax(float seconds) {
    }

    public void setDecodeMode(KSYMediaPlayer.KSYDecodeMode mode) {
    }

    public void setVideoScalingMode(int mode) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    //没有视频数据，缓冲、尺寸、错误、字幕和消息事件都不会发生
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void setOnTimedTextListener(OnTimedTextListener listener) {
    }

    public void setOnMessageListener(OnMessageListener listener) {
    }

    private void postInfo(final int what) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onInfoListener != null) {
                    onInfoListener.onInfo(KSYTextureView.this, what, 0);
                }
            }
        });
    }
}
