/*
 * Base activity for screens with pull-to-refresh but no paged list. A pull calls loadData at most
 * once per refresh. The refreshing flag stays true until setRefresh(false) ends it and hides the
 * spinner. loadingMore is only stored here and read back through the LoadMoreView methods.
 */
package com.brilavik.android.app.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.brilavik.android.app.R;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.base.BaseView;
import com.brilavik.android.app.ui.base.LoadMoreView;

public abstract class BaseSwipeRefreshNoRecycleViewActivity<V extends BaseView, T extends BasePresenter<V>> extends BaseActivity<V, T> implements SwipeRefreshLayout.OnRefreshListener, LoadMoreView {

  @BindView(R.id.swipe_refresh_layout) protected SwipeRefreshLayout swipe_refresh_layout;

  private boolean refreshing;
  private boolean loadingMore;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initSwipeRefresh();
  }

  private void initSwipeRefresh() {
    if (swipe_refresh_layout != null) {
      // The spinner cycles through these four colour resources while refreshing.
      swipe_refresh_layout.setColorSchemeResources(R.color.common_button_enable_wecash, R.color.refresh_blue
          , R.color.lbd_blue, R.color.colorAccent);
      swipe_refresh_layout.setOnRefreshListener(this);
    }
  }

  /**
   * A pull during a running refresh does not call loadData again.
   */
  @Override public void onRefresh() {
    if (!refreshing) {
      refreshing = true;
      setRefresh(true);
      loadData();
    }
  }

  @Override
  public boolean isRefreshing() {
    return refreshing;
  }

  @Override
  public void setRefresh(boolean requestDataRefresh) {
    // Repeated calls with the same state return early and leave the spinner alone. The bound
    // layout must be present here.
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

  protected abstract void loadData();
}
