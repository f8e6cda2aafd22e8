package com.brilavik.android.app.ui.fragment.main.wecash;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bratatro.sdk.config.Config;

import com.brilavik.android.app.R;
import com.brilavik.android.app.constant.ServiceAPIConstant;
import com.brilavik.android.app.permission.DeniedCallback;
import com.brilavik.android.app.permission.PermissionCallbackRegistry;
import com.brilavik.android.app.permission.PermissionUtils;
import com.brilavik.android.app.permission.SuccessCallback;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.user.UserIdentPresenter;
import com.brilavik.android.app.ui.activity.user.LoadUrlCleanActivity;
import com.brilavik.android.app.ui.fragment.base.BaseFragment;
import com.brilavik.android.app.ui.userinfo.UserIdentUploadView;
import com.brilavik.android.app.ui.view.user.info.ContactsAuthorizeView;

import java.util.Map;

/**
 * 通讯录授权: once the user agrees to the authorisation terms, asks for the contacts permission and
 * uploads the phone book. The SMS and call-log pages reuse this page with another permission.
 */
public class ContactsAuthorizeWecashFragment extends BaseFragment implements ContactsAuthorizeView, UserIdentUploadView {

    private static final int REQUEST_PERMISSION = 110;

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.layout_toolbar)
    Toolbar toolbar;
    @BindView(R.id.cb_agree)
    CheckBox agreeCB;
    @BindView(R.id.tv_term_of_service)
    TextView termOfServiceTv;
    @BindView(R.id.btn_contacts_authorize)
    Button contactsAuthorizeBtn;

    protected String permission() {
        return Manifest.permission.READ_CONTACTS;
    }

    protected String title() {
        return "通讯录授权";
    }

    /**
     * The permission is granted: upload the phone book.
     */
    protected void onPermissionGranted() {
        ((UserIdentPresenter) presenter).uploadContacts();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleTv.setText(title());
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return new UserIdentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_authorize_wecash;
    }

    @OnClick({R.id.tv_term_of_service, R.id.btn_contacts_authorize})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_term_of_service) {
            startActivity(new Intent(getActivity(), LoadUrlCleanActivity.class).putExtra("url", (Config.isDebug()
                    ? ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW : ServiceAPIConstant.API_BASE_URL_NEW) + "/protocol/xed/deputeAndauthorize"));
        } else if (!agreeCB.isChecked()) {
            showToast("请先阅读并同意授权协议");
        } else if (PermissionUtils.requestPermissions(getActivity(), new String[]{permission()}, REQUEST_PERMISSION)) {
            onPermissionGranted();
        } else {
            // The host's onRequestPermissionsResult hands the answer to these.
            PermissionCallbackRegistry.registerSuccessCallback(REQUEST_PERMISSION, new SuccessCallback() {
                @Override
                public void onSuccess() {
                    onPermissionGranted();
                }
            });
            PermissionCallbackRegistry.registerDeniedCallback(REQUEST_PERMISSION, new DeniedCallback() {
                @Override
                public void onDenied() {
                    showToast(title() + "失败");
                }
            });
        }
    }

    @Override
    public void showUserInfoIdent(Map<String, Object> data) {
    }

    @Override
    public void showUserUploadContactsResult(int code, String message) {
        dismissProgressDialog();
        if (code == 200) {
            showToast("通讯录授权成功");
            finish();
        } else {
            showToast(message);
        }
    }

    @Override
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
