/*
 * Holds the list of banner ads. It starts as an empty ArrayList, so a read before any setter call
 * returns an empty list rather than null; the setter can still store null.
 */
package com.brilavik.android.app.bean.userinfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Banner implements Serializable {

    private List<BannerAdver> bannerAdverList = new ArrayList<BannerAdver>();

    public List<BannerAdver> getBannerAdverList() {
        return bannerAdverList;
    }

    public void setBannerAdverList(List<BannerAdver> bannerAdverList) {
        this.bannerAdverList = bannerAdverList;
    }
}
