/*
 * Gives one device ID per install. It is made once as a random UUID with its dashes removed (32
 * hex digits), saved in BaseSettingSp, and read back on every later call.
 */
package com.jalviza.pth.common.tools;

import com.jalviza.pth.common.base.BaseSettingSp;

import java.util.UUID;

/**
 * 设备ID：第一次使用时生成，保存在 BaseSettingSp 的 device_id，之后一直不变
 */
public class DeviceUtils {

    private static DeviceUtils instance;

    public static synchronized DeviceUtils getInstance() {
        if (instance == null) {
            instance = new DeviceUtils();
        }
        return instance;
    }

    /**
     * Synchronized so that two first calls cannot each create and save a different ID.
     */
    public synchronized String getDeviceId() {
        String deviceId = BaseSettingSp.getInstance().getDeviceId();
        if (Utils.isBlank(deviceId)) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            BaseSettingSp.getInstance().setDeviceId(deviceId);
        }
        return deviceId;
    }
}
