package com.brilavik.android.app.user;

import static com.brilavik.android.app.user.UserInfoJobsTest.contacts;
import static com.brilavik.android.app.user.UserInfoJobsTest.fillIdCard;
import static com.brilavik.android.app.user.UserScreens.api;
import static com.brilavik.android.app.user.UserScreens.awaitToast;
import static com.brilavik.android.app.user.UserScreens.click;
import static com.brilavik.android.app.user.UserScreens.login;
import static com.brilavik.android.app.user.UserScreens.open;
import static com.brilavik.android.app.user.UserScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.CheckBox;

import com.brilavik.android.app.LBDApplication;
import com.brilavik.android.app.R;
import com.brilavik.android.app.TestServer;
import com.brilavik.android.app.bean.userinfo.User;
import com.brilavik.android.app.bean.userinfo.UserInfo;
import com.brilavik.android.app.bean.userinfo.UserSchoolInfo;
import com.brilavik.android.app.ui.activity.ident.UserInfoBaseIdentActivity;
import com.brilavik.android.app.ui.activity.ident.UserInfoIdCardIdentActivity;
import com.brilavik.android.app.ui.activity.ident.UserInfoIdCardPhotoActivity;
import com.brilavik.android.app.ui.activity.ident.UserInfoIdentActivity;
import com.brilavik.android.app.ui.activity.user.wecash.AuthorizeWecashActivity;
import com.brilavik.android.app.ui.activity.user.wecash.UserAddContactsWecashActivity;
import com.brilavik.android.app.ui.activity.user.wecash.UserAddContactsWecashMustActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The checks the user-information screens make themselves before anything is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LBDApplication.class)
public class UserInfoRulesTest {

    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED};

    @Before
    public void setUp() {
        TestServer.start();
    }

    /** In order: all fields, an ID number of 15 or 18 characters (the last may be x), sex 男/女, ten years of validity. */
    @Test
    public void idCardFormRules() {
        login("13800002001");
        UserInfoIdCardIdentActivity form = open(UserInfoIdCardIdentActivity.class, null);
        click(form, R.id.btn_confirm);
        awaitToast("资料填写不完整");
        fillIdCard(form, "张三", "1101011990010112", "男", 2015, 2035);
        click(form, R.id.btn_confirm);
        awaitToast("请填写正确的身份证号码");
        type(form, R.id.ed_user_item_idcard_number, "11010119900101123Y");
        click(form, R.id.btn_confirm);
        awaitToast("请填写正确的身份证号码");
        type(form, R.id.ed_user_item_idcard_number, "11010119900101123x");
        type(form, R.id.ed_user_item_sex, "未知");
        click(form, R.id.btn_confirm);
        awaitToast("请填写正确的性别");
        fillIdCard(form, "张三", "110101900101123", "女", 2015, 2024);
        click(form, R.id.btn_confirm);
        awaitToast("请填写正确的身份证有效期");
        assertNull(api("/user/getUserCertInfo.json").getJSONObject("result").getString("idcard"));
        assertTrue(UserInfoIdCardIdentActivity.isValidIdCardNumber("110101900101123"));
        assertFalse(UserInfoIdCardIdentActivity.isValidIdCardNumber("1101011990010112345"));
    }

    /** The base info needs two contacts; the required ones need names and valid, different numbers; more need a relation and a job. */
    @Test
    public void requiredContactsRules() {
        login("13800002002");
        UserInfoBaseIdentActivity form = open(UserInfoBaseIdentActivity.class, null);
        type(form, R.id.user_item_company_name, "某某科技");
        type(form, R.id.user_item_company_job, "工程师");
        type(form, R.id.user_item_company_addr, "科技园");
        type(form, R.id.ed_user_item_company_phone, "0755-12345678");
        click(form, R.id.btn_user_item_company_area);
        UserScreens.pick("北京市");
        click(form, R.id.user_item_company_area_city);
        UserScreens.pick("北京市");
        click(form, R.id.user_item_company_area_district);
        UserScreens.pick("海淀区");
        click(form, R.id.btn_confirm);
        awaitToast("请填写联系人电话");

        UserAddContactsWecashMustActivity must = open(UserAddContactsWecashMustActivity.class, null);
        click(must, R.id.bt_commit);
        awaitToast("请填写第一个联系人姓名");
        type(must, R.id.user_item_one_name, "李四");
        type(must, R.id.user_item_one_phone_num, "1390000");
        click(must, R.id.bt_commit);
        awaitToast("请填写第一个联系人正确的手机号码");
        type(must, R.id.user_item_one_phone_num, "13900000001");
        type(must, R.id.user_item_two_name, "王五");
        type(must, R.id.user_item_two_phone_num, "13900000001");
        click(must, R.id.bt_commit);
        awaitToast("两个联系人手机号码一致，请重新填写");
        assertFalse(must.isFinishing());
        assertEquals(0, contacts().size());

        UserInfo info = new UserInfo();
        info.user = new User();
        info.user.userOrgInfo = new UserSchoolInfo();
        info.user.userOrgInfo.type = 2;
        UserAddContactsWecashActivity third = open(UserAddContactsWecashActivity.class, new Intent().putExtra("USER_INFO", info));
        click(third, R.id.bt_commit);
        awaitToast("请选择关系");
        click(third, R.id.user_item_relation);
        UserScreens.pick("配偶");
        type(third, R.id.user_item_name, "赵六");
        type(third, R.id.user_item_phone_num, "13900000003");
        click(third, R.id.bt_commit);
        awaitToast("请选择联系人职业");
    }

    /** A denied permission is told and nothing is read or sent. */
    @Test
    public void permissionDeniedPaths() {
        login("13800002003");
        UserInfoIdentActivity checklist = open(UserInfoIdentActivity.class, null);
        checklist.onRequestPermissionsResult(103, new String[]{Manifest.permission.READ_CONTACTS}, DENIED);
        awaitToast("通讯录授权失败");

        AuthorizeWecashActivity page = open(AuthorizeWecashActivity.class, new Intent().putExtra("status", 0));
        ((CheckBox) page.findViewById(R.id.cb_agree)).setChecked(true);
        click(page, R.id.btn_contacts_authorize);
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CALL_LOG, asked.requestedPermissions[0]);
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, DENIED);
        awaitToast("通话记录授权失败");
        assertFalse(page.isFinishing());

        UserInfoIdCardPhotoActivity photos = open(UserInfoIdCardPhotoActivity.class, null);
        photos.onRequestPermissionsResult(102, new String[]{Manifest.permission.CAMERA}, DENIED);
        awaitToast("请允许相机授权");
        photos.onRequestPermissionsResult(101, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, DENIED);
        awaitToast("请允许相册授权");

        UserAddContactsWecashMustActivity must = open(UserAddContactsWecashMustActivity.class, null);
        click(must, R.id.btn_item_one_choose_contact);
        must.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_CONTACTS}, DENIED);
        awaitToast("通讯录授权失败");
        for (Intent started; (started = shadowOf(must).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_PICK, started.getAction());
        }
        assertEquals(0, api("/user/getUserIntegrity.json").getJSONObject("result").getIntValue("hasContactInfo"));
    }
}
