/*
 * Plays one video full screen from the "videoUrl" extra. onCreate hides the system title and
 * status bars, inflates the layout, reads the extras, wires the back button and the tap-to-toggle
 * title bar, and then hands off to initPlayer. initPlayer registers player callbacks that drive
 * the loading spinner and the title bar, sets the source and starts asynchronous preparation. The
 * spinner is hidden once preparation finishes, buffering ends or an error occurs. The lifecycle
 * methods pass resume and pause to the analytics agent and the player, and onDestroy releases the
 * player and clears the field.
 */
package com.example.sodasoccer.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.utils.ToastUtil;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.IOException;

/**
 * 全屏播放一个视频。调用方传 "videoUrl" 和 "title"。点击画面显示或隐藏标题栏。
 */
public class VideoPlayActivity extends Activity {

    /**
     * Assigned in onCreate; onDestroy releases it and sets it to null.
     */
    private KSYTextureView mVideoView;
    private RelativeLayout rlTitle;
    private ProgressBar pbLoading;
    /**
     * Read from the intent. A null or empty value means no source is set and nothing plays.
     */
    private String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_play);
        PushAgent.getInstance(this).onAppStart();

        videoUrl = getIntent().getStringExtra("videoUrl");
        String title = getIntent().getStringExtra("title");

        mVideoView = (KSYTextureView) findViewById(R.id.video_view);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);

        tvTitle.setText(title);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the bar between VISIBLE and GONE. Any other state, such as
                // INVISIBLE, counts as not visible and becomes VISIBLE.
                rlTitle.setVisibility(rlTitle.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        // Runs last, because initPlayer reads videoUrl and the view fields assigned above.
        initPlayer();
    }

    private void initPlayer() {
        // A null or empty URL stops here: the spinner is hidden and a toast is shown. No listener,
        // source or preparation is set up.
        if (TextUtils.isEmpty(videoUrl)) {
            pbLoading.setVisibility(View.GONE);
            ToastUtil.showToast("视频地址不存在");
            return;
        }
        // The listeners are registered before preparation starts, so its callbacks reach them.
        mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                pbLoading.setVisibility(View.GONE);
            }
        });
        // The spinner follows buffering: it is shown when buffering starts and hidden when it
        // ends. Other info codes are ignored, and returning false leaves the event unconsumed.
        mVideoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    pbLoading.setVisibility(View.VISIBLE);
                } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    pbLoading.setVisibility(View.GONE);
                }
                return false;
            }
        });
        // On failure the spinner is hidden and the title bar is forced visible, so the back button
        // can be reached. Returning true marks the error as handled here.
        mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                pbLoading.setVisibility(View.GONE);
                rlTitle.setVisibility(View.VISIBLE);
                ToastUtil.showToast("视频播放失败");
                return true;
            }
        });
        // When playback ends, the title bar is shown again.
        mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                rlTitle.setVisibility(View.VISIBLE);
            }
        });
        mVideoView.setScreenOnWhilePlaying(true);//播放时保持屏幕常亮
        mVideoView.setVideoScalingMode(1);
        // If setDataSource throws, the stack trace is printed and execution continues to
        // prepareAsync.
        try {
            mVideoView.setDataSource(videoUrl);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Preparation runs asynchronously; onPrepared above hides the spinner when it completes.
        mVideoView.prepareAsync();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Moves the player to the foreground whenever the view field is set.
        if (mVideoView != null)
            mVideoView.runInForeground();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (mVideoView != null)
            mVideoView.runInBackground(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player and clears the field, so later null checks in onResume and onPause skip
        // it.
        if (mVideoView != null) {
            mVideoView.release();
            mVideoView = null;
        }
    }
}
