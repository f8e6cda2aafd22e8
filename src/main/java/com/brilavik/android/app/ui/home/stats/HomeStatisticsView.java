/*
 * Home screen contract covering statistics updates, progress display, order status, borrowing
 * eligibility, product lists and a notice pop-up.
 */
package com.brilavik.android.app.ui.home.stats;

import com.brilavik.android.app.bean.borrow.BorrowBlackWhiteProductInfoList;
import com.brilavik.android.app.bean.borrow.BorrowSuperMarketsProductList;
import com.brilavik.android.app.ui.base.BaseView;

public interface HomeStatisticsView extends BaseView {

    public void fetchStatisticsEncodeSign();

    public void updateStatisticsDataAgain(String data);

    public void finishUpdateStatisticsDataExpand();

    public void finishUpdateStatisticsDataBase();

    /**
     * Takes three strings: total progress, current time and a name.
     */
    public void setTmpInfo(String totalProgress, String curTime, String name);

    public void refreshProgressRingView(float curPecent);

    /**
     * A message plus two flags: whether it is new and whether the device is a tablet.
     */
    public void setOrderStatusMessage(String message, boolean isNew, boolean isTablet);

    public void accessUserToGame(String data);

    public void showUserCanBorrow(int code, String message);

    public void showSuperBorrowProductCanloan(int code, String message);
    //获取借款信息
    public void showBorrowProductsInfoList(BorrowBlackWhiteProductInfoList borrowBlackWhiteProductInfoList);
    //补贷接口
    public void showBorrowSuperMarketsInfo(BorrowSuperMarketsProductList borrowSuperMarketsProductList);

    /**
     * Notice pop-up fields: title, content, image URL, a numeric id and a type.
     */
    public void showHomePageNocicePop(String title, String content, String imgUrl, int id, String type);
}
