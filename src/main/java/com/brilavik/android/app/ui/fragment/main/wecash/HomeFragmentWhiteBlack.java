/*
 * Drives the loan-market home screen: a banner carousel, up to five product categories each drawn
 * into two image-and-label slots, and a product list shown either as two swipeable tabs or as one
 * plain list, plus a delayed collection of device, network and location details into
 * statisticsDataBasic. initViews runs setupViews, which inflates the two tab pages and wires their
 * pull-to-refresh and more buttons, then initData, which issues the presenter requests. The
 * WhiteBlackView callbacks refill the shared product lists in place, build each RecyclerView
 * adapter on first use and then call updateTabVisibility, which picks the tabbed or the single
 * layout from how many column titles are held. Pull refreshes, the more buttons and the 换一批 rows
 * coordinate through per-list refreshing flags, pageIndex and the index-aligned tabTitles and
 * productTypes lists.
 */
package com.brilavik.android.app.ui.fragment.main.wecash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bratatro.sdk.common.util.NetworkUtil;
import cn.bratatro.sdk.common.util.ValueConverter;
import cn.bratatro.sdk.config.Config;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.convenientbanner.ConvenientBanner;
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
import com.brilavik.android.app.bean.userinfo.Banner;
import com.brilavik.android.app.bean.userinfo.BannerAdver;
import com.brilavik.android.app.constant.BuriedPoint;
import com.brilavik.android.app.constant.ServiceAPIConstant;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.home.main.HomePresenter;
import com.brilavik.android.app.ui.activity.borrow.BorrowMoneyWhiteBlackDetailActivity;
import com.brilavik.android.app.ui.activity.borrow.BorrowMoneyWhiteBlackMoreActivity;
import com.brilavik.android.app.ui.activity.ident.UserInfoIdentActivity;
import com.brilavik.android.app.ui.activity.main.wecash.HomeActivityWecash;
import com.brilavik.android.app.ui.activity.order.OrderContinueActivity;
import com.brilavik.android.app.ui.activity.user.H5MaskActivity;
import com.brilavik.android.app.ui.activity.user.SignInActivity;
import com.brilavik.android.app.ui.adapter.BaseRecyclerAdapter;
import com.brilavik.android.app.ui.adapter.SuperRecycleViewHolder;
import com.brilavik.android.app.ui.adapter.user.ViewPagerAdapter;
import com.brilavik.android.app.ui.fragment.base.BaseFragment;
import com.brilavik.android.app.ui.home.stats.WhiteBlackView;
import com.brilavik.android.app.util.TimeUtil;
import com.brilavik.android.app.util.HashUtil;
import com.brilavik.android.app.util.UrlUtil;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.widget.LeRecyclerView;
import com.brilavik.android.app.widget.LuckDrawPopup;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragmentWhiteBlack extends BaseFragment implements WhiteBlackView {
    private static final int JUMP_LUCK_H5_HOME_PAGE = 201;
    @BindView(R.id.ll_top_home)
    AppBarLayout llTopHome;
    @BindView(R.id.back_pop_show_shadow)
    View backPopShowShadow;
    @BindView(R.id.layout_top)
    Toolbar toolbar;
    @BindView(R.id.tabs_layout)
    TabLayout tabsLayout;
    @BindView(R.id.banner_home_fragment)
    ConvenientBanner bannerHomeFragment;
    @BindView(R.id.viewpager_tab)
    ViewPager viewpagerTab;
    @BindView(R.id.recycle_view)
    LeRecyclerView recycleOnlyBlackView;
    @BindView(R.id.lay_status_empty)
    LinearLayout stateEmptyLayoutOnlyBlack;
    @BindView(R.id.btn_only_black_get_more)
    LinearLayout btnOnlyBlackGetMore;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayoutOnlyBlck;
    @BindView(R.id.layout_credit_top)
    LinearLayout layoutCreditTop;
    @BindView(R.id.layout_credit_bottom)
    LinearLayout layoutCreditBottom;
    @BindView(R.id.lay_product_category1)
    LinearLayout layProductCategory1;
    @BindView(R.id.lay_product_category2)
    LinearLayout layProductCategory2;
    @BindView(R.id.view_product_category1)
    View viewProductCategory1;
    @BindView(R.id.view_product_category2)
    View viewProductCategory2;
    @BindView(R.id.tv_product_category1)
    TextView tvProductCategory1;
    @BindView(R.id.tv_product_category10)
    TextView tvProductCategory10;
    @BindView(R.id.tv_product_category2)
    TextView tvProductCategory2;
    @BindView(R.id.tv_product_category3)
    TextView tvProductCategory3;
    @BindView(R.id.tv_product_category4)
    TextView tvProductCategory4;
    @BindView(R.id.tv_product_category5)
    TextView tvProductCategory5;
    @BindView(R.id.tv_product_category6)
    TextView tvProductCategory6;
    @BindView(R.id.tv_product_category7)
    TextView tvProductCategory7;
    @BindView(R.id.tv_product_category8)
    TextView tvProductCategory8;
    @BindView(R.id.tv_product_category9)
    TextView tvProductCategory9;
    @BindView(R.id.tv_product_only_black_get_more)
    TextView tvProductOnlyBlackGetMore;
    @BindView(R.id.layout_vertify_fail)
    LinearLayout layoutVertifyFail;
    /**
     * The two tab pages are inflated from the same layout, so their children share ids; each child
     * below is found through its own page root rather than the fragment view, which is what keeps
     * the first tab's widgets apart from the second tab's.
     */
    private View firstTabView;
    private View secondTabView;
    private LeRecyclerView firstTabRecycler;
    private LinearLayout firstTabEmptyLayout;
    private SwipeRefreshLayout firstTabRefresh;
    private LinearLayout firstTabMoreButton;
    private LeRecyclerView secondTabRecycler;
    private SwipeRefreshLayout secondTabRefresh;
    private LinearLayout secondTabEmptyLayout;
    private LinearLayout secondTabMoreButton;
    private PagerAdapter mAdapter;
    /**
     * Each adapter is built once, by whichever callback first finds it null, and stays bound to
     * one of the product lists below; later data only refills that list and calls
     * notifyDataSetChanged.
     */
    private BaseRecyclerAdapter firstTabAdapter;
    private BaseRecyclerAdapter secondTabAdapter;
    private BaseRecyclerAdapter onlyBlackAdapter;

    private LayoutInflater mInflater;
    /**
     * Set in setupViews by casting the parent context, so the fragment only works hosted in
     * HomeActivityWecash; any other host fails there with ClassCastException. The supermarket rows
     * call back into it.
     */
    private HomeActivityWecash homeActivity;
    /**
     * True until the first initData call, which is the only call that requests the supermarket
     * list; later initData calls skip that request.
     */
    private Boolean firstLaunch = true;
    /**
     * Holds the list last handed to the banner, so a click position indexes the same items the
     * banner shows.
     */
    private List<BannerAdver> bannerAdverList = new ArrayList<>();
    /**
     * Written only by showHomePageNocicePop.
     */
    private String popupImageUrl, popupDescription, popupTitle, popupLinkUrl;
    private int popupType;

    /**
     * Used for banner and supermarket logos: an empty or failing URI shows the back_radian2 image,
     * bitmaps are cached in memory and on disc, and RGB_565 stores two bytes per pixel, against
     * four for ARGB_8888, at the cost of alpha.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.mipmap.back_radian2)
            .showImageOnFail(R.mipmap.back_radian2)
            .delayBeforeLoading(1)
            .cacheInMemory()
            .cacheOnDisc()
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new SimpleBitmapDisplayer())
            .build();

    /**
     * Public map of device details filled by collectStatistics: model, OS release, screen size,
     * idCode, operateTime and both network types at once, then longitude, latitude and sometimes
     * address later from the location callback. Each collection overwrites the keys it writes;
     * keys it skips keep earlier values.
     */
    public HashMap<String, String> statisticsDataBasic = new HashMap<String, String>();
    /**
     * Stays true until a collection runs through updateStatistics or the delayed task in onResume;
     * while it is true, every onResume schedules another collection.
     */
    private Boolean statisticsPending = true;


    /**
     * These three lists are the adapters' backing data, so they are only cleared and refilled,
     * never reassigned; a new list object would leave an adapter drawing the old one.
     * onlyBlackProducts mirrors the first column's products and also takes the whole list in
     * single-list mode.
     */
    private List<BorrowBlackWhiteProduct> firstTabProducts = new ArrayList<>();
    private List<BorrowBlackWhiteProduct> secondTabProducts = new ArrayList<>();
    private List<BorrowBlackWhiteProduct> onlyBlackProducts = new ArrayList<>();
    public LocationClient mLocationClient;
    private String statisticsData;

    /**
     * Set by showWhiteBlackUserType; the value 2 makes showBorrowProductsBlackInfoList use the
     * single-list layout, any other value the tabbed one.
     */
    private int userType;
    private AlertDialog.Builder alertDialogBuilderUnused;
    /**
     * Cleared after updateTabVisibility first builds the tabs and pager, so they are built once
     * per fragment instance.
     */
    private boolean tabsNeedSetup = true;
    /**
     * Set to true by showBorrowProductsWhiteInfoList and showBorrowProductsBlackInfoList
     * respectively, whatever data they received.
     */
    private boolean firstTabLoaded = false;
    private boolean secondTabLoaded = false;
    /**
     * Pages handed to ViewPagerAdapter; holds firstTabView then secondTabView once the tabs are
     * built.
     */
    private List<View> tabViews = new ArrayList<>();
    /**
     * tabTitles and productTypes are parallel: entry 0 is the first column's name and product
     * type, entry 1 the second's. The more buttons read both at the same index, so they need at
     * least that many entries when clicked.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<String> productTypes = new ArrayList<>();

    @BindView(R.id.btn_product_category1)
    ImageView btnProductCategory1;
    @BindView(R.id.btn_product_category2)
    ImageView btnProductCategory2;
    @BindView(R.id.btn_product_category3)
    ImageView btnProductCategory3;
    @BindView(R.id.btn_product_category4)
    ImageView btnProductCategory4;
    @BindView(R.id.btn_product_category5)
    ImageView btnProductCategory5;
    @BindView(R.id.btn_product_category6)
    ImageView btnProductCategory6;
    @BindView(R.id.btn_product_category7)
    ImageView btnProductCategory7;
    @BindView(R.id.btn_product_category8)
    ImageView btnProductCategory8;
    @BindView(R.id.btn_product_category9)
    ImageView btnProductCategory9;
    @BindView(R.id.btn_product_category10)
    ImageView btnProductCategory10;
    private String cachedText;
    private AlertDialog mDialog;
    /**
     * Category maps with categoryName, picUrl and id keys, as set by
     * showWhiteBlackProductCategory; onClick reads them by index after checking the size.
     */
    private List<Map<String, String>> productCategories = new ArrayList<>();
    private AlertDialog.Builder alertBuilderUnused;
    private LuckDrawPopup loadingDialog;
    /**
     * One guard per list against stacking refreshes: set when a refresh starts, then cleared and
     * the spinner stopped in updateTabVisibility or in the no-title branch of
     * showWhiteBlackProductsTitle.
     */
    private boolean firstTabRefreshing;
    private boolean secondTabRefreshing;
    private boolean onlyBlackRefreshing;
    /**
     * Counts 换一批 presses on the second tab and on the only-black list, which share it; reset to 0
     * by their pull refreshes and by refreshCurrentProductList. Above 1 the last-row button stops
     * refreshing and opens the full list instead.
     */
    private int pageIndex;
    /**
     * Each bound row's id and a comma are appended by the only-black and second-tab adapters built
     * in showBorrowProductsBlackInfoList and by the only-black adapter built in
     * showWhiteBlackProductsTitle; reset to "" when showBorrowProductsBlackInfoList gets a
     * non-empty list.
     */
    private String clickedProductIds;
    /**
     * 1 when this is the first initData of the calendar day, 0 otherwise, as decided by
     * refreshTodayFlag; sent as "1" or "0" with every column request and as the firstLogin extra
     * of each full-list launch. Holds 1 until initData runs.
     */
    private int firstLoginFlag = 1;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createHomePresenter, which a subclass may override; the rest of the class
        // casts presenter to HomePresenter, so any replacement must still be one.
        return createHomePresenter();
    }

    /**
     * Attaches args as the fragment arguments; setupViews reads audit_failure, hasOrder and url
     * from them, and a null bundle skips those checks.
     */
    public static final HomeFragmentWhiteBlack create(Bundle args) {
        HomeFragmentWhiteBlack homeFragment = new HomeFragmentWhiteBlack();
        homeFragment.setArguments(args);
        return homeFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_white_black;
    }

    protected HomePresenter createHomePresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // setupViews must run first: initData starts the requests, and the product callbacks use
        // the tab pages, recyclers and refresh layouts that setupViews inflates and wires.
        setupViews();
        initData();
    }

    private void setupViews() {
        Bundle bundle = getArguments();
        // Without arguments neither the audit-failure layout nor the unfinished-order dialog
        // appears.
        if(bundle != null) {
            if(bundle.getBoolean("audit_failure")) {
                //如果是审核失败的情况就显示出来
                layoutVertifyFail.setVisibility(View.VISIBLE);
            }
            if(bundle.getBoolean("hasOrder")) {
                // The dialog needs both hasOrder true and a non-null url; that url is what the
                // continue button passes on.
                if(bundle.getString("url") != null) {
                    //如果有未完成的订单
                    showUnfinishedOrderDialog(bundle.getString("url"));
                }
            }
        }

        toolbar.setVisibility(View.GONE);

        homeActivity = (HomeActivityWecash)getParentContext();

        tabsLayout.setTabMode(TabLayout.MODE_FIXED);
        tabsLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        //设置两个自定义View，用来装两个可切换的tab
        mInflater = LayoutInflater.from(getParentContext());
        // Placeholder titles until showWhiteBlackProductsTitle clears and refills tabTitles from
        // the column data; productTypes gets no placeholder and stays empty until then.
        tabTitles.add("极速放款");
        tabTitles.add("其他");
        // Inflated with no parent so the pager can attach the page later; without a parent, the
        // root's layout params from the XML are not applied at this point.
        firstTabView = mInflater.inflate(R.layout.view_tab_white_black, null);
        firstTabRecycler = (LeRecyclerView) firstTabView.findViewById(R.id.recycler_tab);
        firstTabRefresh = (SwipeRefreshLayout) firstTabView.findViewById(R.id.swipe_refresh_layout);
        firstTabEmptyLayout = (LinearLayout)firstTabView.findViewById(R.id.lay_status_empty);
        firstTabMoreButton = (LinearLayout)firstTabView.findViewById(R.id.btn_white_black_get_more);
        secondTabView = mInflater.inflate(R.layout.view_tab_white_black, null);
        secondTabRecycler = (LeRecyclerView) secondTabView.findViewById(R.id.recycler_tab);
        secondTabRefresh = (SwipeRefreshLayout) secondTabView.findViewById(R.id.swipe_refresh_layout);
        secondTabEmptyLayout = (LinearLayout)secondTabView.findViewById(R.id.lay_status_empty);
        secondTabMoreButton = (LinearLayout)secondTabView.findViewById(R.id.btn_white_black_get_more);


        //设置刷新
        firstTabRefresh.setColorSchemeResources(R.color.common_button_enable_wecash,
                R.color.lbd_text_orange,
                R.color.lbd_blue,
                R.color.colorAccent);
        firstTabRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The first tab's refresh leaves pageIndex alone, while the other two reset it;
                // only those two lists use pageIndex for 换一批.
                if(!firstTabRefreshing) {
                    //避免重复刷新
                    firstTabRefresh.setRefreshing(true);
                    firstTabRefreshing = true;
                    refreshWhiteBlackProduct();
                }
            }
        });

        secondTabRefresh.setColorSchemeResources(R.color.common_button_enable_wecash,
                R.color.lbd_text_orange,
                R.color.lbd_blue,
                R.color.colorAccent);
        secondTabRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(!secondTabRefreshing) {
                    //避免重复刷新
                    secondTabRefresh.setRefreshing(true);
                    secondTabRefreshing = true;
                    // Resetting pageIndex makes the last row offer 换一批 again once the list is
                    // redrawn.
                    pageIndex = 0;
                    refreshWhiteBlackProduct();
                }
            }
        });

        swipeRefreshLayoutOnlyBlck.setColorSchemeResources(R.color.common_button_enable_wecash,
                R.color.lbd_text_orange,
                R.color.lbd_blue,
                R.color.colorAccent);
        swipeRefreshLayoutOnlyBlck.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(!onlyBlackRefreshing) {
                    //避免重复刷新
                    swipeRefreshLayoutOnlyBlck.setRefreshing(true);
                    onlyBlackRefreshing = true;
                    // pageIndex is shared with the second tab, so refreshing either list resets
                    // the 换一批 count for both.
                    pageIndex = 0;
                    refreshWhiteBlackProduct();
                }
            }
        });

        // Opens the full list for the first column. It needs an entry in productTypes, which only
        // showWhiteBlackProductsTitle supplies; with productTypes still empty, get(0) throws
        // IndexOutOfBoundsException.
        firstTabMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到可查看完整列表的activity
                startActivity(new Intent(getParentContext(), BorrowMoneyWhiteBlackMoreActivity.class)
                        .putExtra("firstLogin", firstLoginFlag)
                        .putExtra("whiteBlackProductType", productTypes.get(0))
                        .putExtra("productOrCategory",true)
                        .putExtra("title", tabTitles.get(0)));
            }
        });

        // Same as the first tab's button but for index 1, so productTypes and tabTitles need two
        // entries.
        secondTabMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到可查看完整列表的activity
                startActivity(new Intent(getParentContext(), BorrowMoneyWhiteBlackMoreActivity.class)
                        .putExtra("firstLogin", firstLoginFlag)
                        .putExtra("whiteBlackProductType", productTypes.get(1))
                        .putExtra("productOrCategory", true)
                        .putExtra("title", tabTitles.get(1)));
            }
        });

    }

    /**
     * Calls fetchRandomFiveBlack, then fetchIndexColumn with today's first-visit flag and, on the
     * first call only, fetchSuperMarketList. refreshTodayFlag rewrites the stored start time, so
     * calling initData twice in one day sends "1" at most once.
     */
    public void initData() {
        ((HomePresenter) presenter).fetchRandomFiveBlack();
        //获取当前日期,与session中记录的比较，判断今天是否第一次进入
        if(refreshTodayFlag()) {
            firstLoginFlag = 1;
        } else {
            firstLoginFlag = 0;
        }
        ((HomePresenter) presenter).fetchIndexColumn(String.valueOf(firstLoginFlag));
        if(firstLaunch) {
            ((HomePresenter) presenter).fetchSuperMarketList();
            firstLaunch = false;
        }
    }

    /**
     * Not cancelable by back or outside touch; 关闭 only dismisses, while 继续完成 opens
     * OrderContinueActivity with the url and order_band_card set to false.
     */
    private void showUnfinishedOrderDialog(final String url) {
        new AlertDialog.Builder(getParentContext())
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("您有订单未完成")
                .setPositiveButton("继续完成", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(getParentContext(), OrderContinueActivity.class);
                        intent.putExtra("order_band_card", false);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("关闭", null)
                .show();
    }

    /**
     * Collects now and clears statisticsPending, so later resumes schedule no collection; a
     * delayed task already posted by onResume still runs and collects again, because it checks
     * only isAdded.
     */
    public void updateStatistics() {
        collectStatistics();
        statisticsPending = false;
    }

    /**
     * Fills statisticsDataBasic synchronously except for the coordinates and address, which arrive
     * through the LocationClient callback after this returns. Missing phone-state or fine-location
     * permissions are gathered and requested together at the end.
     */
    private void collectStatistics() {
        //如果没有得到加密字符串就采取默认的加密字符串
        if(TextUtils.isEmpty(UserSession.getInstance().getEncodeSign())) {
            // The default sign is stored first because the extra URL set next is the MD5 of the
            // user's mobile number followed by the sign, such as the mobile number plus
            // "lbd_point_apply" when no sign was set.
            UserSession.getInstance().setEncodeSign("lbd_point_apply");
        }

        //更新额外地址
        UserSession.getInstance().setExtraUrl(HashUtil.md5OfString(UserSession.getInstance().getUserMobile() + UserSession.getInstance().getEncodeSign()));

        //设备型号
        statisticsDataBasic.put("mobileModel",Build.MODEL);//手机型号
        statisticsDataBasic.put("operatingSystem",Build.VERSION.RELEASE);//操作系统

        //手机分辨率,尺寸信息
        Display currentDisplay = null;
        // Width and height are the default display's size in pixels, stored as strings; when the
        // display is null, the two keys keep any values from an earlier collection.
        try {
            currentDisplay = ((Activity) getParentContext()).getWindowManager().getDefaultDisplay();
            if(currentDisplay != null) {
                statisticsDataBasic.put("resolutionWidth",String.valueOf(currentDisplay.getWidth()));
                statisticsDataBasic.put("resolutionHeight",String.valueOf(currentDisplay.getHeight()));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        String imeiString = "";
        // Missing permissions are asked for in one request (code 0) at the end: a second request
        // while one is pending would be cancelled with empty results.
        ArrayList<String> missingPermissions = new ArrayList<>();

        try {
            // On this path the id is left "" until a later run has the permission.
            if (ActivityCompat.checkSelfPermission(getParentContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.READ_PHONE_STATE);
            } else {
                imeiString = getDeviceIdSafely();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // The session device id and idCode always get the same value: "" without the permission,
        // otherwise whatever getDeviceIdSafely returns, which may be null.
        UserSession.getInstance().setDeviceId(imeiString);
        statisticsDataBasic.put("idCode", imeiString);

        statisticsDataBasic.put("operateTime", TimeUtil.getNowDateToSecond());

        // One network-state lookup feeds both the download and the browse network type, so within
        // one collection they match.
        String netState = NetworkUtil.getNetworkStateDetail(getParentContext());
        statisticsDataBasic.put("downNetworkType",netState);
        statisticsDataBasic.put("browseNetworkType",netState);

        //获取地址，先校验定位权限
        if(ActivityCompat.checkSelfPermission(getParentContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getParentContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ) {

            // 提示用户打开定位权限
            if(ActivityCompat.shouldShowRequestPermissionRationale((Activity)getParentContext(), Manifest.permission.ACCESS_FINE_LOCATION)){
                // When a rationale is due, only a toast is shown and no location permission is
                // requested in this run; otherwise ACCESS_FINE_LOCATION joins the batched request.
                // Either way this run writes no location keys.
                String warningLocation = "大人，为了使您的申请更容易通过，请打开定位权限";
                showLongToast(warningLocation);

            }else{
                missingPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

        } else {//定位
            // A client still waiting from an earlier collection is stopped before it is replaced.
            if (mLocationClient != null) {
                mLocationClient.stop();
            }
            // The listener captures this local client rather than the field, so it stops the
            // client it belongs to even after a later collection has replaced mLocationClient.
            final LocationClient locationClient = new LocationClient(getParentContext());     //声明LocationClient类
            mLocationClient = locationClient;
            mLocationClient.registerLocationListener( new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // A latitude whose text contains a minus sign blanks both coordinates, so
                    // -33.9 stores "" and ""; a latitude of 39.9 with longitude 116.4 stores
                    // "39.9" and "116.4".
                    if(String.valueOf(location.getLatitude()).contains("-")) {
                        statisticsDataBasic.put("longitude", "");
                        statisticsDataBasic.put("latitude", "");
                    } else {
                        statisticsDataBasic.put("longitude",String.valueOf(location.getLongitude()));
                        statisticsDataBasic.put("latitude",String.valueOf(location.getLatitude()));
                    }

                    // Only GPS and network results set address; every other type, listed or not,
                    // leaves any earlier address value in place.
                    if (location.getLocType() == BDLocation.TypeGpsLocation){
                        //GPS定位结果
                        statisticsDataBasic.put("address",location.getAddrStr());
                    } else if (location.getLocType() == BDLocation.TypeNetWorkLocation){
                        //网络定位结果
                        statisticsDataBasic.put("address",location.getAddrStr());
                    } else if (location.getLocType() == BDLocation.TypeOffLineLocation){
                        // 离线定位结果
                    } else if (location.getLocType() == BDLocation.TypeServerError) {
                        // 服务端定位失败
                    } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                        // 网络异常导致定位失败
                    } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                        //无法获取有效定位依据，定位失败
                    }
                    // Stopping inside the first callback turns the 1000 ms scan span into one
                    // location result per collection instead of a stream of updates.
                    locationClient.stop();
                }
            } );    //注册监听函数

            // Battery-saving mode with bd09ll coordinates, address, description and POI data
            // requested and simulated GPS filtered out; the 1000 ms scan span asks for repeated
            // results, which the stop call in the listener cuts to one.
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving); //设置定位模式
            option.setCoorType("bd09ll");  //设置返回的定位结果坐标系
            option.setScanSpan(1000);  //设置发起定位请求的间隔,单位ms
            option.setIsNeedAddress(true);  //需要地址信息
            option.setOpenGps(true); //使用gps
            option.setLocationNotify(true); //GPS有效时输出GPS结果
            option.setIsNeedLocationDescribe(true);//需要位置语义化结果
            option.setIsNeedLocationPoiList(true); //需要POI结果
            option.setIgnoreKillProcess(false);
            option.SetIgnoreCacheException(false);
            option.setEnableSimulateGps(false); //过滤GPS仿真结果
            mLocationClient.setLocOption(option);
            mLocationClient.start();
        }
        // One request with code 0 covers whatever was gathered, such as both READ_PHONE_STATE and
        // ACCESS_FINE_LOCATION; nothing is requested when the list is empty.
        if (!missingPermissions.isEmpty()) {
            // 申请权限，并提供用于回调返回的获取码
            requestPermissions(missingPermissions.toArray(new String[0]), 0);
        }
    }

    @Override
    public void showBorrowSuperMarketsInfo(BorrowSuperMarketsProductList productList) {
        // A null or empty list builds no adapter.
        if(productList != null) {
            // The list is used raw, so its elements are only taken to be BorrowSuperMarketsProduct
            // by the adapter's typed convert.
            List superMarketsProducts = productList.getBorrowSuperMarketsProductList();
            if(superMarketsProducts != null && superMarketsProducts.size() > 0) {
                BaseRecyclerAdapter superMarketsAdapter = new BaseRecyclerAdapter<BorrowSuperMarketsProduct>(getParentContext(),
                        R.layout.item_borrow_super_markets, superMarketsProducts) {
                    @Override
                    public void convert(final SuperRecycleViewHolder superRecycleViewHolder, int i, final BorrowSuperMarketsProduct superMarketsProduct) {
                        // Each row shows logo, quota and remark; its button builds the Exhausting
                        // page URL with the product id on API_BASE_URL, not on the debug-aware
                        // bases the product lists use.
                        ImageLoader.getInstance().displayImage(superMarketsProduct.getLogo(), (ImageView) superRecycleViewHolder.getView(R.id.img_borrow_super_markets_product), options);
                        superRecycleViewHolder.setText(R.id.tv_borrow_super_markets_product_quota, superMarketsProduct.getQuota());//额度
                        superRecycleViewHolder.setText(R.id.tv_borrow_super_markets_product_remake, superMarketsProduct.getRemark());
                        superRecycleViewHolder.setOnClickListener(R.id.btn_borrow_super_markets_product, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String url = ServiceAPIConstant.API_BASE_URL
                                        + "/webpage/hybridAppForWeb/lbd_v3.6/dist/index.html#/Exhausting?id="
                                        + superMarketsProduct.getId();
                                // The host switches first and then receives the URL; both calls go
                                // through homeActivity, so they rely on the cast in setupViews
                                // having succeeded.
                                homeActivity.switchOrder();
                                homeActivity.setBorrowSuperMarketsUrl(url);
                            }
                        });
                    }
                };
            }
        }
    }

    /**
     * Shows the carousel only for a non-null banner with at least one item; otherwise the banner
     * view is hidden and bannerAdverList stays as it was.
     */
    @Override//使用ConvenientBanner实现轮播效果
    public void initBanner(Banner banner){
        if(banner != null){
            if(banner.getBannerAdverList().size() > 0){
                // clear empties the list object kept from the previous call before the field is
                // pointed at the new banner's list.
                bannerAdverList.clear();
                bannerAdverList = banner.getBannerAdverList();

                bannerHomeFragment.a(new com.bigkoo.convenientbanner.b.a() {
                    @Override
                    public Object df() {
                        // Returns a new BannerHolder on every call, so each holder keeps its own
                        // inflated view and image reference.
                        return new BannerHolder();
                    }
                }, bannerAdverList)
                        .b(new int[]{R.mipmap.ic_page_indicator,
                                R.mipmap.ic_page_indicator_focused})
                        .a(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                        .a(new com.bigkoo.convenientbanner.c.b() {
                            @Override
                            public void ad(int position) {
                                // Records a market_banner Umeng event with the item's id and name,
                                // then routes by getLoginRequired: 0 opens at once, 1 needs a
                                // logged-in session or sends the user to SignInActivity, and any
                                // other value does nothing. Within each, jump type 0 opens an H5
                                // page and 1 an activity; other types do nothing.
                                BannerAdver slider = bannerAdverList.get(position);

                                //需要统计
                                Map<String, String> map = new HashMap<>();
                                map.put("id", String.valueOf(slider.getId()));
                                map.put("bannerName", slider.getBannerName());
                                MobclickAgent.onEvent(getParentContext(), "market_banner", map);

                                //只有登录成功还在当前页面的时候才可以打开H5页面或者Activity
                                switch (slider.getLoginRequired()){
                                    case 0:
                                        //如果不需要登录
                                        if(slider.getJumpPageType() == 0) {
                                            //跳转到H5
                                            openH5Page(slider.getLinkUrl(), slider.getBannerName());
                                        } else if(slider.getJumpPageType() == 1) {
                                            //打开指定的Activity
                                            try {

                                                // linkUrl is a class name relative to the
                                                // ui.activity package. For example,
                                                // "user.SignInActivity" resolves to
                                                // com.brilavik.android.app.ui.activity.user.SignInActivity.
                                                // The class is instantiated once only to read its
                                                // Class. An unknown name, or a class without a
                                                // public no-arg constructor, is logged and the click
                                                // does nothing.
                                                Class<?> destinationClass = Class.forName("com.brilavik.android.app.ui.activity."
                                                        + slider.getLinkUrl()).newInstance().getClass();

                                                Intent intent = new Intent(getParentContext(), destinationClass);
                                                startActivity(intent);
                                            } catch (Fragment.InstantiationException e) {
                                                e.printStackTrace();
                                            } catch (java.lang.InstantiationException e) {
                                                e.printStackTrace();
                                            } catch (IllegalAccessException e) {
                                                e.printStackTrace();
                                            } catch (ClassNotFoundException e) {
                                                e.printStackTrace();
                                            } catch (NullPointerException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        break;
                                    case 1:
                                        //如果需要登录
                                        if(UserSession.getInstance().isLoggedIn()){
                                            if(slider.getJumpPageType() == 0) {
                                                //跳转到H5
                                                openH5Page(slider.getLinkUrl(), slider.getBannerName());
                                            } else if(slider.getJumpPageType() == 1) {
                                                //打开指定的Activity
                                                try {

                                                    // Same relative class-name lookup as in the case 0
                                                    // branch, reached only with a logged-in session.
                                                    Class<?> destinationClass = Class.forName("com.brilavik.android.app.ui.activity."
                                                            + slider.getLinkUrl()).newInstance().getClass();

                                                    Intent intent = new Intent(getParentContext(), destinationClass);
                                                    startActivity(intent);
                                                } catch (Fragment.InstantiationException e) {
                                                    e.printStackTrace();
                                                } catch (java.lang.InstantiationException e) {
                                                    e.printStackTrace();
                                                } catch (IllegalAccessException e) {
                                                    e.printStackTrace();
                                                } catch (ClassNotFoundException e) {
                                                    e.printStackTrace();
                                                } catch (NullPointerException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else{
                                            //先登录
                                            startActivity(new Intent(getContext(), SignInActivity.class));
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }

                        });

                bannerHomeFragment.setVisibility(View.VISIBLE);
            } else {
                bannerHomeFragment.setVisibility(View.GONE);
            }
        }else {
            bannerHomeFragment.setVisibility(View.GONE);
        }
    }

    //轮播图视图布局
    private class BannerHolder implements com.bigkoo.convenientbanner.b.b<BannerAdver>{
        /**
         * One holder serves one page: aj inflates banner_main and keeps its image view, and a then
         * loads that page's thumbnail into the kept view with options, so a relies on aj having
         * run first on the same holder.
         */
        private LayoutInflater layoutInflater;
        private ImageView adImage;
        private View view;

        public BannerHolder(){}

        @Override
        public View aj(Context context) {
            layoutInflater = LayoutInflater.from(context);
            view = layoutInflater.inflate(R.layout.banner_main, null);

            adImage = (ImageView)view.findViewById(R.id.iv_picture_ad);
            return view;
        }

        @Override
        public void a(Context context, int position, BannerAdver data) {
            ImageLoader.getInstance().displayImage(data.getThumbNail(),adImage,options);
        }
    }

    /**
     * The URL is encoded before it goes under H5_URL_TO_GET and the title under H5_TITLE; both
     * reach H5MaskActivity as a map through UrlUtil.openActivity.
     */
    private void openH5Page(String url, String title) {
        HashMap<String,String> map = new HashMap<>();
        map.put("H5_URL_TO_GET", UrlUtil.encodeUrl(url));
        map.put("H5_TITLE",title);
        UrlUtil.openActivity(getContext(), H5MaskActivity.class,map);
    }

    /**
     * Each map is one column with columnName, productType and list keys. The first column feeds
     * firstTabProducts and onlyBlackProducts, the second only secondTabProducts, and any further
     * columns are ignored. Two titles give the tabbed layout, one gives the single list, and a
     * null or empty input shows the single list's empty state.
     */
    @Override
    public void showWhiteBlackProductsTitle(List<Map<String, String>> productListDisplay) {
        //创建不同的tab
        if(productListDisplay != null && productListDisplay.size() > 0) {
            if(productListDisplay.size() > 0) {
                // tabTitles and productTypes are rebuilt here, so afterwards they hold one entry
                // per column received, at most two.
                tabTitles.clear();
                productTypes.clear();
                tabTitles.add(productListDisplay.get(0).get("columnName"));
                productTypes.add(productListDisplay.get(0).get("productType"));

                // list is taken as JSON array text and wrapped in an object keyed
                // borrowBlackWhiteProductList so fastjson can map it onto
                // BorrowBlackWhiteProductInfoList; [{"id":7}] becomes
                // {"borrowBlackWhiteProductList":[{"id":7}]}.
                BorrowBlackWhiteProductInfoList productInfoList = JSONObject.parseObject("{\"borrowBlackWhiteProductList\":" + productListDisplay.get(0).get("list") +"}",BorrowBlackWhiteProductInfoList.class);

                firstTabProducts.clear();
                firstTabProducts.addAll(productInfoList.getBorrowBlackWhiteProductList());

                onlyBlackProducts.clear();
                onlyBlackProducts.addAll(productInfoList.getBorrowBlackWhiteProductList());

            }
            // Without a second column, secondTabProducts keeps whatever it held before.
            if (productListDisplay.size() > 1) {
                tabTitles.add(productListDisplay.get(1).get("columnName"));
                productTypes.add(productListDisplay.get(1).get("productType"));

                BorrowBlackWhiteProductInfoList productInfoList = JSONObject.parseObject("{\"borrowBlackWhiteProductList\":" + productListDisplay.get(1).get("list") +"}",BorrowBlackWhiteProductInfoList.class);

                secondTabProducts.clear();
                secondTabProducts.addAll(productInfoList.getBorrowBlackWhiteProductList());
            }

            // Two titles mean two columns arrived; both tab adapters are set up or refreshed here,
            // and updateTabVisibility below switches the layout.
            if(tabTitles.size() == 2) {
                //设置第一页的RecycleView

                    if(firstTabAdapter == null) {
                        // Built only if no earlier callback built it;
                        // showBorrowProductsWhiteInfoList builds an equivalent adapter, and
                        // whichever runs first is the one kept.
                        firstTabAdapter = new BaseRecyclerAdapter<BorrowBlackWhiteProduct>(getParentContext(),
                                R.layout.item_product_white_black, firstTabProducts) {
                            @Override
                            public void convert(final SuperRecycleViewHolder superRecycleViewHolder, int i, final BorrowBlackWhiteProduct borrowBlackWhiteProduct) {
                                ImageLoader.getInstance().displayImage(borrowBlackWhiteProduct.getLogo(), (ImageView) superRecycleViewHolder.getView(R.id.img_product_white_black_logo), productImageOptions);
                                superRecycleViewHolder.setText(R.id.tv_product_white_black_name, borrowBlackWhiteProduct.getName());//产品名字
                                superRecycleViewHolder.setText(R.id.tv_product_white_black_quota, borrowBlackWhiteProduct.getQuota());//额度
                                superRecycleViewHolder.setText(R.id.tv_product_white_black_pay_day, borrowBlackWhiteProduct.getPeriodsScope());//周期
                                superRecycleViewHolder.setText(R.id.tv_product_white_black_daily_interest, borrowBlackWhiteProduct.getConsultRate());//日利率
                                superRecycleViewHolder.setText(R.id.tv_product_white_black_applica_number, borrowBlackWhiteProduct.getApplyCount()+"");//人申请
                                // The new and hot badges show only for a flag of exactly 1.
                                if (borrowBlackWhiteProduct.getIsNewLable() == 1){
                                    superRecycleViewHolder.setVisible(R.id.img_product_white_black_status_new,true);
                                }else superRecycleViewHolder.setVisible(R.id.img_product_white_black_status_new,false);
                                if (borrowBlackWhiteProduct.getIsHotLable() == 1) {
                                    superRecycleViewHolder.setVisible(R.id.img_product_white_black_status_hot, true);
                                } else {
                                    superRecycleViewHolder.setVisible(R.id.img_product_white_black_status_hot, false);
                                }
                                //描述，即标语
                                if (!TextUtils.isEmpty(borrowBlackWhiteProduct.getRemark())) {
                                    // The slogan row is only switched on here, never off, so an
                                    // empty remark leaves whatever visibility the row already had.
                                    superRecycleViewHolder.setVisible(R.id.lay_product_white_black_describe, true);
                                    superRecycleViewHolder.setText(R.id.tv_product_white_black_describe, borrowBlackWhiteProduct.getRemark());
                                }

                                superRecycleViewHolder.setOnClickListener(R.id.btn_product_white_black_check_detail, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Config.isDebug picks the test or the production base;
                                        // the product id becomes the id query parameter of the
                                        // Exhausting page, and the detail activity also receives
                                        // the name and id.
                                        String url = (Config.isDebug() ? ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW : ServiceAPIConstant.API_BASE_URL_NEW)
                                                + "/webpage/hybridAppForWeb/lbd_v3.6/dist/index.html#/Exhausting" + "?id=" + String.valueOf(borrowBlackWhiteProduct.getId());

                                        HashMap<String, String> map = new HashMap<>();
                                        map.put("H5_URL_TO_GET", UrlUtil.encodeUrl(url));
                                        map.put("productName", borrowBlackWhiteProduct.getName());
                                        map.put("productID", String.valueOf(borrowBlackWhiteProduct.getId()));

                                        UrlUtil.openActivity(getParentContext(), BorrowMoneyWhiteBlackDetailActivity.class, map);

                                    }
                                });

                                // Only the last row shows the more button; with 5 products that is
                                // i == 4. An empty list binds no row, and the tab's own empty
                                // state and more button are shown instead.
                                if(i == firstTabProducts.size()-1) {
                                    superRecycleViewHolder.setVisible(R.id.btn_product_white_black_get_more,true);
                                    superRecycleViewHolder.setText(R.id.tv_product_white_black_get_more,"查看更多 >>");
                                    superRecycleViewHolder.setOnClickListener(R.id.btn_product_white_black_get_more, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //跳转到可查看完整列表的activity
                                            startActivity(new Intent(getParentContext(),BorrowMoneyWhiteBlackMoreActivity.class)
                                                    .putExtra("firstLogin", firstLoginFlag)
                                                    .putExtra("whiteBlackProductType", productTypes.get(0))
                                                    .putExtra("productOrCategory",true)
                                                    .putExtra("title", tabTitles.get(0)));
                                        }
                                    });
                                }
                            }
                        };

                        // setMaxRecycledViews with 0 keeps no spare rows of this type in the pool,
                        // so rows are created anew rather than rebound; convert only switches the
                        // slogan and the more button on, so a rebound row could carry them into a
                        // row that should not show them.
                        firstTabRecycler.setAdapter(firstTabAdapter);
                        //强制刷新recyclerView
                        firstTabRecycler.getRecycledViewPool().setMaxRecycledViews(firstTabAdapter.getItemViewType(0), 0);
                    } else {
                        //强制刷新recyclerView
                        firstTabAdapter.notifyDataSetChanged();
                    }
                    //如果是第一个标签，刷新状态
                    if(firstTabProducts.size() > 0) {
                        // A filled list also hides the single list's empty state, since both
                        // layouts live on this screen.
                        firstTabEmptyLayout.setVisibility(View.GONE);
                        stateEmptyLayoutOnlyBlack.setVisibility(View.GONE);
                        firstTabMoreButton.setVisibility(View.GONE);
                        firstTabRecycler.setVisibility(View.VISIBLE);
                    } else {
                        firstTabEmptyLayout.setVisibility(View.VISIBLE);
                        firstTabMoreButton.setVisibility(View.VISIBLE);
                        firstTabRecycler.setVisibility(View.GONE);
                    }

                    //设置第二页的RecycleView
                    if(secondTabAdapter == null) {
                        secondTabAdapter = new BaseRecyclerAdapter<BorrowBlackWhiteProduct>(getParentContext(),
                                R.layout.item_product_white_black, secondTabProducts) {
                            @Override
                            public void convert(final SuperRecycleViewHolder superRecycleViewHolder, int i, final BorrowBlackWhiteProduct borrowBlackWhiteProduct) {
                                ImageLoader.getInstance().displayImage(borrowBlackWhiteProduct.getLogo(), (ImageView) superRecycleViewHolder.getView(R.id.img_product_white_black_logo), productImageOptions);
                                superRecycleViewHolder.setText(R.id.tv_product_white_black_name, borrowBlackWhiteProduct.getName());//产品名字
                                superRecycleViewHolder.setText(R.id.tv_product_white_black_quota, borrowBlackWhiteProduct.getQuota());//额度
                                superRecycleViewHolder.setText(R.id.tv_product_white_black_pay_day, borrowBlackWhiteProduct.getPeriodsScope());//周期
                                superRecycleViewHolder.setText(R.id.tv_product_white_black_daily_interest, borrowBlackWhiteProduct.getConsultRate());//日利率
                                superRecycleViewHolder.setText(R.id.tv_product_white_black_applica_number, borrowBlackWhiteProduct.getApplyCount()+"");//人申请
                                if (borrowBlackWhiteProduct.getIsNewLable() == 1){
                                    superRecycleViewHolder.setVisible(R.id.img_product_white_black_status_new,true);
                                }else superRecycleViewHolder.setVisible(R.id.img_product_white_black_status_new,false);
                                if (borrowBlackWhiteProduct.getIsHotLable() == 1) {
                                    superRecycleViewHolder.setVisible(R.id.img_product_white_black_status_hot, true);
                                } else {
                                    superRecycleViewHolder.setVisible(R.id.img_product_white_black_status_hot, false);
                                }
                                //描述，即标语
                                if (!TextUtils.isEmpty(borrowBlackWhiteProduct.getRemark())) {
                                    superRecycleViewHolder.setVisible(R.id.lay_product_white_black_describe, true);
                                    superRecycleViewHolder.setText(R.id.tv_product_white_black_describe, borrowBlackWhiteProduct.getRemark());
                                }

                                superRecycleViewHolder.setOnClickListener(R.id.btn_product_white_black_check_detail, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String url = (Config.isDebug() ? ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW : ServiceAPIConstant.API_BASE_URL_NEW)
                                                + "/webpage/hybridAppForWeb/lbd_v3.6/dist/index.html#/Exhausting" + "?id=" + String.valueOf(borrowBlackWhiteProduct.getId());

                                        HashMap<String, String> map = new HashMap<>();
                                        map.put("H5_URL_TO_GET", UrlUtil.encodeUrl(url));
                                        map.put("productName", borrowBlackWhiteProduct.getName());
                                        map.put("productID", String.valueOf(borrowBlackWhiteProduct.getId()));

                                        UrlUtil.openActivity(getParentContext(), BorrowMoneyWhiteBlackDetailActivity.class, map);

                                    }
                                });

                                if(i == secondTabProducts.size()-1) {
                                    superRecycleViewHolder.setVisible(R.id.btn_product_white_black_get_more,true);
                                    // The label follows pageIndex: 0 or 1 shows 换一批, 2 or more the
                                    // view-more text.
                                    if (pageIndex > 1){
                                        superRecycleViewHolder.setText(R.id.tv_product_white_black_get_more,"没找到理想的资方？查看更多 >>");
                                    } else {
                                        superRecycleViewHolder.setText(R.id.tv_product_white_black_get_more,"换一批 >>");
                                    }
                                    superRecycleViewHolder.setOnClickListener(R.id.btn_product_white_black_get_more, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Trace from pageIndex 0: the first press refreshes
                                            // and makes it 1 with the label unchanged; the second
                                            // press refreshes, makes it 2 and switches the label;
                                            // the third press opens the second column's full list.
                                            // A pull refresh sets it back to 0.
                                            if (pageIndex > 1){
                                                startActivity(new Intent(getParentContext(), BorrowMoneyWhiteBlackMoreActivity.class)
                                                        .putExtra("firstLogin", firstLoginFlag)
                                                        .putExtra("whiteBlackProductType", productTypes.get(1))
                                                        .putExtra("productOrCategory",true)
                                                        .putExtra("title", tabTitles.get(1)));
                                            } else {
                                                //换一批
                                                refreshWhiteBlackProduct();
                                            }
                                            pageIndex++;
                                            if (pageIndex > 1){
                                                superRecycleViewHolder.setText(R.id.tv_product_white_black_get_more,"没找到理想的资方？查看更多 >>");
                                            }
                                        }
                                    });
                                }
                            }
                        };
                        secondTabRecycler.setAdapter(secondTabAdapter);
                        //强制刷新recyclerView
                        secondTabRecycler.getRecycledViewPool().setMaxRecycledViews(secondTabAdapter.getItemViewType(0), 0);
                    } else {
                        //强制刷新recyclerView
                        secondTabAdapter.notifyDataSetChanged();
                    }
                    //如果是第二个标签，刷新状态
                    if(secondTabProducts.size() > 0) {
                        secondTabEmptyLayout.setVisibility(View.GONE);
                        stateEmptyLayoutOnlyBlack.setVisibility(View.GONE);
                        secondTabMoreButton.setVisibility(View.GONE);
                        secondTabRecycler.setVisibility(View.VISIBLE);
                    } else {
                        secondTabEmptyLayout.setVisibility(View.VISIBLE);
                        secondTabMoreButton.setVisibility(View.VISIBLE);
                        secondTabRecycler.setVisibility(View.GONE);
                    }

            } else {
                //只有一个列表，隐藏tab切换
                if(onlyBlackAdapter == null) {
                    // Single-list adapter for the first column's products;
                    // showBorrowProductsBlackInfoList builds a different one over the same list,
                    // and whichever runs first keeps its behaviour, including whether the last row
                    // offers 换一批.
                    onlyBlackAdapter = new BaseRecyclerAdapter<BorrowBlackWhiteProduct>(getParentContext(),
                            R.layout.item_product_white_black, onlyBlackProducts) {
                        @Override
                        public void convert(final SuperRecycleViewHolder superRecycleViewHolder, int i, final BorrowBlackWhiteProduct borrowBlackWhiteProduct) {
                            // Every bind appends, so binding ids 7 then 9 adds "7,9,", and binding
                            // a row again appends its id again.
                            clickedProductIds += (borrowBlackWhiteProduct.getId() + ",");
                            ImageLoader.getInstance().displayImage(borrowBlackWhiteProduct.getLogo(), (ImageView) superRecycleViewHolder.getView(R.id.img_product_white_black_logo), productImageOptions);
                            superRecycleViewHolder.setText(R.id.tv_product_white_black_name, borrowBlackWhiteProduct.getName());//产品名字
                            superRecycleViewHolder.setText(R.id.tv_product_white_black_quota, borrowBlackWhiteProduct.getQuota());//额度
                            superRecycleViewHolder.setText(R.id.tv_product_white_black_pay_day, borrowBlackWhiteProduct.getPeriodsScope());//周期
                            superRecycleViewHolder.setText(R.id.tv_product_white_black_daily_interest, borrowBlackWhiteProduct.getConsultRate());//日利率
                            superRecycleViewHolder.setText(R.id.tv_product_white_black_applica_number, borrowBlackWhiteProduct.getApplyCount()+"");//人申请
                            if (borrowBlackWhiteProduct.getIsNewLable() == 1){
                                superRecycleViewHolder.setVisible(R.id.img_product_white_black_status_new,true);
                            }else superRecycleViewHolder.setVisible(R.id.img_product_white_black_status_new,false);
                            if (borrowBlackWhiteProduct.getIsHotLable() == 1) {
                                superRecycleViewHolder.setVisible(R.id.img_product_white_black_status_hot, true);
                            } else {
                                superRecycleViewHolder.setVisible(R.id.img_product_white_black_status_hot, false);
                            }
                            //描述，即标语
                            if (!TextUtils.isEmpty(borrowBlackWhiteProduct.getRemark())) {
                                superRecycleViewHolder.setVisible(R.id.lay_product_white_black_describe, true);
                                superRecycleViewHolder.setText(R.id.tv_product_white_black_describe, borrowBlackWhiteProduct.getRemark());
                            }

                            superRecycleViewHolder.setOnClickListener(R.id.btn_product_white_black_check_detail, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String url = (Config.isDebug() ? ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW : ServiceAPIConstant.API_BASE_URL_NEW)
                                            + "/webpage/hybridAppForWeb/lbd_v3.6/dist/index.html#/Exhausting" + "?id=" + String.valueOf(borrowBlackWhiteProduct.getId());

                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("H5_URL_TO_GET", UrlUtil.encodeUrl(url));
                                    map.put("productName", borrowBlackWhiteProduct.getName());
                                    map.put("productID", String.valueOf(borrowBlackWhiteProduct.getId()));

                                    UrlUtil.openActivity(getParentContext(), BorrowMoneyWhiteBlackDetailActivity.class, map);

                                }
                            });

                            // In this adapter the last row always opens the first column's full
                            // list; it has no 换一批.
                            if(i == onlyBlackProducts.size()-1) {
                                superRecycleViewHolder.setVisible(R.id.btn_product_white_black_get_more,true);
                                superRecycleViewHolder.setText(R.id.tv_product_white_black_get_more,"查看更多 >>");
                                superRecycleViewHolder.setOnClickListener(R.id.btn_product_white_black_get_more, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //跳转到可查看完整列表的activity
                                        startActivity(new Intent(getParentContext(), BorrowMoneyWhiteBlackMoreActivity.class)
                                                .putExtra("firstLogin", firstLoginFlag)
                                                .putExtra("whiteBlackProductType", productTypes.get(0))
                                                .putExtra("productOrCategory",true)
                                                .putExtra("title", tabTitles.get(0)));
                                    }
                                });
                            }
                        }
                    };

                    recycleOnlyBlackView.setAdapter(onlyBlackAdapter);
                    //强制刷新recyclerView
                    recycleOnlyBlackView.getRecycledViewPool().setMaxRecycledViews(onlyBlackAdapter.getItemViewType(0), 0);
                } else {
                    onlyBlackAdapter.notifyDataSetChanged();
                }

                if(onlyBlackProducts.size() > 0) {
                    stateEmptyLayoutOnlyBlack.setVisibility(View.GONE);
                    btnOnlyBlackGetMore.setVisibility(View.GONE);
                    // Also hides the second tab's empty state, which has no place in single-list
                    // mode.
                    secondTabEmptyLayout.setVisibility(View.GONE);
                    recycleOnlyBlackView.setVisibility(View.VISIBLE);
                } else {
                    stateEmptyLayoutOnlyBlack.setVisibility(View.VISIBLE);
                    btnOnlyBlackGetMore.setVisibility(View.VISIBLE);
                    recycleOnlyBlackView.setVisibility(View.GONE);
                }
            }

            // Runs for both layouts once the data is applied: it sets visibility by title count,
            // ends the running refresh spinners of that layout and shows the content.
            updateTabVisibility();
        } else {
            //没有title时只显示一个列表，隐藏tab切换
            tabsLayout.setVisibility(View.GONE);
            // No columns: show the single list in its empty state with its more button, and end
            // only the single-list refresh.
            viewpagerTab.setVisibility(View.GONE);
            layProductCategory1.setVisibility(View.GONE);
            viewProductCategory1.setVisibility(View.GONE);
            swipeRefreshLayoutOnlyBlck.setVisibility(View.VISIBLE);
            layProductCategory2.setVisibility(View.VISIBLE);
            viewProductCategory2.setVisibility(View.VISIBLE);
            stateEmptyLayoutOnlyBlack.setVisibility(View.VISIBLE);
            btnOnlyBlackGetMore.setVisibility(View.VISIBLE);
            recycleOnlyBlackView.setVisibility(View.GONE);

            if(onlyBlackRefreshing) {
                onlyBlackRefreshing = false;
                swipeRefreshLayoutOnlyBlck.setRefreshing(false);
            }
            showContentView();
        }

    }

    /**
     * Applies the layout implied by tabTitles: two entries show the tabs, pager and first category
     * block and hide the single list; any other count does the opposite. Each branch clears only
     * its own refreshing flags and spinners, and showContentView runs in both.
     */
    private void updateTabVisibility() {
        if(tabTitles.size() == 2) {
            tabsLayout.setVisibility(View.VISIBLE);
            viewpagerTab.setVisibility(View.VISIBLE);
            layProductCategory1.setVisibility(View.VISIBLE);
            viewProductCategory1.setVisibility(View.VISIBLE);

            recycleOnlyBlackView.setVisibility(View.GONE);
            swipeRefreshLayoutOnlyBlck.setVisibility(View.GONE);
            layProductCategory2.setVisibility(View.GONE);
            viewProductCategory2.setVisibility(View.GONE);
            stateEmptyLayoutOnlyBlack.setVisibility(View.GONE);
            btnOnlyBlackGetMore.setVisibility(View.GONE);

            if(firstTabRefreshing) {
                firstTabRefreshing = false;
                firstTabRefresh.setRefreshing(false);
            }
            if(secondTabRefreshing) {
                secondTabRefreshing = false;
                secondTabRefresh.setRefreshing(false);
            }

            // Tabs and pager are built only on the first two-title pass; later passes just toggle
            // visibility and stop spinners.
            if (tabsNeedSetup) {
                tabViews.add(firstTabView);
                tabViews.add(secondTabView);
                tabsLayout.addTab(tabsLayout.newTab().setText(tabTitles.get(0)));
                tabsLayout.addTab(tabsLayout.newTab().setText(tabTitles.get(1)));

                // The pager adapter is given tabTitles and tabViews themselves; setupWithViewPager
                // then ties the tab strip to the pager, so selecting a tab pages and swiping
                // selects the tab.
                mAdapter = new ViewPagerAdapter(tabTitles, tabViews);
                viewpagerTab.setAdapter(mAdapter);
                tabsLayout.setupWithViewPager(viewpagerTab);
                tabsLayout.setVisibility(View.VISIBLE);
                tabsNeedSetup = false;
            }
        } else {
            tabsLayout.setVisibility(View.GONE);
            viewpagerTab.setVisibility(View.GONE);
            layProductCategory1.setVisibility(View.GONE);
            viewProductCategory1.setVisibility(View.GONE);

            swipeRefreshLayoutOnlyBlck.setVisibility(View.VISIBLE);
            recycleOnlyBlackView.setVisibility(View.VISIBLE);
            layProductCategory2.setVisibility(View.VISIBLE);
            viewProductCategory2.setVisibility(View.VISIBLE);

            if(onlyBlackRefreshing) {
                onlyBlackRefreshing = false;
                swipeRefreshLayoutOnlyBlck.setRefreshing(false);
            }
        }

        showContentView();
    }

    @Override
    public void showWhiteBlackUserType(Map<String, Object> map) {
        // map must hold userType, which is read as an integer with 0 passed as the second
        // argument; the columns are then requested again through refreshWhiteBlackProduct.
        userType = ValueConverter.asInteger(map.get("userType"),0);
        refreshWhiteBlackProduct();
    }

    @Override
    public void showWhiteBlackProductCategory(List list) {
        // Unchecked cast: each element is taken to be a map with categoryName, picUrl and id. Up
        // to five categories are drawn, each into two slots: 0 into 1 and 5, 1 into 2 and 6, 2
        // into 3 and 7, 3 into 4 and 8, 4 into 9 and 10. With 3 categories, slots 4, 8, 9 and 10
        // keep their layout defaults.
        productCategories = ( List<Map<String, String>>)list;
        if (productCategories.size() > 0){

            tvProductCategory1.setText(productCategories.get(0).get("categoryName"));
            tvProductCategory5.setText(productCategories.get(0).get("categoryName"));

            ImageLoader.getInstance().displayImage(productCategories.get(0).get("picUrl"), btnProductCategory1,productImageOptions);
            ImageLoader.getInstance().displayImage(productCategories.get(0).get("picUrl"), btnProductCategory5,productImageOptions);

        }
        if (productCategories.size() > 1) {
            tvProductCategory2.setText(productCategories.get(1).get("categoryName"));
            tvProductCategory6.setText(productCategories.get(1).get("categoryName"));

            ImageLoader.getInstance().displayImage(productCategories.get(1).get("picUrl"), btnProductCategory2,productImageOptions);
            ImageLoader.getInstance().displayImage(productCategories.get(1).get("picUrl"), btnProductCategory6,productImageOptions);


        }
        if(productCategories.size() > 2) {
            tvProductCategory3.setText(productCategories.get(2).get("categoryName"));
            tvProductCategory7.setText(productCategories.get(2).get("categoryName"));

            ImageLoader.getInstance().displayImage(productCategories.get(2).get("picUrl"), btnProductCategory3,productImageOptions);
            ImageLoader.getInstance().displayImage(productCategories.get(2).get("picUrl"), btnProductCategory7,productImageOptions);

        }
        if(productCategories.size() > 3) {
                tvProductCategory4.setText(productCategories.get(3).get("categoryName"));
                tvProductCategory8.setText(productCategories.get(3).get("categoryName"));

                ImageLoader.getInstance().displayImage(productCategories.get(3).get("picUrl"), btnProductCategory4,productImageOptions);
                ImageLoader.getInstance().displayImage(productCategories.get(3).get("picUrl"), btnProductCategory8,productImageOptions);
        }
        // The fifth category also reveals layoutCreditTop and layoutCreditBottom; with four or
        // fewer they keep their layout visibility. Clicks on slots 9 and 10 open the credit-card
        // page rather than this category.
        if(productCategories.size() > 4) {
            layoutCreditTop.setVisibility(View.VISIBLE);
            layoutCreditBottom.setVisibility(View.VISIBLE);

            tvProductCategory9.setText(productCategories.get(4).get("categoryName"));
            tvProductCategory10.setText(productCategories.get(4).get("categoryName"));

            ImageLoader.getInstance().displayImage(productCategories.get(4).get("picUrl"), btnProductCategory9,productImageOptions);
            ImageLoader.getInstance().displayImage(productCategories.get(4).get("picUrl"), btnProductCategory10,productImageOptions);

        }

    }

    /**
     * Same column request as initData, with today's firstLoginFlag; every pull refresh,
     * showWhiteBlackUserType and the second tab's 换一批 from showWhiteBlackProductsTitle go through
     * here.
     */
    public void refreshWhiteBlackProduct() {
        ((HomePresenter) presenter).fetchIndexColumn(String.valueOf(firstLoginFlag));
    }

    /**
     * A non-empty list replaces firstTabProducts; an empty one shows the tab's empty state and
     * more button but leaves the old items in the list; null changes neither. In every case
     * firstTabLoaded is set and updateTabVisibility runs, which ends the running refresh spinners.
     */
    @Override
    public void showBorrowProductsWhiteInfoList(BorrowBlackWhiteProductInfoList productInfoList) {
        if(productInfoList != null) {
            if(productInfoList.getBorrowBlackWhiteProductList() != null && productInfoList.getBorrowBlackWhiteProductList().size() > 0) {
                firstTabProducts.clear();
                firstTabProducts.addAll(productInfoList.getBorrowBlackWhiteProductList());
                // Twin of the first-tab adapter built in showWhiteBlackProductsTitle; whichever
                // runs first is kept.
                if(firstTabAdapter == null) {
                    firstTabAdapter = new BaseRecyclerAdapter<BorrowBlackWhiteProduct>(getParentContext(),
                            R.layout.item_product_white_black, firstTabProducts) {
                        @Override
                        public void convert(final SuperRecycleViewHolder superRecycleViewHolder, final int i, final BorrowBlackWhiteProduct borrowBlackWhiteProduct) {
                            ImageLoader.getInstance().displayImage(borrowBlackWhiteProduct.getLogo(), (ImageView) superRecycleViewHolder.getView(R.id.img_product_white_black_logo), productImageOptions);
                            superRecycleViewHolder.setText(R.id.tv_product_white_black_name, borrowBlackWhiteProduct.getName());//产品名字
                            superRecycleViewHolder.setText(R.id.tv_product_white_black_quota, borrowBlackWhiteProduct.getQuota());//额度
                            superRecycleViewHolder.setText(R.id.tv_product_white_black_pay_day, borrowBlackWhiteProduct.getPeriodsScope());//周期
                            superRecycleViewHolder.setText(R.id.tv_product_white_black_daily_interest, borrowBlackWhiteProduct.getConsultRate());//日利率
                            superRecycleViewHolder.setText(R.id.tv_product_white_black_applica_number, borrowBlackWhiteProduct.getApplyCount() + "");//人申请
                            if (borrowBlackWhiteProduct.getIsNewLable() == 1) {
                                superRecycleViewHolder.setVisible(R.id.img_product_white_black_status_new, true);
                            } else
                                superRecycleViewHolder.setVisible(R.id.img_product_white_black_status_new, false);
                            if (borrowBlackWhiteProduct.getIsHotLable() == 1) {
                                superRecycleViewHolder.setVisible(R.id.img_product_white_black_status_hot, true);
                            } else {
                                superRecycleViewHolder.setVisible(R.id.img_product_white_black_status_hot, false);
                            }
                            //描述，即标语
                            if (!TextUtils.isEmpty(borrowBlackWhiteProduct.getRemark())) {
                                superRecycleViewHolder.setVisible(R.id.lay_product_white_black_describe, true);
                                superRecycleViewHolder.setText(R.id.tv_product_white_black_describe, borrowBlackWhiteProduct.getRemark());
                            }

                            superRecycleViewHolder.setOnClickListener(R.id.btn_product_white_black_check_detail, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String url = (Config.isDebug() ? ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW : ServiceAPIConstant.API_BASE_URL_NEW)
                                            + "/webpage/hybridAppForWeb/lbd_v3.6/dist/index.html#/Exhausting" + "?id=" + String.valueOf(borrowBlackWhiteProduct.getId());

                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("H5_URL_TO_GET", UrlUtil.encodeUrl(url));
                                    map.put("productName", borrowBlackWhiteProduct.getName());
                                    map.put("productID", String.valueOf(borrowBlackWhiteProduct.getId()));

                                    UrlUtil.openActivity(getParentContext(), BorrowMoneyWhiteBlackDetailActivity.class, map);

                                }
                            });

                            if (i == firstTabProducts.size() - 1) {
                                superRecycleViewHolder.setVisible(R.id.btn_product_white_black_get_more, true);
                                superRecycleViewHolder.setText(R.id.tv_product_white_black_get_more, "查看更多 >>");
                                superRecycleViewHolder.setOnClickListener(R.id.btn_product_white_black_get_more, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //跳转到可查看完整列表的activity
                                        startActivity(new Intent(getParentContext(), BorrowMoneyWhiteBlackMoreActivity.class)
                                                .putExtra("firstLogin", firstLoginFlag)
                                                .putExtra("whiteBlackProductType", productTypes.get(0))
                                                .putExtra("productOrCategory", true)
                                                .putExtra("title", tabTitles.get(0)));
                                    }
                                });
                            }
                        }
                    };

                    firstTabRecycler.setAdapter(firstTabAdapter);
                    //强制刷新recyclerView
                    firstTabRecycler.getRecycledViewPool().setMaxRecycledViews(firstTabAdapter.getItemViewType(0), 0);
                } else {
                    firstTabAdapter.notifyDataSetChanged();
                }
                firstTabEmptyLayout.setVisibility(View.GONE);
                stateEmptyLayoutOnlyBlack.setVisibility(View.GONE);
                firstTabMoreButton.setVisibility(View.GONE);
                firstTabRecycler.setVisibility(View.VISIBLE);
            } else {
                firstTabEmptyLayout.setVisibility(View.VISIBLE);
                firstTabMoreButton.setVisibility(View.VISIBLE);
                firstTabRecycler.setVisibility(View.GONE);
            }
        }

        firstTabLoaded = true;
        updateTabVisibility();
    }

    @Override
    public void showBorrowProductsBlackInfoList(BorrowBlackWhiteProductInfoList productInfoList) {
        // userType 2 switches to the single list and feeds it; any other type shows the tabs and
        // feeds the second tab. An empty list shows the matching empty state without clearing old
        // items, and null leaves the list untouched.
        if(userType == 2) {
            tabsLayout.setVisibility(View.GONE);
            viewpagerTab.setVisibility(View.GONE);
            layProductCategory1.setVisibility(View.GONE);
            viewProductCategory1.setVisibility(View.GONE);

            swipeRefreshLayoutOnlyBlck.setVisibility(View.VISIBLE);
            recycleOnlyBlackView.setVisibility(View.VISIBLE);
            layProductCategory2.setVisibility(View.VISIBLE);

            if(productInfoList != null) {
                if(productInfoList.getBorrowBlackWhiteProductList() != null && productInfoList.getBorrowBlackWhiteProductList().size() > 0) {
                    onlyBlackProducts.clear();
                    onlyBlackProducts.addAll(productInfoList.getBorrowBlackWhiteProductList());

                    // Reset only when a non-empty list arrives; the adapter's binds then rebuild
                    // it.
                    clickedProductIds = "";
                    if(onlyBlackAdapter == null) {
                        // Unlike the adapter in showWhiteBlackProductsTitle, this one's last row
                        // offers 换一批, which calls fetchBlackWhiteProductsByFilter with the flag
                        // and "1", and after two presses opens the full list for the last
                        // productTypes entry.
                        onlyBlackAdapter = new BaseRecyclerAdapter<BorrowBlackWhiteProduct>(getParentContext(),
                                R.layout.item_product_white_black, onlyBlackProducts) {
                            @Override
                            public void convert(final SuperRecycleViewHolder superRecycleViewHolder, final int i, final BorrowBlackWhiteProduct borrowBlackWhiteProduct) {
                                clickedProductIds += (borrowBlackWhiteProduct.getId() + ",");
                                ImageLoader.getInstance().displayImage(borrowBlackWhiteProduct.getLogo(), (ImageView) superRecycleViewHolder.getView(R.id.img_product_white_black_logo), productImageOptions);
                                superRecycleViewHolder.setText(R.id.tv_product_white_black_name, borrowBlackWhiteProduct.getName());//产品名字
                                superRecycleViewHolder.setText(R.id.tv_product_white_black_quota, borrowBlackWhiteProduct.getQuota());//额度
                                superRecycleViewHolder.setText(R.id.tv_product_white_black_pay_day, borrowBlackWhiteProduct.getPeriodsScope());//周期
                                superRecycleViewHolder.setText(R.id.tv_product_white_black_daily_interest, borrowBlackWhiteProduct.getConsultRate());//日利率
                                superRecycleViewHolder.setText(R.id.tv_product_white_black_applica_number, borrowBlackWhiteProduct.getApplyCount() + "");//人申请
                                if (borrowBlackWhiteProduct.getIsNewLable() == 1) {
                                    superRecycleViewHolder.setVisible(R.id.img_product_white_black_status_new, true);
                                } else
                                    superRecycleViewHolder.setVisible(R.id.img_product_white_black_status_new, false);
                                if (borrowBlackWhiteProduct.getIsHotLable() == 1) {
                                    superRecycleViewHolder.setVisible(R.id.img_product_white_black_status_hot, true);
                                } else {
                                    superRecycleViewHolder.setVisible(R.id.img_product_white_black_status_hot, false);
                                }
                                //描述，即标语
                                if (!TextUtils.isEmpty(borrowBlackWhiteProduct.getRemark())) {
                                    superRecycleViewHolder.setVisible(R.id.lay_product_white_black_describe, true);
                                    superRecycleViewHolder.setText(R.id.tv_product_white_black_describe, borrowBlackWhiteProduct.getRemark());
                                }
                                superRecycleViewHolder.setOnClickListener(R.id.btn_product_white_black_check_detail, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String url = (Config.isDebug() ? ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW : ServiceAPIConstant.API_BASE_URL_NEW)
                                                + "/webpage/hybridAppForWeb/lbd_v3.6/dist/index.html#/Exhausting" + "?id=" + String.valueOf(borrowBlackWhiteProduct.getId());

                                        HashMap<String, String> map = new HashMap<>();
                                        map.put("H5_URL_TO_GET", UrlUtil.encodeUrl(url));
                                        map.put("productName", borrowBlackWhiteProduct.getName());
                                        map.put("productID", String.valueOf(borrowBlackWhiteProduct.getId()));

                                        UrlUtil.openActivity(getParentContext(), BorrowMoneyWhiteBlackDetailActivity.class, map);

                                    }
                                });
                                if (i == onlyBlackProducts.size() - 1) {
                                    superRecycleViewHolder.setVisible(R.id.btn_product_white_black_get_more, true);
                                    if (pageIndex > 1) {
                                        superRecycleViewHolder.setText(R.id.tv_product_white_black_get_more, "没找到理想的资方？查看更多 >>");
                                    } else {
                                        superRecycleViewHolder.setText(R.id.tv_product_white_black_get_more, "换一批 >>");
                                    }
                                    superRecycleViewHolder.setOnClickListener(R.id.btn_product_white_black_get_more, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Uses the last index of productTypes for both the
                                            // type and the title, so index 0 with one column and 1
                                            // with two; productTypes must not be empty here.
                                            if (pageIndex > 1) {
                                                startActivity(new Intent(getParentContext(), BorrowMoneyWhiteBlackMoreActivity.class)
                                                        .putExtra("firstLogin", firstLoginFlag)
                                                        .putExtra("whiteBlackProductType", productTypes.get(productTypes.size() - 1))
                                                        .putExtra("productOrCategory", true)
                                                        .putExtra("title", tabTitles.get(productTypes.size() - 1)));
                                            } else {
                                                //换一批
                                                ((HomePresenter) presenter).fetchBlackWhiteProductsByFilter(String.valueOf(firstLoginFlag),"1");
                                            }
                                            pageIndex++;
                                            if (pageIndex > 1) {
                                                superRecycleViewHolder.setText(R.id.tv_product_white_black_get_more, "没找到理想的资方？查看更多 >>");
                                            }
                                        }
                                    });
                                }
                            }
                        };
                        recycleOnlyBlackView.setAdapter(onlyBlackAdapter);
                        recycleOnlyBlackView.getRecycledViewPool().setMaxRecycledViews(onlyBlackAdapter.getItemViewType(0), 0);
                    } else {
                        onlyBlackAdapter.notifyDataSetChanged();
                    }
                    stateEmptyLayoutOnlyBlack.setVisibility(View.GONE);
                    btnOnlyBlackGetMore.setVisibility(View.GONE);
                    secondTabEmptyLayout.setVisibility(View.GONE);
                    recycleOnlyBlackView.setVisibility(View.VISIBLE);
                } else {
                    stateEmptyLayoutOnlyBlack.setVisibility(View.VISIBLE);
                    btnOnlyBlackGetMore.setVisibility(View.VISIBLE);
                    recycleOnlyBlackView.setVisibility(View.GONE);
                }
            }
        } else {
            // The tabbed layout is shown directly here; updateTabVisibility still runs after the
            // list is applied.
            tabsLayout.setVisibility(View.VISIBLE);
            viewpagerTab.setVisibility(View.VISIBLE);
            layProductCategory1.setVisibility(View.VISIBLE);
            viewProductCategory1.setVisibility(View.VISIBLE);

            recycleOnlyBlackView.setVisibility(View.GONE);
            swipeRefreshLayoutOnlyBlck.setVisibility(View.GONE);
            layProductCategory2.setVisibility(View.GONE);

            if(productInfoList != null) {
                if(productInfoList.getBorrowBlackWhiteProductList() != null && productInfoList.getBorrowBlackWhiteProductList().size() > 0) {
                    secondTabProducts.clear();
                    secondTabProducts.addAll(productInfoList.getBorrowBlackWhiteProductList());

                    clickedProductIds = "";
                    // Second-tab adapter whose 换一批 calls fetchBlackWhiteProductsByFilter instead
                    // of the column request; if showWhiteBlackProductsTitle built the adapter
                    // first, that version stays.
                    if(secondTabAdapter == null) {
                        secondTabAdapter = new BaseRecyclerAdapter<BorrowBlackWhiteProduct>(getParentContext(),
                                R.layout.item_product_white_black, secondTabProducts) {
                            @Override
                            public void convert(final SuperRecycleViewHolder superRecycleViewHolder,final int i,final BorrowBlackWhiteProduct borrowBlackWhiteProduct) {
                                clickedProductIds += (borrowBlackWhiteProduct.getId()+",");
                                ImageLoader.getInstance().displayImage(borrowBlackWhiteProduct.getLogo(), (ImageView) superRecycleViewHolder.getView(R.id.img_product_white_black_logo), productImageOptions);
                                superRecycleViewHolder.setText(R.id.tv_product_white_black_name, borrowBlackWhiteProduct.getName());//产品名字
                                superRecycleViewHolder.setText(R.id.tv_product_white_black_quota, borrowBlackWhiteProduct.getQuota());//额度
                                superRecycleViewHolder.setText(R.id.tv_product_white_black_pay_day, borrowBlackWhiteProduct.getPeriodsScope());//周期
                                superRecycleViewHolder.setText(R.id.tv_product_white_black_daily_interest, borrowBlackWhiteProduct.getConsultRate());//日利率
                                superRecycleViewHolder.setText(R.id.tv_product_white_black_applica_number, borrowBlackWhiteProduct.getApplyCount()+"");//人申请
                                if (borrowBlackWhiteProduct.getIsNewLable() == 1){
                                    superRecycleViewHolder.setVisible(R.id.img_product_white_black_status_new,true);
                                }else superRecycleViewHolder.setVisible(R.id.img_product_white_black_status_new,false);
                                if (borrowBlackWhiteProduct.getIsHotLable() == 1) {
                                    superRecycleViewHolder.setVisible(R.id.img_product_white_black_status_hot, true);
                                } else {
                                    superRecycleViewHolder.setVisible(R.id.img_product_white_black_status_hot, false);
                                }
                                //描述，即标语
                                if (!TextUtils.isEmpty(borrowBlackWhiteProduct.getRemark())) {
                                    superRecycleViewHolder.setVisible(R.id.lay_product_white_black_describe, true);
                                    superRecycleViewHolder.setText(R.id.tv_product_white_black_describe, borrowBlackWhiteProduct.getRemark());
                                }

                                superRecycleViewHolder.setOnClickListener(R.id.btn_product_white_black_check_detail, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String url = (Config.isDebug() ? ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW : ServiceAPIConstant.API_BASE_URL_NEW)
                                                + "/webpage/hybridAppForWeb/lbd_v3.6/dist/index.html#/Exhausting" + "?id=" + String.valueOf(borrowBlackWhiteProduct.getId());

                                        HashMap<String, String> map = new HashMap<>();
                                        map.put("H5_URL_TO_GET", UrlUtil.encodeUrl(url));
                                        map.put("productName", borrowBlackWhiteProduct.getName());
                                        map.put("productID", String.valueOf(borrowBlackWhiteProduct.getId()));

                                        UrlUtil.openActivity(getParentContext(), BorrowMoneyWhiteBlackDetailActivity.class, map);

                                    }
                                });

                                if(i == secondTabProducts.size()-1) {
                                    superRecycleViewHolder.setVisible(R.id.btn_product_white_black_get_more,true);
                                    if (pageIndex > 1){
                                        superRecycleViewHolder.setText(R.id.tv_product_white_black_get_more,"没找到理想的资方？查看更多 >>");
                                    } else {
                                        superRecycleViewHolder.setText(R.id.tv_product_white_black_get_more,"换一批 >>");
                                    }
                                    superRecycleViewHolder.setOnClickListener(R.id.btn_product_white_black_get_more, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (pageIndex > 1){
                                                startActivity(new Intent(getParentContext(), BorrowMoneyWhiteBlackMoreActivity.class)
                                                        .putExtra("firstLogin", firstLoginFlag)
                                                        .putExtra("whiteBlackProductType", productTypes.get(1))
                                                        .putExtra("productOrCategory",true)
                                                        .putExtra("title", tabTitles.get(1)));
                                            } else {
                                                //换一批
                                                ((HomePresenter) presenter).fetchBlackWhiteProductsByFilter(String.valueOf(firstLoginFlag),"1");
                                            }
                                            pageIndex++;
                                            if (pageIndex > 1){
                                                superRecycleViewHolder.setText(R.id.tv_product_white_black_get_more,"没找到理想的资方？查看更多 >>");
                                            }
                                        }
                                    });
                                }
                            }
                        };
                        secondTabRecycler.setAdapter(secondTabAdapter);
                        //强制刷新recyclerView
                        secondTabRecycler.getRecycledViewPool().setMaxRecycledViews(secondTabAdapter.getItemViewType(0), 0);
                    } else {
                        //强制刷新recyclerView
                        secondTabAdapter.notifyDataSetChanged();
                    }
                    secondTabEmptyLayout.setVisibility(View.GONE);
                    stateEmptyLayoutOnlyBlack.setVisibility(View.GONE);
                    secondTabMoreButton.setVisibility(View.GONE);
                    secondTabRecycler.setVisibility(View.VISIBLE);
                } else {
                    secondTabEmptyLayout.setVisibility(View.VISIBLE);
                    secondTabMoreButton.setVisibility(View.VISIBLE);
                    secondTabRecycler.setVisibility(View.GONE);
                }
            }
        }

        // In single-list mode only showContentView runs, since updateTabVisibility would switch
        // back to tabs whenever two titles are held.
        secondTabLoaded = true;
        if(userType == 2) {
            showContentView();
        } else {
            updateTabVisibility();
        }
    }

    @Override
    public void showSaveProductClickRecord(String status, String message) {
    }

    @Override
    public void showHomePageNocicePop(String title, String imageUrl, String description, int bgSumType, String linkUrl) {
        // Only records the popup's fields; nothing is displayed by this method.
        this.popupImageUrl = imageUrl;
        this.popupDescription = description;
        this.popupType = bgSumType;
        this.popupTitle = title;
        this.popupLinkUrl = linkUrl;

    }

    /**
     * Forwards straight to the presenter's method of the same name.
     */
    @Override
    public void fetchStatisticsEncodeSign() {
        ((HomePresenter) presenter).fetchStatisticsEncodeSign();
    }

    /**
     * The lint check is suppressed; the one caller, collectStatistics, checks READ_PHONE_STATE
     * before calling.
     */
    @SuppressLint("MissingPermission")
    private String getDeviceIdSafely() {
        if(getParentContext() != null) {
            TelephonyManager telephonyManager = (TelephonyManager) getParentContext().getSystemService(Context.TELEPHONY_SERVICE);
            if(telephonyManager != null) {
                String imeiString = telephonyManager.getDeviceId();

                if(imeiString != null) {
                    byte[] imeiBytes = imeiString.getBytes();
                    if(imeiBytes != null) {
                        //全为0的设备号视为无效
                        for(byte imeiByte : imeiBytes) {
                            // Returns on the first byte that differs from the byte of "0"; an id
                            // made only of '0' characters falls through to null, and so does an
                            // empty id.
                            if(imeiByte != "0".getBytes()[0]) {
                                return imeiString;
                            }
                        }
                    }
                }
            }
        }
        // Reached when the context, the telephony service or the id is null, or the id holds only
        // '0' characters.
        return null;
    }

    /**
     * Returns whether this is the day's first call and stores that answer as startUpCount. No
     * stored time, or a different year, month or date, sets it true; the same date sets it false.
     * The stored time is then overwritten with now, so the next call compares against this one.
     */
    private boolean refreshTodayFlag() {
        //判断今天是否第一次进入，结果保存在Session的startUpCount中
        Calendar now = TimeUtil.getCurrentCalendar();
        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH);
        int currentDay = now.get(Calendar.DATE);
        //读取session中的一天跟现在时间比较是否同一天
        String startupTimeRecord = UserSession.getInstance().getStartUpTime();
        if(!TextUtils.isEmpty(startupTimeRecord)) {
            Calendar startDate = TimeUtil.getTransformCalendar(startupTimeRecord);
            int startupYear = startDate.get(Calendar.YEAR);
            int startupMonth = startDate.get(Calendar.MONTH);
            int startupDay = startDate.get(Calendar.DATE);
            if(currentYear == startupYear) {
                if(currentMonth == startupMonth) {
                    // Same date: the flag drops to false even if it was true, so only the first
                    // call of a day reports true.
                    if(currentDay == startupDay) {
                        //同一天内只算一次第一次进入
                        if(UserSession.getInstance().isStartUpCount()){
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
        //修改首个界面进入时间为现在时刻
        UserSession.getInstance().setStartUpTime(TimeUtil.getNowDate());
        // Returns the value just stored: true after a stored time from yesterday, false on a
        // second call today.
        return UserSession.getInstance().isStartUpCount();
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Reached only from the test view's click.
     */
    private void openUserIdentity() {
        startActivity(new Intent(getParentContext(), UserInfoIdentActivity.class));

    }

    @OnClick({R.id.btn_product_category1, R.id.btn_product_category2, R.id.btn_product_category3,
            R.id.btn_product_category4, R.id.btn_product_category5, R.id.btn_product_category6,
            R.id.btn_product_category7, R.id.btn_product_category8, R.id.btn_product_category9,
            R.id.btn_product_category10, R.id.btn_only_black_get_more, R.id.test})
    public void onClick(View v) {
        switch (v.getId()) {
            // Slots 1-4 and 5-8 open the full list filtered by category, with productOrCategory
            // false, for categories 0-3, each after its Umeng event and only if that category
            // exists; slots 9 and 10 open the credit-card H5 page on the debug or production base.
            case R.id.test:
                openUserIdentity();
                break;
            case R.id.btn_product_category1:
                //新上产品
                MobclickAgent.onEvent(getContext(), "market_new_product", BuriedPoint.getStatusMap());
                if (productCategories.size() > 0){
                    startActivity(new Intent(getParentContext(), BorrowMoneyWhiteBlackMoreActivity.class)
                            .putExtra("productOrCategory", false)
                            .putExtra("productCategoryId",productCategories.get(0).get("id"))
                            .putExtra("title", productCategories.get(0).get("categoryName")));
                }
                break;
            case R.id.btn_product_category2:
                //热门推荐
                MobclickAgent.onEvent(getContext(), "market_popular", BuriedPoint.getStatusMap());
                if (productCategories.size() > 1){
                    startActivity(new Intent(getParentContext(), BorrowMoneyWhiteBlackMoreActivity.class)
                            .putExtra("productOrCategory", false)
                            .putExtra("productCategoryId",productCategories.get(1).get("id"))
                            .putExtra("title", productCategories.get(1).get("categoryName")));
                }
                break;
            case R.id.btn_product_category3:
                //芝麻分极速
                MobclickAgent.onEvent(getContext(), "market_sesame_credit", BuriedPoint.getStatusMap());
                if (productCategories.size() > 2){
                    startActivity(new Intent(getParentContext(), BorrowMoneyWhiteBlackMoreActivity.class)
                            .putExtra("productOrCategory", false)
                            .putExtra("productCategoryId",productCategories.get(2).get("id"))
                            .putExtra("title", productCategories.get(2).get("categoryName")));
                }
                break;
            case R.id.btn_product_category4:
                //身份证借款
                MobclickAgent.onEvent(getContext(), "market_idcard_loan", BuriedPoint.getStatusMap());
                if (productCategories.size() > 3){
                    startActivity(new Intent(getParentContext(), BorrowMoneyWhiteBlackMoreActivity.class)
                            .putExtra("productOrCategory", false)
                            .putExtra("productCategoryId",productCategories.get(3).get("id"))
                            .putExtra("title", productCategories.get(3).get("categoryName")));
                }
                break;
            case R.id.btn_product_category9:
                //信用卡
                MobclickAgent.onEvent(getContext(), "market_credit_card", BuriedPoint.getStatusMap());
                String url = Config.isDebug() ?
                        (ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW + "/webpage/modules/credit/index.html#/")
                        : (ServiceAPIConstant.API_BASE_URL_NEW + "/webpage/modules/credit/index.html#/");
                openH5Page(url,"信用卡");
                break;
            case R.id.btn_product_category5:
                //新上产品
                MobclickAgent.onEvent(getContext(), "market_new_product", BuriedPoint.getStatusMap());
                if (productCategories.size() > 0){
                    startActivity(new Intent(getParentContext(), BorrowMoneyWhiteBlackMoreActivity.class)
                            .putExtra("productOrCategory", false)
                            .putExtra("productCategoryId",productCategories.get(0).get("id"))
                            .putExtra("title", productCategories.get(0).get("categoryName")));
                }
                break;
            case R.id.btn_product_category6:
                //热门推荐
                MobclickAgent.onEvent(getContext(), "market_popular", BuriedPoint.getStatusMap());
                if (productCategories.size() > 1){
                    startActivity(new Intent(getParentContext(), BorrowMoneyWhiteBlackMoreActivity.class)
                            .putExtra("productOrCategory", false)
                            .putExtra("productCategoryId",productCategories.get(1).get("id"))
                            .putExtra("title", productCategories.get(1).get("categoryName")));
                }
                break;
            case R.id.btn_product_category7:
                //芝麻分极速
                MobclickAgent.onEvent(getContext(), "market_sesame_credit", BuriedPoint.getStatusMap());
                if (productCategories.size() > 2){
                    startActivity(new Intent(getParentContext(), BorrowMoneyWhiteBlackMoreActivity.class)
                            .putExtra("productOrCategory", false)
                            .putExtra("productCategoryId",productCategories.get(2).get("id"))
                            .putExtra("title", productCategories.get(2).get("categoryName")));
                }
                break;
            case R.id.btn_product_category8:
                //身份证借款
                MobclickAgent.onEvent(getContext(), "market_idcard_loan", BuriedPoint.getStatusMap());
                if (productCategories.size() > 3){
                    startActivity(new Intent(getParentContext(), BorrowMoneyWhiteBlackMoreActivity.class)
                            .putExtra("productOrCategory", false)
                            .putExtra("productCategoryId",productCategories.get(3).get("id"))
                            .putExtra("title", productCategories.get(3).get("categoryName")));
                }
                break;
            case R.id.btn_product_category10:
                //信用卡
                MobclickAgent.onEvent(getContext(), "market_credit_card", BuriedPoint.getStatusMap());
                String urlCreditCard = Config.isDebug() ?
                        (ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW + "/webpage/modules/credit/index.html#/")
                        : (ServiceAPIConstant.API_BASE_URL_NEW + "/webpage/modules/credit/index.html#/");
                openH5Page(urlCreditCard,"信用卡");
                break;
            case R.id.btn_only_black_get_more:
                //查看更多榜单
                if(productTypes.size() > 0) {
                    // With productTypes empty the click does nothing.
                    startActivity(new Intent(getParentContext(), BorrowMoneyWhiteBlackMoreActivity.class)
                            .putExtra("firstLogin", firstLoginFlag)
                            .putExtra("whiteBlackProductType", productTypes.get(0))
                            .putExtra("productOrCategory",true)
                            .putExtra("title", tabTitles.get(0)));
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // access_loan_market is logged on every resume, whatever the statistics state.
        MobclickAgent.onEvent(getParentContext(), "access_loan_market", BuriedPoint.getStatusMap());
        // Collection runs 2000 ms after resume, and again on every resume until one run clears the
        // flag. Several resumes within 2000 ms each schedule their own run. updateStatistics
        // clears the flag at once instead. A run that finds the fragment detached collects
        // nothing and leaves the flag set.
        if(statisticsPending) {
            //延迟收集统计信息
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
        bannerHomeFragment.q(2500);
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerHomeFragment.da();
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
     * Same settings as options except that empty or failed images show the launcher icon. Declared
     * after its uses, but instance initializers run during construction, so it is set before any
     * method here runs.
     */
    private DisplayImageOptions productImageOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.mipmap.ic_launcher)
            .showImageOnFail(R.mipmap.ic_launcher)
            .delayBeforeLoading(1)
            .cacheInMemory()
            .cacheOnDisc()
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new SimpleBitmapDisplayer())
            .build();

    /**
     * Starts each of the three refreshes that is not already running; with none running, pageIndex
     * is reset and refreshWhiteBlackProduct runs three times, one column request each.
     */
    public void refreshCurrentProductList() {
        if(!secondTabRefreshing) {
            //避免重复刷新
            secondTabRefreshing = true;
            secondTabRefresh.setRefreshing(true);
            pageIndex = 0;
            refreshWhiteBlackProduct();
        }

        if(!firstTabRefreshing) {
            //避免重复刷新
            firstTabRefreshing = true;
            firstTabRefresh.setRefreshing(true);
            refreshWhiteBlackProduct();
        }

        if(!onlyBlackRefreshing) {
            onlyBlackRefreshing = true;
            swipeRefreshLayoutOnlyBlck.setRefreshing(true);
            pageIndex = 0;
            refreshWhiteBlackProduct();
        }

    }

    /**
     * 获取设备信息，包括mac、deviceid
     */
    public static String getDeviceInfo(Context context) {
        // Builds JSON with mac and device_id keys. device_id is the telephony id when
        // READ_PHONE_STATE is granted, else the MAC, else ANDROID_ID. Any exception prints its
        // trace and the method returns null.
        String mac = null;
        String deviceId = null;
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                deviceId = tm.getDeviceId();
            }

            String path = "/sys/class/net/wlan0/address";
            FileReader fileReader = null;
            try {
                fileReader = new FileReader(path);
            } catch (FileNotFoundException e) {
                // If this fallback file is also missing, its FileNotFoundException leaves the
                // inner try and reaches the outer catch, so the method returns null.
                fileReader = new FileReader("/sys/class/net/eth0/address");
            }
            if (fileReader != null) {
                BufferedReader br = null;
                try {
                    br = new BufferedReader(fileReader, 1024);
                    // Only the first line of the address file is read; an IOException leaves mac
                    // null.
                    mac = br.readLine();
                } catch (IOException e) {
                } finally {
                    if (fileReader != null) {
                        try {
                            fileReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (br != null) {
                        try {
                            br.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // In org.json, put with a null value removes the key, so a null mac leaves no mac
            // entry.
            json.put("mac", mac);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = mac;
            }

            if (TextUtils.isEmpty(deviceId)) {
                // ANDROID_ID is the last fallback, used when neither the telephony id nor the MAC
                // gave text.
                deviceId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", deviceId);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 检查权限
     */
    public static boolean checkPermission(Context context, String permission) {
        // On API 23 and above, Context.checkSelfPermission is called through reflection and any
        // failure counts as not granted; below that, PackageManager checks the permission for this
        // package.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the view from the base class;
        // until this runs the bound fields are null.
        ButterKnife.bind(this, view);
        return view;
    }
}
