/*
 * Personal-center screen that shows the user's credit figures, sends taps to sign-in or account
 * pages, and receives the verification and statistics callbacks that a presenter drives. initData
 * runs at view setup and again each time the fragment is shown, and asks the presenter for credit
 * only when a session is logged in. The presenter answers through the show*, setUpdateAvailable,
 * onVerified and statistics methods. After a verification succeeds, showAccountTypeDialog writes
 * the chosen account type into the UserInfo it was given and, once confirmed, opens the other-info
 * screen with it.
 */
package com.brilavik.android.app.ui.fragment.main.wecash;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bratatro.sdk.common.util.ValueConverter;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.UserInfo;
import com.brilavik.android.app.bean.userinfo.UserSchoolInfo;
import com.brilavik.android.app.constant.BuriedPoint;
import com.brilavik.android.app.helper.RequestHelper;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.userdata.WecashRegisterPresenter;
import com.brilavik.android.app.ui.base.main.wecash.MineView;
import com.brilavik.android.app.ui.activity.main.wecash.HomeActivityWecash;
import com.brilavik.android.app.ui.activity.user.SignInActivity;
import com.brilavik.android.app.ui.activity.user.wecash.AboutUsWecashActivity;
import com.brilavik.android.app.ui.activity.user.wecash.AccountSettingsWecashActivity;
import com.brilavik.android.app.ui.activity.user.wecash.UserInfoWecashActivity;
import com.brilavik.android.app.ui.activity.user.wecash.UserOtherInfoWecashActivity;
import com.brilavik.android.app.ui.fragment.base.BaseFragment;
import com.brilavik.android.app.util.HashUtil;
import com.brilavik.android.app.version.UserSession;
import com.brilavik.android.app.widget.PriceTextView;
import com.brilavik.android.app.widget.UserCenterItemView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心
 */
public class MineFragmentWecash extends BaseFragment implements MineView {

    /**
     * Refresh container; setupViews gives it a FalsifyHeader, and no refresh listener is set in
     * this class.
     */
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;

    //标题
    @BindView(R.id.tv_title)
    TextView titleTv;
    /**
     * Bound to the drawer button id but hidden in setupViews.
     */
    @BindView(R.id.btn_drawer)
    ImageView ivMessage;
    //头部Toolbar
    @BindView(R.id.layout_toolbar)
    Toolbar toolbar;
    //登录
    @BindView(R.id.btn_user_login)
    TextView btnUserLogin;

    @BindView(R.id.iv_head)
    CircleImageView headTv;

    /**
     * The three credit views receive ready-made strings from the presenter through the show*
     * methods; no number is parsed or formatted here.
     */
    @BindView(R.id.ptv_used_credit)
    PriceTextView usedCreditPtv;
    @BindView(R.id.ptv_total_credit)
    PriceTextView totalCreditPtv;
    @BindView(R.id.ptv_available_credit)
    PriceTextView availableCreditPtv;

    @BindView(R.id.view_account_settings)
    UserCenterItemView accountSettingsView;
    /**
     * Its arrow icon also serves as the update marker and is switched by setUpdateAvailable.
     */
    @BindView(R.id.view_about_us)
    UserCenterItemView aboutUsView;

    /**
     * Both builders are recreated on each showAccountTypeDialog call, so each dialog is tied to
     * the context and UserInfo of that call.
     */
    private AlertDialog.Builder typeDialogBuilder;
    private AlertDialog.Builder confirmDialogBuilder;

    /**
     * Set by setUpdateAvailable and passed as the isNeedUpdate extra when the about page opens;
     * false until the presenter reports otherwise.
     */
    private boolean updateAvailable = false;
    /**
     * Holds the encode sign given to formatStatisticsData, is replaced by the rewritten list when
     * that parses, and is emptied by clearStatisticsData.
     */
    private String userDataJson;

    /**
     * Only the account-type dialog is kept here, so dismissDialog can close an earlier one before
     * a new one opens; the confirm dialog is not tracked.
     */
    private AlertDialog mDialog;


    @Override
    protected BasePresenter createPresenter() {
        // The presenter comes from createMinePresenter so a subclass can replace it, but initData
        // and the other presenter calls cast it to WecashRegisterPresenter.
        return createMinePresenter();
    }

    protected WecashRegisterPresenter createMinePresenter() {
        return new WecashRegisterPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Views must be set up before initData, which toggles the login button.
        setupViews();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_wecash;
    }

    //初始化UI
    private void setupViews() {
        ivMessage.setVisibility(View.GONE);
        toolbar.setBackgroundResource(R.color.lbd_toolbar_yellow);
        // An empty toolbar title leaves titleTv as the visible heading; the next call casts the
        // host to HomeActivityWecash, so this fragment must live in that activity.
        toolbar.setTitle("");
        titleTv.setText("个人中心");
        ((HomeActivityWecash) getActivity()).setSupportActionBar(toolbar);

        smartLayout.setRefreshHeader(new FalsifyHeader(getContext()));

    }

    //初始化数据
    public void initData() {
        //判断是否登录
        if (UserSession.getInstance().isLoggedIn()) {
            // Logged in: the login prompt is hidden and credit figures are requested; they arrive
            // later through showUsedCredit, showTotalCredit and showAvailableCredit.
            btnUserLogin.setVisibility(View.GONE);
            ((WecashRegisterPresenter) presenter).fetchUserCredit();
        } else {
            // Logged out: only the prompt is shown, and the credit views keep whatever text they
            // last held.
            btnUserLogin.setVisibility(View.VISIBLE);
        }

    }


    /**
     * One handler serves five views; each case that needs a session sends logged-out users to
     * sign-in instead.
     */
    @OnClick({R.id.iv_head, R.id.btn_user_login, R.id.view_about_us, R.id.view_user_feedback, R.id.view_account_settings})
    public void onClick(View view) {
        switch (view.getId()) {
            //头像
            case R.id.iv_head:
                // The head and the login button act only when logged out; for a logged-in user a
                // tap does nothing.
                if (!UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), SignInActivity.class));
                }
                break;
            case R.id.btn_user_login:
                if (!UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), SignInActivity.class));
                }
                break;
            case R.id.view_account_settings:
                // The analytics event is recorded before the login check, so taps by logged-out
                // users are counted too.
                MobclickAgent.onEvent(getContext(), "mine_account_setting", BuriedPoint.getStatusMap());
                if (!UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), SignInActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), AccountSettingsWecashActivity.class));
                break;
            case R.id.view_user_feedback:
                MobclickAgent.onEvent(getContext(), "mine_feedback", BuriedPoint.getStatusMap());
                if (!UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), SignInActivity.class));
                    return;
                }
                // The extra info for the feedback page is the login time plus the common request
                // parameters as a string; if a put fails, the exception is only printed and the
                // page still opens with the keys already added.
                JSONObject extJson = new JSONObject();
                try {
                    extJson.put("loginTime", UserSession.getInstance().getLoginTime());
                    extJson.put("info", RequestHelper.buildCommonParams().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                FeedbackAPI.setAppExtInfo(extJson);
                // The user's mobile number is used as both the default contact and the nickname on
                // the feedback page.
                FeedbackAPI.setDefaultUserContactInfo(UserSession.getInstance().getUserMobile());
                FeedbackAPI.setUserNick(UserSession.getInstance().getUserMobile());
                FeedbackAPI.openFeedbackActivity();
                break;

            case R.id.view_about_us:
                MobclickAgent.onEvent(getContext(), "mine_about_lbd", BuriedPoint.getStatusMap());
                // About-us needs no login; isNeedUpdate tells the page whether the update marker
                // was on.
                Intent intent = new Intent(getActivity(), AboutUsWecashActivity.class);
                intent.putExtra("isNeedUpdate", updateAvailable);
                startActivity(intent);

                break;
        }
    }

    /**
     * 设置已用额度
     */
    @Override
    public void showUsedCredit(String usedCredit) {
        usedCreditPtv.setText(usedCredit);
    }

    /**
     * 设置总额度
     */
    @Override
    public void showTotalCredit(String totalCredit) {
        totalCreditPtv.setText(totalCredit);
    }

    /**
     * 设置可用额度
     */
    @Override
    public void showAvailableCredit(String availableCredit) {
        availableCreditPtv.setText(availableCredit);
    }

    @Override
    public void setUpdateAvailable(boolean available) {
        // Stored before the icon switch so the about page gets the same value; passing resource 0
        // removes the arrow icon.
        updateAvailable = available;
        if (updateAvailable) {
            aboutUsView.setArrowView(R.mipmap.ic_update);
        } else {
            aboutUsView.setArrowView(0);
        }
    }

    /**
     * Started with request code 0, and onActivityResult only forwards to super, so no result is
     * acted on here; OCR_MARK is sent as true.
     */
    public void openOtherInfoAct(UserInfo userInfo) {
        Intent intent = new Intent(getContext(), UserOtherInfoWecashActivity.class);
        intent.putExtra("USER_INFO", userInfo);
        intent.putExtra("OCR_MARK", true);
        startActivityForResult(intent, 0);
    }

    /**
     * mDialog is set to null only after a showing dialog is dismissed; a dialog that has already
     * closed stays referenced until the next show replaces it.
     */
    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /*成功认证后弹框用户选择用户职业类型*/
    private void showAccountTypeDialog(Context context, UserInfo userInfo) {
        // Item order matters: index 0 maps to type 1 (school) and index 1 to type 2 (work), so
        // these resources must stay in this order.
        final String[] typeItems = {
                getResources().getString(R.string.user_info_school_type_tips),
                getResources().getString(R.string.user_info_worker_type_tips)
        };
        // Closes an earlier account-type dialog before new builders are made for this call.
        dismissDialog();
        typeDialogBuilder = new AlertDialog.Builder(context);
        confirmDialogBuilder = new AlertDialog.Builder(context);
        typeDialogBuilder.setTitle("请选择账户类型");
        typeDialogBuilder.setItems(typeItems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //保存用户选择的类型
                if (userInfo.user.userOrgInfo == null) {
                    // The org info is created when missing so the type can be written; the cancel
                    // button later relies on this having happened.
                    userInfo.user.userOrgInfo = new UserSchoolInfo();
                }

                //保存 index 用户选择的item
                String typeName;
                // An index outside the two items saves nothing and shows no confirm dialog.
                if (which >= 0 && which < typeItems.length) {
                    if (which == 0) {
                        userInfo.user.userOrgInfo.type = 1;
                        typeName = "在上学";
                        confirmDialogBuilder.setTitle("您已选择：" + typeName)
                                .setMessage("我就是在上学，打死也不改！");
                    } else {
                        userInfo.user.userOrgInfo.type = 2;
                        typeName = "在上班";
                        confirmDialogBuilder.setTitle("您已选择：" + typeName)
                                .setMessage("我就是在上班，打死也不改！");
                    }
                    // A new confirm dialog is created from the shared builder on each pick,
                    // carrying the title set just above and the buttons set below.
                    confirmDialogBuilder.create().show();

                }
            }
        });

        // The buttons are set after setItems but before any item can be tapped, so every confirm
        // dialog created above has them.
        confirmDialogBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                openOtherInfoAct(userInfo);
            }
        });

        confirmDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Cancel resets the type to 0 and undoes the pick; userOrgInfo is non-null here
                // because the confirm dialog only appears after an item click has created it.
                userInfo.user.userOrgInfo.type = 0;
                dialog.dismiss();
            }
        });
        // show() returns the created dialog, which is kept so the next call can dismiss it.
        mDialog = typeDialogBuilder.show();

    }

    @Override
    public void onVerified(Context context, String result, UserInfo userInfo) {
        // An empty result counts as failure, a non-empty result with null userInfo gets its own
        // message, and only when both are present does the type dialog open.
        if (TextUtils.isEmpty(result)) {
            showToast("验证失败");
        } else {
            if (userInfo != null) {
                showAccountTypeDialog(context, userInfo);
            } else {
                showToast("获取的用户信息为空");
            }
        }
    }

    @Override
    public void formatStatisticsData(String encodeSign) {//格式化数据
        userDataJson = encodeSign;
        // Example: [{firstActivation=t1}] becomes [{firstActivation=t1, operateTime=t1}]. Each
        // firstActivation must be a String or absent, or the cast throws; an absent key stores
        // null as operateTime.
        List<Map<String, Object>> userList = ValueConverter.parseMapList(userDataJson);
        // If parsing yields null, userDataJson keeps the raw encode sign.
        if (userList != null) {
            // 把 firstActivation 复制到 operateTime
            if (userList.size() > 0) {
                for (int i = 0; i < userList.size(); i++) {
                    Map<String, Object> userAppInfo = userList.get(i);
                    String firstActivation = (String) userAppInfo.get("firstActivation");
                    userAppInfo.put("operateTime", firstActivation);
                }
            }
            // The stored value becomes the toString form of the updated list.
            userDataJson = userList.toString();
        }
    }

    @Override
    public void clearStatisticsData() {//清空数据
        userDataJson = "";
    }

    @Override
    public void fetchStatisticsEncodeSign() {
        ((WecashRegisterPresenter) presenter).fetchStatisticsEncodeSign();
    }

    @Override
    public void updateStatisticsDataAgain(String encodeSign) {
        UserSession.getInstance().setEncodeSign(encodeSign);
        // The sign is stored first because this line reads it back: the extra URL becomes the MD5
        // of the mobile number followed by the new sign.
        UserSession.getInstance().setExtraUrl(HashUtil.md5OfString(UserSession.getInstance().getUserMobile() + UserSession.getInstance().getEncodeSign()));

    }

    @Override
    public void openUserInfo(UserInfo userInfo) {
        // UserInfo travels as the USER_INFO extra, the same key openOtherInfoAct uses.
        Intent intent = new Intent(getActivity(), UserInfoWecashActivity.class);
        intent.putExtra("USER_INFO", userInfo);
        startActivity(intent);
    }

    /**
     * Hands the encode sign to the presenter's registerWecash; nothing here waits for a result.
     */
    public void submitStatistics(String encodeSign) {
        ((WecashRegisterPresenter) presenter).registerWecash(encodeSign);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // initData runs again when the fragment is shown, so a login made elsewhere hides the
        // login button and loads credit.
        if (!hidden) {
            initData();
        }
    }
}
