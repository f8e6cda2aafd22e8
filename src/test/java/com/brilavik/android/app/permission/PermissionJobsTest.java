package com.brilavik.android.app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.provider.Telephony;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.brilavik.android.app.LBDApplication;
import com.brilavik.android.app.R;
import com.brilavik.android.app.TestServer;
import com.brilavik.android.app.broadcastreceiver.SmsBroadcastReceiver;
import com.brilavik.android.app.dialog.SettingDialogHelper;
import com.brilavik.android.app.helper.faceplusplus.LivenessHelper;
import com.brilavik.android.app.ui.activity.ident.IDCardActivity;
import com.brilavik.android.app.ui.activity.user.RegisterActivity;
import com.brilavik.android.app.version.UserSession;
import com.megvii.livenesslib.LivenessActivity;

import backend.BackendServer;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Runtime permissions through PermissionBuilder (granted, denied, denied then settings) and the SMS code auto-fill. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LBDApplication.class)
public class PermissionJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final IDCardActivity screen;

    public PermissionJobsTest() {
        TestServer.start();
        ReflectionHelpers.setStaticField(SettingDialogHelper.class, "settingDialog", null);
        screen = Robolectric.buildActivity(IDCardActivity.class).setup().get();
    }

    /** The ID card screen asks for the camera as it does before the liveness check; the user answers. */
    private void askCamera(int answer) {
        shadowOf(Looper.getMainLooper()).idle();
        LivenessHelper.startLiveness(screen);
        ShadowActivity.PermissionsRequest r = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, r.requestedPermissions[0]);
        screen.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{answer});
    }

    /** The next screen started, leaving out the system's permission requests. */
    private Intent started() {
        Intent i;
        do {
            i = shadowOf(screen).getNextStartedActivity();
        } while (i != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction()));
        return i;
    }

    /** Presses a button of the settings dialog that is showing. */
    private void press(int button) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
    }

    @Test
    public void grantedOpensTheLivenessCheck() {
        askCamera(PackageManager.PERMISSION_GRANTED);
        assertEquals(LivenessActivity.class.getName(), started().getComponent().getClassName());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        LivenessHelper.startLiveness(screen);
        assertEquals(asked, shadowOf(screen).getLastRequestedPermission());
        assertEquals(LivenessActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void deniedOrSwitchedOffInAppOpsOffersTheSettings() {
        askCamera(PackageManager.PERMISSION_DENIED);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertNull(started());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf((AppOpsManager) app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_CAMERA, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        askCamera(PackageManager.PERMISSION_DENIED);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertNull(started());
    }

    @Test
    public void deniedThenSettingsOpensThePermissionScreenOfTheMaker() {
        askCamera(PackageManager.PERMISSION_DENIED);
        press(DialogInterface.BUTTON_POSITIVE);
        Intent i = started();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, i.getAction());
        assertEquals("package:" + app.getPackageName(), i.getDataString());

        ShadowBuild.setManufacturer("Xiaomi");
        ResolveInfo miui = new ResolveInfo();
        miui.activityInfo = new ActivityInfo();
        miui.activityInfo.packageName = "com.miui.securitycenter";
        miui.activityInfo.name = "com.miui.permcenter.permissions.AppPermissionsEditorActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("miui.intent.action.APP_PERM_EDITOR"), miui);
        askCamera(PackageManager.PERMISSION_DENIED);
        press(DialogInterface.BUTTON_POSITIVE);
        i = started();
        assertEquals("miui.intent.action.APP_PERM_EDITOR", i.getAction());
        assertEquals(app.getPackageName(), i.getStringExtra("extra_pkgname"));
    }

    /** A GSM SMS-DELIVER PDU from 10690000 with the text in UCS-2. */
    private static byte[] pdu(String text) {
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        byte[] head = {0x00, 0x04, 0x08, (byte) 0x81, 0x01, (byte) 0x96, 0x00, 0x00, 0x00, 0x08,
                0x42, 0x30, 0x51, 0x01, 0x03, 0x00, 0x23, (byte) body.length};
        byte[] pdu = new byte[head.length + body.length];
        System.arraycopy(head, 0, pdu, 0, head.length);
        System.arraycopy(body, 0, pdu, head.length, body.length);
        return pdu;
    }

    @Test
    public void smsCodeFillsTheRegisterCodeField() {
        BackendServer server = TestServer.start();
        UserSession.getInstance().logout();
        String mobile = "13710000001";
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertTrue(TestServer.await(() -> ReflectionHelpers.getField(a, "encryptKey") != null));
        ((EditText) a.findViewById(R.id.et_phone)).setText(mobile);
        a.findViewById(R.id.btn_get_identifying_code).performClick();
        assertTrue(TestServer.await(() -> ReflectionHelpers.getField(a, "verifyToken") != null));
        String code = server.store.lastSms("register", mobile);

        app.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("format", "3gpp")
                .putExtra("pdus", new Object[]{pdu("尾号62284801的用户，您的验证码是" + code + "，请勿泄露")}));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(code, ((EditText) a.findViewById(R.id.et_identifying_code)).getText().toString());
        assertNull(SmsBroadcastReceiver.extractCode("尾号62284801，金额1000000元"));
    }
}
