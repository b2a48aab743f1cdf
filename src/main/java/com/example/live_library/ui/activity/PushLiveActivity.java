package com.example.live_library.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drarevo.app.Tcore;
import com.example.live_library.R;
import com.example.live_library.ui.widget.MyKSYStreamBuilder;
import com.example.sodasoccer.utils.LogUtils;
import com.ksyun.media.streamer.kit.KSYStreamer;

/**
 * 主播推流直播间
 * extras: "datas" 直播详情，"anchor" 1 主播（2 时转到观看页），"live_dif" 清晰度（高清、超清、标清、默认）
 */
@Route(path = "/amateur_match/PushLiveActivity")
public class PushLiveActivity extends LiveRoomActivity implements MyKSYStreamBuilder.MStreamerListener {

    private KSYStreamer mStreamer;

    @Override
    protected int getLayoutId() {
        return R.layout.live_activity_push;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 以观众身份进入时改为拉流观看
        if (getIntent().getIntExtra("anchor", ANCHOR) == AUDIENCE) {
            Intent intent = new Intent(getIntent());
            intent.setClass(this, PullLiveActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        super.initView(savedInstanceState);
    }

    @Override
    protected void initLive() {
        String liveDif = getIntent().getStringExtra("live_dif");
        if (TextUtils.isEmpty(liveDif)) {
            liveDif = "默认";
        }
        GLSurfaceView glSurfaceView = (GLSurfaceView) findViewById(R.id.gl_preview);
        try {
            mStreamer = new MyKSYStreamBuilder(this)
                    .setDisplayPreview(glSurfaceView)
                    .setPushUrl(datasBean.getLiveUrl())
                    .setOrientation(1)
                    .setLiveDif(liveDif)
                    .setMyStreamerListener(this)
                    .builder();
            mStreamer.startCameraPreview();
            mStreamer.startStream();
        } catch (Exception e) {
            e.printStackTrace();
            Tcore.toast("直播初始化失败");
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

    private void endLive() {
        updateLiveEnd(datasBean, new Runnable() {
            @Override
            public void run() {
                if (mStreamer != null) {
                    mStreamer.stopStream();
                }
                openLiveFinish(datasBean, TYPE_ANCHOR, enterTime);
                finish();
            }
        });
    }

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

    @Override
    protected void onResume() {
        super.onResume();
        if (mStreamer != null) {
            mStreamer.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mStreamer != null) {
            mStreamer.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (mStreamer != null) {
            mStreamer.stopStream();
            mStreamer.release();
            mStreamer = null;
        }
        super.onDestroy();
    }
}
