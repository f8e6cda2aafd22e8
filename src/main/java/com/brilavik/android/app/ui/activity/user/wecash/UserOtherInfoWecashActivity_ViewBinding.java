/*
 * Binds the views of the other-info form layout into UserOtherInfoWecashActivity's fields and
 * wires eleven of them to the activity's single onClick handler. The constructor looks up each
 * view by resource id in the source tree, casts it to the field's type and, for clickable items,
 * keeps the untyped view in a private field and attaches a debounced listener. unbind() must run
 * at most once: it nulls every activity field, detaches each stored listener and then lets the
 * base class clear its own bindings. Some views, such as the majors item, company, job, tips and
 * contacts list, are bound only as fields and get no listener.
 */
package com.brilavik.android.app.ui.activity.user.wecash;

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
import com.brilavik.android.app.widget.UserInfoItemView;

public class UserOtherInfoWecashActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity whose fields are filled in; unbind() sets this to null, which is how a second
     * unbind() call is detected and rejected.
     */
    private UserOtherInfoWecashActivity target;

    /**
     * Untyped references to each view that got a click listener, kept only so unbind() can remove
     * those listeners; all eleven are set in the constructor, which either completes or throws.
     */
    private View viewEnteredDate;
    private View viewSchool;
    private View viewPhoneBookAuthorization;
    private View viewContacts;
    private View viewCommit;
    private View viewProvince;
    private View viewCity;
    private View viewEducation;
    private View viewMajorsType;
    private View viewSmsAuthorization;
    private View viewCallRecordAuthorization;

    @UiThread
    public UserOtherInfoWecashActivity_ViewBinding(UserOtherInfoWecashActivity target) {
        // Uses the window's decor view as the search root, so any id anywhere in the activity's
        // window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserOtherInfoWecashActivity_ViewBinding(final UserOtherInfoWecashActivity target, View source) {
        // The base binding runs first, so fields declared for BaseActivity are bound before this
        // class's lookups start.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not the
        // given class; the quoted text only names the field in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.layout_toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layout_toolbar'", Toolbar.class);
        View view;
        // Clickable items are looked up untyped first and cast in a second step, because the same
        // View object is needed both for the typed field and for the stored listener reference.
        view = Utils.findRequiredView(source, R.id.user_item_entered_date, "field 'userItemEnteredDate' and method 'onClick'");
        target.userItemEnteredDate = Utils.castView(view, R.id.user_item_entered_date, "field 'userItemEnteredDate'", UserInfoItemView.class);
        viewEnteredDate = view;
        // ButterKnife's debouncing listener drops further clicks on any debounced view until the
        // main thread re-enables clicks, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor forwards to the same target.onClick, so the
                // activity must tell the eleven sources apart by the clicked view's id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_item_school, "field 'userItemSchool' and method 'onClick'");
        target.userItemSchool = Utils.castView(view, R.id.user_item_school, "field 'userItemSchool'", UserInfoItemView.class);
        viewSchool = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound as a field only; unlike userItemMajorsType it gets no click listener, so taps on
        // it never reach onClick.
        target.userItemMajors = Utils.findRequiredViewAsType(source, R.id.user_item_majors, "field 'userItemMajors'", UserInfoItemView.class);
        // Container for the student-only items; llUnstudentInfo below holds the other set, and the
        // activity decides which is shown.
        target.llStudentInfo = Utils.findRequiredViewAsType(source, R.id.ll_student_info, "field 'llStudentInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.user_item_phone_book_authorization, "field 'userItemPhoneBookAuthorization' and method 'onClick'");
        target.userItemPhoneBookAuthorization = Utils.castView(view, R.id.user_item_phone_book_authorization, "field 'userItemPhoneBookAuthorization'", UserInfoItemView.class);
        viewPhoneBookAuthorization = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.user_item_contacts, "field 'userItemContacts' and method 'onClick'");
        target.userItemContacts = Utils.castView(view, R.id.user_item_contacts, "field 'userItemContacts'", UserInfoItemView.class);
        viewContacts = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.userItemCompany = Utils.findRequiredViewAsType(source, R.id.user_item_company, "field 'userItemCompany'", UserInfoItemView.class);
        target.userItemJob = Utils.findRequiredViewAsType(source, R.id.user_item_job, "field 'userItemJob'", UserInfoItemView.class);
        target.userItemPhoneNum = Utils.findRequiredViewAsType(source, R.id.user_item_phone_num, "field 'userItemPhoneNum'", UserInfoItemView.class);
        target.userItemAddr = Utils.findRequiredViewAsType(source, R.id.user_item_addr, "field 'userItemAddr'", UserInfoItemView.class);
        target.llUnstudentInfo = Utils.findRequiredViewAsType(source, R.id.ll_unstudent_info, "field 'llUnstudentInfo'", LinearLayout.class);
        // The commit button uses the same shared onClick as the form items rather than a handler
        // of its own.
        view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
        target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_item_province, "field 'userItemProvince' and method 'onClick'");
        target.userItemProvince = Utils.castView(view, R.id.user_item_province, "field 'userItemProvince'", UserInfoItemView.class);
        viewProvince = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_item_city, "field 'userItemCity' and method 'onClick'");
        target.userItemCity = Utils.castView(view, R.id.user_item_city, "field 'userItemCity'", UserInfoItemView.class);
        viewCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_item_education, "field 'userItemEducation' and method 'onClick'");
        target.userItemEducation = Utils.castView(view, R.id.user_item_education, "field 'userItemEducation'", UserInfoItemView.class);
        viewEducation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_item_majors_type, "field 'userItemMajorsType' and method 'onClick'");
        target.userItemMajorsType = Utils.castView(view, R.id.user_item_majors_type, "field 'userItemMajorsType'", UserInfoItemView.class);
        viewMajorsType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.userItemSchoolAddr = Utils.findRequiredViewAsType(source, R.id.user_item_school_addr, "field 'userItemSchoolAddr'", UserInfoItemView.class);
        view = Utils.findRequiredView(source, R.id.user_item_sms_authorization, "field 'userItemSmsAuthorization' and method 'onClick'");
        target.userItemSmsAuthorization = Utils.castView(view, R.id.user_item_sms_authorization, "field 'userItemSmsAuthorization'", UserInfoItemView.class);
        viewSmsAuthorization = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_item_call_record_authorization, "field 'userItemCallRecordAuthorization' and method 'onClick'");
        target.userItemCallRecordAuthorization = Utils.castView(view, R.id.user_item_call_record_authorization, "field 'userItemCallRecordAuthorization'", UserInfoItemView.class);
        viewCallRecordAuthorization = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining views are display or list targets only and are bound without listeners.
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.recyclerContactsList = Utils.findRequiredViewAsType(source, R.id.recycler_contacts_list, "field 'recyclerContactsList'", LeRecyclerView.class);
        target.imgUserItemTypeNostudent = Utils.findRequiredViewAsType(source, R.id.img_user_item_type_nostudent, "field 'imgUserItemTypeNostudent'", ImageView.class);
        target.imgUserItemTypeStudent = Utils.findRequiredViewAsType(source, R.id.img_user_item_type_student, "field 'imgUserItemTypeStudent'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local and clears the field before touching views, so a repeated
        // unbind() hits the exception instead of nulling fields twice.
        UserOtherInfoWecashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference stops the activity from holding the inflated hierarchy
        // after unbinding.
        target.tvTitle = null;
        target.layout_toolbar = null;
        target.userItemEnteredDate = null;
        target.userItemSchool = null;
        target.userItemMajors = null;
        target.llStudentInfo = null;
        target.userItemPhoneBookAuthorization = null;
        target.llContent = null;
        target.userItemContacts = null;
        target.userItemCompany = null;
        target.userItemJob = null;
        target.userItemPhoneNum = null;
        target.userItemAddr = null;
        target.llUnstudentInfo = null;
        target.btCommit = null;
        target.userItemProvince = null;
        target.userItemCity = null;
        target.userItemEducation = null;
        target.userItemMajorsType = null;
        target.userItemSchoolAddr = null;
        target.userItemSmsAuthorization = null;
        target.userItemCallRecordAuthorization = null;
        target.tvTips = null;
        target.recyclerContactsList = null;
        target.imgUserItemTypeNostudent = null;
        target.imgUserItemTypeStudent = null;

        // Each listener is detached before its reference is dropped, so the anonymous listener,
        // which captures the activity, no longer keeps it reachable through the view.
        viewEnteredDate.setOnClickListener(null);
        viewEnteredDate = null;
        viewSchool.setOnClickListener(null);
        viewSchool = null;
        viewPhoneBookAuthorization.setOnClickListener(null);
        viewPhoneBookAuthorization = null;
        viewContacts.setOnClickListener(null);
        viewContacts = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewProvince.setOnClickListener(null);
        viewProvince = null;
        viewCity.setOnClickListener(null);
        viewCity = null;
        viewEducation.setOnClickListener(null);
        viewEducation = null;
        viewMajorsType.setOnClickListener(null);
        viewMajorsType = null;
        viewSmsAuthorization.setOnClickListener(null);
        viewSmsAuthorization = null;
        viewCallRecordAuthorization.setOnClickListener(null);
        viewCallRecordAuthorization = null;

        // The base class clears its own bindings last, mirroring the constructor where it bound
        // them first.
        super.unbind();
    }
}
