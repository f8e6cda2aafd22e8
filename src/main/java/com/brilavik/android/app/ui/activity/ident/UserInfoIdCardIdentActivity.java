/*
 * Screen where the user reviews or enters identity card details (name, number, sex, address,
 * issuing authority and a validity period) and submits them through a UserCertPresenter. init sets
 * up the toolbar and asks the presenter to load saved data. showSaveInfo fills the form and the
 * validity-date state from a map, and showDatePicker lets the user change either date. The confirm
 * tap runs submitIdCardInfo, which validates the fields and sends a string map. showSaveResult
 * opens UserInfoIdCardPhotoActivity with request code 205, and onActivityResult passes 205 back to
 * this screen's caller and closes it.
 */
package com.brilavik.android.app.ui.activity.ident;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.brilavik.android.app.R;
import com.brilavik.android.app.constant.CommonConstant;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.user.UserCertPresenter;
import com.brilavik.android.app.ui.userinfo.UserSaveView;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.util.TimeUtil;
import com.brilavik.android.app.util.DateFormatConverter;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserInfoIdCardIdentActivity extends BaseActivity implements UserSaveView {

    /**
     * Presenter factory; initData and submitIdCardInfo cast presenter to UserCertPresenter, which
     * this return type guarantees for any override.
     */
    protected UserCertPresenter createIdCardPresenter() {
        return new UserCertPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates so subclasses override the typed factory instead of this one.
        return createIdCardPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_idcard_ident;
    }

    @Override
    protected void init() {
        tvTitle.setText("个人资料");
        setSupportActionBar(tbToolbar);
        initData();
    }


    /**
     * The form is filled only when showSaveInfo is later called with a non-null map.
     */
    private void initData() {
        ((UserCertPresenter) presenter).loadCertInfo();
    }

    /**
     * Latest form values, overwritten from the map in showSaveInfo and again from the edit texts
     * in submitIdCardInfo.
     */
    private String userName;
    private String idCardNumber;
    private String sex;
    private String address;
    private String issueOrgan;

    /**
     * Validity dates with a 1-based month; they stay 0 until showSaveInfo gets both timestamps or
     * the picker sets them, and submitIdCardInfo compares them directly.
     */
    private int validityStartYear;
    private int validityStartMonth;
    private int validityStartDay;
    private int validityEndYear;
    private int validityEndMonth;
    private int validityEndDay;

    /**
     * The texts are converted to milliseconds on submit; the flags tell showDatePicker whether to
     * open on the stored date instead of today.
     */
    private String validityStartText;
    private String validityEndText;
    private boolean startDateSet = false;
    private boolean endDateSet = false;

    private AlertDialog.Builder alertDialogBuilder;

    private AlertDialog mDialog;

    private DatePickerDialog datePickerDialog;

    @Override
    public void showSaveInfo(Map<String, Object> map) {
        if (map != null) {
            userName = ValueConverter.asString(map.get("name"), "");
            edUserItemName.setText(userName);

            idCardNumber = ValueConverter.asString(map.get("idcard"), "");
            edUserItemIdcardNumber.setText(idCardNumber);

            String sex_temp = ValueConverter.asString(map.get("sex"), "");
            // Only the string "1" maps to 男; any other value maps to 女.
            if (sex_temp.equals("1")) sex = "男";
            else sex = "女";
            edUserItemSex.setText(sex);

            address = ValueConverter.asString(map.get("idcardAddress"), "");
            edUserItemAddr.setText(address);

            issueOrgan = ValueConverter.asString(map.get("issueOrgan"), "");
            edUserItemIdcardPo.setText(issueOrgan);

            String validityStartTime = ValueConverter.asString(map.get("certTermStart"), "");
            String validityEndTime = ValueConverter.asString(map.get("certTermEnd"), "");
            // Both timestamps must be present, or the date fields and flags keep their previous
            // values; each is parsed with Long.valueOf as epoch milliseconds, so non-numeric text
            // throws NumberFormatException.
            if (!TextUtils.isEmpty(validityStartTime) && !TextUtils.isEmpty(validityEndTime)) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(Long.valueOf(validityStartTime));
                validityStartYear = c.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so a January timestamp gives 0 and is stored as 1.
                validityStartMonth = c.get(Calendar.MONTH) + 1;
                validityStartDay = c.get(Calendar.DAY_OF_MONTH);

                c.setTimeInMillis(Long.valueOf(Long.valueOf(validityEndTime)));
                validityEndYear = c.get(Calendar.YEAR);
                validityEndMonth = c.get(Calendar.MONTH) + 1;
                validityEndDay = c.get(Calendar.DAY_OF_MONTH);


                // Built without zero padding: year Y, month 3, day 4 gives "Y-3-4".
                validityStartText = validityStartYear + "-" + validityStartMonth + "-" + validityStartDay;
                tvChooseValidityTime1.setText(validityStartText);

                validityEndText = validityEndYear + "-" + validityEndMonth + "-" + validityEndDay;
                tvChooseValidityTime2.setText(validityEndText);

                // Both flags become true together, so a later picker opens on the loaded dates.
                startDateSet = true;
                endDateSet = true;
            }
        }
    }


    @OnClick({R.id.btn_confirm, R.id.tv_choose_validity_time1, R.id.tv_choose_validity_time2})
    public void onClick(View v) {
        // The three bound ids pick submit or one of the two pickers; any other id does nothing.
        switch (v.getId()) {
            case R.id.btn_confirm:
                submitIdCardInfo();
                break;
            case R.id.tv_choose_validity_time1:
                showDatePicker(1);
                break;
            case R.id.tv_choose_validity_time2:
                showDatePicker(2);
                break;
        }
    }

    /**
     * Reads the five text fields and checks them in a fixed order, stopping with a toast at the
     * first failure: an empty field, the number format, the sex text, then the validity period;
     * only if all pass is the request built.
     */
    private void submitIdCardInfo() {
        userName = edUserItemName.getEditableText().toString();
        idCardNumber = edUserItemIdcardNumber.getEditableText().toString();
        sex = edUserItemSex.getEditableText().toString();
        address = edUserItemAddr.getEditableText().toString();
        issueOrgan = edUserItemIdcardPo.getEditableText().toString();

        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(idCardNumber) || TextUtils.isEmpty(sex)
                || TextUtils.isEmpty(issueOrgan) || TextUtils.isEmpty(address)) {
            showToast("资料填写不完整");
            return;
        }


        // Reached only with a non-empty number, so the matcher never receives null.
        if (!isValidIdCardNumber(idCardNumber)) {
            showToast("请填写正确的身份证号码");
            return;
        }

        // Sex must be typed as exactly 男 or 女, the same two values showSaveInfo writes.
        if (!sex.equals("男") && !sex.equals("女")) {
            showToast("请填写正确的性别");
            return;
        }

        //有效期时间限制,身份证有效期时间不能低于10年
        if (validityStartMonth != validityEndMonth ||
                validityStartDay != validityEndDay ||
                validityEndYear - validityStartYear < 10) {
            // Reached when the end date differs from the start in month or day, or lies fewer than
            // 10 years later. Start 3/4 of year N with end 3/4 of year N+10 passes, while N+9 or
            // an end of 3/5 fails. With no dates set, all six ints are 0 and the year gap of 0
            // fails.
            showToast("请填写正确的身份证有效期");
            return;
        }

        // Every value is sent as a string; sex goes as 1 for 男 and 2 for 女, while loading checks
        // only for "1".
        HashMap<String, String> params = new HashMap<>();
        params.put("idcard", idCardNumber);
        params.put("name", userName);
        params.put("idcardAddress", address);
        params.put("issueOrgan", issueOrgan);
        if (sex.equals("男"))
            params.put("sex", String.valueOf(1));
        else
            params.put("sex", String.valueOf(2));
        params.put("certTermStart", TimeUtil.dateToCurrentTimeMillis(validityStartText));
        params.put("certTermEnd", TimeUtil.dateToCurrentTimeMillis(validityEndText));

        ((UserCertPresenter) presenter).submitCertInfo(params);
    }

    @Override
    public void showSaveResult(int errorCode, String message) {
        // Code 0 shows a success toast and moves on to the photo step; code 100 moves on without
        // the toast; any other code only shows the message, leaving the form open.
        if (errorCode == 0) {
            showToast("信息保存成功");
            // Request code 205 is the one matched in onActivityResult.
            startActivityForResult(new Intent(this, UserInfoIdCardPhotoActivity.class), 205);
        } else if (errorCode == 100) {
            startActivityForResult(new Intent(this, UserInfoIdCardPhotoActivity.class), 205);
        } else {
            showToast(message);
        }
    }

    /**
     * Accepts only an all-digit string of length 15 or 18, or 17 digits followed by x or X;
     * "12345678901234567X" passes, while 16 digits or any space fails. Only the shape is checked.
     */
    public static boolean isValidIdCardNumber(String input) {
        // 18 or 15 digits, or 17 digits followed by a digit, x or X
        return matchesPattern("(^\\d{18}$)|(^\\d{15}$)|(^\\d{17}(\\d|x)$)|(^\\d{17}(\\d|X)$)", input);
    }

    /**
     * Compiles the pattern on every call; matches() requires the whole input to match, not just a
     * substring.
     */
    private static boolean matchesPattern(String pattern, String input) {
        Pattern expr = Pattern.compile(pattern);
        Matcher matcher = expr.matcher(input);
        return matcher.matches();
    }

    /**
     * pickerType 1 edits the start date and 2 the end date; any other value opens on today, and
     * the listener's switch ignores whatever is picked.
     */
    public void showDatePicker(final int pickerType) {
        boolean dateSet;
        switch (pickerType) {
            case 1:
                dateSet = startDateSet;
                break;
            case 2:
                dateSet = endDateSet;
                break;
            default:
                dateSet = false;
                break;
        }
        final int year;
        final int month;
        final int day;
        // A loaded or picked date is reopened; the stored month is 1-based, so 1 is subtracted for
        // the dialog, which takes 0-based months.
        if (dateSet) {
            int lastYear;
            int lastMonth;
            int lastDay;
            switch (pickerType) {
                case 1:
                default:
                    lastYear = validityStartYear;
                    lastMonth = validityStartMonth - 1;
                    lastDay = validityStartDay;
                    break;
                case 2:
                    lastYear = validityEndYear;
                    lastMonth = validityEndMonth - 1;
                    lastDay = validityEndDay;
                    break;
            }
            year = lastYear;
            month = lastMonth;
            day = lastDay;
        } else {
            // Calendar.MONTH is already 0-based here, so it needs no adjustment.
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.setTime(new Date());
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        // Any picker still showing is closed first, so only one is on screen at a time.
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
            datePickerDialog = null;
        }
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // The deprecated Date constructor takes years since 1900 and a 0-based month, the
                // same month the dialog reports.
                Date date = new Date(year - 1900, month, dayOfMonth);
                String newDate = CommonConstant.dateServerFormat.format(date);
                switch (pickerType) {
                    case 1:
                        startDateSet = true;
                        validityStartYear = year;
                        // Stored back as 1-based, the convention showSaveInfo also uses.
                        validityStartMonth = month + 1;
                        validityStartDay = dayOfMonth;
                        // This text is stored as validityStartText and is parsed by
                        // TimeUtil.dateToCurrentTimeMillis on submit.
                        newDate = DateFormatConverter.convertDateFormat(newDate, CommonConstant.dateServerFormat,
                                CommonConstant.transactionRecordFormat);
                        tvChooseValidityTime1.setText(newDate);
                        // The displayed text and the text later submitted are the same string.
                        validityStartText = newDate;
                        break;
                    case 2:
                        endDateSet = true;
                        validityEndYear = year;
                        validityEndMonth = month + 1;
                        validityEndDay = dayOfMonth;
                        newDate = DateFormatConverter.convertDateFormat(newDate, CommonConstant.dateServerFormat,
                                CommonConstant.transactionRecordFormat);
                        tvChooseValidityTime2.setText(newDate);
                        validityEndText = newDate;
                        break;
                }
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the photo step that carries a data Intent closes this screen, passing
        // 205 up as the result code; a null data leaves the form open.
        if (requestCode == 205 && data != null) {
            setResult(205, new Intent());
            finish();
        }
    }

    /**
     * Filled by UserInfoIdCardIdentActivity_ViewBinding; null before binding and again after
     * unbind.
     */
    @BindView(R.id.layout_toolbar)
    Toolbar tbToolbar;

    @BindView(R.id.ll_unstudent_info)
    LinearLayout llUnstudentInfo;

    @BindView(R.id.ed_user_item_name)
    EditText edUserItemName;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ed_user_item_idcard_number)
    EditText edUserItemIdcardNumber;

    @BindView(R.id.tv_choose_validity_time1)
    TextView tvChooseValidityTime1;

    @BindView(R.id.tv_choose_validity_time2)
    TextView tvChooseValidityTime2;

    @BindView(R.id.lay_choose_validity_time)
    LinearLayout layChooseValidityTime;

    /**
     * Bound to btn_confirm, the id onClick uses to start the submit.
     */
    @BindView(R.id.btn_confirm)
    Button btnConfirmIdCardIdent;

    @BindView(R.id.tv_validity_time_tips)
    TextView tvValidityTimeTips;

    @BindView(R.id.ed_user_item_sex)
    EditText edUserItemSex;

    @BindView(R.id.ed_user_item_addr)
    EditText edUserItemAddr;

    @BindView(R.id.ed_user_item_idcard_po)
    EditText edUserItemIdcardPo;

    @BindView(R.id.user_item_validity_time)
    RelativeLayout userItemValidityTime;

}
