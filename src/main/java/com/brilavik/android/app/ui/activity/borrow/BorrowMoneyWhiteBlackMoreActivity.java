/*
 * Lists loan products for a product type or category taken from the launch extras, with paging and
 * pull-to-refresh. init reads the extras and asks the presenter to load, and results come back
 * through showBorrowMoreProductsInfo, which appends to products, creates the adapter once and
 * toggles the empty view. A refresh clears products and freezes the list's layout until results
 * arrive, while load-more requests one page at a time. Tapping a product records the click and
 * opens the detail screen for a result; the returned code either closes this screen or reloads it.
 */
package com.brilavik.android.app.ui.activity.borrow;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bratatro.sdk.config.Config;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.borrow.BorrowBlackWhiteProduct;
import com.brilavik.android.app.bean.borrow.BorrowBlackWhiteProductInfoList;
import com.brilavik.android.app.constant.ServiceAPIConstant;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.borrow.BlackWhiteProductPresenter;
import com.brilavik.android.app.ui.activity.BaseSwipeRefreshActivity;
import com.brilavik.android.app.ui.adapter.BaseRecyclerAdapter;
import com.brilavik.android.app.ui.adapter.SuperRecycleViewHolder;
import com.brilavik.android.app.ui.borrow.BorrowMoreProductsView;
import com.brilavik.android.app.util.UrlUtil;

import java.util.ArrayList;
import java.util.List;

public class BorrowMoneyWhiteBlackMoreActivity extends BaseSwipeRefreshActivity implements BorrowMoreProductsView {
    /**
     * Used both as the request code when opening the detail screen and as a result code that makes
     * this screen finish.
     */
    public static final int KEY_USER_IS_NOT_ALLOW_FINISH = 105;
    /**
     * Result code from the detail screen that clears the list and reloads from the start.
     */
    public static final int KEY_USER_REFRESH = 106;
    /**
     * Read from the "firstLogin" extra with a default of 0 and sent to the presenter as a string.
     */
    private int loginFlag;
    private String productType;
    /**
     * Read from "productOrCategory" with a default of true; passed to every presenter load
     * together with categoryId.
     */
    private boolean isProduct;
    private String categoryId;
    private String title;

    @BindView(R.id.layout_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lay_status_empty)
    LinearLayout viewNoRecord;

    private BaseRecyclerAdapter adapter;
    private List<BorrowBlackWhiteProduct> products = new ArrayList<>();
    /**
     * One options instance shared by every row's logo load.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.mipmap.ic_launcher)//设置空uri显示的资源图片
            .showImageOnFail(R.mipmap.ic_launcher)//设置加载失败时显示的资源图片
            .delayBeforeLoading(1)//设置下载前的延迟时间
            .cacheInMemory()//是否缓存到内存
            .cacheOnDisc()//是否缓存到磁盘
            .imageScaleType(ImageScaleType.EXACTLY)//设置图片的缩放方式
            .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
            .displayer(new SimpleBitmapDisplayer()).build();

    @Override
    protected BasePresenter createPresenter() {
        return createWhiteBlackPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_money_white_black_more;
    }

    protected BlackWhiteProductPresenter createWhiteBlackPresenter() {
        return new BlackWhiteProductPresenter();
    }


    @Override
    protected void init() {
        // The title is set only inside this check, so without an intent the title view keeps its
        // layout text.
        if (getIntent() != null) {
            loginFlag = getIntent().getIntExtra("firstLogin", 0);
            productType = getIntent().getStringExtra("whiteBlackProductType");
            isProduct = getIntent().getBooleanExtra("productOrCategory", true);
            categoryId = getIntent().getStringExtra("productCategoryId");
            title = getIntent().getStringExtra("title");
            tvTitle.setText(title);
        }
        setSupportActionBar(tbToolbar);
        initData();
    }

    /**
     * A null productType is passed as null here, while the refresh and paging paths pass
     * String.valueOf(productType), which gives the text "null".
     */
    private void initData() {
        ((BlackWhiteProductPresenter) presenter).loadBlackWhiteProducts(isProduct, String.valueOf(loginFlag), productType, categoryId);
    }

    @Override
    public void showBorrowMoreProductsInfo(BorrowBlackWhiteProductInfoList borrowBlackWhiteProductInfoList) {
        // Undoes the freeze set in loadData, so the list lays out and scrolls again once data
        // arrives.
        recycler_view.setLayoutFrozen(false);
        // A null payload skips the list update, but the refresh and load-more indicators below
        // still stop.
        if (null != borrowBlackWhiteProductInfoList) {
            List<BorrowBlackWhiteProduct> borrowBlackWhiteProductList = borrowBlackWhiteProductInfoList.getBorrowBlackWhiteProductList();
            // Appends, so pages add up; every path that starts a fresh load clears products before
            // calling the presenter.
            products.addAll(borrowBlackWhiteProductList);
            // The adapter is created once over the products list itself, so later batches only
            // need notifyDataSetChanged.
            if (adapter == null) {
                adapter = new BaseRecyclerAdapter<BorrowBlackWhiteProduct>(this, R.layout.item_more_product_white_black, products) {
                    @Override
                    public void convert(SuperRecycleViewHolder holder, int position, final BorrowBlackWhiteProduct product) {
                        ImageLoader.getInstance().displayImage(product.getLogo(), ((ImageView) holder.getView(R.id.img_product_white_black_logo)), options);
                        holder.setText(R.id.tv_product_white_black_quota, product.getQuota());
                        holder.setText(R.id.tv_product_white_black_pay_day, product.getPeriodsScope());
                        holder.setText(R.id.tv_product_white_black_daily_interest, product.getConsultRate());
                        holder.setText(R.id.tv_product_white_black_applica_number, product.getApplyCount() + "");
                        // Both badges are set shown or hidden explicitly for each product.
                        if (product.getIsNewLable() == 1) {
                            holder.setVisible(R.id.img_product_white_black_status_new,true);
                        } else {
                            holder.setVisible(R.id.img_product_white_black_status_new,false);
                        }
                        if (product.getIsHotLable() == 1) {
                            holder.setVisible(R.id.img_product_white_black_status_hot,true);
                        } else {
                            holder.setVisible(R.id.img_product_white_black_status_hot,false);
                        }

                        // The remark block is shown only when the remark is non-empty; otherwise
                        // it keeps its layout visibility.
                        if (!TextUtils.isEmpty(product.getRemark())) {
                            holder.setVisible(R.id.lay_product_white_black_describe,true);
                            holder.setText(R.id.tv_product_white_black_describe, product.getRemark());
                        }

                        // Status 0 gives a gray button with the status image shown, and if access
                        // is also 0 the button cannot be tapped or focused; status 1 gives a
                        // yellow button with the image hidden; any other value leaves the row as
                        // laid out.
                        switch (Integer.valueOf(product.getStatus())) {
                            case 0:
                                holder.setBackgroundDrawable(R.id.btn_product_white_black_check_detail,getResources().getDrawable(R.drawable.shape_round_rectangle_solid_gray_button));
                                holder.setVisible(R.id.img_status_super_markets_product,true);
                                if (product.getAccess() == 0) {
                                    holder.setEnabled(R.id.btn_product_white_black_check_detail,false);
                                    holder.setClickable(R.id.btn_product_white_black_check_detail,false);
                                    holder.setFocusable(R.id.btn_product_white_black_check_detail,false);
                                }
                                break;
                            case 1:
                                holder.setBackgroundDrawable(R.id.btn_product_white_black_check_detail,getResources().getDrawable(R.drawable.shape_round_solid_yellow_button));
                                holder.setVisible(R.id.img_status_super_markets_product,false);
                                break;
                            default: break;
                        }
                        holder.setOnClickListener(R.id.btn_product_white_black_check_detail, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A debug configuration uses the test base URL. For product id 7
                                // with status 1, the page URL ends in "#/Exhausting?id=7&status=1"
                                // before UrlUtil.formatUrl is applied.
                                String baseUrl = Config.isDebug() ? ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW : ServiceAPIConstant.API_BASE_URL_NEW;
                                String productUrl = baseUrl + "/webpage/hybridAppForWeb/lbd_v3.6/dist/index.html#/Exhausting" + "?id=" + product.getId() + "&status=" + product.getStatus();
                                ((BlackWhiteProductPresenter) presenter).saveClickRecord(product.getName(), String.valueOf(product.getId()));
                                BorrowMoneyWhiteBlackMoreActivity.this.startActivityForResult(new Intent(BorrowMoneyWhiteBlackMoreActivity.this, BorrowMoneyWhiteBlackDetailActivity.class)
                                        .putExtra("H5_URL_TO_GET", UrlUtil.formatUrl(productUrl))
                                        .putExtra("productName", product.getName())
                                        .putExtra("productID", String.valueOf(product.getId())), KEY_USER_IS_NOT_ALLOW_FINISH);
                            }
                        });
                    }
                };
                recycler_view.setAdapter(adapter);
                // A pool limit of zero keeps product rows out of the shared recycled pool for this
                // item type.
                recycler_view.getRecycledViewPool().setMaxRecycledViews(
                        adapter.getItemViewType(0), 0);
            } else {
                adapter.notifyDataSetChanged();
            }

            // Checks the total gathered so far, not only the newest batch.
            if (products.size() > 0) {
                viewNoRecord.setVisibility(View.GONE);
            } else {
                viewNoRecord.setVisibility(View.VISIBLE);
            }
        }
        // Both indicators stop whether or not data arrived.
        setRefresh(false);
        setLoadMore(false);
        showContentView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen returning KEY_USER_IS_NOT_ALLOW_FINISH as its result closes this
        // screen as well.
        if (resultCode == KEY_USER_IS_NOT_ALLOW_FINISH) {
            finish();
        } else if (resultCode == KEY_USER_REFRESH) {
            // Does the same reload as loadData, but it does not check for a running load-more or
            // turn on the refresh indicator.
            recycler_view.setLayoutFrozen(true);
            products.clear();
            resetRefresh();
            ((BlackWhiteProductPresenter) presenter).loadBlackWhiteProducts(isProduct, String.valueOf(loginFlag), String.valueOf(productType), categoryId);
        }
    }

    @Override
    public void showSaveProductClickRecord(String productCategoryId, String productId) {
        // Unfreezes the list once the click record has been saved.
        recycler_view.setLayoutFrozen(false);
    }

    @Override
    protected void loadPage(int page) {
        // Load-more is skipped while a refresh runs, and loadData skips while a load-more
        // runs, so only one request is in flight.
        if (!isRefreshing()) {
            // The toast text means "loading".
            showToast("正在加载");
            setLoadMore(true);
            ((BlackWhiteProductPresenter) presenter).loadProductsByType(isProduct, String.valueOf(loginFlag), String.valueOf(productType), String.valueOf(page), categoryId);
        }
    }

    @Override
    protected void loadData() {
        try {
            if (!isLoadingMore()) {
                // products is cleared without notifying the adapter, and the freeze holds the
                // list's layout until showBorrowMoreProductsInfo unfreezes it and notifies the
                // adapter.
                recycler_view.setLayoutFrozen(true);
                setRefresh(true);
                products.clear();
                resetRefresh();
                ((BlackWhiteProductPresenter) presenter).loadBlackWhiteProducts(isProduct, String.valueOf(loginFlag), String.valueOf(productType), categoryId);
            }
        } catch (Exception e) {
            // An exception here is printed and not rethrown, so the screen stays in whatever state
            // it had reached.
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is keyed by the class's simple name and pairs with onPageEnd in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());//友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());//友盟统计
        MobclickAgent.onPause(this);
    }
}
