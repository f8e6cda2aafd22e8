package com.brilavik.android.app.ui.activity.main.wecash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.event.EventAction;
import com.brilavik.android.app.bean.event.contact.ContactEvent;
import com.brilavik.android.app.bean.userinfo.BankCard;
import com.brilavik.android.app.bean.userinfo.CityList;
import com.brilavik.android.app.bean.userinfo.ContactInfo;
import com.brilavik.android.app.bean.userinfo.ContactsList;
import com.brilavik.android.app.bean.userinfo.DistrictList;
import com.brilavik.android.app.bean.userinfo.ProvinceList;
import com.brilavik.android.app.bean.userinfo.UserInfo;
import com.brilavik.android.app.bean.userinfo.UserSchoolInfo;
import com.brilavik.android.app.bean.wecash.VersionInfo;
import com.brilavik.android.app.covert.TypedStatusConvert;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.home.main.VersionPresenter;
import com.brilavik.android.app.presenter.user.ContactPresenter;
import com.brilavik.android.app.presenter.userdata.UserInfoPresenter;
import com.brilavik.android.app.ui.activity.BaseFragmentActivity;
import com.brilavik.android.app.ui.activity.main.StartActivity;
import com.brilavik.android.app.ui.activity.user.wecash.UserAddContactsWecashMustActivity;
import com.brilavik.android.app.ui.activity.user.wecash.AuthorizeWecashActivity;
import com.brilavik.android.app.ui.fragment.main.wecash.HomeFragmentWecash;
import com.brilavik.android.app.ui.fragment.main.wecash.HomeFragmentWhiteBlack;
import com.brilavik.android.app.ui.fragment.main.wecash.MineFragmentWecash;
import com.brilavik.android.app.ui.fragment.main.wecash.OrderIndexFragment;
import com.brilavik.android.app.ui.home.stats.HomeModeView;
import com.brilavik.android.app.ui.userinfo.UserInfoBaseView;
import com.brilavik.android.app.ui.view.user.info.UserInfoView;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.vest.activity.VestMainActivity;
import com.brilavik.android.app.version.AppUpdateManager;
import com.brilavik.android.app.widget.FirstGuidePagerView;
import com.brilavik.android.app.widget.LuckDrawPopup;

import com.blankj.utilcode.util.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Map;

/**
 * 主页：首页、订单、我的三个页签。The StartActivity.VEST extra, or the server's mode answer where the
 * extra is missing, decides between the bookkeeping app (onVestMode) and this home (onNormalMode), which
 * then checks for an update and for the web-page activity. The home tab shows HomeFragmentWhiteBlack
 * (made with this screen's extras), or HomeFragmentWecash once the wecash home page is asked for
 * (ACTION_WECASH_PAGE).
 */
public class HomeActivityWecash extends BaseFragmentActivity implements HomeModeView, VersionPresenter.WebPageCallback,
        UserInfoView, UserInfoBaseView {

    public static final int TAB_HOME = 1;
    public static final int TAB_ORDER = 2;
    public static final int TAB_MINE = 3;
    private static final int REQUEST_CONTACTS = 105;

    FrameLayout layoutMask;
    ImageView ivBackGrounp;
    CoordinatorLayout leCoordlayout;
    LinearLayout llContent;
    LinearLayout llBottom;
    FirstGuidePagerView fgpv_first_guide;
    RelativeLayout relativeHome;
    View backPopShowShadow;
    ImageView ivHomeSelect;
    ImageView ivHomeUnSelect;
    TextView tvHome;
    LinearLayout layoutHome;
    ImageView ivOrderSelect;
    ImageView ivOrderUnSelect;
    TextView tvOrder;
    LinearLayout layoutOrder;
    ImageView ivMineSelect;
    ImageView ivMineUnSelect;
    TextView tvMine;
    LinearLayout layoutMine;

    private Fragment homeFragment;
    private OrderIndexFragment orderFragment;
    private MineFragmentWecash mineFragment;
    private int currentTab;
    private LuckDrawPopup luckDrawPopup;
    /** Fetches the user's info and contacts that the order page's contacts screen starts from. */
    private final UserInfoPresenter userInfoPresenter = new UserInfoPresenter();
    /** Saves the contacts the order page asks for, as the identity screens save theirs. */
    private final ContactPresenter contactPresenter = new ContactPresenter();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("SWITCH_ORDER".equals(intent.getAction())) {
                switchOrder();
            } else if ("SWITCH_MINE".equals(intent.getAction())) {
                selectTab(TAB_MINE);
            } else if ("ACTION_WECASH_PAGE".equals(intent.getAction())) {
                if (!(homeFragment instanceof HomeFragmentWecash)) {
                    // the replaced home stays added, hidden: its delayed statistics still need this activity
                    Fragment wecashHome = new HomeFragmentWecash();
                    getSupportFragmentManager().beginTransaction().hide(homeFragment)
                            .add(R.id.fl_container, wecashHome).commitNowAllowingStateLoss();
                    homeFragment = wecashHome;
                }
                selectTab(TAB_HOME);
            } else if (OrderIndexFragment.ACTION_CLEAR_HISTORY.equals(intent.getAction())
                    || "clear_history".equals(intent.getAction())) {
                // the order page's web view is the only one this home holds
                orderFragment.getWebView().clearHistory();
            } else if ("goback".equals(intent.getAction())) {
                if (orderFragment.getWebView().canGoBack()) {
                    orderFragment.getWebView().goBack();
                }
            } else if ("enable_refresh".equals(intent.getAction()) || "unable_refresh".equals(intent.getAction())) {
                orderFragment.getView().findViewById(R.id.refreshLayout)
                        .setEnabled("enable_refresh".equals(intent.getAction()));
            } else if ("ACTION_JUMP_USER_FOOT_PRINT".equals(intent.getAction())) {
                String url = intent.getStringExtra("super_markets_product_url");
                if (!TextUtils.isEmpty(url)) {
                    switchOrder();
                    setBorrowSuperMarketsUrl(url);
                }
            } else {
                // ACTION_REFRESH, ACTION_LOGOUT, ACTION_UPDATE_USER_ORG_INFO: the tabs show the new state
                refreshTabs();
            }
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return new VersionPresenter(this, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_wecash;
    }

    @Override
    protected void init() {
        boolean modeGiven = getIntent().hasExtra(StartActivity.VEST);
        if (getIntent().getBooleanExtra(StartActivity.VEST, false)) {
            onVestMode();
            return;
        }
        homeFragment = HomeFragmentWhiteBlack.create(getIntent().getExtras());
        orderFragment = OrderIndexFragment.create();
        mineFragment = new MineFragmentWecash();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, homeFragment)
                .add(R.id.fl_container, orderFragment).add(R.id.fl_container, mineFragment).commitNow();
        selectTab(TAB_HOME);
        IntentFilter filter = new IntentFilter("SWITCH_ORDER");
        filter.addAction("SWITCH_MINE");
        filter.addAction("ACTION_WECASH_PAGE");
        filter.addAction(OrderIndexFragment.ACTION_CLEAR_HISTORY);
        filter.addAction("clear_history");
        filter.addAction("goback");
        filter.addAction("enable_refresh");
        filter.addAction("unable_refresh");
        filter.addAction("ACTION_JUMP_USER_FOOT_PRINT");
        filter.addAction("ACTION_REFRESH");
        filter.addAction("ACTION_LOGOUT");
        filter.addAction("ACTION_UPDATE_USER_ORG_INFO");
        // only senders signed as this app hold the permission, so other apps cannot reach the home
        registerReceiver(receiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        EventBus.getDefault().register(this);
        userInfoPresenter.attachView(this);
        contactPresenter.attachView(this);
        if (modeGiven) {
            onNormalMode();
        } else {
            ((VersionPresenter) presenter).loadVersionInfo();
        }
    }

    @Override
    public void onVestMode() {
        startActivity(new Intent(this, VestMainActivity.class));
        finish();
    }

    @Override
    public void onNormalMode() {
        ((VersionPresenter) presenter).checkVersionUpdate();
        ((VersionPresenter) presenter).fetchWebPage(this);
    }

    @Override
    public void onNewVersion(String version) {
        new TypedStatusConvert<VersionInfo>(version) {
            @Override
            public void handleObject(VersionInfo info) {
                if (info != null && info.getNewestVersionCode() > AppUtils.getAppVersionCode()) {
                    AppUpdateManager.getInstance(HomeActivityWecash.this).showUpdateDialog(llContent, backPopShowShadow, info.getVersion());
                    mineFragment.setUpdateAvailable(true);
                }
            }
        }.showMsg(false).convert();
    }

    @Override
    public void onActivityInfo(String url, String activityId, String activityType, String activityUrl, String activityName) {
        if (luckDrawPopup != null && luckDrawPopup.isShowing()) {
            luckDrawPopup.dismiss();
        }
        luckDrawPopup = new LuckDrawPopup(this, url, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                luckDrawPopup.dismiss();
            }
        }, backPopShowShadow, null);
        luckDrawPopup.showAtLocation(llContent, Gravity.BOTTOM, 0, 0);
        backPopShowShadow.setVisibility(View.VISIBLE);
    }

    private void refreshTabs() {
        if (homeFragment instanceof HomeFragmentWecash) {
            ((HomeFragmentWecash) homeFragment).initData();
        } else {
            ((HomeFragmentWhiteBlack) homeFragment).initData();
        }
        orderFragment.fetchOrderUrl(false);
        mineFragment.initData();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_home:
                selectTab(TAB_HOME);
                break;
            case R.id.layout_order:
                switchOrder();
                break;
            case R.id.layout_mine:
                selectTab(TAB_MINE);
                break;
        }
    }

    private void selectTab(int tab) {
        currentTab = tab;
        getSupportFragmentManager().beginTransaction().hide(homeFragment).hide(orderFragment).hide(mineFragment)
                .show(tab == TAB_HOME ? homeFragment : tab == TAB_ORDER ? orderFragment : mineFragment)
                .commitNowAllowingStateLoss();
        markTab(ivHomeSelect, ivHomeUnSelect, tvHome, tab == TAB_HOME);
        markTab(ivOrderSelect, ivOrderUnSelect, tvOrder, tab == TAB_ORDER);
        markTab(ivMineSelect, ivMineUnSelect, tvMine, tab == TAB_MINE);
    }

    private void markTab(ImageView selected, ImageView unselected, TextView label, boolean isSelected) {
        selected.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        unselected.setVisibility(isSelected ? View.GONE : View.VISIBLE);
        label.setTextColor(getResources().getColor(isSelected ? R.color.lbd_text_orange : R.color.lbd_text_gray));
    }

    /** 切换到订单页 */
    public void switchOrder() {
        selectTab(TAB_ORDER);
    }

    /** The order tab opens the product page of the loan supermarket. */
    public void setBorrowSuperMarketsUrl(String url) {
        orderFragment.setUrl(url);
        orderFragment.getWebView().loadUrl(url);
    }

    /** Fetches the home and order page addresses again and reloads the order page. */
    public void fetchHomeUrl() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                orderFragment.fetchOrderUrl(false);
            }
        });
    }

    public void showBottomBar(boolean show) {
        llBottom.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The order page asks for the order's emergency contacts: the user's info and the contacts the
     * server holds are fetched first (showUserInfoDetail); they are saved when the screen hands them back.
     */
    public void showContacts(int orderId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                userInfoPresenter.fetchUserBaseInfo(UserSession.getInstance().getUserId());
            }
        });
    }

    /** Opens the contacts screen as the other-info screen does, with the user's info and first two contacts. */
    @Override
    public void showUserInfoDetail(UserInfo userInfo) {
        Intent intent = new Intent(this, UserAddContactsWecashMustActivity.class);
        if (userInfo.user != null && userInfo.user.userOrgInfo == null) {
            userInfo.user.userOrgInfo = new UserSchoolInfo();
        }
        intent.putExtra("USER_INFO", userInfo);
        List<ContactInfo> contacts = userInfo.user == null ? null : userInfo.user.contactList;
        if (contacts != null && contacts.size() >= 1) {
            intent.putExtra("Contact_One", contacts.get(0));
        }
        if (contacts != null && contacts.size() >= 2) {
            intent.putExtra("Contact_Two", contacts.get(1));
        }
        startActivityForResult(intent, REQUEST_CONTACTS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONTACTS && resultCode == 105 && data != null) {
            for (String key : new String[]{"CONTACTS_INFO_ONE", "CONTACTS_INFO_TWO", "CONTACTS_INFO_THREE"}) {
                ContactInfo contact = (ContactInfo) data.getSerializableExtra(key);
                if (contact != null && contact.id != null) {
                    contactPresenter.updateContact(contact);
                } else if (contact != null) {
                    contactPresenter.createContact(contact);
                }
            }
        }
    }

    public int getCurrentTabIndex() {
        return currentTab;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(ContactEvent event) {
        if (event.getAction() == EventAction.ACTION_SKIP_ORDER) {
            switchOrder();
        } else if (event.getAction() == EventAction.ACTION_UPLOAD_CONTACTS) {
            // the page asks for the phone book: the contacts authorisation page asks the permission and uploads it
            startActivity(new Intent(this, AuthorizeWecashActivity.class).putExtra("status", 2));
        }
    }

    // The other answers of the two presenters are not asked for here.
    @Override
    public void setUserBankCardList(List<BankCard> bankCards) {
    }

    @Override
    public void showUserFetchBaseInfoResult(Map<String, Object> result) {
    }

    @Override
    public void showBaseInfoExtra(Map<String, Object> resultMap) {
    }

    @Override
    public void showUserBaseInfoResult(int code, String message) {
    }

    @Override
    public void showUserImportantContacts(ContactsList contactsList) {
    }

    @Override
    public void showUserUploadContactsResult(int code, String message) {
    }

    @Override
    public void openProvinceDialog(ProvinceList provinceList) {
    }

    @Override
    public void openCityDialog(CityList cityData) {
    }

    @Override
    public void openDistrictDialog(DistrictList districtList) {
    }

    @Override
    public void createContactSuccess(ContactInfo contactInfo) {
    }

    @Override
    public void updateContactSuccess() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userInfoPresenter.detachView();
        contactPresenter.detachView();
        if (EventBus.getDefault().isRegistered(this)) {
            unregisterReceiver(receiver);
            EventBus.getDefault().unregister(this);
        }
    }
}
