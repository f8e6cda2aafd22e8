/*
 * Lists borrow products on a swipe-refresh screen and opens the detail screen for a chosen
 * product. init sets the title and toolbar, then asks the BorrowProductListPresenter for the list;
 * a pull-to-refresh goes through loadData, which turns the refresh indicator on and asks again.
 * The results arrive in showProducts, which builds a new adapter for a non-empty list or shows the
 * empty view otherwise. In both cases it turns off the refresh and load-more indicators. No paged
 * requests are made: loadPage only turns on the load-more indicator.
 */
package com.brilavik.android.app.ui.activity.borrow;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.borrow.BorrowProduct;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.borrow.BorrowProductListPresenter;
import com.brilavik.android.app.ui.activity.BaseSwipeRefreshActivity;
import com.brilavik.android.app.ui.adapter.BaseRecyclerAdapter;
import com.brilavik.android.app.ui.adapter.SuperRecycleViewHolder;
import com.brilavik.android.app.ui.borrow.BorrowProductListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品列表选择
 */

public class BorrowMoneyProductSelectActivity extends BaseSwipeRefreshActivity implements BorrowProductListView {

    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lay_empty_list)
    LinearLayout emptyView;
    /**
     * The request code passed with the detail screen's start; onActivityResult only forwards the
     * result to the parent.
     */
    private final int requestCode = 101;

    private BaseRecyclerAdapter adapter;
    private List<BorrowProduct> products = new ArrayList<>();

    public BorrowMoneyProductSelectActivity() {
    }

    /**
     * The casts in initData and loadData depend on this returning the BorrowProductListPresenter
     * made by createPresenter.
     */
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    /**
     * 显示的视图内容
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_money_product_select;
    }

    /**
     * 创建borrowProductListPresenter
     */
    protected BorrowProductListPresenter createPresenter() {
        return new BorrowProductListPresenter();
    }

    /**
     * 初始化
     */
    @Override
    protected void init() {
        tvTitle.setText("极速直通车");
        setSupportActionBar(tbToolbar);
        initData();
    }

    /**
     * 初始化相关数据
     */
    private void initData() {
        // The cast assumes that the base class stored the presenter from providePresenter in the
        // presenter field.
        BorrowProductListPresenter borrowProductListPresenter = (BorrowProductListPresenter) presenter;
        //加载产品列表
        borrowProductListPresenter.loadProductList();
    }

    @Override
    public void showProducts(List<BorrowProduct> products) {
        // A null list and an empty list both go to the empty-view branch.
        if (null != products && products.size() > 0) {
            //产品列表
            emptyView.setVisibility(View.GONE);
            //初始化产品列表adapter
            adapter = new BaseRecyclerAdapter<BorrowProduct>(this, R.layout.item_borrow_money_product_select, products) {
                @Override
                public void convert(SuperRecycleViewHolder holder, int position, final BorrowProduct product) {
                    String cardName = product.getProductName();
                    String maxAmount = product.getMaxAmount();
                    int productCode = product.getProductCode();

                    //名称
                    holder.setText(R.id.tv_product_name_item, cardName);
                    //额度
                    holder.setText(R.id.tv_product_quota_item, maxAmount);
                    //背景
                    switch (productCode) {
                        case 0:
                            holder.setBackgroundResource(R.id.img_band_card_manage_item, R.mipmap.ic_order_le);
                            break;
                        case 2:
                            holder.setBackgroundResource(R.id.img_band_card_manage_item, R.mipmap.ic_order_hao);
                            break;
                        default:
                            holder.setBackgroundResource(R.id.img_band_card_manage_item, R.mipmap.ic_order_hao);
                            break;
                    }

                    // Only products whose status is "1" get a click handler on the row's button;
                    // for other statuses this code sets no handler.
                    if (product.getStatus().equals("1")) {
                        holder.setOnClickListener(R.id.btn_auto_repay_card_bank_detail, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The chosen product's id is passed to the detail screen under the
                                // "PRODUCT_ID" extra.
                                startActivityForResult(new Intent(BorrowMoneyProductSelectActivity.this,
                                                BorrowMoneyProductDetailActivity.class).putExtra
                                                ("PRODUCT_ID", product.getId()),
                                        requestCode);
                            }
                        });
                    }
                }
            };

            recycler_view.setAdapter(adapter);
            // With a pool size of 0 for the item view type, rows that scroll away are dropped
            // rather than reused. Each newly bound row then starts from a fresh holder and does
            // not carry over a click handler set for another product.
            recycler_view.getRecycledViewPool().setMaxRecycledViews(
                    adapter.getItemViewType(0), 0);

        } else {
            // Old rows are cleared only when an adapter exists and still holds items; on a first
            // empty result there is nothing to clear.
            if (null != adapter && adapter.getItemCount() > 0) {
                adapter.clearDataNotify();
            }
            emptyView.setVisibility(View.VISIBLE);
        }
        // The indicators are reset on both paths, so a refresh started in loadData always ends
        // here.
        setRefresh(false);
        setLoadMore(false);
        showContentView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void loadPage(int pagination) {
        // While a refresh is running, the load-more indicator is not shown, so the two indicators
        // are never on at once.
        if (!isRefreshing()) {
            setLoadMore(true);
        }
    }

    /**
     * 刷新产品列表
     */
    @Override
    protected void loadData() {
        // The refresh indicator is turned on before the request; showProducts turns it off when
        // the results arrive.
        setRefresh(true);
        BorrowProductListPresenter borrowProductListPresenter = (BorrowProductListPresenter) presenter;
        //加载产品列表
        borrowProductListPresenter.loadProductList();
    }

}
