/*
 * Shows which of five identity checks the user has finished (ID card, base info, contacts, mobile
 * operator and credit mailbox) and unlocks the apply button only when all of them are done. Status
 * comes from presenter.loadIntegrity() and is rendered by showUserInfoIdent, the view callback
 * that receives the integrity map and switches each row between its complete and incomplete
 * labels. Tapping a row opens a sub-screen with request code 205, and onActivityResult reloads
 * status when that code comes back. Contacts take a longer path: the popup, the READ_CONTACTS
 * permission, presenter.uploadContacts(), then showUserUploadContactsResult, which reloads status
 * on success.
 */
package com.brilavik.android.app.ui.activity.ident;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.brilavik.android.app.R;
import com.brilavik.android.app.constant.ServiceAPIConstant;
import com.brilavik.android.app.presenter.user.UserIdentPresenter;
import com.brilavik.android.app.ui.userinfo.UserIdentUploadView;
import com.brilavik.android.app.ui.activity.BaseSwipeRefreshNoRecycleViewActivity;
import com.brilavik.android.app.ui.activity.borrow.BorrowMoneyDetailPeriodsActivity;
import com.brilavik.android.app.ui.activity.user.LuckDrawGameActivity;
import com.brilavik.android.app.util.UrlUtil;
import com.brilavik.android.app.widget.UserContactUploadPopup;

import java.util.HashMap;
import java.util.Map;

public class UserInfoIdentActivity extends BaseSwipeRefreshNoRecycleViewActivity<UserIdentUploadView, UserIdentPresenter> implements UserIdentUploadView {

    @Override
    protected UserIdentPresenter createPresenter() {
        return new UserIdentPresenter();
    }

    /**
     * Request code shared by every status sub-screen; any return carrying it triggers a status
     * reload.
     */
    public static final int ACTIVITY_RESULT_IDENT_INFO_CALL_BACK = 205;
    /**
     * Request code for the borrow periods screen; onActivityResult also compares returned result
     * codes against this value and closes the activity on a match.
     */
    public static final int ACTIVITY_RESULT_BORROW_ORDER_CALL_BACK = 206;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.toolbar_linear)
    AppBarLayout toolbarLinear;
    @BindView(R.id.tv_status_complete_user_ident_ocr)
    TextView tvStatusCompleteUserIdentOcr; //ocr 身份信息 上传 状态
    @BindView(R.id.tv_status_incomplete_user_ident_ocr)
    LinearLayout tvStatusIncompleteUserIdentOcr; //ocr 未完善身份信息 状态
    @BindView(R.id.item_user_ident_ocr)
    LinearLayout itemUserIdentOcr; // ocr身份验证 布局

    @BindView(R.id.tv_status_complete_ident_base_info)
    TextView tvStatusCompleteIdentBaseInfo; //基础信息 完善状态
    @BindView(R.id.tv_status_incomplete_ident_base_info)
    LinearLayout tvStatusIncompleteIdentBaseInfo; //基础信息 未完善状态
    @BindView(R.id.item_user_ident_base_info)
    LinearLayout itemUserIdentBaseInfo; //基础信息 布局

    @BindView(R.id.tv_status_complete_ident_operator)
    TextView tvStatusCompleteIdentOperator; //运营商 完善状态
    @BindView(R.id.tv_status_incomplete_ident_operator)
    LinearLayout tvStatusIncompleteIdentOperator; //运营商  未完善状态
    @BindView(R.id.item_user_ident_operator)
    LinearLayout itemUserIdentOperator; //移动运营商 布局
    @BindView(R.id.tv_status_complete_ident_credit_mailbox)
    TextView tvStatusCompleteIdentCreditMailbox; //信用邮箱 完善状态
    @BindView(R.id.tv_status_incomplete_ident_credit_mailbox)
    LinearLayout tvStatusIncompleteIdentCreditMailbox; //信用邮箱 未完善状态
    @BindView(R.id.item_user_ident_credit_mailbox)
    LinearLayout itemUserIdentCreditMailbox; //信用邮箱 布局
    @BindView(R.id.test_btn)
    Button testBtn;
    @BindView(R.id.btn_confirm_apply)
    Button btnConfirmApply;

    @BindView(R.id.back_pop_show_shadow)
    View backPopShowShadow;
    @BindView(R.id.lay_coord)
    CoordinatorLayout layCoord;
    @BindView(R.id.tv_status_complete_ident_contact)
    TextView tvStatusCompleteIdentContact;
    @BindView(R.id.tv_status_incomplete_ident_contact)
    LinearLayout tvStatusIncompleteIdentContact;
    @BindView(R.id.item_user_ident_contact)
    LinearLayout itemUserIdentContact;
    /**
     * Created once in initData, and its button callback starts the contacts permission flow.
     * onOptionsItemSelected calls isShowing on it without a null check, so initData must run
     * first.
     */
    private UserContactUploadPopup contactsPopup;
    /**
     * These values must stay equal to the literal 102 and 103 cases in onRequestPermissionsResult;
     * changing one means changing both.
     */
    private final static int REQUEST_CAMERA_PERMISSION = 102;
    private final static int REQUEST_CONTACTS_PERMISSION = 103;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_ident;
    }

    @Override
    protected void init() {
        tvTitle.setText("个人资料");
        setSupportActionBar(tbToolbar);
        // initData sends the first status request; loadData requests it again each time it is
        // called.
        initData();
    }

    private void initData() {
        presenter.loadIntegrity();
        contactsPopup = new UserContactUploadPopup(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestContactsPermission();
            }
        }, backPopShowShadow);
        // Starts disabled; only showUserInfoIdent turns it on, and only once all five flags are 1.
        btnConfirmApply.setClickable(false);
        btnConfirmApply.setEnabled(false);
    }

    @Override
    protected void loadData() {
        loadIdentStatus();
    }

    /**
     * Uploads at once when READ_CONTACTS is already granted; otherwise asks for it with code 103.
     * After a grant, onRequestPermissionsResult calls back into this method, which then finds the
     * permission and uploads.
     */
    private void requestContactsPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS_PERMISSION);
        } else {
            presenter.uploadContacts();
        }
    }

    /**
     * A null map leaves every row as it was, but the content view is still shown and refresh and
     * load-more are still stopped, so the loading indicator always ends.
     */
    @Override
    public void showUserInfoIdent(Map<String, Object> userIdentLocal) {
        if (userIdentLocal != null) {
            // A flag counts as complete only when it converts to exactly 1; any other value, such
            // as 0 or 2, shows the incomplete label. Note the key pairing: the contact row follows
            // "hasContactInfo" and the base-info row follows "hasUserOrgGet".
            int hasUserInfo = ValueConverter.asInteger(userIdentLocal.get("hasUser"), 0);
            int hasOCR = ValueConverter.asInteger(userIdentLocal.get("hasUserOCR"), 0);
            int hasUserOrgGet = ValueConverter.asInteger(userIdentLocal.get("hasContactInfo"), 0);
            int hasEmail = ValueConverter.asInteger(userIdentLocal.get("hasEmailInfo"), 0);
            int hasOperator = ValueConverter.asInteger(userIdentLocal.get("hasOperatorInfo"), 0);
            int hasUserSchoolInfo = ValueConverter.asInteger(userIdentLocal.get("hasUserOrgGet"), 0);
            // Once complete, the OCR, operator and mailbox rows are disabled and cannot be
            // reopened, while the base-info and contact rows stay tappable. The else branches only
            // swap labels, so a row disabled earlier stays disabled for this screen's lifetime.
            if (hasOCR == 1) {
                itemUserIdentOcr.setEnabled(false);
                itemUserIdentOcr.setClickable(false);
                itemUserIdentOcr.setFocusable(false);
                tvStatusCompleteUserIdentOcr.setVisibility(View.VISIBLE);
                tvStatusIncompleteUserIdentOcr.setVisibility(View.GONE);
            } else {
                tvStatusCompleteUserIdentOcr.setVisibility(View.GONE);
                tvStatusIncompleteUserIdentOcr.setVisibility(View.VISIBLE);
            }
            if (hasUserSchoolInfo == 1) {
                tvStatusCompleteIdentBaseInfo.setVisibility(View.VISIBLE);
                tvStatusIncompleteIdentBaseInfo.setVisibility(View.GONE);
            } else {
                tvStatusCompleteIdentBaseInfo.setVisibility(View.GONE);
                tvStatusIncompleteIdentBaseInfo.setVisibility(View.VISIBLE);
            }
            if (hasUserOrgGet == 1) {
                tvStatusCompleteIdentContact.setVisibility(View.VISIBLE);
                tvStatusIncompleteIdentContact.setVisibility(View.GONE);
            } else {
                tvStatusCompleteIdentContact.setVisibility(View.GONE);
                tvStatusIncompleteIdentContact.setVisibility(View.VISIBLE);
            }
            if (hasOperator == 1) {
                itemUserIdentOperator.setEnabled(false);
                itemUserIdentOperator.setClickable(false);
                itemUserIdentOperator.setFocusable(false);
                tvStatusCompleteIdentOperator.setVisibility(View.VISIBLE);
                tvStatusIncompleteIdentOperator.setVisibility(View.GONE);
            } else {
                tvStatusCompleteIdentOperator.setVisibility(View.GONE);
                tvStatusIncompleteIdentOperator.setVisibility(View.VISIBLE);
            }
            if (hasEmail == 1) {
                itemUserIdentCreditMailbox.setEnabled(false);
                itemUserIdentCreditMailbox.setClickable(false);
                itemUserIdentCreditMailbox.setFocusable(false);
                tvStatusCompleteIdentCreditMailbox.setVisibility(View.VISIBLE);
                tvStatusIncompleteIdentCreditMailbox.setVisibility(View.GONE);
            } else {
                tvStatusCompleteIdentCreditMailbox.setVisibility(View.GONE);
                tvStatusIncompleteIdentCreditMailbox.setVisibility(View.VISIBLE);
            }

            // Every one of the five flags must be 1. For example, four at 1 and the mailbox at 0
            // keeps apply disabled.
            if (hasOCR == 1 && hasUserSchoolInfo == 1 && hasOperator == 1 && hasEmail == 1 && hasUserOrgGet == 1) {
                btnConfirmApply.setClickable(true);
                btnConfirmApply.setEnabled(true);
            } else {
                btnConfirmApply.setClickable(false);
                btnConfirmApply.setEnabled(false);
            }
        }
        showContentView();
        setRefresh(false);
        setLoadMore(false);
    }

    @Override
    public void showUserUploadContactsResult(int status, String message) {
        dismissProgressDialog();
        if (status == 200) {
            showToast("通讯录授权成功");
            // The popup is dismissed only if it is still showing, so a popup the user already
            // closed is not dismissed twice.
            if (contactsPopup != null && contactsPopup.isShowing()) {
                contactsPopup.dismiss();
            }
            loadIdentStatus(); //  成功后 刷新 个人资料 认证状态
        } else {
            showToast(message);
        }
    }

    /**
     * Single entry point for a status refresh, used by loadData, a successful contacts upload and
     * returns from sub-screens with code 205.
     */
    private void loadIdentStatus() {
        presenter.loadIntegrity();
    }

    /**
     * Every bound row and button routes here; the view binding attaches debounced listeners that
     * forward to this method.
     */
    @OnClick({R.id.item_user_ident_ocr, R.id.item_user_ident_base_info, R.id.item_user_ident_contact, R.id.item_user_ident_operator, R.id.item_user_ident_credit_mailbox, R.id.test_btn, R.id.btn_confirm_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_user_ident_ocr:
                // The ID and base-info rows share request code 205, so a return from either one
                // reloads status.
                startActivityForResult(new Intent(this, UserInfoIdCardIdentActivity.class), ACTIVITY_RESULT_IDENT_INFO_CALL_BACK);
                break;
            case R.id.item_user_ident_base_info:
                startActivityForResult(new Intent(this, UserInfoBaseIdentActivity.class), ACTIVITY_RESULT_IDENT_INFO_CALL_BACK);
                break;
            case R.id.item_user_ident_contact:
                // Shows the contacts popup centred over the coordinator layout and shifted 50 px
                // upward, and reveals the shadow view behind it. The upload itself starts only
                // from the popup's own button.
                contactsPopup.showAtLocation(layCoord, Gravity.CENTER, 0, -50);
                if (backPopShowShadow != null) {
                    backPopShowShadow.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.item_user_ident_operator:
                // The operator and mailbox rows open the same screen with three extras: a POST
                // target URL, form parameters built by UrlUtil.buildParams, and a blank title.
                // Only the endpoint path and the type value (mobile_crawl or email_crawl) differ.
                Map<String, String> params = new HashMap<>();
                params.put("platform", "web");
                params.put("type", "mobile_crawl");
                startActivityForResult(new Intent(this, LuckDrawGameActivity.class)
                        .putExtra("H5_URL_TO_POST", ServiceAPIConstant.API_BASE_URL_NEW + "/grantUserByTianji/grantUserMobileByTianji")
                        .putExtra("H5_URL_TO_POST_PARA", UrlUtil.buildParams(params))
                        .putExtra("H5_TITLE", "  "), ACTIVITY_RESULT_IDENT_INFO_CALL_BACK);
                break;
            case R.id.item_user_ident_credit_mailbox:
                Map<String, String> paramsEmail = new HashMap<>();
                paramsEmail.put("platform", "web");
                paramsEmail.put("type", "email_crawl");
                startActivityForResult(new Intent(this, LuckDrawGameActivity.class)
                        .putExtra("H5_URL_TO_POST", ServiceAPIConstant.API_BASE_URL_NEW + "/grantUserByTianji/grantUserEmailByTianji")
                        .putExtra("H5_URL_TO_POST_PARA", UrlUtil.buildParams(paramsEmail))
                        .putExtra("H5_TITLE", "  "), ACTIVITY_RESULT_IDENT_INFO_CALL_BACK);
                break;
            case R.id.test_btn: //测试按钮
                startActivityForResult(new Intent(this, BorrowMoneyDetailPeriodsActivity.class), ACTIVITY_RESULT_BORROW_ORDER_CALL_BACK);
                break;
            case R.id.btn_confirm_apply:
                // Reachable only after showUserInfoIdent has enabled the button; code 206 ties the
                // return to onActivityResult.
                startActivityForResult(new Intent(this, BorrowMoneyDetailPeriodsActivity.class), ACTIVITY_RESULT_BORROW_ORDER_CALL_BACK);
                break;
            default:
                break;
        }
    }

    private void requestOcrPermissions() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(this, UserInfoOcrIDCardIdentActivity.class), ACTIVITY_RESULT_IDENT_INFO_CALL_BACK);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSION);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any started screen that sets result code 206 closes this activity, whatever request code
        // it was opened with.
        if (resultCode == ACTIVITY_RESULT_BORROW_ORDER_CALL_BACK) {
            finish();
        }
        // Status is refreshed on every return with code 205, whether the sub-screen succeeded or
        // was cancelled.
        if (requestCode == ACTIVITY_RESULT_IDENT_INFO_CALL_BACK) {
            // 刷新认证状态
            loadIdentStatus();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only grantResults[0], the camera result, decides whether the OCR screen opens; the
            // storage results are not read.
            case 102: //ocr
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(this, UserInfoOcrIDCardIdentActivity.class), ACTIVITY_RESULT_IDENT_INFO_CALL_BACK);
                } else {
                    showToast("请允许相机授权");
                }
                break;
            case 103: //通讯录
                // After a grant this calls requestContactsPermission again, which now finds the
                // permission and uploads.
                if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    requestContactsPermission();
                } else {
                    showToast("通讯录授权失败");
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The popup is closed first so it does not outlive the window of the finishing
                // activity; the item is still passed to super afterwards.
                if (contactsPopup.isShowing()) {
                    contactsPopup.dismiss();
                }
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
