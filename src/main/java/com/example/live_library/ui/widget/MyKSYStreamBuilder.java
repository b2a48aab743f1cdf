/*
 * Collects push settings through chained setters, then in builder() creates and configures a
 * KSYStreamer for the activity. builder() picks the encode method from device H.264 support and a
 * frame-rate, resolution and bitrate preset from the quality string. It also sets orientation,
 * audio, the preview surface, the URL and auto-restart. The setters only store values, so every
 * one must be called before builder(), which reads them once. Two listener fields log the
 * streamer's info and error codes and pass some groups on to one optional MStreamerListener.
 */
package com.example.live_library.ui.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.util.device.DeviceInfo;
import com.ksyun.media.streamer.util.device.DeviceInfoTools;
import com.drarevo.app.Tcore;
import com.example.sodasoccer.utils.LogUtils;

/**
 * 对金山云推流进行封装
 */
public class MyKSYStreamBuilder {
    private GLSurfaceView glSurfaceView;
    private String pushUrl;
    /**
     * Read only in builder(): 10 follows the sensor, 0 rotates by 90, and any other value locks
     * portrait. Left unset, it is 0.
     */
    private int orientation;
    private KSYStreamer mStreamer;
    private MStreamerListener myStreamerListener;
    private String liveDif;//清晰度:高清、超清、标清、默认

    private Activity mActivity;

    /**
     * Only the activity is required; builder() throws if it is null.
     */
    public MyKSYStreamBuilder(Activity activity) {
        mActivity = activity;
    }

    public MyKSYStreamBuilder setDisplayPreview(GLSurfaceView glSurfaceView) {
        this.glSurfaceView = glSurfaceView;
        return this;
    }

    public MyKSYStreamBuilder setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
        return this;
    }

    public MyKSYStreamBuilder setOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public MyKSYStreamBuilder setLiveDif(String liveDif) {
        this.liveDif = liveDif;
        return this;
    }

    public MyKSYStreamBuilder setMyStreamerListener(MStreamerListener myStreamerListener) {
        this.myStreamerListener = myStreamerListener;
        return this;
    }

    /**
     * Each call creates a new streamer and returns it, and mStreamer keeps only the latest one.
     */
    public KSYStreamer builder() throws Exception {
        if (mActivity == null) {
            throw new Exception("Activity can not be null!");
        }
        // 初始化Streamer对象
        mStreamer = new KSYStreamer(mActivity);
        // 关闭滤镜
        mStreamer.getImgTexFilterMgt().setFilter(mStreamer.getGLRender(), 0);
        // 不启用图像缓冲美颜
        mStreamer.setEnableImgBufBeauty(false);
        // Picks the encode method from the device's H.264 encode flag; the same choice is made
        // again after the presets.
        DeviceInfo deviceInfo = DeviceInfoTools.getInstance().getDeviceInfo();
        if (deviceInfo.encode_h264 == 1) {
            LogUtils.e("支持硬编");
            //硬编
            mStreamer.setEncodeMethod(2);
        } else {
            //软编
            LogUtils.e("不支持硬编");
            //兼容性最好
            mStreamer.setEncodeMethod(3);
        }

        /**
         * 根据不同的清晰度 设置对应
         * 帧率，分辨率，码率
         */
        if ("标清".equals(liveDif)) {
            //帧率
            mStreamer.setPreviewFps(15.0f);
            // The 标清 preset uses 360x640 for preview, capture and output, with 600 kbps video.
            // Calling equals on the literal handles null, so a null or unknown liveDif matches no
            // preset. In that case the streamer keeps its own frame rate, resolution and video
            // bitrate.
            mStreamer.setTargetFps(15.0f);
            //分辨率
            mStreamer.setPreviewResolution(360, 640);
            mStreamer.setCameraCaptureResolution(360, 640);
            mStreamer.setTargetResolution(360, 640);
            //码率
            mStreamer.setVideoKBitrate(600);
            mStreamer.setAudioKBitrate(48);
            //编码格式
            mStreamer.setVideoCodecId(1);
            //场景
            mStreamer.setVideoEncodeScene(1);
            //profile
            mStreamer.setVideoEncodeProfile(3);
            mStreamer.setAudioChannels(1);
        } else if ("高清".equals(liveDif)) {
            //帧率
            mStreamer.setPreviewFps(15.0f);
            // Differs from 标清 only in 540x960 and 800 kbps video.
            mStreamer.setTargetFps(15.0f);
            //分辨率
            mStreamer.setPreviewResolution(540, 960);
            mStreamer.setCameraCaptureResolution(540, 960);
            mStreamer.setTargetResolution(540, 960);
            //码率
            mStreamer.setVideoKBitrate(800);
            mStreamer.setAudioKBitrate(48);
            mStreamer.setVideoCodecId(1);
            //场景
            mStreamer.setVideoEncodeScene(1);
            mStreamer.setVideoEncodeProfile(3);
            mStreamer.setAudioChannels(1);

        } else if ("超清".equals(liveDif)) {
            //帧率
            mStreamer.setPreviewFps(15.0f);
            // Uses 720x1280 and 1000 kbps; the remaining settings match the lower presets.
            mStreamer.setTargetFps(15.0f);
            //分辨率
            mStreamer.setPreviewResolution(720, 1280);
            mStreamer.setCameraCaptureResolution(720, 1280);
            mStreamer.setTargetResolution(720, 1280);
            //码率
            mStreamer.setVideoKBitrate(1000);
            mStreamer.setAudioKBitrate(48);
            mStreamer.setVideoCodecId(1);
            //场景
            mStreamer.setVideoEncodeScene(1);
            mStreamer.setVideoEncodeProfile(3);
            mStreamer.setAudioChannels(1);

        } else if ("默认".equals(liveDif)) {
            //帧率
            mStreamer.setPreviewFps(15.0f);
            mStreamer.setTargetFps(15.0f);

            //码率
            //初始600，范围200-800
            int max = 800;
            if (max > 0) {
                // Passes 600 as the start, 800 as the maximum and 200 as the minimum, matching the
                // range noted above.
                mStreamer.setVideoKBitrate(600, max, 200);
            }
            //分辨率
            mStreamer.setCameraCaptureResolution(720, 1280);
            mStreamer.setPreviewResolution(540, 960);
            // Unlike the other presets, 默认 uses three sizes: it captures at 720x1280, previews at
            // 540x960 and sends 360x640.
            mStreamer.setTargetResolution(360, 640);

            mStreamer.setAudioKBitrate(48);


            mStreamer.setVideoCodecId(1);
            //场景
            mStreamer.setVideoEncodeScene(1);
            mStreamer.setVideoEncodeProfile(3);
            mStreamer.setAudioChannels(1);
        }

        // Repeats the encode-method choice after the presets; being the later call, this one sets
        // the final value.
        DeviceInfo deviceInfoAgain = DeviceInfoTools.getInstance().getDeviceInfo();
        if (deviceInfoAgain.encode_h264 == 1) {
            LogUtils.e("支持硬编");
            //硬编
            mStreamer.setEncodeMethod(2);
        } else {
            //软编
            LogUtils.e("不支持硬编");
            //兼容性最好
            mStreamer.setEncodeMethod(3);
        }

        // With 10, the activity follows the sensor and the rotation comes from the display; a
        // display at ROTATION_270 gives 270. With 0, the rotation is 90 and no orientation is
        // requested.
        if (orientation == 10) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            mStreamer.setRotateDegrees(getDisplayRotation());
        } else if (orientation == 0) {
            //旋转90°
            mStreamer.setRotateDegrees(90);
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mStreamer.setRotateDegrees(0);
        }
        //音频采样
        mStreamer.setAudioSampleRate(44100);

        // The 48 kbps audio rate is set here for every path, even when no preset matched.
        mStreamer.setAudioKBitrate(48);
        // The preview surface and URL are passed as stored; a setter never called leaves null
        // here.
        mStreamer.setDisplayPreview(glSurfaceView);
        // 设置推流URL
        mStreamer.setUrl(pushUrl);
        // 不重复推送最后一帧
        mStreamer.setEnableRepeatLastFrame(false);
        // 使能断线自动重连
        mStreamer.setEnableAutoRestart(true, 3000);
        // 设置摄像头方向
        mStreamer.setCameraFacing(0);

        //设置推流器状态回调函数
        mStreamer.setOnInfoListener(mPushOnInfoListener);
        // Both listener fields are already set, because field initialisers run when the builder is
        // constructed.
        mStreamer.setOnErrorListener(mPushOnErrorListener);
        return mStreamer;
    }


    private KSYStreamer.OnInfoListener mPushOnInfoListener = new KSYStreamer.OnInfoListener() {
        @Override
        public void onInfo(int what, int msg1, int msg2) {
            // Only 1000 reaches MStreamerListener; 3001 also shows a toast through Tcore, and
            // every other code is only logged.
            switch (what) {
                case 2:
                    LogUtils.d("KSY_STREAMER_FILE_RECORD_STOPPED");
                    break;
                case 1:
                    LogUtils.d("KSY_STREAMER_OPEN_FILE_SUCCESS");
                    break;
                case 0:
                    LogUtils.d("KSY_STREAMER_OPEN_STREAM_SUCCESS");
                    break;
                case 1000:
                    LogUtils.d("KSY_STREAMER_CAMERA_INIT_DONE");
                    if (null != myStreamerListener) {
                        myStreamerListener.cameraInitDone();
                    }
                    break;
                case 3001:
                    LogUtils.d("KSY_STREAMER_FRAME_SEND_SLOW " + msg1 + "ms");
                    Tcore.toast("网络状态较差!");
                    break;

                case 3002:
                    // msg1 is divided by 1000 for the log, so 1500000 prints as 1500kbps.
                    LogUtils.d("BW raise to " + (msg1 / 1000)+"kbps");
                    break;
                case 3003:
                    LogUtils.d("BW drop to " + (msg1 / 1000)+"kpbs");
                    break;

                default:
                    LogUtils.d("OnInfo: " + what + " msg1: " + msg1 + " msg2: " + msg2);
                    break;
            }
        }
    };

    private KSYStreamer.OnErrorListener mPushOnErrorListener = new KSYStreamer.OnErrorListener() {
        @Override
        public void onError(int what, int msg1, int msg2) {
            // This switch only logs a name per code; the second switch alone decides which
            // callback runs.
            switch (what) {
                //connect error
                case -1009:
                    LogUtils.d("KSY_STREAMER_ERROR_DNS_PARSE_FAILED");
                    break;
                case -1006:
                    LogUtils.d("KSY_STREAMER_ERROR_CONNECT_FAILED");
                    break;
                case -1010:
                    LogUtils.d("KSY_STREAMER_ERROR_PUBLISH_FAILED");
                    break;
                case -1007:
                    LogUtils.d("KSY_STREAMER_ERROR_CONNECT_BREAKED");
                    break;
                case -2004:
                    LogUtils.d("KSY_STREAMER_ERROR_AV_ASYNC " + msg1 + "ms");
                    break;
                //video encoder error
                case -1003:
                    LogUtils.d("KSY_STREAMER_VIDEO_ENCODER_ERROR_UNKNOWN");
                    break;
                case -1004:
                    LogUtils.d("KSY_STREAMER_VIDEO_ENCODER_ERROR_UNSUPPORTED");
                    break;
                //audio encoder error
                case -1011:
                    LogUtils.d("KSY_STREAMER_AUDIO_ENCODER_ERROR_UNKNOWN");
                    break;
                case -1008:
                    LogUtils.d("KSY_STREAMER_AUDIO_ENCODER_ERROR_UNSUPPORTED");
                    break;
                //recorder error
                case -2003:
                    LogUtils.d("KSY_STREAMER_AUDIO_RECORDER_ERROR_START_FAILED");
                    break;
                case -2005:
                    LogUtils.d("KSY_STREAMER_AUDIO_RECORDER_ERROR_UNKNOWN");
                    break;
                case -2002:
                    LogUtils.d("KSY_STREAMER_CAMERA_ERROR_START_FAILED");
                    break;
                case -2001:
                    LogUtils.d("KSY_STREAMER_CAMERA_ERROR_UNKNOWN");
                    break;
                case -2006:
                    LogUtils.d("KSY_STREAMER_CAMERA_ERROR_SERVER_DIED");
                    break;
                case -2007:
                    LogUtils.d("KSY_STREAMER_CAMERA_ERROR_EVICTED");
                    break;
                // others
                default:
                    LogUtils.d("what=" + what + " msg1=" + msg1 + " msg2=" + msg2);
                    break;
            }

            // Dispatch: -2001, -2002, -2006 and -2007 go to cameraErrorServerDied, and -1003 and
            // -1004 go to ksyStreamerVideoEncoderErrorUnknown. -2003, -2005 and -4000 to -4004 get
            // no callback. Every other code goes to defultError, including the connection, -2004
            // and audio-encoder codes. For example, -1007 logs KSY_STREAMER_ERROR_CONNECT_BREAKED
            // and then calls defultError.
            switch (what) {
                //camera error
                case -2001:
                case -2002:
                case -2006:
                case -2007:
                    if (null != myStreamerListener) {
                        myStreamerListener.cameraErrorServerDied();
                    }
                    break;

                //video encoder error
                case -1003:
                case -1004:
                    if (null != myStreamerListener) {
                        myStreamerListener.ksyStreamerVideoEncoderErrorUnknown();
                    }
                    break;


                //recorder error
                case -2005:
                case -2003:

                    break;

                //file recorder error
                case -4000:
                // These codes are logged by the first switch's default and then get no callback.
                case -4001:
                case -4002:
                case -4003:
                case -4004:

                    break;

                //other error
                default:
                    if (null != myStreamerListener) {
                        myStreamerListener.defultError();
                    }
                    break;
            }
        }
    };

    /**
     * Converts the display's Surface rotation constant to degrees for setRotateDegrees; ROTATION_0
     * and any other value give 0.
     */
    private int getDisplayRotation() {
        final int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Each callback is called only from the streamer listeners above, and is skipped when no
     * listener was set.
     */
    public interface MStreamerListener {
        // 摄像头初始化完成
        void cameraInitDone();


        // 摄像头错误
        void cameraErrorServerDied();

        // 视频编码器错误
        void ksyStreamerVideoEncoderErrorUnknown();

        // 默认的错误
        void defultError();

    }
}
