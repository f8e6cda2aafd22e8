package com.brilavik.android.app.api.product;

import cn.bratatro.sdk.conn.HttpRequest;

import com.brilavik.android.app.api.BaseApi;

/**
 * Interface for home page and product requests. ProductIndexApiImpl sends firstLogin and paging
 * Strings unchanged, so callers decide their format. listIndex and listIndex2 take the same
 * arguments and differ only in the api path the implementation sets.
 */
public interface ProductIndexApi extends BaseApi {

    /**
     * 获取用户类型
     */
    HttpRequest getUserType();

    /**
     * 获取首页产品列表
     */
    HttpRequest listIndex(String isFirstLogin, String productType);
    /**
     * 获取首页产品列表
     */
    HttpRequest listIndex2(String isFirstLogin, String productType);

    /**
     * 按产品类型获取更多产品
     */
    HttpRequest getMoreByProductType(String firstLogin, String productType, String pageNumber,String pageSize);

    /**
     * 黑户推荐列表
     *
     * @param ids
     */
    HttpRequest getRandomFiveBlack(String ids);


    /**
     * 记录点击的产品
     *
     * @param productName
     * @param productSupermarketId
     */
    HttpRequest recordProductClick(String productName, String productSupermarketId);

    /**
     * 获取产品分类
     * @return
     */
    HttpRequest listProductCategory();

    /**
     * 根据产品分类ID 获取该分类下的产品列表
     * @param tagId
     * @param pageNumber
     * @param pageSize
     * @return
     */
    HttpRequest getMoreByCategory(String tagId, String pageNumber,String pageSize);

    /**
     * 产品注册记录
     * @param productName
     * @param productSupermarketId
     * @return
     */
    HttpRequest saveProductRegisterRecord(String productName, String productSupermarketId);

    /**
     * 获取是否符合产品条件
     * @param productId
     * @return
     */
    HttpRequest getIsQualified(String productId);

    /**
     * 获取首页栏目
     * @param firstLogin
     * @return
     */
    HttpRequest getIndexColumn(String firstLogin);
}
