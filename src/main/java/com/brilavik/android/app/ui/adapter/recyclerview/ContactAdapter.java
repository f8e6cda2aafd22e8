/*
 * Shows a list of ContactEntity2 items as rows of the item_contact layout, with each entry's
 * mobile number and name.
 */
package com.brilavik.android.app.ui.adapter.recyclerview;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilavik.android.app.R;
import lbbfun.hydbest.deviceboot.util.contact.entity.ContactEntity2;

import java.util.List;

public class ContactAdapter extends BaseQuickAdapter {
    public ContactAdapter(@Nullable List data) {
        super(R.layout.item_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Every element of the data list must be a ContactEntity2, or this cast throws.
        bindContact(holder, (ContactEntity2) item);
    }

    protected void bindContact(BaseViewHolder holder, ContactEntity2 item) {
        holder.setText(R.id.tv_phone, item.getMobile());
        holder.setText(R.id.tv_name, item.getName());
    }
}
