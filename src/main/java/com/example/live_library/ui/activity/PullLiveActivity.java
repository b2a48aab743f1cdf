package com.example.live_library.ui.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drarevo.app.Tcore;
import com.example.live_library.R;
import com.ixmevia.news.domain.LiveDetailBean;

/**
 * 观众拉流观看直播
 * extras: "datas" 直播详情，"anchor" 2 观众
 */
@Route(path = "/amateur_match/PullLiveActivity")
public class PullLiveActivity extends LiveRoomActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.live_activity_pull;
    }

    @Override
    protected void initLive() {
        if (!startPull(datasBean.getLivePullUrl())) {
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
}
