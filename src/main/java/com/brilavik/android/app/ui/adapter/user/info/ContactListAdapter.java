/*
 * Shows a list of ContactInfo entries, recycling rows through a view holder kept in each row's
 * tag. Each row shows a name, the relation in parentheses and a phone number. The first two rows
 * hide the delete icon and react to a tap on the whole row; later rows show the icon and react
 * only to taps on it. Both kinds of tap pass the view and position to listeners set through
 * setListeners, which stay null until then. The last row swaps its divider for the fill divider.
 */
package com.brilavik.android.app.ui.adapter.user.info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.ContactInfo;
import com.brilavik.android.app.util.AppLog;

import java.util.List;

public class ContactListAdapter extends BaseAdapter {
	
	private Context mContext;
	private LayoutInflater inflater;
	private List<ContactInfo> contacts;
	/**
	 * Called from the delete icon of rows from index 2 on.
	 */
	private OnContactItemClickListener deleteListener;
	/**
	 * Called from a tap on the whole row for the first two rows.
	 */
	private OnDeleteClickListener itemClickListener;
    
    public ContactListAdapter(Context mContext, List<ContactInfo> contacts) {
    	this.contacts = contacts;
    	this.mContext = mContext;
    	this.inflater = LayoutInflater.from(mContext);
	}
    
    public void setListeners(OnContactItemClickListener deleteListener,
			OnDeleteClickListener itemClickListener) {
		this.deleteListener = deleteListener;
		this.itemClickListener = itemClickListener;
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int arg0) {
		return contacts.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Row ids are simply positions, so they change when contacts are removed or reordered.
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ContactViewHolder holder;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_contacts_list_layout, null);
			holder = new ContactViewHolder();
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rt_item);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.relationView = (TextView) convertView.findViewById(R.id.tv_relation);
			holder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone_num);
			holder.deleteView = (ImageView) convertView.findViewById(R.id.iv_del);
			holder.dividerView = (View) convertView.findViewById(R.id.v_divider);
			holder.fillDividerView = (View) convertView.findViewById(R.id.v_fill_divider);
			convertView.setTag(holder);
		} else {
			// A recycled row reuses the holder stored in its tag, so the fields below are
			// rewritten for the new position.
			holder = (ContactViewHolder) convertView.getTag();
		}
		
        holder.nameView.setText(contacts.get(position).name);
        holder.phoneView.setText(contacts.get(position).mobile);
        holder.relationView.setText("("+contacts.get(position).relation+")");
		// The first two contacts cannot be deleted, only edited
		if (position == 0 || position == 1) {
			holder.deleteView.setVisibility(View.GONE);
			// Each bind installs a new click listener capturing this position, so a recycled row
			// reports its current index.
			holder.itemLayout.setEnabled(true);

			AppLog.debug("getView-rtItem-"+position);
			holder.itemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						itemClickListener.onDeleteClick(v, position);
					}
				}
			});
		} else {
			holder.deleteView.setVisibility(View.VISIBLE);
			AppLog.debug("getView-ivDel-"+position);
			// The row itself is disabled here, so only the delete icon responds.
			holder.itemLayout.setEnabled(false);
			holder.deleteView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (deleteListener != null) {
						deleteListener.onContactItemClick(v, position);
					}
				}
			});
		}

		// With a single contact, row 0 is both a row without delete and the last row, so it gets
		// the fill divider.
		if (position == contacts.size() - 1) {
			holder.dividerView.setVisibility(View.GONE);
			holder.fillDividerView.setVisibility(View.VISIBLE);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
			holder.fillDividerView.setVisibility(View.GONE);
		}

		return convertView;
	}

	class ContactViewHolder {
		RelativeLayout itemLayout;
		TextView nameView;
		TextView relationView;
		TextView phoneView;
		ImageView deleteView;
		View dividerView;
		View fillDividerView;
	}

	public interface OnDeleteClickListener {
		void onDeleteClick(View v, int position);
	}
	
	public interface OnContactItemClickListener {
		void onContactItemClick(View v, int position);
	}

}
