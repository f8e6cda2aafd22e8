/*
 * Shows the user's bank cards as a list for repayment, each with an icon picked from the
 * supported-bank resources. init sets up the toolbar and title, then asks the presenter for
 * integrity and account data. The presenter hands back the cards through setUserBankCardList,
 * which assigns icons, builds a new adapter over bankCardList and toggles the empty view.
 * showMessage stores tip text that the last row shows when it is bound. Adding a card or tapping a
 * row's tips area opens another screen for a result, and a matching result code reruns both
 * fetches.
 */
package com.brilavik.android.app.ui.activity.borrow;

import android.content.Intent;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.BankCard;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.account.AccountInfoPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.activity.bankcard.BankCardAddActivity;
import com.brilavik.android.app.ui.activity.bankcard.BankCardDetailActivity;
import com.brilavik.android.app.ui.adapter.BaseRecyclerAdapter;
import com.brilavik.android.app.ui.adapter.SuperRecycleViewHolder;
import com.brilavik.android.app.ui.bankcard.UserInfoIdentView;
import com.brilavik.android.app.widget.LeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Screen listing the user's bank cards for repayment. Cards arrive through setUserBankCardList
 * after the presenter's fetchAccountMoreInfo call, not as a return value.
 */
public class BorrowMoneyRepayDetailActivity extends BaseActivity implements UserInfoIdentView {
    /**
     * Passed as the request code by both startActivityForResult calls; onActivityResult compares
     * the returned result code against this same value to decide whether to refetch.
     */
    private final int REQUEST_REFRESH_BANK_CARD = 100;
    private final int requestAddCard = 101;
    private final int requestDetailCard = 102;
    private final int requestCardList = 103;
    /**
     * Replaced by a new adapter on every non-empty card list; kept so that a later empty list can
     * clear the rows already shown.
     */
    private BaseRecyclerAdapter adapter;

    @BindView(R.id.layout_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycle_bank_card_manage)
    LeRecyclerView recycleBankCardManage;
    @BindView(R.id.btn_add_card_bank_card_manage)
    LinearLayout btnAddCardBankCardManage;
    @BindView(R.id.lay_empty_list)
    LinearLayout emptyView;
    /**
     * Set only by showMessage with non-empty text, so it keeps the last non-empty tip across
     * reloads.
     */
    private String tips;// 最后一张银行卡下方显示的提示
    /**
     * Backing list for the adapter; setUserBankCardList replaces its contents in place and keeps
     * the same list object.
     */
    private List<BankCard> bankCardList = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return createRepayPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_manage;
    }

    protected AccountInfoPresenter createRepayPresenter() {
        return new AccountInfoPresenter();
    }

    @Override
    protected void init() {
        tbToolbar.setTitle("");
        tbToolbar.setNavigationIcon(R.mipmap.ic_back_black);
        tbToolbar.setBackgroundResource(R.color.common_title_bg_color);
        tvTitle.setTextColor(getResources().getColor(android.R.color.black));
        tvTitle.setText("借款分期详情");
        setSupportActionBar(tbToolbar);
        initData();
    }

    /**
     * The same two presenter calls run again in onActivityResult to reload after a card screen
     * returns.
     */
    private void initData() {
        ((AccountInfoPresenter) presenter).fetchUserIntegrity();
        ((AccountInfoPresenter) presenter).fetchAccountMoreInfo();
    }

    @Override
    public void setUserBankCardList(List<BankCard> bankCardList) {
        // A null list and an empty list both take the else branch, which shows the empty view.
        if (bankCardList != null && bankCardList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            // Working copy used only for icon matching: matched cards are removed from it so they
            // are not matched again, while bankCardList keeps every card. Both lists hold the same
            // BankCard objects, so icons set through this copy show in the adapter.
            final List<BankCard> bankList = new ArrayList<>();
            bankList.addAll(bankCardList);
            this.bankCardList.clear();
            this.bankCardList.addAll(bankCardList);



            // Two parallel arrays: the name at index i pairs with the icon at index i. Entries
            // with an empty name or a missing icon (resource id 0) are skipped.
            String[] bankName = getResources().getStringArray(R.array.support_bank_name);
            TypedArray iconResIds = getResources().obtainTypedArray(R.array.support_bank_icon);

            for (int i = 0; i < bankName.length; i++) {
                String str = bankName[i];
                int resId = iconResIds.getResourceId(i, 0);
                if (TextUtils.isEmpty(str) || 0 == resId) {
                    continue;
                }
                // Setting j to -1 after a removal restarts the scan at index 0 on the next loop
                // step. Example: for name "A Bank" and cards ["A Bank Savings", "B Bank", "A Bank
                // Debit"], the first card matches and is removed, the scan restarts on ["B Bank",
                // "A Bank Debit"], and "A Bank Debit" matches. Each card takes the icon of the
                // first array name its bank name contains; a card that matches no name keeps its
                // existing icon id.
                for (int j = 0; j < bankList.size(); j++) {
                    BankCard bankCard = bankList.get(j);
                    if (bankCard.getBankName().contains(str)) {
                        bankCard.setBankIconResId(resId);
                        bankList.remove(j);
                        j = -1;
                    }
                }
            }

            bankList.clear();
            // A TypedArray from obtainTypedArray must be recycled once its resource ids have been
            // read.
            iconResIds.recycle();

            adapter=new BaseRecyclerAdapter<BankCard>(this, R.layout.item_borrow_money_product_select, bankCardList) {
                @Override
                public void convert(SuperRecycleViewHolder holder, int position, final BankCard bankCard) {
                    holder.setImageResource(R.id.img_band_card_manage_item, bankCard.getBankIconResId());
                    holder.setText(R.id.tv_name_band_card_manage_item, bankCard.getBankName());
                    bankCard.setBankAccount(bankCard.getBankAccount());
                    holder.setText(R.id.tv_account_band_card_manage_item, bankCard.getBankAccount());
                    if (bankCard.getBindCount() > 0) {
                        holder.setVisible(R.id.img_auto_band_card_manage_item,true);
                    }
                    holder.setOnClickListener(R.id.lay_tips_auto_band_card_manage_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BorrowMoneyRepayDetailActivity.this.startActivityForResult(new Intent(BorrowMoneyRepayDetailActivity.this, BankCardDetailActivity.class).putExtra("BANK_CARD", bankCard), REQUEST_REFRESH_BANK_CARD);
                        }
                    });

                    // Only the last row shows the tips layout, with the text from showMessage
                    // if one was set.
                    if (position == bankCardList.size() - 1) {
                        if (!TextUtils.isEmpty(tips)) {
                            holder.setText(R.id.tv_tips_auto_band_card_manage_item, tips);
                        }
                        holder.setVisible(R.id.lay_tips_auto_band_card_manage_item, true);
                    }
                }
            };
            recycleBankCardManage.setAdapter(adapter);
            // A pool limit of zero for this item type keeps rows out of the shared recycled pool,
            // so visibility that convert only ever switches on is not carried into another card's
            // row through the pool.
            recycleBankCardManage.getRecycledViewPool().setMaxRecycledViews(
                    adapter.getItemViewType(0), 0);
        } else {
            // Runs only if an earlier non-empty load created an adapter that still has rows.
            if (adapter != null && adapter.getItemCount() > 0) {
                adapter.clearDataNotify();
            }
            emptyView.setVisibility(View.VISIBLE);
        }

        // Runs on both branches, so the content view replaces the loading state even when there
        // are no cards.
        showContentView();
    }

    /**
     * Only stores the text and does not redraw; the last row reads tips when it is next bound, so
     * the tip appears after the next card list arrives.
     */
    @Override
    public void showMessage(String tips) {
        if (!TextUtils.isEmpty(tips)) {
            this.tips = tips;
        }
    }

    /**
     * Does nothing on this screen.
     */
    @Override
    public void showUserInfoIdent(Map<String, Object> userInfoRealName) {

    }


    // 每4位数字之间插入一个空格
    private String formatCardNumber(final String bankAccount) {
        String temp = "";
        char[] charArray = bankAccount.toString().toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            // A space follows every fourth character except the final one. For example,
            // "6222021234" becomes "6222 0212 34", and "12345678" becomes "1234 5678" with no
            // trailing space.
            temp = temp + charArray[i] + (((i + 1) % 4 == 0 && i + 1 != charArray.length) ? " " : "");
        }
        return temp;
    }


    /**
     * Reached through the view binding's debouncing listener on the add-card button.
     */
    @OnClick({R.id.btn_add_card_bank_card_manage})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_add_card_bank_card_manage:
                this.startActivityForResult(new Intent(this, BankCardAddActivity.class), REQUEST_REFRESH_BANK_CARD);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both fetches rerun only when the returned result code equals REQUEST_REFRESH_BANK_CARD;
        // the request code is not examined.
        switch (resultCode) {
            case REQUEST_REFRESH_BANK_CARD:
                ((AccountInfoPresenter) presenter).fetchUserIntegrity();
                ((AccountInfoPresenter) presenter).fetchAccountMoreInfo();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
