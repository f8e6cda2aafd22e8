/*
 * Shows one bank card, passed in the launching intent under "BANK_CARD", with the loan orders that
 * repay from it, and lets the user unbind orders from automatic repayment or bind more orders to
 * it. init reads the card and asks BorrowOrderPresenter for the card's orders and for a prompt
 * text. The BorrowOrderView callbacks fill the list, build the two selection popups, and handle
 * unbind (onError) and bind (onResult) outcomes by showing a short success popup and fetching the
 * card's orders again. Both popups share checkedFlags and hasCheckedOrder, which must be refilled
 * with one false per row before a popup is shown, because the row checkboxes write into them by
 * position. The back, home and deletion exits all set result code 100.
 */
package com.brilavik.android.app.ui.activity.bankcard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.BankCard;
import com.brilavik.android.app.bean.userinfo.BorrowOrderDetail;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.account.BorrowOrderPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.adapter.BaseRecyclerAdapter;
import com.brilavik.android.app.ui.adapter.SuperRecycleViewHolder;
import com.brilavik.android.app.ui.bankcard.BorrowOrderView;
import com.brilavik.android.app.util.TimeUtil;
import com.brilavik.android.app.widget.BankCardUnbindPopup;
import com.brilavik.android.app.widget.LeRecyclerView;
import com.brilavik.android.app.widget.RepayOrderBindPopup;
import com.brilavik.android.app.widget.SuccessPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡详情
 */

public class BankCardDetailActivity extends BaseActivity implements BorrowOrderView {

    /**
     * The view fields below are filled by BankCardDetailActivity_ViewBinding from their layout ids
     * and set back to null when it unbinds, so they are only usable between those two points.
     */
    @BindView(R.id.layout_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_drawer)
    ImageView btnDrawer;
    @BindView(R.id.img_band_card_detail)
    ImageView imgBandCardDetail;
    @BindView(R.id.tv_name_band_card_detail)
    TextView tvNameBandCardDetail;
    @BindView(R.id.tv_type_band_card_detail)
    TextView tvTypeBandCardDetail;
    @BindView(R.id.tv_account_band_card_detail)
    TextView tvAccountBandCardDetail;
    @BindView(R.id.li_band_card_manage_item)
    LinearLayout liBandCardManageItem;
    @BindView(R.id.btn_auto_repay_card_bank_detail)
    LinearLayout btnAutoRepayCardBankDetail;
    @BindView(R.id.coord_layout)
    CoordinatorLayout coordLayout;
    @BindView(R.id.back_pop_show_shadow)
    View backPopShowShadow;
    @BindView(R.id.recycle_bank_card_detail)
    LeRecyclerView recycleBankCardDetail;
    private SuccessPopup successPopup;
    /**
     * bindOrderAdapter feeds the on-screen list, and unbindOrderAdapter and bindRepayAdapter feed
     * the unbind and bind popups; the first two share the same borrowOrderList instance, so
     * clearing that list empties both.
     */
    private BaseRecyclerAdapter bindOrderAdapter, unbindOrderAdapter, bindRepayAdapter;
    private BankCardUnbindPopup unbindRepayPopup;
    private RepayOrderBindPopup bindRepayPopup;
    /**
     * Null when the intent carried no card, in which case initData shows and fetches nothing.
     */
    private BankCard bankCard;
    /**
     * Last non-empty prompt from showMessage; it is handed to the bind popup when showRepayOrders
     * builds it, so it is still null if no message has arrived by then.
     */
    private String promptText;

    /**
     * Used as a result code, not a request code: the back button, the home button and the deletion
     * path all set it before finishing.
     */
    private final int REQUEST_REFRESH_BANK_CARD = 100;
    /**
     * Request code for the deletion screen; onActivityResult compares the returned result code
     * against this same value.
     */
    private final int REQUEST_DELETE_BANK_CARD = 102;
    private final int REQUEST_BIND_BANK_CARD = 103;
    private List<BorrowOrderDetail> borrowOrderList = new ArrayList<BorrowOrderDetail>();
    private List<BorrowOrderDetail> bindRepayOrderList = new ArrayList<BorrowOrderDetail>();
    /**
     * One flag per row of whichever popup is open, indexed by adapter position; the row listeners
     * call set(position, ...), which throws IndexOutOfBoundsException unless the list was first
     * refilled to that popup's row count.
     */
    private List<Boolean> checkedFlags = new ArrayList<Boolean>();
    /**
     * Set by a confirm loop when it finds a checked row, and reset to false only when a popup is
     * opened.
     */
    private boolean hasCheckedOrder = false;
    /**
     * Icon loading: a missing URL or a failed load shows the default icon, images are cached in
     * memory and on disk, and RGB_565 stores two bytes per pixel instead of four, with no alpha
     * channel.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.mipmap.ic_bank_order_hao)
            .showImageOnFail(R.mipmap.ic_bank_order_hao)
            .delayBeforeLoading(1)
            .cacheInMemory()
            .cacheOnDisc()
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new SimpleBitmapDisplayer())
            .build();

    @Override
    protected BasePresenter createPresenter() {
        // Goes through createDetailPresenter so that a subclass can supply its own
        // BorrowOrderPresenter; the casts elsewhere in this class rely on the presenter being one.
        return createDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_detail;
    }

    protected BorrowOrderPresenter createDetailPresenter() {
        return new BorrowOrderPresenter();
    }

    @Override
    protected void init() {
        tvTitle.setText("银行卡信息");
        setSupportActionBar(tbToolbar);

        if (getIntent().getSerializableExtra("BANK_CARD") != null) {
            bankCard = (BankCard) getIntent().getSerializableExtra("BANK_CARD");
        }

        initData();
        MobclickAgent.onEvent(this, "yinhangkaxiangqingyemian");
    }

    private void initData() {
        // With a card, fills the header and asks the presenter for the card's orders by account id
        // and for the prompt copy stored under a fixed code.
        if (bankCard != null) {
            imgBandCardDetail.setImageResource(bankCard.getBankIconResId());
            tvNameBandCardDetail.setText(bankCard.getBankName());
            tvAccountBandCardDetail.setText(bankCard.getBankAccount());
            ((BorrowOrderPresenter) presenter).fetchBorrowOrderByAccountId(String.valueOf(bankCard.getId()));
            ((BorrowOrderPresenter) presenter).getCopyByCode("order.autoPay.choice.business.prompt");
        }
    }

    @Override
    public void showBorrowOrders(List<BorrowOrderDetail> borrowOrders) {
        // A non-empty result replaces borrowOrderList and rebuilds both adapters and the unbind
        // popup from scratch. An empty or null result keeps the old objects and clears the shared
        // list in place, so the screen and the popup show no rows and the drawer button switches
        // to opening the deletion screen.
        if (borrowOrders != null && borrowOrders.size() > 0) {
            borrowOrderList = borrowOrders;

            // Each row shows the load date, the order code, the transfer amount and the product
            // icon, loaded through ImageLoader with options.
            bindOrderAdapter = new BaseRecyclerAdapter<BorrowOrderDetail>(this, R.layout.item_bank_card_bind_order_detail, borrowOrderList) {
                @Override
                public void convert(SuperRecycleViewHolder holder, int position, BorrowOrderDetail item) {
                    String orderNo = item.getWecashOrderNo();
                    int partnerId = item.getFundspartnerId();
                    holder.setText(R.id.tv_time_band_card_detail_item, TimeUtil.orderDateFormat(item.getLoadDate()));
                    holder.setText(R.id.tv_order_no_band_card_detail_item, item.getCode());
                    holder.setText(R.id.tv_money_band_card_detail_item, String.valueOf(item.getTransferAmount()));
                    ImageLoader.getInstance().displayImage(item.getProductIcoUrl(), (ImageView) holder.getView(R.id.img_logo_band_card_detail_item), options);
                }
            };

            recycleBankCardDetail.setAdapter(bindOrderAdapter);
            // A pool size of 0 for this view type makes the RecyclerView keep no spare item views
            // of that type, so rows scrolled away are discarded and new ones are inflated instead
            // of reused.
            recycleBankCardDetail.getRecycledViewPool().setMaxRecycledViews(bindOrderAdapter.getItemViewType(0), 0);

            // Unbind popup rows: a checkbox click copies its new checked state into checkedFlags
            // at that row's position.
            unbindOrderAdapter = new BaseRecyclerAdapter<BorrowOrderDetail>(this, R.layout.item_bank_card_unbind_repay_pop, borrowOrderList) {
                @Override
                public void convert(SuperRecycleViewHolder holder, final int position, BorrowOrderDetail item) {
                    String orderNo = item.getWecashOrderNo();
                    int partnerId = item.getFundspartnerId();
                    final CheckBox checkBox = (CheckBox) holder.getView(R.id.btn_choose_bank_card_unbind_repay_pop);
                    holder.setOnClickListener(R.id.btn_choose_bank_card_unbind_repay_pop, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // position is captured when the row is bound, so the flag is written
                            // at the index of the order the row showed when this listener was set.
                            checkedFlags.set(position, checkBox.isChecked());
                        }
                    });
                    holder.setText(R.id.tv_order_code_money_choose_bank_card_unbind_repay_pop, item.getCode());
                    holder.setText(R.id.tv_time_choose_bank_card_unbind_repay_pop, TimeUtil.orderDateFormat(item.getLoadDate()));
                    holder.setText(R.id.tv_order_money_choose_bank_card_unbind_repay_pop, String.valueOf(item.getTransferAmount()));

                    // For partners 1 and 3 the icon follows a marker in the order number. If
                    // neither marker is present, the icon is cleared.
                    if (partnerId == 1 || partnerId == 3) {
                        if (orderNo.contains("LBDN")) {
                            holder.setImageResource(R.id.img_unbind_card_repay_pop, R.mipmap.ic_bank_order_le);
                        } else if (orderNo.contains("JQDN")) {
                            holder.setImageResource(R.id.img_unbind_card_repay_pop, R.mipmap.ic_bank_order_cai);
                        } else {
                            holder.setImageResource(R.id.img_unbind_card_repay_pop, 0);
                        }
                    } else {
                        holder.setImageResource(R.id.img_unbind_card_repay_pop, R.mipmap.ic_bank_order_hao);
                    }
                }
            };

            // The first listener cancels by only dismissing the popup; the second confirms the
            // selection.
            unbindRepayPopup = new BankCardUnbindPopup(this, unbindOrderAdapter, backPopShowShadow,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            unbindRepayPopup.dismiss();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            unbindRepayPopup.dismiss();
                            // Builds a comma list of the auto-pay relation ids of the checked
                            // rows: flags [true, false, true] with ids 11, 12, 13 give "11,13,",
                            // and substring drops the final comma so "11,13" is sent.
                            String autoPayRelIds = "";
                            for (int i = 0; i < checkedFlags.size(); i++) {
                                if (checkedFlags.get(i)) {
                                    hasCheckedOrder = true;
                                    autoPayRelIds += borrowOrderList.get(i).getAutoPayRelationId() + ",";
                                }
                            }
                            if (hasCheckedOrder) {
                                MobclickAgent.onEvent(BankCardDetailActivity.this,"jiebangdaikoudingdan");
                                ((BorrowOrderPresenter) presenter).fetchBorrowOrderByUserId(autoPayRelIds.substring(0, autoPayRelIds.length() - 1));
                            }
                        }
                    });
        } else {
            // Only acts when the list already has an adapter; it empties the shared list and
            // refreshes both the screen and the unbind popup.
            if (recycleBankCardDetail.getAdapter() != null) {
                borrowOrderList.clear();
                recycleBankCardDetail.getAdapter().notifyDataSetChanged();
                unbindRepayPopup.refreshData();
            }
        }
        // Called on both branches, so the content view appears even when the card has no orders.
        showContentView();
    }

    @Override
    public void showRepayOrders(List<BorrowOrderDetail> borrowOrders) {
        // Builds a fresh bind adapter and popup for each non-empty result and opens the popup at
        // once; an empty or null result only shows a toast.
        if (borrowOrders != null && borrowOrders.size() > 0) {
            bindRepayOrderList = borrowOrders;

            bindRepayAdapter = new BaseRecyclerAdapter<BorrowOrderDetail>(this, R.layout.item_bank_card_bind_repay_pop, bindRepayOrderList) {
                @Override
                public void convert(SuperRecycleViewHolder holder, final int position, BorrowOrderDetail item) {
                    String orderNo = item.getWecashOrderNo();
                    int partnerId = item.getFundspartnerId();
                    final CheckBox checkBox = (CheckBox) holder.getView(R.id.btn_choose_bank_card_bind_repay_pop);
                    holder.setOnClickListener(R.id.btn_choose_bank_card_bind_repay_pop, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkedFlags.set(position, checkBox.isChecked());
                        }
                    });

                    // Made visible first because a row view can be reused for another order, and
                    // the checks below can only hide it.
                    checkBox.setVisibility(View.VISIBLE);

                    // A non-zero count from getHavingOverdueingPlans hides the checkbox and shows
                    // the type badge, so such an order cannot be selected; zero clears the badge.
                    int plans = item.getHavingOverdueingPlans();
                    if (plans != 0) {
                        checkBox.setVisibility(View.GONE);
                        holder.setImageResource(R.id.img_order_type_repay_pop, R.mipmap.ic_item_card_order_type2);
                    } else {
                        holder.setImageResource(R.id.img_order_type_repay_pop, 0);
                    }

                    holder.setText(R.id.tv_time_choose_bank_card_bind_repay_pop, TimeUtil.orderDateFormat(item.getLoadDate()));
                    holder.setText(R.id.tv_order_code_money_choose_bank_card_bind_repay_pop, item.getCode());
                    holder.setText(R.id.tv_order_money_choose_bank_card_bind_repay_pop, String.valueOf(item.getTransferAmount()));

                    // Partners 1 and 3 pick the icon from a marker in the order number, as in the
                    // unbind popup, and their orders can never be selected here; other partners
                    // get the default icon and keep the checkbox unless it was hidden above.
                    if (partnerId == 1 || partnerId == 3) {
                        if (orderNo.contains("LBDN")) {
                            holder.setImageResource(R.id.img_bind_card_repay_pop, R.mipmap.ic_bank_order_le);
                        } else if (orderNo.contains("JQDN")) {
                            holder.setImageResource(R.id.img_bind_card_repay_pop, R.mipmap.ic_bank_order_cai);
                        } else {
                            holder.setImageResource(R.id.img_bind_card_repay_pop, 0);
                        }
                        checkBox.setVisibility(View.GONE);
                    } else {
                        holder.setImageResource(R.id.img_bind_card_repay_pop, R.mipmap.ic_bank_order_hao);
                    }
                }
            };

            // promptText is read at this moment, so a message that arrives later does not change
            // this popup.
            bindRepayPopup = new RepayOrderBindPopup(this, bindRepayAdapter, backPopShowShadow, promptText,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bindRepayPopup.dismiss();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bindRepayPopup.dismiss();
                            // Each checked row adds "orderId_cardId,": orders 5 and 7 on card 9
                            // give "5_9,7_9,", which is sent as "5_9,7_9" after the last comma is
                            // removed.
                            String orderIds = "";
                            for (int i = 0; i < checkedFlags.size(); i++) {
                                if (checkedFlags.get(i)) {
                                    hasCheckedOrder = true;
                                    orderIds += bindRepayOrderList.get(i).getId() + "_" + bankCard.getId() + ",";
                                }
                            }
                            if (hasCheckedOrder) {
                                ((BorrowOrderPresenter) presenter).fetchBorrowOrderToBind(orderIds.substring(0, orderIds.length() - 1));
                            }
                        }
                    });
            /**
             *  初始化状态
             */
            checkedFlags.clear();
            // Afterwards checkedFlags holds exactly bindRepayOrderList.size() false entries, so
            // flags from the unbind popup or from an earlier bind cannot carry over into this one.
            hasCheckedOrder = false;
            for (int i = 0; i < bindRepayOrderList.size(); i++) {
                checkedFlags.add(false);
            }
            bindRepayPopup.showAtLocation(coordLayout, Gravity.CENTER, 0, 0);
            backPopShowShadow.setVisibility(View.VISIBLE);
        } else {
            showToast("抱歉大人，您没有可以绑定自动还款的订单哦");
        }
    }

    @Override
    public void showMessage(String message) {
        // Empty or null messages are ignored, so the last non-empty prompt is kept.
        if (!TextUtils.isEmpty(message)) {
            promptText = message;
        }
    }

    @Override
    public void onError(int order, String error) {
        // order 0 is handled as a successful unbind: it logs the event, shows a success popup for
        // about two seconds and reloads the card's orders so the list reflects the change. Any
        // other value only logs a failure event.
        if (order == 0) {
            MobclickAgent.onEvent(this, "jiebangdaikoudingdanchenggong");
            Handler handler = new Handler();
            // Posted before successPopup is assigned, but it runs 2000 ms later on the main
            // thread, after the assignment, and reads the field only at that time.
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (successPopup.isShowing()) {
                        successPopup.dismiss();
                    }
                }
            }, 2000);
            successPopup = new SuccessPopup(this, backPopShowShadow, "成功解除自动还款");
            successPopup.showAtLocation(coordLayout, Gravity.CENTER, 0, 0);
            backPopShowShadow.setVisibility(View.VISIBLE);
            ((BorrowOrderPresenter) presenter).fetchBorrowOrderByAccountId(String.valueOf(bankCard.getId()));
        } else {
            MobclickAgent.onEvent(this, "jiebangdaikoudingdanshibai");
        }
    }

    @Override
    public void onResult(int order, String result) {
        // order 0 means the bind succeeded and is handled like the unbind success; any other value
        // logs a failure and shows the result text as a toast.
        if (order == 0) {
            MobclickAgent.onEvent(this, "bangdingyinhangkachenggong");
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (successPopup.isShowing()) {
                        successPopup.dismiss();
                    }
                }
            }, 2000);
            successPopup = new SuccessPopup(this, backPopShowShadow, "成功绑定自动还款");
            successPopup.showAtLocation(coordLayout, Gravity.CENTER, 0, 0);
            backPopShowShadow.setVisibility(View.VISIBLE);
            ((BorrowOrderPresenter) presenter).fetchBorrowOrderByAccountId(String.valueOf(bankCard.getId()));
        } else {
            MobclickAgent.onEvent(this, "bangdingyinhangkashibai");
            showToast(result);
        }
    }

    @OnClick({R.id.btn_drawer, R.id.btn_auto_repay_card_bank_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_drawer:
                // If the card has orders, the selection state and the popup's list are reset and
                // the unbind popup opens. If it has none, the deletion screen opens for this card
                // and its result is awaited.
                if (borrowOrderList.size() > 0) {
                    hasCheckedOrder = false;
                    checkedFlags.clear();
                    unbindRepayPopup.resetRecycler();
                    for (int i = 0; i < borrowOrderList.size(); i++) {
                        checkedFlags.add(false);
                    }
                    unbindRepayPopup.showAtLocation(coordLayout, Gravity.CENTER, 0, 0);
                    backPopShowShadow.setVisibility(View.VISIBLE);
                } else {
                    startActivityForResult(new Intent(this, BankCardDeleteActivity.class).putExtra("BANK_CARD", bankCard), REQUEST_DELETE_BANK_CARD);
                }
                break;
            case R.id.btn_auto_repay_card_bank_detail:
                MobclickAgent.onEvent(this, "bangdingyinhangka");
                ((BorrowOrderPresenter) presenter).fetchBorrowOrderList();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(REQUEST_REFRESH_BANK_CARD, new Intent());
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button leaves the same way as the back button.
        if (item.getItemId() == android.R.id.home) {
            setResult(REQUEST_REFRESH_BANK_CARD, new Intent());
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode rather than requestCode: when the child screen returns 102, this
        // screen also closes with the refresh result code, and any other result leaves it open.
        switch (resultCode) {
            case REQUEST_DELETE_BANK_CARD:
                setResult(REQUEST_REFRESH_BANK_CARD, new Intent());
                finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
