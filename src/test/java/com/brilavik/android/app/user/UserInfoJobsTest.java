package com.brilavik.android.app.user;

import static com.brilavik.android.app.user.UserScreens.api;
import static com.brilavik.android.app.user.UserScreens.awaitToast;
import static com.brilavik.android.app.user.UserScreens.click;
import static com.brilavik.android.app.user.UserScreens.date;
import static com.brilavik.android.app.user.UserScreens.grant;
import static com.brilavik.android.app.user.UserScreens.login;
import static com.brilavik.android.app.user.UserScreens.open;
import static com.brilavik.android.app.user.UserScreens.phoneBook;
import static com.brilavik.android.app.user.UserScreens.pick;
import static com.brilavik.android.app.user.UserScreens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brilavik.android.app.LBDApplication;
import com.brilavik.android.app.R;
import com.brilavik.android.app.TestServer;
import com.brilavik.android.app.bean.userinfo.ContactInfo;
import com.brilavik.android.app.bean.userinfo.User;
import com.brilavik.android.app.bean.userinfo.UserInfo;
import com.brilavik.android.app.bean.userinfo.UserSchoolInfo;
import com.brilavik.android.app.ui.activity.ident.IDCardActivity;
import com.brilavik.android.app.ui.activity.ident.UserInfoBaseIdentActivity;
import com.brilavik.android.app.ui.activity.ident.UserInfoIdCardIdentActivity;
import com.brilavik.android.app.ui.activity.ident.UserInfoIdCardPhotoActivity;
import com.brilavik.android.app.ui.activity.ident.UserInfoIdentActivity;
import com.brilavik.android.app.ui.activity.ident.UserInfoIdentOverActivity;
import com.brilavik.android.app.ui.activity.ident.UserInfoOcrIDCardIdentActivity;
import com.brilavik.android.app.ui.activity.ident.UserInfoOcrLiveIdentActivity;
import com.brilavik.android.app.ui.activity.user.wecash.AuthorizeWecashActivity;
import com.brilavik.android.app.ui.activity.user.wecash.UserAddContactsWecashMustActivity;
import com.brilavik.android.app.ui.activity.user.wecash.UserFeedBackActivity;
import com.brilavik.android.app.ui.activity.user.wecash.UserFootPrintActivity;
import com.brilavik.android.app.ui.activity.user.wecash.UserInfoWecashActivity;
import com.brilavik.android.app.ui.activity.user.wecash.UserOtherInfoWecashActivity;
import com.brilavik.android.app.ui.activity.user.wecash.UserPhotoListWecashActivity;
import com.brilavik.android.app.widget.UserInfoItemView;

import backend.UserModule;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The user-information jobs, each from its screen against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LBDApplication.class)
public class UserInfoJobsTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    static String item(Activity a, int id) {
        return ((UserInfoItemView) a.findViewById(id)).getContent();
    }

    /** Types the ID card form in full; the validity runs from start to end on the same day of the year. */
    static void fillIdCard(Activity form, String name, String idcard, String sex, int fromYear, int toYear) {
        type(form, R.id.ed_user_item_name, name);
        type(form, R.id.ed_user_item_idcard_number, idcard);
        type(form, R.id.ed_user_item_sex, sex);
        type(form, R.id.ed_user_item_addr, "北京市朝阳区");
        type(form, R.id.ed_user_item_idcard_po, "朝阳分局");
        click(form, R.id.tv_choose_validity_time1);
        date(fromYear, 2, 8);
        click(form, R.id.tv_choose_validity_time2);
        date(toYear, 2, 8);
    }

    @Test
    public void profileSavedByHandAndShown() {
        login("13800001001");
        UserInfoIdCardIdentActivity form = open(UserInfoIdCardIdentActivity.class, null);
        assertTrue(TestServer.await(() -> "女".equals(((android.widget.EditText) form.findViewById(R.id.ed_user_item_sex)).getText().toString())));
        fillIdCard(form, "张三", "11010119900101123X", "男", 2015, 2035);
        click(form, R.id.btn_confirm);
        awaitToast("信息保存成功");
        assertEquals(UserInfoIdCardPhotoActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        UserInfoWecashActivity profile = open(UserInfoWecashActivity.class, null);
        assertTrue(TestServer.await(() -> "张三".equals(item(profile, R.id.user_item_name))));
        assertEquals("男", item(profile, R.id.user_item_sex));
        assertEquals("11010119900101123X", item(profile, R.id.user_item_idcard));
    }

    @Test
    public void otherInfoPickedAndSaved() {
        login("13800001002");
        UserInfo info = new UserInfo();
        info.user = new User();
        info.user.userOrgInfo = new UserSchoolInfo();
        info.user.userOrgInfo.type = 1;
        UserOtherInfoWecashActivity a = open(UserOtherInfoWecashActivity.class, new Intent().putExtra("USER_INFO", info));
        click(a, R.id.user_item_province);
        pick("广东省");
        click(a, R.id.user_item_city);
        pick("深圳市");
        click(a, R.id.user_item_school);
        pick("深圳大学");
        click(a, R.id.user_item_education);
        pick("本科");
        click(a, R.id.user_item_majors_type);
        pick("理工类");
        click(a, R.id.user_item_entered_date);
        date(2016, 8, 1);
        type(a, R.id.user_item_majors, "计算机");
        type(a, R.id.user_item_school_addr, "南山区学苑大道");
        editContacts(a, "钱小红", "13912347701", "孙大伟", "13912347702");
        // a new province and city drop the school chosen before
        click(a, R.id.user_item_province);
        pick("北京市");
        click(a, R.id.user_item_city);
        pick("北京市");
        click(a, R.id.bt_commit);
        awaitToast("资料填写不完整");
        click(a, R.id.user_item_school);
        pick("北京大学");
        click(a, R.id.bt_commit);

        assertTrue(TestServer.await(a::isFinishing));
        assertEquals(3, shadowOf(a).getResultCode());
        JSONObject org = api("/userOrgInfo/getUserOrgInfo.json").getJSONObject("result");
        assertEquals("北京大学", org.getString("org"));
        assertEquals(11, org.getIntValue("cityId"));
        assertEquals("本科/理工类/计算机/20160901", org.getString("academic") + "/" + org.getString("majorType") + "/"
                + org.getString("dept") + "/" + org.getString("enteredAt"));
        assertTrue(TestServer.await(() -> contacts().size() == 2));
        assertEquals(new HashSet<>(Arrays.asList("钱小红 13912347701", "孙大伟 13912347702")), contacts().stream()
                .map(c -> ((JSONObject) c).getString("name") + " " + ((JSONObject) c).getString("mobile")).collect(Collectors.toSet()));
    }

    @Test
    public void otherInfoOpenedWithoutAUserOrOrgInfoCanBeCommitted() {
        UserOtherInfoWecashActivity a = open(UserOtherInfoWecashActivity.class, null);
        click(a, R.id.bt_commit);
        assertFalse(a.isFinishing());
    }

    static JSONArray contacts() {
        return api("/contactRecon/queryUserContacts").getJSONObject("result").getJSONArray("contacts");
    }

    /** Opens the required-contacts screen from the form, types the given names and numbers, and hands its result back. */
    static void editContacts(Activity form, String... typed) {
        click(form, R.id.user_item_contacts);
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        UserAddContactsWecashMustActivity must = open(UserAddContactsWecashMustActivity.class, started.intent);
        int[] fields = {R.id.user_item_one_name, R.id.user_item_one_phone_num, R.id.user_item_two_name, R.id.user_item_two_phone_num};
        for (int i = 0; i < typed.length; i++) {
            type(must, fields[i], typed[i]);
        }
        click(must, R.id.bt_commit);
        assertTrue(must.isFinishing());
        shadowOf(form).receiveResult(started.intent, shadowOf(must).getResultCode(), shadowOf(must).getResultIntent());
    }

    @Test
    public void thirdContactFromContinueAddIsHandedBackWithTheFirstTwo() {
        login("13800001010");
        UserAddContactsWecashMustActivity must = open(UserAddContactsWecashMustActivity.class, null);
        type(must, R.id.user_item_one_name, "李四");
        type(must, R.id.user_item_one_phone_num, "13900000001");
        type(must, R.id.user_item_two_name, "王五");
        type(must, R.id.user_item_two_phone_num, "13900000002");
        for (int id : new int[]{R.id.user_item_one_relation, R.id.user_item_two_relation}) {
            ((UserInfoItemView) must.findViewById(id)).setContent("朋友");
        }
        for (int id : new int[]{R.id.user_item_one_profession, R.id.user_item_two_profession}) {
            ((UserInfoItemView) must.findViewById(id)).setContent("教师");
        }
        click(must, R.id.tv_continue_add);
        ShadowActivity.IntentForResult more = shadowOf(must).getNextStartedActivityForResult();
        ContactInfo third = new ContactInfo();
        third.name = "赵六";
        third.mobile = "13900000003";
        shadowOf(must).receiveResult(more.intent, 3, new Intent().putExtra("CONTACTS_INFO_THREE", third));
        assertTrue(must.isFinishing());
        assertEquals(105, shadowOf(must).getResultCode());
        assertEquals("赵六", ((ContactInfo) shadowOf(must).getResultIntent().getSerializableExtra("CONTACTS_INFO_THREE")).name);
    }

    @Test
    public void contactsAddedEditedRemoved() {
        login("13800001003");
        UserInfoBaseIdentActivity form = open(UserInfoBaseIdentActivity.class, null);
        type(form, R.id.user_item_company_name, "某某科技");
        type(form, R.id.user_item_company_job, "工程师");
        type(form, R.id.user_item_company_addr, "科技园");
        type(form, R.id.ed_user_item_company_phone, "0755-12345678");
        click(form, R.id.btn_user_item_company_area);
        pick("广东省");
        click(form, R.id.user_item_company_area_city);
        pick("深圳市");
        click(form, R.id.user_item_company_area_district);
        pick("南山区");
        editContacts(form, "李四", "13900000001", "王五", "13900000002");
        click(form, R.id.btn_confirm);
        awaitToast("信息保存成功");
        assertTrue(TestServer.await(() -> contacts().size() == 2));
        assertEquals("南山区", api("/userOrgInfo/getUserOrgInfo.json").getJSONObject("result").getString("district"));

        UserInfoBaseIdentActivity again = open(UserInfoBaseIdentActivity.class, null);
        assertTrue(TestServer.await(() -> "某某科技".equals(((UserInfoItemView) again.findViewById(R.id.user_item_company_name)).getEtContent().getText().toString())));
        RecyclerView listed = again.findViewById(R.id.recycler_view);
        assertTrue(TestServer.await(() -> listed.getAdapter() != null && listed.getAdapter().getItemCount() == 2));
        long firstId = contacts().getJSONObject(0).getLongValue("id");
        editContacts(again, "李小四");
        click(again, R.id.btn_confirm);
        assertTrue(TestServer.await(() -> "李小四".equals(contacts().getJSONObject(0).getString("name"))));
        assertEquals(firstId, contacts().getJSONObject(0).getLongValue("id"));
        assertEquals(2, contacts().size());

        UserInfo info = JSON.parseObject(api("/user/fetchUserInfo.json").getString("result"), UserInfo.class);
        UserOtherInfoWecashActivity other = open(UserOtherInfoWecashActivity.class, new Intent().putExtra("USER_INFO", info));
        // The screen lists contacts by id (they are created in parallel), so the newer one stays.
        long kept = Math.max(firstId, contacts().getJSONObject(1).getLongValue("id"));
        other.deleteContactAt(0);
        assertTrue(TestServer.await(() -> contacts().size() == 1));
        assertEquals(kept, contacts().getJSONObject(0).getLongValue("id"));
    }

    @Test
    public void phoneBookUploadedFromTheChecklist() {
        login("13800001004");
        UserInfoIdentActivity a = open(UserInfoIdentActivity.class, null);
        phoneBook(a, "张三", "13800000001", "李四", "13900000002");
        grant(Manifest.permission.READ_CONTACTS);
        assertTrue(TestServer.await(() -> a.findViewById(R.id.tv_status_incomplete_ident_contact).getVisibility() == View.VISIBLE));
        click(a, R.id.item_user_ident_contact);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm).performClick());
        awaitToast("通讯录授权成功");
        assertTrue(TestServer.await(() -> a.findViewById(R.id.tv_status_complete_ident_contact).getVisibility() == View.VISIBLE));
        assertEquals(1, api("/user/getUserIntegrity.json").getJSONObject("result").getIntValue("hasContactInfo"));
    }

    @Test
    public void authorisationPagesAskTheirPermission() {
        login("13800001005");
        AuthorizeWecashActivity contacts = open(AuthorizeWecashActivity.class, new Intent().putExtra("status", 2));
        phoneBook(contacts, "张三", "13800000001");
        click(contacts, R.id.btn_contacts_authorize);
        awaitToast("请先阅读并同意授权协议");
        ((CheckBox) contacts.findViewById(R.id.cb_agree)).setChecked(true);
        click(contacts, R.id.btn_contacts_authorize);
        ShadowActivity.PermissionsRequest asked = shadowOf(contacts).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, asked.requestedPermissions);
        grant(Manifest.permission.READ_CONTACTS);
        contacts.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        awaitToast("通讯录授权成功");
        assertTrue(contacts.isFinishing());
        assertEquals(1, api("/user/getUserIntegrity.json").getJSONObject("result").getIntValue("hasContactInfo"));

        grant(Manifest.permission.READ_SMS);
        AuthorizeWecashActivity sms = open(AuthorizeWecashActivity.class, new Intent().putExtra("status", 1));
        ((CheckBox) sms.findViewById(R.id.cb_agree)).setChecked(true);
        click(sms, R.id.btn_contacts_authorize);
        awaitToast("短信授权成功");
        assertTrue(sms.isFinishing());
    }

    @Test
    public void megviiLicenceRefusedEndsInLicenceFailed() {
        login("13800001006");
        String failed = "联网授权失败！请检查网络或找服务商";
        UserInfoOcrIDCardIdentActivity ocr = open(UserInfoOcrIDCardIdentActivity.class, null);
        awaitToast(failed);
        click(ocr, R.id.pic_idcard_font);
        assertNull(shadowOf(ocr).getNextStartedActivity());
        UserInfoOcrLiveIdentActivity live = open(UserInfoOcrLiveIdentActivity.class, null);
        awaitToast(failed);
        click(live, R.id.pic_living_photo);
        assertNull(shadowOf(live).getNextStartedActivity());
        IDCardActivity card = open(IDCardActivity.class, new Intent().putExtra("index", 1));
        awaitToast(failed);
        click(card, R.id.iv_idcard_live);
        assertNull(shadowOf(card).getNextStartedActivity());

        UserInfoIdentOverActivity over = open(UserInfoIdentOverActivity.class, null);
        click(over, R.id.btn_confirm);
        assertTrue(over.isFinishing());
    }

    @Test
    public void idCardPhotosUploadedServedAndListed() throws Exception {
        login("13800001007");
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        UserInfoIdCardPhotoActivity a = open(UserInfoIdCardPhotoActivity.class, null);
        File photo = new File(a.getCacheDir(), "card.png");
        ImageIO.write(new BufferedImage(86, 54, BufferedImage.TYPE_INT_RGB), "png", photo);
        for (int slot : new int[]{R.id.item_take_photo1, R.id.item_take_photo2, R.id.item_take_photo3}) {
            click(a, slot);
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.btn_ident_choose_photo).performClick());
            ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
            shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
        click(a, R.id.btn_confirm);
        awaitToast("照片上传成功");

        JSONObject files = api("/user/userFile/listUserFiles.json").getJSONObject("result");
        try (InputStream in = new URL(files.getString("livingWithCertPicUrl")).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), readAll(in));
        }
        UserPhotoListWecashActivity list = open(UserPhotoListWecashActivity.class, null);
        ListView photos = list.findViewById(R.id.lv_photo_list);
        assertTrue(TestServer.await(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 3));
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void footprintsShowBrowsedProducts() {
        login("13800001008");
        long userId = TestServer.start().store.userByMobile("13800001008").id;
        for (int i = 1; i <= 12; i++) {
            TestServer.start().module(UserModule.class).browsed(userId, new JSONObject().fluentPut("id", i).fluentPut("name", "产品" + i)
                    .fluentPut("quota", "1000-5000").fluentPut("remark", "极速放款").fluentPut("status", 1).fluentPut("access", 1));
        }
        UserFootPrintActivity a = open(UserFootPrintActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        assertTrue(TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));
        assertEquals(View.GONE, a.findViewById(R.id.lay_status_empty).getVisibility());
    }

    @Test
    public void feedbackSent() {
        login("13800001009");
        UserFeedBackActivity a = open(UserFeedBackActivity.class, null);
        type(a, R.id.edit_title_feed_back, "建议");
        type(a, R.id.edit_content_feed_back, "希望增加夜间模式");
        click(a, R.id.btn_commit_feed_back);
        awaitToast("反馈提交成功");
        assertTrue(a.isFinishing());
    }
}
