/*
 * Wraps a KSYTextureView, added full-size and centred in this RelativeLayout, as a player view
 * that forwards player events to one OnPlayInfoListener. The constructor adds the texture view,
 * and _init then configures it and registers the anonymous listener fields. Callers then set the
 * URL, call prepareAsync, and start playback either through startPlay or, with autoPlay set, from
 * the prepared callback. Once video rendering starts, a Handler loop reports position and duration
 * every second until release removes its pending message. Timeouts are kept in fields so reset can
 * apply them again.
 */
package com.example.live_library.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.example.live_library.interfaces.PlayViewController;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYTextureView;

/**
 * 基于KSYTextureView的封装
 */
public class MVideoView extends RelativeLayout implements PlayViewController {
    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    private String playUrl;
    /**
     * Defaults that _init and reset pass to setTimeout; _setTimeout replaces both.
     */
    private int prepareTimeout = 5;
    private int readTimeout = 30;
    /**
     * Checked in onPrepared, so setting it before preparation finishes makes the view call start
     * itself.
     */
    private boolean autoPlay = false;
    private KSYTextureView ksyTextureView;
    public final static int UPDATE_SEEKBAR = 0X0A;
    private Context context;
    /**
     * Single listener slot; every callback checks it for null, so with none set only logging and
     * the stored video size still happen.
     */
    private OnPlayInfoListener onPlayInfoListener;


    /**
     * Last reported video size; both stay 0 until a callback with positive dimensions arrives.
     */
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;

    private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            // Ignores non-positive sizes and repeats of the stored size, so 1280x720 reported
            // twice reaches the listener once.
            if (width > 0 && height > 0) {
                if (width != mVideoWidth || height != mVideoHeight) {
                    // Stores the player's own dimensions rather than the callback arguments, and
                    // these are what the listener receives.
                    mVideoWidth = mp.getVideoWidth();
                    mVideoHeight = mp.getVideoHeight();
                    if (onPlayInfoListener != null) {
                        onPlayInfoListener.onVideoSizeChange(mVideoWidth, mVideoHeight);
                    }
                }
            }
        }
    };


    public IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // The two buffering codes and 3 match the standard MediaPlayer info codes for buffering start,
            // buffering end and video rendering start.
            switch (what) {
                // 开始缓冲
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    showPb();
                    if (onPlayInfoListener != null) {
                        onPlayInfoListener.bufferStart();
                    }
                    Log.d(TAG, "Buffering Start.");
                    break;
                // 缓冲结束
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    hidePb();
                    if (onPlayInfoListener != null) {
                        onPlayInfoListener.bufferEnd();
                    }
                    Log.d(TAG, "Buffering End.");
                    break;
                // 开始渲染视频
                case 3:
                    Log.d(TAG, "Video Rendering Start.");
                    if (onPlayInfoListener != null) {
                        onPlayInfoListener.startPlay();
                        // The one-second progress loop starts here, and only if a listener is set
                        // when rendering starts.
                        getVideoProgress();
                    }
                    break;
                // 建议重新拉流
                case 40020:
                    Log.d(TAG, "suggest reload....");
                    if (onPlayInfoListener != null) {
                        onPlayInfoListener.suggestReload();
                    }
                    break;
                // 重新拉流成功
                case 50001:
                    Log.d(TAG, "Succeed to reload video.");
                    break;
            }
            return false;
        }
    };

    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            if (onPlayInfoListener != null) {
                onPlayInfoListener.onPrepare(true);
            }
            // Without autoPlay, the caller must call startPlay after onPrepare(true).
            if (autoPlay) {
                ksyTextureView.start();
            }
        }
    };

    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            // Converts the buffered percent to a position on the duration scale: 200000 at 45
            // percent gives 200000 * 45 / 100 = 90000. Multiplying first matters, because 45 / 100
            // in integer maths is 0.
            long duration = ksyTextureView.getDuration();
            long progress = duration * percent / 100;
            if (onPlayInfoListener != null) {
                onPlayInfoListener.setSecondaryProgress((int) progress);
            }
        }
    };

    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // Every error reaches the listener before the logging below; -1004 is passed on but
            // not logged.
            if (onPlayInfoListener != null) {
                onPlayInfoListener.error(what, extra);
            }
            switch (what) {
                case -10008:
                    Log.e(TAG, "OnErrorListener, Error Unknown:" + what + ",extra:" + extra);
                    break;
                case -1004:
                    break;
                default:
                    Log.e(TAG, "OnErrorListener, Error:" + what + ",extra:" + extra);
            }
            return false;
        }
    };

    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            if (onPlayInfoListener != null) {
                onPlayInfoListener.complete();
            }
        }
    };

    private Handler mHandler;

    /**
     * Both shorter constructors end here, with null attrs and style 0.
     */
    public MVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (mHandler == null) {
            // A Handler built with no looper binds to the constructing thread's looper, so the
            // progress reports for message 0 run on that thread.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 0:
                            getVideoProgress();
                            break;
                    }
                }
            };
        }
        // The texture view must exist before _init configures it; the listener fields it registers
        // are already set, since field initialisers run before the constructor body.
        ksyTextureView = new KSYTextureView(context);
        LayoutParams textureParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        textureParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.addView(ksyTextureView, textureParams);
        _init();
    }

    public MVideoView(Context context) {
        this(context, null);
    }

    public MVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Stores the values and passes them to the texture view; reset reapplies them.
     */
    public void _setTimeout(int prepareTimeout, int readTimeout) {
        this.prepareTimeout = prepareTimeout;
        this.readTimeout = readTimeout;
        ksyTextureView.setTimeout(prepareTimeout, readTimeout);
    }

    public void _setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    private void _init() {
        // This runs from the constructor, so it applies the field defaults: timeouts 5 and 30, and
        // autoPlay false. A later _setTimeout also reaches the texture view; _setAutoPlay only
        // changes the field.
        ksyTextureView.setVideoScalingMode(1);
        // 设置点播超时时间
        ksyTextureView.setTimeout(prepareTimeout, readTimeout);
        // 设置自动播放
        ksyTextureView.shouldAutoPlay(autoPlay);
        ksyTextureView.setOnInfoListener(mOnInfoListener);
        ksyTextureView.setOnVideoSizeChangedListener(mOnVideoSizeChangeListener);
        ksyTextureView.setOnErrorListener(mOnErrorListener);
        ksyTextureView.setOnCompletionListener(mOnCompletionListener);
        ksyTextureView.setOnPreparedListener(mOnPreparedListener);
        ksyTextureView.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_AUTO);
        /**
         * bufferTimeMax: 最大缓冲长度/秒
         */
        ksyTextureView.setBufferTimeMax(2.0f);
        ksyTextureView.setScreenOnWhilePlaying(true);
    }

    /**
     * Stores the URL before checking it, so a rejected null or empty value stays stored and makes
     * startPlay do nothing; TextUtils.isEmpty treats null and "" alike.
     */
    public void setPlayUrl(String playUrl) throws Exception {
        this.playUrl = playUrl;
        if (TextUtils.isEmpty(this.playUrl)) {
            throw new NullPointerException("palyurl can not be empty");
        }
        ksyTextureView.setDataSource(this.playUrl);
    }

    public void reset() {
        // Stops before resetting, then reapplies the 2-second buffer limit and the timeouts (5/30
        // unless _setTimeout changed them).
        ksyTextureView.stop();
        ksyTextureView.reset();
        ksyTextureView.setBufferTimeMax(2.0f);
        ksyTextureView.setTimeout(prepareTimeout, readTimeout);
    }

    @Override
    public void startPlay() {
        if (!TextUtils.isEmpty(playUrl)) {
            ksyTextureView.start();
        }
    }

    /**
     * Passes total length first and current position second, then queues message 0 for 1000 ms
     * later. Removing a queued message first keeps a single loop running, even when render start
     * calls this again. Pause and stop leave the loop running; only release ends it.
     */
    public void getVideoProgress() {
        long time = ksyTextureView.getCurrentPosition();
        long length = ksyTextureView.getDuration();

        if (onPlayInfoListener != null) {
            onPlayInfoListener.currentProgress(length, time);
        }

        Message msg = new Message();
        msg.what = 0;

        // 每秒刷新一次进度
        if (mHandler != null) {
            if (mHandler.hasMessages(0)) {
                mHandler.removeMessages(0);
            }
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    public void pausePlay() {
        ksyTextureView.pause();
    }

    @Override
    public void setProgress(int progress) {
        ksyTextureView.seekTo(progress, true);
    }

    private void hidePb() {
    }

    private void showPb() {
    }

    public void prepareAsync() {
        ksyTextureView.prepareAsync();
    }

    public void release() {
        // Dropping the queued message ends the loop before the player is released.
        mHandler.removeMessages(0);
        ksyTextureView.release();
    }

    /**
     * 将视频切到后台
     */
    public void runInBackground(boolean auto) {
        ksyTextureView.runInBackground(auto);
    }

    /**
     * 当在视频切换回前台时
     */
    public void runInForeground() {
        ksyTextureView.runInForeground();
    }

    public void stop() {
        ksyTextureView.stop();
    }

    /**
     * 重新加载另一直播流
     */
    public void reload(String liveUrl, boolean flushBuffer) {
        // playUrl is not updated, so startPlay still checks the URL given to setPlayUrl.
        ksyTextureView.reload(liveUrl, flushBuffer);
    }

    public void setOnPlayInfoListener(OnPlayInfoListener onPlayInfoListener) {
        this.onPlayInfoListener = onPlayInfoListener;
    }

    /**
     * Receives each event this view forwards; currentProgress gets (totalLength, currentLength).
     */
    public interface OnPlayInfoListener {
        void error(int what, int extra);

        void complete();

        void setSecondaryProgress(int progress);

        void currentProgress(long totalLength, long currentLength);

        void startPlay();

        void onPrepare(boolean prepare);

        void bufferStart();

        void bufferEnd();

        void suggestReload();

        void onVideoSizeChange(int width, int height);
    }
}
