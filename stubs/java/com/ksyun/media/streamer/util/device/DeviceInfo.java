// Stand-in for the KSY streamer's DeviceInfo (not served): codec support of this device.
package com.ksyun.media.streamer.util.device;

public class DeviceInfo {

    //1 表示支持 H.264 硬编码
    public int encode_h264;
}
