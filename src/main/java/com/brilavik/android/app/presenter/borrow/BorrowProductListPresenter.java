/*
 * Fetches the list of borrow products and converts the raw reply into BorrowProduct objects for a
 * BorrowProductListView. loadProductList sends the request when online or toasts a network error
 * otherwise. onResponse turns each entry of productList into a product, with defaults for missing
 * fields, before handing the list to the view.
 */
package com.brilavik.android.app.presenter.borrow;

import cn.bratatro.sdk.common.util.NetworkUtil;
import cn.bratatro.sdk.common.util.ValueConverter;

import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.borrow.BorrowProduct;
import com.brilavik.android.app.api.product.BorrowOrderApi;
import com.brilavik.android.app.api.product.BorrowOrderApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.borrow.BorrowProductListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 查询产品列表
 */
public class BorrowProductListPresenter extends BasePresenter<BorrowProductListView> {

    private static final int INITIAL_PAGE = 0;
    /**
     * 产品列表相关
     */
    private BorrowOrderApi productModel = new BorrowOrderApiImpl();

    @Override
    protected void onResponse(int responseCode, String responseMessage, Map<String, Object> map, String subUrl) {
        super.onResponse(responseCode, responseMessage, map, subUrl);
        if (subUrl.equals("/product/list.json")) {
            // A null map leaves the view untouched, while a map without productList still delivers
            // an empty list.
            if (map != null) {
                List<BorrowProduct> borrowProductList = new ArrayList<BorrowProduct>();

                // productList
                List<Map<String, Object>> productList = ValueConverter.asList(map.get("productList"), null);
                if (productList != null && productList.size() > 0) {
                    for (int i = 0; i < productList.size(); i++) {
                        Map<String, Object> productMap = productList.get(i);
                        // Null entries are skipped, so the view can receive fewer products than
                        // the server listed.
                        if (productMap != null) {
                            BorrowProduct product = new BorrowProduct();

                            // id
                            Integer idInteger = ValueConverter.asInteger(productMap.get("id"), 0);
                            String id = String.valueOf(idInteger);
                            product.setId(id);
                            // status
                            String status = ValueConverter.asString(productMap.get("status"), "");
                            product.setStatus(status);
                            // productCode
                            int productCode = ValueConverter.asInteger(productMap.get("productCode"), 2);
                            product.setProductCode(productCode);
                            // productName
                            String productName = ValueConverter.asString(productMap.get("productName"), "");
                            product.setProductName(productName);
                            // periodTotal
                            String periodTotal = ValueConverter.asString(productMap.get("periodTotal"), "");
                            product.setPeriodTotal(periodTotal);
                            // 借款最大限额
                            String maxAmount = ValueConverter.asString(productMap.get("maxAmount"), "");
                            product.setMaxAmount(maxAmount);
                            // 借款最小限额
                            String minAmount = ValueConverter.asString(productMap.get("minAmount"), "");
                            product.setMinAmount(minAmount);
                            // 月利率
                            String monthRate = ValueConverter.asString(productMap.get("monthRate"), "");
                            product.setMonthRate(monthRate);

                            borrowProductList.add(product);
                        }
                    }
                }

                if (getView() != null) {
                    getView().showProducts(borrowProductList);
                }
            }
        }
    }

    // -------- Http Request -------------------

    /**
     * 查询产品分期列表
     */
    public void loadProductList() {
        // Needs an attached view; offline it toasts the network error string and sends no request.
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            requestLegacyQuietly(productModel.listProducts());
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }
    }

}
