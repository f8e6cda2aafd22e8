/*
 * Collects a new password in two passes in one text field, then sends it encrypted to the server
 * with the session token. The first valid entry is stored and the dialog switches to confirm mode;
 * a matching second entry is posted, while cancel, success and failure drive the listener.
 * resultReported ensures onCancel fires only when no other outcome was reported before dismissal.
 */
package com.brilavik.android.app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.brilavik.android.app.R;
import com.brilavik.android.app.helper.RequestHelper;
import com.brilavik.android.app.util.EncryptUtil;
import com.brilavik.android.app.util.error.ToastUtil;
import com.brilavik.android.app.util.net.OkHttpDispatch;
import com.brilavik.android.app.util.net.OkHttpRequestManager;
import com.brilavik.android.app.version.UserSession;

import java.util.Map;

@SuppressLint("ValidFragment")
public class PasswordDialog extends DialogFragment {

    private Activity mActivity;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_next)
    Button btnNext;
    private PasswordResultListener listener;
    /**
     * confirming and firstPassword hold the two-step state; resetState clears both together.
     */
    private boolean confirming;
    private String firstPassword;
    /**
     * Set by the cancel icon and by a successful save so onDismiss does not also report onCancel.
     */
    private boolean resultReported;

    @SuppressLint("ValidFragment")
    public PasswordDialog(Activity mActivity) {
        this.mActivity = mActivity;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_password, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Reset on each view creation so a reused instance can report cancel again.
        resultReported = false;
        etPassword.requestFocus();
        resetState();
    }

    /**
     * Returns to the first step; also run after a server reply, whether success or failure.
     */
    private void resetState() {
        confirming = false;
        firstPassword = null;
        tvMessage.setText(getString(R.string.text_dialog_input));
        btnNext.setText(getString(R.string.text_btn_next));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.7F), WindowManager.LayoutParams.WRAP_CONTENT);//设置宽度
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Requests the keyboard right after show; the field itself takes focus in initView.
        KeyboardUtils.showSoftInput(mActivity);
    }

    @OnClick({R.id.iv_cancel, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                // Marked first so the onDismiss triggered by dismiss below does not call onCancel
                // a second time.
                resultReported = true;
                if (listener != null) listener.onCancel();
                dismiss();
                break;
            case R.id.btn_next:
                KeyboardUtils.hideSoftInput(getActivity());
                handleNextStep();
                break;
        }
    }

    // 第一次输入密码，第二次确认后提交到服务器
    private void handleNextStep() {
        final String password = etPassword.getText().toString().trim();
        // Length is checked after trimming: "  abc12  " becomes "abc12", 5 characters, and is
        // rejected without leaving the current step.
        if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 16) {
            ToastUtil.showLong("请输入6~16位的密码！");
            return;
        }
        if (!confirming) {
            // First pass: keep the entry, change the labels and clear the field for confirmation.
            confirming = true;
            firstPassword = password;
            tvMessage.setText(getString(R.string.text_dialog_confirm));
            btnNext.setText(getString(R.string.text_btn_confirm));
            etPassword.setText("");
        } else {
            // A mismatch keeps confirm mode and the first entry, so the user retries only the
            // confirmation.
            if (!password.equals(firstPassword)) {
                ToastUtil.showShort("两次的密码输入不一致！");
                return;
            }
            Map map = RequestHelper.buildCommonParams();
            // The encryption key comes from the session's mobile number and pending URL and is
            // passed twice to encrypt, as both of its last two arguments.
            String key = EncryptUtil.buildKey(
                    UserSession.getInstance().getUserMobile(),
                    UserSession.getInstance().getPendingUrl());
            String encryptPassword = EncryptUtil.encrypt(password, key, key);
            map.put("password", encryptPassword);
            map.put("token", UserSession.getInstance().getToken());
            OkHttpRequestManager.getInstance().post()
                    .setUrl("/userLogin/setUserPassword")
                    .putParams(map)
                    .showLoading(mActivity)
                    .setCallback(new OkHttpDispatch.Callback2() {
                        @Override
                        public void onSuccess(String json) {
                            Log.i("PasswordDialog", "set Password:" + json);
                            // This code does not dismiss on success; a later dismissal skips
                            // onCancel because the flag is set.
                            resetState();
                            resultReported = true;
                            if (listener != null) listener.onPasswordSet();
                        }

                        @Override
                        public void onFailure(String error) {
                            // On failure only the steps reset; no toast or listener call is made
                            // here, so both entries must be typed again.
                            resetState();
                        }
                    }).send();

        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Covers back, outside touch and any dismissal without a reported result.
        if (listener != null && !resultReported) {
            listener.onCancel();
        }
    }

    public void setListener(PasswordResultListener listener) {
        this.listener = listener;
    }

    public interface PasswordResultListener {
        void onPasswordSet();

        void onCancel();
    }
}
