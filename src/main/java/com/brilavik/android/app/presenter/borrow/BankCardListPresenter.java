/*
 * Fetches the user's bank cards and hands them to a BorrowBankCardView. loadBankCards checks
 * connectivity and then issues the account-info request. The reply comes back through onResponse,
 * which first lets BasePresenter handle it and then dispatches on subUrl. The account-list branch
 * turns each raw map into a BankCard and pushes the whole list to the view. The copy-text branch
 * forwards a single text to the view's error display, and each reply builds a fresh list.
 */
package com.brilavik.android.app.presenter.borrow;

import cn.bratatro.sdk.common.util.NetworkUtil;
import cn.bratatro.sdk.common.util.ValueConverter;

import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.BankCard;
import com.brilavik.android.app.api.account.AccountApi;
import com.brilavik.android.app.api.account.AccountApiImpl;
import com.brilavik.android.app.api.product.BorrowOrderApi;
import com.brilavik.android.app.api.product.BorrowOrderApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.borrow.BorrowBankCardView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取用户银行卡列表
 */
public class BankCardListPresenter extends BasePresenter<BorrowBankCardView> {

    private final static int INITIAL_PAGE = 0;
    /**
     * 产品列表相关
     */
    private BorrowOrderApi productModel = new BorrowOrderApiImpl();
    private AccountApi bankCardModel = new AccountApiImpl();

    @Override
    protected void onResponse(int responseCode, String responseMessage, Map<String, Object> map, String subUrl) {
        // The base handler runs before any branch here, so its handling applies even to endpoints
        // this class ignores.
        super.onResponse(responseCode, responseMessage, map, subUrl);
        if (subUrl.equals("/userAccount/getAccountMoreInfoListByUserId.json")) {

            // A null map skips the view update entirely, while a non-null map with a missing or
            // empty userAccountList still sends an empty list; for example, {} yields
            // setUserBankCardList with no cards.
            if (map != null) {
                List<BankCard> bankCardList = new ArrayList<BankCard>();

                // userAccountList
                List<Map<String, Object>> userAccountList = ValueConverter.asList(map.get("userAccountList"), null);


                if (userAccountList != null && userAccountList.size() > 0) {
                    for (int i = 0; i < userAccountList.size(); i++) {
                        Map<String, Object> userAccountMap = userAccountList.get(i);
                        // Null entries are dropped, so the list handed to the view can be shorter
                        // than userAccountList: three entries with one null give two cards.
                        if (userAccountMap != null) {
                            BankCard bankCard = new BankCard();

                            // Each field is read with the second argument as its fallback, so a
                            // card lacking id, bindCount or cardType gets 0, and a missing bank
                            // name or account gets an empty string.
                            Long id = ValueConverter.asLong(userAccountMap.get("id"), 0l);
                            bankCard.setId(id);

                            String bankAccount = ValueConverter.asString(userAccountMap.get("bankAccount"), "");
                            bankCard.setBankAccount(bankAccount);

                            String bankName = ValueConverter.asString(userAccountMap.get("bankName"), "");
                            bankCard.setBankName(bankName);

                            int bindCount = ValueConverter.asInteger(userAccountMap.get("bindCount"), 0);
                            bankCard.setBindCount(bindCount);

                            int cardType = ValueConverter.asInteger(userAccountMap.get("cardType"), 0);
                            bankCard.setCardType(cardType);

                            bankCardList.add(bankCard);
                        }
                    }
                }

                if (getView() != null) {
                    getView().setUserBankCardList(bankCardList);
                }
            }
        } else if (subUrl.equals("/copy/getCopyByCode.json")) {
            // Stays null when the reply carries no map, so the view can receive null rather than
            // text.
            String m = null;

            if (map != null) {
                m = ValueConverter.asString(map.get("copyText"), "");
            }

            if (getView() != null) {
                getView().showErrorMessage(m);
            }
        }
    }

    // -------- Http Request -------------------

    /**
     * 查询银行卡列表
     */
    public void loadBankCards() {
        // getView() is dereferenced here without a check, so this must only be called while a view
        // is attached; offline it only toasts the network error and sends nothing.
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            requestLegacyQuietly(bankCardModel.getAccountMoreInfoList());
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }
}
