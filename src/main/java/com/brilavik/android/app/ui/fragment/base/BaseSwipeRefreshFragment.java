/*
 * Adds pull-to-refresh and load-more on top of BaseFragment for screens with a SwipeRefreshLayout
 * and a RecyclerView. Two flags guard against duplicate work. refreshing is set when a pull starts
 * refreshData and cleared through setRefresh. loadingMore is set when scrolling stops at the last
 * item and cleared through setLoadMore. Subclasses or their presenters must reset these flags when
 * a load finishes, or no further refresh or load-more will start.
 */
package com.brilavik.android.app.ui.fragment.base;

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

/**
 * <pre>
 *
 * desc   : base fragment
 *
 * </pre>
 */
public abstract class BaseSwipeRefreshFragment<V extends BaseView, T extends BasePresenter<V>> extends BaseFragment<V, T> implements SwipeRefreshLayout.OnRefreshListener, LoadMoreView {

    @BindView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout swipe_refresh_layout;

    @BindView(R.id.recycler_view)
    protected LeRecyclerView recycler_view;

    private boolean refreshing;
    private boolean loadingMore;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupSwipeRefresh();
        setupLoadMoreListener();
    }

    private void setupSwipeRefresh() {
        if (swipe_refresh_layout != null) {
            swipe_refresh_layout.setColorSchemeResources(R.color.common_button_enable_wecash,
                    R.color.refresh_blue, R.color.lbd_blue, R.color.colorAccent);
            swipe_refresh_layout.setOnRefreshListener(this);
        }
    }

    private void setupLoadMoreListener() {
        if (recycler_view != null) {
            recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    if (lm instanceof LinearLayoutManager) {
                        // Load more fires when scrolling settles with the final item fully
                        // visible, e.g. 20 items with position 19 shown. With no items, both sides
                        // are -1, so an empty list also triggers it once scrolling goes idle.
                        int lastVisible = ((LinearLayoutManager) lm).findLastCompletelyVisibleItemPosition();
                        int totalCount = lm.getItemCount();
                        if (!loadingMore && lastVisible == totalCount - 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                            loadingMore = true;
                            loadMore();
                        }
                    } else if (lm instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) lm;
                        // Each span reports its own last fully visible position; for example,
                        // spans ending at 18 and 19 with 20 items give 19 and trigger loading.
                        int[] lastPositions = new int[sglm.getSpanCount()];
                        lastPositions = sglm.findLastCompletelyVisibleItemPositions(lastPositions);
                        // The largest entry across all spans is compared against the final position.
                        int lastVisible = -1;
                        for (int position : lastPositions) {
                            lastVisible = Math.max(lastVisible, position);
                        }
                        int totalCount = lm.getItemCount();
                        if (!loadingMore && lastVisible == totalCount - 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                            loadingMore = true;
                            loadMore();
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
        // Pulls are ignored while a refresh is in progress; the gesture already shows the spinner,
        // so only the flag is set here.
        if (!refreshing) {
            refreshing = true;
            refreshData();
        }
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public void setRefresh(boolean refresh) {
        // Touches the spinner only when the state changes, so setRefresh(true) right after a pull
        // does nothing, while setRefresh(false) hides the spinner and re-arms onRefresh.
        if (refreshing != refresh) {
            refreshing = refresh;
            swipe_refresh_layout.setRefreshing(refresh);
        }
    }

    @Override
    public void setLoadMore(boolean loadMore) {
        // Passing false re-arms the scroll trigger; while the flag is true, reaching the end again
        // is ignored.
        this.loadingMore = loadMore;
    }

    protected abstract void refreshData();

    protected abstract void loadMore();
}
