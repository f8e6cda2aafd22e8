/*
 * Home screen fragment for a borrowing app. It loads a product list through an AccountPresenter,
 * fills a recycler view with the results and sets the main round button to sign in or to borrow,
 * depending on login state. It also gathers device, network, permission and location details into
 * the shared statisticsDataBasic map. That gathering runs two seconds after a resume, or at once
 * through updateStatistics, and the location listener adds to the map later, after the collecting
 * method has returned. The overridden view methods take results from outside, such as product
 * lists, notices and order status, and update the screen or the user session. initViews has to run
 * first, because it stores the host activity that the button and product clicks use.
 */
package com.brilavik.android.app.ui.fragment.main.wecash;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bratatro.sdk.common.util.NetworkUtil;
import cn.bratatro.sdk.component.util.ImageLoaderHelper;
import cn.bratatro.sdk.component.util.TextViewUtils;
import cn.bratatro.sdk.config.Config;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.borrow.BorrowBlackWhiteProduct;
import com.brilavik.android.app.bean.borrow.BorrowBlackWhiteProductInfoList;
import com.brilavik.android.app.bean.borrow.BorrowSuperMarketsProduct;
import com.brilavik.android.app.bean.borrow.BorrowSuperMarketsProductList;
import com.brilavik.android.app.bean.userinfo.UserInfo;
import com.brilavik.android.app.constant.ServiceAPIConstant;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.home.main.AccountPresenter;
import com.brilavik.android.app.ui.activity.ident.UserInfoIdentActivity;
import com.brilavik.android.app.ui.activity.main.wecash.HomeActivityWecash;
import com.brilavik.android.app.ui.activity.user.SignInActivity;
import com.brilavik.android.app.ui.activity.user.wecash.UserOtherInfoWecashActivity;
import com.brilavik.android.app.ui.adapter.BaseRecyclerAdapter;
import com.brilavik.android.app.ui.adapter.SuperRecycleViewHolder;
import com.brilavik.android.app.ui.fragment.base.BaseFragment;
import com.brilavik.android.app.ui.home.stats.HomeStatisticsView;
import com.brilavik.android.app.util.AppLog;
import com.brilavik.android.app.util.HashUtil;
import com.brilavik.android.app.util.TimeUtil;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.widget.LeRecyclerView;
import com.brilavik.android.app.widget.LuckDrawPopup;
import com.brilavik.android.app.widget.MultiStatusView;
import com.brilavik.android.app.widget.ProgressRingView;
import com.brilavik.android.app.widget.ProgressRocketRingView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 首页
 */
public class HomeFragmentWecash extends BaseFragment
        implements HomeStatisticsView {

    private String tmpBegin;
    private String tmpEnd;
    private String text;
    private static final int JUMP_LUCK_H5_HOME_PAGE = 0x00c9;
    /**
     * Same value as the literal request code 0 that collectStatistics passes and
     * onRequestPermissionsResult handles.
     */
    private static final int REQUEST_PERMISSION_CODE = 0;


    /**
     * Host activity cast in initActivity, so hosting this fragment in any other activity throws
     * ClassCastException there; the main button and product clicks call switchOrder on it.
     */
    private HomeActivityWecash atU;
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog.Builder popupDialogBuilder;

    /**
     * ButterKnife fills this from the view id in the fragment layout; it stays null until binding
     * has run.
     */
    @BindView(R.id.back_pop_show_shadow)
    View backPopShowShadow;

    /**
     * 首页公告显示
     */
    @BindView(R.id.tv_notice_home_page)
    TextView tvNoticeHomePage;


    /**
     * Hidden or shown with text and colour by setOrderStatusMessage.
     */
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;

    @BindView(R.id.ll_top_home)
    RelativeLayout llTopHome;

    // Recycle View
    @BindView(R.id.recycler_view)
    LeRecyclerView recyclerView;

    // Swipe Refresh
    @BindView(R.id.swipe_refresh_status_layout)
    MultiStatusView progressBar;

    /**
     * setupRocketButton sets its label and click action according to login state.
     */
    @BindView(R.id.rocket_progress)
    ProgressRocketRingView progressRocketRingView;


    @BindView(R.id.edit_test)
    EditText editTest;

    /**
     * Only stored by refreshProgressRingView; clearData resets it to 0.
     */
    private float progressRingValue;
    /**
     * These five fields are written by showHomePageNocicePop.
     */
    private String dialogTitle;
    private String dialogContent;
    private int dialogType;
    private String closeText;
    private String remarkText;

    /**
     * Replaced with a new adapter each time a non-empty product list arrives.
     */
    private BaseRecyclerAdapter productAdapter;
    private BaseRecyclerAdapter secondaryAdapter;
    private ArrayList<Integer> itemIds = new ArrayList<>();

    /**
     * An empty URI or a failed load shows the launcher icon, and images are cached in memory and
     * on disk; RGB_565 uses 2 bytes per pixel, half of ARGB_8888, at the cost of alpha.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.mipmap.ic_launcher)
            .showImageOnFail(R.mipmap.ic_launcher)
            .delayBeforeLoading(1)
            .cacheInMemory()
            .cacheOnDisc()
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new SimpleBitmapDisplayer())
            .build(); // DisplayImageOptions是用于设置图片显示的类

    private LuckDrawPopup luckDrawPopup;

    /**
     * 确认弹窗
     */
    private AlertDialog mDialog;


    /**
     * A new client is created by each collectStatistics run that finds fine location granted; it
     * is stopped after its first fix, before it is replaced, or in onDestroy.
     */
    public LocationClient mLocationClient;
    private String statisticsData;
    private String expandStatisticsData;
    /**
     * Keyed device and location details; collectStatistics writes most keys at once, the location
     * listener adds coordinates and address later, and finishUpdateStatisticsDataBase empties it.
     */
    public HashMap<String, String> statisticsDataBasic = new HashMap<>();


    private Boolean firstShow = true;
    /**
     * Stays true until a collection has run, either from the delayed run in onResume or from
     * updateStatistics; while true, each onResume schedules a collection.
     */
    private Boolean needStatistics = true;

    @Override
    protected BasePresenter createPresenter() {
        // The casts to AccountPresenter elsewhere in this class rely on newAccountPresenter
        // returning one, so an override must keep that type.
        return newAccountPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_wecash;
    }

    protected AccountPresenter newAccountPresenter() {
        return new AccountPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The activity reference is stored before initData sets up the button listeners that use
        // it.
        initActivity();
        initData();
    }


    private void initActivity() {
        atU = (HomeActivityWecash) getActivity();
    }


    /**
     * The loading view shown here is hidden by showBorrowSuperMarketsInfo or
     * showBorrowProductsInfoList when a product result arrives.
     */
    public void initData() {
        showLoadingView();
        // checkStartUpToday also records the current start time, so a second initData on the same
        // day gives 0: the first call sees an older date and returns true, and the next sees today
        // and returns false.
        if (checkStartUpToday()) {
            startUpFlag = 1;
        } else {
            startUpFlag = 0;
        }
        // 产品列表
        ((AccountPresenter) presenter).fetchProductList();

        ((AccountPresenter) presenter).submitCredentials(UserSession.getInstance().getUserMobile(),"2");


        setupRocketButton();
    }


    /**
     * Login state is read once for each call, so the label and action reflect the session as it
     * was when initData ran.
     */
    private void setupRocketButton() {

        if (!UserSession.getInstance().isLoggedIn()) {  //未登录

            progressRocketRingView.setBtnText("登 录");

            // Not logged in: the button opens the sign-in screen.
            progressRocketRingView.setOnButtonClickListener(new ProgressRocketRingView.ButtonClickListener() {
                @Override
                public void onButtonClick() {
                    Intent signInIntent = new Intent(getActivity(), SignInActivity.class);
                    startActivity(signInIntent);
                }
            });

        } else {      //已登录

            progressRocketRingView.setBtnText("我要借款");

            progressRocketRingView.setOnButtonClickListener(new ProgressRocketRingView.ButtonClickListener() {
                @Override
                public void onButtonClick() {
                    // Logged in: the host activity handles the switch to borrowing.
                    atU.switchOrder();
                }
            });
        }
    }


    /**
     * Fills statisticsDataBasic with model, OS release, screen size, device id, current time and
     * network state, then asks in one request for every missing permission. Location is added
     * asynchronously only if fine location is already granted, so on a first run the coordinates
     * come from a later collection once the user has granted it.
     */
    private void collectStatistics() {

        // When no sign key exists yet, a default key is stored; the extra URL is then the MD5 of
        // the user mobile number joined directly to that key, the same formula
        // updateStatisticsDataAgain uses after the server sends a key.
        if (TextUtils.isEmpty(UserSession.getInstance().getEncodeSign())) {
            UserSession.getInstance().setEncodeSign("lbd_point_apply");
        }
        UserSession.getInstance().setExtraUrl(HashUtil.md5OfString(UserSession.getInstance().getUserMobile() + UserSession.getInstance().getEncodeSign()));

        // 手机型号
        statisticsDataBasic.put("mobileModel", Build.MODEL);

        // 操作系统
        statisticsDataBasic.put("operatingSystem", Build.VERSION.RELEASE);

        // 分辨率
        try {
            // getActivity() is null when the fragment is detached; the resulting
            // NullPointerException is caught and the two resolution entries are left out.
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            if (display != null) {
                statisticsDataBasic.put("resolutionWidth", String.valueOf(display.getWidth()));
                statisticsDataBasic.put("resolutionHeight", String.valueOf(display.getHeight()));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // 设备标识（IMEI）
        String idCode = "";
        // Missing permissions are asked for in one request at the end: a second request while one
        // is pending would be cancelled with empty results.
        ArrayList<String> missingPermissions = new ArrayList<>();
        // Without READ_PHONE_STATE the id stays an empty string and the permission joins the
        // request; with it, readDeviceId may still return null, and that null is stored in the
        // session and the map.
        try {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.READ_PHONE_STATE);
            } else {
                idCode = readDeviceId();
            }
        } catch (NullPointerException e) {
            AppLog.log("exception ActivityCompat.checkSelfPermission():" + e.getMessage());
            e.printStackTrace();
        }
        UserSession.getInstance().setDeviceId(idCode);
        statisticsDataBasic.put("idCode", idCode);

        // 当前时间
        statisticsDataBasic.put("operateTime", TimeUtil.getNowDateToSecond());

        // 下载渠道网络环境
        // 浏览渠道网络环境
        String networkStateDetail = NetworkUtil.getNetworkStateDetail(getActivity());
        statisticsDataBasic.put("downNetworkType", networkStateDetail);
        statisticsDataBasic.put("browseNetworkType", networkStateDetail);

        // 获取文件读写权限
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // When the platform says a rationale should be shown, only a toast appears and
            // location is not requested in this run, so no location is gathered until a later
            // collection.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                showToast("大人，为了使您的申请更容易通过，请允许我们的定位授权请求");
            } else {
                missingPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
        } else {
            // The location client is created only when fine location is already granted. The
            // listener fills the map later, after this method has returned. A client still waiting
            // from an earlier collection is stopped before it is replaced.
            if (mLocationClient != null) {
                mLocationClient.stop();
            }
            mLocationClient = new LocationClient(getActivity());     //声明LocationClient类
            mLocationClient.registerLocationListener(new BDLocationListener() {
                @Override

                public void onReceiveLocation(BDLocation bdLocation) {
                    // A latitude whose text contains a minus sign, for example -33.9, blanks both
                    // the longitude and latitude entries.
                    if (String.valueOf(bdLocation.getLatitude()).contains("-")) {
                        statisticsDataBasic.put("longitude", "");
                        statisticsDataBasic.put("latitude", "");
                    } else {
                        statisticsDataBasic.put("longitude", String.valueOf(bdLocation.getLongitude()));
                        statisticsDataBasic.put("latitude", String.valueOf(bdLocation.getLatitude()));
                    }
                    // Only these two location types store an address string; for any other type
                    // the address key keeps whatever an earlier fix left, or stays absent.
                    if (bdLocation.getLocType() == 61) {
                        statisticsDataBasic.put("address", bdLocation.getAddrStr());
                    } else if (bdLocation.getLocType() == 161) {
                        statisticsDataBasic.put("address", bdLocation.getAddrStr());
                    } else if (bdLocation.getLocType() == 66) {

                    } else if (bdLocation.getLocType() == 167) {

                    } else if (bdLocation.getLocType() == 63) {

                    } else if (bdLocation.getLocType() == 62) {


                    }
                    // The client is stopped after the first callback, so the 1000 ms scan span
                    // below yields one fix per collection, not a stream of updates.
                    mLocationClient.stop();
                }
            });
            // 定位参数
            LocationClientOption option = new LocationClientOption();
            // Address and location description are requested so that getAddrStr has a value;
            // coordinates are returned as bd09ll, the coordinate type named in the option.
            option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
            option.setCoorType("bd09ll");
            option.setScanSpan(1000);
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setLocationNotify(true);
            option.setIsNeedLocationDescribe(true);
            option.setIsNeedLocationPoiList(true);
            option.setIgnoreKillProcess(false);
            option.SetIgnoreCacheException(false);
            option.setEnableSimulateGps(false);
            mLocationClient.setLocOption(option);
            mLocationClient.start();
        }
        // All missing permissions go out in a single request with code 0, answered in
        // onRequestPermissionsResult.
        if (!missingPermissions.isEmpty()) {
            requestPermissions(missingPermissions.toArray(new String[0]), 0);
        }
    }


    /**
     * 新用户专享活动提示
     */
    @Override
    public void accessUserToGame(String gameSource) {
        // Only the value "1" stays silent; "0", any other value and null all show the same
        // new-user toast.
        if (gameSource != null) {
            switch (gameSource) {
                case "1":
                    break;
                case "0":
                    Toast.makeText(getActivity(), "禀报大人，这是新用户专享活动！",
                            Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(getActivity(), "禀报大人，这是新用户专享活动！",
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        } else {
            Toast.makeText(getActivity(), "禀报大人，这是新用户专享活动！",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showUserCanBorrow(int code, String message) {
        // Code 0 means the user may borrow, and the presenter then handles user info with a null
        // argument; any other code just shows the server message.
        if (code == 0) { // 用户可以借款
            ((AccountPresenter) presenter).handleUserInfo(null);
        } else {
            showToast(message);
        }
    }

    @Override
    public void showBorrowSuperMarketsInfo(BorrowSuperMarketsProductList borrowSuperMarketsProductList) {
        // The adapter is built only for a non-empty list, but the loading view is hidden in every
        // case, including a null result.
        if (borrowSuperMarketsProductList != null) {
            final List<BorrowSuperMarketsProduct> data = borrowSuperMarketsProductList.getBorrowSuperMarketsProductList();
            if (data != null && data.size() > 0) {
                productAdapter = new BaseRecyclerAdapter<BorrowSuperMarketsProduct>(
                        getActivity(), R.layout.item_borrow_super_markets, data) {
                    @Override
                    public void convert(SuperRecycleViewHolder holder, final int position, final BorrowSuperMarketsProduct child) {
                        // The logo is loaded from its URL with the shared options, so a missing or
                        // failing logo shows the launcher icon.
                        ImageLoader.getInstance().displayImage(child.getLogo(),
                                (ImageView) holder.getView(R.id.img_borrow_super_markets_product), options);
                        holder.setText(R.id.tv_borrow_super_markets_product_quota, child.getQuota());
                        holder.setText(R.id.tv_borrow_super_markets_product_remake, child.getRemark());
                        holder.setOnClickListener(R.id.btn_borrow_super_markets_product, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The base URL follows the debug flag, then a fixed page path and
                                // hash route carry the product id; for id 12 the URL ends in
                                // "#/Exhausting?id=12". switchOrder runs before the URL is handed
                                // to the activity.
                                String borrowSuperMarketsUrl = (Config.isDebug()
                                        ? ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST
                                        : ServiceAPIConstant.API_BASE_URL)
                                        + "/webpage/hybridAppForWeb/lbd_v3.6/dist/index.html#/Exhausting"
                                        + "?id=" + child.getId();
                                atU.switchOrder();
                                atU.setBorrowSuperMarketsUrl(borrowSuperMarketsUrl);
                            }
                        });
                    }
                };
                recyclerView.setAdapter(productAdapter);
                // A pool limit of 0 for this view type keeps no recycled rows, so every row that
                // scrolls in is inflated again; getItemViewType(0) is reached only for a non-empty
                // list, thanks to the size check above.
                recyclerView.getRecycledViewPool()
                        .setMaxRecycledViews(productAdapter.getItemViewType(0), 0);
            }
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showBorrowProductsInfoList(BorrowBlackWhiteProductInfoList borrowBlackWhiteProductInfoList) {
        if (borrowBlackWhiteProductInfoList != null) {
            final List<BorrowBlackWhiteProduct> data = borrowBlackWhiteProductInfoList.getBorrowBlackWhiteProductList();
            if (data != null && data.size() > 0) {
                productAdapter = new BaseRecyclerAdapter<BorrowBlackWhiteProduct>(
                        getActivity(), R.layout.item_borrow_super_markets, data) {
                    @Override
                    public void convert(SuperRecycleViewHolder holder, final int position, final BorrowBlackWhiteProduct child) {
                    }
                };
                recyclerView.setAdapter(productAdapter);
                // Same pool setting as for the other product list, for the same row layout.
                recyclerView.getRecycledViewPool()
                        .setMaxRecycledViews(productAdapter.getItemViewType(0), 0);
            }
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showSuperBorrowProductCanloan(int code, String message) {

    }

    /**
     * Opens the extra-info screen with the user info and an OCR flag set to true, using request
     * code 0; onActivityResult in this class only forwards to the superclass.
     */
    public void openOtherInfoAct(UserInfo userInfo) {
        Intent intent = new Intent(getContext(), UserOtherInfoWecashActivity.class);
        intent.putExtra("USER_INFO", userInfo);
        intent.putExtra("OCR_MARK", true);
        startActivityForResult(intent, 0);
    }

    /**
     * The reference is cleared only after a dismiss, so a dialog that exists but is not showing is
     * kept.
     */
    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Resets the header: the order status is hidden through a null message, the title is emptied,
     * the default head image is shown and the ring value goes back to 0.
     */
    public void clearData() {
        setOrderStatusMessage(null, true, false);
        TextViewUtils.setText(getContentView(), R.id.tv_title, "");
        ImageLoaderHelper.displayImage(getContext(), getContentView(), R.id.iv_user_head, null, R.mipmap.ic_home_daidai);
        refreshProgressRingView(0);
    }

    @Override
    public void refreshProgressRingView(float value) {
        progressRingValue = value;
    }

    @Override
    public void setOrderStatusMessage(String message, boolean canShow, boolean borrowFailed) {
        // A null or empty message hides the status line; otherwise the text is shown in red when
        // borrowing failed and in the home black colour if not.
        if (TextUtils.isEmpty(message)) {
            tv_order_status.setVisibility(View.GONE);
        } else {
            tv_order_status.setVisibility(View.VISIBLE);
            tv_order_status.setText(message);

            if (borrowFailed) {
                tv_order_status.setTextColor(getResources().getColor(android.R.color.holo_red_light));
            } else {
                tv_order_status.setTextColor(getResources().getColor(R.color.home_black));
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 捕获回调方法
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回携带的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showHomePageNocicePop(String changeTime, String dialogTitle, String notice, int limit, String closeText) {
        // Only a notice of type 1 makes the notice line visible with the notice text; any other
        // type leaves the line as it was.
        this.dialogTitle = dialogTitle;
        this.dialogContent = notice;
        this.dialogType = limit;
        this.closeText = changeTime;
        this.remarkText = closeText;
        if (dialogType == 1) {
            tvNoticeHomePage.setVisibility(View.VISIBLE);
            tvNoticeHomePage.setText(dialogContent);
        }
    }

    @Override
    public void fetchStatisticsEncodeSign() {
        ((AccountPresenter) presenter).fetchStatisticsEncodeSign();
    }

    @Override
    public void updateStatisticsDataAgain(String objectKey) {
        // Stores the key from the server and recomputes the extra URL as the MD5 of mobile number
        // plus key, as in collectStatistics.
        UserSession.getInstance().setEncodeSign(objectKey);
        UserSession.getInstance().setExtraUrl(HashUtil.md5OfString(UserSession.getInstance().getUserMobile() + UserSession.getInstance().getEncodeSign()));
    }

    @Override
    public void finishUpdateStatisticsDataBase() {
        // Empties the map after an upload; a location fix that arrives later can still put
        // coordinates back into it.
        statisticsDataBasic.clear();
    }

    @Override
    public void finishUpdateStatisticsDataExpand() {
        statisticsData = "";
        expandStatisticsData = "";
    }

    /**
     * Collects at once and clears needStatistics, so later resumes no longer schedule a delayed
     * collection.
     */
    public void updateStatistics() {
        collectStatistics();
        needStatistics = false;
    }

    @Override
    public void setTmpInfo(String text, String tmpBegin, String tmpEnd) {
        // Writes to the private "TEMP" preferences file; apply updates memory at once and writes
        // to disk in the background.
        SharedPreferences.Editor sharedPreferencesTemp =
                getActivity().getSharedPreferences("TEMP", Context.MODE_PRIVATE).edit();
        sharedPreferencesTemp.putString("text", text);
        sharedPreferencesTemp.putString("begin", tmpBegin);
        sharedPreferencesTemp.putString("end", tmpEnd);
        sharedPreferencesTemp.apply();
    }

    /**
     * 读取设备标识（IMEI），全部为 '0' 时视为无效并返回 null
     */
    private String readDeviceId() {
        // Returns the telephony device id only if at least one character is not '0'; for example
        // "000000000000000" gives null, while an id starting "35" is returned. An empty id gives
        // null as well, because the loop never sets the flag.
        if (getActivity() != null) {
            TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String deviceId = tm.getDeviceId();
                if (deviceId != null) {
                    byte[] ints = deviceId.getBytes();
                    if (ints != null) {
                        boolean isValidate = false;
                        for (byte anInt : ints) {
                            if (anInt != '0') { // 48 byte is '0'
                                isValidate = true;
                                break;
                            }
                        }
                        if (isValidate) {
                            return deviceId;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 判断今天是否首次启动，并记录本次启动时间
     *
     * @return 今天首次启动时为 true
     */
    private boolean checkStartUpToday() {

        // 获取当前时间
        Calendar currentCal = TimeUtil.getCurrentCalendar();
        int nowYear = currentCal.get(Calendar.YEAR);
        int nowMouth = currentCal.get(Calendar.MONTH);
        int nowDay = currentCal.get(Calendar.DAY_OF_MONTH);

        // 获取上次记录的时间
        String startUpTime = UserSession.getInstance().getStartUpTime();
        if (!TextUtils.isEmpty(startUpTime)) {
            Calendar latestCal = TimeUtil.getTransformCalendar(startUpTime);
            int lastYear = latestCal.get(Calendar.YEAR);
            int lastMouth = latestCal.get(Calendar.MONTH);
            int lastDay = latestCal.get(Calendar.DAY_OF_MONTH);

            // 比较
            if (nowYear == lastYear) {
                if (nowMouth == lastMouth) {
                    if (nowDay == lastDay) {
                        // A start on the same day clears the flag, so a second start today returns
                        // false.
                        if (UserSession.getInstance().isStartUpCount()) {
                            UserSession.getInstance().setStartUpCount(false);
                        }
                    } else {
                        UserSession.getInstance().setStartUpCount(true);
                    }
                } else {
                    UserSession.getInstance().setStartUpCount(true);
                }
            } else {
                UserSession.getInstance().setStartUpCount(true);
            }
        } else {
            UserSession.getInstance().setStartUpCount(true);
        }

        // 记录本次启动时间
        UserSession.getInstance().setStartUpTime(TimeUtil.getNowDate());

        return UserSession.getInstance().isStartUpCount();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Only the first result is checked; with two permissions asked where the first is
                // granted and the second denied, no toast appears. An empty result array, as when
                // a request is cancelled, does show the toast.
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showToast("授权失败");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }


    /**
     * Banner page holder built from three amount strings and a ring progress value; aj builds the
     * page view and a switches between the ad image and the summary row by position.
     */
    private class BannerHolder implements com.bigkoo.convenientbanner.b.b<Integer> {

        private LayoutInflater inflater;
        private ImageView adImage;
        private View view, successLoadView, monthlyRepayView, remainingLoadView;
        private LinearLayout topLayout;

        private String successLoan, monthlyRepay, remainingLoan;

        private float ringProgress;
        private ProgressRingView progressRing;

        /**
         * Values are kept as given and applied when aj inflates the page.
         */
        public BannerHolder(String successLoan, String monthlyRepay, String remainingLoan, float ringProgress) {
            this.successLoan = successLoan;
            this.monthlyRepay = monthlyRepay;
            this.remainingLoan = remainingLoan;
            this.ringProgress = ringProgress;
        }

        /**
         * Inflates the banner layout, where three sub-views share the same title and amount child
         * ids, so each one is filled through its own parent. It then animates the ring's "percent"
         * property from 0 to ringProgress over one second, which needs a setPercent(float) on
         * ProgressRingView.
         */
        @Override
        public View aj(Context context) {
            inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.banner_main, null);
            successLoadView = view.findViewById(R.id.view_successful_load);
            monthlyRepayView = view.findViewById(R.id.view_monthly_repay);
            remainingLoadView = view.findViewById(R.id.view_remaining_load);
            progressRing = (ProgressRingView) view.findViewById(R.id.prv_progress);
            adImage = (ImageView) view.findViewById(R.id.iv_picture_ad);
            topLayout = (LinearLayout) view.findViewById(R.id.ll_top);

            TextViewUtils.setText(
                    successLoadView,
                    R.id.tv_load_title,
                    getString(R.string.home_successful_loan));
            TextViewUtils.setText(
                    monthlyRepayView,
                    R.id.tv_load_title,
                    getString(R.string.home_monthly_repay));
            TextViewUtils.setText(
                    remainingLoadView,
                    R.id.tv_load_title,
                    getString(R.string.home_remaining_loan));
            TextViewUtils.setText(
                    successLoadView,
                    R.id.tv_load_amount,
                    successLoan);
            TextViewUtils.setText(
                    monthlyRepayView,
                    R.id.tv_load_amount,
                    monthlyRepay);
            TextViewUtils.setText(
                    remainingLoadView,
                    R.id.tv_load_amount,
                    remainingLoan);

            ObjectAnimator anim = ObjectAnimator.ofFloat(progressRing, "percent",
                    0f, ringProgress);
            anim.setDuration(1000);
            anim.setInterpolator(new AccelerateInterpolator());
            anim.start();

            return view;
        }

        @Override
        public void a(Context context, int position, Integer data) {
            // Page 0 shows the summary row and the other pages show the ad image; this uses the
            // views stored by aj on the same holder, so aj must have run first.
            if (position == 0) {
                adImage.setVisibility(View.GONE);
                topLayout.setVisibility(View.VISIBLE);
            } else {
                adImage.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * ButterKnife routes clicks on the view with id test here, and they open the identity-info
     * screen.
     */
    @OnClick(R.id.test)
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.test:
                openUserInfoIdent();
                break;


        }
    }

    private void openUserInfoIdent() {
        startActivity(new Intent(getActivity(), UserInfoIdentActivity.class));
    }

    private int startUpFlag = 1;

    @Override
    public void onResume() {
        super.onResume();

        // The analytics event is sent on every resume, whether or not statistics are collected.
        MobclickAgent.onEvent(getActivity(), "jinrushouyeyemian");

        // The Handler is created on the main thread, so the run happens there after 2 s.
        // needStatistics is cleared only when the run executes, so a second resume within the
        // delay posts a second run. A run that finds the fragment detached collects nothing and
        // leaves the flag set for the next resume.
        if (needStatistics) {
            // The Handler is created on the main thread, so the run happens there after 2 s.
            // needStatistics is cleared only when the run executes, so resuming again within the
            // delay posts a second run. A run that finds the fragment detached collects nothing
            // and leaves the flag set for the next resume.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        collectStatistics();
                        needStatistics = false;
                    }
                }
            }, 2 * 1000);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A client still waiting for its first fix is stopped with the fragment.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    /**
     * 获取设备信息
     *
     * @param context context
     * @return 设备信息
     */
    public static String getDeviceInfo(Context context) {
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            String device_id = null;
            if (checkPermission(context, android.Manifest.permission.READ_PHONE_STATE)) {
                device_id = tm.getDeviceId();
            }

            String mac = null;
            FileReader fstream = null;
            try {
                // The wlan0 address file is tried first, and eth0 only when that file is missing.
                fstream = new FileReader("/sys/class/net/wlan0/address");
            } catch (FileNotFoundException e) {
                fstream = new FileReader("/sys/class/net/eth0/address");
            }

            if (fstream != null) {
                BufferedReader in = null;
                try {
                    in = new BufferedReader(fstream, 1024);
                    mac = in.readLine();
                } catch (IOException e) {
                    mac = null;
                } finally {
                    if (fstream != null) {
                        try {
                            fstream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Putting a null value into a JSONObject removes the key, so an unread MAC leaves
            // "mac" out of the output.
            json.put("mac", mac);

            // Fallback order: no telephony id means the MAC line is used, and if that is empty
            // too, ANDROID_ID is read.
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }

            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }

            json.put("device_id", device_id);

            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 检测权限
     *
     * @param context 上下文
     * @param permission 权限
     * @return 是否已授权
     */
    public static boolean checkPermission(Context context, String permission) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                int rest = (Integer) method.invoke(context, permission);
                if (rest == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (Exception e) {
                result = false;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }
        return result;
    }
}
