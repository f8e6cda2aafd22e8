/*
 * Shows the progress of one borrow order: a header with the product logo, name, amount and phone,
 * above a timeline list of order steps. The order id comes from the "BORROW_ORDER_ID" intent
 * extra; init and loadData send two requests for it to the BorrowOrderStatusPresenter, and nothing
 * is requested if the id is empty. The results come back through showOrderInfo, which fills only
 * the header, and showOrders, which fills the list and optionally the header. Only showOrders
 * turns off the refresh and load-more indicators.
 */
package com.brilavik.android.app.ui.activity.borrow;

import android.graphics.Bitmap;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.BankCard;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.borrow.BorrowOrderStatusPresenter;
import com.brilavik.android.app.ui.activity.BaseSwipeRefreshActivity;
import com.brilavik.android.app.ui.adapter.BaseRecyclerAdapter;
import com.brilavik.android.app.ui.adapter.SuperRecycleViewHolder;
import com.brilavik.android.app.ui.borrow.BorrowOrderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BorrowMoneyProgressActivity extends BaseSwipeRefreshActivity implements BorrowOrderView {

    /**
     * Bound to layout_toolbar, not to the tb_toolbar id used by the other screens.
     */
    @BindView(R.id.layout_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_product_logo_borrow_money_progress)
    ImageView imgProductLogoBorrowMoneyProgress;        //贷款平台图标
    @BindView(R.id.tv_product_name_borrow_money_progress)
    TextView tvProductNameBorrowMoneyProgress;      //贷款平台名称
    @BindView(R.id.tv_product_quota_item)
    TextView tvProductQuotaItem;
    @BindView(R.id.tv_product_phone)
    TextView tvProductPhone;

    private String orderId;

    private List<BankCard> bankCards = new ArrayList<>();

    private BaseRecyclerAdapter adapter;

    /**
     * Shared image options for the header logo. An empty or failing logo URI shows ic_order_hao,
     * loaded images are cached in memory and on disk, and RGB_565 uses two bytes per pixel instead
     * of the four used by ARGB_8888.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.mipmap.ic_order_hao)        //	设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.ic_order_hao)            //	设置图片加载/解码过程中错误时候显示的图片
            .delayBeforeLoading(1)
            .cacheInMemory()                        //	设置下载的图片是否缓存在内存中
            .cacheOnDisc()                          //	设置下载的图片是否缓存在SD卡中
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new SimpleBitmapDisplayer())
            .build();                                //	构建完成

    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_money_progress;
    }

    protected BorrowOrderStatusPresenter createPresenter() {
        return new BorrowOrderStatusPresenter();
    }

    @Override
    protected void init() {
        tvTitle.setText("借款进度");
        setSupportActionBar(tbToolbar);
        // If there is no intent, orderId stays null, and initData treats that the same as an empty
        // id.
        if (null != getIntent()) {
            //获取订单id
            orderId = getIntent().getStringExtra("BORROW_ORDER_ID");
        }
        //加载数据
        initData();
    }

    /**
     * 加载数据
     */
    private void initData() {
        // TextUtils.isEmpty is true for both null and "", so neither starts a request.
        if (!TextUtils.isEmpty(orderId)) {
            BorrowOrderStatusPresenter borrowOrderStatusPresenter = (BorrowOrderStatusPresenter) presenter;
            //加载订单
            borrowOrderStatusPresenter.loadOrderProduct(orderId);
            borrowOrderStatusPresenter.loadOrderStatus(orderId);
        }
    }

    @Override
    public void showOrderInfo(Map<String, Object> orderInfo) {
        if (null != orderInfo && orderInfo.size() > 0) {
            //获取用户借款基本信息
            int amount = ValueConverter.asInteger(orderInfo.get("amount"));
            String logo = ValueConverter.asString(orderInfo.get("logo"), "");
            String mobile = ValueConverter.asString(orderInfo.get("mobile"), "");
            String productName = ValueConverter.asString(orderInfo.get("productName"), "");
            //贷款信息
            tvProductNameBorrowMoneyProgress.setText(productName);
            tvProductPhone.setText(mobile);
            tvProductQuotaItem.setText(amount + "");
            // An empty logo string shows the fallback image set in options.
            ImageLoader.getInstance().displayImage(logo, imgProductLogoBorrowMoneyProgress, options);
        }
    }

    @Override
    public void showOrders(List orders, Map<String, Object> orderInfo) {
        if (null != orders && orders.size() > 0) {
            //借款进度的订单
            adapter = new BaseRecyclerAdapter<Map>(this, R.layout.item_borrow_money_progress, orders) {
                @Override
                public void convert(SuperRecycleViewHolder holder, int position, Map orderDetail) {
                    //填充借款进度订单信息
                    String name = ValueConverter.asString(orderDetail.get("name"), "");
                    String handleDate = ValueConverter.asString(orderDetail.get("handleDate"), "");
                    // 0 is passed as the default, so a step without a status is drawn with the
                    // status-0 style.
                    int status = ValueConverter.asInteger(orderDetail.get("status"), 0);
                    // An empty name hides the state text instead of showing a blank line; the date
                    // below is handled the same way.
                    if (TextUtils.isEmpty(name)) {
                        holder.setVisible(R.id.tv_borrow_money_state, false);
                    } else {
                        holder.setVisible(R.id.tv_borrow_money_state, true);
                        //借款状态
                        holder.setText(R.id.tv_borrow_money_state, name);
                    }
                    if (TextUtils.isEmpty(handleDate)) {
                        holder.setVisible(R.id.tv_borrow_money_time, false);
                    } else {
                        holder.setVisible(R.id.tv_borrow_money_time, true);
                        //借款时间
                        holder.setText(R.id.tv_borrow_money_time, handleDate);
                    }
                    //判断状态
                    if (status == 0) {
                        holder.setVisible(R.id.line_ledaidai_progress, false);
                        holder.setVisible(R.id.line_normal_progress, true);
                        //状态标识颜色
                        holder.setBackgroundResource(R.id.back_progress_status, R.mipmap.ic_back_borrow_progress2);
                        //第一个订单时
                        if (position == 0) {
                            holder.setInvisible(R.id.line_normal_progress_top);
                        }
                        //最后一个订单时
                        if (position == orders.size() - 1) {
                            holder.setInvisible(R.id.line_normal_progress_down);
                        }
                    } else {
                        holder.setVisible(R.id.line_ledaidai_progress, true);
                        holder.setVisible(R.id.line_normal_progress, false);
                        //状态标识颜色
                        holder.setBackgroundResource(R.id.back_progress_status, R.mipmap.ic_back_borrow_progress1);
                        //第一个订单时
                        if (position == 0) {
                            holder.setInvisible(R.id.line_ledaidai_top);
                        }

                        //最后一个订单时
                        if (position == orders.size() - 1) {
                            holder.setInvisible(R.id.line_ledaidai_down);
                        }
                    }
                }
            };

            recycler_view.setAdapter(adapter);
            // Rows are not reused through the pool, so a connector hidden for the first or last
            // position does not stay hidden on a row that is bound later.
            recycler_view.getRecycledViewPool().setMaxRecycledViews(
                    adapter.getItemViewType(0), 0);

        } else {
            // An empty result clears the rows left from earlier loads; unlike the product list,
            // this screen shows no empty view.
            if (null != adapter && adapter.getItemCount() > 0) {
                adapter.clearDataNotify();
            }
        }

        //订单信息
        if (null != orderInfo && orderInfo.size() > 0) {
            ValueConverter.asString(orderInfo.get("code"), "");
            String amount = ValueConverter.asString(orderInfo.get("amount"), "");
            String logo = ValueConverter.asString(orderInfo.get("logo"), "");
            String mobile = ValueConverter.asString(orderInfo.get("mobile"), "");
            String productName = ValueConverter.asString(orderInfo.get("productName"), "");
            //贷款信息
            tvProductNameBorrowMoneyProgress.setText(productName);
            tvProductPhone.setText(mobile);
            tvProductQuotaItem.setText(amount);
            ImageLoader.getInstance().displayImage(logo, imgProductLogoBorrowMoneyProgress, options);
        }


        // The indicators are reset whether or not any orders came back.
        setRefresh(false);
        setLoadMore(false);
        showContentView();
    }

    @Override
    protected void loadPage(int pagination) {
        // Only shows the load-more indicator when no refresh is running; no further page is
        // requested.
        if (!isRefreshing()) {
            setLoadMore(true);
        }
    }

    /**
     * 刷新页面
     */
    @Override
    protected void loadData() {
        // If there is no order id, the indicator is turned off again at once, because no response
        // will arrive to turn it off.
        setRefresh(true);
        if (!TextUtils.isEmpty(orderId)) {
            BorrowOrderStatusPresenter borrowOrderStatusPresenter = (BorrowOrderStatusPresenter) presenter;
            //加载订单
            borrowOrderStatusPresenter.loadOrderProduct(orderId);
            borrowOrderStatusPresenter.loadOrderStatus(orderId);
        } else {
            setRefresh(false);
        }
    }

}
