/*
 * Gathers what a borrow payment screen needs: the user's bank cards, a server-provided text, the
 * user's certification details, and submission of a borrow order. Four request methods check
 * connectivity and toast a network error when offline. The replies handled here arrive through
 * onResponse, which calls the base handler and then dispatches on subUrl. The card-list branch
 * builds BankCard objects from raw maps, the copy and certification branches forward data as
 * received, and the save branch reports the server's code and message.
 */
package com.brilavik.android.app.presenter.borrow;

import cn.bratatro.sdk.common.util.NetworkUtil;
import cn.bratatro.sdk.common.util.ValueConverter;

import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.BankCard;
import com.brilavik.android.app.api.user.AccountApi;
import com.brilavik.android.app.api.user.AccountApiImpl;
import com.brilavik.android.app.api.product.BorrowOrderApi;
import com.brilavik.android.app.api.product.BorrowOrderApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.borrow.BorrowPaymentView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取用户银行卡列表
 * 获取用户个人认证信息
 */
public class UserAccountPresenter extends BasePresenter<BorrowPaymentView> {

    private final static int INITIAL_PAGE = 0;

    /**
     * Written fully qualified because the imported AccountApi comes from the user package, and
     * this one, from the account package, shares its simple name.
     */
    private com.brilavik.android.app.api.account.AccountApi accountModel = new com.brilavik.android.app.api.account.AccountApiImpl();
    private com.brilavik.android.app.api.account.AccountApi bankCardModel = new com.brilavik.android.app.api.account.AccountApiImpl();
    // 用户账户相关
    private AccountApi userModel = new AccountApiImpl();
    /**
     * 产品列表相关
     */
    private BorrowOrderApi productModel = new BorrowOrderApiImpl();

    @Override
    protected void onResponse(int responseCode, String responseMessage, Map<String, Object> map, String subUrl) {
        super.onResponse(responseCode, responseMessage, map, subUrl);
        if (subUrl.equals("/userAccount/getAccountMoreInfoListByUserId.json")) {

            // With no map there is no view call, and a map whose userAccountList is missing or
            // empty gives an empty list.
            if (map != null) {
                List<BankCard> bankCardList = new ArrayList<BankCard>();

                // userAccountList
                List<Map<String, Object>> userAccountList = ValueConverter.asList(map.get("userAccountList"), null);


                if (userAccountList != null && userAccountList.size() > 0) {
                    for (int i = 0; i < userAccountList.size(); i++) {
                        Map<String, Object> userAccountMap = userAccountList.get(i);
                        // Null entries are skipped and missing fields fall back to 0 or an empty
                        // string; for example, {"bankName":"X"} yields id 0, an empty account,
                        // bindCount 0 and cardType 0.
                        if (userAccountMap != null) {
                            BankCard bankCard = new BankCard();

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
            // Null when the reply has no map, so showErrorMessage may receive null rather than
            // text.
            String m = null;

            if (map != null) {
                m = ValueConverter.asString(map.get("copyText"), "");
            }

            if (getView() != null) {
                getView().showErrorMessage(m);
            }
        } else if (subUrl.equals("/user/getUserCertInfo.json")) {
            if (getView() != null) {
                // The raw map is forwarded even when null, which leaves field access to the view.
                getView().showDetail(map);
            }
        } else if (subUrl.equals("/borrowOrder/save")) {

            if (getView() != null) {
                // Called for any code, not only success, so the view must use responseCode to tell
                // a saved order from a rejected one.
                getView().showResult(responseCode, responseMessage);
            }
        }
    }

    // -------- Http Request -------------------

    /**
     * 查询银行卡列表
     */
    public void loadBankCards() {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            // Goes through bankCardModel, the account-package API, and needs an attached view.
            requestLegacyQuietly(bankCardModel.getAccountMoreInfoList());
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

    public void loadBankCardsById(String userId) {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            // Passes userId to getCopyByCode as its only argument.
            requestLegacyQuietly(bankCardModel.getCopyByCode(userId));
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

    public void loadUserInfo() {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            // Uses the user-package API, unlike the two bank-card calls, which use the
            // account-package one.
            requestLegacyQuietly(userModel.fetchCertInfo());
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

    /**
     * 提交申请单信息
     */
    public void submitBorrowOrder(String moreInfoProductId, String applyId, String borrowPeriod, String loseDate, String extraInfo) {
        // Uses sendRequest rather than the quiet variant the other methods use, and passes all
        // five strings to saveBorrowOrder in the order received.
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            // Sent as a POST carrying the chosen card and purpose.
            sendRequest(productModel.saveBorrowOrder(moreInfoProductId, applyId, borrowPeriod, loseDate, extraInfo));
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }
}
