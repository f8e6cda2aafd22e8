/*
 * Loads one product's details and hands them to a BorrowRiskView as a BorrowProduct.
 * loadProductDetail sends the request, and onResponse converts the reply map for the
 * /product/detail route.
 */
package com.brilavik.android.app.presenter.borrow;

import cn.bratatro.sdk.common.util.NetworkUtil;

import com.alibaba.fastjson.JSON;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.borrow.BorrowProduct;
import com.brilavik.android.app.api.product.BorrowOrderApi;
import com.brilavik.android.app.api.product.BorrowOrderApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.borrow.BorrowRiskView;

import java.util.Map;

/**
 * 查询产品详细信息
 */
public class ProductDetailPresenter extends BasePresenter<BorrowRiskView> {

    private final static int INITIAL_PAGE = 0;
    /**
     * 产品列表相关
     */
    private BorrowOrderApi productModel = new BorrowOrderApiImpl();

    @Override
    protected void onStatusResponse(int responseCode, String responseMessage, String data, String subUrl) {
        // Only delegates to the base handler, so status replies get no extra handling here.
        super.onStatusResponse(responseCode, responseMessage, data, subUrl);

    }

    @Override
    protected void onResponse(int responseCode, String responseMessage, Map<String, Object> map, String subUrl) {
        super.onResponse(responseCode, responseMessage, map, subUrl);
        if (subUrl.equals("/product/detail")) {
            if (map != null && getView() != null) {
                // The map is serialised to a JSON string and parsed back with fastjson, which
                // binds its keys onto BorrowProduct fields by name instead of copying each field
                // by hand.
                getView().onDetailSuccess(JSON.parseObject(JSON.toJSONString(map), BorrowProduct.class));
            }
        }

    }

    // -------- Http Request -------------------

    /**
     * 查询产品详情
     */
    public void loadProductDetail(String id) {
        // It needs an attached view and shows a toast when offline.
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            // The id is passed to getProductDetail unchanged.
            requestLegacyQuietly(productModel.getProductDetail(id));
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }

    }

}
