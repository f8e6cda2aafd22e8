package com.brilavik.android.app.presenter.borrow;

import cn.bratatro.sdk.common.util.NetworkUtil;

import com.brilavik.android.app.R;
import com.brilavik.android.app.model.product.ProductModel;
import com.brilavik.android.app.model.product.ProductModelImpl;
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
    private ProductModel productModel = new ProductModelImpl();

    /**
     * Only delegates to the parent handler.
     */
    @Override
    protected void onStatusResponse(int responseCode, String responseMessage, String data, String subUrl) {
        super.onStatusResponse(responseCode, responseMessage, data, subUrl);

    }

    @Override
    protected void onResponse(int responseCode, String responseMessage, Map<String, Object> map, String subUrl) {
        super.onResponse(responseCode, responseMessage, map, subUrl);
        if (subUrl.equals("/product/detail")) {
            if (map != null) {


            }
        }

    }

    // -------- Http Request -------------------

    /**
     * 查询产品详情
     */
    public void loadProductDetail(String id) {
        // Uses sendRequest instead of startRequest, which the other loaders use. It needs an
        // attached view and shows a toast when offline.
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            sendRequest(productModel.queryProductDetailInfo(id), false);
        } else {
            getView().showToast(getView().getParentContext().getString(R.string.error_network));
        }

    }

}
