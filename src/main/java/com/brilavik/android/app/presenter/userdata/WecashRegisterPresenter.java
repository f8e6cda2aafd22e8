package com.brilavik.android.app.presenter.userdata;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.brilavik.android.app.account.AccountApi;
import com.brilavik.android.app.account.AccountApiImpl;
import com.brilavik.android.app.api.credit.UserCreditApi;
import com.brilavik.android.app.api.credit.UserCreditApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.base.main.wecash.MineView;
import com.brilavik.android.app.util.AmountUtil;
import com.brilavik.android.app.version.UserSession;

import java.util.Map;

/**
 * Presenter of the mine tab: the user's credit figures and the statistics sign.
 */
public class WecashRegisterPresenter extends BasePresenter<MineView> {

    private final AccountApi accountApi = new AccountApiImpl();
    private final UserCreditApi userCreditApi = new UserCreditApiImpl();

    public void fetchStatisticsEncodeSign() {
        requestLegacyQuietly(accountApi.fetchSaltValue());
    }

    /** Registers the statistics sign; the server answers with the sign now in force. */
    public void registerWecash(String encodeSign) {
        cn.bratatro.sdk.conn.HttpRequest request = accountApi.createStatisticsInfoRequest();
        request.addParam("encodeSign", encodeSign);
        requestLegacyQuietly(request);
    }

    /** 用户额度 (/userCredit/fetchM.json) */
    public void fetchUserCredit() {
        requestLegacyQuietly(userCreditApi.fetchUserCredit(UserSession.getInstance().getUserId()));
    }

    @Override
    protected void onResponse(int status, String message, Map<String, Object> result, String requestKey) {
        if (getView() == null || status != 0 || result == null) {
            return;
        }
        if ("/buriedPoint/getLastSaltValue.json".equals(requestKey)) {
            getView().updateStatisticsDataAgain(ValueConverter.asString(result.get("svk"), ""));
        } else if ("/userCredit/fetchM.json".equals(requestKey)) {
            Map<String, Object> credit = ValueConverter.asMap(result.get("userCredit"));
            if (credit != null) {
                getView().showUsedCredit(amount(credit.get("usedCreditAmount")));
                getView().showTotalCredit(amount(credit.get("integrativeCreditAmount")));
                getView().showAvailableCredit(amount(credit.get("currentCreditBalance")));
            }
        }
    }

    private static String amount(Object value) {
        return AmountUtil.roundDecimalAmount(ValueConverter.asDouble(value, 0d), 2);
    }
}
