/*
 * Holds the signed-in user's session and various app settings in one lazily created singleton,
 * backed by a private SharedPreferences file named after the package. Setters that persist write
 * through a shared editor and commit at once, and getters such as getUserId and getToken reread
 * their key on every call, so those values survive a process restart. The order and home URLs and
 * the login time are cached in fields after the first read. Profile details copied by setUserInfo,
 * plus fields such as adShown and pendingUrl, live only in memory. logout removes the login keys
 * and clears the caches.
 */
package com.brilavik.android.app.version;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.bratatro.sdk.common.util.PathValidator;
import cn.bratatro.sdk.common.util.ValueConverter;
import cn.bratatro.sdk.config.Config;

import com.umeng.analytics.AnalyticsConfig;
import com.brilavik.android.app.LBDApplication;
import com.brilavik.android.app.bean.userinfo.User;
import com.brilavik.android.app.constant.ServiceAPIConstant;
import com.brilavik.android.app.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 本类是保存用户信息的类，使用单例模式
 */
public class UserSession {

	/**
	 * Created on the first getInstance call and never replaced.
	 */
	private static UserSession instance;
	private Context mContext;
	private SharedPreferences sharedPreferences;
	/**
	 * One Editor is reused for every write. Each commit writes synchronously and flushes
	 * everything that editor currently holds.
	 */
	private SharedPreferences.Editor editor;
	
	/** 应用标识 **/
	private String appCode="XED";
	/** userInfoMap **/
	private Map<String, Object> userInfoMap;
	/** 操作系统类型 **/
    private String osName = "Android";
    /** 操作系统版本 **/
    private String osVersion;
    /** 手机型号（如：HUAWEI Mate 9 ） **/
    private String mobileModel;
    /** app版本 **/
    private String appVersionName;
    /** appversioncode **/
    private int versionCode;
    /** 渠道号 **/
    private String channel;
    /** userId **/
    private String userId;
    /**
     * Cached copy of the "loginTime" preference, reloaded while empty.
     */
    private String loginTime;
    /** 用户信息 **/
    private String userMobile,name,token,value,deviceId,sex;
    private boolean haveTransactPassword = false;
    /** extra url**/
    private String extraUrl;

    /** 用户Model**/
    private long id;
    private String username;
    private String idcard;
    private String qq;
    private String email;
    private String alipay;
    private String idcardAddress;
    private String xuexinAccount;
    private String xuexinPassword;
    private int isOcr;

    /**
     * Fixed defaults returned by getChannelcode and getProductcode. Only productcode has a setter,
     * and its value is not persisted.
     */
    private String channelcode = "xedApp";
    private String productcode = "XED";
    private int userLevel;
    private int hasUserFile;
    private int hasUserOrgInfo;
    private int hasContactGet;
	/**
	 * Uses the package name as the file name with MODE_PRIVATE, so all keys below share one
	 * preferences file.
	 */
	private UserSession(Context mContext) {
		super();
		this.mContext = mContext;
		sharedPreferences = mContext.getSharedPreferences(
				mContext.getPackageName(), Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
	}

	/**
	 * There is no locking here. It always uses the application context from LBDApplication, so no
	 * caller's context is held.
	 */
	public static UserSession getInstance() {
		if (instance == null) {
			instance = new UserSession(LBDApplication.getInstance()
					.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Persisted under "encodeSign". getEncodeSign returns "" until this has been called.
	 */
	public void setEncodeSign(String encodeSign) {
		editor.putString("encodeSign", encodeSign);
		editor.commit();
	}
	public String getEncodeSign() {
		return sharedPreferences.getString("encodeSign", "");
	}
	/**
	 * Writes only when getUserInfoMap yields a map, which happens when the stored "id" passes
	 * PathValidator.isValid, and only when the key is non-empty. The cached map gets the value
	 * only if the commit reports success, which keeps memory and preferences in step.
	 */
	public void putUserInfoValue(String key,String value){
		Map<String, Object> userInfoMap =  getUserInfoMap();
		if (getUserInfoMap() != null) {
		if (!TextUtils.isEmpty(key)) {
			boolean isSuccess = editor.putString(key, value).commit();
			if (isSuccess) {
				userInfoMap.put(key, value);	
			}
			
		}
		}
	}

	/**
	 * Defaults to true, so a fresh install reports a first run until setFirst(false) is called.
	 */
	public boolean isFirst() {
		return sharedPreferences.getBoolean("isFirst", true);
	}

	public void setFirst(boolean isFirst) {
		editor.putBoolean("isFirst", isFirst);
		editor.commit();
	}

	/**
	 * Requires both the "id" and the "token" keys to be non-empty; the separate "userId" key plays
	 * no part.
	 */
	public boolean isLoggedIn() {
		return !TextUtils.isEmpty(getUserId()) && !TextUtils.isEmpty(getToken());
	}

	/**
	 * Built once from the "id", "mobile", "token" and "isHaveTransactPassword" keys and then
	 * reused. When the stored id fails PathValidator.isValid the result is null, and because null
	 * is not cached, the next call checks preferences again.
	 */
	public Map<String, Object> getUserInfoMap() {
		if (userInfoMap == null) {
			String id = sharedPreferences.getString("id", "");
			if(!PathValidator.isValid(id)){
				userInfoMap = null;
			}else {
				userInfoMap = new HashMap<>();
				userInfoMap.put("id", sharedPreferences.getString("id", ""));
				userInfoMap.put("mobile",
						sharedPreferences.getString("mobile", ""));
				userInfoMap.put("token",
						sharedPreferences.getString("token", ""));
				// Stored as a Boolean object, unlike the String entries, so callers must cast it
				// accordingly.
				userInfoMap.put("isHaveTransactPassword",
						sharedPreferences.getBoolean("isHaveTransactPassword",
								false));
			}
		}
		return userInfoMap;
	}

	/**
	 * The map is cached as given even when the id check below rejects it and nothing is persisted.
	 */
	public void setUserInfoMap(Map<String, Object> userInfoMap) {
		this.userInfoMap = userInfoMap;
		if (userInfoMap != null) {
			Object id = userInfoMap.get("id");
			String idStr = null;
			if (id != null) {
				idStr = id.toString();
			}
			// Only a map whose id passes PathValidator.isValid is saved, with one commit covering
			// all seven keys.
			if (PathValidator.isValid(idStr)) {
				editor.putString("id", idStr);
				editor.putString("userId", ValueConverter.asString(userInfoMap.get("userId"), ""));
				editor.putString("token", ValueConverter.asString(userInfoMap.get("token"), ""));
				editor.putString("mobile", ValueConverter.asString(userInfoMap.get("mobile"), ""));
				editor.putString("name", ValueConverter.asString(userInfoMap.get("name"), ""));
				editor.putString("sex", ValueConverter.asString(userInfoMap.get("sex"), ""));
				String transactPassword = ValueConverter.asStringOrNull(userInfoMap.get("transactPassword"));
				// Only the presence of a non-empty transactPassword is recorded, as a flag; an
				// empty or missing value stores false.
				if (transactPassword != null && !transactPassword.equals("")) {
					editor.putBoolean("isHaveTransactPassword", true);
				} else {
					editor.putBoolean("isHaveTransactPassword", false);
				}
				editor.commit();
			}
		} else {
			// putString with null removes the key, so getUserId and getToken then return "" and
			// isLoggedIn becomes false. The "userId", "name" and "sex" keys are left as they were.
			editor.putString("id", null);
			editor.putString("mobile", null);
			editor.putString("token", null);
			editor.putBoolean("isHaveTransactPassword", false);
			editor.commit();
		}

	}

	public String getAppCode() {
		return appCode;
	}


	public String getOsName() {
		return osName;
	}

	/**
	 * 获取用户ID，注：本ID存储时键名为"id"
	 */
	public String getUserId() {
		// Rereads the "id" key on each call, so the field only mirrors the last read. The empty
		// check turns a missing value into "".
		userId = sharedPreferences.getString("id", "");
		return TextUtils.isEmpty(userId) ? "" : userId;
	}

	/**
	 * 获取存在SharedPreferences里面的“用户ID” <br>
	 * 本ID存储时键名为"userId"
	 */
	public String getStoredUserId() {
		String userId = sharedPreferences.getString("userId", "");
		return TextUtils.isEmpty(userId) ? "" : userId;
	}

	/**
	 * In-memory copy of the "order_url" key; null means it has not been loaded yet.
	 */
	private String orderUrl;
	public void setOrderUrl(String orderUrl){
		this.orderUrl = orderUrl;
		editor.putString("order_url",orderUrl);
		editor.commit();
	}
	public String getOrderUrl(){
		// Loaded once. logout sets the field back to null, so the next call reloads it and returns
		// "" because the key has been removed.
		if(orderUrl == null){
			orderUrl = sharedPreferences.getString("order_url","");

		}
		return orderUrl;
	}

	/**
	 * Uses the same caching scheme as orderUrl, backed by the "home_url" key.
	 */
	private String homeUrl;
	public void setHomeUrl(String homeUrl){
		this.homeUrl = homeUrl;
		editor.putString("home_url",homeUrl);
		editor.commit();
	}
	public String getHomeUrl(){
		if(homeUrl == null){
			homeUrl = sharedPreferences.getString("home_url","");
		}
		return homeUrl;
	}




	/**
	 * Writes the "id" key read by getUserId and isLoggedIn, not the "userId" key written by
	 * setStoredUserId.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
		editor.putString("id", userId);
		editor.commit();
	}

	public void setStoredUserId(String userId) {
		editor.putString("userId", userId);
		editor.commit();
	}

	public String getLoginTime() {
		// Only an empty cache triggers a read, so a time set by updateLoginTime is served from
		// memory afterwards.
		if (TextUtils.isEmpty(loginTime)) {
			loginTime = sharedPreferences.getString("loginTime", "");
		}
		return loginTime;
	}
	/**
	 * 更新登录时间
	 */
	public void updateLoginTime(){
		// Formats the current device-local time as year-month-day followed by a 24-hour
		// hours:minutes:seconds, caching it before committing.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		loginTime= formatter.format(new Date());
		editor.putString("loginTime", loginTime);
		editor.commit();
	}
	public String getUserMobile() {
		userMobile = sharedPreferences.getString("mobile", "");
		return userMobile;
	}

	public void setUserMobile(String mobile) {
		this.userMobile = mobile;
		editor.putString("mobile", mobile);
		editor.commit();
	}
	public String getToken() {
		token = sharedPreferences.getString("token", "");
		return TextUtils.isEmpty(token) ? "" : token;
	
	}
	
	public void setToken(String token) {
		this.token = token;
		editor.putString("token", token);
		editor.commit();
	}
	/**
	 * Reads the "name" key that setUserInfoMap writes. setName only changes the field, and its
	 * value is replaced here on the next call.
	 */
	public String getName() {
		name = sharedPreferences.getString("name", "");
		return name;
	}
	
	public boolean isHaveTransactPassword() {
		haveTransactPassword = sharedPreferences.getBoolean("isHaveTransactPassword",false);
		return haveTransactPassword;
	}
	public void setHaveTransactPassword(boolean haveTransactPassword) {
		this.haveTransactPassword = haveTransactPassword;
		editor.putBoolean("isHaveTransactPassword", haveTransactPassword);
		editor.commit();
	}
	

	public void setValue(String value) {
		this.value = value;
		editor.putString("value", value);
		editor.commit();
	}
	public String getValue() {
		value = sharedPreferences.getString("value", "");
		return value;
	}
	
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
		editor.putString("deviceId", deviceId);
		editor.commit();
	}
	public String getDeviceId() {
		deviceId = sharedPreferences.getString("deviceId", "");
		return deviceId;
	}

	public String getOsVersion() {
		if (osVersion == null) {
			osVersion = android.os.Build.VERSION.RELEASE;
		}
		return osVersion;
	}

	/**
	 * Read once and cached with spaces removed, so a model name "AB 12" is returned as "AB12".
	 */
	public String getMobileModel() {
		if (mobileModel == null) {
			mobileModel = android.os.Build.MODEL;
			mobileModel = mobileModel.replace(" ", "");
		}
		return mobileModel;
	}

	/**
	 * Due when more than 12 whole hours have passed since updateLuckAdvertTime. The elapsed time
	 * is truncated to whole hours, so 12 h 59 min gives 12 and false, while 13 h gives 13 and
	 * true. With no stored time, the default of 0 makes it due at once.
	 */
	public Boolean isLuckAdvertDue(){
        long current_time_in_millis = TimeUtil.getCurrentTimeInMillis();
        long time = sharedPreferences.getLong("checkluckadverttime",0);
        long value = (current_time_in_millis - time) / 1000 / 60 / 60;
        if(value>12){
			return true;
		}
        return false;
	}
	public void updateLuckAdvertTime() {
		editor.putLong("checkluckadverttime", TimeUtil.getCurrentTimeInMillis());
		editor.commit();
	}

	/**
	 * Stored as text and trimmed before parsing, so " 42 " gives 42, while "" or "abc" fall back
	 * to 0.
	 */
	public long getInfoMustRelation() {
		String infomustrelation = sharedPreferences.getString("infomustrelation", "");
		try {
			return Long.parseLong(infomustrelation.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
	public void setInfoMustRelation(String infomustrelation) {
		editor.putString("infomustrelation", infomustrelation);
		editor.commit();
	}

	public String getServiceBaseApi(){
		return sharedPreferences.getString("servicebaseapi","");
	}

	public void setServiceBaseApi(String serviceBaseApi){
		editor.putString("servicebaseapi", serviceBaseApi);
		editor.commit();
	}

	public String getServiceBaseApiNew() {
		return sharedPreferences.getString("servicebaseapinew", "");
	}

	public void setServiceBaseApiNew(String serviceBaseApi) {
		editor.putString("servicebaseapinew", serviceBaseApi);
		editor.commit();
	}

	public boolean isDebugOpen(){
		return sharedPreferences.getBoolean("debugopen",false);
	}

	public void setDebugOpen(boolean debugopen){
		editor.putBoolean("debugopen",debugopen);
		editor.commit();
	}

	public String getAppVersionName() {
		if (appVersionName == null) {
			appVersionName = com.blankj.utilcode.util.b.dw();
		}
		return appVersionName;
	}

	public int getVersionCode() {
		// 0 also means "not loaded", so if the lookup returns 0 it is repeated on every call.
		if( versionCode == 0 ){
			versionCode = com.blankj.utilcode.util.b.dx();
		}
		return versionCode;
	}

	public String getChannel() {
		// Looked up once through AnalyticsConfig with the Config application context, then reused.
		if (channel == null) {
			channel = AnalyticsConfig.getChannel(Config.getApplicationContext());
		}
		return channel;
	}

	/**
	 * Held only in memory and not persisted.
	 */
	public String getExtraUrl() {
		return extraUrl;
	}

	public void setExtraUrl(String extraUrl) {
		this.extraUrl = extraUrl;
	}

    /**
     * This setter and the ones below it, up to setIsOcr, only change fields. Nothing reaches
     * preferences, so these values last only as long as the process.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public void setIdcardAddress(String idcardAddress) {
        this.idcardAddress = idcardAddress;
    }

    public void setIsOcr(int isOcr) {
        this.isOcr = isOcr;
    }



    public long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getIdcard() {
        return idcard;
    }

    /**
     * Like getName, this reads the "sex" preference written by setUserInfoMap and overwrites
     * whatever setSex stored.
     */
    public String getSex() {
		sex = sharedPreferences.getString("sex", "");
		return sex;
	}

    public String getQq() {
        return qq;
    }

    public String getEmail() {
        return email;
    }
	
	public int getIsOcr() {
		return isOcr;
	}

    public String getAlipay() {
        return alipay;
    }

    public String getIdcardAddress() {
        return idcardAddress;
    }

    public String getXuexinAccount() {
        return xuexinAccount;
    }

    public void setXuexinAccount(String xuexinAccount) {
        this.xuexinAccount = xuexinAccount;
    }

    public String getXuexinPassword() {
        return xuexinPassword;
    }

    public void setXuexinPassword(String xuexinPassword) {
        this.xuexinPassword = xuexinPassword;
    }
	public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }
	 /**
	  * Persisted under "hasUserFile"; getHasUserFile returns 0 when it has never been set.
	  */
	 public void setHasUserFile(int hasUserFile) {
        this.hasUserFile = hasUserFile;
		editor.putInt("hasUserFile", hasUserFile);
		editor.commit();
    }

	public int getHasUserFile() {
		hasUserFile = sharedPreferences.getInt("hasUserFile", 0);
		return hasUserFile;
	}
    public void setHasUserOrgInfo(int hasUserOrgInfo) {
        this.hasUserOrgInfo = hasUserOrgInfo;
		editor.putInt("hasUserOrgInfo", hasUserOrgInfo);
		editor.commit();
    }

	public int getHasUserOrgInfo() {
		hasUserOrgInfo = sharedPreferences.getInt("hasUserOrgInfo", 0);
		return hasUserOrgInfo;
	}

	public void setHasContactGet(int hasContactGet) {
		this.hasContactGet = hasContactGet;
		// The key is spelled "hascontactGet", and getHasContactGet uses the same spelling to read
		// it back.
		editor.putInt("hascontactGet", hasContactGet);
		editor.commit();
	}

	public int getHasContactGet(){
		hasContactGet = sharedPreferences.getInt("hascontactGet", 0);
		return hasContactGet;
	}

	public void setStartUpTime(String startUpTime) {
		editor.putString("startUpTime", startUpTime);
		editor.commit();
	}

	public String getStartUpTime() {
		return sharedPreferences.getString("startUpTime", "");
	}

	public void setStartUpCount(boolean startUpCount) {
		editor.putBoolean("startUpCount", startUpCount);
		editor.commit();
	}

	public boolean isStartUpCount() {
		return sharedPreferences.getBoolean("startUpCount", false);
	}

	/**
	 * Copies a User into memory-only fields and writes nothing to preferences. A null user throws
	 * NullPointerException at the first field access.
	 */
	public void setUserInfo(User user) {
        setId(user.id);
        setUsername(user.username);
        setName(user.name);
        setIdcard(user.idcard);
        setSex(String.valueOf(user.sex));
        setQq(user.qq);
        setEmail(user.email);
        setAlipay(user.alipay);
        setIdcardAddress(user.idcardAddress);
        setXuexinAccount(user.xuexinAccount);
        setXuexinPassword(user.xuexinPassword);
        setIsOcr(user.isOcr);
	}

	private String pendingUrl;
	public String getPendingUrl(){
		return pendingUrl;
	}
	public void setPendingUrl(String pendingUrl){
		this.pendingUrl = pendingUrl;
	}

	public String getChannelcode() {
		return this.channelcode;
	}

	public String getProductcode() {
		return this.productcode;
	}
	public void setProductcode(String productcode) {
		this.productcode = productcode;
	}
	public int getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }
    private int approvalStatus;

	private boolean adShown;
	public boolean isAdShown() {
		return adShown;
	}

	public void setAdShown(boolean adShown) {
		this.adShown = adShown;
	}
    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so
     * getters called right afterwards already see the removals. Keys such as "name", "sex",
     * "encodeSign" and "isHaveTransactPassword" survive logout.
     */
    public void logout() {
		SharedPreferences.Editor sharedPreferences1 = sharedPreferences.edit()
				.remove("id")
				.remove("token")
				.remove("userId")
				.remove("mobile")
				.remove("order_url")
				.remove("home_url");
		sharedPreferences1.apply();
		// Resetting these caches makes the URL getters and getUserInfoMap read preferences again
		// instead of returning the previous user's values.
		adShown = false;
		orderUrl = null;
		homeUrl = null;
		userInfoMap = null;
    }

	/**
	 * Picks the test or the production base URL according to Config.isDebug and appends the same
	 * calculator page path to either.
	 */
	public String getLoanCalculatorUrl() {
		 return Config.isDebug() ?
				 ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW+ "/webpage/hybridAppForWeb/loancalculator/index.html#/"  :
				 ServiceAPIConstant.API_BASE_URL_NEW+ "/webpage/hybridAppForWeb/loancalculator/index.html#/";

	}
}
