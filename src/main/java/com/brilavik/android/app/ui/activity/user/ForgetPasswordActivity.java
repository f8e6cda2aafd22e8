/*
 * A password-reset screen where the user enters a phone number, requests an SMS code, types the
 * code and a new password, and submits. Three text watchers re-read and cache the trimmed inputs
 * on every edit, and enable the confirm button only when all three look usable. When
 * onSendCodeFailed's result converts successfully, it starts a 60-second countdown, driven by a
 * Timer that posts to a main-thread Handler, and records the phone as verified. Submitting calls
 * checkMsgCode, and a successful result in onSendCodeSuccess encrypts the new password with the
 * key stored by keepEncryptEncodeKey before calling resetPassword; the outcome arrives in
 * showLoginResult.
 */
package com.brilavik.android.app.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bratatro.sdk.common.util.NetworkUtil;

import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.R;
import com.brilavik.android.app.covert.StatusConvert;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.account2.ForgotPasswordPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.view.user.ForgotPasswordView;
import com.brilavik.android.app.util.EncryptUtil;
import com.brilavik.android.app.util.PhoneUtil;
import com.brilavik.android.app.util.TextUtil;
import com.brilavik.android.app.util.error.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ForgetPasswordActivity extends BaseActivity implements ForgotPasswordView {

    /**
     * Tag shared by the timer task that posts ticks, the handler that consumes them and onDestroy,
     * which purges pending ones.
     */
    private static final int MSG_COUNTDOWN = 100;

    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.layout_toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_phone)
    EditText phoneEdit;
    @BindView(R.id.et_identifying_code)
    EditText identifyingCodeEdit;
    @BindView(R.id.btn_get_identifying_code)
    Button getIdentifyingCodeBtn;
    @BindView(R.id.cb_show_hide_password)
    CheckBox showHidePasswordCB;
    @BindView(R.id.et_new_password)
    EditText newPasswordEdit;
    @BindView(R.id.btn_sure)
    Button sureBtn;
    /**
     * identifyingCode and newPassword are refreshed by updateButtonState; encryptKey stays null
     * until keepEncryptEncodeKey runs, and reset is refused while it is empty.
     */
    private String identifyingCode, newPassword, encryptKey;
    /**
     * False while a countdown is running, which blocks new code requests; only the handler changes
     * it.
     */
    private boolean canFetchCode = true;
    private boolean formValid = false;
    /**
     * Decremented once per timer tick and put back to 60 when it reaches zero, so the next
     * countdown starts fresh.
     */
    private int countdownSeconds = 60;
    private Timer countDownTimer;
    private TimerTask countDownTask;
    /**
     * phone holds the latest trimmed input; verifiedPhone holds the number captured when code
     * sending succeeded, and submitting requires the two to be equal.
     */
    private String phone, verifiedPhone;

    @Override
    protected BasePresenter createPresenter() {

        return newPresenter();
    }

    /**
     * The casts to ForgotPasswordPresenter throughout this class rely on this returning that type.
     */
    protected ForgotPasswordPresenter newPresenter() {

        return new ForgotPasswordPresenter();
    }

    @Override
    protected void init() {

        initViews();
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_forget_password_wecash;
    }

    private void initViews() {

        titleTv.setText("忘记密码");
        setSupportActionBar(toolbar);
        MobclickAgent.onEvent(this, "wangjimimayemian");
        // Each of the three watchers re-runs the same validation, so editing any field can enable
        // or disable the confirm button.
        phoneEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                updateButtonState();
            }
        });
        identifyingCodeEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                updateButtonState();
            }
        });
        newPasswordEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                updateButtonState();
            }
        });
        // Caps the password at 16 characters, and replaces any inserted chunk that
        // TextUtil.containsMultiByte flags with an empty string, so that whole insertion is
        // dropped.
        newPasswordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                String string = source.toString();
                return TextUtil.containsMultiByte(string) ? "" : string;
            }
        }});
        showHidePasswordCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    // 显示
                    newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 隐藏
                    newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // 调到edittext的末端
                int index = newPasswordEdit.getText().toString().trim().length();
                // Changing the transformation method moves the cursor, so it is put back at the
                // end; the trimmed length can only be shorter than the text, so the index stays in
                // range.
                newPasswordEdit.setSelection(index);
            }
        });
        // formValid starts false, so the confirm button is disabled until a watcher validates the
        // form, and then the encryption key is requested.
        sureBtn.setClickable(formValid);
        sureBtn.setEnabled(formValid);
        ((ForgotPasswordPresenter) presenter).fetchPasswordKey();
    }

    @OnClick({R.id.btn_get_identifying_code, R.id.btn_sure})
    public void onClick(View clickView) {

        switch (clickView.getId()) {
            // Blocked while the phone is empty or while a countdown is still running.
            case R.id.btn_get_identifying_code:
                // 验证码
                if (TextUtils.isEmpty(phone) || !canFetchCode) {
                    // 不能为空
                    showToast("手机号码不能为空！");
                } else {
                    if (PhoneUtil.isPhoneNumber(phone)) {
                        if (NetworkUtil.isNetworkAvaliable(getParentContext())) {
                            // Disabled at once so that repeated taps cannot send twice while the
                            // request is pending; onError, or the end of the countdown, enables it
                            // again.
                            getIdentifyingCodeBtn.setClickable(false);
                            getIdentifyingCodeBtn.setEnabled(false);
                            ((ForgotPasswordPresenter) presenter).sendMsgCode(phone);
                            MobclickAgent.onEvent(this, "forget_password_fetch_code");
                        } else {
                            showToast(getParentContext().getString(R.string.error_network));
                        }
                    } else {
                        showToast("手机号格式错误！");
                    }
                }
                break;
            case R.id.btn_sure:
                // Requires 6–16 letters or digits, and rejects strings made only of digits or only
                // of letters; for example, "abc123" passes, while "123456" and "abcdef" fail.
                boolean is = newPassword.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
                // Checked before the pattern so that short input gets its own message; the button
                // is only enabled after updateButtonState has run, so newPassword and phone are
                // non-null here.
                if (newPassword.length() < 6) {
                    showToast("密码太短！");
                } else if (!is) {
                    showToast("密码必须是字母加数字！");
                } else {
                    // If no code was ever sent successfully, verifiedPhone is null, equals returns
                    // false, and this message is shown.
                    if (!phone.equals(verifiedPhone)) {
                        showToast("手机号码与验证码不匹配！");
                    } else {
                        if (NetworkUtil.isNetworkAvaliable(getParentContext())) {
                            submitReset();
                        } else {
                            showToast(getParentContext().getString(R.string.error_network));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交表单。
     */
    private void submitReset() {

        // Re-reads the fields rather than using the cached values; a local phone shadows the
        // field.
        String phone = phoneEdit.getText().toString().trim();
        String smsCode = identifyingCodeEdit.getText().toString().trim();

        // 去掉空格之后，如果字符长度为零，说明用户输入的都是空格
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort("请输入有效手机号");
        } else if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.showShort("请输入有效验证码");
        } else {
            // 检测验证码是否正确
            final Map<String, String> params = new HashMap<>();
            // The phone number and SMS code are sent as the "mobile" and "smsValidatecode" entries
            // for the presenter's code check.
            params.put("mobile", phone);
            params.put("smsValidatecode", smsCode);
            ((ForgotPasswordPresenter) presenter).checkMsgCode(params);
        }
    }

    /**
     * Created on the main thread when the field initializes, so it binds to the main looper, and
     * the timer thread's ticks run here, where views may be touched.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            if (MSG_COUNTDOWN == msg.what) {
                countdownSeconds--;
                // From 60, the first tick shows "59s"; labels continue down to "1s", and on the
                // 60th tick the count hits zero.
                if (countdownSeconds > 0) {
                    canFetchCode = false;
                    if (getIdentifyingCodeBtn != null) {
                        getIdentifyingCodeBtn.setText(countdownSeconds + "s");
                    }
                } else {
                    // At zero, the label is restored, the counter is reset, and both the timer and
                    // the task are cancelled so that ticks stop.
                    canFetchCode = true;
                    if (getIdentifyingCodeBtn != null) {
                        getIdentifyingCodeBtn.setText("获取");
                    }
                    countdownSeconds = 60;
                    countDownTimer.cancel();
                    countDownTask.cancel();
                }
                // The button fields are nulled when the view binding is cleared, hence the null
                // checks before touching them.
                if (getIdentifyingCodeBtn != null) {
                    getIdentifyingCodeBtn.setClickable(canFetchCode);
                    getIdentifyingCodeBtn.setEnabled(canFetchCode);
                }
            }
        }
    };

    private void startCountdown() {

        // A new Timer is made on every start, because the previous one was cancelled and a
        // cancelled Timer cannot schedule again.
        countDownTimer = new Timer();
        countDownTask = new TimerTask() {
            @Override
            public void run() {

                Message msg = handler.obtainMessage();
                msg.what = MSG_COUNTDOWN;
                handler.sendMessage(msg);
            }
        };
        // First tick after one second, then one per second.
        countDownTimer.schedule(countDownTask, 1000, 1000);
    }

    private void updateButtonState() {

        // Caches the trimmed inputs that onClick and onSendCodeSuccess read later.
        phone = phoneEdit.getText().toString().trim();
        identifyingCode = identifyingCodeEdit.getText().toString().trim();
        newPassword = newPasswordEdit.getText().toString().trim();
        // All three must hold: PhoneUtil accepts the phone, and the code and the password are
        // non-empty.
        if (PhoneUtil.isPhoneNumber(phone) && !TextUtils.isEmpty(identifyingCode) && !TextUtils.isEmpty(newPassword)) {
            formValid = true;
        } else {
            formValid = false;
        }
        sureBtn.setClickable(formValid);
        sureBtn.setEnabled(formValid);
    }

    @Override
    public void keepEncryptEncodeKey(String encryptKey) {

        this.encryptKey = encryptKey;
    }

    @Override
    public void onSendCodeSuccess(String result) {

        StatusConvert convert = new StatusConvert(result) {
            @Override
            public void result(JSONObject jdata) {

                // Without a key from keepEncryptEncodeKey, no reset request is made and a failure
                // toast is shown.
                if (!TextUtils.isEmpty(encryptKey)) {
                    String signAfterKeccak = EncryptUtil.buildSignature(phone, encryptKey);
                    // The signature derived from the phone and key is passed as both the second
                    // and the third argument when encrypting the new password.
                    String signAfterBase64 = EncryptUtil.encryptToBase64(newPassword, signAfterKeccak, signAfterKeccak);
                    ((ForgotPasswordPresenter) presenter).resetPassword(phone, signAfterBase64);
                    showProgressDialog("修改密码中");
                } else {
                    showToast("修改密码失败");
                }
            }
        };
        convert.convert();
    }

    @Override
    public void onSendCodeFailed(String result) {

        StatusConvert convert = new StatusConvert(result) {
            @Override
            public void result(JSONObject jdata) {

                // send success, start count down.
                startCountdown();
                MobclickAgent.onEvent(ForgetPasswordActivity.this, "wangjimimafasongyanzhengmachenggong");
                // Captures the number that the code was sent to, which the confirm check compares
                // against.
                verifiedPhone = phoneEdit.getText().toString().trim();
            }

            @Override
            protected void onError() {

                // Re-enables the request button that onClick disabled, so the user can try again.
                MobclickAgent.onEvent(ForgetPasswordActivity.this, "wangjimimafasongyanzhengmashibai");
                if (getIdentifyingCodeBtn != null) {
                    getIdentifyingCodeBtn.setClickable(true);
                    getIdentifyingCodeBtn.setEnabled(true);
                }
            }
        };
        convert.convert();
    }

    @Override
    public void showLoginResult(String code, String msg) {

        // On success, the screen closes and the sign-in screen opens; any other code shows the
        // server message.
        if (code.equals(BasePresenter.RESPONSE_STATUS_SUCCESS)) {
            //修改成功
            MobclickAgent.onEvent(this, "wangjimimaxiugaichenggong");
            showToast("新密码修改成功！");
            finish();
            startActivity(new Intent(this, SignInActivity.class));
        } else {
            MobclickAgent.onEvent(this, "wangjimimaxiugaishibai");
            showToast(msg);
        }
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Stops further ticks and drops queued ones, so the handler does not run against cleared
        // views after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countDownTask != null) {
            countDownTask.cancel();
        }
        if (handler != null) {
            handler.removeMessages(MSG_COUNTDOWN);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button leaves for the sign-in screen, then still passes the event to
                // the base class.
                finish();
                startActivity(new Intent(this, SignInActivity.class));
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Back navigation also ends on the sign-in screen instead of the previous one.
        super.onBackPressed();
        finish();
        startActivity(new Intent(this, SignInActivity.class));
    }
}
