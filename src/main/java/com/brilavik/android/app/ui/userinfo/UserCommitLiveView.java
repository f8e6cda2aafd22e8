/*
 * Upload callbacks in fail and success pairs for PortraitImg, Back, Fornt and Live images, where
 * each success carries an image string.
 */
package com.brilavik.android.app.ui.userinfo;

import com.brilavik.android.app.ui.base.BaseView;

public interface UserCommitLiveView extends BaseView {

    public void onCommitPortraitImgFail();
    public void onCommitPortraitImgSuccess(String image);

    public void onCommitBackFail();
    public void onCommitBackSuccess(String image);

    public void onCommitForntFail();
    public void onCommitForntSuccess(String image);

    public void onCommitLiveFail();
    public void onCommitLiveSuccess(String image);

    /**
     * Also receives the user's pictures as a string and an auth progress string.
     */
    public void onUserPics(String image);

    public void onAuthProgress(String progress);
}
