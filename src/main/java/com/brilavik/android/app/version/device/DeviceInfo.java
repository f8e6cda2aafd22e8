package com.brilavik.android.app.version.device;

/**
 * Device and app facts handed to web pages as JSON (see DeviceCovert).
 */
public class DeviceInfo {
    private String reqApplicationType;
    private String osName;
    private String reqApplicationVersion;
    private String osVersion;
    private String appDownChannel;
    private String mobileModel;
    private String mobileId;
    private String reqMobile;
    private String token;
    private String packageName;
    private int versionCode;
    private String versionName;

    public String getReqApplicationType() {
        return reqApplicationType;
    }

    public void setReqApplicationType(String reqApplicationType) {
        this.reqApplicationType = reqApplicationType;
    }

    public String getOsName() {
        return osName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public String getReqApplicationVersion() {
        return reqApplicationVersion;
    }

    public void setReqApplicationVersion(String reqApplicationVersion) {
        this.reqApplicationVersion = reqApplicationVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getAppDownChannel() {
        return appDownChannel;
    }

    public void setAppDownChannel(String appDownChannel) {
        this.appDownChannel = appDownChannel;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public String getMobileId() {
        return mobileId;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public String getReqMobile() {
        return reqMobile;
    }

    public void setReqMobile(String reqMobile) {
        this.reqMobile = reqMobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
