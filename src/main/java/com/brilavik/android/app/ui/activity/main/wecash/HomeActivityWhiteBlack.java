/*
 * Runs a loan-product market screen: a banner carousel, two rows of category shortcuts, and
 * product lists shown either as two tabs in a ViewPager or as one standalone list. init registers
 * for EventBus, builds the tab pages and their listeners, then initData asks HomePresenter for
 * data. The presenter answers through the WhiteBlackView callbacks, which refill the shared
 * product lists, attach or notify adapters and switch layouts. Pull-to-refresh, the "get more"
 * rows and ContactEvent all lead back to fetchIndexColumn through refreshWhiteBlackProduct.
 * onResume schedules device and location statistics into statisticsDataBasic, and the app bar
 * offset drives the toolbar colours.
 */
package com.brilavik.android.app.ui.activity.main.wecash;

import android.Manifest;
import android.animation.TypeEvaluator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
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
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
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
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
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
import com.brilavik.android.app.bean.event.EventAction;
import com.brilavik.android.app.bean.event.contact.ContactEvent;
import com.brilavik.android.app.bean.userinfo.Banner;
import com.brilavik.android.app.bean.userinfo.BannerAdver;
import com.brilavik.android.app.constant.BuriedPoint;
import com.brilavik.android.app.constant.ServiceAPIConstant;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.home.main.HomePresenter;
import com.brilavik.android.app.ui.home.stats.WhiteBlackView;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.activity.borrow.BorrowMoneyWhiteBlackDetailActivity;
import com.brilavik.android.app.ui.activity.borrow.BorrowMoneyWhiteBlackMoreActivity;
import com.brilavik.android.app.ui.activity.ident.UserInfoIdentActivity;
import com.brilavik.android.app.ui.activity.user.H5MaskActivity;
import com.brilavik.android.app.ui.activity.user.SignInActivity;
import com.brilavik.android.app.ui.adapter.BaseRecyclerAdapter;
import com.brilavik.android.app.ui.adapter.SuperRecycleViewHolder;
import com.brilavik.android.app.ui.adapter.user.ViewPagerAdapter;
import com.brilavik.android.app.util.HashUtil;
import com.brilavik.android.app.util.TimeUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter replies arrive through the WhiteBlackView methods implemented here. Every refresh flag
 * set by a listener is meant to be cleared by one of those replies, mostly through
 * updateTabVisibility. Until a flag is cleared, further pulls on that refresh layout are ignored.
 */
public class HomeActivityWhiteBlack extends BaseActivity implements WhiteBlackView {

    @BindView(R.id.layout_top)
    Toolbar toolbar;
    @BindView(R.id.layout_credit_top)
    LinearLayout layoutCreditTop;
    @BindView(R.id.layout_credit_bottom)
    LinearLayout layoutCreditBottom;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * These views live inside the ViewPager pages, not in the activity layout, so ButterKnife does
     * not bind them. initViews inflates view_tab_white_black twice and looks each view up under
     * its own page root, so the two tabs share ids without clashing.
     */
    private View tabOneView;
    private LeRecyclerView tabOneRecycler;
    private SwipeRefreshLayout tabOneRefresh;
    private LinearLayout tabOneEmptyLayout;
    private View tabTwoView;
    private LeRecyclerView tabTwoRecycler;
    private SwipeRefreshLayout tabTwoRefresh;
    private LinearLayout tabTwoEmptyLayout;
    private LinearLayout tabOneMoreButton;
    private LinearLayout tabTwoMoreButton;

    /**
     * Created in initViews and reused for both tab pages.
     */
    private LayoutInflater mInflater;

    /**
     * 设置左右滑动的类
     */
    private PagerAdapter mAdapter;
    /**
     * Set to 1 when checkFirstLoginToday reports the first start of the current day, otherwise 0.
     * It goes to fetchIndexColumn as a string and to BorrowMoneyWhiteBlackMoreActivity as the
     * "firstLogin" extra.
     */
    private int firstLogin = 1;

    private AlertDialog mDialog;

    private String bannerFlag;

    /**
     * Makes fetchSuperMarketList run only on the first initData call; later calls still fetch the
     * black list and column data.
     */
    private Boolean needsInitialLoad = true;      //初始加载控制

    //定义变量 记录 Banner 页
    private List<BannerAdver> bannerAdvers = new ArrayList<>();
    /**
     * Used for banner pages and supermarket logos. A missing or failed image shows back_radian2.
     * RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888 and drops alpha, which halves
     * bitmap memory.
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
     * Filled in two steps. collectStatistics writes model, OS version, resolution, idCode, time
     * and network type at once. The location listener adds longitude, latitude and address later,
     * when a fix arrives. Code that reads the map right after collectStatistics may not see the
     * location keys yet.
     */
    public HashMap<String, String> statisticsDataBasic = new HashMap<>();           //统计数据 用户基本的手机信息
    /**
     * While true, each onResume posts a delayed collectStatistics. It turns false once a
     * collection has run, through the posted runnable or updateStatistics.
     */
    private Boolean statisticsPending = true;                     //是否收集信息标记

    /**
     * Holds the client from the latest collection. It is replaced on each collection where
     * location is granted and is stopped in onDestroy.
     */
    public LocationClient mLocationClient;
    /**
     * The three lists back tabOneAdapter, tabTwoAdapter and onlyBlackAdapter. Each adapter is
     * built once over one of these list objects and later only notified. So new data is cleared
     * and refilled in place, and the fields are never reassigned.
     */
    private List<BorrowBlackWhiteProduct> whiteProducts = new ArrayList<>(); //极速放款
    private List<BorrowBlackWhiteProduct> tabTwoProducts = new ArrayList<>();
    private List<BorrowBlackWhiteProduct> onlyBlackProducts = new ArrayList<>();
    /**
     * Stays 0 until the post in initViews measures the banner pager after layout. onOffsetChanged
     * skips all colour work while it is 0, which also avoids dividing by zero.
     */
    private int bannerHeight;

    /**
     * Cleared after updateTabVisibility first adds the two tab pages and pager adapter, so later
     * calls do not add them again.
     */
    private boolean tabsNotSetUp = true;
    private boolean whiteLoaded = false;
    private boolean blackLoaded = false;
    private List<View> tabViews = new ArrayList<>();
    /**
     * Seeded with two default titles in initViews and replaced by server column names in
     * showWhiteBlackProductsTitle. Its size decides the layout: exactly 2 gives the tab pager, any
     * other size gives the single list.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Kept parallel to tabTitles: index 0 is the first column's productType and index 1 the
     * second's. The get-more handlers pass these values as "whiteBlackProductType", so they index
     * both lists with the same position.
     */
    private List<String> productTypes = new ArrayList<>();
    /**
     * Read by showWhiteBlackProductCategory and onClick with the keys "categoryName", "picUrl" and
     * "id". At most the first five entries are used.
     */
    private List<Map<String, String>> categories = new ArrayList<>();
    private String statisticsData;
    /**
     * Counts presses of the last-row button in the tab-two and single lists. Trace from 0: the
     * first press refetches and sets 1; the second refetches and sets 2, and the label switches;
     * from then on a press opens the more screen. The refresh listeners and
     * refreshCurrentProductList reset it to 0.
     */
    private int pageIndex;
    /**
     * One flag per refresh layout. A flag is true from the moment a refresh is started until a
     * presenter reply clears it and stops that spinner. While it is true, new pulls on that layout
     * do nothing.
     */
    private boolean tabOneRefreshing;
    private boolean tabTwoRefreshing;
    private boolean onlyBlackRefreshing;
    private AlertDialog.Builder pendingDialogBuilder;
    private AlertDialog.Builder promptDialogBuilder;

    /**
     * Endpoints of the toolbar colour blend. The toolbar goes from orange to white while the title
     * and back icon go from white to orange.
     */
    private static final int COLOR_ORANGE = 0xFFFFA800;
    private static final int COLOR_WHITE = 0xFFFFFFFF;
    @BindView(R.id.ll_top_home)
    AppBarLayout llTopHome;
    @BindView(R.id.banner_home_fragment)
    ConvenientBanner bannerHomeFragment;
    @BindView(R.id.viewpager_tab)
    ViewPager viewpagerTab;
    @BindView(R.id.tabs_layout)
    TabLayout tabsLayout;
    @BindView(R.id.btn_only_black_get_more)
    LinearLayout btnOnlyBlackGetMore;
    @BindView(R.id.recycle_view)
    LeRecyclerView recycleOnlyBlackView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayoutOnlyBlck;
    @BindView(R.id.lay_status_empty)
    LinearLayout stateEmptyLayoutOnlyBlack;
    @BindView(R.id.back_pop_show_shadow)
    View backPopShowShadow;
    @BindView(R.id.btn_product_category1)
    ImageView btnProductCategory1;
    @BindView(R.id.tv_product_category1)
    TextView tvProductCategory1;
    @BindView(R.id.btn_product_category2)
    ImageView btnProductCategory2;
    @BindView(R.id.tv_product_category2)
    TextView tvProductCategory2;
    @BindView(R.id.btn_product_category3)
    ImageView btnProductCategory3;
    @BindView(R.id.tv_product_category3)
    TextView tvProductCategory3;
    @BindView(R.id.btn_product_category4)
    ImageView btnProductCategory4;
    @BindView(R.id.tv_product_category4)
    TextView tvProductCategory4;
    @BindView(R.id.btn_product_category9)
    ImageView btnProductCategory9;
    @BindView(R.id.tv_product_category9)
    TextView tvProductCategory9;
    @BindView(R.id.btn_product_category5)
    ImageView btnProductCategory5;
    @BindView(R.id.tv_product_category5)
    TextView tvProductCategory5;
    @BindView(R.id.btn_product_category6)
    ImageView btnProductCategory6;
    @BindView(R.id.tv_product_category6)
    TextView tvProductCategory6;
    @BindView(R.id.btn_product_category7)
    ImageView btnProductCategory7;
    @BindView(R.id.tv_product_category7)
    TextView tvProductCategory7;
    @BindView(R.id.btn_product_category8)
    ImageView btnProductCategory8;
    @BindView(R.id.tv_product_category8)
    TextView tvProductCategory8;
    @BindView(R.id.btn_product_category10)
    ImageView btnProductCategory10;
    @BindView(R.id.tv_product_category10)
    TextView tvProductCategory10;

    /**
     * Each adapter is built lazily when its list first receives data. Later data only calls
     * notifyDataSetChanged on it.
     */
    private BaseRecyclerAdapter tabOneAdapter;
    private BaseRecyclerAdapter tabTwoAdapter;
    private BaseRecyclerAdapter onlyBlackAdapter;
    /**
     * Reset to "" when black-list data arrives in showBorrowProductsBlackInfoList. Each bound row
     * then appends its id and a comma, so binding rows with ids 7 and 9 gives "7,9,".
     */
    private String productIds;
    /**
     * Same settings as options, but product logos fall back to the launcher icon instead of the
     * banner placeholder.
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
    @BindView(R.id.tv_product_only_black_get_more)
    TextView tvProductOnlyBlackGetMore;
    @BindView(R.id.lay_product_category1)
    LinearLayout layProductCategory1;
    @BindView(R.id.view_product_category1)
    View viewProductCategory1;
    @BindView(R.id.lay_product_category2)
    LinearLayout layProductCategory2;
    @BindView(R.id.view_product_category2)
    View viewProductCategory2;
    /**
     * Set from the "userType" entry in showWhiteBlackUserType, with 0 when it cannot be read.
     * showBorrowProductsBlackInfoList shows the single list only for the value 2 and the tab
     * layout for any other value.
     */
    private int userType;

    private static final int JUMP_LUCK_H5_HOME_PAGE = 201;

    private LuckDrawPopup loadingWidget;

    /**
     * BaseActivity hook. It goes through createWhiteBlackPresenter so subclasses can replace the
     * presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createWhiteBlackPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_white_black;
    }

    /**
     * initViews runs before initData so the tab pages, refresh layouts and listeners already exist
     * when presenter callbacks start writing into them.
     */
    @Override
    protected void init() {
        // Needed for receiveEvent to get ContactEvent. It is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        initViews();
        initData();
    }


    /**
     * createPresenter() delegates here, and the code casts presenter to HomePresenter throughout,
     * so any override must keep returning a HomePresenter.
     */
    protected HomePresenter createWhiteBlackPresenter() {
        return new HomePresenter();
    }

    private void initViews() {
        // With fixed mode and fill gravity, the two tabs split the strip width equally instead of
        // scrolling.
        tabsLayout.setTabMode(TabLayout.MODE_FIXED);
        tabsLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mInflater = LayoutInflater.from(this);
        // Defaults that keep indices 0 and 1 valid for code that reads titles before server data
        // arrives. showWhiteBlackProductsTitle clears and replaces them.
        tabTitles.add("极速放款");
        tabTitles.add("其他");

        // Inflated with no parent because ViewPagerAdapter adds the pages later. Attaching them
        // here would give each page a second parent.
        tabOneView = mInflater.inflate(R.layout.view_tab_white_black, null);
        tabOneRecycler = (LeRecyclerView) tabOneView.findViewById(R.id.recycler_tab);
        tabOneRefresh = (SwipeRefreshLayout) tabOneView.findViewById(R.id.swipe_refresh_layout);
        tabOneEmptyLayout = (LinearLayout) tabOneView.findViewById(R.id.lay_status_empty);
        tabOneMoreButton = (LinearLayout) tabOneView.findViewById(R.id.btn_white_black_get_more);

        tabTwoView = mInflater.inflate(R.layout.view_tab_white_black, null);
        tabTwoRecycler = (LeRecyclerView) tabTwoView.findViewById(R.id.recycler_tab);
        tabTwoRefresh = (SwipeRefreshLayout) tabTwoView.findViewById(R.id.swipe_refresh_layout);
        tabTwoEmptyLayout = (LinearLayout) tabTwoView.findViewById(R.id.lay_status_empty);
        tabTwoMoreButton = (LinearLayout) tabTwoView.findViewById(R.id.btn_white_black_get_more);

        tabOneRefresh.setColorSchemeResources(R.color.common_button_enable_wecash,
                R.color.lbd_text_orange,
                R.color.lbd_blue,
                R.color.colorAccent);
        tabOneRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull while a refresh is already running is ignored. The flag is cleared, and
                // the spinner stopped, when updateTabVisibility runs on the reply.
                if (!tabOneRefreshing) {
                    tabOneRefresh.setRefreshing(true);
                    tabOneRefreshing = true;
                    refreshWhiteBlackProduct();
                }
            }
        });

        tabTwoRefresh.setColorSchemeResources(R.color.common_button_enable_wecash,
                R.color.lbd_text_orange,
                R.color.lbd_blue,
                R.color.colorAccent);
        tabTwoRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!tabTwoRefreshing) {
                    tabTwoRefresh.setRefreshing(true);
                    tabTwoRefreshing = true;
                    // Resetting pageIndex puts the tab-two last-row button back into refetch mode,
                    // showing the batch label instead of the more-screen label.
                    pageIndex = 0;
                    refreshWhiteBlackProduct();
                }
            }
        });

        swipeRefreshLayoutOnlyBlck.setColorSchemeResources(R.color.common_button_enable_wecash,
                R.color.lbd_text_orange,
                R.color.lbd_blue,
                R.color.colorAccent);
        // Refreshes the single list shown in place of the tabs. Like the tab refreshes, it only
        // asks for the column data again.
        swipeRefreshLayoutOnlyBlck.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!onlyBlackRefreshing) {
                    swipeRefreshLayoutOnlyBlck.setRefreshing(true);
                    onlyBlackRefreshing = true;
                    pageIndex = 0;
                    refreshWhiteBlackProduct();
                }
            }
        });

        // productTypes and tabTitles must hold at least one entry when this is pressed. get(0) on
        // an empty list throws IndexOutOfBoundsException, and productTypes only gets entries from
        // showWhiteBlackProductsTitle.
        tabOneMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getParentContext(), BorrowMoneyWhiteBlackMoreActivity.class)
                        .putExtra("firstLogin", firstLogin)
                        .putExtra("whiteBlackProductType", productTypes.get(0))
                        .putExtra("productOrCategory", true)
                        .putExtra("title", tabTitles.get(0)));
            }
        });
        // Same as the tab-one button but with index 1, so both lists need two entries. That is
        // guaranteed only after a reply with at least two columns.
        tabTwoMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getParentContext(), BorrowMoneyWhiteBlackMoreActivity.class)
                        .putExtra("firstLogin", firstLogin)
                        .putExtra("whiteBlackProductType", productTypes.get(1))
                        .putExtra("productOrCategory", true)
                        .putExtra("title", tabTitles.get(1))
                );
            }
        });
        // Posting defers the read until after the first layout pass; before it, getHeight returns
        // 0.
        bannerHomeFragment.getViewPager().post(new Runnable() {
            @Override
            public void run() {
                bannerHeight = bannerHomeFragment.getViewPager().getHeight();
                Log.i("dev", "mBannerHeight:" + bannerHeight);
            }
        });
        // AppBarLayout reports 0 when fully expanded and negative values as it collapses, so the
        // absolute value is the distance scrolled. Example: bannerHeight 400 and offset -200 give
        // scale 0.5, and the toolbar becomes the midpoint of orange and white.
        llTopHome.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //verticalOffset，它是一个偏移量，也就是代表需要滑动的距离，整体布局向上移动的距离
                verticalOffset = Math.abs(verticalOffset);
                if (bannerHeight != 0) {
                    float scale = verticalOffset / (bannerHeight * 1.0f);
                    // The app bar can scroll further than the banner height. Clamping keeps the
                    // toolbar at plain white instead of extrapolating past the end colour.
                    if (scale > 1) {
                        scale = 1;
                    }
                    toolbar.setBackgroundColor((Integer) argbEvaluator.evaluate(scale, COLOR_ORANGE, COLOR_WHITE));
                    tvTitle.setTextColor((Integer) argbEvaluator.evaluate(scale, COLOR_WHITE, COLOR_ORANGE));
                    // setTint exists from API 21. Older versions use an SRC_IN colour filter to
                    // the same effect. mutate() gives the icon its own drawable state, so other
                    // views using the same drawable resource are not recoloured.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ivBack.getDrawable().mutate().setTint((Integer) argbEvaluator.evaluate(scale, COLOR_WHITE, COLOR_ORANGE));
                    } else {
                        ivBack.getDrawable().mutate().setColorFilter((Integer) argbEvaluator.evaluate(scale, COLOR_WHITE, COLOR_ORANGE),
                                PorterDuff.Mode.SRC_IN);
                    }
                }
            }
        });
    }

    // 按比例在两个颜色之间插值
    private final TypeEvaluator<Integer> argbEvaluator = new TypeEvaluator<Integer>() {

        private LinearInterpolator interpolator = new LinearInterpolator();

        // Blends each ARGB channel linearly and truncates to int. LinearInterpolator returns its
        // input unchanged, so fraction is used as given. Example: orange 0xFFFFA800 to white at
        // 0.5 keeps alpha and red at 255, gives green 168+(87×0.5)=211 and blue 0+(255×0.5)=127,
        // so 0xFFFFD37F.
        @Override
        public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
            fraction = interpolator.getInterpolation(fraction);
            int startInt = startValue;
            int endInt = endValue;
            int alpha = (int) (Color.alpha(startInt) + (Color.alpha(endInt) - Color.alpha(startInt)) * fraction);
            int red = (int) (Color.red(startInt) + (Color.red(endInt) - Color.red(startInt)) * fraction);
            int green = (int) (Color.green(startInt) + (Color.green(endInt) - Color.green(startInt)) * fraction);
            float startBlue = Color.blue(startInt);
            return Color.argb(alpha, red, green, (int) (fraction * (Color.blue(endInt) - Color.blue(startInt)) + startBlue));
        }
    };

    /**
     * fetchRandomFiveBlack is sent before firstLogin is computed, so it does not depend on it.
     * checkFirstLoginToday also stores the current time as the new startup time. Calling it again
     * in the same day therefore returns false.
     */
    public void initData() {
        ((HomePresenter) this.presenter).fetchRandomFiveBlack();
        if (checkFirstLoginToday()) {
            firstLogin = 1;
        } else {
            firstLogin = 0;
        }

        ((HomePresenter) this.presenter).fetchIndexColumn(String.valueOf(firstLogin));
        if (needsInitialLoad) {
            ((HomePresenter) this.presenter).fetchSuperMarketList();
            needsInitialLoad = false;
        }
    }

    /**
     * Collects at once instead of waiting for the delayed run from onResume. Clearing the flag
     * stops later resumes from scheduling another collection.
     */
    public void updateStatistics() {
        collectStatistics();
        statisticsPending = false;
    }

    /**
     * Writes device, time and network fields into statisticsDataBasic at once. Location fields
     * come later from the listener. Any permission that is missing is asked for in the single
     * request at the end.
     */
    private void collectStatistics() {
        //设置默认加密 标识
        if (TextUtils.isEmpty(UserSession.getInstance().getEncodeSign())) {
            UserSession.getInstance().setEncodeSign("lbd_point_apply");
        }
        //计算加密标识
        String md5 = HashUtil.md5OfString(UserSession.getInstance().getUserMobile() + UserSession.getInstance().getEncodeSign());
        UserSession.getInstance().setExtraUrl(md5);   //Sign

        // 基本的手机信息
        statisticsDataBasic.put("mobileModel", Build.MODEL);
        statisticsDataBasic.put("operatingSystem", Build.VERSION.RELEASE);
        try {
            // Display.getWidth and getHeight report pixels. The NullPointerException catch drops
            // both resolution keys when the window manager or display cannot be reached.
            Display display = getWindowManager().getDefaultDisplay();  // 获取分辨率
            if (display != null) {
                int width = display.getWidth();
                int height = display.getHeight();
                statisticsDataBasic.put("resolutionWidth", String.valueOf(width));
                statisticsDataBasic.put("resolutionHeight", String.valueOf(height));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


        // 适配6.0
        String deviceId = "";
        // Missing permissions are asked for in one request (code 0) at the end: a second request
        // while one is pending would be cancelled with empty results.
        ArrayList<String> missingPermissions = new ArrayList<>();
        // deviceId keeps "" when permission is missing. readDeviceId can still return null, and
        // that null is stored in the session and in the map.
        try {
            // Reads the device id only when READ_PHONE_STATE is already granted. Otherwise
            // permission is asked for below, and this run stores "" as the id.
            if (ActivityCompat.checkSelfPermission(getParentContext(), Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.READ_PHONE_STATE);
            } else {
                deviceId = readDeviceId();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        UserSession.getInstance().setDeviceId(deviceId);
        statisticsDataBasic.put("idCode", deviceId);       //deviceId
        statisticsDataBasic.put("operateTime", TimeUtil.getNowDateToSecond());     //当前时间,访问市场时间
        // The same detail string is stored under both the download and browse network keys.
        String networkStateDetail = NetworkUtil.getNetworkStateDetail(getParentContext());
        statisticsDataBasic.put("downNetworkType", networkStateDetail);      //下载时网络类型
        statisticsDataBasic.put("browseNetworkType", networkStateDetail);      //浏览时网络类型

        //设置经纬度信息
        // 适配6.0
        if (ActivityCompat.checkSelfPermission(getParentContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getParentContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Reached only when neither fine nor coarse location is granted. If a rationale should
            // be shown, only the toast appears and no request is queued in this run. Otherwise
            // fine location joins the combined request below.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                showLongToast("大人，为了使您的申请更容易通过，请打开定位权限");
            } else {
                missingPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
        } else {
            //百度地图
            // A client still waiting from an earlier collection is stopped before it is replaced.
            if (mLocationClient != null) {
                // Stopping here also covers two quick resumes while statisticsPending is still
                // true, which post two collections.
                mLocationClient.stop();
            }
            // The listener captures this local, not the field. It then stops the client it belongs
            // to even after a later collection has replaced mLocationClient.
            final LocationClient locationClient = new LocationClient(getParentContext());     //声明LocationClient类
            mLocationClient = locationClient;
            mLocationClient.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // The check reads the text of the latitude. Any negative latitude stores empty
                    // strings for both coordinates: -33.8 gives "" and "", while 39.9 stores both
                    // values.
                    if (String.valueOf(bdLocation.getLatitude()).contains("-"))//如果包括负号
                    {
                        statisticsDataBasic.put("longitude", "");
                        statisticsDataBasic.put("latitude", "");
                    } else {
                        statisticsDataBasic.put("longitude", String.valueOf(bdLocation.getLongitude()));   //获得经度
                        statisticsDataBasic.put("latitude", String.valueOf(bdLocation.getLatitude()));     //获得纬度
                    }
                    // Only GPS and network fixes write an address. Other fix types leave any
                    // address from an earlier fix in place.
                    if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {    //GPS定位，获取地址信息
                        statisticsDataBasic.put("address", bdLocation.getAddrStr());
                    } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {    //网络定位，获取地址信息
                        statisticsDataBasic.put("address", bdLocation.getAddrStr());
                    }
                    // Stopping after the first delivered fix means the 1000 ms scan span only
                    // repeats until a location arrives.
                    locationClient.stop();
                }
            });
            //声明LocationClientOption对象
            LocationClientOption option = new LocationClientOption();
            // Battery-saving mode uses network positioning. setOpenGps(true) still allows GPS, and
            // bd09ll asks the location SDK for coordinates in its own latitude/longitude system
            // rather than plain WGS84.
            option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);   //设置低功耗定位模式
            option.setCoorType("bd09ll");           //获取当前位置的坐标类型
            option.setScanSpan(1000);            //定位请求间隔
            option.setIsNeedAddress(true);       //获取位置的详细信息
            option.setOpenGps(true);
            option.setLocationNotify(true);
            option.setIsNeedLocationDescribe(true);
            option.setIsNeedLocationPoiList(true);
            option.setIgnoreKillProcess(false);
            option.SetIgnoreCacheException(false);
            option.setEnableSimulateGps(false);
            mLocationClient.setLocOption(option);       //设置定位参数
            mLocationClient.start();            //调用此方法开始定位
        }
        if (!missingPermissions.isEmpty()) {
            // Request code 0 covers the phone-state and location permissions together. Readings
            // that needed a permission are taken only when collectStatistics runs again, for
            // example through updateStatistics.
            ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[0]), 0);
        }
    }

    @Override
    public void showBorrowSuperMarketsInfo(BorrowSuperMarketsProductList borrowSuperMarketsProductList) {

        //超市列表
        if (borrowSuperMarketsProductList != null) {

            // A null wrapper or an empty product list leaves the screen unchanged.
            final List<BorrowSuperMarketsProduct> productList = borrowSuperMarketsProductList.getBorrowSuperMarketsProductList();
            if (productList != null && productList.size() > 0) {

                BaseRecyclerAdapter<BorrowSuperMarketsProduct> superMarketsAdapter = new BaseRecyclerAdapter<BorrowSuperMarketsProduct>(getParentContext(),
                        R.layout.item_borrow_super_markets,
                        productList) {

                    @Override
                    public void convert(SuperRecycleViewHolder holder, int i, final BorrowSuperMarketsProduct product) {
                        // Supermarket logos use the banner image options, so a missing logo shows
                        // the banner placeholder.
                        ImageLoader.getInstance().displayImage(product.getLogo(), (ImageView) holder.getView(R.id.img_borrow_super_markets_product),
                                options);
                        holder.setText(R.id.tv_borrow_super_markets_product_quota, product.getQuota());
                        holder.setText(R.id.tv_borrow_super_markets_product_remake, product.getRemark());

                        holder.setOnClickListener(R.id.btn_borrow_super_markets_product, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String div = "/webpage/hybridAppForWeb/lbd_v3.6/dist/index.html#/Exhausting";
                                StringBuilder sb = new StringBuilder();
                                String baseUrl = ServiceAPIConstant.API_BASE_URL;
                                sb.append(baseUrl).append(div).append("?id=").append(product.getId());
                            }
                        });
                    }
                };
            }
        }
    }

    @Override
    public void initBanner(Banner banner) {

        // A null banner, or one with an empty list, hides the carousel. getBannerAdverList must
        // not return null, because size() is called on it directly.
        if (banner != null) {
            if (banner.getBannerAdverList().size() > 0) {
                // clear() empties the list that the previous carousel was given, and the field
                // then points at the new list from the banner.
                bannerAdvers.clear();
                bannerAdvers = banner.getBannerAdverList();

                //设置图片加载器
                bannerHomeFragment
                        .setPages(new CBViewHolderCreator() {

                            // The banner library calls this for each page. Each BannerViewHolder
                            // owns one inflated view.
                            @Override
                            public Object createHolder() {
                                return createViewHolder();
                            }

                            public BannerViewHolder createViewHolder() {
                                return new BannerViewHolder();
                            }
                        }, bannerAdvers)
                        .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                        .setOnItemClickListener(new OnItemClickListener() {

                            @Override
                            public void onItemClick(int position) {

                                // Positions index bannerAdvers at click time, so clicks follow the
                                // list from the latest initBanner call.
                                final BannerAdver adver = bannerAdvers.get(position);
                                Map<String, String> map = new HashMap<>();
                                map.put("id", String.valueOf(adver.getId()));
                                map.put("bannerName", adver.getBannerName());
                                // Reports the banner's id and name to Umeng under "market_banner"
                                // before any navigation, so the event is logged even when the
                                // target fails to open.
                                MobclickAgent.onEvent(getParentContext(), "market_banner", map);

                                // getLoginRequired 0 opens the target directly and 1 requires a
                                // session. Any other value does nothing. Within each case,
                                // jumpPageType 0 opens linkUrl as a web page, 1 treats linkUrl as
                                // an activity path, and other values do nothing.
                                switch (bannerAdvers.get(position).getLoginRequired()) {
                                    case 0:       //不需要登入
                                        if (bannerAdvers.get(position).getJumpPageType() == 0) {  //连接H5
                                            openH5Page(bannerAdvers.get(position).getLinkUrl(), bannerAdvers.get(position).getBannerName());
                                        } else if (bannerAdvers.get(position).getJumpPageType() == 1) {     //调往本地对应页面
                                            try {
                                                // Builds the target class from a relative name under
                                                // the activity package. For example,
                                                // "user.SignInActivity" resolves to
                                                // com.brilavik.android.app.ui.activity.user.SignInActivity.
                                                // newInstance() creates an instance only to read its
                                                // class, so the target needs an accessible
                                                // no-argument constructor. Otherwise an exception is
                                                // logged and nothing opens.
                                                Class cName = Class.forName("com.brilavik.android.app.ui.activity." + bannerAdvers.get(position).getLinkUrl()).newInstance().getClass();   //new 本地对应页面
                                                final Intent intent = new Intent(getParentContext(), cName);
                                                startActivity(intent);
                                            } catch (Fragment.InstantiationException e) {
                                                e.printStackTrace();
                                            } catch (InstantiationException e) {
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
                                    case 1:       //需要登入
                                        // A logged-out user is sent to SignInActivity. The banner
                                        // target is not remembered and does not open after
                                        // sign-in.
                                        if (UserSession.getInstance().isLoggedIn()) {
                                            if (bannerAdvers.get(position).getJumpPageType() == 0) {  //连接H5
                                                openH5Page(bannerAdvers.get(position).getLinkUrl(), bannerAdvers.get(position).getBannerName());
                                            } else if (bannerAdvers.get(position).getJumpPageType() == 1) {     //调往本地对应页面
                                                try {
                                                    // Resolves the class the same way as the no-login
                                                    // case above, with the same constructor requirement
                                                    // and the same logged failures.
                                                    Class cName = Class.forName("com.brilavik.android.app.ui.activity." + bannerAdvers.get(position).getLinkUrl()).newInstance().getClass();   //new 本地对应页面

                                                    final Intent intent = new Intent(getParentContext(), cName);
                                                    startActivity(intent);
                                                } catch (Fragment.InstantiationException e) {
                                                    e.printStackTrace();
                                                } catch (InstantiationException e) {
                                                    e.printStackTrace();
                                                } catch (IllegalAccessException e) {
                                                    e.printStackTrace();
                                                } catch (ClassNotFoundException e) {
                                                    e.printStackTrace();
                                                } catch (NullPointerException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else {
                                            startActivity(new Intent(HomeActivityWhiteBlack.this, SignInActivity.class));
                                        }
                                        break;
                                }
                            }
                        });
                // The carousel is shown only after pages and listeners are set, so it never
                // appears without content.
                bannerHomeFragment.setVisibility(View.VISIBLE);
            } else {        //没有Banner数据
                bannerHomeFragment.setVisibility(View.GONE);
            }
        } else {
            bannerHomeFragment.setVisibility(View.GONE);
        }
    }

    /**
     * createView inflates banner_main once per page. UpdateUI then loads each banner's thumbnail
     * into the ImageView kept from that inflation, so UpdateUI must follow createView on the same
     * holder.
     */
    private class BannerViewHolder implements Holder<BannerAdver> {

        private View view;
        private ImageView imageView;
        private LayoutInflater inflater;

        @Override
        public View createView(Context context) {
            inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.banner_main, null);
            imageView = (ImageView) view.findViewById(R.id.iv_picture_ad);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerAdver data) {
            ImageLoader.getInstance().displayImage(data.getThumbNail(), imageView, options);
        }
    }

    //H5网址
    private void openH5Page(String linkUrl, String h5Title) {
        // UrlUtil.formatUrl normalises the link before it is passed under H5_URL_TO_GET. The title
        // is passed under H5_TITLE, and H5MaskActivity is started through UrlUtil with these
        // extras.
        String url = linkUrl;
        HashMap<String, String> params = new HashMap<>();
        params.put("H5_URL_TO_GET", UrlUtil.formatUrl(url));
        params.put("H5_TITLE", h5Title);
        UrlUtil.startActivityWithParams(this, H5MaskActivity.class, params);
    }

    /**
     * Main reply for fetchIndexColumn. Each map carries "columnName", "productType" and "list",
     * which holds a JSON array of products. Column 0 fills both whiteProducts and
     * onlyBlackProducts, and column 1 fills tabTwoProducts. Exactly two columns build the tab
     * layout and one builds the single list. A null or empty reply shows the empty single list.
     */
    @Override
    public void showWhiteBlackProductsTitle(List<Map<String, String>> productsTitle) {
        if (productsTitle != null && productsTitle.size() > 0) {
            if (productsTitle.size() > 0) {
                tabTitles.clear();
                productTypes.clear();
                tabTitles.add(productsTitle.get(0).get("columnName"));
                productTypes.add(productsTitle.get(0).get("productType"));
                // 取出商品List
                String tab1_products = productsTitle.get(0).get("list");
                // JSON转换List
                String json2 = "{\"borrowBlackWhiteProductList\":" + tab1_products + "}";
                // The array text is wrapped in an object so fastjson can map it onto
                // BorrowBlackWhiteProductInfoList. For example "[{...},{...}]" becomes
                // {"borrowBlackWhiteProductList":[{...},{...}]}.
                BorrowBlackWhiteProductInfoList borrowProductsBlackInfoList = JSONObject.parseObject(json2, BorrowBlackWhiteProductInfoList.class);
                //填入极速放款
                whiteProducts.clear();
                // addAll needs a non-null product list, so the parsed wrapper must contain the
                // array.
                whiteProducts.addAll(borrowProductsBlackInfoList.getBorrowBlackWhiteProductList());
                //黑名单
                onlyBlackProducts.clear();
                onlyBlackProducts.addAll(borrowProductsBlackInfoList.getBorrowBlackWhiteProductList());
            }
            if (productsTitle.size() > 1) {
                tabTitles.add(productsTitle.get(1).get("columnName"));
                productTypes.add(productsTitle.get(1).get("productType"));
                // 取出商品List
                String tab2_products = productsTitle.get(1).get("list");
                // JSON转换List
                String json2 = "{\"borrowBlackWhiteProductList\":" + tab2_products + "}";
                // Column 1 is parsed the same way. Further columns are never read, so tabTitles
                // can reach at most two entries.
                BorrowBlackWhiteProductInfoList borrowProductsBlackInfoList1 = JSONObject.parseObject(json2, BorrowBlackWhiteProductInfoList.class);
                //填入更多
                tabTwoProducts.clear();
                tabTwoProducts.addAll(borrowProductsBlackInfoList1.getBorrowBlackWhiteProductList());
            }
            // Two titles mean both columns arrived and the tab pages are filled. With one column,
            // control moves to the single-list branch below.
            if (tabTitles.size() == 2) {
                if (tabOneAdapter == null) {
                    // The first reply builds the adapter over whiteProducts. Later replies have
                    // already refilled that list and only call notifyDataSetChanged.
                    tabOneAdapter = new BaseRecyclerAdapter<BorrowBlackWhiteProduct>(getParentContext(), R.layout.item_product_white_black, whiteProducts) {

                        @Override
                        public void convert(SuperRecycleViewHolder holder, int position, final BorrowBlackWhiteProduct product) {
                            ImageLoader.getInstance().displayImage(product.getLogo(),
                                    (ImageView) holder.getView(R.id.img_product_white_black_logo),
                                    productImageOptions);

                            // Quota, period, rate and apply count are written as text. The apply
                            // count is turned into a string by appending "".
                            holder.setText(R.id.tv_product_white_black_name, product.getName());
                            holder.setText(R.id.tv_product_white_black_quota, product.getQuota());
                            holder.setText(R.id.tv_product_white_black_pay_day, product.getPeriodsScope());
                            holder.setText(R.id.tv_product_white_black_daily_interest, product.getConsultRate());
                            holder.setText(R.id.tv_product_white_black_applica_number, product.getApplyCount() + "");

                            // 按钮标签显示
                            if (product.getIsNewLable() == 1) {
                                // Both new and hot labels are set in both directions, so each row
                                // shows exactly what its own flags say. A flag of 1 shows a label
                                // and any other value hides it.
                                holder.setVisible(R.id.img_product_white_black_status_new, true);
                            } else {
                                holder.setVisible(R.id.img_product_white_black_status_new, false);
                            }

                            if (product.getIsHotLable() == 1) {
                                holder.setVisible(R.id.img_product_white_black_status_hot, true);
                            } else {
                                holder.setVisible(R.id.img_product_white_black_status_hot, false);
                            }

                            // The remark block is only made visible here, never hidden. Rows
                            // without a remark keep the layout's default visibility.
                            if (!TextUtils.isEmpty(product.getRemark())) {
                                holder.setVisible(R.id.lay_product_white_black_describe, true);
                                holder.setText(R.id.tv_product_white_black_describe, product.getRemark());
                            }

                            // 一键贷款
                            holder.setOnClickListener(R.id.btn_product_white_black_check_detail, new View.OnClickListener() {
                                // The debug flag picks the test or production base URL. The
                                // product id is appended after the hash route, for example id 42
                                // gives base + ".../index.html#/Exhausting?id=42". Name and id
                                // also travel as separate extras to
                                // BorrowMoneyWhiteBlackDetailActivity.
                                @Override
                                public void onClick(View view) {
                                    String urlString = Config.isDebug() ? ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW : ServiceAPIConstant.API_BASE_URL_NEW;
                                    String url2 = urlString + "/webpage/hybridAppForWeb/lbd_v3.6/dist/index.html#/Exhausting" + "?id=" + product.getId();
                                    HashMap<String, String> params = new HashMap<String, String>();
                                    params.put("H5_URL_TO_GET", UrlUtil.formatUrl(url2));
                                    params.put("productName", product.getName());
                                    params.put("productID", String.valueOf(product.getId()));
                                    UrlUtil.startActivityWithParams(getParentContext(), BorrowMoneyWhiteBlackDetailActivity.class, params);
                                }
                            });

                            // Only the last row gets the visible get-more button. Here it always
                            // opens the more screen for column 0.
                            if (position == whiteProducts.size() - 1) {
                                holder.setVisible(R.id.btn_product_white_black_get_more, true);
                                holder.setText(R.id.tv_product_white_black_get_more, "查看更多 >>");
                                holder.setOnClickListener(R.id.btn_product_white_black_get_more, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(
                                                getParentContext(),
                                                BorrowMoneyWhiteBlackMoreActivity.class)
                                                .putExtra("firstLogin", firstLogin)
                                                .putExtra("whiteBlackProductType", productTypes.get(0))
                                                .putExtra("productOrCategory", true)
                                                .putExtra("title", tabTitles.get(0)));
                                    }
                                });
                            }
                        }
                    };
                    tabOneRecycler.setAdapter(tabOneAdapter);
                    // A pool limit of 0 for this view type means rows are never reused from the
                    // pool. A button or remark made visible on one row then cannot show up on
                    // another.
                    tabOneRecycler.getRecycledViewPool().setMaxRecycledViews(tabOneAdapter.getItemViewType(0), 0);
                } else {
                    tabOneAdapter.notifyDataSetChanged();
                }

                // A non-empty column hides both the tab-one and single-list empty states and shows
                // the recycler. An empty column shows the tab's own empty view and its standalone
                // more button.
                if (whiteProducts.size() > 0) {
                    tabOneEmptyLayout.setVisibility(View.GONE);
                    stateEmptyLayoutOnlyBlack.setVisibility(View.GONE);
                    tabOneMoreButton.setVisibility(View.GONE);
                    tabOneRecycler.setVisibility(View.VISIBLE);
                } else {
                    tabOneEmptyLayout.setVisibility(View.VISIBLE);
                    tabOneMoreButton.setVisibility(View.VISIBLE);
                    tabOneRecycler.setVisibility(View.GONE);
                }
                if (tabTwoAdapter == null) {
                    // Same bindings as tab one, but the last row's button pages through batches
                    // with pageIndex.
                    tabTwoAdapter = new BaseRecyclerAdapter<BorrowBlackWhiteProduct>(getParentContext(), R.layout.item_product_white_black,
                            tabTwoProducts) {
                        @Override
                        public void convert(final SuperRecycleViewHolder holder, int position, final BorrowBlackWhiteProduct product) {
                            ImageLoader.getInstance().displayImage(product.getLogo(),
                                    (ImageView) holder.getView(R.id.img_product_white_black_logo),
                                    productImageOptions);

                            holder.setText(R.id.tv_product_white_black_name, product.getName());
                            holder.setText(R.id.tv_product_white_black_quota, product.getQuota());
                            holder.setText(R.id.tv_product_white_black_pay_day, product.getPeriodsScope());
                            holder.setText(R.id.tv_product_white_black_daily_interest, product.getConsultRate());
                            holder.setText(R.id.tv_product_white_black_applica_number, product.getApplyCount() + "");

                            // 按钮标签显示
                            if (product.getIsNewLable() == 1) {
                                holder.setVisible(R.id.img_product_white_black_status_new, true);
                            } else {
                                holder.setVisible(R.id.img_product_white_black_status_new, false);
                            }

                            if (product.getIsHotLable() == 1) {
                                holder.setVisible(R.id.img_product_white_black_status_hot, true);
                            } else {
                                holder.setVisible(R.id.img_product_white_black_status_hot, false);
                            }

                            if (!TextUtils.isEmpty(product.getRemark())) {
                                holder.setVisible(R.id.lay_product_white_black_describe, true);
                                holder.setText(R.id.tv_product_white_black_describe, product.getRemark());
                            }

                            // 一键贷款
                            holder.setOnClickListener(R.id.btn_product_white_black_check_detail, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String urlString = Config.isDebug() ? ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW : ServiceAPIConstant.API_BASE_URL_NEW;
                                    String url2 = urlString + "/webpage/hybridAppForWeb/lbd_v3.6/dist/index.html#/Exhausting" + "?id=" + product.getId();
                                    HashMap<String, String> params = new HashMap<String, String>();
                                    params.put("H5_URL_TO_GET", UrlUtil.formatUrl(url2));
                                    params.put("productName", product.getName());
                                    params.put("productID", String.valueOf(product.getId()));
                                    UrlUtil.startActivityWithParams(getParentContext(), BorrowMoneyWhiteBlackDetailActivity.class, params);
                                }
                            });

                            if (position == tabTwoProducts.size() - 1) {
                                holder.setVisible(R.id.btn_product_white_black_get_more, true);
                                // With pageIndex 0 or 1 the label offers a new batch. From 2 on,
                                // it points to the full more screen.
                                if (pageIndex > 1) {
                                    holder.setText(R.id.tv_product_white_black_get_more, "没找到理想的资方？查看更多 >>");
                                } else {
                                    holder.setText(R.id.tv_product_white_black_get_more, "换一批 >>");
                                }

                                holder.setOnClickListener(R.id.btn_product_white_black_get_more, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The label is set before pageIndex grows. So the second
                                        // press, going from 1 to 2, still refetches, and only the
                                        // third press opens BorrowMoneyWhiteBlackMoreActivity.
                                        if (pageIndex > 1) {
                                            startActivity(new Intent(getParentContext(), BorrowMoneyWhiteBlackMoreActivity.class)
                                                    .putExtra("firstLogin", firstLogin)
                                                    .putExtra("whiteBlackProductType", productTypes.get(1))
                                                    .putExtra("productOrCategory", true)
                                                    .putExtra("title", tabTitles.get(1)));
                                        } else {
                                            refreshWhiteBlackProduct();
                                        }
                                        pageIndex += 1;
                                        // Updates the label at once so the user sees the new
                                        // action without waiting for the refetch to rebind the
                                        // row.
                                        if (pageIndex > 1) {
                                            holder.setText(R.id.tv_product_white_black_get_more, "没找到理想的资方？查看更多 >>");
                                        }
                                    }
                                });
                            }
                        }
                    };
                    tabTwoRecycler.setAdapter(tabTwoAdapter);
                    tabTwoRecycler.getRecycledViewPool().setMaxRecycledViews(tabTwoAdapter.getItemViewType(0), 0);
                } else {
                    tabTwoAdapter.notifyDataSetChanged();
                }

                // Same empty-state logic as tab one, applied to the second column's views.
                if (tabTwoProducts.size() > 0) {
                    tabTwoEmptyLayout.setVisibility(View.GONE);
                    stateEmptyLayoutOnlyBlack.setVisibility(View.GONE);
                    tabTwoMoreButton.setVisibility(View.GONE);
                    tabTwoRecycler.setVisibility(View.VISIBLE);
                } else {
                    tabTwoEmptyLayout.setVisibility(View.VISIBLE);
                    tabTwoMoreButton.setVisibility(View.VISIBLE);
                    tabTwoRecycler.setVisibility(View.GONE);
                }
            } else {

                //填入黑名单
                if (onlyBlackAdapter == null) {
                    // Built only when the reply has one column and no single-list adapter exists
                    // yet. It shows the first column's products in the standalone recycler.
                    onlyBlackAdapter = new BaseRecyclerAdapter<BorrowBlackWhiteProduct>(getParentContext(), R.layout.item_product_white_black,
                            onlyBlackProducts) {

                        @Override
                        public void convert(SuperRecycleViewHolder holder, int position, final BorrowBlackWhiteProduct product) {
                            // Every bind appends the row's id, so the string grows as rows are
                            // bound.
                            productIds = productIds + product.getId() + ",";
                            ImageLoader.getInstance().displayImage(product.getLogo(),
                                    (ImageView) holder.getView(R.id.img_product_white_black_logo),
                                    productImageOptions);

                            holder.setText(R.id.tv_product_white_black_name, product.getName());
                            holder.setText(R.id.tv_product_white_black_quota, product.getQuota());
                            holder.setText(R.id.tv_product_white_black_pay_day, product.getPeriodsScope());
                            holder.setText(R.id.tv_product_white_black_daily_interest, product.getConsultRate());
                            holder.setText(R.id.tv_product_white_black_applica_number, product.getApplyCount() + "");

                            // 按钮标签显示
                            if (product.getIsNewLable() == 1) {
                                holder.setVisible(R.id.img_product_white_black_status_new, true);
                            } else {
                                holder.setVisible(R.id.img_product_white_black_status_new, false);
                            }

                            if (product.getIsHotLable() == 1) {
                                holder.setVisible(R.id.img_product_white_black_status_hot, true);
                            } else {
                                holder.setVisible(R.id.img_product_white_black_status_hot, false);
                            }

                            if (!TextUtils.isEmpty(product.getRemark())) {
                                holder.setVisible(R.id.lay_product_white_black_describe, true);
                                holder.setText(R.id.tv_product_white_black_describe, product.getRemark());
                            }

                            // 一键贷款
                            holder.setOnClickListener(R.id.btn_product_white_black_check_detail, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String urlString = Config.isDebug() ? ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW : ServiceAPIConstant.API_BASE_URL_NEW;
                                    String url2 = urlString + "/webpage/hybridAppForWeb/lbd_v3.6/dist/index.html#/Exhausting" + "?id=" + product.getId();
                                    HashMap<String, String> params = new HashMap<String, String>();
                                    params.put("H5_URL_TO_GET", UrlUtil.formatUrl(url2));
                                    params.put("productName", product.getName());
                                    params.put("productID", String.valueOf(product.getId()));
                                    UrlUtil.startActivityWithParams(getParentContext(), BorrowMoneyWhiteBlackDetailActivity.class, params);
                                }
                            });

                            // The single list's last row always opens the more screen for column
                            // 0. Unlike tab two, it has no batch paging.
                            if (position == onlyBlackProducts.size() - 1) {
                                holder.setVisible(R.id.btn_product_white_black_get_more, true);
                                holder.setText(R.id.tv_product_white_black_get_more, "查看更多 >>");

                                holder.setOnClickListener(R.id.btn_product_white_black_get_more, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(getParentContext(), BorrowMoneyWhiteBlackMoreActivity.class)
                                                .putExtra("firstLogin", firstLogin)
                                                .putExtra("whiteBlackProductType", productTypes.get(0))
                                                .putExtra("productOrCategory", true)
                                                .putExtra("title", tabTitles.get(0)));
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

                // A non-empty list also hides tabTwoEmptyLayout, so an empty state left over from
                // tab mode does not show behind the single list.
                if (onlyBlackProducts.size() > 0) {
                    stateEmptyLayoutOnlyBlack.setVisibility(View.GONE);
                    btnOnlyBlackGetMore.setVisibility(View.GONE);
                    tabTwoEmptyLayout.setVisibility(View.GONE);

                    recycleOnlyBlackView.setVisibility(View.VISIBLE);
                } else {
                    stateEmptyLayoutOnlyBlack.setVisibility(View.VISIBLE);
                    btnOnlyBlackGetMore.setVisibility(View.VISIBLE);
                    recycleOnlyBlackView.setVisibility(View.GONE);
                }
            }

            // Applies the layout that matches tabTitles and stops the refresh spinners whose flags
            // are still set.
            updateTabVisibility();
        } else {
            // With no columns, the single list is shown empty with its more button. Only the
            // single-list refresh flag is cleared in this case.
            tabsLayout.setVisibility(View.GONE);
            viewpagerTab.setVisibility(View.GONE);
            layProductCategory1.setVisibility(View.GONE);
            viewProductCategory1.setVisibility(View.GONE);
            swipeRefreshLayoutOnlyBlck.setVisibility(View.VISIBLE);
            layProductCategory2.setVisibility(View.VISIBLE);
            viewProductCategory2.setVisibility(View.VISIBLE);
            stateEmptyLayoutOnlyBlack.setVisibility(View.VISIBLE);
            btnOnlyBlackGetMore.setVisibility(View.VISIBLE);
            recycleOnlyBlackView.setVisibility(View.GONE);
            // Ends a pull-to-refresh on the single list that triggered this empty reply.
            if (onlyBlackRefreshing) {
                onlyBlackRefreshing = false;
                swipeRefreshLayoutOnlyBlck.setRefreshing(false);
            }
            showContentView();
        }
    }

    private void updateTabVisibility() {
        // Two titles select the tab pager and hide every single-list view. Any other count does
        // the reverse. Each branch clears only the refresh flags of the views it shows.
        if (tabTitles.size() == 2) {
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
            if (tabOneRefreshing) {
                tabOneRefreshing = false;
                tabOneRefresh.setRefreshing(false);
            }
            if (tabTwoRefreshing) {
                tabTwoRefreshing = false;
                tabTwoRefresh.setRefreshing(false);
            }
            // Runs on the first two-column reply only. The tab pages and pager adapter are
            // attached once, and later replies change data through the adapters.
            if (tabsNotSetUp) {
                tabViews.add(tabOneView);
                tabViews.add(tabTwoView);
                tabsLayout.addTab(tabsLayout.newTab().setText(tabTitles.get(0)));
                tabsLayout.addTab(tabsLayout.newTab().setText(tabTitles.get(1)));
                mAdapter = new ViewPagerAdapter(tabTitles, tabViews);
                viewpagerTab.setAdapter(mAdapter);
                // setupWithViewPager links tab selection and page swipes, and builds the tabs from
                // the pager adapter's titles.
                tabsLayout.setupWithViewPager(viewpagerTab);
                tabsLayout.setVisibility(View.VISIBLE);
                tabsNotSetUp = false;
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
            if (onlyBlackRefreshing) {
                onlyBlackRefreshing = false;
                swipeRefreshLayoutOnlyBlck.setRefreshing(false);
            }
        }
        // Called on every path so loading ends whichever layout was chosen.
        showContentView();
    }

    @Override
    public void showWhiteBlackUserType(Map<String, Object> productType) {
        // productType must not be null, since get is called on it directly. A missing or
        // unreadable "userType" becomes 0, which later selects the tab layout.
        userType = ValueConverter.asInteger(productType.get("userType"), 0);
        // A new user type is followed by a column refetch, so the lists are rebuilt for it.
        refreshWhiteBlackProduct();
    }

    @Override
    public void showWhiteBlackProductCategory(List categories) {

        // Unchecked cast: each element must be a Map from String to String, or a
        // ClassCastException appears when an entry is read.
        this.categories = (List<Map<String, String>>) categories;
        // Category i fills two mirrored slots: index 0 fills 1 and 5, 1 fills 2 and 6, 2 fills 3
        // and 7, 3 fills 4 and 8, and 4 fills 9 and 10. For example three categories fill slots
        // 1–3 and 5–7 and leave the rest unchanged.
        if (this.categories.size() > 0) {
            tvProductCategory1.setText(this.categories.get(0).get("categoryName"));
            tvProductCategory5.setText(this.categories.get(0).get("categoryName"));
            ImageLoader.getInstance().displayImage(this.categories.get(0).get("picUrl"), btnProductCategory1,
                    productImageOptions);
            ImageLoader.getInstance().displayImage(this.categories.get(0).get("picUrl"), btnProductCategory5,
                    productImageOptions);
        }
        if (this.categories.size() > 1) {
            tvProductCategory2.setText(this.categories.get(1).get("categoryName"));
            tvProductCategory6.setText(this.categories.get(1).get("categoryName"));
            ImageLoader.getInstance().displayImage(this.categories.get(1).get("picUrl"), btnProductCategory2,
                    productImageOptions);
            ImageLoader.getInstance().displayImage(this.categories.get(1).get("picUrl"), btnProductCategory6,
                    productImageOptions);
        }
        if (this.categories.size() > 2) {
            tvProductCategory3.setText(this.categories.get(2).get("categoryName"));
            tvProductCategory7.setText(this.categories.get(2).get("categoryName"));
            ImageLoader.getInstance().displayImage(this.categories.get(2).get("picUrl"), btnProductCategory3,
                    productImageOptions);
            ImageLoader.getInstance().displayImage(this.categories.get(2).get("picUrl"), btnProductCategory7,
                    productImageOptions);
        }
        if (this.categories.size() > 3) {
            tvProductCategory4.setText(this.categories.get(3).get("categoryName"));
            tvProductCategory8.setText(this.categories.get(3).get("categoryName"));
            ImageLoader.getInstance().displayImage(this.categories.get(3).get("picUrl"), btnProductCategory4,
                    productImageOptions);
            ImageLoader.getInstance().displayImage(this.categories.get(3).get("picUrl"), btnProductCategory8,
                    productImageOptions);
        }
        // Only a fifth category makes the credit rows visible. With fewer entries they keep their
        // layout visibility.
        if (this.categories.size() > 4) {
            layoutCreditTop.setVisibility(View.VISIBLE);
            layoutCreditBottom.setVisibility(View.VISIBLE);
            tvProductCategory9.setText(this.categories.get(4).get("categoryName"));
            tvProductCategory10.setText(this.categories.get(4).get("categoryName"));
            ImageLoader.getInstance().displayImage(this.categories.get(4).get("picUrl"), btnProductCategory9,
                    productImageOptions);
            ImageLoader.getInstance().displayImage(this.categories.get(4).get("picUrl"), btnProductCategory10,
                    productImageOptions);
        }
    }

    /**
     * Every refresh path ends here. It only refetches the column list, and the reply in
     * showWhiteBlackProductsTitle rebuilds the lists and clears the refresh flags.
     */
    private void refreshWhiteBlackProduct() {
        ((HomePresenter) presenter).fetchIndexColumn(String.valueOf(firstLogin));
    }

    @Override
    public void showBorrowProductsWhiteInfoList(BorrowBlackWhiteProductInfoList borrowProductsWhiteInfoList) {
        // A null reply skips the list update but still runs updateTabVisibility. An empty reply
        // shows tab one's empty state and leaves the previous whiteProducts in the list.
        if (borrowProductsWhiteInfoList != null) {
            // A reply with products replaces whiteProducts in place. That list also backs the
            // tab-one adapter built in showWhiteBlackProductsTitle.
            if (borrowProductsWhiteInfoList.getBorrowBlackWhiteProductList() != null && borrowProductsWhiteInfoList.getBorrowBlackWhiteProductList().size() > 0) {
                //填入极速放款
                whiteProducts.clear();
                //填入记录
                whiteProducts.addAll(borrowProductsWhiteInfoList.getBorrowBlackWhiteProductList());
                // Builds the adapter only if no column reply has done so yet. The row bindings
                // match the tab-one adapter in showWhiteBlackProductsTitle.
                if (tabOneAdapter == null) {
                    tabOneAdapter = new BaseRecyclerAdapter<BorrowBlackWhiteProduct>(getParentContext(), R.layout.item_product_white_black, whiteProducts) {

                        @Override
                        public void convert(SuperRecycleViewHolder holder, int position, final BorrowBlackWhiteProduct product) {
                            ImageLoader.getInstance().displayImage(product.getLogo(),
                                    (ImageView) holder.getView(R.id.img_product_white_black_logo),
                                    productImageOptions);

                            holder.setText(R.id.tv_product_white_black_name, product.getName());
                            holder.setText(R.id.tv_product_white_black_quota, product.getQuota());
                            holder.setText(R.id.tv_product_white_black_pay_day, product.getPeriodsScope());
                            holder.setText(R.id.tv_product_white_black_daily_interest, product.getConsultRate());
                            holder.setText(R.id.tv_product_white_black_applica_number, product.getApplyCount() + "");

                            // 按钮标签显示
                            if (product.getIsNewLable() == 1) {
                                holder.setVisible(R.id.img_product_white_black_status_new, true);
                            } else {
                                holder.setVisible(R.id.img_product_white_black_status_new, false);
                            }

                            if (product.getIsHotLable() == 1) {
                                holder.setVisible(R.id.img_product_white_black_status_hot, true);
                            } else {
                                holder.setVisible(R.id.img_product_white_black_status_hot, false);
                            }

                            if (!TextUtils.isEmpty(product.getRemark())) {
                                holder.setVisible(R.id.lay_product_white_black_describe, true);
                                holder.setText(R.id.tv_product_white_black_describe, product.getRemark());
                            }

                            // 一键贷款
                            holder.setOnClickListener(R.id.btn_product_white_black_check_detail, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String urlString = Config.isDebug() ? ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW : ServiceAPIConstant.API_BASE_URL_NEW;
                                    String url2 = urlString + "/webpage/hybridAppForWeb/lbd_v3.6/dist/index.html#/Exhausting" + "?id=" + product.getId();
                                    HashMap<String, String> params = new HashMap<String, String>();
                                    params.put("H5_URL_TO_GET", UrlUtil.formatUrl(url2));
                                    params.put("productName", product.getName());
                                    params.put("productID", String.valueOf(product.getId()));
                                    UrlUtil.startActivityWithParams(getParentContext(), BorrowMoneyWhiteBlackDetailActivity.class, params);
                                }
                            });

                            if (position == whiteProducts.size() - 1) {
                                holder.setVisible(R.id.btn_product_white_black_get_more, true);
                                holder.setText(R.id.tv_product_white_black_get_more, "查看更多 >>");
                                holder.setOnClickListener(R.id.btn_product_white_black_get_more, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(getParentContext(), BorrowMoneyWhiteBlackMoreActivity.class)
                                                .putExtra("firstLogin", firstLogin)
                                                .putExtra("whiteBlackProductType", productTypes.get(0))
                                                .putExtra("productOrCategory", true)
                                                .putExtra("title", tabTitles.get(0))
                                        );
                                    }
                                });
                            }
                        }
                    };
                    tabOneRecycler.setAdapter(tabOneAdapter);
                    tabOneRecycler.getRecycledViewPool().setMaxRecycledViews(tabOneAdapter.getItemViewType(0), 0);
                } else {
                    tabOneAdapter.notifyDataSetChanged();
                }
                // A full list hides the single-list empty view too, because tab one and the single
                // list can both show an empty state.
                tabOneEmptyLayout.setVisibility(View.GONE);
                stateEmptyLayoutOnlyBlack.setVisibility(View.GONE);
                tabOneMoreButton.setVisibility(View.GONE);
                tabOneRecycler.setVisibility(View.VISIBLE);
            } else {
                tabOneEmptyLayout.setVisibility(View.VISIBLE);
                tabOneMoreButton.setVisibility(View.VISIBLE);
                tabOneRecycler.setVisibility(View.GONE);
            }
        }
        whiteLoaded = true;
        updateTabVisibility();
    }

    @Override
    public void showBorrowProductsBlackInfoList(BorrowBlackWhiteProductInfoList borrowProductsBlackInfoList) {
        // userType 2 puts this reply into the single list and hides the tabs. Any other value
        // fills tab two and shows the tabs.
        if (userType == 2) {
            tabsLayout.setVisibility(View.GONE);
            viewpagerTab.setVisibility(View.GONE);
            layProductCategory1.setVisibility(View.GONE);
            viewProductCategory1.setVisibility(View.GONE);
            swipeRefreshLayoutOnlyBlck.setVisibility(View.VISIBLE);
            recycleOnlyBlackView.setVisibility(View.VISIBLE);
            layProductCategory2.setVisibility(View.VISIBLE);
            if (borrowProductsBlackInfoList != null) {
                if (borrowProductsBlackInfoList.getBorrowBlackWhiteProductList() != null && borrowProductsBlackInfoList.getBorrowBlackWhiteProductList().size() > 0) {
                    //填入黑名单
                    onlyBlackProducts.clear();
                    // productIds is reset with each non-empty reply, so it then collects only the
                    // ids bound from this list.
                    onlyBlackProducts.addAll(borrowProductsBlackInfoList.getBorrowBlackWhiteProductList());
                    productIds = "";
                    if (onlyBlackAdapter == null) {
                        onlyBlackAdapter = new BaseRecyclerAdapter<BorrowBlackWhiteProduct>(getParentContext(), R.layout.item_product_white_black,
                                onlyBlackProducts) {

                            @Override
                            public void convert(final SuperRecycleViewHolder holder, int position, final BorrowBlackWhiteProduct product) {
                                productIds = productIds + product.getId() + ",";
                                ImageLoader.getInstance().displayImage(product.getLogo(),
                                        (ImageView) holder.getView(R.id.img_product_white_black_logo),
                                        productImageOptions);

                                holder.setText(R.id.tv_product_white_black_name, product.getName());
                                holder.setText(R.id.tv_product_white_black_quota, product.getQuota());
                                holder.setText(R.id.tv_product_white_black_pay_day, product.getPeriodsScope());
                                holder.setText(R.id.tv_product_white_black_daily_interest, product.getConsultRate());
                                holder.setText(R.id.tv_product_white_black_applica_number, product.getApplyCount() + "");

                                // 按钮标签显示
                                if (product.getIsNewLable() == 1) {
                                    holder.setVisible(R.id.img_product_white_black_status_new, true);
                                } else {
                                    holder.setVisible(R.id.img_product_white_black_status_new, false);
                                }

                                if (product.getIsHotLable() == 1) {
                                    holder.setVisible(R.id.img_product_white_black_status_hot, true);
                                } else {
                                    holder.setVisible(R.id.img_product_white_black_status_hot, false);
                                }

                                if (!TextUtils.isEmpty(product.getRemark())) {
                                    holder.setVisible(R.id.lay_product_white_black_describe, true);
                                    holder.setText(R.id.tv_product_white_black_describe, product.getRemark());
                                }

                                // 一键贷款
                                holder.setOnClickListener(R.id.btn_product_white_black_check_detail, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        String urlString = Config.isDebug() ? ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW : ServiceAPIConstant.API_BASE_URL_NEW;
                                        String url2 = urlString + "/webpage/hybridAppForWeb/lbd_v3.6/dist/index.html#/Exhausting" + "?id=" + product.getId();
                                        HashMap<String, String> params = new HashMap<String, String>();
                                        params.put("H5_URL_TO_GET", UrlUtil.formatUrl(url2));
                                        params.put("productName", product.getName());
                                        params.put("productID", String.valueOf(product.getId()));
                                        UrlUtil.startActivityWithParams(getParentContext(), BorrowMoneyWhiteBlackDetailActivity.class, params);
                                    }
                                });

                                // The single list's last row pages the same way as tab two.
                                // Instead of refetching columns it asks for filtered products with
                                // the argument "1".
                                if (position == onlyBlackProducts.size() - 1) {
                                    holder.setVisible(R.id.btn_product_white_black_get_more, true);
                                    if (pageIndex > 1) {
                                        holder.setText(R.id.tv_product_white_black_get_more, "没找到理想的资方？查看更多 >>");
                                    } else {
                                        holder.setText(R.id.tv_product_white_black_get_more, "换一批 >>");
                                    }

                                    holder.setOnClickListener(R.id.btn_product_white_black_get_more, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (pageIndex > 1) {
                                                // The last index of productTypes also indexes
                                                // tabTitles, so the two lists must have the same
                                                // size. One column gives index 0 and two columns
                                                // give index 1.
                                                startActivity(new Intent(getParentContext(), BorrowMoneyWhiteBlackMoreActivity.class)
                                                        .putExtra("firstLogin", firstLogin)
                                                        .putExtra("whiteBlackProductType", productTypes.get(productTypes.size() - 1))
                                                        .putExtra("productOrCategory", true)
                                                        .putExtra("title", tabTitles.get(productTypes.size() - 1)));
                                            } else {
                                                ((HomePresenter) presenter).fetchBlackWhiteProductsByFilter(String.valueOf(firstLogin), "1");
                                            }
                                            pageIndex += 1;
                                            if (pageIndex > 1) {
                                                holder.setText(R.id.tv_product_white_black_get_more, "没找到理想的资方？查看更多 >>");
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
                    tabTwoEmptyLayout.setVisibility(View.GONE);
                    recycleOnlyBlackView.setVisibility(View.VISIBLE);
                } else {
                    stateEmptyLayoutOnlyBlack.setVisibility(View.VISIBLE);
                    btnOnlyBlackGetMore.setVisibility(View.VISIBLE);
                    recycleOnlyBlackView.setVisibility(View.GONE);
                }
            }
        } else {
            // The tab views are shown before the list is checked, so the tab layout appears even
            // when this reply is null.
            tabsLayout.setVisibility(View.VISIBLE);
            viewpagerTab.setVisibility(View.VISIBLE);
            layProductCategory1.setVisibility(View.VISIBLE);
            viewProductCategory1.setVisibility(View.VISIBLE);
            recycleOnlyBlackView.setVisibility(View.GONE);
            swipeRefreshLayoutOnlyBlck.setVisibility(View.GONE);
            layProductCategory2.setVisibility(View.GONE);
            if (borrowProductsBlackInfoList != null) {
                if (borrowProductsBlackInfoList.getBorrowBlackWhiteProductList() != null && borrowProductsBlackInfoList.getBorrowBlackWhiteProductList().size() > 0) {
                    //填入更多
                    tabTwoProducts.clear();
                    tabTwoProducts.addAll(borrowProductsBlackInfoList.getBorrowBlackWhiteProductList());
                    // Same reset as the single-list branch, since both branches write productIds
                    // while binding.
                    productIds = "";
                    if (tabTwoAdapter == null) {
                        tabTwoAdapter = new BaseRecyclerAdapter<BorrowBlackWhiteProduct>(getParentContext(), R.layout.item_product_white_black,
                                tabTwoProducts) {
                            @Override
                            public void convert(final SuperRecycleViewHolder holder, int position, final BorrowBlackWhiteProduct product) {
                                productIds = productIds + product.getId() + ",";
                                ImageLoader.getInstance().displayImage(product.getLogo(),
                                        (ImageView) holder.getView(R.id.img_product_white_black_logo),
                                        productImageOptions);

                                holder.setText(R.id.tv_product_white_black_name, product.getName());
                                holder.setText(R.id.tv_product_white_black_quota, product.getQuota());
                                holder.setText(R.id.tv_product_white_black_pay_day, product.getPeriodsScope());
                                holder.setText(R.id.tv_product_white_black_daily_interest, product.getConsultRate());
                                holder.setText(R.id.tv_product_white_black_applica_number, product.getApplyCount() + "");

                                // 按钮标签显示
                                if (product.getIsNewLable() == 1) {
                                    holder.setVisible(R.id.img_product_white_black_status_new, true);
                                } else {
                                    holder.setVisible(R.id.img_product_white_black_status_new, false);
                                }

                                if (product.getIsHotLable() == 1) {
                                    holder.setVisible(R.id.img_product_white_black_status_hot, true);
                                } else {
                                    holder.setVisible(R.id.img_product_white_black_status_hot, false);
                                }

                                if (!TextUtils.isEmpty(product.getRemark())) {
                                    holder.setVisible(R.id.lay_product_white_black_describe, true);
                                    holder.setText(R.id.tv_product_white_black_describe, product.getRemark());
                                }

                                // 一键贷款
                                holder.setOnClickListener(R.id.btn_product_white_black_check_detail, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        String urlString = Config.isDebug() ? ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW : ServiceAPIConstant.API_BASE_URL_NEW;
                                        String url2 = urlString + "/webpage/hybridAppForWeb/lbd_v3.6/dist/index.html#/Exhausting" + "?id=" + product.getId();
                                        HashMap<String, String> params = new HashMap<String, String>();
                                        params.put("H5_URL_TO_GET", UrlUtil.formatUrl(url2));
                                        params.put("productName", product.getName());
                                        params.put("productID", String.valueOf(product.getId()));
                                        UrlUtil.startActivityWithParams(getParentContext(), BorrowMoneyWhiteBlackDetailActivity.class, params);
                                    }
                                });

                                if (position == tabTwoProducts.size() - 1) {
                                    holder.setVisible(R.id.btn_product_white_black_get_more, true);
                                    if (pageIndex > 1) {
                                        holder.setText(R.id.tv_product_white_black_get_more, "没找到理想的资方？查看更多 >>");
                                    } else {
                                        holder.setText(R.id.tv_product_white_black_get_more, "换一批 >>");
                                    }

                                    holder.setOnClickListener(R.id.btn_product_white_black_get_more, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (pageIndex > 1) {
                                                // Tab two's more screen uses index 1, so
                                                // productTypes and tabTitles need two entries when
                                                // this runs.
                                                startActivity(new Intent(getParentContext(), BorrowMoneyWhiteBlackMoreActivity.class)
                                                        .putExtra("firstLogin", firstLogin)
                                                        .putExtra("whiteBlackProductType", productTypes.get(1))
                                                        .putExtra("productOrCategory", true)
                                                        .putExtra("title", tabTitles.get(1)));
                                            } else {
                                                ((HomePresenter) presenter).fetchBlackWhiteProductsByFilter(String.valueOf(firstLogin), "1");
                                            }
                                            pageIndex += 1;
                                            if (pageIndex > 1) {
                                                holder.setText(R.id.tv_product_white_black_get_more, "没找到理想的资方？查看更多 >>");
                                            }
                                        }
                                    });
                                }
                            }
                        };
                        tabTwoRecycler.setAdapter(tabTwoAdapter);
                        tabTwoRecycler.getRecycledViewPool().setMaxRecycledViews(tabTwoAdapter.getItemViewType(0), 0);
                    } else {
                        tabTwoAdapter.notifyDataSetChanged();
                    }

                    // Products fill tab two and hide the single-list empty view. An empty reply
                    // shows tab two's own empty state instead.
                    tabTwoEmptyLayout.setVisibility(View.GONE);
                    stateEmptyLayoutOnlyBlack.setVisibility(View.GONE);
                    tabTwoMoreButton.setVisibility(View.GONE);
                    tabTwoRecycler.setVisibility(View.VISIBLE);
                } else {
                    tabTwoEmptyLayout.setVisibility(View.VISIBLE);
                    tabTwoMoreButton.setVisibility(View.VISIBLE);
                    tabTwoRecycler.setVisibility(View.GONE);
                }

            }
        }
        blackLoaded = true;
        // For userType 2 the layout was already set above. updateTabVisibility is skipped because
        // it would switch back to tabs whenever two titles exist.
        if (userType == 2) {
            showContentView();
        } else {
            updateTabVisibility();
        }
    }

    /**
     * Required by WhiteBlackView. This screen ignores the click-record result.
     */
    @Override
    public void showSaveProductClickRecord(String retMessage, String retCode) {

    }

    /**
     * Required by WhiteBlackView. No notice popup is shown on this screen.
     */
    @Override
    public void showHomePageNocicePop(String title, String imageUrl, String linkUrl, int inputMethod, String inputContent) {
    }

    /**
     * Lets the view side trigger the presenter's sign fetch. The presenter does the actual
     * request.
     */
    @Override
    public void fetchStatisticsEncodeSign() {
        ((HomePresenter) presenter).fetchStatisticsEncodeSign();
    }

    /**
     * The lint warning is suppressed because collectStatistics calls this only after
     * READ_PHONE_STATE is granted.
     */
    @SuppressLint("MissingPermission")
    private String readDeviceId() {
        // Returns null when the context, the telephony service or the device id is missing.
        if (getParentContext() != null) {
            TelephonyManager TelephonyMgr = (TelephonyManager) getParentContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (TelephonyMgr != null) {
                //IMEI
                String imei = TelephonyMgr.getDeviceId();
                if (imei != null) {
                    byte[] byteText = imei.getBytes();
                    if (byteText != null) {
                        // 全为 '0' 的号码视为无效
                        for (int i = 0; i < byteText.length; i++) {
                            // The loop returns at the first character that is not '0'. If it
                            // finishes without returning, including for an empty id, the method
                            // returns null.
                            if (byteText[i] != '0') {
                                return imei;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Compares the stored startup time with now by year, month and day of month. Calendar months
     * start at 0 on both sides, so they still compare correctly.
     */
    private boolean checkFirstLoginToday() {
        final Calendar currentCalendar = TimeUtil.getCurrentCalendar();
        int yearCurrent = currentCalendar.get(Calendar.YEAR);
        int monthCurrent = currentCalendar.get(Calendar.MONTH);
        int dayCurrent = currentCalendar.get(Calendar.DATE);

        String datePre = UserSession.getInstance().getStartUpTime();
        // With no stored time, or any calendar field different, the flag becomes true. A repeated
        // start on the same day sets it false. For example the first launch on a new day returns
        // true and the next launch that day returns false.
        if (!TextUtils.isEmpty(datePre)) {
            Calendar preCalenar = TimeUtil.getTransformCalendar(datePre);
            int yearPre = preCalenar.get(Calendar.YEAR);
            int monthPre = preCalenar.get(Calendar.MONTH);
            int dayPre = preCalenar.get(Calendar.DATE);
            if (yearCurrent == yearPre) {
                if (monthCurrent == monthPre) {
                    if (dayCurrent == dayPre) {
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
        // Stores now as the new startup time whatever the result, so the next check compares
        // against this run.
        UserSession.getInstance().setStartUpTime(TimeUtil.getNowDate());
        return UserSession.getInstance().isStartUpCount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass. Results from activities started here are not handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({ R.id.iv_back, R.id.btn_product_category1, R.id.btn_product_category2, R.id.btn_product_category3,
            R.id.btn_product_category4, R.id.btn_product_category9, R.id.btn_product_category5, R.id.btn_product_category6,
            R.id.btn_product_category7, R.id.btn_product_category8, R.id.btn_product_category10, R.id.btn_only_black_get_more,
            R.id.test})
    public void onClick(View view) {
        // Paired buttons open the same category: 1 and 5, 2 and 6, 3 and 7, 4 and 8. Buttons 9 and
        // 10 both open the credit card web page. Each category case checks the list size first, so
        // a tap before categories arrive only logs the Umeng event.
        switch (view.getId()) {
            // Opens UserInfoIdentActivity from the view with id R.id.test in the layout.
            case R.id.test:
                startUserInfoIdent();
                break;
            case R.id.iv_back:
                finish();
                break;
            // 推荐位1
            case R.id.btn_product_category1:
                // The analytics event is sent before the size check, so a tap is logged even when
                // nothing opens.
                MobclickAgent.onEvent(this, "market_new_product", BuriedPoint.getStatusMap());
                if (categories.size() > 0) {
                    startActivity(new Intent(
                            getParentContext(),
                            BorrowMoneyWhiteBlackMoreActivity.class)
                            .putExtra("productOrCategory", false)
                            .putExtra("productCategoryId", categories.get(0).get("id"))
                            .putExtra("title", categories.get(0).get("categoryName")));
                }
                break;
            case R.id.btn_product_category2:
                MobclickAgent.onEvent(this, "market_popular", BuriedPoint.getStatusMap());
                if (categories.size() > 1) {
                    startActivity(new Intent(
                            getParentContext(),
                            BorrowMoneyWhiteBlackMoreActivity.class)
                            .putExtra("productOrCategory", false)
                            .putExtra("productCategoryId", categories.get(1).get("id"))
                            .putExtra("title", categories.get(1).get("categoryName")));
                }
                break;
            case R.id.btn_product_category3:
                MobclickAgent.onEvent(this, "market_sesame_credit", BuriedPoint.getStatusMap());
                if (categories.size() > 2) {
                    startActivity(new Intent(
                            getParentContext(),
                            BorrowMoneyWhiteBlackMoreActivity.class)
                            .putExtra("productOrCategory", false)
                            .putExtra("productCategoryId", categories.get(2).get("id"))
                            .putExtra("title", categories.get(2).get("categoryName")));
                }
                break;
            case R.id.btn_product_category4:
                MobclickAgent.onEvent(this, "market_idcard_loan", BuriedPoint.getStatusMap());
                if (categories.size() > 3) {
                    startActivity(new Intent(
                            getParentContext(),
                            BorrowMoneyWhiteBlackMoreActivity.class)
                            .putExtra("productOrCategory", false)
                            .putExtra("productCategoryId", categories.get(3).get("id"))
                            .putExtra("title", categories.get(3).get("categoryName")));
                }
                break;
            case R.id.btn_product_category9:
                MobclickAgent.onEvent(this, "market_credit_card", BuriedPoint.getStatusMap());
                // The credit page does not depend on categories. It only needs the debug or
                // release base URL.
                String urlString1 = Config.isDebug() ? ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW : ServiceAPIConstant.API_BASE_URL_NEW;
                openH5Page(urlString1 + "/webpage/modules/credit/index.html#/",
                        "信用卡");
                break;
            // 推荐位2
            case R.id.btn_product_category5:
                MobclickAgent.onEvent(this, "market_new_product", BuriedPoint.getStatusMap());
                if (categories.size() > 0) {
                    startActivity(new Intent(
                            getParentContext(),
                            BorrowMoneyWhiteBlackMoreActivity.class)
                            .putExtra("productOrCategory", false)
                            .putExtra("productCategoryId", categories.get(0).get("id"))
                            .putExtra("title", categories.get(0).get("categoryName")));
                }
                break;
            case R.id.btn_product_category6:
                MobclickAgent.onEvent(this, "market_popular", BuriedPoint.getStatusMap());
                if (categories.size() > 1) {
                    startActivity(new Intent(
                            getParentContext(),
                            BorrowMoneyWhiteBlackMoreActivity.class)
                            .putExtra("productOrCategory", false)
                            .putExtra("productCategoryId", categories.get(1).get("id"))
                            .putExtra("title", categories.get(1).get("categoryName")));
                }
                break;
            case R.id.btn_product_category7:
                MobclickAgent.onEvent(this, "market_sesame_credit", BuriedPoint.getStatusMap());
                if (categories.size() > 2) {
                    startActivity(new Intent(
                            getParentContext(),
                            BorrowMoneyWhiteBlackMoreActivity.class)
                            .putExtra("productOrCategory", false)
                            .putExtra("productCategoryId", categories.get(2).get("id"))
                            .putExtra("title", categories.get(2).get("categoryName")));
                }
                break;
            case R.id.btn_product_category8:
                MobclickAgent.onEvent(this, "market_idcard_loan", BuriedPoint.getStatusMap());
                if (categories.size() > 3) {
                    startActivity(new Intent(
                            getParentContext(),
                            BorrowMoneyWhiteBlackMoreActivity.class)
                            .putExtra("productOrCategory", false)
                            .putExtra("productCategoryId", categories.get(3).get("id"))
                            .putExtra("title", categories.get(3).get("categoryName")));
                }
                break;
            case R.id.btn_product_category10:
                MobclickAgent.onEvent(this, "market_credit_card", BuriedPoint.getStatusMap());
                String urlString = Config.isDebug() ? ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW : ServiceAPIConstant.API_BASE_URL_NEW;
                openH5Page(urlString + "/webpage/modules/credit/index.html#/",
                        "信用卡");
                break;
            case R.id.btn_only_black_get_more:
                // Guards on productTypes only. tabTitles.get(0) assumes tabTitles has an entry
                // whenever productTypes does, as showWhiteBlackProductsTitle fills both together.
                if (productTypes.size() > 0) {
                    startActivity(new Intent(
                            getParentContext(),
                            BorrowMoneyWhiteBlackMoreActivity.class)
                            .putExtra("firstLogin", firstLogin)
                            .putExtra("whiteBlackProductType", productTypes.get(0))
                            .putExtra("productOrCategory", true)
                            .putExtra("title", tabTitles.get(0)));
                }
                break;
        }
    }

    private void startUserInfoIdent() {
        startActivity(new Intent(getParentContext(), UserInfoIdentActivity.class));
    }

    @Override
    public void onResume() {
        // Umeng page tracking uses the simple class name and is closed by onPageEnd in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        super.onResume();

        MobclickAgent.onEvent(getParentContext(), "access_loan_market", BuriedPoint.getStatusMap());

        // The Handler is built on the main thread, so the delayed collection runs on the main
        // thread about 2000 ms later. Every resume while the flag is still true posts another
        // runnable.
        if (statisticsPending) {
            // 基本的手机信息，延迟收集
            final Handler handler = new Handler();
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    collectStatistics();
                    statisticsPending = false;
                }
            };
            handler.postDelayed(r, 2000);//指定执行时间
        }
        // The carousel flips every 2500 ms while the activity is resumed. onPause stops it.
        bannerHomeFragment.startTurning(2500);
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        super.onPause();
        bannerHomeFragment.stopTurning();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(ContactEvent event) {
        // Only the ACTION_LOAN_LIST action refreshes the lists. Other ContactEvent actions are
        // ignored.
        if (event.getAction() == EventAction.ACTION_LOAN_LIST) {
            refreshCurrentProductList();
        }
    }

    /**
     * Each of the three blocks whose flag is clear sets the flag, starts the spinner and calls
     * refreshWhiteBlackProduct. With all three idle, three column fetches are sent. Blocks whose
     * refresh is still running are skipped.
     */
    public void refreshCurrentProductList() {
        if (!tabTwoRefreshing) {
            tabTwoRefreshing = true;
            tabTwoRefresh.setRefreshing(true);
            pageIndex = 0;
            refreshWhiteBlackProduct();
        }
        if (!tabOneRefreshing) {
            tabOneRefreshing = true;
            tabOneRefresh.setRefreshing(true);
            refreshWhiteBlackProduct();
        }
        if (!onlyBlackRefreshing) {
            onlyBlackRefreshing = true;
            swipeRefreshLayoutOnlyBlck.setRefreshing(true);
            pageIndex = 0;
            refreshWhiteBlackProduct();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops event delivery to this finished activity.
        // Without it EventBus would keep a reference to it.
        EventBus.getDefault().unregister(this);
        // A client still waiting for its first fix is stopped with the activity.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    /**
     * Builds a JSON text with "mac" and "device_id". The id falls back in order from the telephony
     * id (only with READ_PHONE_STATE), to the MAC text, to ANDROID_ID. Any exception, including a
     * missing eth0 file after wlan0 fails to open, makes it return null.
     */
    public static String getDeviceInfo(Context context) {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            TelephonyManager tm = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);

            String device_id = null;
            if (checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                device_id = tm.getDeviceId();
            }

            String mac = null;
            FileReader fstream = null;
            try {
                // The wlan0 address file is tried first. Only a FileNotFoundException moves to
                // eth0, and any failure there reaches the outer catch.
                fstream = new FileReader("/sys/class/net/wlan0/address");
            } catch (FileNotFoundException e) {
                fstream = new FileReader("/sys/class/net/eth0/address");
            }

            BufferedReader in = null;
            try {
                in = new BufferedReader(fstream, 1024);
                // Only the first line is read. An IOException leaves mac null, so the id falls
                // through to ANDROID_ID.
                mac = in.readLine();
            } catch (IOException e) {
                mac = null;
            } finally {
                // Both readers are closed, each in its own try, so a failing close on one does not
                // skip the other.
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
            json.put("mac", mac);
            // TextUtils.isEmpty treats null and "" alike, so a missing telephony id or MAC moves
            // to the next source.
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(),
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
     * Returns true only when the permission is granted to this package. Any reflection failure on
     * API 23 and above counts as not granted.
     */
    public static boolean checkPermission(Context context, String permission) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class<?> clazz = Class.forName("android.content.Context");
                // On API 23 and above, Context.checkSelfPermission is looked up and invoked by
                // reflection and its int result compared with PERMISSION_GRANTED.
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
            // Below API 23, permissions are granted at install, so asking PackageManager about
            // this package's own grant answers the same question.
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }
        return result;
    }
}
