/*
 * Drives the home screen: it receives AccountPresenter results through HomeStatisticsView
 * callbacks and uses them to update the order status line and notice text, to show toasts, and to
 * open the identity or sign-in screens. On each resume by a logged-in user it waits 2000 ms and
 * then fills statisticsDataBasic with device, network and location details. Any runtime
 * permissions still missing are asked for in one batch. A Baidu location client is created for
 * each collection that has location permission; it is stopped after its first fix and again when
 * the fragment is destroyed. Static helpers build a JSON device record and check permissions
 * without needing a fragment.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bratatro.sdk.common.util.NetworkUtil;
import cn.bratatro.sdk.component.util.TextViewUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.convenientbanner.b.b;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.borrow.BorrowBlackWhiteProductInfoList;
import com.brilavik.android.app.bean.borrow.BorrowSuperMarketsProductList;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.home.main.AccountPresenter;
import com.brilavik.android.app.ui.activity.ident.UserInfoIdentActivity;
import com.brilavik.android.app.ui.activity.ident.UserInfoIdentRepeatApplyActivity;
import com.brilavik.android.app.ui.activity.main.wecash.HomeActivityWecash;
import com.brilavik.android.app.ui.activity.user.SignInActivity;
import com.brilavik.android.app.ui.adapter.BaseRecyclerAdapter;
import com.brilavik.android.app.ui.home.stats.HomeStatisticsView;
import com.brilavik.android.app.ui.fragment.base.BaseFragment;
import com.brilavik.android.app.util.HashUtil;
import com.brilavik.android.app.util.TimeUtil;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.widget.ProgressRingView;
import com.brilavik.android.app.widget.LuckDrawPopup;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

public class HomeFragmentMask extends BaseFragment implements HomeStatisticsView {
    private static final int JUMP_LUCK_H5_HOME_PAGE = 201;
    /**
     * Code for the single batched permission request made by collectStatistics;
     * onRequestPermissionsResult handles only results carrying this code.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    @BindView(R.id.ll_top_home)
    LinearLayout llTopHome;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;
    @BindView(R.id.back_pop_show_shadow)
    View backPopShowShadow;
    @BindView(R.id.tv_notice_home_page)
    TextView tvNoticeHomePage;
    private Boolean canSubmit = true;
    private HomeActivityWecash homeActivity;
    private AlertDialog mDialog;
    private AlertDialog.Builder tipDialogBuilder;
    private AlertDialog.Builder infoDialogBuilder;
    private String tempText, tempStartTime, tempEndTime;
    private LuckDrawPopup maskDialog;
    private BaseRecyclerAdapter productAdapter;
    private BaseRecyclerAdapter marketAdapter;
    private ArrayList<Integer> bannerItems = new ArrayList<>();
    /**
     * Image loader options: the launcher icon for an empty URI or a failed load, memory and disk
     * caching, exact scaling, and RGB_565 bitmaps at 2 bytes per pixel instead of the 4 used by
     * ARGB_8888.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.mipmap.ic_launcher)
            .showImageOnFail(R.mipmap.ic_launcher)
            .delayBeforeLoading(1)
            .cacheInMemory().cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer()).build();
    /**
     * Holds the last value passed to refreshProgressRingView; it is only stored here.
     */
    private float progressRingValue;
    /**
     * Filled by showHomePageNocicePop; only the content is shown, and only for type 1.
     */
    private String noticeImage, noticeContent, noticeLink, noticeTitle;
    private int noticeType;
    /**
     * Replaced on every collection that has location permission, and stopped in three places: in
     * its own listener after the first fix, before it is replaced, and in onDestroy.
     */
    public LocationClient mLocationClient;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_mask;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createHomePresenter so a subclass can supply its own AccountPresenter; the
        // casts of presenter elsewhere in this class depend on the result being an
        // AccountPresenter.
        return createHomePresenter();
    }

    protected AccountPresenter createHomePresenter() {
        return new AccountPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        bindActivity();
        initData();
    }

    private void bindActivity() {
        // The cast fails with ClassCastException if the fragment is hosted by any activity other
        // than HomeActivityWecash.
        homeActivity = (HomeActivityWecash) getActivity();
    }

    public void initData() {

    }

    /**
     * Shared by collectStatistics and the asynchronous location listener, and emptied by
     * finishUpdateStatisticsDataBase; values are strings keyed by name, such as "mobileModel" or
     * "latitude".
     */
    public HashMap<String, String> statisticsDataBasic = new HashMap<String, String>();

    /**
     * Writes device model, OS release, screen size, device id, time and network type into the map
     * at once; coordinates and address arrive later from the location callback. Permissions found
     * missing along the way are gathered and requested together at the end.
     */
    private void collectStatistics() {
        if (TextUtils.isEmpty(UserSession.getInstance().getEncodeSign())) {
            // A fallback sign is stored only when the session has none, so that the hash on the
            // next line always has a sign to combine with the mobile number.
            UserSession.getInstance().setEncodeSign("lbd_point_apply");
        }
        // The extra URL is the MD5 of the mobile number concatenated with the encode sign;
        // updateStatisticsDataAgain derives it the same way.
        UserSession.getInstance().setExtraUrl(HashUtil.md5OfString(UserSession.getInstance().getUserMobile() + UserSession.getInstance().getEncodeSign()));
        statisticsDataBasic.put("mobileModel", android.os.Build.MODEL);
        statisticsDataBasic.put("operatingSystem", Build.VERSION.RELEASE);
        try {
            // A detached fragment gives a null activity here; the exception is caught and the two
            // resolution keys are simply left out.
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            if (display != null) {
                statisticsDataBasic.put("resolutionWidth", String.valueOf(display.getWidth()));
                statisticsDataBasic.put("resolutionHeight", String.valueOf(display.getHeight()));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Stays empty when READ_PHONE_STATE is missing, so an empty id is written to both the
        // session and the map.
        String deviceID = "";
        // Missing permissions are asked for in one request at the end: a second request while one
        // is pending would be cancelled with empty results.
        ArrayList<String> missingPermissions = new ArrayList<>();
        try {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.READ_PHONE_STATE);
            } else {
                // readDeviceId can return null, for example for an all-zero id, and that null is
                // then stored in both places.
                deviceID = readDeviceId();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        UserSession.getInstance().setDeviceId(deviceID);
        statisticsDataBasic.put("idCode", deviceID);
        statisticsDataBasic.put("operateTime", TimeUtil.getNowDateToSecond());
        // One lookup of the network state fills both the download and browse keys.
        String netType = NetworkUtil.getNetworkStateDetail(getActivity());
        statisticsDataBasic.put("downNetworkType", netType);
        statisticsDataBasic.put("browseNetworkType", netType);
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // Location is treated as missing only when both fine and coarse access are denied. If a
        // rationale is due, only a toast appears and location is not added to this round's
        // request.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if ((ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION))) {
                showToast("大人，为了使您的申请更容易通过，请允许我们的定位授权请求");
            } else {
                missingPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
        } else {
            // A client still waiting from an earlier collection is stopped before it is replaced.
            if (mLocationClient != null) {
                mLocationClient.stop();
            }
            mLocationClient = new LocationClient(getActivity());
            BDLocationListener myLocationListener = new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // 纬度
                    if (String.valueOf(location.getLatitude()).contains("-")) {
                        statisticsDataBasic.put("longitude", "");
                        statisticsDataBasic.put("latitude", "");
                    } else {
                        statisticsDataBasic.put("longitude", String.valueOf(location.getLongitude()));
                        statisticsDataBasic.put("latitude", String.valueOf(location.getLatitude()));
                    }
                    // An address is written only for GPS and network fixes; for any other result
                    // type, an address from an earlier fix stays in the map.
                    if (location.getLocType() == BDLocation.TypeGpsLocation){
                        statisticsDataBasic.put("address", location.getAddrStr());
                    } else if (location.getLocType() == BDLocation.TypeNetWorkLocation){
                        statisticsDataBasic.put("address", location.getAddrStr());
                    } else if (location.getLocType() == BDLocation.TypeOffLineLocation){

                    } else if (location.getLocType() == BDLocation.TypeServerError) {

                    } else if (location.getLocType() == BDLocation.TypeNetWorkException) {

                    } else if (location.getLocType() == BDLocation.TypeCriteriaException) {

                    }
                    // Stopping after the first callback means the 1000 ms scan span gives one
                    // report for each start.
                    mLocationClient.stop();
                }
            };
            mLocationClient.registerLocationListener(myLocationListener);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);// 设置定位模式
            option.setCoorType("bd09ll");// 设置返回经纬度坐标类型
            // With the client stopped after its first report, this interval only matters until
            // that report arrives.
            option.setScanSpan(1000);// 设置发起定位请求的间隔，单位ms
            option.setIsNeedAddress(true);// 设置是否需要地址信息
            option.setOpenGps(true);// 设置是否使用gps
            option.setLocationNotify(true);// 设置是否当gps有效时按照1S/1次频率输出GPS结果
            option.setIsNeedLocationDescribe(true);// 设置是否需要位置语义化结果
            option.setIsNeedLocationPoiList(true);// 设置是否需要POI结果
            option.setIgnoreKillProcess(false);// 设置stop时是否不杀死定位进程
            option.SetIgnoreCacheException(false);// 设置是否不收集Crash信息
            option.setEnableSimulateGps(false);// 设置是否允许gps仿真结果
            mLocationClient.setLocOption(option);
            mLocationClient.start();
        }
        // All missing permissions go into one request, so only one permission dialog flow is in
        // progress at a time.
        if (!missingPermissions.isEmpty()) {
            requestPermissions(missingPermissions.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void accessUserToGame(String activityId) {
        // Only "1" passes silently; "0", null and any other value all show the new-users-only
        // toast.
        if (activityId != null) {
            switch (activityId) {
                case "1":
                    break;
                case "0":
                    Toast.makeText(getActivity(), "禀报大人，这是新用户专享活动！", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(getActivity(), "禀报大人，这是新用户专享活动！", Toast.LENGTH_SHORT).show();
                    break;
            }
        } else {
            Toast.makeText(getActivity(), "禀报大人，这是新用户专享活动！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showUserCanBorrow(int status, String messages) {
        // Status 0 lets the presenter handle the user info with a null argument; any other status
        // shows the server message as a toast.
        if (status == 0) {
            ((AccountPresenter) presenter).handleUserInfo(null);
        } else {
            showToast(messages);
        }
    }

    @Override
    public void showBorrowSuperMarketsInfo(BorrowSuperMarketsProductList superMarketsProductList) {
    }

    @Override
    public void showBorrowProductsInfoList(BorrowBlackWhiteProductInfoList productsPojo) {
    }

    @Override
    public void showSuperBorrowProductCanloan(int status, String result) {
        // Status 0 opens the first-time identity screen; any other status opens the
        // repeat-application identity screen.
        if (status == 0) {
            startActivity(new Intent(getActivity(), UserInfoIdentActivity.class));
        } else {
            startActivity(new Intent(getActivity(), UserInfoIdentRepeatApplyActivity.class));
        }
    }

    @Override
    public void refreshProgressRingView(float percent) {
        this.progressRingValue = percent;
    }

    @Override
    public void setOrderStatusMessage(String orderStatusMessage, boolean examined, boolean reject) {
        // Null or empty text hides the line. Otherwise the text is red when reject is set and
        // home_black when it is not.
        if (TextUtils.isEmpty(orderStatusMessage)) {
            tv_order_status.setVisibility(View.GONE);
        } else {
            tv_order_status.setVisibility(View.VISIBLE);
            tv_order_status.setText(orderStatusMessage);
            if (reject) {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showHomePageNocicePop(String title, String imgurl, String content, int type, String link) {
        noticeImage = imgurl;
        noticeContent = content;
        noticeType = type;
        noticeTitle = title;
        noticeLink = link;
        // For types other than 1 the notice fields are stored but the view is not touched, so a
        // notice already shown stays visible.
        if (type == 1) {
            tvNoticeHomePage.setVisibility(View.VISIBLE);
            tvNoticeHomePage.setText(noticeContent);
        }
    }

    @Override
    public void fetchStatisticsEncodeSign() {
        ((AccountPresenter) presenter).fetchStatisticsEncodeSign();
    }

    @Override
    public void updateStatisticsDataAgain(String encodeSign) {
        // Replaces the stored sign and then recomputes the extra URL from it, the same way as
        // collectStatistics.
        UserSession.getInstance().setEncodeSign(encodeSign);
        UserSession.getInstance().setExtraUrl(HashUtil.md5OfString(UserSession.getInstance().getUserMobile() + UserSession.getInstance().getEncodeSign()));
    }

    @Override
    public void finishUpdateStatisticsDataBase() {
        statisticsDataBasic.clear();
    }

    @Override
    public void finishUpdateStatisticsDataExpand() {
        // Resets both strings to empty rather than null.
        statisticsData = "";
        statisticsDataExpand = "";
    }

    private String statisticsData;
    private String statisticsDataExpand;
    /**
     * Collects at once, with no delay and no isAdded check, and clears the pending flag, so later
     * resumes do not post the delayed collection.
     */
    public void updateStatistics() {
        collectStatistics();
        statisticsPending = false;
    }

    /**
     * Banner page holder. aj inflates banner_main, fills in three title and amount pairs, and
     * animates the progress ring. a chooses between the loan summary and the ad image by position,
     * so it relies on aj having already set the views.
     */
    private class BannerHolder implements b<Integer> {
        private LayoutInflater inflater;
        private View view;
        private View successfulLoadView;
        private View monthlyRepayView;
        private View remainingLoadView;
        private ProgressRingView progressRing;
        private ImageView adImage;
        private LinearLayout topLayout;
        private String successfulLoanAmount;
        private String monthlyRepayAmount;
        private String remainingLoanAmount;
        private float progressValue;

        public BannerHolder(String successfulLoanAmount, String monthlyRepayAmount,
                            String remainingLoanAmount, float progressValue) {
            this.successfulLoanAmount = successfulLoanAmount;
            this.monthlyRepayAmount = monthlyRepayAmount;
            this.remainingLoanAmount = remainingLoanAmount;
            this.progressValue = progressValue;
        }

        @Override
        public View aj(Context context) {
            inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.banner_main, null);
            successfulLoadView = view.findViewById(R.id.view_successful_load);
            monthlyRepayView = view.findViewById(R.id.view_monthly_repay);
            remainingLoadView = view.findViewById(R.id.view_remaining_load);
            progressRing = (ProgressRingView) view.findViewById(R.id.prv_progress);
            adImage = (ImageView) view.findViewById(R.id.iv_picture_ad);
            topLayout = (LinearLayout) view.findViewById(R.id.ll_top);
            TextViewUtils.setText(successfulLoadView, R.id.tv_load_title, getString(R.string.home_successful_loan));
            TextViewUtils.setText(monthlyRepayView, R.id.tv_load_title, getString(R.string.home_monthly_repay));
            TextViewUtils.setText(remainingLoadView, R.id.tv_load_title, getString(R.string.home_remaining_loan));
            TextViewUtils.setText(successfulLoadView, R.id.tv_load_amount, successfulLoanAmount);
            TextViewUtils.setText(monthlyRepayView, R.id.tv_load_amount, monthlyRepayAmount);
            TextViewUtils.setText(remainingLoadView, R.id.tv_load_amount, remainingLoanAmount);
            // ObjectAnimator sets the "percent" property by reflection, so ProgressRingView needs
            // a setPercent(float). The ring goes from 0 to progressValue over 1000 ms and speeds
            // up as it goes.
            ObjectAnimator animator = ObjectAnimator.ofFloat(progressRing, "percent", 0, progressValue);
            animator.setDuration(1000);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.start();
            return view;
        }

        @Override
        public void a(Context context, int position, Integer data) {
            // Position 0 shows the loan summary layout; every later position shows only the ad
            // image.
            if (position == 0) {
                adImage.setVisibility(View.GONE);
                topLayout.setVisibility(View.VISIBLE);
            } else {
                adImage.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setTmpInfo(String text, String tmpStartDate, String tmpEndDate) {
        // Saves the text and its start and end dates in the private "TEMP" preferences under keys
        // "text", "begin" and "end"; apply() writes them to disk asynchronously.
        SharedPreferences tmpSp = getActivity().getSharedPreferences("TEMP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = tmpSp.edit();
        editor.putString("text", text);
        editor.putString("begin", tmpStartDate);
        editor.putString("end", tmpEndDate);
        editor.apply();
    }

    /**
     * True until a collection has run: the delayed run in onResume or updateStatistics clears it.
     */
    private Boolean statisticsPending = true;

    // 返回设备号，全为 '0' 时视为无效
    private String readDeviceId() {
        // Null is returned when there is no activity, no telephony service, or no id from
        // getDeviceId. Examples: "000000000000000" gives null, "0000001" is returned as is, and an
        // empty string gives null because the loop never sets isOk.
        String deviceId = null;
        if (getActivity() != null) {
            TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                deviceId = telephonyManager.getDeviceId();
                if (deviceId != null) {
                    byte[] bytes = deviceId.getBytes();
                    if (bytes != null) {
                        boolean isOk = false;
                        for (int i = 0; i < bytes.length; i++) {
                            if ('0' != bytes[i]) {
                                isOk = true;
                                break;
                            }

                        }
                        if (isOk) {
                            return deviceId;
                        } else {
                            return null;
                        }
                    }
                }
            }
        }
        return deviceId;
    }

    /**
     * Returns true only on the first call of a calendar day, by comparing year, month and day with
     * the stored start-up time. Stored time earlier the same day → false; a time on another day,
     * or none stored → true. In every case the current time is saved for the next call.
     */
    private boolean refreshDailyState() {
        Calendar curTime = TimeUtil.getCurrentCalendar();
        final int curC_YEAR = curTime.get(Calendar.YEAR);
        final int curC_MONTH = curTime.get(Calendar.MONTH);
        final int curC_DAY = curTime.get(Calendar.DAY_OF_MONTH);

        String date = UserSession.getInstance().getStartUpTime();

        if (!TextUtils.isEmpty(date)) {
            Calendar historyTime = TimeUtil.getTransformCalendar(date);
            final int sp_h_c_Date_year = historyTime.get(Calendar.YEAR);
            final int sp_h_c_Date_month = historyTime.get(Calendar.MONTH);
            final int sp_h_c_Date_day = historyTime.get(Calendar.DAY_OF_MONTH);
            if (curC_YEAR == sp_h_c_Date_year) {
                if (curC_MONTH == sp_h_c_Date_month) {
                    if (curC_DAY == sp_h_c_Date_day) {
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
        date = TimeUtil.getNowDate();
        UserSession.getInstance().setStartUpTime(date);
        return UserSession.getInstance().isStartUpCount();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The one request of a collection uses code 0, and only its first result is checked, so
        // the toast shows only when the first permission asked for is refused. An empty result (a
        // cancelled request) also shows it.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                showToast("授权失败");
            }
        } else {
            // Request codes other than the collection's code are passed on to the base fragment.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @OnClick({R.id.btn_get_loan, R.id.test})
    public void onClick(View view) {
        // The loan button asks the presenter for borrow status when logged in and opens sign-in
        // otherwise. The test button opens the identity screen directly.
        switch (view.getId()) {
            case R.id.btn_get_loan:
                if (UserSession.getInstance().isLoggedIn()) {
                    ((AccountPresenter) presenter).fetchBorrowStatus();
                } else {
                    startActivity(new Intent(getContext(), SignInActivity.class));
                }
                break;
            case R.id.test:
                openIdentActivity();
                break;
        }
    }

    private void openIdentActivity() {
        startActivity(new Intent(getActivity(), UserInfoIdentActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserSession.getInstance().isLoggedIn()) {
            // The analytics event is logged on every resume by a logged-in user, whether or not a
            // collection is pending.
            MobclickAgent.onEvent(getActivity(), "jinrushouyeyemian");
            // The flag is cleared only when the runnable runs, so each resume within the 2000 ms
            // window posts another run. A run that finds the fragment detached collects nothing
            // and leaves the flag set for the next resume.
            if (statisticsPending) {
                // The Handler is created in onResume, which runs on the main thread, so the
                // delayed run happens on the main looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            collectStatistics();
                            statisticsPending = false;
                        }
                    }
                }, 2000);
            }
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
     * Returns JSON with "mac" and "device_id", or null if anything throws. For the device id it
     * tries the telephony id first, when permitted, then the MAC address, then ANDROID_ID.
     */
    public static String getDeviceInfo(Context context) {
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = null;

            if (checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                device_id = tm.getDeviceId();
            }
            // 从 /sys/class/net 下的 wlan0 或 eth0 读取 Mac 地址
            String mac = null;
            FileReader fstream = null;
            try {
                // Tries wlan0 first. If eth0 is missing as well, its FileNotFoundException reaches
                // the outer catch and the method returns null.
                fstream = new FileReader("/sys/class/net/wlan0/address");
            } catch (FileNotFoundException e) {
                fstream = new FileReader("/sys/class/net/eth0/address");
            }
            if (fstream != null) {
                BufferedReader in = null;
                try {
                    in = new BufferedReader(fstream, 1024);
                    // Only the first line is read, which is where the file keeps the address.
                    mac = in.readLine();
                } catch (IOException e) {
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
            // org.json removes a key whose value is null, so with no MAC address the "mac" key is
            // absent from the result.
            json.put("mac", mac);
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(
                        context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns false if the check throws. From API 23 it calls Context.checkSelfPermission by
     * reflection and compares with 0, the value of PERMISSION_GRANTED. Below 23 it asks
     * PackageManager about this app's own package.
     */
    public static boolean checkPermission(Context context, String permission) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                result = ((Integer) method.invoke(context, permission)) == 0;
            } catch (Exception e) {
                // 反射调用失败时视为未授权
            }
        } else {
            PackageManager pm = context.getPackageManager();
            result = pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        }
        return result;
    }
}
