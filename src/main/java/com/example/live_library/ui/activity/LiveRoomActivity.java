/*
 * Provides a shared live room that subclasses specialise through initLive and closeLive. The base
 * initView shows host and score info, adds a ChatRoomFragment, starts chat registration and login,
 * and schedules a live-detail refresh every 30 seconds that replaces datasBean and redraws the
 * header. Video either pulls into MVideoView or pushes camera frames through a KSYStreamer. Pulled
 * playback that ends or errors during a live triggers another status query. Ending a live posts
 * status 3 and opens the finish page, and the lifecycle methods pause, resume and release the
 * player and streamer.
 */
package com.example.live_library.ui.activity;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.drarevo.app.Tcore;
import com.drarevo.app.loader.CircleTransform;
import com.drarevo.utils.SystemUtils;
import com.example.b_common.base.BaseActivity;
import com.example.b_common.domain.LiveEndBean;
import com.example.b_common.utils.ShareUtil;
import com.example.live_library.R;
import com.example.live_library.ui.widget.MVideoView;
import com.example.live_library.ui.widget.MyKSYStreamBuilder;
import com.example.live_library.utils.Strings;
import com.example.sodasoccer.View.LiveView;
import com.example.sodasoccer.View.RegistView;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.RoomListResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.presenter.LivePresenter;
import com.example.sodasoccer.presenter.impl.LivePreImpl;
import com.example.sodasoccer.presenter.impl.RegistPreImpl;
import com.example.sodasoccer.ui.fragment.AleagueFragments.ChatRoomFragment;
import com.example.sodasoccer.utils.LogUtils;
import com.hyphenate.chat.EMMessage;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.utils.ConstantUtils;
import com.ixmevia.news.domain.LiveDetailBean;
import com.ixmevia.news.domain.OnlineLiveSearch;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间（推流 / 拉流 / 业余比赛共用）：主播信息、比分、聊天室（ChatRoomFragment）、播放器、推流、分享、结束页
 * extras: "datas" 直播详情 LiveDetailBean，"anchor" 1 主播 / 2 观众
 */
public abstract class LiveRoomActivity extends BaseActivity implements LiveView, RegistView, View.OnClickListener,
        MyKSYStreamBuilder.MStreamerListener {
    /**
     * Role values for the "anchor" extra.
     */
    public static final int ANCHOR = 1;// 主播
    public static final int AUDIENCE = 2;// 观众
    // LiveFinishActivity 的 params_live_type
    public static final int TYPE_ANCHOR = 0;
    public static final int TYPE_CLIENT = 1;
    // 比分、直播状态的刷新间隔
    private static final long REFRESH_TIME = 30 * 1000;

    /**
     * The current live detail, read by the header, sharing, pulling, pushing and ending code; each
     * refresh replaces it with a new object.
     */
    protected LiveDetailBean datasBean;
    protected LivePresenter livePresenter = new LivePreImpl(this);
    /**
     * Taken when the activity object is created; liveLong falls back to it when the start time is
     * missing or in the future.
     */
    protected long enterTime = System.currentTimeMillis();
    /**
     * Set in onDestroy so late network and handler callbacks return without touching views.
     */
    protected boolean mDestroyed;
    /**
     * Main-thread handler for the refresh, chat-join retries and subclass timers; all of its
     * callbacks are removed in onDestroy.
     */
    protected Handler mHandler = new Handler();
    protected ChatRoomFragment chatRoomFragment;
    protected MVideoView mVideoView;
    protected ProgressBar pb;
    /**
     * Non-null only while pushing; AmateurMatchActivity uses null to tell a viewer from the host.
     */
    protected KSYStreamer mStreamer;
    // 播放中断后查询直播状态，仍在直播则重新拉流
    protected boolean isInterrupted = false;

    private ImageView ivAnchorsHead;
    private TextView tvName;
    private TextView tvLiveName;
    private TextView tvScore;
    /**
     * Consecutive registration failures, reset on success; registration is tried three times at
     * most (the first call plus two retries).
     */
    private int repeat = 0;
    /**
     * Reposts itself after each run, so the refresh repeats every REFRESH_TIME until onDestroy
     * removes all callbacks.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshLiveDetail();
            mHandler.postDelayed(this, REFRESH_TIME);
        }
    };

    /**
     * 开始推流或拉流
     */
    protected abstract void initLive();

    /**
     * 关闭按钮与返回键
     */
    protected abstract void closeLive();

    /**
     * 刷新得到的最新直播详情（状态、比分）
     */
    protected void onLiveDetail(LiveDetailBean bean) {
    }

    /**
     * Order matters: datasBean must come from the intent before showLiveInfo and initLive read it.
     * The chat fragment is added and registration starts only after that, and the first refresh
     * runs 30 s later.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Keeps the screen on for the whole session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        datasBean = (LiveDetailBean) getIntent().getSerializableExtra("datas");

        ivAnchorsHead = (ImageView) findViewById(R.id.iv_anchorshead);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvLiveName = (TextView) findViewById(R.id.tv_live_name);
        tvScore = (TextView) findViewById(R.id.tv_score);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.tv_input).setOnClickListener(this);

        showLiveInfo();
        initLive();
        chatRoomFragment = ChatRoomFragment.newInstance(datasBean);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_chat, chatRoomFragment).commit();
        registToHx();
        mHandler.postDelayed(refreshRunnable, REFRESH_TIME);
    }

    private void showLiveInfo() {
        tvName.setText(datasBean.getChatRoomOwnerName());
        tvLiveName.setText(datasBean.getLiveName());
        Glide.with(this)
                .load(datasBean.getChatRoomOwnerURL())
                .transform(new CircleTransform(this))
                .error(R.drawable.common_ic_head_default)
                .into(ivAnchorsHead);
        // 有对阵时显示比分，未开赛显示 VS
        if (!TextUtils.isEmpty(datasBean.getHomeName()) && !TextUtils.isEmpty(datasBean.getAwayName())) {
            // Example: home A, away B and an empty score give "A  VS  B"; a score of "2:1" gives
            // "A  2:1  B".
            String score = TextUtils.isEmpty(datasBean.getMatchSorce()) ? "VS" : datasBean.getMatchSorce();
            tvScore.setText(datasBean.getHomeName() + "  " + score + "  " + datasBean.getAwayName());
            tvScore.setVisibility(View.VISIBLE);
        } else {
            tvScore.setVisibility(View.GONE);
        }
    }

    protected void refreshLiveDetail() {
        // The answer comes back through returnLiveDetail, which subclasses may override.
        livePresenter.searchLiveDetail(datasBean.getId());
    }

    @Override
    public void returnLiveDetail(RoomListResponse response) {
        // Drops late or empty answers; the first element is taken as the current live.
        if (mDestroyed || response.getDatas() == null || response.getDatas().isEmpty()) {
            return;
        }
        LiveDetailBean bean = response.getDatas().get(0);
        bean.setSystemTime("" + response.getT());
        // Replaces the shared detail, redraws the header, then passes the bean to the subclass
        // hook.
        datasBean = bean;
        showLiveInfo();
        onLiveDetail(bean);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            closeLive();
        } else if (id == R.id.iv_share) {
            share();
        } else if (id == R.id.tv_input) {
            // chatRoomFragment is set in initView before the views can be clicked.
            chatRoomFragment.showEdit();
        }
    }

    @Override
    public void onBackPressed() {
        closeLive();
    }

    /**************************************** 聊天室 ****************************************/

    /**
     * 注册环信帐号：游客用 "T" + IMEI，登录用户用 "id_IMEI"；成功后登录，登录后聊天页加入聊天室
     */
    protected void registToHx() {
        RegistPreImpl registPre = new RegistPreImpl(this);
        // Ids 0 and 1 are handled as guests and pass "T" plus the colon-stripped IMEI as both
        // arguments. Other users pass "id_" plus the IMEI, e.g. "42_" followed by the IMEI, with
        // the user name as the second argument.
        if (App.getId() == 1 || App.getId() == 0) {
            App.setHxId("T" + SystemUtils.getIMEI().replaceAll(":", ""));
            registPre.registToHx(App.getHxId(), App.getHxId());
        } else {
            App.setHxId(App.getId() + "_" + SystemUtils.getIMEI().replaceAll(":", ""));
            registPre.registToHx(App.getHxId(), App.getUsername());
        }
    }

    @Override
    public void registSucess() {
        // Resetting the count gives a later registration three tries again; login then uses the
        // chat id for both arguments.
        repeat = 0;
        livePresenter.loginHX(App.getHxId(), App.getHxId());
    }

    @Override
    public void registFail() {
        repeat++;
        // Retries stop once the activity is destroyed.
        if (repeat < 3 && !mDestroyed) {
            registToHx();
        }
    }

    @Override
    public void jinyan() {
        chatRoomFragment.jinyan();
    }

    /**
     * 登录环信后由聊天页加入聊天室（它的视图建好后）
     */
    @Override
    public void joinChatRoom() {
        if (mDestroyed || chatRoomFragment == null) {
            return;
        }
        // Right after the fragment is added, its view may not exist yet; the method retries every
        // 500 ms until it does or the activity is destroyed.
        if (chatRoomFragment.getView() == null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    joinChatRoom();
                }
            }, 500);
            return;
        }
        chatRoomFragment.joinChatRoom();
    }

    @Override
    public void joinChatRoomSucess() {
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
    }

    @Override
    public void liveDetail(OnlineLiveSearch onlineLiveSearch) {
    }

    @Override
    public void searchError(String s) {
    }

    /**************************************** 播放器、推流 ****************************************/

    /**
     * 拉流播放 url；地址无效时返回 false
     */
    protected boolean startPull(String url) {
        // mVideoView and pb are assigned only here; until then they are null, and the lifecycle
        // methods skip the player.
        mVideoView = (MVideoView) findViewById(R.id.mvv_player);
        pb = (ProgressBar) findViewById(R.id.pb);
        mVideoView._setAutoPlay(true);
        mVideoView.setOnPlayInfoListener(playInfoListener);
        // Any exception while setting the URL or preparing yields false, so the caller can hide
        // the player.
        try {
            mVideoView.setPlayUrl(url);
            mVideoView.prepareAsync();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 推流：摄像头预览画在 gl_preview 上，清晰度 liveDif（高清、超清、标清、默认）；失败时返回 false
     */
    protected boolean startPush(String liveDif) {
        try {
            // The push URL comes from the current detail; orientation 1 and the definition string
            // are handed to the builder.
            mStreamer = new MyKSYStreamBuilder(this)
                    .setDisplayPreview((GLSurfaceView) findViewById(R.id.gl_preview))
                    .setPushUrl(datasBean.getLiveUrl())
                    .setOrientation(1)
                    .setLiveDif(liveDif)
                    .setMyStreamerListener(this)
                    .builder();
            // The preview starts before the stream; an exception from building or starting shows a
            // toast and returns false.
            mStreamer.startCameraPreview();
            mStreamer.startStream();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Tcore.toast("直播初始化失败");
            return false;
        }
    }

    private MVideoView.OnPlayInfoListener playInfoListener = new MVideoView.OnPlayInfoListener() {
        @Override
        public void error(int what, int extra) {
            // Errors are handled the same way as completion.
            complete();
        }

        @Override
        public void complete() {
            // 回放播完即止；直播中断时查询直播状态
            if ("1".equals(datasBean.getLiveStatus())) {
                // The status is re-queried only while the stored status is live; the subclass's
                // returnLiveDetail decides whether to reload.
                isInterrupted = true;
                refreshLiveDetail();
            }
        }

        @Override
        public void suggestReload() {
            // Reloads the pull URL of the latest detail, passing false, whereas
            // AmateurMatchActivity passes true after an interruption.
            mVideoView.reload(datasBean.getLivePullUrl(), false);
        }

        @Override
        public void startPlay() {
            // The spinner is hidden when playback starts and when buffering ends, and shown while
            // buffering.
            pb.setVisibility(View.GONE);
        }

        @Override
        public void bufferStart() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        public void bufferEnd() {
            pb.setVisibility(View.GONE);
        }

        @Override
        public void setSecondaryProgress(int progress) {
        }

        @Override
        public void currentProgress(long totalLength, long currentLength) {
        }

        @Override
        public void onPrepare(boolean prepare) {
        }

        @Override
        public void onVideoSizeChange(int width, int height) {
        }
    };

    @Override
    public void cameraInitDone() {
        LogUtils.d("camera init done");
    }

    @Override
    public void cameraErrorServerDied() {
        Tcore.toast("摄像头打开失败");
    }

    @Override
    public void ksyStreamerVideoEncoderErrorUnknown() {
        Tcore.toast("视频编码失败");
    }

    @Override
    public void defultError() {
        Tcore.toast("推流失败，正在重新连接");
    }

    /**************************************** 分享、结束 ****************************************/

    private void share() {
        // Share texts are built from the live name and point to the H5 detail page.
        String shareTitle = datasBean.getLiveName() + "正在直播中!";
        String shareMessage = datasBean.getLiveName() + "正在示例应用进行直播，快来一起围观~";
        new ShareUtil.Builder()
                .setActivity(this)
                .setTitle(shareTitle)
                .setMessage(shareMessage)
                .setUrl(shareUrl(datasBean))
                .setImage(new UMImage(this, R.drawable.common_ic_applogo))
                .builde()
                .shareToAll();
    }

    static String shareUrl(LiveDetailBean bean) {
        // Example: id 123 gives the H5 base followed by /newapp/live_details.html?videoId=123;
        // sharing and the finish page both use this URL.
        return API.URL_H5 + "/newapp/live_details.html?videoId=" + bean.getId();
    }

    /**
     * 直播时长：从直播开始时间算起，取不到时从进入本页算起
     */
    static String liveLong(LiveDetailBean bean, long enterTime) {
        long now = System.currentTimeMillis();
        long start = ConstantUtils.parseLong(bean.getLiveStartTime());
        // A start of 0 or less, or later than now, falls back to enterTime. Example: a start at
        // now minus 90000 passes 90000 ms to the formatter.
        if (start <= 0 || start > now) {
            start = enterTime;
        }
        return Strings.millisToString(now - start);
    }

    /**
     * 打开直播结束页（LiveFinishActivity），type 为 TYPE_ANCHOR 或 TYPE_CLIENT
     */
    static void openLiveFinish(LiveDetailBean bean, int type, long enterTime) {
        // The finish page gets the host, the share texts and the live length measured at this
        // moment.
        LiveEndBean liveEndBean = new LiveEndBean();
        liveEndBean.params_anchor_name = bean.getChatRoomOwnerName();
        liveEndBean.params_anchor_headurl = bean.getChatRoomOwnerURL();
        liveEndBean.params_live_long = liveLong(bean, enterTime);
        liveEndBean.params_share_title = bean.getLiveName() + "的精彩回放已上线!";
        liveEndBean.params_share_message = bean.getLiveName() + "的回放视频已上线，来示例应用重温一下吧";
        liveEndBean.params_share_url = shareUrl(bean);
        liveEndBean.params_match_id = bean.getMatchId();
        liveEndBean.params_live_id = bean.getId();
        liveEndBean.params_live_type = type;
        ARouter.getInstance().build("/app/LiveFinishActivity").withSerializable("liveEndBean", liveEndBean).navigation();
    }

    /**
     * 主播结束直播：状态改为 3（已结束），成功后停止推流，打开结束页
     */
    protected void endLive() {
        Map<String, String> map = new HashMap<>();
        // Status 3 marks the live as ended; t is the current time in milliseconds.
        map.put("id", "" + datasBean.getId());
        //直播状态  1：直播中  2：等待中  3：已结束
        map.put("live.liveStatus", "3");
        map.put("t", "" + System.currentTimeMillis());
        HttpLoader.post(API.URL_LIVE + "/video/vedio/mobLive_updateLiveStatus.htm", map, RoomListResponse.class, Constants.REQUEST_CODE_LIVE_STATE, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                RoomListResponse roomListResponse = (RoomListResponse) response;
                // A retCode of "error" shows the server message and keeps the stream running;
                // otherwise pushing stops, the finish page opens as anchor and this page closes.
                if ("error".equals(roomListResponse.getRetCode())) {
                    Tcore.toast(roomListResponse.getRetMsg());
                } else {
                    if (mStreamer != null) {
                        mStreamer.stopStream();
                    }
                    openLiveFinish(datasBean, TYPE_ANCHOR, enterTime);
                    finish();
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // A network failure leaves the live running, so the host can try again.
                Tcore.toast("请求网络失败，请检查网络");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The streamer and player follow the activity's visibility; each may still be null if it
        // was never started.
        if (mStreamer != null) {
            mStreamer.onResume();
        }
        if (mVideoView != null) {
            mVideoView.runInForeground();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mStreamer != null) {
            mStreamer.onPause();
        }
        if (mVideoView != null) {
            // Moves the player to the background while the activity is paused.
            mVideoView.runInBackground(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Set first so callbacks that race the teardown return early; then every handler post is
        // dropped, including the refresh, join retries and subclass timers.
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
        if (mStreamer != null) {
            mStreamer.stopStream();
            mStreamer.release();
            mStreamer = null;
        }
        if (mVideoView != null) {
            // The listener is detached before release so player callbacks no longer reach this
            // activity or trigger a refresh.
            mVideoView.setOnPlayInfoListener(null);
            mVideoView.release();
        }
        super.onDestroy();
    }
}
