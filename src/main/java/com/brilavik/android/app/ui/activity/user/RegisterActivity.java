/*
 * Drives a phone-number sign-up screen. Text and checkbox listeners copy the phone, code and
 * password fields into member variables, and the register button is enabled only when the phone is
 * valid, the code and password are non-empty and the agreement box is checked. Asking for a code
 * starts a one-second countdown, which a timer thread posts to a main-thread Handler. It also
 * hooks an SMS receiver that fills in the code, and the presenter's reply records the token and
 * the phone it was sent to. Registering checks the password rules and that phone and code match
 * that recorded pair. It then encrypts the password with a key fetched at start-up and hands it to
 * the presenter, whose success replies lead to a refresh broadcast and closing the screen.
 */
package com.brilavik.android.app.ui.activity.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextPaint;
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
import cn.bratatro.sdk.config.Config;

import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.R;
import com.brilavik.android.app.broadcastreceiver.SmsBroadcastReceiver;
import com.brilavik.android.app.constant.ServiceAPIConstant;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.account2.RegisterPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.activity.main.StartActivity;
import com.brilavik.android.app.ui.view.user.RegisterView;
import com.brilavik.android.app.util.EncryptUtil;
import com.brilavik.android.app.util.PhoneUtil;
import com.brilavik.android.app.util.TextUtil;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.widget.ForbidCopyPasteEditText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册Activity
 */
public class RegisterActivity extends BaseActivity implements RegisterView {

    /**
     * Session value read in getLayoutId; "0" picks DEFAULT_FLAG instead of the registration
     * layout.
     */
    private String value;

    @BindView(R.id.layout_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.et_phone)
    EditText phoneEdit;
    @BindView(R.id.et_identifying_code)
    EditText identifyingCodeEdit;
    @BindView(R.id.btn_get_identifying_code)
    Button getIdentifyingCodeBtn;

    @BindView(R.id.fcpet_password)
    ForbidCopyPasteEditText passwordFCPEdit;
    @BindView(R.id.cb_show_hide_password)
    CheckBox showHidePasswordCB;

    @BindView(R.id.check_agree_agreement_register)
    CheckBox checkAgreeAgreementRegister;

    @BindView(R.id.tv_term_of_service)
    TextView termOfServiceTv;

    @BindView(R.id.tv_term_of_service2)
    TextView termOfServiceTv2;

    @BindView(R.id.btn_register)
    Button registerBtn;

    /**
     * Set false by the countdown handler while ticks are running and true again when it reaches
     * zero; the code-request click is refused while it is false.
     */
    private boolean codeButtonEnabled = true;
    /**
     * Mirrors the register button's enabled state; recomputed by updateRegisterButtonState on
     * every field or agreement change.
     */
    private boolean registerEnabled = false;

    private Timer countdownTimer;
    private TimerTask countdownTask;
    /**
     * Decremented once per tick. Starting from 60, the button shows "59s" down to "1s", and on the
     * sixtieth tick it reaches 0 and is reset to 60 for the next request.
     */
    private int countdownSeconds = 60;
    private static final int COUNTDOWN_WHAT = 100;

    private SmsBroadcastReceiver smsReceiver;
    private static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";

    /**
     * Set by keepEncryptEncodeKey once the presenter returns it; while it is still empty, both
     * encryption paths show an error toast instead of calling the presenter.
     */
    private String encryptKey;

    /**
     * These three are refreshed only by updateRegisterButtonState, and onClick reads them instead
     * of the views. The register button is enabled only after that method has run with non-empty
     * code and password.
     */
    private String phone;// 手机号
    private String identifyingCode;// 验证码
    private String password;// 密码

    /**
     * Token from the successful code-request reply; the register click requires the entered code
     * to equal it.
     */
    private String verifyToken;

    /**
     * Phone text captured when that reply arrived; registration requires the current phone to
     * equal it, so a code only counts for the number it was requested for.
     */
    private String verifiedPhone;

    /**
     * Returned from getLayoutId as the layout id when the session value is "0".
     */
    private static final int DEFAULT_FLAG = 0;

    @Override
    protected BasePresenter createPresenter() {
        return createRegisterPresenter();
    }

    /**
     * Every cast of presenter to RegisterPresenter in this class depends on createPresenter
     * returning this object.
     */
    protected RegisterPresenter createRegisterPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void init() {
        // Logs the page event, then sets up views (which also requests the encryption key), then
        // registers the SMS receiver.
        MobclickAgent.onEvent(this, "zhuceyemian");
        initViews();
        initData();
    }

    @Override
    protected int getLayoutId() {
        value = UserSession.getInstance().getValue();
        // Only the exact string "0" selects DEFAULT_FLAG; null or any other value gives the
        // registration layout.
        return "0".equals(value) ? DEFAULT_FLAG : R.layout.activity_register_wecash;
    }

    private void initViews() {
        titleTv.setText("注册");
        setSupportActionBar(toolbar);

        phoneEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateRegisterButtonState();
            }
        });

        identifyingCodeEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateRegisterButtonState();
            }
        });

        // The password starts as visible plain text, matching the show/hide box being checked
        // below.
        passwordFCPEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        passwordFCPEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateRegisterButtonState();
            }
        });

        // Caps the password at 16 characters. The second filter rejects any inserted chunk that
        // contains a multi-byte character: returning "" discards the whole insertion, so pasting
        // "ab中" adds nothing, while returning the source keeps it.
        passwordFCPEdit.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(16),
                new InputFilter() {

                    @Override
                    public CharSequence filter(CharSequence source, int start,
                                               int end, Spanned dest, int dstart,
                                               int dend) {
                        if (TextUtil.containsMultiByte(source.toString())) {
                            return "";
                        }
                        return source.toString();
                    }
                }
        });

        checkAgreeAgreementRegister.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateRegisterButtonState();
            }
        });

        // Checked before its listener is attached, so no change event fires for this initial
        // state; the plain-text transformation was already applied above.
        showHidePasswordCB.setChecked(true);

        showHidePasswordCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    passwordFCPEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordFCPEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation resets the cursor, so it is moved back to the
                // trimmed text length; "abc  " puts it at 3.
                passwordFCPEdit.setSelection(
                        passwordFCPEdit.getText().toString().trim().length());
            }
        });

        // 条款文字加下划线
        TextPaint contractTextPaint = termOfServiceTv.getPaint();
        contractTextPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG);

        contractTextPaint = termOfServiceTv2.getPaint();
        contractTextPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // The button starts disabled because all fields are empty. The encryption key is then
        // requested, and its reply arrives through keepEncryptEncodeKey.
        registerBtn.setClickable(registerEnabled);
        registerBtn.setEnabled(registerEnabled);

        ((RegisterPresenter) presenter).fetchPasswordKey();
    }

    private void initData() {
        // 先判断是否有授权
        int hasPermission = ContextCompat.checkSelfPermission(getParentContext(), Manifest.permission.RECEIVE_SMS);
        // The request is asynchronous and the receiver is registered either way; until RECEIVE_SMS
        // is granted the system does not deliver SMS_RECEIVED, so the code has to be typed by
        // hand.
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, 0);
        }
        registerSmsReceiver();
    }

    @OnClick({R.id.btn_get_identifying_code, R.id.btn_register, R.id.tv_term_of_service,
            R.id.tv_term_of_service2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_identifying_code:// 获取验证码
                // Uses the cached phone. The same toast also appears when a countdown is still
                // running, since codeButtonEnabled is then false.
                if (TextUtils.isEmpty(phone) || !codeButtonEnabled) {
                    showToast("手机号码不能为空！");
                    break;
                }
                if (!PhoneUtil.isPhoneNumber(phone)) {
                    showToast("手机号格式错误！");
                    break;
                }
                if (!NetworkUtil.isNetworkAvaliable(getParentContext())) {
                    showToast(getParentContext().getString(R.string.error_network));
                    break;
                }

                // The button is disabled at once; the first tick one second later keeps it
                // disabled through codeButtonEnabled. The presenter's reply to sendIdentifyingCode
                // comes back through onRegisterError.
                getIdentifyingCodeBtn.setClickable(false);
                getIdentifyingCodeBtn.setEnabled(false);

                MobclickAgent.onEvent(getParentContext(), "register_fetch_verifycode");
                // 启动倒计时
                startCountdown();
                // 添加短信监听
                smsReceiver.setCodeListener(new SmsBroadcastReceiver.CodeListener() {

                    @Override
                    public void onCodeReceived(String code) {
                        // Setting the text fires the code field's watcher, so the register button
                        // state is recomputed with the received code.
                        identifyingCodeEdit.setText(code);
                    }
                });

                // 获取验证码
                ((RegisterPresenter) presenter).sendIdentifyingCode(phone);
                break;

            case R.id.tv_term_of_service: {// 跳服务条款
                Intent intent2 = new Intent(this, LoadUrlCleanActivity.class);
                // The debug flag picks the test or production base URL, and the page path is
                // appended to it.
                intent2.putExtra("url", (Config.isDebug() ? ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW
                        : ServiceAPIConstant.API_BASE_URL_NEW) + "/protocol/xed/userService");
                startActivity(intent2);
                break;
            }
            case R.id.tv_term_of_service2: {// 跳委托授权协议
                Intent intent2 = new Intent(this, LoadUrlCleanActivity.class);
                intent2.putExtra("url", (Config.isDebug() ? ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW
                        : ServiceAPIConstant.API_BASE_URL_NEW) + "/protocol/xed/deputeAndauthorize");
                startActivity(intent2);
                break;
            }
            case R.id.btn_register:

                MobclickAgent.onEvent(this, "zhuce");
                // Accepts 6 to 16 ASCII letters or digits that are neither all digits nor all
                // letters: "abc123" passes, "123456", "abcdef" and "abc_12" fail. The length check
                // comes first so that short input gets its own message.
                boolean is_odd = password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
                if (password.length() < 6) {
                    showToast("密码太短！");
                    break;
                }
                if (!is_odd) {
                    showToast("密码必须是字母加数字！");
                    break;

                }
                // If no successful code reply has arrived yet, verifiedPhone is null, equals
                // returns false and this toast is shown.
                if (!phone.equals(verifiedPhone)) {
                    showToast("手机号码与验证码不匹配！");
                    break;
                }
                // identifyingCode is non-empty here because the button is only enabled then; a
                // null verifyToken also ends up here.
                if (!identifyingCode.equals(verifyToken)) {
                    showToast("验证码不正确！");
                    break;
                }
                if (!NetworkUtil.isNetworkAvaliable(getParentContext())) {
                    showToast(getParentContext().getString(R.string.error_network));
                    break;
                }

                if (!TextUtils.isEmpty(encryptKey)) {

                    // A signature is built from the phone and the fetched key and passed as both
                    // the second and third arguments of encryptToBase64.
                    String encryptSign = EncryptUtil.buildSignature(phone, encryptKey);
                    String encryptPassword = EncryptUtil.encryptToBase64(
                            password,
                            encryptSign,
                            encryptSign
                    );

                    ((RegisterPresenter) presenter).registerWithChannel(
                            phone, encryptPassword);
                    // The dialog is dismissed in onRegisterSuccess's failure branches or in
                    // onRegisterFailed.
                    showProgressDialog("注册中");
                } else {
                    showToast("注册失败");
                }

                break;

        }
    }

    /**
     * A new Timer is created for each request. Its thread only posts messages, and all counting
     * and view updates happen in the Handler on the main thread.
     */
    private void startCountdown() {
        countdownTimer = new Timer();
        countdownTask = new TimerTask() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                msg.what = COUNTDOWN_WHAT;
                handler.sendMessage(msg);
            }
        };
        // The first tick comes after 1000 ms and then one follows every 1000 ms, until the handler
        // cancels both timer and task.
        countdownTimer.schedule(countdownTask, 1000, 1000);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COUNTDOWN_WHAT:
                    // Trace: 60 becomes 59 and shows "59s"; the sixtieth tick brings it to 0,
                    // which re-enables the button, restores the label, resets the count and stops
                    // the timer.
                    countdownSeconds--;

                    if (countdownSeconds > 0) {
                        codeButtonEnabled = false;
                        // A tick already queued can arrive after unbind has nulled the view
                        // fields, hence the null checks.
                        if (getIdentifyingCodeBtn != null) {
                            getIdentifyingCodeBtn.setText(countdownSeconds + "s");
                        }
                    } else {
                        codeButtonEnabled = true;
                        if (getIdentifyingCodeBtn != null) {
                            getIdentifyingCodeBtn.setText("获取");
                        }

                        countdownSeconds = 60;
                        countdownTimer.cancel();
                        countdownTask.cancel();
                    }

                    if (getIdentifyingCodeBtn != null) {
                        getIdentifyingCodeBtn.setClickable(codeButtonEnabled);
                        getIdentifyingCodeBtn.setEnabled(codeButtonEnabled);
                    }

                    break;

            }
        }
    };

    /**
     * Trims all three inputs and caches them. The password rules and the code-to-token match are
     * checked only on click, not here.
     */
    private void updateRegisterButtonState() {
        phone = phoneEdit.getText().toString().trim();
        identifyingCode = identifyingCodeEdit.getText().toString().trim();
        password = passwordFCPEdit.getText().toString().trim();

        if (PhoneUtil.isPhoneNumber(phone) && !TextUtils.isEmpty(identifyingCode)
                && !TextUtils.isEmpty(password) && checkAgreeAgreementRegister.isChecked()) {
            registerEnabled = true;
        } else {
            registerEnabled = false;
        }

        registerBtn.setClickable(registerEnabled);
        registerBtn.setEnabled(registerEnabled);
    }

    private void registerSmsReceiver() {
        smsReceiver = new SmsBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SMS_RECEIVED_ACTION);
        // Highest priority, so this receiver is among the first to get the SMS broadcast.
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(smsReceiver, intentFilter);
    }

    @Override
    public void keepEncryptEncodeKey(String encode) {
        // Both encryption paths test this for emptiness before use.
        encryptKey = encode;
    }

    @Override
    public void onRegisterError(int code, String message, String verifyToken) {
        if (code == 0) {// 验证码获取成功
            // Code 0 is the successful code-request reply. The token is paired with the phone read
            // now from the view, not from the cache, and that pair is what the register click
            // checks against.
            this.verifyToken = verifyToken;
            verifiedPhone = phoneEdit.getText().toString().trim();
            MobclickAgent.onEvent(this, "fasongyanzhengmachengong");
        } else {
            showToast(message);
            MobclickAgent.onEvent(this, "fasongyanzhengmashibai");
        }
    }

    @Override
    public void onRegisterSuccess(String code, String message) {
        // On a success status, the password is encrypted again with the same key and the
        // presenter's register call is made, with the progress dialog left showing for that call.
        // Other outcomes dismiss it here.
        if (code.equals(BasePresenter.RESPONSE_STATUS_SUCCESS)) {
            MobclickAgent.onEvent(this, "zhucechengong");
            if (!TextUtils.isEmpty(encryptKey)) {
                // 立即登录
                String encryptSign = EncryptUtil.buildSignature(phone, encryptKey);
                String encryptPassword = EncryptUtil.encryptToBase64(
                        password,
                        encryptSign,
                        encryptSign
                );
                ((RegisterPresenter) presenter).register(phone, encryptPassword);
            } else {
                dismissProgressDialog();
                showToast("登录失败");
            }
        } else {
            dismissProgressDialog();
            showToast(message);
            MobclickAgent.onEvent(this, "zhuceshibai");
        }
    }

    @Override
    public void onRegisterFailed(String code, String message) {
        // The dialog is dismissed in both branches. A success status broadcasts ACTION_REFRESH to
        // any registered receiver and closes this screen.
        dismissProgressDialog();
        if (code.equals(BasePresenter.RESPONSE_STATUS_SUCCESS)) {
            MobclickAgent.onEvent(this, "dengluchengong");
            showToast("注册成功！");
            Intent intent = new Intent();
            intent.setAction("ACTION_REFRESH");
            sendBroadcast(intent);
            finish();
        } else {
            showToast(message);
            MobclickAgent.onEvent(this, "denglushibai");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home action closes this screen and opens StartActivity with
            // isRegisterAndLogin set, then still passes the item to super.
            case android.R.id.home:
                finish();
                Intent intent = new Intent(this, StartActivity.class);
                intent.putExtra("isRegisterAndLogin", true);
                startActivity(intent);
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the timer, drops any queued tick so the handler no longer touches views, and
        // unregisters the receiver that initData always registered.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        if (countdownTask != null) {
            countdownTask.cancel();
        }

        if (handler != null) {
            handler.removeMessages(COUNTDOWN_WHAT);
        }

        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
    }

	@Override
	protected void onResume() {
		// The page timing started here is paired with the end in onPause.
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		super.onResume();
		MobclickAgent.onEvent(getParentContext(), "register_page");
	}
	
	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		super.onPause();
		
	}

    @Override
    public void onBackPressed() {
        // Like the toolbar home action, leaving returns to StartActivity with isRegisterAndLogin
        // set.
        super.onBackPressed();
        finish();
        Intent intent = new Intent(this, StartActivity.class);
        intent.putExtra("isRegisterAndLogin", true);
        startActivity(intent);
    }
}
