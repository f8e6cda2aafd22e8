/*
 * Shows the user's identity and related photos as a list. init() sets the title and toolbar and
 * asks a UserFilePresenter to load the photos; the presenter answers through
 * showUserFetchIDCardPhotoResult with a map of image URLs. Each non-empty URL becomes a typed
 * PhotoInfo appended to photoList, which is then handed to a fresh PhotoListAdapter on the list
 * view.
 */
package com.brilavik.android.app.ui.activity.user.wecash;

import android.graphics.Bitmap;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.PhotoInfo;
import com.brilavik.android.app.bean.userinfo.UserInfo;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.userdata.UserFilePresenter;
import com.brilavik.android.app.ui.adapter.user.info.PhotoListAdapter;
import com.brilavik.android.app.ui.view.user.info.UserIdCardView;
import com.brilavik.android.app.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserPhotoListWecashActivity extends BaseActivity implements UserIdCardView {

    private UserInfo userInfo;
    private List<PhotoInfo> pendingPhotos = new ArrayList<>();
    /**
     * Photos shown in the list; it is never cleared here, so each result callback appends to
     * whatever earlier callbacks added.
     */
    private List<PhotoInfo> photoList = new ArrayList<>();
    private PhotoListAdapter photoAdapter;
    /**
     * Image loading options: the launcher icon stands in for an empty URI or a failed load, and
     * RGB_565 decodes at 2 bytes per pixel instead of 4 for ARGB_8888.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.mipmap.ic_launcher)  //设置图片Uri为空或是错误的时候显示的图片，
            .showImageOnFail(R.mipmap.ic_launcher)   //设置图片加载或解码过程中发生错误显示的图片，
            .delayBeforeLoading(1)
            .cacheInMemory()    //设置下载的图片是否缓存在内存中
            .cacheOnDisc()      //设置下载的图片是否缓存在SD卡中
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)    //图片的解码类型
            .displayer(new SimpleBitmapDisplayer())    //是否圆角、颜色
            .build();

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_toolbar)
    Toolbar layout_toolbar;
    @BindView(R.id.lv_photo_list)
    ListView lvPhotoList;
    @BindView(R.id.ln_photo)
    LinearLayout lnPhoto;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to the protected newPresenter so a subclass can supply a different
        // UserFilePresenter; init() casts presenter to that type, so anything else returned there
        // would fail with ClassCastException.
        return newPresenter();
    }

    protected UserFilePresenter newPresenter() {
        return new UserFilePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_list_wecash_layout;
    }

    @Override
    protected void init() {
        // Views are already bound when init() runs, so the title and toolbar can be set before the
        // photo request starts.
        tvTitle.setText(R.string.user_info_photo_title);
        setSupportActionBar(layout_toolbar);
        ((UserFilePresenter) presenter).loadIdCardPhotos();
    }

    @Override
    public void showUserFetchIDCardPhotoResult(Map<String, Object> results) {
        // A null map does nothing at all: no adapter is set and the list stays empty.
        if (null != results) {
            // asString with a default of "" turns a missing or null key into an empty string, so
            // that image is skipped; list order follows these checks, e.g. if only certBackPicUrl
            // and livingPicUrl are set, the list holds types 3 then 6.
            if (!TextUtils.isEmpty(ValueConverter.asString(results.get("certFontPicUrl"), ""))) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setFilenameUrl(ValueConverter.asString(results.get("certFontPicUrl"), ""));
                photoInfo.setType(2);
                photoList.add(photoInfo);
            }
            if (!TextUtils.isEmpty(ValueConverter.asString(results.get("certBackPicUrl"), ""))) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setFilenameUrl(ValueConverter.asString(results.get("certBackPicUrl"), ""));
                photoInfo.setType(3);
                photoList.add(photoInfo);
            }
            if (!TextUtils.isEmpty(ValueConverter.asString(results.get("livingWithCertPicUrl"), ""))) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setFilenameUrl(ValueConverter.asString(results.get("livingWithCertPicUrl"), ""));
                photoInfo.setType(4);
                photoList.add(photoInfo);
            }
            if (!TextUtils.isEmpty(ValueConverter.asString(results.get("livingPicUrl"), ""))) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setFilenameUrl(ValueConverter.asString(results.get("livingPicUrl"), ""));
                photoInfo.setType(6);
                photoList.add(photoInfo);
            }
            // The key is spelled exactly as the result map uses it; changing the spelling here
            // would make this image never match.
            if (!TextUtils.isEmpty(ValueConverter.asString(results.get("iamgeEnvUrl"), ""))) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setFilenameUrl(ValueConverter.asString(results.get("iamgeEnvUrl"), ""));
                photoInfo.setType(7);
                photoList.add(photoInfo);
            }
            // The adapter is rebuilt over the shared photoList on each callback and given lnPhoto
            // along with the list.
            photoAdapter = new PhotoListAdapter(this, lnPhoto, photoList);
            lvPhotoList.setAdapter(photoAdapter);
            photoAdapter.notifyDataSetChanged();
        }
    }
}
