package com.example.live_library.ui.activity;

import android.content.DialogInterface;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drarevo.app.Tcore;
import com.drarevo.app.loader.CircleTransform;
import com.example.b_common.base.BaseActivity;
import com.example.b_common.domain.MatchInfoBean;
import com.example.live_library.R;
import com.example.live_library.ui.widget.MVideoView;
import com.example.live_library.ui.widget.MyKSYStreamBuilder;
import com.example.sodasoccer.View.LiveView;
import com.example.sodasoccer.View.RegistView;
import com.example.sodasoccer.bean.AmatureMatchInfo;
import com.example.sodasoccer.bean.LiveMidBean;
import com.example.sodasoccer.bean.RoomListResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.presenter.impl.LivePreImpl;
import com.example.sodasoccer.presenter.impl.RegistPreImpl;
import com.example.sodasoccer.ui.fragment.AleagueFragments.ChatRoomFragment;
import com.hyphenate.chat.EMMessage;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.utils.ConstantUtils;
import com.ixmevia.news.domain.LiveDetailBean;
import com.ixmevia.news.domain.OnlineLiveSearch;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业余比赛直播间 / 比赛页：比赛信息与比分，直播（房主带清晰度进入时推流，否则拉流或回放），聊天、集锦、讨论
 * extras: "live_id" 直播 id，"live_dif" 清晰度，"datas" 直播详情，"matchInfo" 比赛（无直播时），"label" "3" 打开讨论
 */
@Route(path = "/amateur_match/AmateurMatchActivity")
public class AmateurMatchActivity extends BaseActivity implements LiveView, RegistView, View.OnClickListener {

    private String live_dif;
    private String label;
    private String matchid = "";
    private String compid = "";
    private String compSeason = "";
    private String compStage = "";
    private LiveDetailBean datasBean;
    private LivePreImpl livePresenter;
    private long enterTime = System.currentTimeMillis();
    private boolean mDestroyed;
    private Handler mHandler = new Handler();

    private TextView tv_title;
    private ImageView iv_home;
    private ImageView iv_away;
    private TextView tv_home;
    private TextView tv_away;
    private TextView tv_score;
    private TextView tv_state;
    private TextView tv_data;
    private TextView tv_location;
    private TextView tv_input;
    private TextView tv_end_live;
    private View fl_video;
    private MVideoView mVideoView;
    private ProgressBar pb;
    private TabLayout tabLayout;
    private ViewPager vp;

    private KSYStreamer mStreamer;
    private ChatRoomFragment chatRoomFragment;
    private int repeat = 0;

    private Runnable matchInfoRunnable = new Runnable() {
        @Override
        public void run() {
            httpRequestMatchInfo();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.live_activity_amateur_match;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_home = (ImageView) findViewById(R.id.iv_home);
        iv_away = (ImageView) findViewById(R.id.iv_away);
        tv_home = (TextView) findViewById(R.id.tv_home);
        tv_away = (TextView) findViewById(R.id.tv_away);
        tv_score = (TextView) findViewById(R.id.tv_score);
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_data = (TextView) findViewById(R.id.tv_data);
        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_input = (TextView) findViewById(R.id.tv_input);
        tv_end_live = (TextView) findViewById(R.id.tv_end_live);
        fl_video = findViewById(R.id.fl_video);
        mVideoView = (MVideoView) findViewById(R.id.mvv_player);
        pb = (ProgressBar) findViewById(R.id.pb);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        vp = (ViewPager) findViewById(R.id.vp);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_input.setOnClickListener(this);
        tv_end_live.setOnClickListener(this);

        live_dif = getIntent().getStringExtra("live_dif");
        label = getIntent().getStringExtra("label");
        datasBean = (LiveDetailBean) getIntent().getSerializableExtra("datas");
        MatchInfoBean matchInfo = (MatchInfoBean) getIntent().getSerializableExtra("matchInfo");
        String live_id = getIntent().getStringExtra("live_id");
        livePresenter = new LivePreImpl(this);

        if (datasBean != null) {
            initLive();
        } else if (!TextUtils.isEmpty(live_id)) {
            // 先取直播详情，returnLiveDetail 中继续
            livePresenter.searchLiveDetail(live_id);
        } else if (matchInfo != null) {
            matchid = matchInfo.getMatchId();
            compid = matchInfo.getCompId();
            compSeason = matchInfo.getCompSeason();
            compStage = matchInfo.getCompStage();
            tv_home.setText(matchInfo.getHomeName());
            tv_away.setText(matchInfo.getAwayName());
            initPages();
            httpRequestMatchInfo();
        }
    }

    private void initLive() {
        matchid = datasBean.getMatchId();
        compid = datasBean.getCompId();
        compSeason = datasBean.getCompSeason();
        compStage = datasBean.getCompStage();
        tv_home.setText(datasBean.getHomeName());
        tv_away.setText(datasBean.getAwayName());
        initVideo();
        initPages();
        httpRequestMatchInfo();
        if (chatRoomFragment != null) {
            LiveRoomActivity.registToHx(new RegistPreImpl(this));
        }
    }

    /**
     * 直播中：房主选了清晰度则推流，否则拉流；已结束：播放回放的第一段
     */
    private void initVideo() {
        String status = datasBean.getLiveStatus();
        if ("1".equals(status)) {
            if (!TextUtils.isEmpty(live_dif) && App.getId() == ConstantUtils.parseInt(datasBean.getChatRoomOwnerId())) {
                startPush();
            } else {
                startPull(datasBean.getLivePullUrl());
            }
        } else if ("3".equals(status)) {
            List<LiveMidBean> liveMid = datasBean.getLiveMid();
            if (liveMid != null && !liveMid.isEmpty() && liveMid.get(0).getLiveVedioInfo() != null) {
                startPull(liveMid.get(0).getLiveVedioInfo().getVedioUrl());
            }
        }
    }

    private void startPush() {
        fl_video.setVisibility(View.VISIBLE);
        mVideoView.setVisibility(View.GONE);
        pb.setVisibility(View.GONE);
        GLSurfaceView glSurfaceView = (GLSurfaceView) findViewById(R.id.gl_preview);
        glSurfaceView.setVisibility(View.VISIBLE);
        try {
            mStreamer = new MyKSYStreamBuilder(this)
                    .setDisplayPreview(glSurfaceView)
                    .setPushUrl(datasBean.getLiveUrl())
                    .setOrientation(1)
                    .setLiveDif(live_dif)
                    .builder();
            mStreamer.startCameraPreview();
            mStreamer.startStream();
            tv_end_live.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            Tcore.toast("直播初始化失败");
        }
    }

    private void startPull(String url) {
        fl_video.setVisibility(View.VISIBLE);
        mVideoView._setAutoPlay(true);
        mVideoView.setOnPlayInfoListener(playInfoListener);
        try {
            mVideoView.setPlayUrl(url);
            mVideoView.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            fl_video.setVisibility(View.GONE);
        }
    }

    /**
     * 聊天（有直播时）、集锦、讨论；label 为 "3" 时打开讨论
     */
    private void initPages() {
        final List<Fragment> fragments = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        if (datasBean != null && !TextUtils.isEmpty(datasBean.getChatRoomId())) {
            chatRoomFragment = ChatRoomFragment.newInstance(datasBean);
            fragments.add(chatRoomFragment);
            titles.add("聊天");
            tv_input.setVisibility(View.VISIBLE);
        }
        Fragment playList = (Fragment) ARouter.getInstance().build("/app/playListFragment").navigation();
        if (playList != null) {
            fragments.add(playList);
            titles.add("集锦");
        }
        Fragment state = (Fragment) ARouter.getInstance().build("/app/aleagueStateFragment")
                .withInt("type", 2)
                .withString("tagName", matchid)
                .navigation();
        if (state != null) {
            fragments.add(state);
            titles.add("讨论");
        }
        vp.setOffscreenPageLimit(fragments.size());
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        tabLayout.setupWithViewPager(vp);
        if ("3".equals(label) && state != null) {
            vp.setCurrentItem(fragments.size() - 1);
        }
    }

    private void httpRequestMatchInfo() {
        if (TextUtils.isEmpty(matchid)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("matchId", matchid);
        map.put("compId", compid);
        map.put("compSeason", compSeason);
        map.put("compStage", compStage);
        PostRequest<AmatureMatchInfo> post = OkGo.post(API.URL_AMATEUR + "/amateur/match/getMatchInfo.action");
        post.params(map);
        post.tag(this);
        post.execute(new JsonCallback<AmatureMatchInfo>() {
            @Override
            public void onSuccess(AmatureMatchInfo bean) {
                if (!mDestroyed && "200".equals(bean.getStat()) && bean.getMatchinfo() != null) {
                    showMatchInfo(bean.getMatchinfo());
                }
            }

            @Override
            public void onError(int errorCode, String message) {
            }
        });
    }

    private void showMatchInfo(AmatureMatchInfo.MatchinfoBean matchinfo) {
        tv_title.setText(matchinfo.getHomeName() + "vs" + matchinfo.getAwayName());
        tv_home.setText(matchinfo.getHomeName());
        tv_away.setText(matchinfo.getAwayName());
        tv_data.setText(matchinfo.getDate() + " " + matchinfo.getWeek());
        tv_location.setText(matchinfo.getStadName());
        Glide.with(this)
                .load(Constants.CDN_SERVER + "img/team" + matchinfo.getHomeId() + ".png")
                .centerCrop().error(R.drawable.team_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .transform(new CircleTransform(this)).into(iv_home);
        Glide.with(this)
                .load(Constants.CDN_SERVER + "img/team" + matchinfo.getAwayId() + ".png")
                .centerCrop().error(R.drawable.team_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .transform(new CircleTransform(this)).into(iv_away);

        // periodId：1 未开始，3/5/6/7 中场休息，2/4/12/13 进行中，9/10 延赛或取消，8 完赛
        int state = ConstantUtils.parseInt(matchinfo.getPeriodId());
        String stateText = "";
        boolean playing = false;
        if (state == 1) {
            stateText = "未开始";
        } else if (state == 3 || state == 5 || state == 6 || state == 7) {
            stateText = "中场休息";
            playing = true;
        } else if (state == 2 || state == 4 || state == 12 || state == 13) {
            stateText = "进行中";
            playing = true;
        } else if (state == 9) {
            stateText = "延期";
        } else if (state == 10) {
            stateText = "取消";
        } else if (state == 8) {
            stateText = "完赛";
        }
        tv_state.setText(stateText);
        if (state == 1 || TextUtils.isEmpty(matchinfo.getHomeScore())) {
            tv_score.setText("VS");
        } else {
            tv_score.setText(matchinfo.getHomeScore() + " : " + matchinfo.getAwayScore());
        }
        // 比赛进行中每 30 秒刷新比分
        mHandler.removeCallbacks(matchInfoRunnable);
        if (playing) {
            mHandler.postDelayed(matchInfoRunnable, 30 * 1000);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.tv_input) {
            if (chatRoomFragment != null) {
                vp.setCurrentItem(0);
                chatRoomFragment.showEdit();
            }
        } else if (id == R.id.tv_end_live) {
            new AlertDialog.Builder(this)
                    .setMessage("确定要结束直播吗?")
                    .setPositiveButton("结束直播", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            endLive();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    private void endLive() {
        LiveRoomActivity.updateLiveEnd(datasBean, new Runnable() {
            @Override
            public void run() {
                if (mStreamer != null) {
                    mStreamer.stopStream();
                }
                LiveRoomActivity.openLiveFinish(datasBean, LiveRoomActivity.TYPE_ANCHOR, enterTime);
                finish();
            }
        });
    }

    /**************************************** 直播详情、聊天室 ****************************************/

    @Override
    public void returnLiveDetail(RoomListResponse response) {
        if (mDestroyed || response.getDatas() == null || response.getDatas().isEmpty()) {
            return;
        }
        LiveDetailBean bean = response.getDatas().get(0);
        bean.setSystemTime("" + response.getT());
        if (datasBean == null) {
            datasBean = bean;
            initLive();
        } else if (mStreamer == null) {
            // 播放中断后：仍在直播则重新拉流，否则停止
            datasBean = bean;
            if ("1".equals(bean.getLiveStatus())) {
                mVideoView.reload(bean.getLivePullUrl(), true);
            } else {
                mVideoView.stop();
                pb.setVisibility(View.GONE);
                Tcore.toast("直播已结束");
            }
        }
    }

    @Override
    public void registSucess() {
        repeat = 0;
        livePresenter.loginHX(App.getHxId(), App.getHxId());
    }

    @Override
    public void registFail() {
        repeat++;
        if (repeat < 3 && !mDestroyed) {
            LiveRoomActivity.registToHx(new RegistPreImpl(this));
        }
    }

    @Override
    public void jinyan() {
        if (chatRoomFragment != null) {
            chatRoomFragment.jinyan();
        }
    }

    /**
     * 登录环信后由聊天页加入聊天室（它的视图建好后）
     */
    @Override
    public void joinChatRoom() {
        if (mDestroyed || chatRoomFragment == null) {
            return;
        }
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

    /**************************************** 播放器 ****************************************/

    private MVideoView.OnPlayInfoListener playInfoListener = new MVideoView.OnPlayInfoListener() {
        @Override
        public void error(int what, int extra) {
            complete();
        }

        @Override
        public void complete() {
            // 回放播完即止；直播中断时查询直播状态
            if (datasBean != null && "1".equals(datasBean.getLiveStatus())) {
                livePresenter.searchLiveDetail(datasBean.getId());
            }
        }

        @Override
        public void suggestReload() {
            if (datasBean != null) {
                mVideoView.reload(datasBean.getLivePullUrl(), false);
            }
        }

        @Override
        public void startPlay() {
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
    protected void onResume() {
        super.onResume();
        if (mStreamer != null) {
            mStreamer.onResume();
        }
        mVideoView.runInForeground();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mStreamer != null) {
            mStreamer.onPause();
        }
        mVideoView.runInBackground(false);
    }

    @Override
    protected void onDestroy() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
        OkGo.getInstance().cancelTag(this);
        if (mStreamer != null) {
            mStreamer.stopStream();
            mStreamer.release();
            mStreamer = null;
        }
        mVideoView.setOnPlayInfoListener(null);
        mVideoView.release();
        super.onDestroy();
    }
}
