/*
 * Shows the signed-in user's profile rows (name, sex, masked ID card, ID address, phone, bank
 * card) and routes taps to a photo-wall screen or an other-info screen. On init it asks the
 * UserInfoPresenter for bank cards and borrow orders; results arrive through the UserInfoView
 * callbacks, which write into the bound rows and keep the latest profile in userInfo. Opening
 * other info needs an account type first: when none is set, a chooser dialog and then a confirm
 * dialog set it, report it to the presenter, and only then open the screen. The edited profile can
 * come back through onActivityResult.
 */
package com.brilavik.android.app.ui.activity.user.wecash;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.BankCard;
import com.brilavik.android.app.bean.userinfo.BankInfo;
import com.brilavik.android.app.bean.userinfo.UserInfo;
import com.brilavik.android.app.bean.userinfo.UserSchoolInfo;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.userdata.UserInfoPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.view.user.info.UserInfoView;
import com.brilavik.android.app.util.AppLog;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.widget.UserInfoItemView;

import java.util.List;
import java.util.Map;

/**
 * 个人资料
 */
public class UserInfoWecashActivity extends BaseActivity implements UserInfoView {
    /**
     * Filled by UserInfoWecashActivity_ViewBinding from the layout ids; these are null until
     * binding and again after unbind.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_toolbar)
    Toolbar layout_toolbar;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.user_item_name)
    UserInfoItemView userItemName;
    @BindView(R.id.user_item_sex)
    UserInfoItemView userItemSex;
    @BindView(R.id.user_item_idcard)
    UserInfoItemView userItemIdcard;
    @BindView(R.id.user_item_idcard_addr)
    UserInfoItemView userItemIdcardAddr;
    @BindView(R.id.user_item_bank_num)
    UserInfoItemView userItemBankNum;
    @BindView(R.id.user_item_bank_name)
    UserInfoItemView userItemBankName;
    @BindView(R.id.user_item_photo)
    UserInfoItemView userItemPhoto;
    @BindView(R.id.user_item_other)
    UserInfoItemView userItemOther;
    @BindView(R.id.user_item_phone_num)
    UserInfoItemView userItemPhoneNum;

    /**
     * Latest profile, set by showUserInfoDetail or onActivityResult; while it or its user is null,
     * onOtherInfoClick only shows an error toast.
     */
    private UserInfo userInfo;
    /**
     * onActivityResult tests resultCode, not requestCode, against this value, so the other-info
     * screen has to finish with result code 3 for its data to be kept.
     */
    private static final int REQUEST_CODE_OTHER_INFO = 3;
    /**
     * Holds only the account-type chooser, so dismissDialog can close an earlier chooser before a
     * new one is built.
     */
    private AlertDialog mDialog;
    /**
     * Both builders are rebuilt on each tap of the other-info row; the list handler and the
     * confirm buttons share confirmBuilder.
     */
    private AlertDialog.Builder typeChoiceBuilder, confirmBuilder;

    /**
     * The casts to UserInfoPresenter in this class expect the presenter to come from
     * createPresenter.
     */
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_wecash_layout;
    }

    @Override
    protected void init() {
        tvTitle.setText(R.string.user_info_title);
        setSupportActionBar(layout_toolbar);
        // Sends an analytics event through Umeng each time init runs.
        MobclickAgent.onEvent(this, "gerenxinxiyemian");
        initData();
    }

    /**
     * The phone row is filled from the session straight away, apart from the two presenter loads.
     */
    private void initData() {
        ((UserInfoPresenter) presenter).loadBankCards();
        ((UserInfoPresenter) presenter).loadBorrowOrders();
        if (UserSession.getInstance().isLoggedIn()) {
            userItemPhoneNum.setContent(UserSession.getInstance().getUserMobile());
        }
    }

    /**
     * Sex is written only for 1 or 2; any other value leaves the row unchanged.
     */
    private void showUserInfo() {
        if (userInfo != null && userInfo.user != null) {
            userItemName.setContent(userInfo.user.name);
            userItemIdcardAddr.setContent(userInfo.user.idcardAddress);
            userItemPhoneNum.setContent(userInfo.user.mobile);
            // Keeps the first and last four characters with ten stars between them: 18 characters
            // give 4 + 10 + 4 = 18, and 9 characters have a single middle character replaced by
            // ten stars.
            if (userInfo.user.idcard != null && userInfo.user.idcard.length() > 8) {
                userItemIdcard.setContent(userInfo.user.idcard.substring(0, 4) + "**********" + userInfo.user.idcard.substring(userInfo.user.idcard.length() - 4, userInfo.user.idcard.length()));
            }
            //性别
            if (userInfo.user.sex == 2)
                userItemSex.setContent(getResources().getString(R.string.female));
            else if (userInfo.user.sex == 1)
                userItemSex.setContent(getResources().getString(R.string.male));
            //银行卡
            if (userInfo.user.userAccountList != null) {
                // Every account with isOcr 1 overwrites the rows, so the last such account in the
                // list is the one shown.
                for (BankInfo bankInfo : userInfo.user.userAccountList) {
                    if (bankInfo.isOcr != null && bankInfo.isOcr == 1) {
                        userItemBankNum.setContent(bankInfo.bankAccount);
                        userItemBankName.setContent(bankInfo.bankName);
                    }
                }
            }
        }
    }

    //打开 其他资料 页面
    public void openOtherInfo() {
        Intent intent = new Intent(this, UserOtherInfoWecashActivity.class);
        intent.putExtra("USER_INFO", userInfo);
        startActivityForResult(intent, REQUEST_CODE_OTHER_INFO);
    }

    //打开 照片墙 页面
    private void openPhotoList() {
        Intent intent = new Intent(this, UserPhotoListWecashActivity.class);
        startActivity(intent);
    }


    //获取用户信息
    @Override
    public void showUserInfoDetail(UserInfo bean) {
        // A null bean is ignored, and the previous profile stays.
        if (bean != null) {
            userInfo = bean;
            // An empty UserSchoolInfo lets onOtherInfoClick and the dialogs read type without a
            // null check.
            if (userInfo.user != null && userInfo.user.userOrgInfo == null)
                userInfo.user.userOrgInfo = new UserSchoolInfo();
            showUserInfo();
        }
    }


    @Override
    public void showUserFetchBaseInfoResult(Map<String, Object> result) {
    }


    //显示用户基础信息
    @Override
    public void showBaseInfoExtra(Map<String, Object> info) {
        if (info != null) {
            // Missing keys become "" through ValueConverter; sex "1" shows male, "2" female, and
            // anything else, including missing, shows unknown.
            userItemName.setContent(ValueConverter.asString(info.get("name"), ""));
            if (ValueConverter.asString(info.get("sex"), "").equals("1"))
                userItemSex.setContent("男");
            else if (ValueConverter.asString(info.get("sex"), "").equals("2"))
                userItemSex.setContent("女");
            else
                userItemSex.setContent("未知");
            // The phone comes from the session, not from the map.
            userItemPhoneNum.setContent(UserSession.getInstance().getUserMobile());
            userItemIdcard.setContent(ValueConverter.asString(info.get("idcard"), ""));
            userItemIdcardAddr.setContent(ValueConverter.asString(info.get("idcardAddress"), ""));
        }
    }

    @Override
    public void setUserBankCardList(List<BankCard> bean) {
        // Only the first card is shown; a null or empty list leaves the rows as they were.
        if (bean != null && bean.size() > 0) {
            userItemBankNum.setContent(bean.get(0).getBankAccount());
            userItemBankName.setContent(bean.get(0).getBankName());
        }
    }

    //关闭对话框
    private void dismissDialog() {
        // Clearing the reference after dismissing makes repeated calls do nothing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    //其他资料
    private void onOtherInfoClick() {
        if (userInfo != null && userInfo.user != null && userInfo.user.userOrgInfo != null)
            AppLog.logDebug("jobtype:" + userInfo.user.userOrgInfo.type);
        if (userInfo != null && userInfo.user != null) {
            if (userInfo.user.userOrgInfo == null)
                userInfo.user.userOrgInfo = new UserSchoolInfo();
            // A type of 0 or less means no account type has been chosen yet. Any positive type
            // opens the other-info screen directly.
            if (userInfo.user.userOrgInfo.type <= 0) {
                final String[] items = {getResources().getString(R.string.user_info_school_type_tips), getResources().getString(R.string.user_info_worker_type_tips)};
                dismissDialog();
                typeChoiceBuilder = new AlertDialog.Builder(this);
                confirmBuilder = new AlertDialog.Builder(this);
                typeChoiceBuilder.setTitle("请选择账户类型");
                // The chosen type is written before confirmation. The confirm dialog's cancel
                // paths put it back to 0.
                typeChoiceBuilder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (userInfo.user.userOrgInfo == null)
                            userInfo.user.userOrgInfo = new UserSchoolInfo();
                        // Only indices 0 and 1 exist; 0 picks type 1, and any other in-range index
                        // picks type 2.
                        if (which >= 0 && which < items.length) {
                            if (which == 0) {
                                userInfo.user.userOrgInfo.type = 1;
                                confirmBuilder.setTitle("您已选择：在上学").setMessage("我就是在上学，打死也不改！");
                            } else {
                                userInfo.user.userOrgInfo.type = 2;
                                confirmBuilder.setTitle("您已选择：在上班").setMessage("我就是在上班，打死也不改！");
                            }
                            // Each list tap builds a new confirm dialog. The buttons and cancel
                            // listener set below are attached before any tap can happen, so every
                            // confirm dialog has them.
                            confirmBuilder.create().show();
                        }
                    }
                });
                // Reports the chosen type to the presenter first, then opens the other-info screen
                // with userInfo, which now holds that type.
                confirmBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ((UserInfoPresenter) presenter).fetchUserCertInfo(String.valueOf(userInfo.user.userOrgInfo.type));
                        openOtherInfo();
                    }
                });
                // Putting the type back to 0, here and on back-press below, makes the next tap on
                // the row show the chooser again.
                confirmBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //取消
                        userInfo.user.userOrgInfo.type = 0;
                        dialog.dismiss();
                    }
                });
                confirmBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        userInfo.user.userOrgInfo.type = 0;
                    }
                });
                // Only the chooser is kept in mDialog; confirm dialogs are not tracked.
                mDialog = typeChoiceBuilder.show();
            } else {
                openOtherInfo();
            }
        } else {
            // Shown when no profile has loaded yet.
            showToast("数据异常");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The whole profile is replaced by the serialized copy the other screen returned; with no
        // extra, or a different result code, userInfo is left as it was.
        if (resultCode == REQUEST_CODE_OTHER_INFO && data != null && data.getSerializableExtra("USER_INFO") != null) {
            userInfo = (UserInfo) data.getSerializableExtra("USER_INFO");
        }
    }

    /**
     * Both rows reach here through the debounced listeners that the binding class installs.
     */
    @OnClick({R.id.user_item_photo, R.id.user_item_other})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_item_photo:
                //照片墙
                openPhotoList();
                break;
            case R.id.user_item_other:
                //其他信息 验证是否可进入
                onOtherInfoClick();
                break;
        }
    }
}
