/*
 * Screen where a signed-in user changes the login password by typing the old and the new one. Both
 * fields cap input at 16 characters and drop insertions that contain multi-byte text, and every
 * edit recomputes the trimmed passwords and enables save only when both are non-empty. Tapping
 * save checks the network, both lengths, the letter-and-digit rule and that the two passwords
 * differ, then asks ChangePasswordPresenter to update and shows a progress dialog. The reply comes
 * back through showErrorCode, which closes the dialog and either finishes the screen on status 0
 * or shows the message.
 */
package com.brilavik.android.app.ui.activity.user;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bratatro.sdk.common.util.NetworkUtil;

import com.brilavik.android.app.R;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.account2.ChangePasswordPresenter;
import com.brilavik.android.app.ui.view.user.ChangePasswordView;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.util.TextUtil;
import com.brilavik.android.app.version.UserSession;

/**
 * 修改登录密码页
 */
public class ReviseLoginPasswordActivity extends BaseActivity implements ChangePasswordView {
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.layout_toolbar)
    Toolbar toolbar;
    @BindView(R.id.fcpet_old_password)
    EditText oldPasswordFCPEdit;
    @BindView(R.id.fcpet_new_password)
    EditText newPasswordFCPEdit;
    @BindView(R.id.btn_save_changes)
    Button saveChangesBtn;
    @BindView(R.id.cb_show_hide_password)
    CheckBox showHidePasswordCB;

    /**
     * Trimmed copies of the field text, refreshed by updateSaveButton on every edit; onClick reads
     * them, and they are first set by the same edit that can first enable the button.
     */
    private String oldPassword;
    private String newPassword;
    private boolean saveEnabled = false;

    @Override
    protected BasePresenter createPresenter() {
        // Returns newPresenter's result; onClick casts presenter to ChangePasswordPresenter, so an
        // override of newPresenter must keep returning that type.
        return newPresenter();
    }

    protected ChangePasswordPresenter newPresenter() {
        return new ChangePasswordPresenter();
    }

    @Override
    protected void init() {
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_revise_login_password_wecash;
    }

    private void initViews() {
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setNavigationIcon(R.mipmap.ic_back_black);
        // The empty toolbar title leaves the custom titleTv as the only visible heading.
        toolbar.setTitle("");
        titleTv.setText("修改登录密码");
        titleTv.setTextColor(Color.BLACK);

        setSupportActionBar(toolbar);

        oldPasswordFCPEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, deletions included, re-evaluates whether save is allowed.
                updateSaveButton();
            }
        });
        // The 16-character cap matches the upper bound of the pattern checked in onClick. The
        // second filter runs on each insertion: if TextUtil.containsMultiByte reports true for the
        // inserted text, the empty replacement drops the whole insertion, otherwise the text is
        // kept as a plain string.
        oldPasswordFCPEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (TextUtil.containsMultiByte(source.toString())) {

                    return "";
                }
                return source.toString();
            }
        }});

        newPasswordFCPEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButton();
            }
        });
        // Same 16-character cap and multi-byte rejection as the old-password field.
        newPasswordFCPEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (TextUtil.containsMultiByte(source.toString())) {
                    return "";
                }
                return source.toString();
            }
        }});

        showHidePasswordCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the new password as plain text and unchecked masks it; only the
                // new-password field is switched.
                if (isChecked) {
                    newPasswordFCPEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    newPasswordFCPEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                // Places the cursor again after the transformation method has been changed.
                newPasswordFCPEdit.setSelection(newPasswordFCPEdit.getText().toString().trim().length());
            }
        });

        // Save starts disabled because both fields are empty when the screen opens.
        saveChangesBtn.setClickable(saveEnabled);
        saveChangesBtn.setEnabled(saveEnabled);
    }

    @OnClick({R.id.btn_save_changes})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save_changes:
                //6-16位字母与数字组合
                boolean isMatch = newPassword.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
                // Checks run in order and only the first failure shows a toast: network, old
                // length, new length, pattern, then sameness. Because the length test comes before
                // the pattern, "ab1" gets the too-short message, not the pattern one.
                if (NetworkUtil.isNetworkAvaliable(getParentContext())) {
                    if (oldPassword.length() < 6) {
                        showToast("旧密码太短！");
                    } else {
                        if (newPassword.length() < 6) {
                            showToast("新密码太短！");
                        } else {
                            if (!isMatch) {
                                showToast("新密码必须是字母加数字！");
                            } else {
                                if (!oldPassword.equals(newPassword)) {
                                    ((ChangePasswordPresenter) presenter).updatePassword(UserSession.getInstance().getUserId(), oldPassword, newPassword);
                                    showProgressDialog("保存中");
                                } else {
                                    showToast("新旧密码不能相同！");
                                }
                            }
                        }
                    }
                } else {
                    showToast(getParentContext().getString(R.string.error_network));
                }
                break;
        }
    }

    private void updateSaveButton() {
        // Because of trimming, a field holding only spaces counts as empty and keeps save
        // disabled, and surrounding spaces are never sent.
        oldPassword = oldPasswordFCPEdit.getText().toString().trim();
        newPassword = newPasswordFCPEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(oldPassword) && !TextUtils.isEmpty(newPassword)) {
            saveEnabled = true;
        } else {
            saveEnabled = false;
        }

        // Both clickable and enabled follow the same flag, so the button looks and acts disabled
        // together.
        saveChangesBtn.setClickable(saveEnabled);
        saveChangesBtn.setEnabled(saveEnabled);
    }

    @Override
    public void showErrorCode(int status, String msg) {
        // Dismissed before looking at the status so the dialog closes on every reply.
        dismissProgressDialog();
        switch (status) {
            // Status 0 is treated as success: confirm and close the screen; any other status shows
            // the given msg unchanged.
            case 0:
                showToast("修改成功！");
                finish();
                break;
            default:
                showToast(msg);
                break;
        }
    }
}
