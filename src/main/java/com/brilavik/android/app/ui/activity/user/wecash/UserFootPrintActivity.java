/*
 * Shows the products the user has browsed as a paged list with pull-to-refresh. Refresh clears the
 * shared products list and asks BrowseRecordsPresenter for fresh data, and load-more asks for a
 * given page. Each result lands in showProducts, which appends it, builds the adapter on the first
 * data and ends both loading states. Refresh and load-more each start only while the other is not
 * running. Tapping a row's button opens that product's detail page in
 * BorrowMoneyWhiteBlackDetailActivity.
 */
package com.brilavik.android.app.ui.activity.user.wecash;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.Toolbar;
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
import com.brilavik.android.app.bean.borrow.BorrowSuperMarketsProduct;
import com.brilavik.android.app.constant.ServiceAPIConstant;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.userdata.BrowseRecordsPresenter;
import com.brilavik.android.app.ui.activity.BaseSwipeRefreshActivity;
import com.brilavik.android.app.ui.activity.borrow.BorrowMoneyWhiteBlackDetailActivity;
import com.brilavik.android.app.ui.adapter.BaseRecyclerAdapter;
import com.brilavik.android.app.ui.adapter.SuperRecycleViewHolder;
import com.brilavik.android.app.ui.view.user.info.FootPrintView;
import com.brilavik.android.app.util.UrlUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 足迹
 *
 */
public class UserFootPrintActivity extends BaseSwipeRefreshActivity implements FootPrintView {

    /**
     * Collects every page received since the last refresh. The adapter is built over this same
     * list, so changing it and calling notifyDataSetChanged is enough to update the screen.
     */
    private List<BorrowSuperMarketsProduct> products = new ArrayList<>();
    private BaseRecyclerAdapter adapter;
    /**
     * The launcher icon stands in for a missing URL or a failed load, and images are cached in
     * memory and on disk. RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, which
     * halves bitmap memory.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.mipmap.ic_launcher)
            .showImageOnFail(R.mipmap.ic_launcher)
            .delayBeforeLoading(1)
            .cacheInMemory()
            .cacheOnDisc()
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new SimpleBitmapDisplayer())
            .build();

    @BindView(R.id.layout_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lay_status_empty)
    LinearLayout viewNoRecord;

    @Override
    protected BasePresenter createPresenter() {
        return createFootPrintPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_foot_print;
    }

    protected BrowseRecordsPresenter createFootPrintPresenter() {
        return new BrowseRecordsPresenter();
    }

    @Override
    protected void init() {
        tvTitle.setText("足迹");
        setSupportActionBar(tbToolbar);
        MobclickAgent.onEvent(UserFootPrintActivity.this, "zujiyemian");
        initData();
    }

    /**
     * The first load goes straight to the presenter, without setRefresh(true).
     */
    private void initData() {
        ((BrowseRecordsPresenter) presenter).refresh();
    }

    @Override
    public void showProducts(List<BorrowSuperMarketsProduct> list) {
        // A null or empty result means no new data. If rows are already shown, paging has reached
        // its end and only a toast appears; if there are none, the empty-state layout is shown.
        if (list != null && list.size() > 0) {
            products.addAll(list);
            viewNoRecord.setVisibility(View.GONE);
            if (adapter == null) {
                // The adapter is created once, on the first non-empty result; later results only
                // notify it.
                adapter = new BaseRecyclerAdapter<BorrowSuperMarketsProduct>(this, R.layout.item_borrow_super_markets, products) {
                    @Override
                    public void convert(SuperRecycleViewHolder holder, int position, final BorrowSuperMarketsProduct item) {

                        ImageLoader.getInstance().displayImage(item.getLogo(), (ImageView) holder.getView(R.id.img_borrow_super_markets_product), options);
                        holder.setText(R.id.tv_borrow_super_markets_product_quota, item.getQuota());
                        holder.setText(R.id.tv_borrow_super_markets_product_remake, item.getRemark());
                        holder.setText(R.id.btn_borrow_super_markets_product, "查看详情");
                        // Status 0 greys the button and shows the status image, and access 0 also
                        // disables the button. Status 1 uses the yellow style and hides the image.
                        // Other status values change neither the button nor the image.
                        switch (item.getStatus()) {
                            case 0:
                                holder.setBackgroundDrawable(R.id.btn_borrow_super_markets_product, getResources().getDrawable(R.drawable.shape_round_rectangle_solid_gray_button));
                                holder.setVisible(R.id.img_status_super_markets_product, true);
                                if (item.getAccess() == 0) {
                                    holder.setEnabled(R.id.btn_borrow_super_markets_product, false);
                                    holder.setClickable(R.id.btn_borrow_super_markets_product, false);
                                    holder.setFocusable(R.id.btn_borrow_super_markets_product, false);
                                }
                                break;
                            case 1:
                                holder.setBackgroundDrawable(R.id.btn_borrow_super_markets_product, getResources().getDrawable(R.drawable.shape_round_solid_yellow_button));
                                holder.setVisible(R.id.img_status_super_markets_product, false);
                                break;
                        }
                        holder.setOnClickListener(R.id.btn_borrow_super_markets_product, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(UserFootPrintActivity.this, "chakanzujianniu");
                                // The base host is chosen by Config.isDebug, and id and status are
                                // appended after the '#'. For example, id 12 and status 1 give
                                // ".../index.html#/Exhausting?id=12&status=1", which goes through
                                // UrlUtil.buildUrl before it is passed as H5_URL_TO_GET.
                                String BASE_URL = Config.isDebug() ? ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW : ServiceAPIConstant.API_BASE_URL_NEW;
                                BASE_URL = BASE_URL + "/webpage/hybridAppForWeb/lbd_v3.6/dist/index.html#/Exhausting" + "?id=" + item.getId() + "&status=" + item.getStatus();
                                startActivity(new Intent(UserFootPrintActivity.this, BorrowMoneyWhiteBlackDetailActivity.class)
                                        .putExtra("H5_URL_TO_GET", UrlUtil.buildUrl(BASE_URL))
                                        .putExtra("productName", item.getName())
                                        .putExtra("productID", String.valueOf(item.getId()))
                                );

                            }
                        });
                    }
                };
                recycler_view.setAdapter(adapter);
                // A pool size of 0 means no spare holders of this view type are kept for reuse.
                // State set in convert, such as a disabled button, is then not handed to a later
                // row from the pool.
                recycler_view.getRecycledViewPool().setMaxRecycledViews(adapter.getItemViewType(0), 0);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            if (products.size() > 0) {
                showToast("暂无更多记录");
            } else {
                viewNoRecord.setVisibility(View.VISIBLE);
            }
        }
        // Runs for every result, empty or not, so the refresh and load-more indicators always
        // stop.
        setRefresh(false);
        setLoadMore(false);
        showContentView();

    }

    @Override
    protected void loadPage(int curPage) {
        // Ignored while a refresh runs, so a page request cannot mix with a reload of the list.
        if (!isRefreshing()) {
            showToast("正在加载");
            setLoadMore(true);
            ((BrowseRecordsPresenter) presenter).loadPage(curPage);
        }

    }

    @Override
    protected void loadData() {
        if (!isLoadingMore()) {
            setRefresh(true);
            // The list is cleared and the adapter notified before the request. Old rows disappear
            // at once, and the new data is not appended after them.
            products.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            resetRefresh();
            ((BrowseRecordsPresenter) presenter).refresh();
        }
    }
}
