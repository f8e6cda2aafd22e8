/*
 * Collects one extra contact (relation, name, mobile, job, notify flag) on a form, validates it
 * and returns it to the calling activity as a result extra. Relation and job choices come from the
 * presenter, which calls back showConfigOptions with a config list. The first config's category
 * code decides whether the tapped option fills the relation field or the job field. Name and phone
 * can also be filled from the system contacts picker once READ_CONTACTS is granted. The shared
 * contactInfo object gets its userId in init, is filled by submitContact and is passed to
 * finishWithContact, which sets result code 3 and finishes.
 */
package com.brilavik.android.app.ui.activity.user.wecash;

import android.Manifest;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.ConfigDetail;
import com.brilavik.android.app.bean.userinfo.ContactInfo;
import com.brilavik.android.app.bean.userinfo.UserInfo;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.userdata.ContactsUploadPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.view.user.info.ContactsView;
import com.brilavik.android.app.util.AppLog;
import com.brilavik.android.app.util.PhoneUtil;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.widget.UserInfoItemView;

import java.util.List;

/**
 * 用户添加联系人页面
 */

public class UserAddContactsWecashActivity extends BaseActivity implements ContactsView{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_toolbar)
    Toolbar layout_toolbar;
    @BindView(R.id.user_item_name)
    UserInfoItemView userItemName;//联系人姓名
    @BindView(R.id.user_item_phone_num)
    UserInfoItemView userItemPhoneNum;//联系人电话
    @BindView(R.id.user_item_relation)
    UserInfoItemView userItemRelation;//联系人关系
    @BindView(R.id.bt_commit)
    Button btCommit;//提交
    @BindView(R.id.user_item_profession)
    UserInfoItemView userItemProfession;//联系人职业
    @BindView(R.id.user_item_detail_profession)
    UserInfoItemView userItemDetailProfession;//详细职业
    @BindView(R.id.rb_no)
    RadioButton rbNo;
    @BindView(R.id.rb_yes)
    RadioButton rbYes;
    @BindView(R.id.rb_group)
    RadioGroup rbGroup;

    /**
     * Serves both as the permission request code and as the picker's activity request code;
     * onRequestPermissionsResult matches on it, while onActivityResult does not look at the
     * request code.
     */
    private static final int REQUEST_CODE_READ_CONTACTS = 0;
    /**
     * Custom result code that reaches the caller together with the CONTACTS_INFO_THREE extra; it
     * differs from RESULT_OK.
     */
    private static final int RESULT_CONTACT_INFO = 3;


    /**
     * Fields set on it before a validation failure in submitContact stay set for the next attempt,
     * since the same instance is reused.
     */
    private ContactInfo contactInfo;
    private AlertDialog.Builder optionDialogBuilder;
    /**
     * 0 for the "no" radio button, 1 for "yes"; it starts at 0, matching rbNo being checked in
     * init.
     */
    private int noticeFlag;
    /**
     * Passed by the caller under USER_INFO; its org type selects which relation list the presenter
     * fetches.
     */
    private UserInfo userInfo;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through a separate factory method so a subclass can return a different
        // ContactsUploadPresenter.
        return createPresenterInstance();
    }

    protected ContactsUploadPresenter createPresenterInstance()
    {
        return new ContactsUploadPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_contacts_wecash_layout;
    }

    @Override
    protected void init() {

        Intent i = getIntent();
        if (i != null)
        {
            // Stays null when the caller sent no USER_INFO extra.
            userInfo = (UserInfo) i.getSerializableExtra("USER_INFO");
        }

        tvTitle.setText(R.string.user_info_add_contacts_title);
        setSupportActionBar(layout_toolbar);

        MobclickAgent.onEvent(this, "tianjiagengduolianxirenyemian");

        userItemName.getEtContent().setGravity(Gravity.LEFT);
        userItemPhoneNum.getEtContent().setGravity(Gravity.LEFT);
        userItemRelation.getEtContent().setGravity(Gravity.LEFT);

        contactInfo = new ContactInfo();
        // parseLong throws NumberFormatException if the session user id is null or not numeric.
        contactInfo.userId =  Long.parseLong(UserSession.getInstance().getUserId());

        // Checked before the listener is attached, so this initial state never reaches
        // onCheckedChanged; noticeFlag's default of 0 already agrees with it.
        rbNo.setChecked(true);
        rbGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_no:
                        noticeFlag = 0;
                        break;
                    case R.id.rb_yes:
                        noticeFlag = 1;
                        break;
                }
            }
        }) ;
    }

    @Override
    public void showConfigOptions(final List<ConfigDetail.ConfigDetailInfo> configs) {
        if (configs != null && configs.size() > 0) {
            // JOB_TYPE lists get one extra slot at the end for the "other" label. For example, 4
            // configs give 5 options, and index 4 holds "other".
            final String[] options = configs.get(0).configCategoryCode.equals("JOB_TYPE")?new String[configs.size() + 1]:new String[configs.size()];
            if (configs.get(0).configCategoryCode.equals("JOB_TYPE")){
                options[configs.size()] = getResources().getString(R.string.user_info_contacts_profession_other);
            }
            for (int i = 0; i < configs.size(); i++) {
                options[i] = configs.get(i).name;
            }

            optionDialogBuilder = new AlertDialog.Builder(this);

            optionDialogBuilder.setItems(options, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The RELATION branch reads configs.get(which), which is in range because its
                    // options array has exactly configs.size() entries. The JOB branch reads
                    // options[which] instead, because the appended "other" entry has no matching
                    // config.
                    if (which < 0 || which >= options.length)
                    {
                        return;
                    }

                    if (configs.get(0).configCategoryCode.equals("RELATION_TYPE")){
                        //和联系人关系
                        userItemRelation.setContent(configs.get(which).name);

                        //老师、同学的职业不可更改
                        if (configs.get(which).name.equals(getResources().getString(R.string.user_info_teacher))){
                            //老师
                            userItemProfession.setContent(getResources().getString(R.string.user_info_teacher_job));
                            // Teacher and classmate relations fill the job with a preset text and
                            // lock the field so it cannot be tapped.
                            userItemProfession.setEnabled(false);
                        }else if (configs.get(which).name.equals(getResources().getString(R.string.user_info_classmate))){
                            //同学
                            userItemProfession.setContent(getResources().getString(R.string.user_info_student_job));
                            userItemProfession.setEnabled(false);
                        }else {
                            // Any other relation clears the job and unlocks it, so a preset left
                            // by an earlier teacher or classmate choice is not kept.
                            userItemProfession.setContent("");
                            userItemProfession.setEnabled(true);
                        }
                        // Picking a relation hides the detail-job input, since the job was just
                        // reset or preset.
                        userItemDetailProfession.setVisibility(View.GONE);
                    }else if (configs.get(0).configCategoryCode.equals("JOB_TYPE")){
                        //选择职业
                        userItemProfession.setContent(options[which]);

                        // Only the appended "other" option reveals the free-text detail-job field.
                        if (options[which].equals(getResources().getString(R.string.user_info_contacts_profession_other))){
                            userItemDetailProfession.setVisibility(View.VISIBLE);
                        }else {
                            userItemDetailProfession.setVisibility(View.GONE);
                        }
                    }
                }
            });
            optionDialogBuilder.show();
        }
    }

    @Override
    public void showUserUploadContactsResult(int resultCode, String resultData) {

    }

    /**
     * Checks relation, then name, then phone, then job, then the detail job when job is "other",
     * stopping with a toast at the first failure. For job "other", the detail text overwrites
     * contactInfo.job. On success the notice flag is copied and the contact goes to
     * finishWithContact.
     */
    private void submitContact() {
        String strRelation = userItemRelation.getContent();
        String strName = userItemName.getEtContent().getEditableText().toString();
        String strPhone = userItemPhoneNum.getEtContent().getEditableText().toString();
        String strProfession = userItemProfession.getContent();
        String strDetailProfession = userItemDetailProfession.getEtContent().getEditableText().toString();


        if (TextUtils.isEmpty(strRelation)) {
            showToast("请选择关系");
            return;
        }
        contactInfo.relation = strRelation;
        if (TextUtils.isEmpty(strName)) {
            showToast("请填写联系人姓名");
            return;
        }
        contactInfo.name = strName;
        if (!TextUtils.isEmpty(strPhone)) {

            // An empty phone and a badly formed phone get different toasts; the format check
            // itself is PhoneUtil.isPhoneNumber.
            if (PhoneUtil.isPhoneNumber(strPhone)){
                contactInfo.mobile = strPhone;
            }else{
                showToast("请填写正确的手机号码");
                return;
            }
        } else {
            showToast("请填写联系人手机号码");
            return;
        }

        if (TextUtils.isEmpty(strProfession)) {
            showToast("请选择联系人职业");
            return;
        }
        contactInfo.job = strProfession;
        //选择职业为其他，需要填写详细职业
        if (strProfession.equals(getResources().getString(R.string.user_info_contacts_profession_other))){
            if (TextUtils.isEmpty(strDetailProfession)) {
                showToast("请填写详细职业");
                return;
            }

            contactInfo.job = strDetailProfession;
        }


        contactInfo.isNotice = noticeFlag;
        finishWithContact(contactInfo);
    }

    @Override
    public void finishWithResult() {
    }

    /**
     * Without READ_CONTACTS it asks for the permission. A grant comes back through
     * onRequestPermissionsResult, which calls this method again, and the second call reaches the
     * picker.
     */
    private void pickContact() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat
                .checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    REQUEST_CODE_READ_CONTACTS);
        } else {
            // Opens the system contact picker; the picked contact's URI arrives in
            // onActivityResult.
            Uri uri = Uri.parse("content://contacts/people");
            Intent intent = new Intent(Intent.ACTION_PICK, uri);
            startActivityForResult(intent, REQUEST_CODE_READ_CONTACTS);
        }
    }

    /**
     * Returns {display name, phone number} for the picked contact, or null when the contact query
     * yields no row. The phone comes from a second query on the phone table filtered by the
     * contact's _ID, and only its first row is read. contact[1] stays null when the contact has no
     * number.
     */
    private String[] readContactNameAndPhone(Uri uri) {

        String[] contact = null;
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            contact = new String[2];
            cursor.moveToFirst();
            contact[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String contacId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contacId}, null);
            if (phones != null && phones.moveToFirst()) {
                phones.moveToFirst();
                contact[1] = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            if (phones != null) {
                phones.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return contact;
    }

    @Override
    public void finishWithContact(ContactInfo contactInfo) {
        // A null contact does nothing and leaves the screen open.
        if (contactInfo != null) {

            MobclickAgent.onEvent(this, "tianjiagengduolianxirenchenggong");
        Intent intent = new Intent();
        intent.putExtra("CONTACTS_INFO_THREE", contactInfo);
        setResult(RESULT_CONTACT_INFO, intent);
        finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any successful result carrying data is treated as a contact pick.
        if (resultCode == RESULT_OK && data != null) {
            String[] contact;
            Uri uri = data.getData();
            contact = readContactNameAndPhone(uri);
            AppLog.debug("uri:" + contact);
            // Fields are filled only when a contact row was found; the phone field may receive
            // null when that contact had no number.
            if (contact != null&&contact.length>=2) {
                userItemName.setEtContent(contact[0]);
                userItemPhoneNum.setEtContent(contact[1]);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_READ_CONTACTS) {
            // Only the first grant result is read, since exactly one permission was requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickContact();
            } else {
                showToast("通讯录授权失败");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @OnClick({R.id.user_item_profession, R.id.user_item_relation, R.id.bt_commit, R.id.btn_item_choose_contact})
    public void onClick(View view) {
        switch (view.getId()) {
            // Relation options depend on the user's org type; the presenter answers through
            // showConfigOptions with a RELATION_TYPE list.
            case R.id.user_item_relation:
                //和联系人关系
                ((ContactsUploadPresenter) presenter).fetchContactDetail(String.valueOf(userInfo.user.userOrgInfo.type));
                break;
            // The job can be chosen only after a relation, because the relation may preset and
            // lock it.
            case R.id.user_item_profession:
                //职业
                if (TextUtils.isEmpty(userItemRelation.getContent())){
                    showToast("请先选择关系");
                    return;
                }
                ((ContactsUploadPresenter) presenter).fetchConfigs();
                break;
            case R.id.btn_item_choose_contact:
                //选择联系人
                pickContact();
                break;
            // Validation and returning the result both happen in submitContact.
            case R.id.bt_commit:
                //提交
                submitContact();
                break;
        }
    }
}
