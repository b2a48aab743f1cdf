package com.example.live_library.ui.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.live_library.R;

/**
 * 主播推流直播间
 * extras: "datas" 直播详情，"anchor" 1 主播，"live_dif" 清晰度（高清、超清、标清、默认）
 */
@Route(path = "/amateur_match/PushLiveActivity")
public class PushLiveActivity extends LiveRoomActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.live_activity_push;
    }

    @Override
    protected void initLive() {
        String liveDif = getIntent().getStringExtra("live_dif");
        if (!startPush(TextUtils.isEmpty(liveDif) ? "默认" : liveDif)) {
            finish();
        }
    }

    @Override
    protected void closeLive() {
        new AlertDialog.Builder(this)
                .setMessage("确定要结束直播吗?")
                .setPositiveButton("结束直播", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        endLive();
                    }
                })
                // 直播间保持开启，下次启动时提醒继续直播
                .setNeutralButton("暂时离开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
