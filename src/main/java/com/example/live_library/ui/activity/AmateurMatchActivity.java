/*
 * Shows an amateur match page on top of the shared live room. The intent supplies a ready live
 * detail, a live id to fetch, or bare match info; from it the page fills team names, starts push,
 * pull or replay video, builds chat, highlights and discussion tabs, and requests match info.
 * Match info is posted to the amateur API and drawn into the header. While the match is in play,
 * or after a failed request, one shared runnable repeats the request every 30 seconds. Later
 * live-detail answers reconnect or stop a viewer's stream, and tagged requests are cancelled on
 * destroy.
 */
package com.example.live_library.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drarevo.app.Tcore;
import com.drarevo.app.loader.CircleTransform;
import com.example.b_common.domain.MatchInfoBean;
import com.example.live_library.R;
import com.example.sodasoccer.bean.AmatureMatchInfo;
import com.example.sodasoccer.bean.LiveMidBean;
import com.example.sodasoccer.bean.RoomListResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.ui.fragment.AleagueFragments.ChatRoomFragment;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.utils.ConstantUtils;
import com.ixmevia.news.domain.LiveDetailBean;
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
public class AmateurMatchActivity extends LiveRoomActivity {

    /**
     * Definition picked by the host; together with a matching owner id it makes initVideo push
     * instead of pull.
     */
    private String live_dif;
    private String label;
    /**
     * These keys stay empty unless a live detail or match info supplies them, and
     * httpRequestMatchInfo does nothing while matchid is empty.
     */
    private String matchid = "";
    private String compid = "";
    private String compSeason = "";
    private String compStage = "";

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
    private TabLayout tabLayout;
    private ViewPager vp;

    /**
     * A single shared runnable, so every reschedule can removeCallbacks first and keep at most one
     * pending match-info request.
     */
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

    /**
     * Replaces the base setup without calling it: the chat fragment is created only in initPages,
     * and the base periodic live-detail refresh is not scheduled here.
     */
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
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        vp = (ViewPager) findViewById(R.id.vp);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_input.setOnClickListener(this);
        tv_end_live.setOnClickListener(this);

        // Read before initLive runs, because initVideo and initPages use them.
        live_dif = getIntent().getStringExtra("live_dif");
        label = getIntent().getStringExtra("label");
        datasBean = (LiveDetailBean) getIntent().getSerializableExtra("datas");
        MatchInfoBean matchInfo = (MatchInfoBean) getIntent().getSerializableExtra("matchInfo");
        String live_id = getIntent().getStringExtra("live_id");

        // Three entry paths in priority order. A ready detail starts at once. A live id is fetched
        // first, and initLive then runs from returnLiveDetail. Match info shows no video. If the
        // intent carries none of these, the layout stays empty.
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
            // initPages runs before the request so the discussion tab is tagged with the matchid
            // just set.
            initPages();
            httpRequestMatchInfo();
        }
    }

    @Override
    protected void initLive() {
        // Match keys are copied before initPages, which tags discussion with matchid, and before
        // httpRequestMatchInfo, which sends them.
        matchid = datasBean.getMatchId();
        compid = datasBean.getCompId();
        compSeason = datasBean.getCompSeason();
        compStage = datasBean.getCompStage();
        tv_home.setText(datasBean.getHomeName());
        tv_away.setText(datasBean.getAwayName());
        initVideo();
        initPages();
        httpRequestMatchInfo();
        // A chat fragment exists only when the detail has a chat room id; registration then leads
        // to joinChatRoom on that fragment.
        if (chatRoomFragment != null) {
            registToHx();
        }
    }

    /**
     * 直播中：房主选了清晰度则推流，否则拉流；已结束：播放回放的第一段
     */
    private void initVideo() {
        // '1' is live and '3' is ended, matching the codes endLive uses; any other status, e.g.
        // '2' waiting, shows no video.
        String status = datasBean.getLiveStatus();
        if ("1".equals(status)) {
            // Pushes only when a definition was passed and the logged-in id equals the room owner
            // id; a non-owner who has live_dif still pulls.
            if (!TextUtils.isEmpty(live_dif) && App.getId() == ConstantUtils.parseInt(datasBean.getChatRoomOwnerId())) {
                startPush();
            } else {
                play(datasBean.getLivePullUrl());
            }
        } else if ("3".equals(status)) {
            // A replay plays only the first segment, and nothing is shown if the list is empty or
            // lacks video info.
            List<LiveMidBean> liveMid = datasBean.getLiveMid();
            if (liveMid != null && !liveMid.isEmpty() && liveMid.get(0).getLiveVedioInfo() != null) {
                play(liveMid.get(0).getLiveVedioInfo().getVedioUrl());
            }
        }
    }

    private void startPush() {
        // The same container hosts the player and the camera preview, so the player and its
        // spinner are hidden while the preview surface is shown.
        fl_video.setVisibility(View.VISIBLE);
        findViewById(R.id.mvv_player).setVisibility(View.GONE);
        findViewById(R.id.pb).setVisibility(View.GONE);
        findViewById(R.id.gl_preview).setVisibility(View.VISIBLE);
        // The end-live button appears only if the streamer was built and started without throwing.
        if (startPush(live_dif)) {
            tv_end_live.setVisibility(View.VISIBLE);
        }
    }

    private void play(String url) {
        fl_video.setVisibility(View.VISIBLE);
        // Hides the container again if the URL could not be set or prepared.
        if (!startPull(url)) {
            fl_video.setVisibility(View.GONE);
        }
    }

    /**
     * 聊天（有直播时）、集锦、讨论；label 为 "3" 时打开讨论
     */
    private void initPages() {
        // Tab order is chat (optional), then highlights, then discussion; onClick relies on chat
        // being page 0 when it exists.
        final List<Fragment> fragments = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        if (datasBean != null && !TextUtils.isEmpty(datasBean.getChatRoomId())) {
            chatRoomFragment = ChatRoomFragment.newInstance(datasBean);
            fragments.add(chatRoomFragment);
            titles.add("聊天");
            tv_input.setVisibility(View.VISIBLE);
        }
        // Fragments are obtained from ARouter by path; a null result is skipped, so fragments and
        // titles stay aligned index by index.
        Fragment playList = (Fragment) ARouter.getInstance().build("/app/playListFragment").navigation();
        if (playList != null) {
            fragments.add(playList);
            titles.add("集锦");
        }
        // type 2 and tagName matchid configure the discussion fragment; when no match id is known,
        // the tag is the empty string.
        Fragment state = (Fragment) ARouter.getInstance().build("/app/aleagueStateFragment")
                .withInt("type", 2)
                .withString("tagName", matchid)
                .navigation();
        if (state != null) {
            fragments.add(state);
            titles.add("讨论");
        }
        // Keeps every page alive so switching tabs does not rebuild them.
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
        // Discussion is always the last tab when it exists, so size - 1 selects it.
        if ("3".equals(label) && state != null) {
            vp.setCurrentItem(fragments.size() - 1);
        }
    }

    /**
     * Only the failure path reschedules here; on success, showMatchInfo decides from the period
     * whether to poll again.
     */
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
        // The tag lets onDestroy cancel this request.
        post.tag(this);
        post.execute(new JsonCallback<AmatureMatchInfo>() {
            @Override
            public void onSuccess(AmatureMatchInfo bean) {
                // Answers arriving after destroy, or with a stat other than "200", are dropped
                // without scheduling another request.
                if (!mDestroyed && "200".equals(bean.getStat()) && bean.getMatchinfo() != null) {
                    showMatchInfo(bean.getMatchinfo());
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (!mDestroyed) {
                    mHandler.removeCallbacks(matchInfoRunnable);
                    // Retries 30 seconds after an error, replacing any pending request.
                    mHandler.postDelayed(matchInfoRunnable, 30 * 1000);
                }
            }
        });
    }

    private void showMatchInfo(AmatureMatchInfo.MatchinfoBean matchinfo) {
        // Overwrites the team names taken from the intent with the server's.
        tv_title.setText(matchinfo.getHomeName() + "vs" + matchinfo.getAwayName());
        tv_home.setText(matchinfo.getHomeName());
        tv_away.setText(matchinfo.getAwayName());
        tv_data.setText(matchinfo.getDate() + " " + matchinfo.getWeek());
        tv_location.setText(matchinfo.getStadName());
        // The logo URL is built from the team id on the CDN; a failed load shows the default team
        // logo.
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
        // Period ids outside the listed ones leave the text empty and count as not playing.
        // Example: periodId "4" gives 进行中, playing, and a refresh in 30 s; "8" gives 完赛, and
        // polling stops.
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
        // "VS" is shown before kickoff or without a home score; otherwise the text is e.g. "2 :
        // 1".
        if (state == 1 || TextUtils.isEmpty(matchinfo.getHomeScore())) {
            tv_score.setText("VS");
        } else {
            tv_score.setText(matchinfo.getHomeScore() + " : " + matchinfo.getAwayScore());
        }
        // 比赛进行中每 30 秒刷新比分
        mHandler.removeCallbacks(matchInfoRunnable);
        // Because the pending refresh is removed first, a match that is not in play cancels
        // polling, and a match in play keeps exactly one refresh.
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
            // Works only when a chat tab exists: it switches to page 0, which is then the chat,
            // and opens its editor.
            if (chatRoomFragment != null) {
                vp.setCurrentItem(0);
                chatRoomFragment.showEdit();
            }
        } else if (id == R.id.tv_end_live) {
            // Asks before ending; endLive posts the ended status and, on success, stops pushing
            // and opens the finish page.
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

    /**
     * Both the close path and back finish immediately; the base onDestroy then stops and releases
     * the streamer and player.
     */
    @Override
    protected void closeLive() {
        finish();
    }

    /**************************************** 直播详情 ****************************************/

    @Override
    public void returnLiveDetail(RoomListResponse response) {
        // Overrides the base handler, so the base showLiveInfo and onLiveDetail are not used on
        // this page.
        if (mDestroyed || response.getDatas() == null || response.getDatas().isEmpty()) {
            return;
        }
        LiveDetailBean bean = response.getDatas().get(0);
        // Stamps the response's server time onto the detail.
        bean.setSystemTime("" + response.getT());
        // The first detail, from a live_id launch, starts everything; later ones arrive from
        // refreshLiveDetail after pulled playback ends or errors. A pushing host ignores them.
        if (datasBean == null) {
            datasBean = bean;
            initLive();
        } else if (mStreamer == null) {
            // 播放中断后：仍在直播则重新拉流，否则停止
            datasBean = bean;
            // While still live, reloads the fresh pull URL; otherwise stops the player, hides the
            // spinner and tells the viewer the live has ended.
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
    protected void onDestroy() {
        // Cancels match-info requests tagged in httpRequestMatchInfo before the base teardown sets
        // mDestroyed and clears the handler.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
