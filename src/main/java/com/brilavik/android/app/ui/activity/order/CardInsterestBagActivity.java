/*
 * Shows the user's vouchers in two tabs, usable and expired, each backed by its own
 * CardInsterestBagFragment. init sets the title and toolbar and asks the VoucherPresenter to load
 * vouchers for the session's mobile number and user id. The tabs are built only when
 * showEmptyState is called, not in init. Fragments ask for a voucher rule through requestCardData,
 * and the answer comes back through openUrl to the callback they passed in.
 */
package com.brilavik.android.app.ui.activity.order;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brilavik.android.app.R;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.finance.VoucherPresenter;
import com.brilavik.android.app.ui.contract.RepayCountdownView;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.adapter.user.TabPagerAdapter;
import com.brilavik.android.app.ui.fragment.order.CardInsterestBagFragment;
import com.brilavik.android.app.version.UserSession;

import java.util.ArrayList;
import java.util.List;

public class CardInsterestBagActivity extends BaseActivity implements RepayCountdownView {

    @BindView(R.id.layout_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabs_insterest_card_bag)
    TabLayout tabsInsterestCardBag;
    @BindView(R.id.viewpager_insterest_card_bag)
    ViewPager viewpagerInsterestCardBag;
    private PagerAdapter mAdapter;
    private String cardId;
    private ResultCallback callback;


    /**
     * The base activity keeps this result in presenter, which the rest of the class casts to
     * VoucherPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createVoucherPresenter();
    }

    /**
     * Kept as a separate method so a subclass can supply a different VoucherPresenter.
     */
    protected VoucherPresenter createVoucherPresenter() {
        return new VoucherPresenter();
    }

    @Override
    protected void init() {
        tvTitle.setText("卡券包");
        setSupportActionBar(tbToolbar);
        ((VoucherPresenter) presenter).loadVoucherList(UserSession.getInstance().getUserMobile(), UserSession.getInstance().getUserId());
    }

    private void setupTabs() {
        tabsInsterestCardBag.setTabMode(TabLayout.MODE_FIXED);
        tabsInsterestCardBag.setTabGravity(TabLayout.GRAVITY_FILL);
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("可使用");
        // The fragment argument selects the list: 1 for the usable tab and 2 for the expired tab,
        // each matching the title added just before it.
        fragments.add(CardInsterestBagFragment.newInstance(1));
        titles.add("已失效");
        fragments.add(CardInsterestBagFragment.newInstance(2));
        // The count 2 must match the sizes of titles and fragments.
        mAdapter = new TabPagerAdapter(getSupportFragmentManager(), this, 2, titles, fragments);
        viewpagerInsterestCardBag.setAdapter(mAdapter);
        // Called after setAdapter so the tab layout creates one tab per adapter page and takes its
        // title.
        tabsInsterestCardBag.setupWithViewPager(viewpagerInsterestCardBag);
        tabsInsterestCardBag.setVisibility(View.VISIBLE);
        // Replaces the loading state with the content only once the tabs exist.
        showContentView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_insterest_bag;
    }

    private int getToolbarColor() {
        String value = UserSession.getInstance().getValue();
        return "1".equals(value) ? R.color.toolbar_background_wecash : R.color.common_title_bg_color;
    }

    @Override
    public void showEmptyState() {
        setupTabs();
    }

    public void requestCardData(String id, ResultCallback callback) {
        // Only the latest callback is kept; a second request before the first answer replaces it,
        // and the first caller never hears back.
        this.callback = callback;
        ((VoucherPresenter) presenter).loadVoucherRuleById(id);
    }

    @Override
    public void openUrl(String url) {
        // The result is cached in cardId and passed on unchanged; this relies on requestCardData
        // having stored the callback first.
        cardId = url;
        callback.onSuccess(cardId);
    }

    public interface ResultCallback {
        void onSuccess(String url);

        void onError(String message);
    }
}
