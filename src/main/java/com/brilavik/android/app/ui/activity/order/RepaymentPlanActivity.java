/*
 * Shows a swipe-to-refresh list of repayment plan rows that a RepaymentPlanPresenter fills. init
 * sets up the toolbar and adapter and then asks the presenter to refresh. Swipe refresh (loadData)
 * and paging (loadPage) also go straight to the presenter, which answers through showCountList.
 * Tapping a row of view type 0 passes that row's item to the presenter's openPlanDetail, and
 * getCount reports the adapter's row count without the header.
 */
package com.brilavik.android.app.ui.activity.order;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brilavik.android.app.R;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.finance.RepaymentPlanPresenter;
import com.brilavik.android.app.ui.activity.BaseSwipeRefreshActivity;
import com.brilavik.android.app.ui.adapter.order.RepaymentPlanAdapter;
import com.brilavik.android.app.ui.adapter.recyclerview.OnItemClickListener;
import com.brilavik.android.app.ui.contract.RepayCountView;

import java.util.List;
import java.util.Map;

public class RepaymentPlanActivity extends BaseSwipeRefreshActivity implements RepayCountView {
    @BindView(R.id.layout_toolbar)
    Toolbar tb_toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private RepaymentPlanAdapter adapter;

    /**
     * Each call builds a new presenter through createPresenter.
     */
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repayment_plan;
    }

    protected RepaymentPlanPresenter createPresenter() {
        return new RepaymentPlanPresenter();
    }

    /**
     * initToolbar must run before initData because it creates the adapter that showCountList
     * writes into once the refresh answers.
     */
    @Override
    protected void init() {
        initToolbar();
        initData();
    }

    /**
     * Casts the inherited presenter field, so that field must hold a RepaymentPlanPresenter.
     */
    private void initData() {
        ((RepaymentPlanPresenter) presenter).refresh();
    }

    private void initToolbar() {
        tb_toolbar.setTitle("");
        tb_toolbar.setNavigationIcon(R.mipmap.ic_back_black);
        tb_toolbar.setBackgroundResource(R.color.common_title_bg_color);
        tv_title.setTextColor(getResources().getColor(android.R.color.black));
        tv_title.setText(getString(R.string.repayment_plan));
        setSupportActionBar(tb_toolbar);
        adapter = new RepaymentPlanAdapter(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // only rows of view type 0 open the plan detail
                if (adapter.getItemViewType(position) == 0) {
                    ((RepaymentPlanPresenter) presenter).openPlanDetail(adapter.getItem(position));
                }
            }
        });
        recycler_view.setAdapter(adapter);
    }

    /**
     * The page argument is not passed on; loadMore is called whatever its value.
     */
    @Override
    protected void loadPage(int page) {
        ((RepaymentPlanPresenter) presenter).loadMore();
    }

    @Override
    protected void loadData() {
        ((RepaymentPlanPresenter) presenter).refresh();
    }

    /**
     * A null or empty list leaves the adapter's current rows in place, but the content view is
     * shown in every case.
     */
    @Override
    public void showCountList(List<Map<String, Object>> list) {
        if (list != null && list.size() > 0) {
            adapter.setDateList(list);
        }
        showContentView();
    }

    @Override
    public int getCount() {
        // Returns 0 before initToolbar has created the adapter.
        return adapter == null ? 0 : adapter.getItemCountWithoutHead();
    }
}
