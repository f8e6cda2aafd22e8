/*
 * Shows a list of contacts in a titleless dialog and reports the tapped entry and the dismissal to
 * a listener. The activity and list come through the constructor, onCreateView binds the views and
 * builds the adapter, onStart sizes the window, and onDismiss forwards to the listener; tapping an
 * entry does not close the dialog.
 */
package com.brilavik.android.app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.adapter.recyclerview.ContactAdapter;

import java.util.List;

import lbbfun.hydbest.deviceboot.util.contact.entity.ContactEntity2;

@SuppressLint("ValidFragment")
public class ContactDialog extends DialogFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    private List<ContactEntity2> contacts;
    private Activity mActivity;
    private ContactItemListener listener;

    /**
     * The activity is used for the layout manager and divider; the list feeds the adapter and the
     * height rule in onStart.
     */
    @SuppressLint("ValidFragment")
    public ContactDialog(Activity mActivity, List<ContactEntity2> contacts) {
        this.mActivity = mActivity;
        this.contacts = contacts;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_contact, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        final ContactAdapter contactAdapter = new ContactAdapter(contacts);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        rv.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        // The listener field is read at click time, so setListener may be called after the dialog
        // is shown.
        contactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // Uses the adapter's own item at the clicked position rather than the
                    // constructor list.
                    listener.onItemSelected((ContactEntity2) contactAdapter.getItem(position));
                }
            }
        });
        rv.setAdapter(contactAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is 70% of the screen; height is 70% once there are 8 or more contacts, else it
            // wraps. On a 1080x1920 screen with 10 contacts that is 756x1344.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.7F), contacts != null && contacts.size() >= 8 ? (int) (dm.heightPixels * 0.7f) : WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal, including the cancel icon and back or outside touches.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @OnClick(R.id.iv_cancel)
    public void onViewClicked(View view) {
        // Only iv_cancel is bound to this method; the id check matters once more ids share it.
        if (view.getId() == R.id.iv_cancel) {
            dismiss();
        }
    }

    public void setListener(ContactItemListener listener) {
        this.listener = listener;
    }

    public interface ContactItemListener {
        void onItemSelected(ContactEntity2 entity);

        void onDismiss();
    }

}
