/*
 * Describes one banner ad: id, name, image address, jump target type, link and whether login is
 * required, each read and written directly.
 */
package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;

/***
 * 广告
 */

public class BannerAdver implements Serializable {

    private int id;
    private String bannerName; //名称
    private String thumbNail;  //图片地址
    /**
     * An int code; nothing in this class maps its values to pages.
     */
    private int jumpPageType;  //跳转页面类型
    private String linkUrl;    //跳转链接
    /**
     * Kept as an int rather than a boolean, so callers compare it against a value; an unset field
     * reads 0.
     */
    private int loginRequired; //是否需要登录

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public String getThumbNail() {
        return thumbNail;
    }

    public void setThumbNail(String thumbNail) {
        this.thumbNail = thumbNail;
    }

    public int getJumpPageType() {
        return jumpPageType;
    }

    public void setJumpPageType(int jumpPageType) {
        this.jumpPageType = jumpPageType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getLoginRequired() {
        return loginRequired;
    }

    public void setLoginRequired(int loginRequired) {
        this.loginRequired = loginRequired;
    }
}
