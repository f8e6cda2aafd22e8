/*
 * Sets up the process-wide services when the app starts, then tracks open screens and reads device
 * identifiers. Android calls attachBaseContext and then onCreate, and onCreate runs a fixed
 * sequence: the config handler, utilities, feedback, the HTTP connection, image loading, analytics
 * tagged with the package channel, push with vendor registrars, the traffic monitor, share
 * platforms, the push alias and the debug overrides of the server URL. Screens are added to a
 * shared stack through pushOneActivity, and the pop and finish methods work down from its top. The
 * static helpers build a device-info JSON string from the phone ID, the MAC address or ANDROID_ID,
 * checking permissions first.
 */
package com.brilavik.android.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.multidex.MultiDex;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.bratatro.sdk.component.custom.image.loader.ImageLoaderInitializer;
import cn.bratatro.sdk.config.Config;
import cn.bratatro.sdk.conn.Connection;
import cn.bratatro.sdk.conn.HttpClient;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.ErrorCode;
import com.alibaba.sdk.android.feedback.util.FeedbackErrorCallback;
import com.blankj.utilcode.util.Utils;
import com.mcxiaoke.packer.helper.PackerNg;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.brilavik.android.app.constant.ServiceAPIConstant;
import com.brilavik.android.app.network.TrafficMonitor;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.util.AppLog;
import com.brilavik.android.app.util.monitor.Profiler;
import com.brilavik.android.app.version.UserSession;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Stack;
import java.util.concurrent.Callable;

import lbbfun.hydbest.deviceboot.AppContext;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.json.JSONObject;

public class LBDApplication extends Application {

    /**
     * 是否开启网络检测机制
     */
    private final static boolean IS_OPEN_NETWORK_DETECTION = false;

    /**
     * Assigned only partway through onCreate, so getInstance() returns null before that point,
     * including during the SDK setup that runs earlier in onCreate.
     */
    private static LBDApplication LBDApplication;

    public static LBDApplication getInstance() {
        return LBDApplication;
    }

    /**
     * Casts the application context instead of reading the static field, so it works from any
     * attached Context even before onCreate has assigned the field.
     */
    public static LBDApplication getInstance(Context context) {
        return (LBDApplication)context.getApplicationContext();
    }

    /**
     * Set in onCreate before setUmengPushAlias is first called; calling setUmengPushAlias before
     * then dereferences null whenever a mobile number is stored.
     */
    private PushAgent mPushAgent;
    /**
     * Created on the first pushOneActivity call. Until then, getLastActivity throws
     * NullPointerException, while the other stack methods do nothing.
     */
    private Stack<BaseActivity> activityStack;
    // 是否正在下载更新
    private boolean isUpdateDownloading = false;

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs first so the later Config.isDebug() reads find a configured instance; the
        // no-argument Handler binds to the looper of the thread running onCreate, which is the
        // main thread.
        Config.init(this)
                .setHandler(new Handler())
                .setDebug(false)
                .markConfigReady();

        //工具类初始化
        Utils.init(this);
        AppContext.init(this);
        //初始化反馈App
        initFeedbackService();
        //初始化http
        Connection connection = Connection.create(this);
        // The connection is installed on the shared HttpClient here, so HTTP calls made through it
        // after this point use this application context.
        HttpClient.getInstance().setConnection(connection);
        //初始化图片框架
        new ImageLoaderInitializer().init(this);
        //友盟分享
        UMShareAPI.get(this);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setDebugMode(Config.isDebug());
        // The packer channel becomes the analytics channel on the next lines, so each channel
        // build reports its events under its own channel.
        String channel = PackerNg.getChannel(this);
        AppLog.logInfo("channel:" + channel);
        MobclickAgent.UMAnalyticsConfig analyticsConfig = new MobclickAgent.UMAnalyticsConfig(this, "YOUR_UMENG_APP_KEY", channel, MobclickAgent.EScenarioType.E_UM_NORMAL, true);
        MobclickAgent.startWithConfigure(analyticsConfig);

        //友盟推送注册
        mPushAgent = PushAgent.getInstance(this);
        // The vendor registrars are set up right after the PushAgent is obtained and before
        // register is called on it.
        MiPushRegistar.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        HuaWeiRegister.register(this);
        MeizuRegister.register(this, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        // Both callbacks only log; the device token is not stored anywhere in this class.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                AppLog.logInfo("友盟推送注册成功-deviceToken:" + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                AppLog.logInfo("友盟推送注册失败:" + s + "--" + s1);
            }
        });
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
            }
        };
        //使用自定义的NotificationHandler
        mPushAgent.setNotificationClickHandler(notificationClickHandler);

        TrafficMonitor.getInstance().start();

        // Anything in onCreate above this line that calls getInstance() gets null.
        LBDApplication = this;

        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        //调用友盟别名机制
        setUmengPushAlias();

        //初始化服务器
        if (UserSession.getInstance().isDebugOpen() && !TextUtils.isEmpty(UserSession.getInstance().getServiceBaseApi())) {
            ServiceAPIConstant.API_BASE_URL = UserSession.getInstance().getServiceBaseApi();
            ServiceAPIConstant.API_BASE_URL_NEW = UserSession.getInstance().getServiceBaseApiNew();
        }

        //debug模式且android版本不低于4.1时启动
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Config.isDebug()) {
            Profiler.start();
        }
    }

    /**
     * 初始化阿里反馈服务
     */
    private void initFeedbackService() {
        //设置反馈App点击错误回调
        FeedbackAPI.addErrorCallback(new FeedbackErrorCallback() {
            @Override
            public void onError(Context context, String s, ErrorCode errorCode) {
                AppLog.logError("feedback error:" + s + "   code:" + errorCode);
            }
        });
        //设置反馈App点击返回按钮回调
        FeedbackAPI.addLeaveCallback(new Callable() {
            @Override
            public Object call() throws Exception {
                AppLog.logError("feedback:" + "leave");
                return null;
            }
        });
        // Both callbacks are added before init; each only logs, and the leave callback returns
        // null.
        FeedbackAPI.init(LBDApplication.this);
        //是否沉浸式
        FeedbackAPI.setTranslucent(true);
        FeedbackAPI.setHistoryTextSize(20f);
        FeedbackAPI.setTitleBarHeight(100);
    }

    /**
     * False until setUpdateDownloading(true) is called; nothing in this class sets it by itself.
     */
    public boolean isUpdateDownloading() {
        return isUpdateDownloading;
    }

    /**
     * 以用户手机号设置友盟推送别名
     */
    public void setUmengPushAlias() {
        if (!TextUtils.isEmpty(UserSession.getInstance().getUserMobile())) {
            mPushAgent.addAlias(UserSession.getInstance().getUserMobile(), "lbd_fun", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {

                }
            });
        }
    }

    /**
     * 更新下载标识
     *
     * @param flag 下载标识
     */
    public void setUpdateDownloading(boolean flag) {
        isUpdateDownloading = flag;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so that classes in the secondary dex
        // files can be loaded when onCreate first uses them.
        MultiDex.install(this);
    }

    public void pushOneActivity(BaseActivity task) {
        // The stack is created lazily on the first push; no duplicate check is made, so the same
        // activity pushed twice occupies two entries.
        if (activityStack == null) {
            activityStack = new Stack<BaseActivity>();
        }
        activityStack.push(task);
    }

    public BaseActivity getLastActivity() {
        // Pushes append at the end, so lastElement is the top; on an empty stack this throws
        // NoSuchElementException.
        return activityStack.lastElement();
    }

    public int getActivityStackSize() {
        // Returns 0 when nothing has been pushed yet, and logs the size otherwise.
        int size = 0;
        if (activityStack != null) {
            AppLog.logDebug("activityStack size = " + activityStack.size());
            size = activityStack.size();
        }
        return size;
    }

    public void popMultipleActivity(int count) {
        if (activityStack != null) {
            // The loop runs count times, and it finishes the top only while the size exceeds the
            // counter that remains. For size 5 and count 3 it pops at counters 3, 2 and 1, leaving
            // 2. For size 3 and count 3 it pops only at 2 and 1, leaving 1. The bottom entry is
            // never removed.
            while (count > 0) {
                if (activityStack.size() > count) {
                    BaseActivity lastActivity = getLastActivity();
                    if (lastActivity == null) {
                        return;
                    }
                    popOneActivity(lastActivity);
                }
                count--;
            }
        }
    }

    public void popOrderActivity() {
        if (activityStack != null) {
            // Each pass removes the top, so the loop ends at the first page with ID 0, which stays
            // open. If no page has ID 0, the whole stack is finished.
            while (activityStack.size() > 0) {
                BaseActivity lastActivity = getLastActivity();
                if (lastActivity == null) {
                    return;
                }
                // 依次关闭栈顶页面，直到遇到 ID 为 0 的页面
                if (lastActivity.getActivityID() != 0) {
                    popOneActivity(lastActivity);
                } else {
                    return;
                }
            }
        }
    }

    public void popActivity(Activity activity) {
        // The activity must be non-null because the log line dereferences it before any check;
        // unlike popOneActivity, this removes the entry without calling finish.
        AppLog.logDebug("activity = " + activity.getClass().getSimpleName());
        // Removes the finishing activity from the stack, if it is there.
        if (activityStack != null) {
            activityStack.remove(activity);
        }
    }

    public void popOneActivity(Activity activity) {
        if (activityStack != null && activityStack.size() > 0 && activity != null) {
            // finish is called even if the activity is not in the stack; remove then does nothing.
            // With duplicates, remove drops only the first occurrence, which is the one nearest
            // the bottom.
            activity.finish();
            activityStack.remove(activity);
        }
    }

    public void finishAllActivity() {
        if (activityStack != null) {
            // Each iteration finishes and removes the current top until the stack is empty; a null
            // entry on top stops the loop early.
            while (activityStack.size() > 0) {
                BaseActivity lastActivity = getLastActivity();
                if (lastActivity == null) {
                    return;
                }
                popOneActivity(lastActivity);
            }
        }
    }

    /**
     * 获取设备信息
     *
     * @param context
     * @return 包含 mac 和 device_id 的 JSON 字符串，出错时为 null
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceInfo(Context context) {
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = null;
            if (checkPermission(context, android.Manifest.permission.READ_PHONE_STATE)) {
                // The phone ID is read only when READ_PHONE_STATE is granted; otherwise it stays
                // null and the fallbacks below apply.
                device_id = tm.getDeviceId();
            }
            String mac = getMac(context);
            json.put("mac", mac);
            // device_id falls back from the phone ID to the MAC address to ANDROID_ID. For
            // example, with no permission and a MAC of "0a:1b:2c:3d:4e:5f", device_id is that MAC.
            // A null mac makes org.json drop the "mac" key.
            json.put("device_id", TextUtils.isEmpty(device_id) ? (TextUtils.isEmpty(mac) ? Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID) : mac) : device_id);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取设备的MAC地址。
     *
     * @param context
     * @return mac 地址，获取不到时可能为空
     */
    public static String getMac(Context context) {
        String macStr = "";
        if (context != null) {
            // Before API 23 only WifiManager is asked. From API 23 on, the network interfaces are
            // read first and WifiManager is used only when they give nothing. A null context
            // returns "".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                macStr = getMacBySystemInterface(context);
            } else {
                macStr = getMacByJavaAPI();
                if (TextUtils.isEmpty(macStr)) {
                    macStr = getMacBySystemInterface(context);
                }
            }
        }
        return macStr;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static String getMacByJavaAPI() {
        try {
            Enumeration<NetworkInterface> netInterfaces = NetworkInterface.getNetworkInterfaces();
            while (netInterfaces.hasMoreElements()) {
                NetworkInterface netInterface = netInterfaces.nextElement();
                // Only the first interface named wlan0 or eth0 is used; if its hardware address is
                // missing, null is returned without checking the other interface.
                if ("wlan0".equals(netInterface.getName()) || "eth0".equals(netInterface.getName())) {
                    byte[] addr = netInterface.getHardwareAddress();
                    if (addr == null || addr.length == 0) {
                        return null;
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte b : addr) {
                        // %02X prints each byte as two unsigned hex digits, so bytes 0x0A and -1
                        // give "0A:FF:". The trailing colon is removed next, and the result is
                        // lowercased to "0a:ff".
                        buf.append(String.format("%02X:", b));
                    }
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    return buf.toString().toLowerCase(Locale.getDefault());
                }
            }
        } catch (Throwable e) {
        }
        // Reached when no matching interface exists or when any Throwable is swallowed above.
        return null;
    }

    private static String getMacBySystemInterface(Context context) {
        if (context == null) {
            return "";
        }
        String macStr = "";
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(WIFI_SERVICE);
            // Gives "" without ACCESS_WIFI_STATE, and the catch also returns "" if the service or
            // the connection info fails.
            macStr = checkPermission(context, android.Manifest.permission.ACCESS_WIFI_STATE) ? wifi.getConnectionInfo().getMacAddress()
                    : "";
        } catch (Throwable e) {
            macStr = "";
        }

        return macStr;
    }

    /**
     * 判断是否有权限。
     *
     * @param context
     * @param permission
     * @return
     */
    public static boolean checkPermission(Context context, String permission) {
        boolean result = false;
        if (context == null) {
            return result;
        }
        // From API 23 on, Context.checkSelfPermission is called by reflection, and any failure
        // counts as not granted. Earlier versions ask the PackageManager whether this package
        // holds the permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                int rest = (Integer) method.invoke(context, permission);
                if (rest == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (Throwable e) {
                result = false;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }
        return result;
    }
}
