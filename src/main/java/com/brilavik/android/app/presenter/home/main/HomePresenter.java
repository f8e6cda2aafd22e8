/*
 * Presenter for the home screen that sends product, banner, category, click and statistics
 * requests and routes each reply by its request path to a WhiteBlackView method. Every fetch
 * method first checks connectivity through the view's context and silently does nothing when
 * offline. Replies are handled in three places. onStatusResponse parses the index product list.
 * onNewResponse handles the click record and user type. onNewResponseWithCode wraps each JSON body
 * under a fixed key so fastjson can bind it to a list bean, or parses it into a list of string
 * maps. Each view call in the handlers is guarded by a null check, so a reply that arrives after
 * detach is dropped.
 */
package com.brilavik.android.app.presenter.home.main;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.bratatro.sdk.common.util.NetworkUtil;

import com.alibaba.fastjson.JSONObject;
import com.brilavik.android.app.bean.borrow.BorrowBlackWhiteProductInfoList;
import com.brilavik.android.app.bean.borrow.BorrowSuperMarketsProductList;
import com.brilavik.android.app.bean.userinfo.Banner;
import com.brilavik.android.app.bean.wecash.OCRUser;
import com.brilavik.android.app.bean.wecash.register.Response;
import com.brilavik.android.app.account.AccountApi;
import com.brilavik.android.app.account.AccountApiImpl;
import com.brilavik.android.app.api.loan.BorrowCalcApi;
import com.brilavik.android.app.api.loan.BorrowCalcApiImpl;
import com.brilavik.android.app.api.loan.ProductBrowseApi;
import com.brilavik.android.app.api.loan.ProductBrowseApiImpl;
import com.brilavik.android.app.api.product.ProductIndexApi;
import com.brilavik.android.app.api.product.ProductIndexApiImpl;
import com.brilavik.android.app.api.version.VersionApi;
import com.brilavik.android.app.api.version.VersionApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.home.stats.WhiteBlackView;
import cn.bratatro.sdk.common.util.JsonUtil;

import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<WhiteBlackView> {

    private List<Map<String, String>> productCategories;
    private AccountApi userModel;
    private BorrowCalcApi localStore;
    private VersionApi networkStore;
    private ProductBrowseApi loanModel;
    private ProductIndexApi productModel;
    private Boolean firstLoad = true;
    private Response registerResponse;
    private OCRUser ocrUser;
    private int pageIndex;
    private View contentView;
    private View view;
    private String filterStart;
    private String filterEnd;
    private String categoryId;
    private String phone;
    private String bannerTitle;
    private String bannerLink;

    public HomePresenter() {
        userModel = new AccountApiImpl();
        localStore = new BorrowCalcApiImpl();
        networkStore = new VersionApiImpl();
        loanModel = new ProductBrowseApiImpl();
        productModel = new ProductIndexApiImpl();
    }

    public void fetchStatisticsEncodeSign() {
        // getView() is used for its context before any request, so a view must be attached when
        // any fetch method here is called.
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext())) {
            requestLegacyQuietly(userModel.fetchSaltValue());
        }
    }

    public void fetchCanLoanProducts() {
        // The progress dialog this may open is closed in onStatusResponse, which dismisses it for
        // every status reply.
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext()))
            requestLegacyWithDialog(loanModel.getIndexProductList(), false);
    }

    /**
     * This sends userModel.fetchBanners() through requestNew, so its reply is handled
     * in onNewResponseWithCode and not in onResponse.
     */
    public void fetchSuperMarketList() {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext()))
            requestNew(userModel.fetchBanners());
    }

    /**
     * This sends productModel.getUserType() through requestNewQuietly, so its reply arrives in
     * onNewResponse, not in the WithCode handler.
     */
    public void fetchBanners() {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext()))
            requestNewQuietly(productModel.getUserType());
    }

    public void fetchBlackWhiteProducts(String pageSize, String categoryId) {
        // pageSize and categoryId are passed as strings unchanged. A '/product/listIndex' reply
        // goes to showBorrowProductsWhiteInfoList.
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext()))
            requestNew(productModel.listIndex(pageSize, categoryId));
    }

    public void fetchBlackWhiteProductsByFilter(String rebate, String rate) {
        // A '/product/listIndex2' reply goes to the black-list view method, not the white one used
        // by fetchBlackWhiteProducts.
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext()))
            requestNew(productModel.listIndex2(rebate, rate));
    }

    public void fetchProductCategories(String pageCategory) {
        // The request sent is getRandomFiveBlack, and pageCategory is its only parameter. The
        // category list itself is requested by fetchRandomFiveBlack.
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext()))
            requestNew(productModel.getRandomFiveBlack(pageCategory));
    }

    //保存产品点击记录
    public void fetchWhiteProductsIndex(String productId, String productCategory) {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext()))
            requestNewQuietly(productModel.recordProductClick(productId, productCategory));
    }

    public void fetchRandomFiveBlack() {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext()))
            requestNew(productModel.listProductCategory());
    }

    public void fetchIndexColumn(String cId) {
        if (NetworkUtil.isNetworkAvaliable(getView().getParentContext()))
            requestNew(productModel.getIndexColumn(cId));
    }

    @Override
    protected void onResponse(int status, String msg, Map<String, Object> rm, String q) {
        super.onResponse(status, msg, rm, q);
        if ("/advert/fetchList.json".equals(q) && status == 0 && rm != null) {

        } else if ("/buriedPoint/getLastSaltValue.json".equals(q)) {

        } else if ("/borrowOrder/isCanBorrow.json".equals(q)) {

        }
    }

    @Override
    protected void onStatusResponse(int status, String code, String msg, String q) {
        super.onStatusResponse(status, code, msg, q);
        // Only a zero status with a non-empty body is parsed. Any other reply shows no list but
        // still reaches the dialog dismissal below.
        if (q.equals("/product/index/list") && status == 0 && !TextUtils.isEmpty(msg)) {
            BorrowSuperMarketsProductList borrowSuperMarketsList = null;
            if (!TextUtils.isEmpty(msg)) {
                // The body becomes the value of borrowSuperMarketsProductList, e.g. a body [a,b]
                // turns into {"borrowSuperMarketsProductList":[a,b]}, so fastjson binds it to the
                // bean field of that name.
                String superMarketStr = "{\"borrowSuperMarketsProductList\":" + msg + "}";
                borrowSuperMarketsList = JSONObject.parseObject(superMarketStr, BorrowSuperMarketsProductList.class);
            }
            if (getView() != null)
                getView().showBorrowSuperMarketsInfo(borrowSuperMarketsList);
        }

        // Runs for every path and status, so any status reply closes the progress dialog.
        if (getView() != null)
            getView().dismissProgressDialog();
    }

    //新接口结果
    @Override
    protected void onNewResponse(String status, String code, Map<String, Object> rm, String q, String token) {
        super.onNewResponse(status, code, rm, q, token);
        // Putting the constant first keeps a null q from throwing here.
        if ("/product/clickRecord".equals(q)) {
            // status is compared with equals, so it must be non-null. A failed status makes no
            // view call.
            if (status.equals(RESPONSE_STATUS_SUCCESS) && getView() != null) {
                getView().showSaveProductClickRecord(status, code);
            }
        }else  if ("/product/getUserType".equals(q)) {
            if (status.equals(RESPONSE_STATUS_SUCCESS) && getView() != null) {
                // rm is passed as it is, and the view reads the user type from the map.
                getView().showWhiteBlackUserType(rm);
            }
        }
    }

    //新接口结果对应code
    @Override
    protected void onNewResponseWithCode(String status, String code, String msg, String q, String token) {
        super.onNewResponseWithCode(status, code, msg, q, token);

        //获取广告
        if ("/banner/getByPosition".equals(q)) {
            if (status.equals(RESPONSE_STATUS_SUCCESS) && !TextUtils.isEmpty(msg)) {
                // Same wrapping as the index list: the banner body becomes the bannerAdverList
                // field of Banner.
                String bannerB = "{\"bannerAdverList\":" + msg + "}";
                Banner banner = JSONObject.parseObject(bannerB, Banner.class);
                if (getView() != null)
                    getView().initBanner(banner);
            }
        } else if ("/product/listIndex".equals(q)) {
            // A failed reply or an empty body makes no view call, so the view keeps whatever it
            // already had.
            if (status.equals(RESPONSE_STATUS_SUCCESS) && !TextUtils.isEmpty(msg)) {
                BorrowBlackWhiteProductInfoList borrowBlackWhiteProductInfoList = null;
                String productStr = "{\"borrowBlackWhiteProductList\":" + msg + "}";
                // This listIndex result goes to the white-list method, while the listIndex2 and
                // getRandomFiveBlack results go to the black-list method.
                borrowBlackWhiteProductInfoList = JSONObject.parseObject(productStr, BorrowBlackWhiteProductInfoList.class);
                if (getView() != null)
                    getView().showBorrowProductsWhiteInfoList(borrowBlackWhiteProductInfoList);
            }
        } else if ("/product/listIndex2".equals(q)) {
            if (status.equals(RESPONSE_STATUS_SUCCESS) && !TextUtils.isEmpty(msg)) {
                BorrowBlackWhiteProductInfoList borrowBlackWhiteProductInfoList = null;
                String productStr = "{\"borrowBlackWhiteProductList\":" + msg + "}";
                borrowBlackWhiteProductInfoList = JSONObject.parseObject(productStr, BorrowBlackWhiteProductInfoList.class);
                if (getView() != null)
                    getView().showBorrowProductsBlackInfoList(borrowBlackWhiteProductInfoList);
            }
        } else if ("/product/getRandomFiveBlack".equals(q)) {
            // Parsed the same way as listIndex2 and shown through the same black-list method, so
            // either reply replaces what the other showed.
            if (status.equals(RESPONSE_STATUS_SUCCESS) && !TextUtils.isEmpty(msg)) {
                BorrowBlackWhiteProductInfoList borrowBlackWhiteProductInfoList = null;
                String productStr = "{\"borrowBlackWhiteProductList\":" + msg + "}";
                borrowBlackWhiteProductInfoList = JSONObject.parseObject(productStr, BorrowBlackWhiteProductInfoList.class);
                if (getView() != null)
                    getView().showBorrowProductsBlackInfoList(borrowBlackWhiteProductInfoList);
            }
        } else if ("/productCategory/list".equals(q)) {
            if (status.equals(RESPONSE_STATUS_SUCCESS) && !TextUtils.isEmpty(msg)) {
                // The whole body is logged under the tag csz.
                Log.i("csz","dataResult"+msg);
                // parseMapList turns the body into a list of string maps, one map per element.
                List<Map<String, String>> data = JsonUtil.parseMapList(msg);
                if (getView() != null) getView().showWhiteBlackProductCategory(data);
            }
        } else if ("/product/getIndexColumn".equals(q)) {
            if (status.equals(RESPONSE_STATUS_SUCCESS) && !TextUtils.isEmpty(msg)) {
                // Parsed the same way as the category list, and the maps are shown as the product
                // titles.
                List<Map<String, String>> dataBTitle = JsonUtil.parseMapList(msg);
                if (getView() != null) getView().showWhiteBlackProductsTitle(dataBTitle);
            }
        }
    }

}
