/*
 * Lists the user's borrow orders in the swipe-refresh recycler and sends a tapped order either to
 * a progress screen or to the order detail screen. BorrowOrderPagePresenter does the loading. init
 * builds and attaches the adapter before calling refresh, and loadData and loadPage forward to
 * refresh and loadMore. Each of those casts the presenter, so newPresenter must keep returning
 * that type. The activity implements RepayProgressView, whose showProgressList fills the list,
 * while its amount and progress callbacks are ignored here.
 */
package com.brilavik.android.app.ui.activity.order;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.R;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.finance.BorrowOrderPagePresenter;
import com.brilavik.android.app.ui.activity.BaseSwipeRefreshActivity;
import com.brilavik.android.app.ui.activity.borrow.BorrowMoneyProgressActivity;
import com.brilavik.android.app.ui.adapter.order.borrow.BorrowOrderAdapter;
import com.brilavik.android.app.ui.contract.RepayProgressView;

import java.util.List;
import java.util.Map;

/**
 * 内容:借款订单
 **/

public class BorrowOrderRealActivity extends BaseSwipeRefreshActivity implements RepayProgressView {

    private BorrowOrderAdapter orderAdapter;
    /**
     * Request code for each startActivityForResult call that opens the order detail screen.
     */
    private final int requestCode = 104; //请求码

    @BindView(R.id.layout_toolbar)
    Toolbar layout_toolbar;
    @BindView(R.id.view_top_borrow_order)
    View viewTopBorrowOrder;
    @BindView(R.id.lay_empty_list)
    LinearLayout emptyView;
    @BindView(R.id.tv_title)
    TextView tv_title;


    /**
     * 创建BorrowOrderPagePresenter
     *
     * @return
     */
    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so that a subclass can supply its own presenter, which must
        // still be a BorrowOrderPagePresenter.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_borrow_order_wecash;
    }

    protected BorrowOrderPagePresenter newPresenter() {
        return new BorrowOrderPagePresenter();
    }

    /**
     * activity初始化
     */
    @Override
    protected void init() {
        layout_toolbar.setBackgroundResource(R.color.lbd_yellow);
        tv_title.setText(getString(R.string.borrow_my_order_wecash));
        setSupportActionBar(layout_toolbar);

        orderAdapter = new BorrowOrderAdapter(this, new BorrowOrderAdapter.OrderActionListener() {
            @Override
            public void handleOrder(Map<String, Object> order) {
                // A null order opens the detail screen. An empty map opens nothing, though the
                // analytics event below is still sent.
                if (order == null) {
                    Intent intent = new Intent(BorrowOrderRealActivity.this, BorrowOrderDetailActivity.class);
                    BorrowOrderRealActivity.this.startActivityForResult(intent, requestCode);
                } else {
                    if (order.size() > 0) {
                        // Missing values fall back to "" for channel and 0 for status and id, so
                        // an lbdApp order with no id passes "0" to the progress page.
                        String channel = ValueConverter.asString(order.get("channel"), "");
                        int status = ValueConverter.asInteger(order.get("status"), 0);
                        boolean reviewPassed = (status == 64 || status == 68);
                        int orderId = ValueConverter.asInteger(order.get("id"), 0);
                        // 渠道为"lbdApp"且状态不是64或68时进入借款进度页，其它情况进入订单详情
                        if (!TextUtils.isEmpty(channel)) {
                            // Example: channel "lbdApp" with status 68 opens the detail screen,
                            // while the same channel with status 10 opens the progress page with
                            // the order id as a string.
                            if (channel.equals("lbdApp")) {
                                if (reviewPassed) {
                                    Intent intent = new Intent(BorrowOrderRealActivity.this, BorrowOrderDetailActivity.class);
                                    BorrowOrderRealActivity.this.startActivityForResult(intent, requestCode);
                                } else {
                                    startActivity(new Intent(BorrowOrderRealActivity.this, BorrowMoneyProgressActivity.class)
                                            .putExtra("BORROW_ORDER_ID", String.valueOf(orderId)));
                                }
                            } else {
                                // 查看詳情
                                Intent intent = new Intent(BorrowOrderRealActivity.this, BorrowOrderDetailActivity.class);
                                BorrowOrderRealActivity.this.startActivityForResult(intent, requestCode);
                            }
                        } else {
                            // 查看詳情
                            Intent intent = new Intent(BorrowOrderRealActivity.this, BorrowOrderDetailActivity.class);
                            BorrowOrderRealActivity.this.startActivityForResult(intent, requestCode);
                        }
                    }
                }
                // Sent on every tap, whichever branch ran.
                MobclickAgent.onEvent(BorrowOrderRealActivity.this, "chakandingdan");// 友盟统计，查看订单
            }
        });

        recycler_view.setAdapter(orderAdapter);
        // A limit of zero for the first item's view type keeps no views of that type in the
        // recycled pool.
        recycler_view.getRecycledViewPool().setMaxRecycledViews(orderAdapter.getItemViewType(0), 0);
        // Both methods are empty in this class, so these calls change nothing on screen.
        setAmount(0d);
        setSuccessNum(0);

        // The first refresh runs after the adapter is attached, so incoming results have somewhere
        // to go.
        initData();
    }

    /**
     * 加载借款订单列表数据
     */
    public void initData() {
        ((BorrowOrderPagePresenter) presenter).refresh();
    }

    @Override
    protected void loadData() {
        ((BorrowOrderPagePresenter) presenter).refresh();
    }

    @Override
    public int getProgressState() {
        // Reports the number of listed orders, or 0 before init has built the adapter.
        return orderAdapter == null ? 0 : orderAdapter.getItemCount();
    }

    /**
     * 此页面不显示借款总金额
     *
     * @param amount 借款的总金额
     */
    @Override
    public void setAmount(double amount) {

    }

    /**
     * 此页面不显示借款进度
     *
     * @param progress 借款的进度值
     */
    @Override
    public void setSuccessNum(int progress) {

    }

    /**
     * 显示借款订单列表
     *
     * @param datalist 借款订单列表
     */
    @Override
    public void showProgressList(List<Map<String, Object>> datalist) {
        if (datalist != null && datalist.size() > 0) {
            emptyView.setVisibility(View.GONE);
            viewTopBorrowOrder.setVisibility(View.VISIBLE);
            orderAdapter.setDateList(datalist);
            showContentView();
        } else {
            // Null or empty data clears any rows still listed and shows the placeholder.
            // showContentView is not called on this path.
            if (orderAdapter != null && orderAdapter.getItemCount() > 0) {
                orderAdapter.clearDataNotify();
            }
            emptyView.setVisibility(View.VISIBLE);
            viewTopBorrowOrder.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isLoadingMore() {
        return false;
    }

    @Override
    protected void loadPage(int currentPage) {
        // Paging is skipped while a refresh runs. The load-more flag is set before the presenter
        // is asked for the next page.
        if (!isRefreshing()) {
            setLoadMore(true);
            ((BorrowOrderPagePresenter) presenter).loadMore();
        }
    }

}
