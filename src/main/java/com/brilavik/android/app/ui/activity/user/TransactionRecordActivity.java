/*
 * Shows the user's transaction records in a swipe-refresh list backed by TransactionRecordAdapter.
 * init builds the views and the adapter, then starts the first refresh. Later, pull-to-refresh
 * arrives through loadData and paging through loadPage; both cast the base class's presenter field
 * to TransactionPresenter and hand it the work.
 */
package com.brilavik.android.app.ui.activity.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.R;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.account2.TransactionPresenter;
import com.brilavik.android.app.ui.view.user.TransactionRecordView;
import com.brilavik.android.app.ui.activity.BaseSwipeRefreshActivity;
import com.brilavik.android.app.ui.adapter.user.TransactionRecordAdapter;

import java.util.List;
import java.util.Map;

/**
 * Lists transaction records with swipe refresh; every load goes through the presenter's refresh,
 * and results arrive at showUserList or clearUserList.
 */
public class TransactionRecordActivity extends BaseSwipeRefreshActivity implements TransactionRecordView {

    @BindView(R.id.layout_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.lay_status_empty)
    LinearLayout viewTransactionNoorder;

    /**
     * Created in setupViews and null until init has run.
     */
    private TransactionRecordAdapter adapter;
    private String userId;

    @Override
    protected BasePresenter createPresenter() { return createTransactionRecordPresenter(); }

    protected TransactionPresenter createTransactionRecordPresenter() {
        return new TransactionPresenter();
    }

    @Override
    protected void init() {
        setupViews();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_record;
    }


    private void setupViews() {
        titleTv.setText("交易记录");

        setSupportActionBar(toolbar);

        MobclickAgent.onEvent(this,"jiaoyijiluyemian");

        // The adapter must exist before initData triggers a refresh, since showUserList and
        // getUserListCount both use it.
        adapter = new TransactionRecordAdapter(getParentContext());
        recycler_view.setAdapter(adapter);
    }


    /**
     * The first load calls refresh directly, without the setRefresh(true) that loadData does.
     */
    private void initData() {
        ((TransactionPresenter)presenter).refresh();
    }


    /**
     * Sets the load-more state and requests the next page, only when no refresh is running.
     */
    @Override
    protected void loadPage(int currentPage) {
        if (!isRefreshing()) {
            setLoadMore(true);
            ((TransactionPresenter)presenter).loadMore();
        }
    }

    @Override
    protected void loadData() {
        // The refresh state is set before the request so that isRefreshing in loadPage blocks
        // paging until showUserList clears it.
        setRefresh(true);
        ((TransactionPresenter)presenter).refresh();
    }

    @Override
    public int getUserListCount() {
        return adapter.getItemCount();
    }


    @Override
    public void showUserList(List<Map<String, Object>> data) {
        // A null or empty result leaves the adapter's current rows in place. The indicators are
        // still reset and the content view is shown either way.
        if(data != null && data.size() > 0){
            adapter.setDateList(data);
        }

        setRefresh(false);
        setLoadMore(false);
        showContentView();
    }

    @Override
    public void clearUserList() {
        // Only reveals the empty-state layout and shows a toast; the list and the refresh and
        // load-more states are left as they are.
        viewTransactionNoorder.setVisibility(View.VISIBLE);
        showToast("暂无更多交易记录");
    }
}
