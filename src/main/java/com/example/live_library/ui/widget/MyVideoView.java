/*
 * Wraps a KSY texture-view player so that a screen gets a configured player and one callback
 * object for its events. The constructor applies fixed settings and installs the private player
 * listeners. These turn render, buffering, size, error, completion and preparation events into
 * OnPlayInfoListener calls. Once rendering starts, a Handler loop on message 0 reports position
 * and duration every second until completion or detach. The isComplete flag is set on completion
 * and cleared on prepare, and it makes the next startPlay set the same URL again and prepare it,
 * while a control bar drives play, pause and seeking through PlayViewController.
 */
package com.example.live_library.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.example.live_library.interfaces.PlayViewController;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYTextureView;

public class MyVideoView extends KSYTextureView implements PlayViewController {
    private final String TAG = getClass().getSimpleName();
    private int prepareTimeout = 5;
    private int readTimeout = 30;
    /**
     * Read in onPrepared. _setAutoPlay changes only this field, so a value set after construction
     * takes effect through the start() call there, not through shouldAutoPlay.
     */
    private boolean autoPlay = false;
    /**
     * Last reported video size, used to suppress repeated size callbacks; it is 0 until the first
     * positive size arrives.
     */
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    private String playUrl;//视频播放源

    public static final int UPDATE_SEEKBAR = 10;
    /**
     * Drives the once-per-second progress loop, which sends message what 0.
     */
    private Handler mHandler;

    /**
     * 播放信息回调
     */
    private OnPlayInfoListener onPlayInfoListener;

    public interface OnPlayInfoListener {
        /**
         * Arguments arrive with the total first and the current position second, in the order
         * getVideoProgress passes them.
         */
        void currentProgress(long totalProgress, long currentProgress);//当前播放位置的回调

        void bufferEnd();//缓冲结束

        void bufferStart();//缓冲开始

        void onVideoSizeChange(int width, int height);//视频宽高改变时的回调

        void error(int what, int extra);//错误回调

        void complete();//播放结束回调　

        void startPlay();//开始播放

        void onPrepare(boolean isPrepare);//资源是否加载完成

        void suggestReload();// 建议重新加载

        void setSecondaryProgress(int percent);//加载进度回调

    }

    public void setOnPlayInfoListener(OnPlayInfoListener onPlayInfoListener) {
        // Replaces any earlier listener. Setting null silences forwarding and also keeps the
        // render-start event from starting the progress loop.
        this.onPlayInfoListener = onPlayInfoListener;
    }

    public MyVideoView(Context context) {
        this(context, null);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (mHandler == null) {
            // On message 0 it calls getVideoProgress, which posts message 0 again, so each tick
            // schedules the next one.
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
        // _init runs here with the field defaults (timeouts 5 and 30, autoPlay false); _setTimeout
        // after construction passes its values to the player.
        this._init();
    }

    /**
     * 设置超时时间
     */
    public void _setTimeout(int prepareTimeout, int readTimeout) {
        // Stored as well as applied so that _reset can apply the same values again after resetting
        // the player.
        this.prepareTimeout = prepareTimeout;
        this.readTimeout = readTimeout;
        setTimeout(prepareTimeout, readTimeout);
    }

    /**
     * 设置是否自动播放
     */
    public void _setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    //初始化
    private void _init() {

        //视频画面的缩放模式
        setVideoScalingMode(1);

        setTimeout(prepareTimeout, readTimeout); // 设置超时时间
        shouldAutoPlay(autoPlay); // 设置是否自动播放
        setOnInfoListener(mOnInfoListener);
        setOnVideoSizeChangedListener(mOnVideoSizeChangeListener);
        setOnErrorListener(mOnErrorListener);
        setOnCompletionListener(mOnCompletionListener);
        setOnPreparedListener(mOnPreparedListener);
        setOnBufferingUpdateListener(mOnBufferingUpdateListener);

        setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_AUTO);//解码模式
        setBufferTimeMax(2);//缓冲时间
        setScreenOnWhilePlaying(true);

    }

    private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            // Zero or negative sizes are ignored. The stored size is read from mp rather than from
            // the arguments, and the callback fires only on a change: 1280x720 after 0x0 fires
            // once, and a repeated 1280x720 does not.
            if (width > 0 && height > 0) {
                if (width != mVideoWidth || height != mVideoHeight) {
                    mVideoWidth = mp.getVideoWidth();
                    mVideoHeight = mp.getVideoHeight();
                    if (onPlayInfoListener != null) {
                        onPlayInfoListener.onVideoSizeChange(mVideoWidth, mVideoHeight);//视频宽度改变的回调
                    }
                }
            }
        }
    };

    /**
     * 含一些info信息 例如缓冲之类的   音频和视频解码开始
     */
    public IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            switch (what) {
                case 3:// 视频开始渲染
                    Log.d(TAG, "Video Rendering Start.");
                    // The progress loop starts here only when a listener is set; without one, no
                    // ticks are scheduled.
                    if (onPlayInfoListener != null) {
                        onPlayInfoListener.startPlay();//开始播放页面的回调
                        getVideoProgress();//获取视频播放进度
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:// 缓冲开始
                    showPb();
                    if (onPlayInfoListener != null) {
                        onPlayInfoListener.bufferStart();
                    }
                    Log.d(TAG, "Buffering Start.");
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:// 缓冲结束
                    hidePb();
                    if (onPlayInfoListener != null) {
                        onPlayInfoListener.bufferEnd();
                    }
                    Log.d(TAG, "Buffering End.");
                    break;
                case 50001:// 重新加载成功
                    Log.d(TAG, "Succeed to reload video.");
                    break;
                case 40020:// 重载，建议调用reload()重新连接
                    Log.d(TAG, "suggest reload....");
                    if (onPlayInfoListener != null) {
                        onPlayInfoListener.suggestReload();//建议播放页面重新加载
                    }
                    break;
                default:
                    break;
            }
            return false; // 是否消耗该消息，true表示消耗不再向下触发
        }
    };

    /**
     * mediaplayer加载完成监听
     */
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            if (onPlayInfoListener != null) {
                onPlayInfoListener.onPrepare(true);
            }
            // When autoPlay is false, the caller must call startPlay after receiving
            // onPrepare(true).
            if (autoPlay) {
                start();
            }
            isComplete = false;// 播放结束后再次播放时需重新加载
        }
    };

    /**
     * 带缓冲的监听
     */
    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            // Turns the buffered percentage into a position on the duration scale that
            // currentProgress reports: duration 200000 and percent 40 give 80000. The product is
            // computed as a long before dividing and is then narrowed to int.
            long duration = getDuration();
            long newPosition = (duration * percent) / 100;
            if (onPlayInfoListener != null) {
                onPlayInfoListener.setSecondaryProgress((int) newPosition);
            }
        }
    };

    /**
     * 设置监听播放中的错误
     */
    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // The listener hears every error before the code-specific logging below; code -1004 is
            // forwarded but not logged.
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
                    break;
            }
            return false;
        }
    };

    private boolean isComplete = false;
    /**
     * 监听播放结束
     */
    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            if (onPlayInfoListener != null) {
                onPlayInfoListener.complete();
            }
            // The next startPlay sets the same URL again and prepares asynchronously; its render
            // start restarts the progress loop.
            mHandler.removeMessages(0);
            isComplete = true;// 再次播放时需重新加载
        }
    };

    private void hidePb() {
    }

    private void showPb() {
    }

    /**
     * 设置视频资源路径
     */
    public void setPlayUrl(String url) throws Exception {
        // playUrl is stored before the emptiness check, so a rejected null or empty value still
        // replaces the earlier URL, and startPlay then skips start(). Both null and empty throw
        // NullPointerException.
        playUrl = url;
        if (TextUtils.isEmpty(playUrl)) {
            throw new NullPointerException("palyurl can not be empty");
        }
        setDataSource(playUrl);//设置要播放的地址源
    }

    /**
     * 重置播放器
     */
    public void _reset() {
        stop();
        reset();
        // These are the same buffer and timeout values _init uses, or those passed to _setTimeout.
        setBufferTimeMax(2);
        setTimeout(prepareTimeout, readTimeout);
    }

    /**
     * 播放
     */
    @Override
    public void startPlay() {
        // start() is tried whenever a URL is stored, even after completion. When isComplete is
        // true, the same URL is then set again and prepared asynchronously, and onPrepared starts
        // it only if autoPlay is true. Failures while setting the source are caught and printed,
        // which leaves isComplete true so the next call tries again.
        if (!TextUtils.isEmpty(playUrl)) {
            start();
        }
        if (isComplete) { // 播放结束后重新加载播放源
            try {
                setPlayUrl(playUrl);
                prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 获取视频当前进度
     */
    public void getVideoProgress() {

        // Reports position and duration, then keeps at most one tick pending by removing any
        // queued message 0 before posting the next one 1000 ms later. Calls from both render start
        // and the handler therefore do not stack loops.
        long time = getCurrentPosition();
        long length = getDuration();
        if (onPlayInfoListener != null) {
            onPlayInfoListener.currentProgress(length, time);
        }
        Message msg = new Message();
        msg.what = 0;
        if (mHandler != null) {
            if (mHandler.hasMessages(0))
                mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 1000L);//每隔一秒获取一次
        }
    }

    @Override
    public void pausePlay() {
        pause();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the progress loop when the view leaves the window. It restarts only through another
        // render-start event or a direct getVideoProgress call.
        mHandler.removeMessages(0);
    }

    /**
     * 拖动进度条
     */
    @Override
    public void setProgress(int seekValue) {
        // seekValue goes straight to seekTo, so it must be on the scale of getCurrentPosition,
        // which is also the scale of the values getVideoProgress reports.
        seekTo(seekValue, true);//拖动快
    }


}
