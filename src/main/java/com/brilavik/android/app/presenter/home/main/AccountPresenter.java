package com.brilavik.android.app.presenter.home.main;

import android.content.Intent;
import android.text.TextUtils;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.alibaba.fastjson.JSONObject;
import com.brilavik.android.app.account.AccountApi;
import com.brilavik.android.app.account.AccountApiImpl;
import com.brilavik.android.app.api.loan.ProductBrowseApi;
import com.brilavik.android.app.api.loan.ProductBrowseApiImpl;
import com.brilavik.android.app.api.product.BorrowOrderApi;
import com.brilavik.android.app.api.product.BorrowOrderApiImpl;
import com.brilavik.android.app.api.version.VersionApi;
import com.brilavik.android.app.api.version.VersionApiImpl;
import com.brilavik.android.app.bean.borrow.BorrowSuperMarketsProductList;
import com.brilavik.android.app.bean.userinfo.UserInfo;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.activity.borrow.BorrowMoneyProductSelectActivity;
import com.brilavik.android.app.ui.home.stats.HomeStatisticsView;

import java.util.Map;

/**
 * Presenter of the wecash home screens (HomeFragmentWecash, HomeFragmentMask): recommended
 * products, the home notice, the statistics sign and whether the user may borrow.
 */
public class AccountPresenter extends BasePresenter<HomeStatisticsView> {

    private final AccountApi accountApi = new AccountApiImpl();
    private final ProductBrowseApi productBrowseApi = new ProductBrowseApiImpl();
    private final BorrowOrderApi borrowOrderApi = new BorrowOrderApiImpl();
    private final VersionApi versionApi = new VersionApiImpl();

    /** 推荐产品 (/product/index/list) */
    public void fetchProductList() {
        requestLegacyWithDialog(productBrowseApi.getIndexProductList(), false);
    }

    /** 首页公告 (/webPage/whetherDialog.json) for the mobile and notice type. */
    public void submitCredentials(String mobile, String type) {
        requestLegacyQuietly(versionApi.fetchWhetherDialog(mobile, type));
    }

    public void fetchStatisticsEncodeSign() {
        requestLegacyQuietly(accountApi.fetchSaltValue());
    }

    /** 能否借款 (/product/isCanLoan) */
    public void fetchBorrowStatus() {
        sendRequest(borrowOrderApi.isCanLoan());
    }

    /** The user may borrow: the borrow flow starts with the product choice. */
    public void handleUserInfo(UserInfo userInfo) {
        if (getView() != null) {
            Intent intent = new Intent(getView().getParentContext(), BorrowMoneyProductSelectActivity.class);
            if (userInfo != null) {
                intent.putExtra("USER_INFO", userInfo);
            }
            getView().getParentContext().startActivity(intent);
        }
    }

    @Override
    protected void onStatusResponse(int status, String message, String result, String requestKey) {
        if ("/product/index/list".equals(requestKey) && status == 0 && !TextUtils.isEmpty(result) && getView() != null) {
            getView().showBorrowSuperMarketsInfo(JSONObject.parseObject("{\"borrowSuperMarketsProductList\":" + result + "}",
                    BorrowSuperMarketsProductList.class));
        }
    }

    @Override
    protected void onResponse(int status, String message, Map<String, Object> result, String requestKey) {
        if (getView() == null) {
            return;
        }
        if ("/product/isCanLoan".equals(requestKey)) {
            getView().showUserCanBorrow(status, message);
        } else if (status == 0 && result != null) {
            if ("/buriedPoint/getLastSaltValue.json".equals(requestKey)) {
                getView().updateStatisticsDataAgain(ValueConverter.asString(result.get("svk"), ""));
            } else if ("/webPage/whetherDialog.json".equals(requestKey)) {
                getView().showHomePageNocicePop(ValueConverter.asString(result.get("changeTime"), ""),
                        ValueConverter.asString(result.get("dialogTitle"), ""), ValueConverter.asString(result.get("notice"), ""),
                        ValueConverter.asInteger(result.get("limit"), 0), ValueConverter.asString(result.get("closeText"), ""));
            }
        }
    }
}
