package com.brilavik.android.app.ui.activity.main.wecash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.event.EventAction;
import com.brilavik.android.app.bean.event.contact.ContactEvent;
import com.brilavik.android.app.ui.activity.BaseFragmentActivity;
import com.brilavik.android.app.ui.activity.main.StartActivity;
import com.brilavik.android.app.ui.activity.user.wecash.UserAddContactsWecashMustActivity;
import com.brilavik.android.app.ui.activity.user.wecash.AuthorizeWecashActivity;
import com.brilavik.android.app.ui.fragment.main.wecash.HomeFragmentWecash;
import com.brilavik.android.app.ui.fragment.main.wecash.HomeFragmentWhiteBlack;
import com.brilavik.android.app.ui.fragment.main.wecash.MineFragmentWecash;
import com.brilavik.android.app.ui.fragment.main.wecash.OrderIndexFragment;
import com.brilavik.android.app.vest.activity.VestMainActivity;
import com.brilavik.android.app.widget.FirstGuidePagerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：首页、订单、我的三个页签。With the StartActivity.VEST extra set it opens the bookkeeping app
 * instead. The home tab shows HomeFragmentWhiteBlack (made with this screen's extras), or
 * HomeFragmentWecash once the wecash home page is asked for (ACTION_WECASH_PAGE).
 */
public class HomeActivityWecash extends BaseFragmentActivity {

    public static final int TAB_HOME = 1;
    public static final int TAB_ORDER = 2;
    public static final int TAB_MINE = 3;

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

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("SWITCH_ORDER".equals(intent.getAction())) {
                switchOrder();
            } else if ("SWITCH_MINE".equals(intent.getAction())) {
                selectTab(TAB_MINE);
            } else if ("ACTION_WECASH_PAGE".equals(intent.getAction())) {
                Fragment wecashHome = new HomeFragmentWecash();
                getSupportFragmentManager().beginTransaction().remove(homeFragment)
                        .add(R.id.fl_container, wecashHome).commitNowAllowingStateLoss();
                homeFragment = wecashHome;
                selectTab(TAB_HOME);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_wecash;
    }

    @Override
    protected void init() {
        if (getIntent().getBooleanExtra(StartActivity.VEST, false)) {
            startActivity(new Intent(this, VestMainActivity.class));
            finish();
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
        registerReceiver(receiver, filter);
        EventBus.getDefault().register(this);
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

    /** The order page asks for the order's emergency contacts. */
    public void showContacts(int orderId) {
        startActivity(new Intent(this, UserAddContactsWecashMustActivity.class));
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            unregisterReceiver(receiver);
            EventBus.getDefault().unregister(this);
        }
    }
}
