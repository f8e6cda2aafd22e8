/*
 * Loads paged product lists for a BorrowMoreProductsView, either by product type or by category,
 * and records product clicks. The two load methods pick a query by the byType flag and pass a page
 * size of 8. loadBlackWhiteProducts is fixed to page "1", while loadProductsByType takes the page
 * from the caller. Product-list replies come through onNewResponseWithCode as a raw JSON string
 * that is wrapped and parsed into BorrowBlackWhiteProductInfoList. The click-record reply comes
 * through onNewResponse, and the three request methods send nothing while offline.
 */
package com.brilavik.android.app.presenter.borrow;

import android.text.TextUtils;

import cn.bratatro.sdk.common.util.NetworkUtil;

import com.alibaba.fastjson.JSONObject;
import com.brilavik.android.app.bean.borrow.BorrowBlackWhiteProductInfoList;
import com.brilavik.android.app.api.product.ProductIndexApi;
import com.brilavik.android.app.api.product.ProductIndexApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.borrow.BorrowMoreProductsView;

import java.util.Map;

/**
 * 查询更多产品列表
 */
public class BlackWhiteProductPresenter extends BasePresenter<BorrowMoreProductsView> {

    // 用户账户相关
    private ProductIndexApi blackWhiteModel = new ProductIndexApiImpl();
    private ProductIndexApi clickModel = new ProductIndexApiImpl();


    @Override
    protected void onNewResponse(String code, String message, Map<String, Object> data, String subUrl, String className) {
        super.onNewResponse(code, message, data, subUrl, className);
        // Comparing from the literal side means a null subUrl matches no branch instead of
        // throwing.
        if ("/product/clickRecord".equals(subUrl)) {
            // Only a success code reaches the view; any other code leaves this handler without a
            // view call.
            if (code.equals(RESPONSE_STATUS_SUCCESS)) {
                if (getView() != null) {
                    getView().showSaveProductClickRecord(code, message);
                }
            }
        }
    }

    @Override
    protected void onNewResponseWithCode(String code, String message, String data, String subUrl, String className) {
        super.onNewResponseWithCode(code, message, data, subUrl, className);

        if ("/product/getMoreByProductType".equals(subUrl)) {
            // A failure code or an empty body skips both the parsing and the view call.
            if (code.equals(RESPONSE_STATUS_SUCCESS) && !TextUtils.isEmpty(data)) {

                // The data string is spliced in as the value of borrowBlackWhiteProductList so
                // fastjson can bind it to a field of that name; for example, a body of
                // [{...},{...}] becomes {"borrowBlackWhiteProductList":[{...},{...}]}.
                String formatData = "{\"borrowBlackWhiteProductList\":" + data + "}";

                BorrowBlackWhiteProductInfoList borrowBlackWhiteProductInfoList = JSONObject.parseObject(formatData, BorrowBlackWhiteProductInfoList.class);

                if (getView() != null) {
                    getView().showBorrowMoreProductsInfo(borrowBlackWhiteProductInfoList);
                }

            }
        } else if ("/product/getMoreByCategory".equals(subUrl)) {
            if (code.equals(RESPONSE_STATUS_SUCCESS) && !TextUtils.isEmpty(data)) {

                // Uses the same wrapping as the by-type branch, and both branches feed the same
                // view method, so the view cannot tell which query produced the list.
                String formatData = "{\"borrowBlackWhiteProductList\":" + data + "}";

                BorrowBlackWhiteProductInfoList borrowBlackWhiteProductInfoList = JSONObject.parseObject(formatData, BorrowBlackWhiteProductInfoList.class);

                if (getView() != null) {
                    getView().showBorrowMoreProductsInfo(borrowBlackWhiteProductInfoList);
                }

            }
        }
    }

    // -------- Http Request -------------------

    /**
     * 查询产品列表首页
     */
    public void loadBlackWhiteProducts(boolean byType, String level, String productType, String category) {
        // Always starts at page "1" with "8" items per page; level and productType are used only
        // when byType is true, and category only when it is false.
        if (byType) {
            requestProductsByType(level, productType, "1", String.valueOf(8));
        } else {
            requestProductsByCategory(category, "1", String.valueOf(8));
        }

    }

    /**
     * 查询产品列表指定页
     */
    public void loadProductsByType(boolean byType, String level, String productType, String pageNo, String category) {

        // Routes the same way as loadBlackWhiteProducts but takes pageNo from the caller; for
        // example, passing "3" sends page "3" with size "8".
        if (byType) {
            requestProductsByType(level, productType, pageNo, String.valueOf(8));
        } else {
            requestProductsByCategory(category, pageNo, String.valueOf(8));
        }
    }

    /**
     * 根据类型查询产品
     *
     * @param level
     * @param productType
     * @param pageNo
     * @param pageSize
     */
    public void requestProductsByType(String level, String productType, String pageNo, String pageSize) {
        // Needs an attached view for the connectivity check, and offline it returns without a
        // toast.
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            requestNew(clickModel.getMoreByProductType(level, productType, pageNo, pageSize));
        }
    }

    /**
     * 根据分类查询产品
     *
     * @param tag
     * @param pageNo
     * @param pageSize
     */
    public void requestProductsByCategory(String tag, String pageNo, String pageSize) {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            requestNew(clickModel.getMoreByCategory(tag, pageNo, pageSize));
        }
    }

    /**
     * 保存产品点击量
     */
    public void saveClickRecord(String id, String productType) {

        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            // Sent quietly; onNewResponse passes its success reply to showSaveProductClickRecord.
            requestNewQuietly(clickModel.recordProductClick(id, productType));
        }
    }
}
