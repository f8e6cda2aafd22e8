/*
 * Shows the loan-confirmation screen and a popup list for choosing a bank card. The
 * BankCardListPresenter delivers the user's cards to setUserBankCardList. That method takes the
 * first card as the default, matches icons by bank name, and appends one entry for each supported
 * bank. It then builds the adapter and opens the popup over the toolbar. Tapping a held card
 * selects it; tapping an appended entry clears cardConfirmed. validateForm checks the selection,
 * account and phone in turn and toasts the first failure.
 */
package com.brilavik.android.app.ui.activity.borrow;

import android.content.Intent;
import android.content.res.TypedArray;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.BankCard;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.borrow.BankCardListPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.adapter.BaseRecyclerAdapter;
import com.brilavik.android.app.ui.adapter.SuperRecycleViewHolder;
import com.brilavik.android.app.ui.borrow.BorrowBankCardView;
import com.brilavik.android.app.util.PhoneUtil;
import com.brilavik.android.app.widget.BankCardPopup;

import java.util.ArrayList;
import java.util.List;

public class BorrowMoneyConfirmActivity extends BaseActivity implements  BorrowBankCardView {


    @BindView(R.id.layout_toolbar)
    Toolbar tbToolbar;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    CoordinatorLayout coordLayout;

    private BaseRecyclerAdapter adapter;

    /**
     * Popup holding the card list; it is created and shown on each card delivery and dismissed by
     * a row tap or its close listener.
     */
    private BankCardPopup chooseDialog;
    private BankCard selectedCard;

    private final int REQUEST_REFRESH_BANK_CARD = 100;

    /**
     * Id of the chosen held card; it is set to the first card on delivery and replaced when a held
     * row is tapped.
     */
    private long selectedCardId;
    private String bankAccount;
    private String phoneNumber;
    private String bankName;
    /**
     * hasCardSelected turns true after any row tap or a non-empty delivery; cardConfirmed is true
     * only when the choice is a held card.
     */
    private boolean hasCardSelected = false;
    private boolean cardConfirmed = false;
    private List<BankCard> bankCards = new ArrayList<>();
    private boolean hasCards = false;


    private String tipMessage = "";
    private String tipLabel = "";
    private String tipText = "";

    private int index = 0;
    private boolean needRefresh = true;


    @Override
    protected BasePresenter createPresenter() {
        return createConfirmPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_money_confirm;
    }

    protected BankCardListPresenter createConfirmPresenter() {
        return new BankCardListPresenter();
    }

    @Override
    protected void init() {
        tvTitle.setText("确认借款");
        setSupportActionBar(tbToolbar);
    }

    @Override
    public void setUserBankCardList(final List<BankCard> resultdata) {
            // resultdata must be non-null. The copy is taken before the bank entries are appended,
            // so only the user's own cards take part in icon matching.
            List<BankCard> bankCardsTemp = new ArrayList<>(resultdata);
            // With an empty list, no default card is chosen and the flags keep their earlier
            // values.
            if (resultdata.size() > 0) {
                hasCards = true;
                hasCardSelected = true;
                cardConfirmed = true;
                selectedCard = resultdata.get(0);
                selectedCardId =resultdata.get(0).getId();
            }

            String[] bankNameList = getResources().getStringArray(R.array.support_bank_name);
            TypedArray bankIconList = getResources().obtainTypedArray(R.array.support_bank_icon);

            // Append one placeholder entry per supported bank after the held cards
            for (int i = 0; i < bankNameList.length; i++) {
                String bankName = bankNameList[i];
                int bankIcon = bankIconList.getResourceId(i, 0);
                if (!TextUtils.isEmpty(bankName) && bankIcon != 0) {
                    for (int j = 0; j < bankCardsTemp.size(); j++) {
                        BankCard bcd = bankCardsTemp.get(j);
                        if (bcd.getBankName().contains(bankName)) {
                            bcd.setBankIconResId(bankIcon);
                            bankCardsTemp.remove(j);
                            // Restarts the scan at index 0 after a removal so that no card is
                            // skipped when the list shifts.
                            j = -1;
                        }
                    }
                    // Entry for a bank the user has no card for: it has the bank's name and icon
                    // and is marked not holding. It is added for every valid bank, even one that
                    // matched a held card.
                    BankCard bcd = new BankCard();
                    bcd.setBankName(bankName);
                    bcd.setBankIconResId(bankIcon);
                    bcd.setIsHolding(false);
                    // Appended to the presenter's own list, which therefore grows and is the list
                    // the adapter shows.
                    resultdata.add(bcd);
                }
            }
            bankCardsTemp.clear();
            // The TypedArray is recycled once its icon ids have been copied.
            bankIconList.recycle();

            if (hasCards) {
            }

            adapter = new BaseRecyclerAdapter<BankCard>(BorrowMoneyConfirmActivity.this, R.layout.item_bank_card_order_confirm, resultdata) {
                @Override
                public void convert(SuperRecycleViewHolder holder, final int position, BankCard o) {
                    final BankCard bankCard = o;
                    holder.setText(R.id.tv_bank_card_name_order_confirm_item, bankCard.getBankName());
                    holder.setImageResource(R.id.img_bank_card_order_confirm_item, bankCard.getBankIconResId());
                    holder.setOnClickListener(R.id.li_bank_card_order_confirm_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A held card becomes the selection. An appended bank entry only
                            // clears cardConfirmed, and the earlier selectedCard and id stay as
                            // they were.
                            if(bankCard.getIsHolding()) {
                                selectedCard = bankCard;
                                cardConfirmed = true;
                                selectedCardId = bankCard.getId();
                            } else{
                                cardConfirmed = false;
                            }
                            hasCardSelected = true;
                            chooseDialog.dismiss();
                        }
                    });
                    // Held cards show their account number and hide the add icon; bank entries
                    // show an empty number and the add icon.
                    if (bankCard.getIsHolding()) {
                        holder.setText(R.id.tv_bank_card_number_order_confirm_item, bankCard.getBankAccount());
                        holder.setInvisible(R.id.img_bank_card_add_order_confirm_item);
                    } else {
                        holder.setText(R.id.tv_bank_card_number_order_confirm_item, "");
                        holder.setVisible(R.id.img_bank_card_add_order_confirm_item, true);
                    }
                }
            };
            // No button opens the list on this screen, so the sheet is shown once the cards are in.
            chooseDialog = new BankCardPopup(BorrowMoneyConfirmActivity.this, adapter, null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chooseDialog.dismiss();
                }
            });
            // The toolbar is only the anchor for the window; the popup is centred with no offset.
            chooseDialog.showAtLocation(tbToolbar, Gravity.CENTER, 0, 0);
    }

    @Override
    public void showErrorMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    /**
     * Checks run in order, and only the first failing one shows a toast. When all of them pass,
     * any stored card whose account equals the entered one sets cardConfirmed.
     */
    private void validateForm() {
        if(!hasCardSelected){
            showToast("请选择银行卡");
        }
        else if(TextUtils.isEmpty(bankAccount)){
            showToast("请输入银行卡号");
        }  else if(TextUtils.isEmpty(phoneNumber)){
            showToast("请输入预留手机");
        } else if(!PhoneUtil.isPhoneNumber(phoneNumber)){
            showToast("手机号码不正确");
        }
        else{
            for(int i = 0; i<bankCards.size();i++){
                // the entered account matches a known card
                if(bankCards.get(i).getBankAccount().equals(bankAccount)){
                    cardConfirmed = true;
                }
            }
            if(cardConfirmed){
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
