/*
 * Screen that collects two contacts and returns them to the caller as serializable extras under
 * result code 105. Each contact has a name, a phone, a relation, a profession and a notify flag.
 * init fills the two slots from intent extras or creates empty ContactInfo objects, and the radio
 * group listeners keep noticeOne and noticeTwo in step with the UI. Relation and profession clicks
 * ask the presenter for options, which come back through showConfigOptions and are written into
 * the slot that editingOne names. Contact pick buttons go through the READ_CONTACTS permission and
 * the system picker, with pickingForOne naming the slot. Submitting validates both slots in order
 * and finishes with the result; the continue-add link opens another screen and forwards all three
 * contacts when it returns a third.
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
import com.brilavik.android.app.ui.view.user.info.ContactsView;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.util.PhoneUtil;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.widget.UserInfoItemView;

import java.util.List;

/**
 * Acts as the ContactsView for the ContactsUploadPresenter it creates, so presenter results such
 * as option lists come back through the interface methods below.
 */
public class UserAddContactsWecashMustActivity extends BaseActivity implements ContactsView {

    /**
     * Bound views come in two parallel sets, one per contact slot, and each set has a yes/no
     * notify radio group plus name, phone, profession, free-text profession and relation items.
     */
    @BindView(R.id.rb_one_yes)
    RadioButton rbOneYes;
    @BindView(R.id.rb_one_no)
    RadioButton rbOneNo;
    @BindView(R.id.rb_one_group)
    RadioGroup rbOneGroup;
    @BindView(R.id.user_item_one_name)
    UserInfoItemView userItemOneName;
    @BindView(R.id.user_item_one_phone_num)
    UserInfoItemView userItemOnePhoneNum;
    @BindView(R.id.user_item_one_profession)
    UserInfoItemView userItemOneProfession;
    @BindView(R.id.user_item_one_other_profession)
    UserInfoItemView userItemOneOtherProfession;
    @BindView(R.id.user_item_one_relation)
    UserInfoItemView userItemOneRelation;

    @BindView(R.id.rb_two_yes)
    RadioButton rbTwoYes;
    @BindView(R.id.rb_two_no)
    RadioButton rbTwoNo;
    @BindView(R.id.rb_two_group)
    RadioGroup rbTwoGroup;
    @BindView(R.id.user_item_two_name)
    UserInfoItemView userItemTwoName;
    @BindView(R.id.user_item_two_phone_num)
    UserInfoItemView userItemTwoPhoneNum;
    @BindView(R.id.user_item_two_profession)
    UserInfoItemView userItemTwoProfession;
    @BindView(R.id.user_item_two_other_profession)
    UserInfoItemView userItemTwoOtherProfession;
    @BindView(R.id.user_item_two_relation)
    UserInfoItemView userItemTwoRelation;
    @BindView(R.id.layout_toolbar)
    Toolbar layout_toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_continue_add)
    TextView tvContinueAdd;


    /**
     * Request code shared by the READ_CONTACTS permission request and the contact picker launch;
     * onRequestPermissionsResult and onActivityResult both see it.
     */
    private static final int defaultRequestCode = 0;
    /**
     * Request code for the continue-add screen; onActivityResult forwards that screen's third
     * contact only under this code.
     */
    private static final int addContactsRequestCode = 3;

    /**
     * Set by the choose-contact buttons just before pickContact, and read in onActivityResult to
     * decide which slot gets the picked name and number.
     */
    private Boolean pickingForOne;
    private AlertDialog.Builder dialogBuilder;

    /**
     * Slot selector for the option dialog: relation and profession clicks set it before asking the
     * presenter for options, and the dialog's click handler writes into slot one when true and
     * slot two when false.
     */
    private Boolean editingOne;
    /**
     * Notify flags, 0 for no and 1 for yes, updated by the radio group listeners and copied into
     * each contact's isNotice on submit.
     */
    private int noticeOne;
    private int noticeTwo;
    private UserInfo userInfo;
    private ContactInfo contactOne;
    private ContactInfo contactTwo;

    /**
     * Compared by exact equality in isStandardProfession; a saved job equal to this value is
     * treated as a free-text other profession.
     */
    private String otherProfessionLabel = "\u5176\u4ed6";
    /**
     * Selects which of two analytics events finishWithResult records.
     */
    private boolean fromOcr = false;

    @Override
    protected BasePresenter createPresenter() {
        return createContactsPresenter();
    }

    /**
     * createPresenter delegates here, so a subclass can supply a different ContactsUploadPresenter
     * by overriding this method; onClick casts the base presenter back to this type.
     */
    protected ContactsUploadPresenter createContactsPresenter() {
        return new ContactsUploadPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_contacts_wecash_must_layout;
    }


    @Override
    protected void init() {
        // Contact_Two is read only when Contact_One is present, so a second contact passed alone
        // is ignored and slot two starts empty.
        Intent i = getIntent();
        if (i != null) {
            userInfo = (UserInfo) i.getSerializableExtra("USER_INFO");
            if (i.getSerializableExtra("Contact_One") != null) {
                contactOne = (ContactInfo) i.getSerializableExtra("Contact_One");
                if (i.getSerializableExtra("Contact_Two") != null) {
                    contactTwo = (ContactInfo) i.getSerializableExtra("Contact_Two");
                }
            }
        }

        // Records an analytics event through the Umeng agent each time the screen is set up.
        MobclickAgent.onEvent(this, "tianjialianxiren");
        tvTitle.setText(R.string.user_info_add_contacts_title);
        setSupportActionBar(layout_toolbar);

        //----------------------------------联系人部分------------------------------------------------------------
        userItemOneName.getEtContent().setGravity(Gravity.LEFT);
        userItemOnePhoneNum.getEtContent().setGravity(Gravity.LEFT);
        userItemOneRelation.getEtContent().setGravity(Gravity.LEFT);

        // Checked before the listener is attached, so no callback fires and noticeOne keeps its
        // field default of 0, which already means no.
        rbOneNo.setChecked(true);
        // Later check changes, including the ones made below when a saved contact is loaded, reach
        // this listener, because RadioGroup reports a child's setChecked to it.
        rbOneGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_one_no:
                        noticeOne = 0;
                        break;
                    case R.id.rb_one_yes:
                        noticeOne = 1;
                        break;
                }
            }
        });

        // Only slot one's relation item is disabled here; slot two's relation item keeps its
        // default state.
        userItemOneRelation.setEnabled(false);
        if (contactOne != null) {
            userItemOneName.setEtContent(contactOne.name);

            userItemOnePhoneNum.setEtContent(contactOne.mobile);

            // An empty job leaves the profession item untouched. A job equal to
            // otherProfessionLabel shows the other choice and puts the job text into the revealed
            // free-text field; any other job is shown as it is.
            if (!TextUtils.isEmpty(contactOne.job)) {
                if (this.isStandardProfession(contactOne.job)) {
                    userItemOneProfession.setContent(contactOne.job);
                } else {
                    userItemOneProfession.setContent(getResources().getString(R.string.user_info_contacts_profession_other));
                    userItemOneOtherProfession.setVisibility(View.VISIBLE);
                    userItemOneOtherProfession.setEtContent(contactOne.job);
                }
            }

            // isNotice values other than 0 and 1 fall back to no; checking yes fires the listener
            // and sets noticeOne to 1.
            switch (contactOne.isNotice) {
                case 0:
                    rbOneNo.setChecked(true);
                    break;
                case 1:
                    rbOneYes.setChecked(true);
                    break;
                default:
                    rbOneNo.setChecked(true);
                    break;
            }
        } else {
            // Without a passed contact a fresh ContactInfo is created, so contactOne is non-null
            // from here on and submitContacts can write into it. A non-numeric stored user id
            // leaves userId at its default, and the exception is only logged.
            contactOne = new ContactInfo();
            try {
                contactOne.userId = Long.parseLong(UserSession.getInstance().getStoredUserId());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Starts as an empty string rather than null.
            contactOne.job = "";


        }
        //----------------------------------联系人二部分------------------------------------------------------------


        userItemTwoName.getEtContent().setGravity(Gravity.LEFT);
        userItemTwoPhoneNum.getEtContent().setGravity(Gravity.LEFT);
        userItemTwoRelation.getEtContent().setGravity(Gravity.LEFT);

        // Same pattern as slot one: default no before the listener, loaded values after it.
        rbTwoNo.setChecked(true);
        rbTwoGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_two_no:
                        noticeTwo = 0;
                        break;
                    case R.id.rb_two_yes:
                        noticeTwo = 1;
                        break;
                }
            }

        });


        // Loading a saved second contact follows slot one's rules for name, phone, job and notify
        // flag.
        if (contactTwo != null) {

            userItemTwoName.setEtContent(contactTwo.name);

            userItemTwoPhoneNum.setEtContent(contactTwo.mobile);

            if (!TextUtils.isEmpty(contactTwo.job)) {
                if (this.isStandardProfession(contactTwo.job)) {
                    userItemTwoProfession.setContent(contactTwo.job);
                } else {
                    userItemTwoProfession.setContent(getResources().getString(R.string.user_info_contacts_profession_other));
                    userItemTwoOtherProfession.setVisibility(View.VISIBLE);
                    userItemTwoOtherProfession.setEtContent(contactTwo.job);
                }
            }

            switch (contactTwo.isNotice) {
                case 0:
                    rbTwoNo.setChecked(true);
                    break;
                case 1:
                    rbTwoYes.setChecked(true);
                    break;
                default:
                    rbTwoNo.setChecked(true);
                    break;
            }
        } else {
            // Mirrors slot one's defaults; the user id comes from UserSession's getUserId, and a
            // parse failure is only logged.
            contactTwo = new ContactInfo();
            try {
                contactTwo.userId = Long.parseLong(UserSession.getInstance().getUserId());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            contactTwo.job = "";

        }
    }

    @Override
    public void showUserUploadContactsResult(int flag, String message) {

    }

    @Override
    public void finishWithContact(ContactInfo contact) {

    }

    /**
     * Builds and shows a list dialog from a presenter-supplied option list, judging the category
     * of the whole list from its first entry only. JOB_TYPE lists get one extra last item, the
     * other-profession string, while other lists map one to one. For example, three job entries
     * give a four-item array whose index 3 is the other string. A null or empty list shows
     * nothing.
     */
    @Override
    public void showConfigOptions(final List<ConfigDetail.ConfigDetailInfo> configDetails) {
        if (configDetails != null && configDetails.size() > 0) {

            String[] itemsTemp;
            if (configDetails.get(0).configCategoryCode.equals("JOB_TYPE")) {
                itemsTemp = new String[configDetails.size() + 1];
                itemsTemp[configDetails.size()] = getResources().getString(R.string.user_info_contacts_profession_other);
            } else {
                itemsTemp = new String[configDetails.size()];
            }

            for (int i = 0; i < configDetails.size(); i++) {
                itemsTemp[i] = configDetails.get(i).name;
            }

            // Final copy so the click handler can read it; for job lists it is one longer than
            // configDetails.
            final String[] items = itemsTemp;

            dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setItems(itemsTemp, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Guards index use in both branches. For job lists the extra last index exists
                    // in items but not in configDetails, so the job branch reads items and not
                    // configDetails.
                    if (which < 0 || which >= items.length) return;

                    // A relation choice fills the slot's relation and then sets its profession:
                    // the teacher and classmate relations force a fixed profession and lock the
                    // item, while any other relation clears and unlocks it. The free-text
                    // profession is hidden in every case.
                    if (configDetails.get(0).configCategoryCode.equals("RELATION_TYPE")) {
                        if (editingOne) {
                            userItemOneRelation.setContent(configDetails.get(which).name);
                            if (configDetails.get(which).name.equals(getResources().getString(R.string.user_info_teacher))) {
                                // 选中老师时职业为老师，选中同学时职业为学生，其他关系清空职业
                                userItemOneProfession.setContent(getResources().getString(R.string.user_info_teacher_job));
                                userItemOneProfession.setEnabled(false);
                            } else if (configDetails.get(which).name.equals(getResources().getString(R.string.user_info_classmate))) {
                                userItemOneProfession.setContent(getResources().getString(R.string.user_info_student_job));
                                userItemOneProfession.setEnabled(false);
                            } else {
                                userItemOneProfession.setContent("");
                                userItemOneProfession.setEnabled(true);
                            }
                            userItemOneOtherProfession.setVisibility(View.GONE);
                        } else {
                            userItemTwoRelation.setContent(configDetails.get(which).name);
                            if (configDetails.get(which).name.equals(getResources().getString(R.string.user_info_teacher))) {
                                // 选中老师时职业为老师，选中同学时职业为学生，其他关系清空职业
                                userItemTwoProfession.setContent(getResources().getString(R.string.user_info_teacher_job));
                                userItemTwoProfession.setEnabled(false);
                            } else if (configDetails.get(which).name.equals(getResources().getString(R.string.user_info_classmate))) {
                                userItemTwoProfession.setContent(getResources().getString(R.string.user_info_student_job));
                                userItemTwoProfession.setEnabled(false);
                            } else {
                                userItemTwoProfession.setContent("");
                                userItemTwoProfession.setEnabled(true);
                            }
                            userItemTwoOtherProfession.setVisibility(View.GONE);
                        }
                    } else if (configDetails.get(0).configCategoryCode.equals("JOB_TYPE")) {
                        // A job choice shows the picked label, and only the appended other item
                        // reveals the free-text field. A list of any third category does nothing
                        // on click.
                        if (editingOne) {
                            userItemOneProfession.setContent(items[which]);
                            if (items[which].equals(getResources().getString(R.string.user_info_contacts_profession_other))) {
                                userItemOneOtherProfession.setVisibility(View.VISIBLE);
                            } else {
                                userItemOneOtherProfession.setVisibility(View.GONE);
                            }
                        } else {
                            userItemTwoProfession.setContent(items[which]);
                            if (items[which].equals(getResources().getString(R.string.user_info_contacts_profession_other))) {
                                userItemTwoOtherProfession.setVisibility(View.VISIBLE);
                            } else {
                                userItemTwoOtherProfession.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
            // Each call shows a new dialog, so each fetch result opens one list.
            dialogBuilder.show();
        }
    }

    /**
     * One handler for all bound clicks. Relation and profession clicks set editingOne before
     * fetching options, because showConfigOptions reads it to choose the slot.
     */
    @OnClick({R.id.bt_commit, R.id.btn_item_one_choose_contact, R.id.user_item_one_profession,
            R.id.user_item_one_relation, R.id.btn_item_two_choose_contact, R.id.user_item_two_profession,
            R.id.user_item_two_relation, R.id.tv_continue_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_commit: {
                this.submitContacts();
                break;
            }
            case R.id.user_item_one_relation:
                MobclickAgent.onEvent(this, "xuanzhiguanxione");
                // Relation options are requested with the user's organisation type as a string, so
                // userInfo from the USER_INFO extra, with its user and userOrgInfo, must be
                // present here.
                this.editingOne = true;
                ((ContactsUploadPresenter) presenter).fetchContactDetail(String.valueOf(userInfo.user.userOrgInfo.type));
                break;
            case R.id.btn_item_one_choose_contact:
                pickingForOne = true;
                this.pickContact();
                break;
            case R.id.user_item_one_profession:
                this.editingOne = true;
                // A profession can be chosen only after a relation, since the relation choice may
                // fix or clear it; without one a toast is shown and nothing is fetched.
                if (TextUtils.isEmpty(userItemOneRelation.getContent())) {
                    showToast("\u8bf7\u5148\u9009\u62e9\u5173\u7cfb");
                } else {
                    MobclickAgent.onEvent(this, "xuanzhizhiyeone");
                    ((ContactsUploadPresenter) presenter).fetchConfigs();
                }
                break;
            case R.id.user_item_two_relation: {
                MobclickAgent.onEvent(this, "xuanzhiguanxitwo");
                editingOne = false;
                ((ContactsUploadPresenter) presenter).fetchContactDetail(String.valueOf(userInfo.user.userOrgInfo.type));
            }
            break;
            case R.id.btn_item_two_choose_contact:
                pickingForOne = false;
                this.pickContact();
                break;
            case R.id.user_item_two_profession:
                this.editingOne = false;
                if (TextUtils.isEmpty(userItemTwoRelation.getContent())) {
                    showToast("\u8bf7\u5148\u9009\u62e9\u5173\u7cfb");
                } else {
                    MobclickAgent.onEvent(this, "xuanzhizhiyetwo");
                    ((ContactsUploadPresenter) presenter).fetchConfigs();
                }
                break;
            case R.id.tv_continue_add:
                // 继续添加，去到继续添加的Activity
                if (isFormValid()) {
                    // Both slots must pass isFormValid first. The next screen gets only USER_INFO,
                    // and its result returns through onActivityResult under
                    // addContactsRequestCode.
                    Intent intent = new Intent(UserAddContactsWecashMustActivity.this, UserAddContactsWecashActivity.class);
                    intent.putExtra("USER_INFO", userInfo);
                    startActivityForResult(intent, UserAddContactsWecashMustActivity.addContactsRequestCode);
                } else {
                    // isFormValid already shows a toast for a badly formatted phone number, so in
                    // that case two toasts appear.
                    showToast("\u8bf7\u586b\u5199\u5b8c\u7b2c\u4e00\u4e8c\u4e2a\u8054\u7cfb\u4eba");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Returns false only for an exact match with otherProfessionLabel; null, empty and all other
     * values count as standard. For example, a job equal to the label gives false and is shown as
     * other with free text, while any other job gives true.
     */
    private Boolean isStandardProfession(String profession) {
        if (!TextUtils.isEmpty(profession) && profession.equals(otherProfessionLabel)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: slot one name, slot
     * one phone present, slot one phone format, slot two name, slot two phone format, then that
     * the two numbers differ. Names and mobiles are written into the contacts as each check
     * passes, so a failed submit can leave them partly updated. Only when every check passes are
     * the notify flags set and finishWithResult called.
     */
    private void submitContacts() {
        if (!TextUtils.isEmpty(userItemOneName.getEtContent().getEditableText().toString())) {
            contactOne.name = userItemOneName.getEtContent().getEditableText().toString();
            if (!TextUtils.isEmpty(userItemOnePhoneNum.getEtContent().getEditableText().toString())) {
                if (PhoneUtil.isPhoneNumber(userItemOnePhoneNum.getEtContent().getEditableText().toString())) {
                    contactOne.mobile = userItemOnePhoneNum.getEtContent().getEditableText().toString();

                    if (!TextUtils.isEmpty(userItemTwoName.getEtContent().getEditableText().toString())) {
                        contactTwo.name = userItemTwoName.getEtContent().getEditableText().toString();
                        // Slot two's phone has no separate empty check before the format check.
                        if (PhoneUtil.isPhoneNumber(userItemTwoPhoneNum.getEtContent().getEditableText().toString())) {
                            contactTwo.mobile = userItemTwoPhoneNum.getEtContent().getEditableText().toString();

                            // The two numbers are compared by exact string equality.
                            if (!contactOne.mobile.equals(contactTwo.mobile)) {
                                //进行最后的赋值
                                if (contactOne != null) {
                                    // Each slot gets its own fixed relation string here, together
                                    // with its notify flag.
                                    contactOne.isNotice = noticeOne;
                                    contactOne.relation = "\u4eb2\u5c5e";
                                }

                                if (contactTwo != null) {
                                    contactTwo.isNotice = noticeTwo;
                                    contactTwo.relation = "\u670b\u53cb/\u540c\u4e8b";
                                }
                                this.finishWithResult();
                            } else {
                                showToast("\u4e24\u4e2a\u8054\u7cfb\u4eba\u624b\u673a\u53f7\u7801\u4e00\u81f4\uff0c\u8bf7\u91cd\u65b0\u586b\u5199");
                            }
                        } else {
                            showToast("\u8bf7\u586b\u5199\u7b2c\u4e8c\u4e2a\u8054\u7cfb\u4eba\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
                        }
                    } else {
                        showToast("\u8bf7\u586b\u5199\u7b2c\u4e8c\u4e2a\u8054\u7cfb\u4eba\u59d3\u540d");
                    }
                } else {
                    showToast("\u8bf7\u586b\u5199\u7b2c\u4e00\u4e2a\u8054\u7cfb\u4eba\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
                }
            } else {
                showToast("\u8bf7\u586b\u5199\u7b2c\u4e00\u4e2a\u8054\u7cfb\u4eba\u624b\u673a\u53f7\u7801");
            }
        } else {
            showToast("\u8bf7\u586b\u5199\u7b2c\u4e00\u4e2a\u8054\u7cfb\u4eba\u59d3\u540d");
        }
    }

    /**
     * Records one of two analytics events, then puts both contacts in the result under code 105.
     * The result is set only when contactOne is non-null, and finish runs either way.
     */
    @Override
    public void finishWithResult() {
        if (fromOcr) {
            MobclickAgent.onEvent(this, "ocrlianxirentijiao");
        } else {
            MobclickAgent.onEvent(this, "lianxirentijiao");
        }
        Intent intent = new Intent();
        if (contactOne != null) {
            intent.putExtra("CONTACTS_INFO_ONE", contactOne);

            if (contactTwo != null) {
                intent.putExtra("CONTACTS_INFO_TWO", contactTwo);
            }
            setResult(105, intent);
        }
        finish();
    }

    /**
     * 判断联系人信息是否填写完成
     */
    private Boolean isFormValid() {
        // Checks both slots' relation, name, phone presence and format, and profession, plus the
        // free-text profession when other is chosen. Only the two phone-format failures show their
        // own toast; every other failure returns false silently and leaves the message to the
        // caller. Unlike submitContacts, it does not compare the two numbers.
        if (TextUtils.isEmpty(userItemOneRelation.getContent())) {
            return false;
        } else if (TextUtils.isEmpty(userItemTwoRelation.getContent())) {
            return false;
        } else if (TextUtils.isEmpty(userItemOneName.getEtContent().getEditableText().toString())) {
            return false;
        } else if (TextUtils.isEmpty(userItemTwoName.getEtContent().getEditableText().toString())) {
            return false;
        } else if (TextUtils.isEmpty(userItemOnePhoneNum.getEtContent().getEditableText().toString())) {
            return false;
        } else if (!PhoneUtil.isPhoneNumber(userItemOnePhoneNum.getEtContent().getEditableText().toString())) {
            showToast("\u8bf7\u586b\u5199\u7b2c\u4e00\u4e2a\u8054\u7cfb\u4eba\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
            return false;
        } else if (TextUtils.isEmpty(userItemTwoPhoneNum.getEtContent().getEditableText().toString())) {
            return false;
        } else if (!PhoneUtil.isPhoneNumber(userItemTwoPhoneNum.getEtContent().getEditableText().toString())) {
            showToast("\u8bf7\u586b\u5199\u7b2c\u4e8c\u4e2a\u8054\u7cfb\u4eba\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
            return false;
        } else if (TextUtils.isEmpty(userItemOneProfession.getContent())) {
            return false;
        } else if (TextUtils.isEmpty(userItemTwoProfession.getContent())) {
            return false;
        } else if (userItemOneProfession.getContent().equals(getResources().getString(R.string.user_info_contacts_profession_other))
                && TextUtils.isEmpty(userItemOneOtherProfession.getEtContent().getEditableText().toString())) {
            return false;
        } else if (userItemTwoProfession.getContent().equals(getResources().getString(R.string.user_info_contacts_profession_other))
                && TextUtils.isEmpty(userItemTwoOtherProfession.getEtContent().getEditableText().toString())) {
            return false;
        }
        return true;
    }

    /**
     * Requests READ_CONTACTS when it is not yet granted; on a grant, onRequestPermissionsResult
     * calls back here, so the picker opens without a second tap. With the permission, it opens the
     * system pick activity on the contacts people URI.
     */
    private void pickContact() {
        if (ActivityCompat.checkSelfPermission(UserAddContactsWecashMustActivity.this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(UserAddContactsWecashMustActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, defaultRequestCode);
        } else {

            Uri uri = Uri.parse("content://contacts/people");
            Intent intent = new Intent(Intent.ACTION_PICK, uri);
            startActivityForResult(intent, defaultRequestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case defaultRequestCode:
                // An empty grantResults array, which an interrupted request can give, counts as a
                // refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    pickContact();
                } else {

                    showToast("\u901a\u8baf\u5f55\u6388\u6743\u5931\u8d25");
                }
                break;
            default:
                // Other request codes are passed to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Any OK result with data is read as a contact pick here,
        // whatever its request code, and the picked name and number go to the slot named by
        // pickingForOne.
        if (resultCode == -1) {
            if (data != null) {
                String[] contact = queryContactInfo(data.getData());
                if (contact != null && contact.length >= 2) {
                    if (this.pickingForOne) {
                        userItemOneName.setEtContent(contact[0]);
                        if (!TextUtils.isEmpty(contact[1])) {
                            // Spaces are stripped from the picked number, so 123 456 7890 becomes
                            // 1234567890; a contact without a number leaves the phone field as it
                            // was.
                            userItemOnePhoneNum.setEtContent(contact[1].replace(" ", ""));
                        }
                    } else {
                        userItemTwoName.setEtContent(contact[0]);
                        if (!TextUtils.isEmpty(contact[1])) {
                            userItemTwoPhoneNum.setEtContent(contact[1].replace(" ", ""));
                        }
                    }
                }
            }
        }
        // A result from the continue-add screen is forwarded only when it carries
        // CONTACTS_INFO_THREE, and this screen's two contacts are added to it. Without it, this
        // screen stays open.
        if (requestCode == addContactsRequestCode) {
            // The forwarded result uses code 105 and the same ONE and TWO extra keys as
            // finishWithResult, so both exits carry the same keys.
            if (data != null) {
                Intent intent = new Intent();
                if (data.getSerializableExtra("CONTACTS_INFO_THREE") != null) {
                    intent.putExtra("CONTACTS_INFO_THREE", data.getSerializableExtra("CONTACTS_INFO_THREE"));

                    if (contactOne != null) {
                        intent.putExtra("CONTACTS_INFO_ONE", contactOne);
                    }

                    if (contactTwo != null) {
                        intent.putExtra("CONTACTS_INFO_TWO", contactTwo);
                    }
                    setResult(105, intent);
                    finish();
                }
            }
        }
        // The superclass still receives every result after this screen's handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the name at index 0 and the first phone number at index 1, or null when the query
     * gives no cursor or no rows. The picked row's _ID is used as the RAW_CONTACT_ID filter for
     * the phone query, and index 1 stays null when no phone row matches.
     */
    private String[] queryContactInfo(Uri contactData) {
        String[] contact = new String[2];

        ContentResolver cr = this.getContentResolver();
        //获得ContentProvider查询到的结果的Cursor
        Cursor cursor = cr.query(contactData, null, null, null, null);

        if (cursor == null) return null;
        // An empty result closes the cursor before returning null.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        //获得联系人姓名
        int idx = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
        contact[0] = cursor.getString(idx);

        //查询并获得联系人号码
        int idNum = cursor.getColumnIndex(ContactsContract.Contacts._ID);
        String id = cursor.getString(idNum);
        // Only the first matching phone row is read, so a contact with several numbers yields one
        // of them.
        Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + "=?", new String[]{String.valueOf(id)}, null);

        if (phones != null && phones.moveToFirst()) {
            phones.moveToFirst();
            //取得联系人的号码
            int idx2 = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            contact[1] = phones.getString(idx2);
        }

        // Both cursors are closed before returning; the phone query may give a null cursor, hence
        // the check.
        if (phones != null) {
            phones.close();
        }

        if (cursor != null) {
            cursor.close();
        }

        return contact;
    }

}
