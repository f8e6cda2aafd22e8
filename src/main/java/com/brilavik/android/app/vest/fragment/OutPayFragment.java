package com.brilavik.android.app.vest.fragment;

/**
 * Expense entry screen: the income screen's categories, form and submission with cateType "2".
 */
public class OutPayFragment extends InComeFragment {

    public static OutPayFragment newInstance() {
        return new OutPayFragment();
    }

    @Override
    protected String getCateType() {
        return "2";
    }
}
