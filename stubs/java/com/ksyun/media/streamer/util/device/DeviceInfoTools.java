// Stand-in for the KSY streamer's DeviceInfoTools (not served): this machine has no hardware
// video encoder, so encode_h264 is 0.
package com.ksyun.media.streamer.util.device;

public class DeviceInfoTools {

    private static DeviceInfoTools instance;

    public static synchronized DeviceInfoTools getInstance() {
        if (instance == null) {
            instance = new DeviceInfoTools();
        }
        return instance;
    }

    public DeviceInfo getDeviceInfo() {
        return new DeviceInfo();
    }
}
