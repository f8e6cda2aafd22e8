/*
 * Loads the signed-in user's borrow orders and checks whether the user may borrow, for a
 * RepayCanloanView. On reset, loadBorrowOrders empties borrowOrderList, then sends a quiet
 * request. Its replies set hasMore and append rows to borrowOrderList; the view only gets a toast
 * when no list comes back. fetchProductList sends the can-loan check, and its reply code and
 * message go straight to showSuperBorrowProductCanloan.
 */
package com.brilavik.android.app.presenter.finance;

import android.text.TextUtils;

import cn.bratatro.sdk.common.util.NetworkUtil;
import cn.bratatro.sdk.common.util.ValueConverter;

import com.brilavik.android.app.R;
import com.brilavik.android.app.api.product.BorrowOrderApi;
import com.brilavik.android.app.api.product.BorrowOrderApiImpl;
import com.brilavik.android.app.api.loan.BorrowCalcApi;
import com.brilavik.android.app.api.loan.BorrowCalcApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.contract.RepayCanloanView;
import com.brilavik.android.app.util.AppLog;
import com.brilavik.android.app.version.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 借款产品的PRESNETER
 */
public class LoanProductPresenter extends BasePresenter<RepayCanloanView> {

	private BorrowCalcApi borrowOrderApi;
	private List<Map<String, Object>> borrowOrderList;
	/**
	 * Overwritten from toBeContinued on every list reply, defaulting to false.
	 */
	private boolean hasMore = true;
	private BorrowOrderApi loanProductService;

	public LoanProductPresenter() {
		borrowOrderApi = new BorrowCalcApiImpl();
		borrowOrderList = new ArrayList<Map<String, Object>>();
		loanProductService = new BorrowOrderApiImpl();
	}

	/**
	 * 加载所有待成交的orders信息
	 */
	public void loadBorrowOrders(boolean reset, int pageOffset, int pageSize) {
		if (reset) {
			borrowOrderList.clear();
		}
		String userId = UserSession.getInstance().getUserId();
		// Without a user id nothing is requested and the view is not told.
		if (!TextUtils.isEmpty(userId)) {
			requestLegacyQuietly(borrowOrderApi.listBorrowOrdersByUserId(userId, pageOffset, pageSize));
		}
	}

	/**
	 * KEY 获取可借产品
	 */
	public void fetchProductList() {
		// getView is used without a null check, so the view must be attached.
		if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
			// The reply is matched in onResponse on
			// "/product/isCanLoan", with no ".json".
			requestLegacyQuietly(loanProductService.isCanLoan());

		} else {
			getView().showToast(getView().getParentContext().getString(R.string.error_network));
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onResponse(int code, String message, Map<String, Object> response, String path) {
		super.onResponse(code, message, response, path);

		if (path.equals("/borrowOrder/listBorrowOrderByUserId.json")) {
			if (response != null) {
				// Writes the whole reply map to the app log.
				AppLog.logMessage(""+response);
				// 获取数据
				hasMore = ValueConverter.asBoolean(response.get("toBeContinued"), false);
				double successTotl = ValueConverter.asDouble(response.get("successTotal"), 0.0);
				int successNum = ValueConverter.asInteger(response.get("successNum"), 0);
				List<Map<String, Object>> currentList = ValueConverter.asList(response.get("borrowOrderList"), null);

				if (getView() != null) {
				}

				if (currentList != null) {
					// Rows accumulate across replies; only a reset in loadBorrowOrders removes
					// them.
					borrowOrderList.addAll(currentList);

				} else {
					// currentList数据为零了,提示用户刷新更多了
					if (getView() != null) {
						// Only a null borrowOrderList gives this toast; an empty list appends
						// nothing and shows nothing.
						getView().showToast("暂无更多订单");
					}
				}
			}

			if (getView() != null) {
			}
		} else if (path.equals("/product/isCanLoan")) {
			// 判断借款信息是否能够借款
			if (getView() != null) {
				// Both success and failure codes are passed on as received, leaving the view to
				// judge the result.
				getView().showSuperBorrowProductCanloan(code, message);
			}
		}
	}
}
