/*
 * Builds a DeviceInfo snapshot from the current UserSession values plus the app's package name,
 * for callers that need the device and user details in one object.
 */
package com.brilavik.android.app.version.device;

import com.blankj.utilcode.util.AppUtils;
import com.brilavik.android.app.version.UserSession;

/**
 * <p>Description: 获取设备信息的转换器</p>
 */
public class DeviceCovert {

    /**
     * Returns a new object on each call, so later UserSession changes do not reach one already
     * built; the app version name is written both as the request application version and as
     * versionName.
     */
    public static DeviceInfo covert() {
        DeviceInfo deviceInfo = new DeviceInfo();
        UserSession userSession = UserSession.getInstance();
        // 设置appCode
        deviceInfo.setReqApplicationType(userSession.getAppCode());
        // 设置系统名字
        deviceInfo.setOsName(userSession.getOsName());
        // 设置项目版本号
        deviceInfo.setReqApplicationVersion(userSession.getAppVersionName());
        // 设置系统版本
        deviceInfo.setOsVersion(userSession.getOsVersion());
        // 设置app渠道
        deviceInfo.setAppDownChannel(userSession.getChannel());
        // 设置手机模型
        deviceInfo.setMobileModel(userSession.getMobileModel());
        // 设置设备ID
        deviceInfo.setMobileId(userSession.getDeviceId());
        // 设置手机号
        deviceInfo.setReqMobile(userSession.getUserMobile());
        // 设置token
        deviceInfo.setToken(userSession.getToken());
        // 设置包名
        deviceInfo.setPackageName(AppUtils.getAppPackageName());
        // 设置版本号
        deviceInfo.setVersionCode(UserSession.getInstance().getVersionCode());
        // 设置版本名字
        deviceInfo.setVersionName(userSession.getAppVersionName());
        return deviceInfo;
    }
}
