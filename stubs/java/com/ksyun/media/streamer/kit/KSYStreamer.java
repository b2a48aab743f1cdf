// Stand-in for the KSY KSYStreamer (not served): no camera, encoder or push server here, so the
// settings and listeners have nothing to act on and no stream is started.
package com.ksyun.media.streamer.kit;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt;
import com.ksyun.media.streamer.util.gles.GLRender;

public class KSYStreamer {

    private final ImgTexFilterMgt imgTexFilterMgt = new ImgTexFilterMgt();
    private final GLRender glRender = new GLRender();

    public interface OnInfoListener {
        void onInfo(int what, int msg1, int msg2);
    }

    public interface OnErrorListener {
        void onError(int what, int msg1, int msg2);
    }

    public KSYStreamer(Context context) {
    }

    public ImgTexFilterMgt getImgTexFilterMgt() {
        return imgTexFilterMgt;
    }

    public GLRender getGLRender() {
        return glRender;
    }

    //没有摄像头、编码器和推流服务器：以下设置和监听都没有可作用的对象
    public void setUrl(String url) {
    }

    public void setOnInfoListener(OnInfoListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void setDisplayPreview(GLSurfaceView view) {
    }

    public void setEnableImgBufBeauty(boolean enable) {
    }

    public void setEncodeMethod(int method) {
    }

    public void setPreviewFps(float fps) {
    }

    public void setTargetFps(float fps) {
    }

    public void setPreviewResolution(int width, int height) {
    }

    public void setCameraCaptureResolution(int width, int height) {
    }

    public void setTargetResolution(int width, int height) {
    }

    public void setVideoKBitrate(int kBitrate) {
    }

    public void setVideoKBitrate(int initKBitrate, int maxKBitrate, int minKBitrate) {
    }

    public void setAudioKBitrate(int kBitrate) {
    }

    public void setVideoCodecId(int codecId) {
    }

    public void setVideoEncodeScene(int scene) {
    }

    public void setVideoEncodeProfile(int profile) {
    }

    public void setAudioChannels(int channels) {
    }

    public void setAudioSampleRate(int sampleRate) {
    }

    public void setRotateDegrees(int degrees) {
    }

    public void setEnableRepeatLastFrame(boolean enable) {
    }

    public void setEnableAutoRestart(boolean enable, int interval) {
    }

    public void setCameraFacing(int facing) {
    }

    // 没有摄像头和编码器：推流的开始、停止和生命周期调用都不做事
    public void startCameraPreview() {
    }

    public boolean startStream() {
        return true;
    }

    public boolean stopStream() {
        return true;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void release() {
    }
}
