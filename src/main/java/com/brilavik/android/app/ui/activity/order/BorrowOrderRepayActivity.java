/*
 * Runs the repayment entry screen for a borrow order. It reads the amounts and order identifiers
 * from the launching intent, asks the presenter for vouchers, and lets the user type an amount or
 * apply an interest voucher before opening BorrowOrderConfirmRepayActivity. The voucher list and
 * the current choice are read from static fields of CardInsterestBorrowBag. A card chosen in
 * CardInsterestBag is copied into CardInsterestBorrowBag first. Every write to the amount field
 * passes through one TextWatcher, which trims the text to two decimals and calls checkRepayMoney.
 * So applyChosenCard, normalizeRepayMoney and the voucher toggle all revalidate just by setting
 * text, and checkRepayMoney leaves canPay as the gate that the pay click tests.
 */
package com.brilavik.android.app.ui.activity.order;

import android.content.Intent;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.BorrowOrderPeriods;
import com.brilavik.android.app.bean.userinfo.CardInsterest;
import com.brilavik.android.app.bean.userinfo.CardInsterestBag;
import com.brilavik.android.app.bean.userinfo.CardInsterestBorrowBag;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.finance.CardInterestPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.adapter.BaseRecyclerAdapter;
import com.brilavik.android.app.ui.adapter.SuperRecycleViewHolder;
import com.brilavik.android.app.ui.contract.RepayTimerView;
import com.brilavik.android.app.util.NumberUtil;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.widget.CardInterestExplainPopup;
import com.brilavik.android.app.widget.CardOrderChoosePopup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 借款订单还款页
 *
 */
public class BorrowOrderRepayActivity extends BaseActivity implements RepayTimerView {


    @BindView(R.id.layout_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.pay_money_order)
    EditText payMoneyOrder;
    @BindView(R.id.btn_order_choose_other_card_insterest)
    TextView btnOrderChooseOtherCardInsterest;
    @BindView(R.id.card_repay_order_select_reduction)
    TextView cardRepayOrderSelectReduction;
    @BindView(R.id.card_repay_order_select_explain)
    LinearLayout cardRepayOrderSelectExplain;
    @BindView(R.id.card_insterest_money_order)
    TextView cardInsterestMoneyOrder;
    @BindView(R.id.card_insterest_time_order)
    TextView cardInsterestTimeOrder;
    @BindView(R.id.card_insterest_choose_order)
    ImageButton cardInsterestChooseOrder;

    @BindView(R.id.card_repay_order_select)
    LinearLayout cardRepayOrderSelect;

    private final int activityID = 13;

    private double repayMoney; //还款金额
    /**
     * Kept so that deselecting a voucher can restore the amount, and used as the base from which a
     * voucher's interest is subtracted.
     */
    private double originalRepayMoney; //初始还款金额
    /**
     * Upper limit used by the amount checks. It starts equal to totalAllMoney and is lowered by
     * applyChosenCard.
     */
    private double maxPayableMoney; //最大还款金额
    private double totalAllMoney; //累计应还款
    private double pendingAmount;
    private double stayRepayInterest; //当期应还款利息
    private double currentStayRepayInterest; //当前待还利息
    private double totalInterest; //利息总额
    private double totalPenalty; //罚息总额
    private double totalPrincipal; //本金总额

    /**
     * Sent to the confirm screen. It is reset to zero when the voucher is deselected.
     */
    private double reductionInterest; //减免利息

    private String repayPlatform;
    private String orderCode;
    private long orderId;

    private BorrowOrderPeriods repayPeriod;

    private CardInterestExplainPopup cardInterestExplainPopup;
    private CardOrderChoosePopup cardOrderChoosePopup;
    private BaseRecyclerAdapter<CardInsterest> cardInterestAdapter;
    /**
     * Index into CardInsterestBorrowBag.unUseCardList, set by an item's explain button and read by
     * openUrl.
     */
    private int currentCardIndex;
    private int selectedCardPosition=0;

    //融宝
    @BindView(R.id.pay_order_way_rongbao)
    LinearLayout payOrderWayRongbao;
    //微信
    @BindView(R.id.pay_order_way_weixin)
    LinearLayout payOrderWayWeixin;
    private List<String> payWayList=new ArrayList<>();
    private int payWayIndex;
    private boolean payByWeixin;
    private boolean payByRongbao;
    private BottomSheetDialog bottomSheetDialog;
    private BottomSheetBehavior bottomSheetBehavior;
    private BaseRecyclerAdapter rongbaoAdapter;
    private BaseRecyclerAdapter bankCardAdapter;
    private int selectedIndex=-1;

    private boolean cardSelectionDone;
    private View backShadowView;
    /**
     * True while a voucher is applied. The pay click only attaches CARD_INSTEREST when it is true.
     */
    private boolean cardSelected=false;
    /**
     * Written only by checkRepayMoney, normalizeRepayMoney and the pay click. It must be true for
     * the pay click to open the confirm screen.
     */
    private boolean canPay=false;

    /**
     * Goes through the protected newPresenter, so a subclass can supply its own
     * CardInterestPresenter. The casts in this class rely on that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_order_repay;
    }


    protected CardInterestPresenter newPresenter(){
        return new CardInterestPresenter();
    }


    @Override
    protected void init() {

        tvTitle.setText("我要还款");
        setSupportActionBar(tbToolbar);

        MobclickAgent.onEvent(this, "xuanzhihuankuanfangshiyemian");
        // Each numeric extra falls back to 0 when it is absent. The watcher below must be attached
        // before anything sets the amount text, because validation only runs through it.
        if (getIntent() != null) {
            repayMoney = getIntent().getDoubleExtra("REPAY_MONEY", 0.00);
            originalRepayMoney = repayMoney;
            totalAllMoney = getIntent().getDoubleExtra("TOTAL_ALL_MONEY", 0.00);
            maxPayableMoney = totalAllMoney;
            repayPlatform = getIntent().getStringExtra("REPAY_PLATFORM");
            orderCode = getIntent().getStringExtra("ORDER_CODE");
            orderId = getIntent().getLongExtra("ORDER_ID", 0);
            currentStayRepayInterest = getIntent().getDoubleExtra("CURRENT_STAY_REPAY_INTEREST", 0.00);
            totalInterest = getIntent().getDoubleExtra("TOTAL_INTEREST", 0.00);
            totalPenalty = getIntent().getDoubleExtra("TOTAL_PENALTY", 0.00);
            totalPrincipal = getIntent().getDoubleExtra("TOTAL_PRINCIPAL", 0.00);
            // With a period, stayRepayInterest is that period's unpaid interest. Without one, the
            // order's whole interest is used instead.
            if(getIntent().getSerializableExtra("REPAY_PERIOD")!=null){
                repayPeriod = (BorrowOrderPeriods) getIntent().getSerializableExtra("REPAY_PERIOD");
                stayRepayInterest = repayPeriod.getStayRepayInterest();
            }else {
                stayRepayInterest = totalInterest;
            }
        }
        setupPayMoneyWatcher();
        initData();
    }

    /**
     * Requests the voucher list for the session user's mobile number and id, scoped to this order
     * code.
     */
    private void initData() {
        ((CardInterestPresenter)presenter).fetchVoucherList(UserSession.getInstance().getUserMobile(),
                UserSession.getInstance().getUserId(),orderCode);
    }


    private void setupPayMoneyWatcher() {
        payMoneyOrder.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {


            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Empty text, or text starting with a dot, leaves repayMoney unchanged and skips
                // validation.
                String newText = arg0.toString().trim();
                if (TextUtils.isEmpty(newText) || newText.substring(0, 1).equals(".") || newText.equals("")) {

                }else {
                    repayMoney = Double.valueOf(newText);
                    // Example: "12.345" splits into "12" and "345" and is cut to 12.34. "12."
                    // splits into one part only (Java drops trailing empty parts), so it is left
                    // alone.
                    if (newText.contains(".")) {
                        String[] arrays = newText.split("\\.");
                        if (arrays.length == 2 && !TextUtils.isEmpty(arrays[1])) {
                            int decimalLength = arrays[1].length();
                            //最多保留两位小数
                            if (decimalLength > 2) {
                                repayMoney = Double.valueOf(arrays[0] + "." + arrays[1].substring(0, 2));
                                // This setText re-enters the watcher with the trimmed text.
                                // checkRepayMoney therefore runs once in the nested call and again
                                // for this one.
                                payMoneyOrder.setText(repayMoney+"");
                                payMoneyOrder.setSelection(String.valueOf(repayMoney).length());
                            }
                        }
                    }
                    checkRepayMoney();
                }
            }
        });
    }


    /**
     * Voucher controls are only set up when the unused-voucher list has entries. In every case the
     * method ends with normalizeRepayMoney, which fixes the starting amount.
     */
    @Override
    public void showEmptyState() {
        if (CardInsterestBorrowBag.unUseCardList != null && CardInsterestBorrowBag.unUseCardList.size() > 0) {
            cardRepayOrderSelect.setVisibility(View.VISIBLE);
            cardRepayOrderSelectExplain.setVisibility(View.VISIBLE);
            cardInsterestChooseOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the check icon toggles between the chosen voucher and no voucher.
                    if (cardSelected) {
                        cardSelected = false;

                        cardInsterestChooseOrder.setBackgroundResource(R.mipmap.ic_order_card_insterest_unchoose);
                        // The cap is restored before setText, so the watcher's check runs against
                        // the full total rather than the discounted one.
                        maxPayableMoney = totalAllMoney;
                        cardRepayOrderSelectExplain.setVisibility(View.GONE);
                        payMoneyOrder.setText(""+originalRepayMoney);
                        payMoneyOrder.setSelection(String.valueOf(originalRepayMoney).length());
                        reductionInterest=0.00;
                    }else {
                        applyChosenCard();
                    }
                }
            });

            // A card picked earlier in CardInsterestBag takes precedence. Otherwise
            // applyChosenCard reads whatever CardInsterestBorrowBag.chooseCardInsterest already
            // holds, so that field must be non-null here.
            if (CardInsterestBag.chooseCardInsterest != null) {
                CardInsterestBorrowBag.chooseCardInsterest = CardInsterestBag.chooseCardInsterest;
                applyChosenCard();
                MobclickAgent.onEvent(this, "kaquanzhongxinkaquan");
            }else {
                applyChosenCard();
                MobclickAgent.onEvent(this, "morenkaquan");
            }

            cardInterestAdapter = new BaseRecyclerAdapter<CardInsterest>(this,R.layout.item_pop_card_interest_choose_order,
                    CardInsterestBorrowBag.unUseCardList) {
                @Override
                public void convert(SuperRecycleViewHolder holder,final int position, final CardInsterest cardInsterest) {

                    holder.setText(R.id.tv_item_interest_card_time, cardInsterest.cardEndTime);
                    // Type "1" shows a fixed amount in yuan and type "2" shows a percentage. Any
                    // other type shows effectQuota and does not set the unit view.
                    switch (cardInsterest.preferentialWay) {
                        case "1"://返息
                            holder.setText(R.id.tv_item_interest_card_money, cardInsterest.effectQuota);
                            holder.setText(R.id.tv_item_interest_card_money_unit, "元");
                            break;
                        case "2"://折扣

                            holder.setText(R.id.tv_item_interest_card_money, cardInsterest.percentage);
                            holder.setText(R.id.tv_item_interest_card_money_unit, "%");
                            break;
                        default:
                            holder.setText(R.id.tv_item_interest_card_money, cardInsterest.effectQuota);
                            break;
                    }

                    // Starts a rule fetch for this card and remembers its position. It then swaps
                    // the chooser popup for a new explain popup, which openUrl later fills in.
                    holder.setOnClickListener(R.id.btn_item_interest_card_explain, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((CardInterestPresenter)presenter).fetchGiftRule(cardInsterest.id);

                            selectedCardPosition=position;
                            cardInterestExplainPopup = new CardInterestExplainPopup(BorrowOrderRepayActivity.this);
                            if (cardOrderChoosePopup.isShowing()) cardOrderChoosePopup.dismiss();
                            cardInterestExplainPopup.showAtLocation(backShadowView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            backShadowView.setVisibility(View.VISIBLE);


                        }
                    });

                    holder.setOnClickListener(R.id.btn_item_interest_card_choose, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Makes this row the chosen voucher and recomputes the amounts. It
                            // closes the chooser and hides the shadow only if the chooser is open.
                            CardInsterestBorrowBag.chooseCardInsterest = cardInsterest;
                            applyChosenCard();

                            if (cardOrderChoosePopup.isShowing()){
                                cardOrderChoosePopup.dismiss();
                                backShadowView.setVisibility(View.GONE);
                            }
                            MobclickAgent.onEvent(BorrowOrderRepayActivity.this, "shiyongkaquan");
                        }
                    });
                }
            };

            // The shadow view is looked up before the popups are built, because their listeners
            // toggle it.
            backShadowView = findViewById(R.id.back_pop_show_shadow);
            cardOrderChoosePopup = new CardOrderChoosePopup(this, cardInterestAdapter, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cardOrderChoosePopup.dismiss();
                    backShadowView.setVisibility(View.GONE);
                }
            });
            // Hides the shadow however the chooser closes, including dismissals that do not come
            // through the close listener above.
            cardOrderChoosePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (backShadowView != null && backShadowView.getVisibility() == View.VISIBLE){
                        backShadowView.setVisibility(View.GONE);
                    }
                }
            });

            btnOrderChooseOtherCardInsterest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cardOrderChoosePopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    backShadowView.setVisibility(View.VISIBLE);
                    MobclickAgent.onEvent(BorrowOrderRepayActivity.this, "xuanzhikaquan");
                }
            });
        }
        // Runs after applyChosenCard has possibly lowered repayMoney and maxPayableMoney, so the
        // clamping uses the discounted values.
        normalizeRepayMoney();
    }

    /**
     * Uses cardInterestExplainPopup and selectedCardPosition, which are both set by an item's
     * explain click. An empty url leaves the popup unbound.
     */
    @Override
    public void openUrl(String url) {
        if (!TextUtils.isEmpty(url)){
            // The first listener closes both popups. The second applies the card at
            // selectedCardPosition and then closes both. The third closes only the explain popup.
            cardInterestExplainPopup.bindCardInterest(CardInsterestBorrowBag.unUseCardList.get(selectedCardPosition), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cardInterestExplainPopup.isShowing()) cardInterestExplainPopup.dismiss();
                    if (cardOrderChoosePopup.isShowing()) cardOrderChoosePopup.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    CardInsterestBorrowBag.chooseCardInsterest = CardInsterestBorrowBag.unUseCardList.get(selectedCardPosition);
                    applyChosenCard();

                    if (cardInterestExplainPopup.isShowing()) cardInterestExplainPopup.dismiss();
                    if (cardOrderChoosePopup.isShowing()) cardOrderChoosePopup.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cardInterestExplainPopup.isShowing()) cardInterestExplainPopup.dismiss();
                }
            },url);

            cardInterestExplainPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (backShadowView != null && backShadowView.getVisibility() == View.VISIBLE){
                        backShadowView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @OnClick({R.id.pay_order_way_rongbao, R.id.pay_order_way_weixin})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.pay_order_way_rongbao: //融宝
                // Reset first, so empty text or text starting with a dot never opens the confirm
                // screen.
                canPay=false;
                if (!TextUtils.isEmpty(payMoneyOrder.getText().toString()) && !payMoneyOrder.getText().toString().equals("")) {
                    if(payMoneyOrder.getText().toString().substring(0,1).equals(".")){
                        // Clearing the text makes the watcher skip it, so repayMoney keeps its
                        // previous value while canPay stays false.
                        payMoneyOrder.setText("");
                    }else {
                        repayMoney=Double.valueOf(payMoneyOrder.getText().toString());
                        checkRepayMoney();
                    }
                }

                // Forwards the amount, the order identifiers, the totals and the voucher
                // reduction. The analytics event below is logged whether or not this branch runs.
                if (canPay) {
                    Intent intent = new Intent(this, BorrowOrderConfirmRepayActivity.class);
                    intent.putExtra("REPAY_MONEY", repayMoney);
                    intent.putExtra("ORDER_CODE", orderCode);
                    intent.putExtra("ORDER_ID",orderId);
                    intent.putExtra("TOTAL_PRINCIPAL", totalPrincipal);
                    intent.putExtra("TOTAL_INTEREST", totalInterest);
                    intent.putExtra("TOTAL_PENALTY", totalPenalty);
                    intent.putExtra("REDUCTION_INTEREST", reductionInterest);
                    if (cardSelected)
                        intent.putExtra("CARD_INSTEREST", CardInsterestBorrowBag.chooseCardInsterest);
                    startActivity(intent);
                }
                MobclickAgent.onEvent(this, "rongbaohuankuan");
                break;

            default:
                break;
        }
    }



    //选中卡券，判断
    private void applyChosenCard() {
        // Applies CardInsterestBorrowBag.chooseCardInsterest: it marks it selected, shows its
        // quota and end time, derives reductionInterest and the new cap, and writes the reduced
        // amount. That text write triggers the watcher check.
        cardSelected = true;
        cardInsterestChooseOrder.setBackgroundResource(R.mipmap.ic_order_card_insterest_choose);
        cardInsterestMoneyOrder.setText(CardInsterestBorrowBag.chooseCardInsterest.effectQuota);
        cardInsterestTimeOrder.setText(CardInsterestBorrowBag.chooseCardInsterest.cardEndTime);

        // reductionInterest becomes the smaller of the quota and totalInterest. Examples:
        // totalInterest 30 with quota 20 gives 20, and with quota 50 gives 30.
        double rIntr = NumberUtil.subtract(totalInterest,
                Double.valueOf(CardInsterestBorrowBag.chooseCardInsterest.effectQuota));
        if (rIntr>0) {
            reductionInterest =Double.valueOf(CardInsterestBorrowBag.chooseCardInsterest.effectQuota);
        } else {
            reductionInterest =totalInterest;
        }

        double lowestAbandonInterest = stayRepayInterest;
        // tempCurrentInterest is the current plus period unpaid interest, capped at the quota.
        // Example: current 5, stay 10, quota 20 gives 15. Current 5, stay 30, quota 20 gives 20.
        double temp = NumberUtil.add(currentStayRepayInterest, stayRepayInterest);
        double tempCurrentInterest = temp;
        double giftValue = Double.valueOf(CardInsterestBorrowBag.chooseCardInsterest.effectQuota);

        if (NumberUtil.subtract(tempCurrentInterest, giftValue) > 0) {
            tempCurrentInterest = Double.valueOf(CardInsterestBorrowBag.chooseCardInsterest.effectQuota);
        }

        // Example: totalAllMoney 1000 with tempCurrentInterest 15 gives a cap of 985.
        maxPayableMoney = NumberUtil.subtract(totalAllMoney, tempCurrentInterest);

        // The shown reduction keeps its fractional part, so 12.9 is displayed as 12.9 and 20 as 20.
        cardRepayOrderSelectReduction.setText(BigDecimal.valueOf(reductionInterest).stripTrailingZeros().toPlainString());
        cardRepayOrderSelectExplain.setVisibility(View.VISIBLE);

        // A quota larger than the period interest removes only the period interest. Example:
        // original 500, stay 10, quota 20 gives 490. Stay 30 with quota 20 gives 500 − 20 = 480.
        if (stayRepayInterest < Double.valueOf(CardInsterestBorrowBag.chooseCardInsterest.effectQuota)) {
            repayMoney = NumberUtil.subtract(originalRepayMoney, lowestAbandonInterest);
        }else {
            repayMoney = NumberUtil.subtract(originalRepayMoney, tempCurrentInterest);
        }
        payMoneyOrder.setText(repayMoney+"");
        payMoneyOrder.setSelection(String.valueOf(repayMoney).length());
    }



    //判断输入金额是否正确
    private void checkRepayMoney() {
        // The first matching branch wins, and only the final else sets canPay to true. Every other
        // path shows a message, and some clamp the text, before canPay ends false.
        if (repayMoney <= 0 ) {
            showToast("请输入还款金额");
        } else if (repayMoney >= maxPayableMoney && maxPayableMoney>0 && maxPayableMoney < 2 && repayMoney < 2) {
            showToast("大人，还款金额每笔不可少于2元啊！由于您目前的还款金额少于2元，请再给小人赏点吧！");
        } else if ((repayMoney > 0 && repayMoney < 2)) {
            showToast("大人，还款金额每笔不可少于2元，再给小人赏点钱吧！");
        } else if (maxPayableMoney - repayMoney > 0 && maxPayableMoney - repayMoney < 2) {
            showToast("大人，完成当笔还款后，剩余还款金额不足2元。建议您一次还清，以免下次还款产生服务费用。请重新输入还款金额。");
        } else if (repayMoney > maxPayableMoney && maxPayableMoney <= 2 && repayMoney > 2) {
            showToast("当前账单只需要还款2元");
            payMoneyOrder.setText("2");
            payMoneyOrder.setSelection("2".length());
        } else if (repayMoney > maxPayableMoney && (maxPayableMoney > 2) && repayMoney > 2) {
            showToast("输入金额超过总待还金额");
            payMoneyOrder.setText(maxPayableMoney+"");
            payMoneyOrder.setSelection(String.valueOf(maxPayableMoney).length());
        } else {
            canPay=true;
            return;
        }
        canPay=false;
    }


    //校正初始还款金额并显示
    private void normalizeRepayMoney() {
        // Follows the same branch order as checkRepayMoney but shows no messages. It only clamps:
        // a non-positive amount becomes 2, and an amount above the cap becomes the cap.
        if (repayMoney <= 0 ) {
            canPay=false;
            repayMoney=2;
        } else if (repayMoney >= maxPayableMoney && maxPayableMoney>0 && maxPayableMoney < 2 && repayMoney < 2) {
            canPay=false;
        } else if ((repayMoney > 0 && repayMoney < 2)) {
            canPay=false;
        } else if (maxPayableMoney - repayMoney > 0 && maxPayableMoney - repayMoney < 2) {
            canPay=false;
        } else if (repayMoney > maxPayableMoney && maxPayableMoney <= 2 && repayMoney > 2) {
            canPay=false;
            repayMoney=maxPayableMoney;
        } else if (repayMoney > maxPayableMoney && (maxPayableMoney > 2) && repayMoney > 2) {
            canPay=false;
            repayMoney=maxPayableMoney;
        } else {
            canPay=true;
        }
        // This write triggers the watcher, which runs checkRepayMoney and recomputes the canPay
        // value set above.
        payMoneyOrder.setText(repayMoney+"");
        payMoneyOrder.setSelection(String.valueOf(repayMoney).length());
    }

    /**
     * A leading dot gets a zero prepended, so ".5" parses as 0.5. Empty or null text gives 0.
     */
    private double parseMoney(String money){
        if (!TextUtils.isEmpty(money)){
            if (money.startsWith(".")){
                money="0"+money;
            }
            return Double.parseDouble(money);
        }
        return 0.00;
    }

    @Override
    public int getActivityID() {
        return activityID;
    }
}
