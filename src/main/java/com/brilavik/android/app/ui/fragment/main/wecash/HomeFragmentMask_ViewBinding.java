/*
 * Attaches HomeFragmentMask's four annotated views and sends clicks on the test and loan buttons
 * to its onClick; unbind detaches everything again. The constructor must run before the fragment
 * touches those fields, and unbind may run only once.
 */
package com.brilavik.android.app.ui.fragment.main.wecash;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.fragment.base.BaseFragment_ViewBinding;

public class HomeFragmentMask_ViewBinding extends BaseFragment_ViewBinding {
    private HomeFragmentMask target;

    private View testView;
    private View getLoanView;

    @UiThread
    public HomeFragmentMask_ViewBinding(final HomeFragmentMask target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws if the layout lacks the id; the message names the field that
        // was being bound.
        target.llTopHome = Utils.findRequiredViewAsType(source, R.id.ll_top_home, "field \'llTopHome\'", LinearLayout.class);
        target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field \'tv_order_status\'", TextView.class);
        target.backPopShowShadow = Utils.findRequiredView(source, R.id.back_pop_show_shadow, "field \'backPopShowShadow\'");
        target.tvNoticeHomePage = Utils.findRequiredViewAsType(source, R.id.tv_notice_home_page, "field \'tvNoticeHomePage\'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.test, "method \'onClick\'");
        testView = view;
        // The debouncing listener drops a second click that arrives in quick succession; both
        // buttons go to the same onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_get_loan, "method \'onClick\'");
        getLoanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragmentMask target = this.target;
        // Clearing target first makes a second unbind call throw instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTopHome = null;
        target.tv_order_status = null;
        target.backPopShowShadow = null;
        target.tvNoticeHomePage = null;

        // Click listeners are removed as well, so the views no longer hold the fragment after
        // unbind.
        testView.setOnClickListener(null);
        testView = null;
        getLoanView.setOnClickListener(null);
        getLoanView = null;
        super.unbind();
    }
}
