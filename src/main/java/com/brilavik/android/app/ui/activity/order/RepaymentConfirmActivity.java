/*
 * Shows the repayment confirmation list. init sets up the toolbar and list adapter first, then
 * passes the launching intent to RepayConfirmPresenter, which sends rows back through showList.
 * Tapping a row of view type 0 asks the presenter to open that plan's detail. Refresh and
 * load-more only stop their indicators, so the list is filled once per launch.
 */
package com.brilavik.android.app.ui.activity.order;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brilavik.android.app.R;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.finance.RepayConfirmPresenter;
import com.brilavik.android.app.ui.contract.RepayListView;
import com.brilavik.android.app.ui.activity.BaseSwipeRefreshActivity;
import com.brilavik.android.app.ui.adapter.order.RepaymentConfirmAdapter;
import com.brilavik.android.app.ui.adapter.recyclerview.OnItemClickListener;

import java.util.List;
import java.util.Map;

public class RepaymentConfirmActivity extends BaseSwipeRefreshActivity implements RepayListView {

    @BindView(R.id.layout_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private RepaymentConfirmAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return createRepaymentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repayment_confirm;
    }


    protected RepayConfirmPresenter createRepaymentPresenter() {
        return new RepayConfirmPresenter();
    }

    @Override
    protected void init() {
        initToolbar();
        // Must run after initToolbar, which creates the adapter that showList fills.
        initData();

    }


    private void initData() {
        ((RepayConfirmPresenter) presenter).confirmRepayment(getIntent());
    }


    private void initToolbar() {
        toolbar.setBackgroundResource(R.color.common_title_bg_color);
        toolbar.setNavigationIcon(R.mipmap.ic_back_black);
        toolbar.setTitle("");
        tv_title.setText("还款确认");
        tv_title.setTextColor(Color.BLACK);
        setSupportActionBar(toolbar);
        adapter = new RepaymentConfirmAdapter(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only rows of view type 0 respond to taps; rows of other types are ignored.
                if (RepaymentConfirmActivity.this.adapter.getItemViewType(position) == 0) {
                    ((RepayConfirmPresenter) presenter).openPlanDetail(RepaymentConfirmActivity.this.adapter.getItem(position));
                }
            }
        });
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected void loadPage(int page) {
        // There is no paging here: the load-more indicator is turned off and nothing is fetched.
        setLoadMore(false);
    }

    @Override
    protected void loadData() {
        setRefresh(false);
    }

    @Override
    public void showList(List<Map<String, Object>> dataList) {
        // A null list leaves the previous rows in place, and the content view is shown either way.
        if (dataList != null) {
            adapter.setDateList(dataList);
        }
        showContentView();
    }

}
