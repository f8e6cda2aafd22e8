/* Part of the stand-in backend server (see BackendServer): login, register, passwords, SMS codes, logout,
 * the message centre and the transaction records. */
package backend;

import com.alibaba.fastjson.JSONObject;
import com.brilavik.android.app.util.EncryptUtil;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AccountModule implements BackendServer.Module {

    /** The key the app encrypts passwords with (with the mobile); one per server. */
    final String passwordKey = "lbd7Key2q";
    private Store store;
    private final Map<Long, List<JSONObject>> messages = new HashMap<>();
    private final Map<Long, List<JSONObject>> transactions = new HashMap<>();
    /** Mobiles whose forgot-password code was checked and not yet used. */
    private final Set<String> resetAllowed = new HashSet<>();

    @Override
    public void register(BackendServer server) {
        store = server.store;
        server.fresh("/userLogin/getPasswordKey", req -> new JSONObject().fluentPut("key", passwordKey));
        server.fresh("/userLogin/appUserLogin", req -> {
            Store.User u = store.userByMobile(req.need("mobile"));
            if (u == null) {
                throw new BackendServer.Fail("该手机号尚未注册");
            }
            String sent = req.need("password");
            String plain = signed(u.mobile, sent);
            // SignIn sends EncryptUtil.encrypt's form; the register screen's login sends encryptToBase64's.
            if (u.password == null || !u.password.equals(sent) && (plain == null || !u.password.equals(stored(u.mobile, plain)))) {
                throw new BackendServer.Fail("手机号或密码错误");
            }
            return loggedIn(u);
        });
        server.fresh("/userLogin/sendMsgByMobile", req -> sms("login", req.need("mobile")));
        server.fresh("/userLogin/userLoginWithOutPW", req -> {
            String mobile = req.need("mobile");
            if (!store.checkSms("login", mobile, req.need("smsValidatecode"))) {
                throw new BackendServer.Fail("验证码错误");
            }
            Store.User u = store.userByMobile(mobile);
            return loggedIn(u != null ? u : newUser(mobile));
        });
        server.fresh("/userLogin/isHashPassword", req -> new JSONObject().fluentPut("hashPassword", req.user().password != null ? 1 : 0));
        server.fresh("/userLogin/setUserPassword", req -> {
            req.user().password = req.need("password");
            return null;
        });
        server.fresh("/userLogin/appUserRegister", req -> {
            String mobile = req.need("mobile");
            if (store.userByMobile(mobile) != null) {
                throw new BackendServer.Fail("该手机号已注册");
            }
            Store.User u = newUser(mobile);
            u.password = stored(mobile, readable(signed(mobile, req.need("password"))));
            return new JSONObject().fluentPut("user", user(u));
        });
        server.legacy("/util/identifyingCode.json", req -> {
            String mobile = req.need("mobile");
            if (store.userByMobile(mobile) != null) {
                throw new BackendServer.Fail("该手机号已注册");
            }
            return new BackendServer.Top().with("identifyingCode", store.sendSms("register", mobile));
        });
        server.fresh("/userLogin/sendMsgCode.json", req -> {
            String mobile = req.need("mobile");
            if (store.userByMobile(mobile) == null) {
                throw new BackendServer.Fail("该手机号尚未注册");
            }
            return sms("forget", mobile);
        });
        server.fresh("/userLogin/checkMsgCode.json", req -> {
            String mobile = req.need("mobile");
            if (!store.checkSms("forget", mobile, req.need("smsValidatecode"))) {
                throw new BackendServer.Fail("验证码错误");
            }
            resetAllowed.add(mobile);
            return null;
        });
        server.fresh("/userLogin/forgetUserPassword", req -> {
            String mobile = req.need("mobile");
            Store.User u = store.userByMobile(mobile);
            if (u == null || !resetAllowed.remove(mobile)) {
                throw new BackendServer.Fail("请先验证手机号");
            }
            u.password = stored(mobile, readable(signed(mobile, req.need("password"))));
            return null;
        });
        server.legacy("/user/updatePassword.json", req -> {
            Store.User u = req.user();
            if (u.password == null || !u.password.equals(stored(u.mobile, req.need("oldPassword")))) {
                throw new BackendServer.Fail("原密码错误");
            }
            u.password = stored(u.mobile, req.need("newPassword"));
            addMessage(u.id, "密码修改", "您的登录密码已修改。");
            return null;
        });
        server.fresh("/userLogin/logout", req -> {
            Store.User u = req.userOrNull();
            if (u != null) {
                store.logout(u);
            }
            return null;
        });
        server.legacy("/pushMsg/threeMsglist.json", req -> {
            List<JSONObject> list = new ArrayList<>(messages.getOrDefault(req.user().id, new ArrayList<>()));
            Collections.reverse(list);
            return new JSONObject().fluentPut("msgList", list);
        });
        server.legacy("/transaction/fetchM.json", req -> {
            List<JSONObject> all = transactions.getOrDefault(req.user().id, new ArrayList<>());
            int offset = Math.max(0, Integer.parseInt(req.param("offset", "0")));
            int end = Math.min(all.size(), offset + Integer.parseInt(req.param("pageSize", "10")));
            List<JSONObject> page = new ArrayList<>();
            for (int i = all.size() - 1 - offset; i >= all.size() - end; i--) {
                page.add(all.get(i));
            }
            // An empty page carries no list: the app takes a missing list as the end of the records.
            return page.isEmpty() ? new JSONObject() : new JSONObject().fluentPut("transactionList", page);
        });
    }

    /** A message in the user's message centre (colorType 1 blue, else pink; no jump). */
    public void addMessage(long userId, String title, String content) {
        messages.computeIfAbsent(userId, k -> new ArrayList<>()).add(new JSONObject(true)
                .fluentPut("title", title).fluentPut("content", content)
                .fluentPut("createdAt", String.valueOf(System.currentTimeMillis()))
                .fluentPut("colorType", 1).fluentPut("jump", 0));
    }

    /** A transaction record: type 1 loan paid out, 2 repayment; status 1 pending, 2 done, 3 failed. */
    public void addTransaction(long userId, int type, int status, double amount, String remark) {
        transactions.computeIfAbsent(userId, k -> new ArrayList<>()).add(new JSONObject(true)
                .fluentPut("id", store.nextId()).fluentPut("type", type).fluentPut("status", status)
                .fluentPut("amount", amount).fluentPut("remark", remark)
                .fluentPut("createdAt", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())));
    }

    /** The password as the app sends it at login: EncryptUtil.encrypt with buildKey(mobile, key). */
    public String stored(String mobile, String plain) {
        String k = EncryptUtil.buildKey(mobile, passwordKey);
        return EncryptUtil.encrypt(plain, k, k);
    }

    /** Reads back a password the app sent with buildSignature + encryptToBase64; null where it is not one. */
    private String signed(String mobile, String sent) {
        byte[] k = Arrays.copyOf(EncryptUtil.buildSignature(mobile, passwordKey).getBytes(StandardCharsets.UTF_8), 16);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
            return new String(cipher.doFinal(Base64.getDecoder().decode(sent)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static String readable(String plain) {
        if (plain == null) {
            throw new BackendServer.Fail("密码格式有误");
        }
        return plain;
    }

    private Object sms(String purpose, String mobile) {
        store.sendSms(purpose, mobile);
        return null;
    }

    private Store.User newUser(String mobile) {
        Store.User u = store.createUser(mobile);
        addMessage(u.id, "欢迎", "欢迎注册，祝您借款顺利。");
        return u;
    }

    private JSONObject loggedIn(Store.User u) {
        return new JSONObject().fluentPut("token", store.login(u)).fluentPut("mobile", u.mobile);
    }

    private static JSONObject user(Store.User u) {
        return new JSONObject().fluentPut("id", u.id).fluentPut("mobile", u.mobile);
    }
}
