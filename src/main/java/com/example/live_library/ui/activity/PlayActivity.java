/*
 * Plays back a recorded broadcast made of one or more video parts in a KSYTextureView, with a seek
 * bar, a pause toggle, a part list and sharing. initView(Bundle) reads a LiveDetailBean from the
 * "datas" intent extra, binds the views and creates the player and a Handler. Only when the part
 * list is non-empty does it attach the player listeners and prepare the first part's URL
 * asynchronously. Once prepared, setVideoProgress keeps the seek bar and time label current by
 * re-posting UPDATE_SEEKBAR every second until the player or handler is dropped. Completion moves
 * to the next part through changeVideo, or after the last part shows the end overlay through
 * liveend and releases the player; mDataSource, currentVideo and mVideoView are shared by
 * listeners, clicks and lifecycle methods.
 */
package com.example.live_library.ui.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.example.b_common.base.BaseActivity;
import com.ixmevia.news.domain.LiveDetailBean;
import com.example.sodasoccer.bean.LiveMidBean;
import com.ixmevia.news.domain.ShareBean;
import com.example.b_common.utils.GlidFastBlur;
import com.example.b_common.utils.ShareUtil;
import com.example.sodasoccer.utils.StatusBarUtil;
import com.example.live_library.R;
import com.example.live_library.past.NetState;
import com.example.live_library.past.NetStateUtil;
import com.example.live_library.past.VideoLayoutParams;
import com.example.sodasoccer.adapter.MyPlayListAdapter;
import com.example.live_library.utils.Strings;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaMeta;
import com.ksyun.media.player.KSYTextureView;
import com.ksyun.media.player.misc.ITrackInfo;
import com.drarevo.app.loader.CircleTransform;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/amateur_match/PlayActivity")
public class PlayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message codes for mHandler. UPDATE_SEEKBAR drives the one-second refresh loop.
     * HIDDEN_SEEKBAR is posted 3 seconds after a drag or a pause toggle and is handled with no
     * action. The other two codes fall to the handler's default branch.
     */
    private static final String TAG = "PlayActivity";
    public static final int UPDATE_SEEKBAR = 0;
    public static final int HIDDEN_SEEKBAR = 1;
    public static final int UPDATE_QOSMESS = 2;
    public static final int UPADTE_QOSVIEW=3;
    /**
     * View fields stay null until initView(Bundle) binds them with findViewById, so every later
     * step that touches a view must run after that.
     */
    RelativeLayout videoContainer;
    ImageView ivAnchorshead;
    TextView tvName;
    TextView tvCount;
    RecyclerView rvVideolist;
    RelativeLayout rlVideolist;
    RelativeLayout video_play_touxiang;
    TextView tvNum;
    ImageView ivBack;
    RelativeLayout ivCllocet;
    ImageView ivBg;
    ImageView ivShare;
    ImageView ivHead2;
    TextView tvName2;
    TextView tvStatue;
    TextView tvHowlong;
    TextView tvNum2;
    ImageView ivWxfx;
    ImageView ivPyqfx;
    ImageView ivWbfx;
    ImageView ivQqfx;
    ImageView ivQqzonefx;
    TextView tvSure;
    RelativeLayout activityPlay;
    RelativeLayout rlEnd;
    ProgressBar pb;
    SeekBar mPlayerSeekbar;
    TextView playerTime;
    ImageView ivZanting;
    private Context mContext;
    /**
     * Supplies the part list, the owner's name and avatar URL, the live name, and the id and
     * status used to build share text.
     */
    private LiveDetailBean datasBean;
    private MyPlayListAdapter adapter;
    /**
     * Created in initView(), then released and set to null by liveend, videoPlayEnd and onDestroy,
     * which is why most callbacks check it for null first.
     */
    private KSYTextureView mVideoView;
    /**
     * URL of the part now loaded; the error listener reloads exactly this URL.
     */
    private String mDataSource;
    private ArrayList<LiveMidBean> playlist;
    /**
     * Index into playlist of the playing part; it starts at 0 to match the first part that
     * initPlayList loads.
     */
    private int currentVideo = 0;
    /**
     * Last position the user dragged to, in milliseconds, because setVideoProgress sets the bar's
     * max to the duration in milliseconds.
     */
    private int mVideoProgress=0;
    private Handler mHandler;
    private SeekBar.OnSeekBarChangeListener mSeekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Calls to setProgress from setVideoProgress arrive with fromUser false, so the
            // refresh loop never overwrites the dragged position.
            if (fromUser) {
                mVideoProgress = progress;
                // Removing the pending message first means only the latest drag restarts the
                // 3-second HIDDEN_SEEKBAR timer.
                mHandler.removeMessages(HIDDEN_SEEKBAR);
                Message msg = new Message();
                msg.what = HIDDEN_SEEKBAR;
                mHandler.sendMessageDelayed(msg, 3000);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek happens once, when the finger lifts. The bar then redraws at the dragged
            // value at once, because setVideoProgress takes any positive value as the position. If
            // the user dragged to 0, setVideoProgress reads the player's current position instead.
            if (mVideoView != null)
                mVideoView.seekTo(mVideoProgress,true);
            setVideoProgress(mVideoProgress);
        }

    };
    private IMediaPlayer.OnTimedTextListener mOnTimedTextListener = new IMediaPlayer.OnTimedTextListener() {
        @Override
        public void onTimedText(IMediaPlayer mp, String text) {

        }
    };
    private IMediaPlayer.OnMessageListener mOnMessageListener = new IMediaPlayer.OnMessageListener() {
        @Override
        public void onMessage(IMediaPlayer iMediaPlayer, String name, String info, double number) {
            // Logs every player message with its name, info and number; nothing else reacts to
            // them.
            Log.e(TAG,"name:" + name + "," + "info:" + info + ","+"number:" + number);
        }
    };
    //设置Seek完成监听
    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompletedListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void
        onSeekComplete(IMediaPlayer mp) {
            Log.e(TAG,"onSeekComplete...............");
        }
    };
    // 设置错误监听器
    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // Both listed codes and every other code reload mDataSource with flush false; only the
            // default branch also logs the error.
            switch (what) {
                case -10011:
                case -1004:
                    if (mVideoView != null)
                        mVideoView.reload(mDataSource, false);
                    break;
                default:
                    if (mVideoView != null)
                        mVideoView.reload(mDataSource, false);
                    Log.e(TAG, "OnErrorListener, Error:" + what + ",extra:" + extra);
                    break;
            }
            return false;
        }

    };
    /**
     * Filled in by onPrepared, so the size-change listener can tell a real change from the first
     * report.
     */
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    private int mVideoScaleIndex = 0;
    private long mStartTime = 0;
    // 设置分辨率变化监听器
    private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height,
                                       int sar_num, int sar_den) {
            // Ignores size reports that come before onPrepared has set a size. After that, a
            // different size is re-read from the player and scaling mode 1 is applied again, as in
            // onPrepared.
            if (mVideoWidth > 0 && mVideoHeight > 0 && (width != mVideoWidth || height != mVideoHeight)) {
                mVideoWidth = mp.getVideoWidth();
                mVideoHeight = mp.getVideoHeight();
                // 设置视频的缩放模式
                if (mVideoView != null)
                    mVideoView.setVideoScalingMode(1);
            }
        }
    };
    public IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {

            // Buffering start shows the spinner and buffering end hides it; code 50001 is only
            // logged.
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    //开始缓冲，显示加载框
                    showPb();
                    Log.d(TAG, "Buffering Start.");
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    //缓冲完毕，隐藏加载框
                    hidePb();
                    Log.d(TAG, "Buffering End.");
                    break;
                case 50001:
                    Log.d(TAG, "Succeed to reload video.");
                    return false;
                default:
                    break;
            }
            return false;
        }
    };
    // 设置视频加载完成事件监听器
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        // Runs once the asynchronous prepare from initPlayList or a reload finishes: it records
        // the size, starts playback, hides the spinner and starts the progress loop.
        public void onPrepared(IMediaPlayer mp) {
            Log.d("VideoPlayer", "OnPrepared");
            if (mVideoView != null) {
                mVideoWidth = mVideoView.getVideoWidth();
                mVideoHeight = mVideoView.getVideoHeight();

                // 设置视频的缩放模式
                mVideoView.setVideoScalingMode(1);

                // 开始播放视频
                mVideoView.start();
                //MediaPlayer加载完成，隐藏加载框
                hidePb();

                // Passing 0 makes setVideoProgress read the player's position and post the first
                // UPDATE_SEEKBAR, which begins the one-second refresh loop.
                setVideoProgress(0);

                Bundle bundle = mVideoView.getMediaMeta();
                KSYMediaMeta meta = KSYMediaMeta.parse(bundle);
                if (meta != null) {
                    if (meta.getConnectTime() > 0) {
                    }
                    if (meta.getAnalyzeDnsTime() > 0) {
                    }
                }
                ITrackInfo[] trackInfos = mVideoView.getTrackInfo();
                for (ITrackInfo trackInfo : trackInfos) {
                    trackInfo.getTrackType();
                }
                // Playback start time in wall-clock milliseconds, reset on every prepare.
                mStartTime = System.currentTimeMillis();
            }
        }

    };


    // 设置缓冲进度变化监听器
    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            if (mVideoView != null) {
                // Turns the buffered percentage into milliseconds on the same scale as the bar's
                // max; for example, 40 percent of a 600000 ms duration gives 240000. Multiplying
                // before dividing in long arithmetic keeps precision.
                long duration = mVideoView.getDuration();
                long progress = percent * duration / 100;
                mPlayerSeekbar.setSecondaryProgress((int) progress);
            }
        }
    };
    // 设置视频播放完毕事件监听器
    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            // With 3 parts and currentVideo 1, this plays part 2 and highlights it; at part 2, 2 <
            // 2 fails and the end overlay is shown. The adapter exists only for two or more parts,
            // and with exactly one part 0 < 0 fails, so refreshChoose is reached only when there
            // is an adapter.
            if (playlist!=null&&currentVideo<playlist.size()-1) {
                changeVideo(currentVideo+1);
                // Runs after changeVideo, so currentVideo already holds the new index to
                // highlight.
                adapter.refreshChoose(currentVideo);
            }else {
                liveend();
            }
        }
    };
    /**
     * Only NetState.NETWORK_NONE gives feedback, as a short toast. Every other state is ignored.
     */
    private NetStateUtil.NetChangeListener netChangeListener = new NetStateUtil.NetChangeListener() {
        @Override
        public void onNetStateChange(int netWorkState) {
            switch (netWorkState) {
                case NetState.NETWORK_NONE: //没有网络
                    Toast.makeText(PlayActivity.this, "没有监测到网络,请检查网络连接", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.live_activity_play;
    }

    private UMImage appLogo;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Window setup keeps the screen on during playback and paints the status bar black before
        // any view is bound.
        PushAgent.getInstance(this).onAppStart();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtil.setColor(this, 0xFF000000);
        //软键盘弹出时平移窗口，防止遮挡
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        videoContainer = (RelativeLayout) findViewById(R.id.videoContainer);
        ivAnchorshead = (ImageView) findViewById(R.id.iv_anchorshead);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvCount = (TextView) findViewById(R.id.tv_count);
        rvVideolist = (RecyclerView) findViewById(R.id.rv_videolist);
        rlVideolist = (RelativeLayout) findViewById(R.id.rl_videolist);
        video_play_touxiang = (RelativeLayout) findViewById(R.id.video_play_touxiang);
        tvNum = (TextView) findViewById(R.id.tv_num);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivCllocet = (RelativeLayout) findViewById(R.id.iv_cllocet);
        ivBg = (ImageView) findViewById(R.id.iv_bg);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        ivHead2 = (ImageView) findViewById(R.id.iv_head2);
        tvName2 = (TextView) findViewById(R.id.tv_name2);
        tvStatue = (TextView) findViewById(R.id.tv_statue);
        tvHowlong = (TextView) findViewById(R.id.tv_howlong);
        tvNum2 = (TextView) findViewById(R.id.tv_num2);
        ivWxfx = (ImageView) findViewById(R.id.iv_wxfx);
        ivPyqfx = (ImageView) findViewById(R.id.iv_pyqfx);
        ivWbfx = (ImageView) findViewById(R.id.iv_wbfx);
        ivQqfx = (ImageView) findViewById(R.id.iv_qqfx);
        ivQqzonefx = (ImageView) findViewById(R.id.iv_qqzonefx);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        rlEnd = (RelativeLayout) findViewById(R.id.rl_end);
        pb = (ProgressBar) findViewById(R.id.pb);
        mPlayerSeekbar = (SeekBar) findViewById(R.id.player_seekbar);
        playerTime = (TextView) findViewById(R.id.player_time);
        ivZanting = (ImageView) findViewById(R.id.iv_zanting);
        ivBack.setOnClickListener(this);
        ivCllocet.setOnClickListener(this);
        ivWxfx.setOnClickListener(this);
        ivPyqfx.setOnClickListener(this);
        ivWbfx.setOnClickListener(this);
        ivQqfx.setOnClickListener(this);
        ivQqzonefx.setOnClickListener(this);
        videoContainer.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        // The "datas" extra must be present; the part list is taken from it and cast to an
        // ArrayList.
        datasBean = (LiveDetailBean) getIntent().getSerializableExtra("datas");
        playlist = (ArrayList<LiveMidBean>) datasBean.getLiveMid();

        // Order matters: initView() must create mVideoView and mHandler before initPlayList uses
        // them, and initPlayList must create the adapter before initListener wires its item
        // clicks.
        setHeight();
        initView();
        // Without at least one part, no source is set and no player listener is attached.
        if (playlist != null && playlist.size() > 0) {
            initPlayList();
        }
        initListener();
    }

    /**
     * Only on API 19 and below: it reads the status bar height through reflection on the internal
     * dimen class and uses it as the height of the avatar row, with margins of 20 and 10 px. If
     * the lookup throws, the height stays -1.
     */
    private void setHeight(){
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = -1;
            //获取status_bar_height资源的ID
            try {
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object object = clazz.newInstance();
                int resId = Integer.parseInt(clazz.getField("status_bar_height")
                        .get(object).toString());
                statusBarHeight = getResources().getDimensionPixelSize(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0,statusBarHeight);
            layoutParams.setMargins(20,10,0,0);
            video_play_touxiang.setLayoutParams(layoutParams);
        }
    }
    /**
     * Item clicks are wired only when an adapter exists, which means two or more parts. The seek
     * bar listener and the share and pause buttons are registered only here.
     */
    private void initListener() {
        if (adapter != null) {
            adapter.setOnItemClickListener(new MyPlayListAdapter.OnItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    changeVideo(position);
                }
            });
        }
        mPlayerSeekbar.setOnSeekBarChangeListener(mSeekBarListener);
        // bringToFront keeps the seek bar above the video view added to the container.
        mPlayerSeekbar.setEnabled(true);
        mPlayerSeekbar.bringToFront();
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivWxfx.setOnClickListener(this);
        ivPyqfx.setOnClickListener(this);
        ivWbfx.setOnClickListener(this);
        ivQqfx.setOnClickListener(this);
        ivQqzonefx.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        ivZanting.setOnClickListener(this);
    }

    /**
     * 换视频
     */
    private void changeVideo(int position) {
        // Tapping the part that is already playing does nothing. A new part becomes mDataSource,
        // which error recovery reloads, and reloads with flush true. currentVideo changes even if
        // the reload throws.
        if (currentVideo!=position){
            mDataSource = playlist.get(position).getLiveVedioInfo().getVedioUrl();
            if (mVideoView != null) {
                try {
                    mVideoView.reload(mDataSource,true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            currentVideo=position;
        }
    }
    /**
     * mDataSource ends up as the first part's URL, which also matches currentVideo 0.
     */
    private void initPlayList() {
        mDataSource = getIntent().getStringExtra("path");
        mDataSource = playlist.get(0).getLiveVedioInfo().getVedioUrl();
        // 设置监听事件
        mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnPreparedListener(mOnPreparedListener);
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnVideoSizeChangedListener(mOnVideoSizeChangeListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setOnSeekCompleteListener(mOnSeekCompletedListener);
        mVideoView.setOnMessageListener(mOnMessageListener);
        mVideoView.setOnTimedTextListener(mOnTimedTextListener);
        mVideoView.setScreenOnWhilePlaying(true);//播放时保持屏幕常亮

        mVideoView.setTimeout(5, 20);
        try {
            mVideoView.setDataSource(mDataSource);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // prepareAsync returns at once; playback starts later in onPrepared.
        mVideoView.prepareAsync();


        // The horizontal part list appears only for two or more parts; with 3 parts the count text
        // reads "| 共3部分". The first part is marked chosen so the adapter highlights it.
        if (playlist != null && playlist.size() > 1) {
            rlVideolist.setVisibility(View.VISIBLE);
            tvCount.setText("| 共" + playlist.size() + "部分");

            playlist.get(0).getLiveVedioInfo().setChoose(true);
            rvVideolist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            adapter = new MyPlayListAdapter(playlist);
            rvVideolist.setAdapter(adapter);
        }

        // The owner's avatar is loaded as a circle and skipped when the URL is empty; the name is
        // always set.
        tvName.setText(datasBean.getChatRoomOwnerName());
        String chatRoomOwnerURL = datasBean.getChatRoomOwnerURL();
        if (!TextUtils.isEmpty(chatRoomOwnerURL)) {
            Glide.with(this)
                    .load(chatRoomOwnerURL)
                    .transform(new CircleTransform(this))
                    .into(ivAnchorshead);
        }
    }

    /**
     * Releases the player and drops the handler, so the refresh loop cannot repost, then closes
     * the screen.
     */
    private void videoPlayEnd() {
        if (mVideoView != null) {
            mVideoView.release();
            mVideoView = null;
        }
        mHandler = null;
        finish();
    }

    /**
     * 隐藏加载框
     */
    private void hidePb() {
        // INVISIBLE keeps the spinner's layout space, so the layout does not shift while buffering
        // toggles.
        pb.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示加载框
     */
    private void showPb() {
        pb.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the player view sized to a 16:9 container, routes the volume keys to media volume,
     * and creates a Handler bound to the calling thread's looper.
     */
    private void initView() {
        mVideoView = new KSYTextureView(this);
        mVideoView.setKeepScreenOn(true);
        // 让音量键控制媒体音量
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        videoContainer.addView(mVideoView, VideoLayoutParams.computeContainerSize(this, 16, 9));
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case UPDATE_SEEKBAR:
                        // setVideoProgress(0) refreshes from the player's position and posts the
                        // next UPDATE_SEEKBAR, so each message schedules the one after it.
                        setVideoProgress(0);
                        break;
                    case HIDDEN_SEEKBAR:
                        break;
                    default:
                        break;
                }
            }
        };
    }


    /**
     * Returns -1 when there is no player; otherwise it returns the position shown. A positive
     * argument is taken as the position; 0 or less reads the player. For example, at 65000 of
     * 600000 ms the bar max becomes 600000 and the label shows both values through
     * Strings.millisToString. The long-to-int casts hold for durations below about 24.8 days.
     */
    public int setVideoProgress(int currentProgress) {
        if (mVideoView == null) {
            return -1;
        } else {
            long position = 0L;
            if (currentProgress > 0) {
                position = currentProgress;

            } else {
                position = mVideoView.getCurrentPosition();
            }
            long duration = mVideoView.getDuration();
            mPlayerSeekbar.setMax((int) duration);
            mPlayerSeekbar.setProgress((int) position);
            if (position >= 0) {
                String time = Strings.millisToString(position) + "/" + Strings.millisToString(duration);
                playerTime.setText(time);
            }
            Message msg = new Message();
            msg.what = UPDATE_SEEKBAR;
            if (mHandler != null) {
                // Removing any pending UPDATE_SEEKBAR keeps a single loop running even when a seek
                // or onPrepared also calls this method.
                if (mHandler.hasMessages(UPDATE_SEEKBAR))
                    mHandler.removeMessages(UPDATE_SEEKBAR);
                mHandler.sendEmptyMessageDelayed(UPDATE_SEEKBAR, 1000);
            }
            return (int) position;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the player to resume foreground rendering and starts the analytics page timing.
        if (mVideoView != null)
            mVideoView.runInForeground();
        MobclickAgent.onPageStart("PlayActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Moves the player to the background with false as its argument, registers the network
        // listener and ends the analytics page timing.
        if (mVideoView != null)
            mVideoView.runInBackground(false);
        NetStateUtil.registerNetState(this, netChangeListener);
        MobclickAgent.onPageEnd("PlayActivity");
    }

    @Override
    protected void onDestroy() {
        // Releasing and nulling the player and dropping the handler stop the refresh loop; the
        // network listener is unregistered here.
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
            mVideoView = null;
        }
        mHandler = null;
        NetStateUtil.unregisterNetState(this);
    }

    @Override
    public int getChangingConfigurations() {
        return super.getChangingConfigurations();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The share icon passes null, which opens the multi-platform share,
        // and the confirm and back buttons both finish the activity. Registered views with no
        // branch here, such as the video container, do nothing.
        int id = v.getId();
        if (id == R.id.iv_zanting) {
            playorZanting();
        } else if (id == R.id.iv_share) {
            shareTofriend(null);
        } else if (id == R.id.tv_sure || id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_wxfx) {
            shareTofriend(SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.iv_pyqfx) {
            shareTofriend(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (id == R.id.iv_wbfx) {
            shareTofriend(SHARE_MEDIA.SINA);
        } else if (id == R.id.iv_qqfx) {
            shareTofriend(SHARE_MEDIA.QQ);
        } else if (id == R.id.iv_qqzonefx) {
            shareTofriend(SHARE_MEDIA.QZONE);
        }
    }
    /**
     * Pause state for the toggle button; it starts false because onPrepared starts playback.
     */
    private boolean mPause = false;

    /**
     * Flips the state, swaps the icon to match, and pauses or resumes the player, restarting the
     * 3-second HIDDEN_SEEKBAR timer each time.
     */
    private void playorZanting() {
        mPause = !mPause;

        mHandler.removeMessages(HIDDEN_SEEKBAR);
        Message msg = new Message();
        msg.what = HIDDEN_SEEKBAR;
        mHandler.sendMessageDelayed(msg, 3000);

        if (mPause){
            ivZanting.setImageResource(R.drawable.live_ic_huifangbf);
            mVideoView.pause();
        }else {
            ivZanting.setImageResource(R.drawable.live_ic_zanting);
            mVideoView.start();
        }
    }

    /**
     * 回放结束
     */
    private void liveend() {
        // Shows the end overlay with the owner's avatar. The blurred copy uses radius 15, and a
        // bundled image replaces it when there is no URL. Releasing and dropping mVideoView
        // afterwards makes setVideoProgress return -1 and end the refresh loop.
        appLogo = new UMImage(this, R.drawable.common_ic_applogo);

        // The overlay is shown before the images load; Glide fills ivBg and ivHead2 when the loads
        // finish.
        rlEnd.setVisibility(View.VISIBLE);
        String chatRoomOwnerURL = datasBean.getChatRoomOwnerURL();
        if (!TextUtils.isEmpty(chatRoomOwnerURL)) {
            Glide.with(this)
                    .load(chatRoomOwnerURL)
                    .asBitmap()
                    .transform(
                            new GlidFastBlur(this, 15))
                    .into(ivBg);
            Glide.with(this)
                    .load(chatRoomOwnerURL)
                    .transform(new CircleTransform(this))
                    .into(ivHead2);
        } else {
            Glide.with(this)
                    .load(R.drawable.common_sodacat6_0)
                    .asBitmap()
                    .transform(
                            new GlidFastBlur(this, 15))
                    .into(ivBg);
        }

        // The overlay's status text is fixed to the replay-ended label.
        tvName2.setText(datasBean.getLiveName());
        tvStatue.setText("回放结束");

        mVideoView.release();
        mVideoView = null;
    }

    /**
     * Status "3" gives replay text and "1" gives live text; any other status leaves the title and
     * message empty. The link always carries the bean's id as videoId.
     */
    private void shareTofriend(@Nullable SHARE_MEDIA share_media){
        String sharetitle = "", sharemessage = "", shareurl = "https://app.example/apphtml/newapp/live_details.html"+"?videoId="+datasBean.getId();
        if ("3".equals(datasBean.getLiveStatus())){
            sharetitle = datasBean.getLiveName()+"的精彩回放已上线!";
            sharemessage = datasBean.getLiveName()+"的回放视频已上线，来示例应用重温一下吧";
        }else if ("1".equals(datasBean.getLiveStatus())){
            sharetitle = datasBean.getLiveName()+"正在直播中!";
            sharemessage = datasBean.getLiveName()+"正在示例应用进行直播，快来一起围观~";
        }

        // This local logo is used for the share and is separate from the appLogo field set in
        // liveend.
        UMImage appLogo = new UMImage(mActivity, R.drawable.common_ic_applogo);
        if (share_media == null) {
            // A null platform shares to all five through one map. WEIXIN and QQ use the title,
            // while WEIXIN_CIRCLE, SINA and QZONE use the message as the title too.
            Map<SHARE_MEDIA, ShareBean> shareMap = new HashMap<>();
            shareMap.put(SHARE_MEDIA.WEIXIN, new ShareBean(SHARE_MEDIA.WEIXIN, sharetitle, sharemessage, appLogo, shareurl));
            shareMap.put(SHARE_MEDIA.WEIXIN_CIRCLE, new ShareBean(SHARE_MEDIA.WEIXIN_CIRCLE, sharemessage, sharemessage, appLogo, shareurl));
            shareMap.put(SHARE_MEDIA.SINA, new ShareBean(SHARE_MEDIA.SINA, sharemessage, sharemessage, appLogo, shareurl));
            shareMap.put(SHARE_MEDIA.QQ, new ShareBean(SHARE_MEDIA.QQ, sharetitle, sharemessage, appLogo, shareurl));
            shareMap.put(SHARE_MEDIA.QZONE, new ShareBean(SHARE_MEDIA.QZONE, sharemessage, sharemessage, appLogo, shareurl));

            ShareUtil shareUtil = new ShareUtil.Builder().setActivity(this).setShareMap(shareMap).builde();
            shareUtil.shareToAll();
        } else {
            // A single platform gets one share built from the same title, message, link and logo.
            ShareUtil shareUtil = new ShareUtil.Builder().setActivity(this).setTitle(sharetitle).setUrl(shareurl).setMedia(share_media).setMessage(sharemessage).setImage(appLogo).builde();
            shareUtil.share();
        }
    }

}
