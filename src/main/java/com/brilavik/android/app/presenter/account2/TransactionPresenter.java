/*
 * Pages through the user's transaction records and keeps them in one list shown by the view.
 * refresh clears the list and requests from index 0, loadMore requests from the row count the view
 * reports, both with pages of 10. Each successful answer appends its page to the list, shows a
 * toast with the page size and hands the whole list back to the view. No request is sent when
 * UserSession has no user id.
 */
package com.brilavik.android.app.presenter.account2;

import android.text.TextUtils;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.brilavik.android.app.R;
import com.brilavik.android.app.account.AccountApi;
import com.brilavik.android.app.account.AccountApiImpl;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.ui.view.user.TransactionRecordView;
import com.brilavik.android.app.version.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 交易记录.
 */
public class TransactionPresenter extends BasePresenter<TransactionRecordView> {

    private AccountApi api = new AccountApiImpl();
    /**
     * Accumulates every page received since the last refresh; the same list instance is passed to
     * the view each time.
     */
    private List<Map<String, Object>> transactions = new ArrayList<Map<String, Object>>();

    public void refresh(){
        loadTransactions(true, 0, 10);
    }

    public void loadMore(){
        // The next start index is the number of rows the view now holds, so after two full pages
        // of 10 it is 20.
        loadTransactions(false, getView().getUserListCount(), 10);
    }

    public void loadTransactions(boolean isReplaceData, int startIndex, int pageSize){
        //当从头开始刷新时，将原有数组清空
        if(isReplaceData) {
            // Cleared before the request, so the list stays empty until the first page arrives.
            transactions.clear();
        }

        String userId = UserSession.getInstance().getUserId();
        // With an empty user id no request goes out, but a refresh has already cleared the list.
        if (!TextUtils.isEmpty(userId)) {
            requestLegacyQuietly(api.fetchTransactions(startIndex, pageSize, userId));
        }
    }

    @Override
    protected void onResponse(int status, String message, Map<String, Object> extras, String path){
        super.onResponse(status, message, extras, path);

        // Returning before addAll means a page that arrives when no view is attached is not kept.
        if(getView()==null){
            return;
        }

        if("/transaction/fetchM.json".equals(path) && status==0){
            if(extras!=null){
                // Null is the fallback, so a missing transactionList entry clears the view's list
                // instead of appending.
                List<Map<String, Object>> transactionList = ValueConverter.asList( extras.get("transactionList"), null );
                if(transactionList!=null) {
                    transactions.addAll(transactionList);
                    // The page size fills the string resource, so a page of 10 rows puts 10 into
                    // that text.
                    String info = String.format(getView().getParentContext().getString(R.string.swipe_load_date_size), transactionList.size());
                    getView().showToast(info);
                }else{
                    getView().clearUserList();
                }
            }
            // Reached for status 0 even when extras is null, so the view is always handed the
            // current list then.
            getView().showUserList(transactions);
        }
    }
}
