/*
 * Shows the user's bank cards in a list, with an empty view when there are none, and lets the user
 * open a card's detail screen or add a new card. init sets the title and toolbar, then issues
 * three presenter requests. The view methods setUserBankCardList, showUserInfoIdent and
 * showMessage update the rows, the identity flag that gates adding a card, and the auto-pay tip
 * shown under the last row. When a child screen finishes with the refresh result code, the
 * identity and account requests are issued again.
 */
package com.brilavik.android.app.ui.activity.bankcard;

import android.content.Intent;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.BankCard;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.account.AccountInfoPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.adapter.BaseRecyclerAdapter;
import com.brilavik.android.app.ui.adapter.SuperRecycleViewHolder;
import com.brilavik.android.app.ui.bankcard.UserInfoIdentView;
import com.brilavik.android.app.widget.LeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BankCardManageActivity extends BaseActivity<UserInfoIdentView, AccountInfoPresenter> implements UserInfoIdentView {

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
     * Rebuilt for each non-empty list and kept so that a later empty list can clear the rows it
     * already shows.
     */
    private BaseRecyclerAdapter bankCardAdapter;
    /**
     * Request code for both child screens, and also the result code that onActivityResult treats
     * as a refresh signal.
     */
    private final int REQUEST_REFRESH_BANK_CARD = 100;
    private final int REQUEST_CODE_101 = 101;
    private final int REQUEST_CODE_102 = 102;
    private final int REQUEST_CODE_103 = 103;
    /**
     * Tip text for the last row. It stays null until showMessage receives non-empty text, and
     * until then the row keeps its layout's own text.
     */
    private String autoPayTips;
    private List<BankCard> bankCards = new ArrayList<>();
    /**
     * Starts true, so adding a card is allowed until showUserInfoIdent reports a hasUser value
     * other than 1.
     */
    private boolean identityVerified = true;

    @Override
    protected AccountInfoPresenter createPresenter() {
        return newBankCardPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_manage;
    }

    protected AccountInfoPresenter newBankCardPresenter() {
        return new AccountInfoPresenter();
    }

    @Override
    protected void init() {
        tvTitle.setText("银行卡");
        setSupportActionBar(tbToolbar);
        initData();
        MobclickAgent.onEvent(this, "yinhangkaguangliyemian");
    }

    /**
     * Rows read autoPayTips only when they are bound, so the tip appears only if showMessage has
     * run before the last row is bound.
     */
    private void initData() {
        //提示文本
        presenter.getCopyByCode("order.autoPay.choice.attract.business.prompt");
        //身份验证
        presenter.fetchUserIntegrity();
        presenter.fetchAccountMoreInfo();
    }

    /**
     * 设置用户银行卡列表
     */
    @Override
    public void setUserBankCardList(List<BankCard> bankCardList) {
        if (bankCardList != null && bankCardList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            // Working copy used only for icon matching. Removing items from it leaves bankCardList
            // untouched, but the BankCard objects are shared, so icons set here show in the rows.
            List<BankCard> listCards = new ArrayList<>();
            listCards.addAll(bankCardList);

            bankCards.clear();
            bankCards.addAll(bankCardList);

            String[] stringArray = getResources().getStringArray(R.array.support_bank_name);
            TypedArray typedArray = getResources().obtainTypedArray(R.array.support_bank_icon);
            // Walks the supported banks in array order and skips any entry with an empty name or
            // no icon resource.
            for (int i = 0; i < stringArray.length; i++) {
                final String cardName = stringArray[i];
                int icon = typedArray.getResourceId(i, 0);
                if (!TextUtils.isEmpty(cardName) && icon != 0) {
                    for (int j = 0; j < listCards.size(); j++) {
                        BankCard bankCard = listCards.get(j);
                        // Matches when either name contains the other, so a short bank name
                        // matches a longer full name in both directions.
                        if (bankCard.getBankName().contains(cardName) || cardName.contains(bankCard.getBankName())) {
                            bankCard.setBankIconResId(icon);
                            // A matched card is dropped so no later bank can overwrite its icon. j
                            // is reset to -1 so that after j++ the scan restarts at index 0 of the
                            // shortened list. Example: with cards [A, B], A matches at j=0 and is
                            // removed, then B is checked at the new index 0. Each card therefore
                            // gets the icon of the first bank in the array that matches it.
                            listCards.remove(j);
                            j = -1;
                        }
                    }
                }
            }
            listCards.clear();
            typedArray.recycle();

            // Rows are bound to bankCardList, the argument, not to the bankCards field.
            bankCardAdapter = new BaseRecyclerAdapter<BankCard>(this, R.layout.item_bank_card_manage, bankCardList) {
                @Override
                public void convert(SuperRecycleViewHolder holder, final int position, final BankCard bankCard) {
                    holder.setImageResource(R.id.img_band_card_manage_item, bankCard.getBankIconResId());
                    holder.setText(R.id.tv_name_band_card_manage_item, bankCard.getBankName());
                    bankCard.setBankAccount(bankCard.getBankAccount());
                    holder.setText(R.id.tv_account_band_card_manage_item, bankCard.getBankAccount());
                    // Shows the auto-pay marker for cards with at least one binding; nothing here
                    // hides it again.
                    if (bankCard.getBindCount() > 0) {
                        holder.setVisible(R.id.img_auto_band_card_manage_item, true);
                    }
                    holder.setOnClickListener(R.id.lay_band_card_manage_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the refresh request code, so a return from the detail screen
                            // goes through the same path in onActivityResult.
                            startActivityForResult(new Intent(BankCardManageActivity.this, BankCardDetailActivity.class)
                                    .putExtra("BANK_CARD", bankCard), REQUEST_REFRESH_BANK_CARD);
                        }
                    });

                    // Only the last row shows the tip area.
                    if (position == bankCardList.size() - 1) {
                        if (!TextUtils.isEmpty(autoPayTips)) {
                            holder.setText(R.id.tv_tips_auto_band_card_manage_item, autoPayTips);
                        }
                        holder.setVisible(R.id.lay_tips_auto_band_card_manage_item, true);
                    }

                }
            };
            recycleBankCardManage.setAdapter(bankCardAdapter);
            // convert only ever turns the auto-pay marker and the tip area on. A pooled row view
            // could carry them over to another card, so a pool size of zero for this view type
            // keeps row views out of the shared pool.
            recycleBankCardManage.getRecycledViewPool().setMaxRecycledViews(bankCardAdapter.getItemViewType(0), 0);
        } else {
            // For a null or empty list, existing rows are cleared only if the adapter already
            // holds items, and then the empty view is shown.
            if (bankCardAdapter != null && bankCardAdapter.getItemCount() > 0) {
                bankCardAdapter.clearDataNotify();
            }
            emptyView.setVisibility(View.VISIBLE);
        }
        // Called on both branches so the content view is shown whether the list is empty or not.
        showContentView();
    }

    /**
     * 判断是否有身份证信息
     */
    @Override
    public void showUserInfoIdent(Map<String, Object> identInfo) {
        // Only hasUser decides the flag: 1 allows adding a card, and any other value blocks it,
        // including the default 0 when the key is missing. A null map keeps the previous value.
        if (identInfo != null) {
            int hasUser = ValueConverter.asInteger(identInfo.get("hasUser"), 0);
            ValueConverter.asInteger(identInfo.get("hasUserFile"), 0).intValue();
            ValueConverter.asInteger(identInfo.get("hasUserOrgInfo"), 0).intValue();
            ValueConverter.asInteger(identInfo.get("hascontactGet"), 0).intValue();
            if (hasUser == 1) {
                identityVerified = true;
            } else {
                identityVerified = false;
            }
        }
        showContentView();
    }

    /**
     * 设置自动支付文本
     */
    @Override
    public void showMessage(String msg) {
        // Empty text is ignored so that an earlier tip is not wiped out.
        if (!TextUtils.isEmpty(msg)) {
            autoPayTips = msg;
        }
    }

    /**
     * Inserts a space after every fourth character except at the end. For example, "12345678"
     * becomes "1234 5678" and "123456789" becomes "1234 5678 9".
     */
    private String formatCardNumber(String string) {
        String rs = "";
        char[] chars = string.toString().toCharArray();
        for (int i = 0; i < chars.length; i++) {
            rs = rs + chars[i] + ((((i + 1) % 4 == 0) && ((i + 1) != (chars.length))) ? " " : "");
        }
        return rs;
    }

    @OnClick({R.id.btn_add_card_bank_card_manage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_card_bank_card_manage:
                // Adding a card requires identityVerified; otherwise a toast asks the user to
                // complete ID verification first.
                if (identityVerified) {
                    startActivityForResult(new Intent(this, BankCardAddActivity.class), REQUEST_REFRESH_BANK_CARD);
                } else {
                    showToast("请先填写验证身份证信息");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode, not requestCode, so any finished child that returns 100 triggers
        // the re-fetch, whatever request started it.
        switch (resultCode) {
            case REQUEST_REFRESH_BANK_CARD:
                presenter.fetchUserIntegrity();
                presenter.fetchAccountMoreInfo();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
