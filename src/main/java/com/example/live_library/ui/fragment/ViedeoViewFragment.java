package com.example.live_library.ui.fragment;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.drarevo.app.Tcore;
import com.example.live_library.R;
import com.example.live_library.ui.widget.MVideoView;
import com.example.live_library.ui.widget.VideoViewController;

/**
 * 文章中的视频播放：封面 + 播放器 + 控制栏
 * arguments: "liveUrl" 视频地址，"imageUrl" 封面
 */
@Route(path = "/amateur_match/ViedeoViewFragment")
public class ViedeoViewFragment extends Fragment implements MVideoView.OnPlayInfoListener,
        VideoViewController.MyPlayViewListener, View.OnClickListener {

    private String liveUrl;
    private MVideoView mVideoView;
    private VideoViewController controller;
    private View rlCover;
    private boolean isPrepared = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_fragment_viedeo_view, container, false);
        liveUrl = getArguments() == null ? null : getArguments().getString("liveUrl");
        String imageUrl = getArguments() == null ? null : getArguments().getString("imageUrl");

        mVideoView = (MVideoView) view.findViewById(R.id.mvv_video);
        controller = (VideoViewController) view.findViewById(R.id.vvc_controller);
        rlCover = view.findViewById(R.id.rl_cover);
        ImageView ivCover = (ImageView) view.findViewById(R.id.iv_cover);
        rlCover.setOnClickListener(this);

        controller.setPlayViewController(mVideoView);
        controller.setMyPlayViewListener(this);
        controller.hidePb();
        mVideoView.setOnPlayInfoListener(this);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).error(R.drawable.common_ic_news_default).into(ivCover);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_cover) {
            startVideo();
        }
    }

    /**
     * 第一次点封面时加载视频，播完后再点从头播放
     */
    private void startVideo() {
        rlCover.setVisibility(View.GONE);
        if (isPrepared) {
            mVideoView.startPlay();
            controller.startPlay();
            return;
        }
        try {
            controller.showPb();
            mVideoView.setPlayUrl(liveUrl);
            mVideoView._setAutoPlay(true);
            mVideoView.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            controller.hidePb();
            rlCover.setVisibility(View.VISIBLE);
            Tcore.toast("视频地址无效");
        }
    }

    @Override
    public void onPrepare(boolean prepare) {
        isPrepared = prepare;
    }

    @Override
    public void startPlay() {
        // 控制栏在开始播放后显示
        controller.setVisibility(View.VISIBLE);
        controller.hidePb();
        controller.startPlay();
    }

    @Override
    public void currentProgress(long totalLength, long currentLength) {
        controller.currentProgress(totalLength, currentLength);
    }

    @Override
    public void setSecondaryProgress(int progress) {
        controller.setSecondaryProgress(progress);
    }

    @Override
    public void bufferStart() {
        controller.showPb();
    }

    @Override
    public void bufferEnd() {
        controller.hidePb();
    }

    @Override
    public void complete() {
        controller.hidePb();
        rlCover.setVisibility(View.VISIBLE);
    }

    @Override
    public void error(int what, int extra) {
        controller.hidePb();
        Tcore.toast("视频播放失败");
    }

    @Override
    public void suggestReload() {
        mVideoView.reload(liveUrl, false);
    }

    @Override
    public void onVideoSizeChange(int width, int height) {
    }

    /**
     * 横竖屏切换
     */
    @Override
    public void changeScreen() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mVideoView.runInForeground();
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoView.runInBackground(false);
    }

    @Override
    public void onDestroyView() {
        mVideoView.setOnPlayInfoListener(null);
        mVideoView.release();
        super.onDestroyView();
    }
}
