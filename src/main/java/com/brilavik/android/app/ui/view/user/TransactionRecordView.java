/*
 * Load-more view contract over a list of string-keyed maps that callers can pass in, count and
 * clear.
 */
package com.brilavik.android.app.ui.view.user;

import com.brilavik.android.app.ui.base.LoadMoreView;

import java.util.List;
import java.util.Map;

public interface TransactionRecordView extends LoadMoreView {
    void showUserList(List<Map<String,Object>> userList);
    int getUserListCount();
    void clearUserList();
}
