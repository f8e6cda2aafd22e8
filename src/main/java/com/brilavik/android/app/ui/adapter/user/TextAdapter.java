/*
 * Shows a list of strings, each bound to the tv_question text of the item_simple_text layout.
 */
package com.brilavik.android.app.ui.adapter.user;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilavik.android.app.R;

import java.util.List;

public class TextAdapter extends BaseQuickAdapter {
    private static final String LOG_TAG = "PicChooseAdapter";

    public TextAdapter(@Nullable List data) {
        super(R.layout.item_simple_text, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Every data element must be a String, or this cast throws; each item is shown exactly as
        // given.
        bindText(holder, (String) item);
    }

    protected void bindText(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_question, item);
    }
}
