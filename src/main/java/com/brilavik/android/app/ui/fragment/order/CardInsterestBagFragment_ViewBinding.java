/*
 * Binds the three views that CardInsterestBagFragment declares with BindView, looking each up by
 * id in the source view and checking its type, and clears them again on unbind. Binding must
 * happen before initViews touches these fields, and unbind may run only once per binding.
 */
package com.brilavik.android.app.ui.fragment.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.fragment.base.BaseFragment_ViewBinding;
import com.brilavik.android.app.widget.LeRecyclerView;

public class CardInsterestBagFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Held only between construction and unbind; null afterwards marks the binding as cleared.
     */
    private CardInsterestBagFragment target;

    @UiThread
    public CardInsterestBagFragment_ViewBinding(CardInsterestBagFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required, so a layout missing one of these ids fails at bind time rather
        // than later with a null field.
        target.recyclerInterestCardBagTab = Utils.findRequiredViewAsType(source, R.id.recycler_interest_card_bag_tab, "field 'recyclerInterestCardBagTab'", LeRecyclerView.class);
        target.viewInterestCardBagTabNocard = Utils.findRequiredViewAsType(source, R.id.view_interest_card_bag_tab_nocard, "field 'viewInterestCardBagTabNocard'", LinearLayout.class);
        target.relativeCardBag = Utils.findRequiredViewAsType(source, R.id.relative_card_bag, "field 'relativeCardBag'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CardInsterestBagFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.recyclerInterestCardBagTab = null;
        target.viewInterestCardBagTabNocard = null;
        // Fields are nulled so the fragment keeps no views once it is unbound.
        target.relativeCardBag = null;

        // The base binding is cleared last, after this class's own fields.
        super.unbind();
    }
}
