/*
 * Binds the progress screen's toolbar, title and four product header views to the activity's
 * fields and clears them again in unbind. Each lookup checks that the id exists and has the
 * expected type, and throws with the field's name otherwise. The parent binds the swipe-refresh
 * views from the same source before this class adds its own.
 */
package com.brilavik.android.app.ui.activity.borrow;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseSwipeRefreshActivity_ViewBinding;

public class BorrowMoneyProgressActivity_ViewBinding extends BaseSwipeRefreshActivity_ViewBinding {

    private BorrowMoneyProgressActivity borrowMoneyProgressActivity;


    @UiThread
    public BorrowMoneyProgressActivity_ViewBinding(BorrowMoneyProgressActivity borrowMoneyProgressActivity) {
        // Uses the window's decor view as the source, so the base layout's ids and this screen's
        // ids are all reachable.
        this(borrowMoneyProgressActivity, borrowMoneyProgressActivity.getWindow().getDecorView());

    }

    @UiThread
    public BorrowMoneyProgressActivity_ViewBinding(BorrowMoneyProgressActivity borrowMoneyProgressActivity, View source) {
        // The parent's bindings must exist before this class adds its own fields.
        super(borrowMoneyProgressActivity, source);
        this.borrowMoneyProgressActivity = borrowMoneyProgressActivity;


        // Looks up layout_toolbar, to match the id in the activity's @BindView for this field.
        borrowMoneyProgressActivity.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
        borrowMoneyProgressActivity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        //贷款平台信息，赋值
        borrowMoneyProgressActivity.imgProductLogoBorrowMoneyProgress = Utils.findRequiredViewAsType(source, R.id.img_product_logo_borrow_money_progress, "field 'imgProductLogoBorrowMoneyProgress'", ImageView.class);
        borrowMoneyProgressActivity.tvProductNameBorrowMoneyProgress = Utils.findRequiredViewAsType(source, R.id.tv_product_name_borrow_money_progress, "field 'tvProductNameBorrowMoneyProgress'", TextView.class);
        borrowMoneyProgressActivity.tvProductQuotaItem = Utils.findRequiredViewAsType(source, R.id.tv_product_quota_item, "field 'tvProductQuotaItem'", TextView.class);
        borrowMoneyProgressActivity.tvProductPhone = Utils.findRequiredViewAsType(source, R.id.tv_product_phone, "field 'tvProductPhone'", TextView.class);



    }

    @Override
    public void unbind() {
        BorrowMoneyProgressActivity borrowMoneyProgressActivity = this.borrowMoneyProgressActivity;
        // A second unbind throws, because the activity reference was nulled by the first call.
        if (borrowMoneyProgressActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.borrowMoneyProgressActivity = null;

        //基本信息
        borrowMoneyProgressActivity.tbToolbar = null;
        borrowMoneyProgressActivity.tvTitle = null;
        //贷款平台信息
        borrowMoneyProgressActivity.imgProductLogoBorrowMoneyProgress = null;
        borrowMoneyProgressActivity.tvProductNameBorrowMoneyProgress = null;
        borrowMoneyProgressActivity.tvProductQuotaItem = null;
        borrowMoneyProgressActivity.tvProductPhone = null;


        // The parent's fields are cleared after this screen's fields have been set to null.
        super.unbind();
    }

}
