/*
 * Hosts one authorization fragment, chosen by the "status" intent extra: call log, SMS or
 * contacts. init runs the base setup, reads the extra, then opens the matching fragment. The title
 * bar setup is skipped.
 */
package com.brilavik.android.app.ui.activity.user.wecash;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseFragmentActivity;
import com.brilavik.android.app.ui.fragment.main.wecash.CallLogAuthorizeWecashFragment;
import com.brilavik.android.app.ui.fragment.main.wecash.ContactsAuthorizeWecashFragment;
import com.brilavik.android.app.ui.fragment.main.wecash.SMSAuthorizeWecashFragment;

public class AuthorizeWecashActivity extends BaseFragmentActivity {


    private static final int STATUS_CALL_LOG = 0;
    private static final int STATUS_SMS = 1;
    private static final int STATUS_CONTACTS = 2;

    /**
     * Defaults to the call-log page and is replaced by the extra in initData.
     */
    private int status = STATUS_CALL_LOG;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_authorize_wecash;
    }

    @Override
    public void initToolbar(int title, int backIcon) {
        //此页不初始化标题栏
    }

    @Override
    protected void init() {
        super.init();
        initData();
        setupFragment();
    }

    private void initData() {
        // A missing extra gives 0, the call-log page. Values other than 0, 1 or 2 open no
        // fragment.
        status = getIntent().getIntExtra("status",STATUS_CALL_LOG);
    }

    private void setupFragment() {
        //通话记录授权页
        if (status == STATUS_CALL_LOG) {
            openFragment(CallLogAuthorizeWecashFragment.class.getName(), true, null);
        }
        //短信授权页
        else if (STATUS_SMS == status) {
            openFragment(SMSAuthorizeWecashFragment.class.getName(), true, null);
        }
        //通讯录授权页
        else if(STATUS_CONTACTS == status) {
            openFragment(ContactsAuthorizeWecashFragment.class.getName(),true,null);
        }
    }
}
