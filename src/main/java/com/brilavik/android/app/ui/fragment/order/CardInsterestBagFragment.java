/*
 * Shows one tab of a list of interest cards (coupons), picking the list and row layout from a
 * section number passed in the arguments: 1 shows CardInsterestBag.unUseCardList, any other value
 * shows CardInsterestBag.usedCardList. In the unused tab, each row's two buttons store the tapped
 * card in the static CardInsterestBag.chooseCardInsterest and ask the GiftPresenter to load either
 * that card's details or the user's borrow orders for it. Results come back through the
 * RepayOrderView callbacks: showOrders lists orders in a bottom popup, or shows a centred popup
 * when there are none, and showOrderError opens the card detail screen.
 */
package com.brilavik.android.app.ui.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.BorrowOrder;
import com.brilavik.android.app.bean.userinfo.CardInsterest;
import com.brilavik.android.app.bean.userinfo.CardInsterestBag;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.finance.GiftPresenter;
import com.brilavik.android.app.ui.activity.order.BorrowOrderDetailActivity;
import com.brilavik.android.app.ui.activity.order.CardInsterestBagDetailActivity;
import com.brilavik.android.app.ui.adapter.BaseRecyclerAdapter;
import com.brilavik.android.app.ui.adapter.MultiItemRecyclerAdapter;
import com.brilavik.android.app.ui.adapter.MultiItemTypeSupport;
import com.brilavik.android.app.ui.adapter.SuperRecycleViewHolder;
import com.brilavik.android.app.ui.contract.RepayOrderView;
import com.brilavik.android.app.ui.fragment.base.BaseFragment;
import com.brilavik.android.app.util.AppLog;
import com.brilavik.android.app.util.TimeUtil;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.widget.InterestCardBagPopup;
import com.brilavik.android.app.widget.LeRecyclerView;
import com.brilavik.android.app.widget.NoAvailablePopup;

import java.util.List;

/**
 * 卡券列表fragment
 */


public class CardInsterestBagFragment extends BaseFragment implements RepayOrderView {

    /**
     * Set by CardInsterestBagFragment_ViewBinding when views are bound; hidden when the chosen
     * card list is empty.
     */
    @BindView(R.id.recycler_interest_card_bag_tab)
    LeRecyclerView recyclerInterestCardBagTab;
    /**
     * Empty-state view; initViews hides it only when the chosen list has at least one card,
     * otherwise it keeps the visibility the layout gives it.
     */
    @BindView(R.id.view_interest_card_bag_tab_nocard)
    LinearLayout viewInterestCardBagTabNocard;
    /**
     * Anchor for the popup shown when a card has no matching orders.
     */
    @BindView(R.id.relative_card_bag)
    RelativeLayout relativeCardBag;

    /**
     * Bundle key written by newInstance and read back in initViews.
     */
    private static final String SECTION_NUMBER_KEY = "section_number";

    /**
     * 1 selects the unused tab; initViews treats any other value, including 0 when no arguments
     * were set, as the used tab, while the row adapter only handles 1 and 2.
     */
    private int sectionPage;

    /**
     * Built only when the chosen card list is non-empty, so it stays null for an empty tab.
     */
    private MultiItemRecyclerAdapter cardAdapter;
    /**
     * Rebuilt on every showOrders call that receives at least one order.
     */
    private BaseRecyclerAdapter chooseOrderAdapter;
    /**
     * Refers to the shared static list itself, so row positions index straight into
     * CardInsterestBag's data.
     */
    private List<CardInsterest> cardInsterests;
    /**
     * Created once in initViews and reused by each showOrders call; order rows dismiss it after
     * opening an order.
     */
    private InterestCardBagPopup orderPopupWindow;
    private NoAvailablePopup emptyPopupWindow;

    /**
     * Click handlers cast presenter to GiftPresenter, which holds because newPresenter returns
     * one; an override of newPresenter must keep returning a GiftPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * 创建fragment实例
     *
     * @param increment 序号
     * @return fragment实例
     */
    public static CardInsterestBagFragment newInstance(int increment) {
        // The section number travels in the arguments Bundle, so newInstance(1) yields the
        // unused-cards tab and newInstance(2) the used-cards tab.
        CardInsterestBagFragment fragment = new CardInsterestBagFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SECTION_NUMBER_KEY, increment);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected GiftPresenter newPresenter() {
        return new GiftPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card_insterest_bag;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Records an analytics event every time this fragment's views are initialized, whichever
        // tab it shows.
        MobclickAgent.onEvent(getContext(), "kaquanbaoweishiyongyemian");
//1.获取参数，区分当前显示的是已使用还是未使用界面
//2.获取数据，展现数据
        orderPopupWindow = new InterestCardBagPopup(getActivity(), null);
        // Both popups are made up front so the presenter callbacks only need to fill and show
        // them.
        emptyPopupWindow = new NoAvailablePopup(getActivity());
        Bundle bundle = getArguments();
        // Without arguments, sectionPage keeps its default of 0 and the used list is shown below.
        if (bundle != null) {
            sectionPage = bundle.getInt(SECTION_NUMBER_KEY);
        }
        if (sectionPage == 1) {//未使用
            cardInsterests = CardInsterestBag.unUseCardList;
        } else {//使用
            cardInsterests = CardInsterestBag.usedCardList;
        }
        // An empty list hides the recycler and builds no adapter, so no row click can fire on that
        // tab.
        if (cardInsterests.size() > 0) {
            viewInterestCardBagTabNocard.setVisibility(View.GONE);
            // Every row gets the same item type, sectionPage, so one tab never mixes the two row
            // layouts.
            cardAdapter = new MultiItemRecyclerAdapter<CardInsterest>(getActivity(), cardInsterests, new MultiItemTypeSupport<CardInsterest>() {

                @Override
                public int getItemType(int itemType, CardInsterest ci) {
                    return getSectionType(itemType, ci);
                }

                // Ignores both arguments; the view type depends only on which tab this is.
                public int getSectionType(int itemType, CardInsterest ci) {
                    AppLog.logDebug("getItemViewType");
                    return sectionPage;
                }

                @Override
                public int getLayoutId(int itemType) {
                    AppLog.logDebug("getLayoutId" + itemType);
                    AppLog.logDebug("getLayoutId  mSectionPage" + sectionPage);
                    switch (sectionPage) {
                        case 1:
                            return R.layout.item_card_interest_bag_tab_unuse;
                        case 2:
                            return R.layout.item_card_interest_bag_tab_use;
                    }
                    return 0;
                }
            }) {
                @Override
                public void convert(SuperRecycleViewHolder h, int position, CardInsterest cardInsterest) {
                    AppLog.logDebug("convert");
                    // Each branch fills the views that exist only in its own row layout, so the
                    // branch must match the layout chosen in getLayoutId.
                    switch (sectionPage) {//根据这个变量展示不同的界面
                        case 1://未使用卡券
                            // The card is read from cardInsterests at the row position rather than
                            // from the cardInsterest parameter.
                            CardInsterest ci = cardInsterests.get(position);
                            h.setText(R.id.card_insterest_name_order_unuse, ci.cardPrizeName);
                            h.setText(R.id.card_insterest_money_order_unuse, ci.effectQuota);
                            h.setText(R.id.card_insterest_end_time_order_unuse, ci.cardEndTime);
                            h.setText(R.id.card_insterest_quota_order_unuse, ci.orderMinQuota);
                            // Visibility is set in both branches because row views are reused, so
                            // a badge shown for one card must be cleared for the next.
                            if (ci.cardNewOld) {
                                h.setVisible(R.id.card_insterest_new_unuse, true);
                            } else {
                                h.setVisible(R.id.card_insterest_new_unuse, false);
                            }
                            h.setOnClickListener(R.id.card_insterest_explain_order_unuse, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cards without an id do nothing; the chosen card is saved
                                    // before the request so showOrderError can find it afterwards.
                                    if (cardInsterests.get(position).id != null) {
                                        CardInsterestBag.chooseCardInsterest = cardInsterests.get(position);
                                        ((GiftPresenter) presenter).loadGiftById(cardInsterests.get(position).id);
                                    }
                                }
                            });
                            h.setOnClickListener(R.id.card_insterest_choose_order_unuse, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The tap is logged even when the card has no id and no
                                    // request is sent.
                                    MobclickAgent.onEvent(getContext(), "kaquanbaoweishiyongxuanzhidingdan");
                                    if (cardInsterests.get(position).id != null) {
                                        CardInsterestBag.chooseCardInsterest = cardInsterests.get(position);
                                        ((GiftPresenter) presenter).loadBorrowListByGoods(cardInsterests.get(position).id, UserSession.getInstance().getUserId());
                                    }
                                }
                            });
                            break;
                        case 2://已使用卡券
                            ci = cardInsterests.get(position);
                            h.setText(R.id.card_insterest_name_order_use, ci.cardPrizeName);
                            h.setText(R.id.card_insterest_money_order_use, ci.effectQuota);
                            h.setText(R.id.card_insterest_end_time_order_use, ci.cardEndTime);
                            h.setText(R.id.card_insterest_quota_order_use, ci.orderMinQuota);
                            // useStatus "1" shows the used label and "2" the expired label; any
                            // other value sets no state text.
                            switch (ci.useStatus) {
                                case "1":
                                    h.setText(R.id.card_insterest_state_order_use, "已使用");
                                    break;
                                case "2":
                                    h.setText(R.id.card_insterest_state_order_use, "已过期");
                                    break;
                            }
                            break;
                    }

                }
            };
            recyclerInterestCardBagTab.setAdapter(cardAdapter);
        } else {
            recyclerInterestCardBagTab.setVisibility(View.GONE);
        }


    }

    /**
     * Each call builds a fresh order adapter and hands it to the shared popup.
     */
    @Override
    public void showOrders(List<BorrowOrder> orders) {
//根据订单集合做状态判断和展示
        if (orders.size() > 0) {
            chooseOrderAdapter = new BaseRecyclerAdapter<BorrowOrder>(getActivity(), R.layout.item_card_interest_bag_choose_card, orders) {
                @Override
                public void convert(SuperRecycleViewHolder helper, int position, BorrowOrder item) {
                    // For funds partners 1 and 3, the icon depends on whether the order number
                    // contains "LBDN" or "JQDN". If it contains neither, the icon is cleared. All
                    // other partners get ic_order_hao.
                    if (item.getFundspartnerId() == 1 || item.getFundspartnerId() == 3) {
                        if (item.getWecashOrderNo().contains("LBDN")) {
                            helper.setBackgroundResource(R.id.img_interest_card_bag_choose_item, R.mipmap.ic_order_le);
                        } else if (item.getWecashOrderNo().contains("JQDN")) {
                            helper.setBackgroundResource(R.id.img_interest_card_bag_choose_item, R.mipmap.ic_order_shan);
                        } else {
                            helper.setBackgroundResource(R.id.img_interest_card_bag_choose_item, 0);
                        }
                    } else {
                        helper.setBackgroundResource(R.id.img_interest_card_bag_choose_item, R.mipmap.ic_order_hao);
                    }
                    // The load date is formatted by TimeUtil and the approved amount shown as its
                    // plain string value.
                    helper.setText(R.id.tv_interest_card_bag_choose_time_item, TimeUtil.orderDateDotFormat(item.getLoadDate()));
                    helper.setText(R.id.tv_interest_card_bag_choose_money_item, String.valueOf(item.getApproveAmount()));
                    helper.setText(R.id.tv_interest_card_bag_order_state_item, item.getStatusMessage());
                    // An overdue order replaces the status message with a red bubble and the
                    // overdue label; for example, a flag of 1 turns any status into the overdue
                    // label.
                    if (item.getHavingOverdueingPlans() == 1) {
                        helper.setBackgroundResource(R.id.tv_interest_card_bag_order_state_back_item, R.drawable.shape_red_bubble);
                        helper.setText(R.id.tv_interest_card_bag_order_state_item, "逾期");
                    }
                    // Only the last row shows the bottom spacer; with 3 orders, only position 2
                    // shows it.
                    if (position == orders.size() - 1) {
                        helper.setVisible(R.id.view_bottom, true);
                    } else {
                        helper.setVisible(R.id.view_bottom, false);
                    }
                    helper.setOnClickListener(R.id.btn_interest_card_bag_choose_go_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(getContext(), "kaquanbaoweishiyongshiyongkaquan");
                            // Opens the order detail screen for this order's id, then closes the
                            // popup so it does not stay over the new screen.
                            Intent intent = new Intent(getActivity(), BorrowOrderDetailActivity.class);
                            intent.putExtra("BORROW_ORDER_ID", item.getId());
                            getActivity().startActivity(intent);
                            orderPopupWindow.dismiss();
                        }
                    });
                }
            };
            // The second listener passed to bindAdapter only dismisses the popup.
            orderPopupWindow.bindAdapter(chooseOrderAdapter, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderPopupWindow.dismiss();
                }
            });
            // The order popup is anchored at the bottom centre, using the card list as its anchor
            // view.
            orderPopupWindow.showAtLocation(recyclerInterestCardBagTab, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            // An empty order list shows the no-available popup centred over the card bag layout
            // instead.
            emptyPopupWindow.showAtLocation(relativeCardBag, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void showOrderError(String msg) {
        // Opens the card detail screen only when the message is non-empty and a card was chosen;
        // the message text itself is not displayed.
        if (!TextUtils.isEmpty(msg) && CardInsterestBag.chooseCardInsterest != null) {
            Intent intent = new Intent(getActivity(), CardInsterestBagDetailActivity.class);
            startActivity(intent);
        }
    }

}
