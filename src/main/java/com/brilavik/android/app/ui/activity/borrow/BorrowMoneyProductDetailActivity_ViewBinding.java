/*
 * Binds the product-detail screen's views to the activity's fields and wires its next-step button,
 * and undoes both in unbind. The constructor looks up each id in the source view, checks that it
 * has the expected type and stores it in the activity. A missing or wrongly typed view stops
 * construction with an exception that names the field. The button view is also kept in this object
 * so that unbind can detach its listener. unbind may run only once: it clears every field this
 * class set, then calls the parent so the base bindings are cleared too.
 */
package com.brilavik.android.app.ui.activity.borrow;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;
import com.brilavik.android.app.widget.LeRecyclerView;

public class BorrowMoneyProductDetailActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Held only until unbind; a null value here marks the bindings as already cleared.
     */
    private BorrowMoneyProductDetailActivity borrowMoneyProductDetailActivity;
    /**
     * Kept separately because unbind nulls the activity's button field but still needs the view to
     * remove the click listener.
     */
    private View goNextStepView;

    @UiThread
    public BorrowMoneyProductDetailActivity_ViewBinding(BorrowMoneyProductDetailActivity borrowMoneyProductDetailActivity) {
        // Uses the window's decor view as the source, so any id in the activity's window can be
        // found, including views from the base layout.
        this(borrowMoneyProductDetailActivity, borrowMoneyProductDetailActivity.getWindow().getDecorView());
    }

    @UiThread
    public BorrowMoneyProductDetailActivity_ViewBinding(final BorrowMoneyProductDetailActivity borrowMoneyProductDetailActivity, View source) {
        // The parent binds its own views from the same source first, so this class adds only the
        // detail screen's views.
        super(borrowMoneyProductDetailActivity, source);
        this.borrowMoneyProductDetailActivity = borrowMoneyProductDetailActivity;

        borrowMoneyProductDetailActivity.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
        borrowMoneyProductDetailActivity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        //申请资格
        borrowMoneyProductDetailActivity.recyclerViewApplyQualificationProductDetail = Utils.findRequiredViewAsType(source, R.id.recycler_view_applyQualification_product_detail,
                "field 'recyclerViewApplyQualificationProductDetail'", LeRecyclerView.class);

        //必须申请条件
        borrowMoneyProductDetailActivity.recyclerViewRequiredApplyConditionProductDetail = Utils.findRequiredViewAsType(source, R.id.recycler_view_requiredApplyCondition_product_detail,
                "field 'recyclerViewRequiredApplyConditionProductDetail'", LeRecyclerView.class);

        //选择申请条件
        borrowMoneyProductDetailActivity.recyclerViewSelecteApplyConditionProductDetail = Utils.findRequiredViewAsType(source, R.id.recycler_view_selecteApplyCondition_product_detail,
                "field 'recyclerViewSelecteApplyConditionProductDetail'", LeRecyclerView.class);

        //贷款信息
        borrowMoneyProductDetailActivity.imgProductLogoBorrowMoneyProductDetail = Utils.findRequiredViewAsType(source, R.id.img_product_logo_borrow_money_product_detail,
                "field 'imgProductLogoBorrowMoneyProductDetail'", ImageView.class);
        borrowMoneyProductDetailActivity.tvProductBorrowQuotaBorrowMoneyProductDetail = Utils.findRequiredViewAsType(source, R.id.tv_product_borrow_quota_borrow_money_product_detail,
                "field 'tvProductBorrowQuotaBorrowMoneyProductDetail'", TextView.class);
        borrowMoneyProductDetailActivity.tvProductBorrowInterestBorrowMoneyProductDetail = Utils.findRequiredViewAsType(source, R.id.tv_product_borrow_interest_borrow_money_product_detail,
                "field 'tvProductBorrowInterestBorrowMoneyProductDetail'", TextView.class);
        borrowMoneyProductDetailActivity.tvProductBorrowPeriodsNumberBorrowMoneyProductDetail = Utils.findRequiredViewAsType(source, R.id.tv_product_borrow_periods_number_borrow_money_product_detail,
                "field 'tvProductBorrowPeriodsNumberBorrowMoneyProductDetail'", TextView.class);
        borrowMoneyProductDetailActivity.tvProductLoanDayBorrowMoneyProductDetail = Utils.findRequiredViewAsType(source, R.id.tv_product_loan_day_borrow_money_product_detail,
                "field 'tvProductLoanDayBorrowMoneyProductDetail'", TextView.class);
        // Looks up the plain View rather than a typed one, because the listener is attached to the
        // view itself. The description names both the field and the method, so a missing view
        // yields an error that mentions both.
        View view = Utils.findRequiredView(source, R.id.btn_product_detail_go_next_step, "field 'btnProductDetailGoNextStep' and method 'onClick'");
        // Checks that the view found above is a Button before it is stored; a view of another type
        // throws here.
        borrowMoneyProductDetailActivity.btnProductDetailGoNextStep = Utils.castView(view, R.id.btn_product_detail_go_next_step, "field 'btnProductDetailGoNextStep'", Button.class);
        goNextStepView = view;
        // The debouncing listener passes a tap on to doClick only if no other tap has just been
        // handled. Several quick taps therefore reach the activity's handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The activity's onClick receives the tapped button itself.
                borrowMoneyProductDetailActivity.onClick(view);
            }
        });

        borrowMoneyProductDetailActivity.layMoneyProductDetailGoBorrow = Utils.findRequiredViewAsType(source, R.id.lay_money_product_detail_go_borrow, "field 'layMoneyProductDetailGoBorrow'", LinearLayout.class);
        borrowMoneyProductDetailActivity.tvRequiredApplyConditionProductDetail = Utils.findRequiredViewAsType(source, R.id.tv_requiredApplyCondition_product_detail, "field 'tvRequiredApplyConditionProductDetail'", TextView.class);
        borrowMoneyProductDetailActivity.tvSelecteApplyConditionProductDetail = Utils.findRequiredViewAsType(source, R.id.tv_selecteApplyCondition_product_detail, "field 'tvSelecteApplyConditionProductDetail'", TextView.class);

    }

    @Override
    public void unbind() {
        BorrowMoneyProductDetailActivity borrowMoneyProductDetailActivity = this.borrowMoneyProductDetailActivity;
        if (borrowMoneyProductDetailActivity == null) {
            // A second unbind fails loudly instead of passing silently over fields that are
            // already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Marks the binding as cleared before the fields are reset, so a later call hits the check
        // above.
        this.borrowMoneyProductDetailActivity = null;

        borrowMoneyProductDetailActivity.tbToolbar = null;
        borrowMoneyProductDetailActivity.tvTitle = null;
        borrowMoneyProductDetailActivity.recyclerViewApplyQualificationProductDetail = null;
        borrowMoneyProductDetailActivity.recyclerViewRequiredApplyConditionProductDetail = null;
        borrowMoneyProductDetailActivity.recyclerViewSelecteApplyConditionProductDetail = null;
        borrowMoneyProductDetailActivity.imgProductLogoBorrowMoneyProductDetail = null;
        borrowMoneyProductDetailActivity.tvProductBorrowQuotaBorrowMoneyProductDetail = null;
        borrowMoneyProductDetailActivity.tvProductBorrowInterestBorrowMoneyProductDetail = null;
        borrowMoneyProductDetailActivity.tvProductBorrowPeriodsNumberBorrowMoneyProductDetail = null;
        borrowMoneyProductDetailActivity.tvProductLoanDayBorrowMoneyProductDetail = null;
        borrowMoneyProductDetailActivity.btnProductDetailGoNextStep = null;
        borrowMoneyProductDetailActivity.layMoneyProductDetailGoBorrow = null;
        borrowMoneyProductDetailActivity.tvRequiredApplyConditionProductDetail = null;
        borrowMoneyProductDetailActivity.tvSelecteApplyConditionProductDetail = null;

        // Removes the anonymous listener, which holds a reference to the activity, from the button
        // before this object drops the view.
        goNextStepView.setOnClickListener(null);
        goNextStepView = null;

        // The base bindings are released last, after this screen's own fields.
        super.unbind();
    }

}
