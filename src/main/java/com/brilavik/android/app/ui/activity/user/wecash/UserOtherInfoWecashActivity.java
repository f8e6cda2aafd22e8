/*
 * Shows and saves the user's extra profile details: a student form (province, city, school, entry
 * date, education, major, major type, school address) or a non-student form (company, position,
 * phone, address), plus emergency contacts and read-permission status rows. init reads the
 * USER_INFO and OCR_MARK extras, sorts and copies the contacts, and fills whichever form
 * userOrgInfo.type selects. Clicks on list rows ask the presenter to load provinces, cities,
 * schools or major types, and the matching show* method turns the list into a single-choice dialog
 * whose pick is kept in provinceId, cityId or schoolName. Submitting checks the active form, sends
 * one create or update request per contact, then sends the organisation info. showEditError and
 * the back key both finish with result code 3 carrying userInfo.
 */
package com.brilavik.android.app.ui.activity.user.wecash;

import android.Manifest;
import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.City;
import com.brilavik.android.app.bean.userinfo.CityList;
import com.brilavik.android.app.bean.userinfo.ConfigDetail;
import com.brilavik.android.app.bean.userinfo.ContactInfo;
import com.brilavik.android.app.bean.userinfo.Province;
import com.brilavik.android.app.bean.userinfo.ProvinceList;
import com.brilavik.android.app.bean.userinfo.School;
import com.brilavik.android.app.bean.userinfo.SchoolList;
import com.brilavik.android.app.bean.userinfo.User;
import com.brilavik.android.app.bean.userinfo.UserInfo;
import com.brilavik.android.app.bean.userinfo.UserSchoolInfo;
import com.brilavik.android.app.constant.CommonConstant;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.userdata.UserOtherInfoPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.adapter.BaseRecyclerAdapter;
import com.brilavik.android.app.ui.view.user.info.UserOtherInfoView;
import com.brilavik.android.app.util.AppLog;
import com.brilavik.android.app.util.DateFormatConverter;
import com.brilavik.android.app.util.PhoneUtil;
import com.brilavik.android.app.widget.LeRecyclerView;
import com.brilavik.android.app.widget.UserInfoItemView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements the view callbacks that the presenter's loaded lists and save results arrive through;
 * the selection fields below carry state between those callbacks and submitUserInfo.
 */
public class UserOtherInfoWecashActivity extends BaseActivity
        implements UserOtherInfoView {
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.layout_toolbar)
    Toolbar layout_toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    // 学生情况
    @BindView(R.id.img_user_item_type_student)
    ImageView imgUserItemTypeStudent;
    @BindView(R.id.ll_student_info)
    LinearLayout llStudentInfo;
    @BindView(R.id.user_item_province)
    UserInfoItemView userItemProvince;
    @BindView(R.id.user_item_city)
    UserInfoItemView userItemCity;
    @BindView(R.id.user_item_school)
    UserInfoItemView userItemSchool;
    @BindView(R.id.user_item_entered_date)
    UserInfoItemView userItemEnteredDate;
    @BindView(R.id.user_item_education)
    UserInfoItemView userItemEducation;
    @BindView(R.id.user_item_majors)
    UserInfoItemView userItemMajors;
    @BindView(R.id.user_item_majors_type)
    UserInfoItemView userItemMajorsType;
    @BindView(R.id.user_item_school_addr)
    UserInfoItemView userItemSchoolAddr;


    // 非学生情况
    @BindView(R.id.img_user_item_type_nostudent)
    ImageView imgUserItemTypeNostudent;
    @BindView(R.id.ll_unstudent_info)
    LinearLayout llUnstudentInfo;

    @BindView(R.id.user_item_company)
    UserInfoItemView userItemCompany;
    @BindView(R.id.user_item_job)
    UserInfoItemView userItemJob;
    @BindView(R.id.user_item_phone_num)
    UserInfoItemView userItemPhoneNum;
    @BindView(R.id.user_item_addr)
    UserInfoItemView userItemAddr;

    @BindView(R.id.user_item_contacts)
    UserInfoItemView userItemContacts;
    @BindView(R.id.recycler_contacts_list)
    LeRecyclerView recyclerContactsList;

    @BindView(R.id.user_item_phone_book_authorization)
    UserInfoItemView userItemPhoneBookAuthorization;
    @BindView(R.id.user_item_sms_authorization)
    UserInfoItemView userItemSmsAuthorization;
    @BindView(R.id.user_item_call_record_authorization)
    UserInfoItemView userItemCallRecordAuthorization;

    /**
     * Comes from the USER_INFO extra and goes back in the USER_INFO result extra; after init it
     * always has a non-null user and contactList.
     */
    private UserInfo userInfo;
    /**
     * Taken from the OCR_MARK extra; it picks which analytics event a successful save logs and is
     * forwarded to the add-contacts screen.
     */
    private boolean ocrMark;
    /**
     * Seeded from the saved school's city or set by the province dialog; while it is null the city
     * row refuses to load cities.
     */
    private Long provinceId;
    /**
     * Seeded from the saved school or set by the city dialog; null or 0 blocks the school list,
     * and submit turns null into 0 so the completeness check fails.
     */
    private Long cityId;
    /**
     * Holds the same object as userInfo.user.userOrgInfo when one was loaded, so the values
     * written in submitUserInfo also change userInfo; it stays null when there was no org info.
     */
    private UserSchoolInfo userSchoolInfo;

    private AlertDialog.Builder dialogBuilder;
    /**
     * The list dialog currently open; every show* method closes it through dismissDialog before
     * opening a new one, so only one list shows at a time.
     */
    private AlertDialog mDialog;
    private DatePickerDialog datePickerDialog;
    /**
     * Name of the chosen school; it is submitted as the org field and is cleared when a different
     * city is picked.
     */
    private String schoolName;
    /**
     * Entry date in the server format from CommonConstant.dateServerFormat; the row itself shows
     * the display format, so this field is what gets submitted.
     */
    private String enteredAt;
    /**
     * Working list of contacts in slot order: index 0 is the first contact and index 1 the second.
     * It is copied into userInfo.user.contactList after each change.
     */
    private List<ContactInfo> contactInfos;

    /**
     * Each use checks it for null before asking it to redraw.
     */
    private BaseRecyclerAdapter contactAdapter;
    private static final int MODE_NONE = 0;
    private static final int MODE_STUDENT = 1;
    private static final int MODE_NON_STUDENT = 2;
    private static final int MODE_OTHER = 3;
    /**
     * The loaded lists are kept so that a dialog click index can be mapped back to the item's id
     * and name.
     */
    private List<Province> provinceList;
    private List<City> cityList;
    private List<School> schoolList;
    private List<ConfigDetail.ConfigDetailInfo> configDetailInfos;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter, which a subclass can override to supply another
        // UserOtherInfoPresenter; the casts elsewhere in this class rely on it being that type.
        return newPresenter();
    }

    protected UserOtherInfoPresenter newPresenter() {
        return new UserOtherInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_info_wecash_layout;
    }

    @Override
    protected void init() {
        tvTitle.setText(R.string.user_info_other_title);
        setSupportActionBar(layout_toolbar);
        MobclickAgent.onEvent(this,"qitaxinxiyemian");
        // Built as HTML so that only the asterisk is drawn in red inside the tip text.
        tvTips.setText(Html.fromHtml("<html>带" + "“" + "<span><font color=\"#ff0000\">*</span>" + "”" + "的项目为必填项</html>"));
        contactInfos = new ArrayList<>();
        Intent intent = getIntent();
        if(intent != null){
            // USER_INFO may be absent, which leaves userInfo null until the defaults below.
            userInfo = (UserInfo) intent.getSerializableExtra("USER_INFO");
            ocrMark = intent.getBooleanExtra("OCR_MARK",false);
        }
        if(userInfo != null && userInfo.user!= null && userInfo.user.contactList != null){
            List<ContactInfo> contactList = userInfo.user.contactList;

            // Sorts by id in ascending order. Collections.sort reorders userInfo.user.contactList
            // itself, and a pair where either id is null counts as equal.
            Collections.sort(contactList,new Comparator<ContactInfo>() {
                @Override
                public int compare(ContactInfo o, ContactInfo o1) {
                    return compareContacts(o,o1);
                }

                public int compareContacts(ContactInfo con1,
                                           ContactInfo con2) {
                    if (con1.id == null || con2.id == null) {
                        return 0;
                    }
                    return con1.id.compareTo(con2.id);
                }
            });
            // contactInfos holds the same ContactInfo objects as the sorted list, so flags set on
            // them, such as isDel, are visible through both.
            contactInfos.addAll(contactList);
        }
        // From here on userInfo, user and contactList are never null, which the result and removal
        // handlers depend on.
        if (userInfo == null){
            userInfo = new UserInfo();
        }
        if (userInfo.user == null){
            userInfo.user = new User();
        }
        if (userInfo.user.contactList == null){
            userInfo.user.contactList = new ArrayList<>();
        }
        // Type 1 shows the student section and type 2 the non-student section; for any other type
        // both sections keep their layout visibility and neither form is filled.
        if(userInfo!= null && userInfo.user != null && userInfo.user.userOrgInfo != null){
                userSchoolInfo = userInfo.user.userOrgInfo;
                if(userInfo.user.userOrgInfo.type == 1){
                    llStudentInfo.setVisibility(View.VISIBLE);
                    llUnstudentInfo.setVisibility(View.GONE);
                    imgUserItemTypeStudent.setBackgroundResource(R.drawable.round_yellow_big);
                    fillStudentInfo();
                }else if(userInfo.user.userOrgInfo.type ==2 ){
                    llUnstudentInfo.setVisibility(View.VISIBLE);
                    llStudentInfo.setVisibility(View.GONE);
                    imgUserItemTypeNostudent.setBackgroundResource(R.drawable.round_yellow_big);
                    fillNonStudentInfo();
                }
        }
        // These three rows only switch to the granted text and colour; onResume repeats the same
        // checks after the user returns from an authorization screen.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            userItemPhoneBookAuthorization.setContent("已授权");
            userItemPhoneBookAuthorization.setContentColor(getResources().getColor(R.color.user_info_item_title_color));
        }
        //短信
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
            userItemSmsAuthorization.setContent("已授权");
            userItemSmsAuthorization.setContentColor(getResources().getColor(R.color.user_info_item_title_color));
        }
        //通话记录
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
            userItemCallRecordAuthorization.setContent("已授权");
            userItemCallRecordAuthorization.setContentColor(getResources().getColor(R.color.user_info_item_title_color));
        }
    }

    /**
     * Walks the running processes for the one whose name equals this app's process name and
     * returns its uid at index 0 and its pid at index 1. Both stay 0 when no process matches.
     */
    public int[] getProcessUidAndPid() {
        int[] ids = new int[2];
        ActivityManager mActivityManager = (ActivityManager) getSystemService(
                Context.ACTIVITY_SERVICE);
        ApplicationInfo applicationInfo = getApplicationInfo();
        List<ActivityManager.RunningAppProcessInfo> list = mActivityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : list) {
            if(runningAppProcessInfo.processName!=null) {
                if (runningAppProcessInfo.processName.equals(applicationInfo.processName)) {
                    ids[0] = runningAppProcessInfo.uid;
                    ids[1] = runningAppProcessInfo.pid;
                    break;
                }
            }
        }
        return ids;
    }

    /**
     * Copies the saved school into the rows and also seeds provinceId, cityId, schoolName and
     * enteredAt. Because of this, the city and school lists open, and an unchanged form passes the
     * submit check, without picking again.
     */
    private void fillStudentInfo() {
        if(userSchoolInfo != null){
            if(userSchoolInfo.city != null && userSchoolInfo.city.province != null){
                userItemProvince.setContent(userSchoolInfo.city.province.name);
            }
            if(userSchoolInfo.city != null){
                userItemCity.setContent(userSchoolInfo.city.name);
            }
            if(!TextUtils.isEmpty(userSchoolInfo.enteredAt)){
                // The server stores the date in dateServerFormat; it is converted to
                // transactionRecordFormat only for display.
                String enteredText = DateFormatConverter.convertDateFormat(userSchoolInfo.enteredAt, CommonConstant.dateServerFormat, CommonConstant.transactionRecordFormat);
                userItemEnteredDate.setContent(enteredText);
            }
            userItemSchool.setContent(userSchoolInfo.org);
            userItemEducation.setContent(userSchoolInfo.academic);
            // Major and school address are free-text fields, read back from their EditText on
            // submit, while the other rows are filled from dialogs and read through getContent.
            userItemMajors.getEtContent().setText(userSchoolInfo.dept);
            userItemSchoolAddr.getEtContent().setText(userSchoolInfo.address);
            userItemMajorsType.setContent(userSchoolInfo.majorType);
            if(userSchoolInfo.city != null){
                // provinceId is taken from the city rather than the school, so it is set only when
                // a city is present.
                provinceId = userSchoolInfo.city.provinceId;
            }
            cityId = userSchoolInfo.cityId;
            schoolName = userSchoolInfo.org;
            enteredAt = userSchoolInfo.enteredAt;
        }
    }

    /**
     * Copies the saved work details into the four text fields; the click listeners only log
     * analytics events and change no data.
     */
    private void fillNonStudentInfo() {
        if(userSchoolInfo != null){
            userItemCompany.getEtContent().setText(userSchoolInfo.org);
            userItemJob.getEtContent().setText(userSchoolInfo.position);
            userItemPhoneNum.getEtContent().setText(userSchoolInfo.phone);
            userItemAddr.getEtContent().setText(userSchoolInfo.address);
        }
        userItemCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(UserOtherInfoWecashActivity.this,"gongxintianxiedanwei");
            }
        });
        userItemJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(UserOtherInfoWecashActivity.this,"gongxintianxiezhiwei");
            }
        });
        userItemPhoneNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(UserOtherInfoWecashActivity.this,"gongxintianxiedianhua");
            }
        });
        userItemAddr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(UserOtherInfoWecashActivity.this,"gongxintianxiedizhi");
            }
        });
    }


    /**
     * Broadcasts ACTION_UPDATE_USER_ORG_INFO with the save result in the "result" extra, but only
     * when the user's isOcr is 0; otherwise only the log line is written.
     */
    private void sendUpdateBroadcast(String  result) {
        AppLog.log("sendUpdateBroadcastToHomeActivity result:"+ result);
        if(userInfo != null
                && userInfo.user != null
                && userInfo.user.isOcr == 0) {
            Intent intent = new Intent();
            intent.setAction("ACTION_UPDATE_USER_ORG_INFO");
            intent.putExtra("result",result);
            sendBroadcast(intent);
        }
    }

    /**
     * Drops the reference only when the dialog is still showing; a dialog the user already closed
     * stays referenced until the next show* replaces it.
     */
    private void dismissDialog() {
        if(mDialog != null &&  mDialog.isShowing()){
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Opens the picker at today, read from a China-locale calendar, and caps it at today. Each
     * call closes any picker left open first.
     */
    public void showEnteredDatePicker()
    {
        final Calendar c = Calendar.getInstance(Locale.CHINA);
        Date now = new Date();
        c.setTime(now);
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        if(datePickerDialog != null && datePickerDialog.isShowing()){
            datePickerDialog.dismiss();
            datePickerDialog = null;
        }

        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth)
                    {
                        // The picker's year is full and its month zero-based, so subtracting 1900
                        // gives what this Date constructor takes for the year, and the month is
                        // passed as it is.
                        Date setDate = new Date(year - 1900,month, dayOfMonth);
                        // The chosen day is clamped so the stored date is never after now, backing
                        // up the picker's maximum date.
                        if(setDate.getTime() > now.getTime()){
                            setDate = now;
                        }
                        String formattedDate = CommonConstant.dateServerFormat.format(setDate);
                        // 记录提交服务器用的时间
                        enteredAt = formattedDate;
                        String dateString = DateFormatConverter.convertDateFormat(formattedDate, CommonConstant.dateServerFormat, CommonConstant.transactionRecordFormat);
                        userItemEnteredDate.setContent(dateString);
                    }
                }, mYear, mMonth, mDay);
         DatePicker datePicker = datePickerDialog.getDatePicker();
        // 设置最大日期为现在
        datePicker.setMaxDate(now.getTime());
        datePickerDialog.show();

    }

    /**
     * A null or empty list returns with no dialog and no message. Otherwise the names array has
     * the same indexes as provinceList, which the click handler uses to find the chosen province.
     */
    @Override
    public void showProvinces(ProvinceList provinceList) {
        if(provinceList == null || provinceList.provinceList == null || provinceList.provinceList.size() <= 0){
            return;
        }
        this.provinceList = provinceList.provinceList;
        String[] provinceStringList = new String[this.provinceList.size()];
        for(int i =0; i <this.provinceList.size(); i ++){
            provinceStringList [i] = this.provinceList.get(i).name ;
        }
        // 关闭其他dialog
        dismissDialog();
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setItems(provinceStringList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(which >= 0 && which < UserOtherInfoWecashActivity.this.provinceList.size()){
                    // The id is stored even when the same province is picked again.
                    provinceId = UserOtherInfoWecashActivity.this.provinceList.get(which).id;
                    // Compares by the name shown in the row: picking a different province clears
                    // the city and school text and cityId, so a school cannot be loaded until a
                    // new city is chosen, and a submit before then fails the check.
                    if(!UserOtherInfoWecashActivity.this.provinceList.get(which).name.equals(userItemProvince.getContent())){
                        // 清空城市
                        userItemCity.setContent("");

                        // 清空学校信息
                        userItemSchool.setContent("");
                        cityId = null;
                    }
                    userItemProvince.setContent(UserOtherInfoWecashActivity.this.provinceList.get(which).name);
                }
            }
        });
        mDialog = dialogBuilder.show();
    }

    /**
     * Same pattern as showProvinces; an empty or missing list shows nothing.
     */
    @Override
    public void showCities(CityList cityList) {
        if(cityList == null || cityList.cityList == null || cityList.cityList.size() <= 0){
            return;
        }
        this.cityList = cityList.cityList;
        String[] cityStringList = new String[this.cityList.size()];
        for(int i =0; i <this.cityList.size(); i ++){
            cityStringList [i] = this.cityList.get(i).name ;
        }
        // 关闭其他dialog
        dismissDialog();
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setItems(cityStringList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(which >= 0 && which < UserOtherInfoWecashActivity.this.cityList.size()){
                    // cityId is what submit sends and what enables the school row.
                    cityId = UserOtherInfoWecashActivity.this.cityList.get(which).id;
                    // a school of another city no longer holds: it is chosen again
                    if(!UserOtherInfoWecashActivity.this.cityList.get(which).name.equals(userItemCity.getContent())){
                        userItemSchool.setContent("");
                        schoolName = null;
                    }
                    userItemCity.setContent(UserOtherInfoWecashActivity.this.cityList.get(which).name);
                }
            }
        });
        mDialog = dialogBuilder.show();
    }

    /**
     * Same pattern as showProvinces; only the school's name is kept, which submit sends as the org
     * field.
     */
    @Override
    public void showSchools(SchoolList schoolList) {
        if(schoolList == null || schoolList.schoolList == null || schoolList.schoolList.size() <= 0){
            return;
        }
        this.schoolList = schoolList.schoolList;
        String[] schoolStringList = new String[this.schoolList.size()];
        for(int i =0; i <this.schoolList.size(); i ++){
            schoolStringList [i] = this.schoolList.get(i).name ;
        }
        // 关闭其他dialog
        dismissDialog();
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setItems(schoolStringList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(which >= 0 && which < UserOtherInfoWecashActivity.this.schoolList.size()){
                    schoolName = UserOtherInfoWecashActivity.this.schoolList.get(which).name;
                    userItemSchool.setContent(UserOtherInfoWecashActivity.this.schoolList.get(which).name);
                }
            }
        });
        mDialog = dialogBuilder.show();
    }

    /**
     * Lists the major types; the chosen name goes only into the row's text, and submit reads it
     * back from there into majorType.
     */
    @Override
    public void showEditConfigDetails(List<ConfigDetail.ConfigDetailInfo> configDetails) {
        if(configDetails == null || configDetails.size() <= 0){
            return;
        }
        this.configDetailInfos = configDetails;
        String[] schoolStringList = new String[this.configDetailInfos.size()];
        for(int i =0; i <this.configDetailInfos.size(); i ++){
            schoolStringList [i] = this.configDetailInfos.get(i).name ;
        }
        // 关闭其他dialog
        dismissDialog();
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setItems(schoolStringList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(which >= 0 && which < UserOtherInfoWecashActivity.this.configDetailInfos.size() ){
                    userItemMajorsType.setContent(UserOtherInfoWecashActivity.this.configDetailInfos.get(which).name);
                }
            }
        });
        mDialog = dialogBuilder.show();
    }

    public void showAcademicDialog() {
        // Education choices come from the academic_item string array, so the index from the click
        // maps straight into that array.
        final String academicItems[] = getResources().getStringArray(R.array.academic_item);
        // 关闭其他dialog
        dismissDialog();
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setItems(academicItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the row's text is set; submit reads it back into the academic field.
                if(which >= 0 && which < academicItems.length){
                    userItemEducation.setContent(academicItems[which]);
                }
            }
        });
        mDialog = dialogBuilder.show();
    }

    /**
     * Passes the first two contacts, if present, and waits for result code 105 in onActivityResult.
     */
    private void startAddContacts() {
        Intent addContactIntent = new Intent(this, UserAddContactsWecashMustActivity.class);
        addContactIntent.putExtra("OCR_MARK",ocrMark);
        // The whole userInfo goes along with the first two contacts, so the next screen sees the
        // same state this one holds.
        addContactIntent.putExtra("USER_INFO", userInfo);
        if(contactInfos.size() >= 1){
            addContactIntent.putExtra("Contact_One", contactInfos.get(0));
        }
        if(contactInfos.size() >= 2){
            addContactIntent.putExtra("Contact_Two", contactInfos.get(1));
        }
        // Request code 3; onActivityResult ignores it and checks only the result code.
        startActivityForResult(addContactIntent, 3);
    }

    private void submitUserInfo() {
        // Type 1 is the student form and type 2 the non-student form. Any other type is submitted
        // unchanged without validation; without userOrgInfo only the contacts are saved, as the
        // null userSchoolInfo makes no request.
        if(userInfo.user.userOrgInfo != null && userInfo.user.userOrgInfo.type == 1){

            if (userSchoolInfo == null) {
                userSchoolInfo = new UserSchoolInfo();
            }

            if (cityId == null ) {
                // A missing city becomes 0, which the check below reports as incomplete.
                cityId = new Long(0);
            }

            if(TextUtils.isEmpty(schoolName)){
                // An empty name becomes an empty string, which the org check below also rejects.
                schoolName = new String();
            }


            // The fields are written before they are checked, so even a rejected submit leaves the
            // user's current values in userSchoolInfo and therefore in userInfo.
            userSchoolInfo.cityId = cityId;
            userSchoolInfo.org = schoolName;
            userSchoolInfo.academic = userItemEducation.getContent();
            userSchoolInfo.dept = userItemMajors.getEtContent().getEditableText().toString();
            userSchoolInfo.address = userItemSchoolAddr.getEtContent().getEditableText().toString();
            userSchoolInfo.enteredAt = enteredAt;
            userSchoolInfo.majorType = userItemMajorsType.getContent();

            // All seven fields are required; one empty field shows a single toast and stops, so no
            // contact or school request is sent.
            if (userSchoolInfo.cityId.intValue() == 0
                    || TextUtils.isEmpty(userSchoolInfo.org)
                    || TextUtils.isEmpty(userSchoolInfo.academic)
                    || TextUtils.isEmpty(userSchoolInfo.dept)
                    || TextUtils.isEmpty(userSchoolInfo.address)
                    || TextUtils.isEmpty(userSchoolInfo.majorType)
                    || TextUtils.isEmpty(userSchoolInfo.enteredAt)) {
                showToast("资料填写不完整");
                return;
            }
        }else if(userInfo.user.userOrgInfo != null && userInfo.user.userOrgInfo.type == 2){
            // userSchoolInfo is non-null here because init assigned it from the same userOrgInfo
            // that this branch checks.
            userSchoolInfo.org = userItemCompany.getEtContent().getEditableText().toString();
            userSchoolInfo.position = userItemJob.getEtContent().getEditableText().toString();
            userSchoolInfo.phone = userItemPhoneNum.getEtContent().getEditableText().toString();
            userSchoolInfo.address = userItemAddr.getEtContent().getEditableText().toString();

            if (TextUtils.isEmpty(userSchoolInfo.org)
                    || TextUtils.isEmpty(userSchoolInfo.position)
                    || TextUtils.isEmpty(userSchoolInfo.phone)
                    || TextUtils.isEmpty(userSchoolInfo.address)) {
                showToast("资料填写不完整");
                return;
            }
            // The phone format is checked only after all four fields are present, so an empty
            // phone gets the incomplete-form toast rather than the phone toast.
            if (!PhoneUtil.isPhoneNumber(userSchoolInfo.phone)) {
                showToast("请填写正确的联系手机号码");
                return;
            }
        }
        // The contacts are saved with the other info: one with a server id is updated, a new one
        // created.
        for (ContactInfo contactInfo : contactInfos) {
            // A contact with an id exists on the server and is updated; one without an id is
            // created. These requests are sent one after another and do not wait for each other or
            // for the school update.
            if (contactInfo.id != null) {
                updateContact(contactInfo);
            } else {
                createContact(contactInfo);
            }
        }
        ((UserOtherInfoPresenter)presenter).updateSchoolInfo(userSchoolInfo);

    }


    /**
     * Passes the contact straight to the presenter; createContactSuccess receives the server's
     * copy.
     */
    public void createContact(ContactInfo contactInfo) {
        ((UserOtherInfoPresenter)presenter).createContact(contactInfo);
    }

    /**
     * Passes the contact straight to the presenter with no local change.
     */
    public void updateContact(ContactInfo contactInfo) {
        ((UserOtherInfoPresenter)presenter).updateContact(contactInfo);
    }

    public void deleteContactAt(int pos) {
        // Marks the contact as deleted. A contact with a server id is removed through the
        // presenter. One without an id was never saved, so it is removed locally right away.
        if(contactInfos != null && pos >=0 && pos< contactInfos.size()){
            contactInfos.get(pos).isDel = true;
            if(contactInfos.get(pos).id != null){
                ((UserOtherInfoPresenter)presenter).removeContact(contactInfos.get(pos));
            }else{
                // An unsaved contact needs no request, so the local removal in hideEditLoading
                // runs at once.
                hideEditLoading();
            }

        }
    }

    /**
     * Replaces the first contact that has no id with the server's copy, but only when there are at
     * least two contacts. For example, [A with id 7, B with no id] becomes [A, info].
     */
    @Override
    public void createContactSuccess( ContactInfo info) {
        if(contactInfos != null && contactInfos.size() >= 2) {
            for(int i = 0; i < contactInfos.size(); i ++) {
                if(contactInfos.get(i).id == null) {
                    contactInfos.remove(i);
                    contactInfos.add(i, info);
                    break;
                }
            }
        }

        //创建成功后保存联系人到用户信息
        if(userInfo != null && userInfo.user != null && userInfo.user.contactList != null && userInfo.user.contactList.size() > 0 && contactInfos != null){
            userInfo.user.contactList.clear();
            userInfo.user.contactList.addAll(contactInfos);
        }
    }


    /**
     * 修改/删除联系人成功
     */
    @Override
    public void updateContactSuccess() {
    }


    /**
     * Finishes the screen at once, with no result set here.
     */
    @Override
    public void showEditLoading() {
        finish();
    }

    /**
     * Removes the first contact flagged isDel. delPos starts at 0, so when no contact is flagged
     * the contact at index 0 is the one removed.
     */
    @Override
    public void hideEditLoading() {
        //更新成功后对用户信息中的联系人信息进行更新
        int delPos = 0;
        if(contactInfos != null){
            for (int i = 0; i < contactInfos.size(); i++) {
                if (contactInfos.get(i).isDel) {
                    delPos = i;
                    break;
                }
            }
        }
        // The removal happens only when the user's saved contact list is non-empty, and that list
        // is then rebuilt from contactInfos.
        if( userInfo != null
                && userInfo.user != null
                && userInfo.user.contactList != null
                && userInfo.user.contactList.size() > 0){
            contactInfos.remove(delPos);
            if (contactAdapter != null) {
                contactAdapter.notifyDataSetChanged();
            }
            userInfo.user.contactList.clear();
            userInfo.user.contactList.addAll(contactInfos);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow follows the same path as the back key, so it also returns
            // userInfo.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Result code 3 carries userInfo, so the caller gets any contact changes even when the
        // form was never submitted.
        Intent result = new Intent();
        result.putExtra("USER_INFO",userInfo);
        setResult(3,result);
        finish();
        super.onBackPressed();
    }

    /**
     * This callback does the finishing work of a save: it broadcasts, logs which entry path was
     * used, returns result code 3 with userInfo, and finishes.
     */
    @Override
    public void showEditError(String msg) {
        // msg is the saved work info's answer, which the home's tabs show
        sendUpdateBroadcast(msg);
        // 统计手动填写
        if(ocrMark){
            MobclickAgent.onEvent(UserOtherInfoWecashActivity.this,"ocrgerenxinxitianxie");
        }else{
            MobclickAgent.onEvent(UserOtherInfoWecashActivity.this,"gerenxinxitianxie");
        }
        // 返回信息
        Intent result = new Intent();
        result.putExtra("USER_INFO",userInfo);
        setResult(3,result);
        finish();
    }

    /**
     * ButterKnife routes clicks on every listed id here; the non-student text rows use the
     * listeners set in fillNonStudentInfo instead.
     */
    @OnClick({R.id.bt_commit, R.id.user_item_school, R.id.user_item_entered_date, R.id.user_item_education, R.id.user_item_contacts,R.id.user_item_city, R.id.user_item_province, R.id.user_item_majors_type, R.id.user_item_phone_book_authorization, R.id.user_item_sms_authorization, R.id.user_item_call_record_authorization})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_commit:
                submitUserInfo();
                break;
            case R.id.user_item_province:
                MobclickAgent.onEvent(UserOtherInfoWecashActivity.this,"xuanzhishengfen");
                ((UserOtherInfoPresenter)presenter).loadProvinces();
                break;
            case R.id.user_item_city:
                // Cities need a province id, which fillStudentInfo or the province dialog sets.
                if(provinceId != null){
                    MobclickAgent.onEvent(UserOtherInfoWecashActivity.this,"xuanzhichengshi");
                    ((UserOtherInfoPresenter)presenter).loadCities(provinceId.toString());
                }else{
                    showToast("请先选择省份");
                }
                break;
            case R.id.user_item_school:
                // A city id of 0 counts as no city, matching the value that submit substitutes for
                // null.
                if(cityId != null && cityId.intValue() !=0){
                    MobclickAgent.onEvent(UserOtherInfoWecashActivity.this,"xuanzhixuexiao");
                    ((UserOtherInfoPresenter)presenter).loadSchools(cityId.toString());
                }else{
                    showToast("请先选择城市");
                }
                break;
            case R.id.user_item_entered_date:
                MobclickAgent.onEvent(UserOtherInfoWecashActivity.this,"xuanzhiruxueshijian");
                showEnteredDatePicker();
                break;
            case R.id.user_item_education:
                MobclickAgent.onEvent(UserOtherInfoWecashActivity.this,"xuanzhixueli");
                showAcademicDialog();
                break;

            case R.id.user_item_majors_type:
                MobclickAgent.onEvent(UserOtherInfoWecashActivity.this,"xuanzhizhuanye");
                ((UserOtherInfoPresenter)presenter).loadConfigDetail();
                break;
            case R.id.user_item_contacts:
                MobclickAgent.onEvent(UserOtherInfoWecashActivity.this,"tianjialianxiren");
                // Opens the contacts screen; its answer comes back through onActivityResult with
                // result code 105.
                startAddContacts();
                break;
            case R.id.user_item_phone_book_authorization://通讯录授权
                MobclickAgent.onEvent(UserOtherInfoWecashActivity.this,"tongxunlushouquan");
                Intent intent3 = new Intent(UserOtherInfoWecashActivity.this,
                        AuthorizeWecashActivity.class);
                // The status extra picks the permission screen: 2 for the phone book row, 1 for
                // SMS, 0 for the call log.
                intent3.putExtra("status",2);
                startActivity(intent3);
                break;
            case R.id.user_item_sms_authorization://短信授权
                MobclickAgent.onEvent(UserOtherInfoWecashActivity.this,"duanxinshouquan");
                Intent intent4 = new Intent(UserOtherInfoWecashActivity.this,
                        AuthorizeWecashActivity.class);
                intent4.putExtra("status",1);
                startActivity(intent4);
                break;
            case R.id.user_item_call_record_authorization://通话记录授权
                MobclickAgent.onEvent(UserOtherInfoWecashActivity.this,"tonghuajilushouquan");
                Intent intent5 = new Intent(UserOtherInfoWecashActivity.this,
                        AuthorizeWecashActivity.class);
                intent5.putExtra("status",0);
                startActivity(intent5);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 105 is handled, whatever the request code. Slot 0 and slot 1 hold the
        // first and second contacts and are replaced in place. A third contact is appended only
        // when the user already had contacts.
        if(resultCode == 105 && data != null){
            // Example: with [A, B] and ONE = A2 and TWO = B2 returned, the list becomes [A2, B2];
            // with only ONE returned it becomes [A2, B].
            if(data.getSerializableExtra("CONTACTS_INFO_ONE") != null){
                if(contactInfos.size() >= 1){
                    contactInfos.remove(0);
                }
                contactInfos.add(0,(ContactInfo)data.getSerializableExtra("CONTACTS_INFO_ONE"));
            }
            if(data.getSerializableExtra("CONTACTS_INFO_TWO") != null){
                if(contactInfos.size() >= 2){
                    contactInfos.remove(1);
                }
                contactInfos.add(1,(ContactInfo)data.getSerializableExtra("CONTACTS_INFO_TWO"));
            }
            // A third contact is only ever appended after the existing ones; it never replaces an
            // entry.
            if(data.getSerializableExtra("CONTACTS_INFO_THREE") != null
                    && userInfo != null
                    && userInfo.user != null
                    && userInfo.user.contactList != null
                    && userInfo.user.contactList.size() > 0){
                contactInfos.add((ContactInfo)data.getSerializableExtra("CONTACTS_INFO_THREE"));
            }
            // Reserves 50 pixels of height per contact, so three contacts give a minimum of 150.
            recyclerContactsList.setMinimumHeight(contactInfos.size() * 50);
            if (contactAdapter != null) {
                contactAdapter.notifyDataSetChanged();
            }
            // The user's contact list is non-null here because init created one when it was
            // missing.
            userInfo.user.contactList.clear();
            userInfo.user.contactList.addAll(contactInfos);
        }
    }

    @Override
    public void onResume() {
        // Re-checks all three permissions each time the screen returns, for example from
        // AuthorizeWecashActivity; a row already marked granted is never reset by this code.
        super.onResume();
        //通讯录
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            userItemPhoneBookAuthorization.setContent("已授权");
            userItemPhoneBookAuthorization.setContentColor(getResources().getColor(R.color.user_info_item_title_color));
        }
        //短信
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
            userItemSmsAuthorization.setContent("已授权");
            userItemSmsAuthorization.setContentColor(getResources().getColor(R.color.user_info_item_title_color));
        }
        //通话记录
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
            userItemCallRecordAuthorization.setContent("已授权");
            userItemCallRecordAuthorization.setContentColor(getResources().getColor(R.color.user_info_item_title_color));
        }
    }
}
