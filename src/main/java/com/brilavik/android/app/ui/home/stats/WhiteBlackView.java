package com.brilavik.android.app.ui.home.stats;

import com.brilavik.android.app.bean.borrow.BorrowBlackWhiteProductInfoList;
import com.brilavik.android.app.bean.borrow.BorrowSuperMarketsProductList;
import com.brilavik.android.app.bean.userinfo.Banner;
import com.brilavik.android.app.ui.base.BaseView;

import java.util.List;
import java.util.Map;

/**
 * The home product screens (HomeActivityWhiteBlack, HomeFragmentWhiteBlack) as HomePresenter
 * feeds them.
 */
public interface WhiteBlackView extends BaseView {

    void showBorrowSuperMarketsInfo(BorrowSuperMarketsProductList borrowSuperMarketsProductList);

    void showSaveProductClickRecord(String status, String message);

    void showWhiteBlackUserType(Map<String, Object> userType);

    void initBanner(Banner banner);

    void showBorrowProductsWhiteInfoList(BorrowBlackWhiteProductInfoList productInfoList);

    void showBorrowProductsBlackInfoList(BorrowBlackWhiteProductInfoList productInfoList);

    void showWhiteBlackProductCategory(List categories);

    void showWhiteBlackProductsTitle(List<Map<String, String>> productsTitle);

    void showHomePageNocicePop(String title, String imageUrl, String content, int type, String link);

    void fetchStatisticsEncodeSign();
}
