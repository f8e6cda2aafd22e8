/*
 * Adds pull-to-refresh and scroll-to-end loading to BaseFragment for layouts holding a
 * SwipeRefreshLayout and a RecyclerView: initView wires both, a swipe calls onRefreshData, and
 * reaching the last item while idle calls onLoadMore. Two flags keep each request from starting
 * again while it runs. The subclass or its presenter clears them through setRefresh(false) and
 * setLoadMore(false) when the data arrives.
 */
package com.brilavik.android.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.brilavik.android.app.R;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.base.BaseView;
import com.brilavik.android.app.ui.base.LoadMoreView;
import com.brilavik.android.app.widget.LeRecyclerView;

public abstract class BaseSwipeRefreshFragment<V extends BaseView, T extends BasePresenter<V>> extends BaseFragment<V, T> implements SwipeRefreshLayout.OnRefreshListener, LoadMoreView {
    @BindView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout swipe_refresh_layout;

    @BindView(R.id.recycler_view)
    protected LeRecyclerView recycler_view;
    /**
     * true when loading more
     */
    private boolean loadingMore;
    /**
     * true when refreshing
     */
    private boolean refreshing;

    @Override
    protected void initView(Bundle savedInstanceState) {

        initSwipeRefresh();
        initRecyclerView();
    }

    private void initSwipeRefresh() {
        if (swipe_refresh_layout != null) {
            swipe_refresh_layout.setColorSchemeResources(R.color.common_button_enable_wecash,
                    R.color.refresh_blue,
                    R.color.lbd_blue,
                    R.color.colorAccent);
            swipe_refresh_layout.setOnRefreshListener(this);
        }
    }

    private void initRecyclerView() {
        if (recycler_view != null) {
            recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    /*
                     * Callback method to be invoked when the RecyclerView's scroll state changes.
                     *
                     * Load more only when the last item is fully visible and ScrollState is Idle
                     */
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {// LinearLayoutManager or GridLayoutManager
                        final int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                        // Fires once per idle stop at the end: e.g. 20 items with position 19
                        // completely visible triggers onLoadMore, and loadingMore then blocks
                        // further calls until setLoadMore(false). With no items the last position
                        // is -1, equal to 0 - 1, so an idle stop also triggers it.
                        boolean needsRefresh = !loadingMore && lastVisibleItem == layoutManager.getItemCount() - 1 && newState == RecyclerView.SCROLL_STATE_IDLE;
                        if (needsRefresh) {
                            loadingMore = true;
                            onLoadMore();
                        }

                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {// StaggeredGridLayoutManager
                        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
                        // get last visible item position
                        int[] last = manager.findLastCompletelyVisibleItemPositions(new int[manager.getSpanCount()]);
                        // The largest completely visible position over all spans is compared with
                        // the final index.
                        int lastVisibleItem = last[0];
                        // E.g. two spans reporting [18, 19] give 19, which with 20 items counts as
                        // the end.
                        for (int position : last) {
                            lastVisibleItem = Math.max(lastVisibleItem, position);
                        }
                        boolean needsRefresh = !loadingMore && lastVisibleItem == layoutManager.getItemCount() - 1 && newState == RecyclerView.SCROLL_STATE_IDLE;
                        if (needsRefresh) {
                            loadingMore = true;
                            onLoadMore();
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // A swipe during a running refresh is ignored; the layout already shows its own spinner
        // for a swipe, so only the flag is set here.
        if (!refreshing) {
            refreshing = true;
            onRefreshData();
        }
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public void setRefresh(boolean refreshing) {
        // Calling with the current value does nothing; otherwise the flag and the spinner change
        // together, so setRefresh(true) from code shows the spinner and setRefresh(false) ends a
        // swipe refresh.
        if (this.refreshing != refreshing) {
            this.refreshing = refreshing;
            swipe_refresh_layout.setRefreshing(refreshing);
        }
    }

    @Override
    public void setLoadMore(boolean loadingMore) {
        // Clears or sets the flag the scroll listener checks; passing false lets the next idle
        // stop at the end load again.
        this.loadingMore = loadingMore;
    }

    protected abstract void onRefreshData();

    protected abstract void onLoadMore();
}
