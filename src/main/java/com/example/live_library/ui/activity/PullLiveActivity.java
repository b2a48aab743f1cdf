package com.example.live_library.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drarevo.app.Tcore;
import com.example.live_library.R;
import com.example.live_library.ui.widget.MVideoView;
import com.ixmevia.news.domain.LiveDetailBean;

/**
 * 观众拉流观看直播
 * extras: "datas" 直播详情，"anchor" 2 观众
 */
@Route(path = "/amateur_match/PullLiveActivity")
public class PullLiveActivity extends LiveRoomActivity {

    private MVideoView mVideoView;
    private ProgressBar pb;
    // 播放中断后查询直播状态，仍在直播则重新拉流
    private boolean isInterrupted = false;

    @Override
    protected int getLayoutId() {
        return R.layout.live_activity_pull;
    }

    @Override
    protected void initLive() {
        pb = (ProgressBar) findViewById(R.id.pb);
        mVideoView = (MVideoView) findViewById(R.id.mvv_player);
        mVideoView._setAutoPlay(true);
        mVideoView.setOnPlayInfoListener(playInfoListener);
        try {
            mVideoView.setPlayUrl(datasBean.getLivePullUrl());
            mVideoView.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            pb.setVisibility(View.GONE);
            Tcore.toast("直播地址无效");
        }
    }

    @Override
    protected void closeLive() {
        finish();
    }

    @Override
    protected void onLiveDetail(LiveDetailBean bean) {
        if ("1".equals(bean.getLiveStatus())) {
            if (isInterrupted) {
                isInterrupted = false;
                mVideoView.reload(bean.getLivePullUrl(), true);
            }
        } else if ("3".equals(bean.getLiveStatus())) {
            // 直播已结束，去评价
            openLiveFinish(bean, TYPE_CLIENT, enterTime);
            finish();
        }
    }

    private MVideoView.OnPlayInfoListener playInfoListener = new MVideoView.OnPlayInfoListener() {
        @Override
        public void error(int what, int extra) {
            isInterrupted = true;
            refreshLiveDetail();
        }

        @Override
        public void complete() {
            isInterrupted = true;
            refreshLiveDetail();
        }

        @Override
        public void suggestReload() {
            mVideoView.reload(datasBean.getLivePullUrl(), false);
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
        if (mVideoView != null) {
            mVideoView.runInForeground();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.runInBackground(false);
        }
    }

    @Override
    protected void onDestroy() {
        if (mVideoView != null) {
            mVideoView.setOnPlayInfoListener(null);
            mVideoView.release();
        }
        super.onDestroy();
    }
}
