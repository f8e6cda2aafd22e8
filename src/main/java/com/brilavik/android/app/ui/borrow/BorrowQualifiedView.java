/*
 * Callbacks for qualification: a map saying whether the user qualifies, the saved register record
 * with its id, and a can-loan code with a message.
 */
package com.brilavik.android.app.ui.borrow;

import com.brilavik.android.app.ui.base.BaseView;

import java.util.Map;

public interface BorrowQualifiedView extends BaseView {

    public void showProductUserIsQualified(Map<String, Object> map);

    public void showSaveProductRegisterRecord(String record, String id);

    public void showSuperBorrowProductCanloan(int code, String message);
}
