package com.brilavik.android.app.ui.base;

/**
 * 加载更多及下拉刷新用的View
 */
public interface LoadMoreView extends BaseView {
    /**
     * 是否正在加载更多
     *
     * @return true为是
     */
    boolean isLoadingMore();

    /**
     * 设置是否正在加载
     *
     * @param more true为正在加载
     */
    void setLoadMore(boolean more);

    /**
     * 是否正在刷新
     *
     * @return true为正在刷新
     */
    boolean isRefreshing();

    /**
     * 设置是否正在刷新
     *
     * @param refresh true为正在刷新
     */
    void setRefresh(boolean refresh);
}
