/*
 * Main screen with three bottom tabs that swap fragments in one container. Each tab id maps to a
 * fragment tag, the simple class name of that tab's fragment. switchTab marks the chosen tab,
 * reuses a fragment found by that tag or creates one, and shows it while hiding the visible
 * fragment in the same transaction. After the first layout pass a draggable button that opens
 * BillActivity is added above the bottom bar.
 */
package com.brilavik.android.app.vest.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilavik.android.app.R;
import com.brilavik.android.app.vest.activity.base.BaseActivity;
import com.brilavik.android.app.vest.fragment.BillFragment;
import com.brilavik.android.app.vest.fragment.ChartFragment;
import com.brilavik.android.app.vest.fragment.FindFragment;
import com.brilavik.android.app.vest.widget.drag.DragImageView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Description: 主界面 </p>
 */

public class VestMainActivity extends BaseActivity {

    @BindView(R.id.layout_container)
    FrameLayout mLayoutContainer;
    @BindView(R.id.navigation_detail)
    LinearLayout mNavigationDetail;
    @BindView(R.id.navigation_report)
    LinearLayout mNavigationReport;
    @BindView(R.id.navigation_find)
    LinearLayout mNavigationFind;
    @BindView(R.id.layout_root)
    LinearLayout mLayoutRoot;

    // ID列表
    private final List<Integer> tabIds;
    // Fragment名称列表
    private final List<String> tabFragmentNames;
    // ID对应的Fragment名称集合
    private final Map<Integer, String> tabFragmentTags;
    // 当前Tab的id
    private int currentTabId;

    {
        // The two initializer blocks run in source order, so these lists exist before the next
        // block pairs them; their positions must line up, giving detail to BillFragment, report to
        // ChartFragment and find to FindFragment.
        tabIds = Arrays.asList(R.id.navigation_detail, R.id.navigation_report, R.id.navigation_find);
        tabFragmentNames = Arrays.asList(
                BillFragment.class.getSimpleName(),
                ChartFragment.class.getSimpleName(),
                FindFragment.class.getSimpleName());
    }

    {
        // Fragment名称对应的集合
        tabFragmentTags = new HashMap<>();
        for (int i = 0; i < tabIds.size(); i++) {
            tabFragmentTags.put(tabIds.get(i), tabFragmentNames.get(i));
        }
    }

    @Override
    protected Object getLayout() {
        return R.layout.activity_vest_main;
    }

    @Override
    protected void init() {
        setExitConfirmEnabled(true);
        // 显示首页
        switchTab(R.id.navigation_detail);
        // Posting waits until the root is laid out, so the navigation bar's height read in
        // addDragButton is measured rather than 0.
        mLayoutRoot.post(new Runnable() {
            @Override
            public void run() {
                addDragButton();
            }
        });
    }

    private void addDragButton() {
        DragImageView dragImageView = new DragImageView(this);
        dragImageView.setImageResource(R.drawable.icon_start_bill);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        // Sits 16 pixels above the bottom bar; the value is raw pixels, not dp.
        layoutParams.bottomMargin = mNavigationDetail.getHeight() + 16;
        addContentView(dragImageView, layoutParams);
        dragImageView.setOnClickListener(new DragImageView.ClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(VestMainActivity.this,BillActivity.class));
            }
        });
    }

    private void switchTab(int tabId) {
        // currentTabId starts at 0, which no resource id equals, so the first call proceeds;
        // repeated taps on the current tab do nothing.
        if (currentTabId == tabId) {
            // 当前的tab已经显示，不做操作
            return;
        }
        updateTabSelection(tabId);
        currentTabId = tabId;
        String tag = tabFragmentTags.get(tabId);
        // A fragment with this tag can already exist, for example one restored by the fragment
        // manager after the activity is recreated; reusing it avoids adding a second copy.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        boolean isFragmentExisted = true;
        if (fragment == null) {
            isFragmentExisted = false;
            fragment = createFragment(tabId);
        }
        // A fragment already on screen needs no transaction.
        if (fragment.isVisible()) {
            // 已经显示，直接返回
            return;
        }
        // Example: tapping report while detail shows looks up tag ChartFragment; on first use
        // nothing is found, so a new ChartFragment is added with that tag and BillFragment is
        // hidden.
        Fragment visibleFragment = getVisibleFragment();
        if (isFragmentExisted) {
            showFragment(fragment, visibleFragment);
        } else {
            addFragment(fragment, visibleFragment, tag);
        }
    }

    private void updateTabSelection(int tabId) {
        mNavigationDetail.setSelected(false);
        mNavigationFind.setSelected(false);
        mNavigationReport.setSelected(false);

        // All three are cleared first so exactly one tab stays selected.
        VestMainActivity.this.findViewById(tabId).setSelected(true);
    }

    @NonNull
    private Fragment createFragment(int tabId) {
        return tabId == R.id.navigation_detail ? BillFragment.newInstance() :
                tabId == R.id.navigation_report ? ChartFragment.newInstance() :
                        tabId == R.id.navigation_find ? FindFragment.newInstance() : null;
    }

    private void showFragment(@NonNull Fragment fragment, @Nullable Fragment visibleFragment) {
        // With nothing visible there is nothing to hide, so the transaction only shows the target.
        if (visibleFragment == null) {
            getSupportFragmentManager().beginTransaction()
                    .show(fragment)
                    .commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .show(fragment)
                    .hide(visibleFragment)
                    .commit();
        }
    }

    private void addFragment(@NonNull Fragment fragment, @Nullable Fragment visibleFragment,
                             @NonNull String tag) {
        // The tag added here is what findFragmentByTag looks up on later switches.
        if (visibleFragment == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_container, fragment, tag)
                    .commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_container, fragment, tag)
                    .hide(visibleFragment)
                    .commit();
        }
    }

    @OnClick({R.id.navigation_detail, R.id.navigation_report, R.id.navigation_find})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navigation_detail:
            case R.id.navigation_report:
            case R.id.navigation_find:
                switchTab(view.getId());
                break;
        }
    }
}
