/*
 * Base activity for list screens with pull-to-refresh and paged loading at the end of a
 * RecyclerView. A pull calls loadData, and reaching the list end calls loadPage with a counter
 * that starts at 2. The refreshing and loadingMore flags block duplicate requests. Only setRefresh
 * and setLoadMore clear them, so a load-more stays blocked until setLoadMore(false) is called.
 * resetRefresh puts the counter back to 2.
 */
package com.brilavik.android.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;

import butterknife.BindView;

import com.brilavik.android.app.R;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.base.BaseView;
import com.brilavik.android.app.ui.base.LoadMoreView;
import com.brilavik.android.app.widget.LeRecyclerView;

public abstract class BaseSwipeRefreshActivity<V extends BaseView, T extends BasePresenter<V>> extends BaseActivity<V, T> implements SwipeRefreshLayout.OnRefreshListener, LoadMoreView {

  @BindView(R.id.swipe_refresh_layout) protected SwipeRefreshLayout swipe_refresh_layout;
  @BindView(R.id.recycler_view) protected LeRecyclerView recycler_view;

  /**
   * Grows by one after each load-more request, for example 2, 3, 4; only resetRefresh sets it
   * back.
   */
  private int page = 2;
  private boolean refreshing;
  private boolean loadingMore;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initSwipeRefresh();
    initRecyclerView();
  }

  private void initSwipeRefresh() {
    if (swipe_refresh_layout != null) {
      swipe_refresh_layout.setColorSchemeResources(R.color.common_button_enable_wecash, R.color.refresh_blue
          , R.color.lbd_blue, R.color.colorAccent);
      // Registering this activity routes every pull gesture to onRefresh.
      swipe_refresh_layout.setOnRefreshListener(this);
    }
  }

  private void initRecyclerView() {
    if (recycler_view != null) {
      recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          super.onScrollStateChanged(recyclerView, newState);

          // Loads the next page once scrolling stops with the last item fully visible.
          try {
            RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();

            if (mLayoutManager instanceof LinearLayoutManager) {
              int lastVisibleItem = ((LinearLayoutManager) mLayoutManager).findLastCompletelyVisibleItemPosition();
              int visibleItemCount = mLayoutManager.getChildCount();
              int totalItemCount = mLayoutManager.getItemCount();

              // With 20 items and 8 attached children, this fires only when position 19 is fully
              // visible, scrolling is idle and 19 > 8. A list that fits on screen, such as 5 items
              // with 5 children, never pages.
              if (!refreshing && !loadingMore && lastVisibleItem == (totalItemCount - 1) && newState == RecyclerView.SCROLL_STATE_IDLE && visibleItemCount > 0 && totalItemCount - 1 > visibleItemCount) {
                loadingMore = true;
                // The flag is set before the call, so a later idle event cannot request again.
                // page is incremented only after loadPage has read it.
                loadPage(page);
                page++;
              }
            } else if (mLayoutManager instanceof StaggeredGridLayoutManager) {
              StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mLayoutManager;
              int spanCount = layoutManager.getSpanCount();
              int[] positions = new int[spanCount];
              // Each span reports its own last fully visible position, or -1 when it has none.
              layoutManager.findLastCompletelyVisibleItemPositions(positions);
              // The largest position across all spans is compared. This branch ignores refreshing and list
              // length.
              int lastPos = -1;
              for (int position : positions) {
                lastPos = Math.max(lastPos, position);
              }

              int totalItemCount = mLayoutManager.getItemCount();
              if (!loadingMore && lastPos == (totalItemCount - 1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                loadingMore = true;
                loadPage(page);
                page++;
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
            Log.i("csz", "ee   " + e.getMessage());
          }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);
        }
      });
    }
  }

  /**
   * A pull during a running refresh is ignored. The flag is set directly, not through setRefresh,
   * so the spinner the gesture started is left alone until setRefresh(false).
   */
  @Override public void onRefresh() {
    if (!refreshing) {
      refreshing = true;
      loadData();
    }
  }

  @Override
  public boolean isRefreshing() {
    return refreshing;
  }

  @Override
  public void setRefresh(boolean requestDataRefresh) {
    // An unchanged value returns early, so the spinner is only touched on a real change.
    if (this.refreshing == requestDataRefresh)
      return;
    this.refreshing = requestDataRefresh;
    swipe_refresh_layout.setRefreshing(requestDataRefresh);
  }

  @Override
  public boolean isLoadingMore() {
    return loadingMore;
  }

  @Override
  public void setLoadMore(boolean loadingMore) {
    this.loadingMore = loadingMore;
  }

  /**
   * Only the page counter is reset; both flags keep their values.
   */
  public void resetRefresh() {
    page = 2;
  }

  protected abstract void loadData();

  protected abstract void loadPage(int page);
}
