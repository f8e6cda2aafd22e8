package com.brilavik.android.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.brilavik.android.app.constant.CommonConstant;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.digests.KeccakDigest;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the jobs rest on: server dates, amounts, the mobile check, hashing and the password encryption. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static long millis(int y, int m, int d) {
        return new GregorianCalendar(y, m - 1, d).getTimeInMillis();
    }

    @Test
    public void serverDatesAreShownAndCompared() {
        assertEquals("2024-03-10", TimeUtil.orderDateFormat("20240310153000"));
        assertEquals("2024/03/10", TimeUtil.orderDateSlashFormat("20240310"));
        assertEquals("2024.03.10", TimeUtil.orderDateDotFormat(String.valueOf(millis(2024, 3, 10))));
        assertEquals("2024-03-10", DateFormatConverter.convertDateFormat("20240310153000",
                CommonConstant.serverTimeFormat, CommonConstant.transactionRecordFormat));
        assertEquals(String.valueOf(millis(2024, 3, 10)), TimeUtil.dateToCurrentTimeMillis("2024-03-10"));
        // A period is the current one while its due day has not passed.
        assertTrue(TimeUtil.orderPeriodsIsNow("20240310235959", "20240310000000"));
        assertTrue(TimeUtil.orderPeriodsIsNow("20240310120000", "20240410000000"));
        assertFalse(TimeUtil.orderPeriodsIsNow("20240311000000", "20240310000000"));
    }

    @Test
    public void timeSpansCountFromToday() {
        long now = System.currentTimeMillis();
        assertEquals("今天到期", TimeUtil.dateDifferNow(TimeUtil.milliSecondToDate(now)));
        assertEquals("3天", TimeUtil.dateDifferNow(TimeUtil.milliSecondToDate(now + 3 * DAY)));
        assertEquals("已过期", TimeUtil.dateDifferNow(TimeUtil.milliSecondToDate(now - DAY)));
        assertTrue(TimeUtil.milliToRecentToday(String.valueOf(now)).startsWith("今天 "));
        assertTrue(TimeUtil.milliToRecentToday(String.valueOf(now - DAY)).startsWith("昨天 "));
        assertTrue(TimeUtil.judgeCardNowOld(now - DAY));
        assertFalse(TimeUtil.judgeCardNowOld(now - 4 * DAY));

        Calendar weekStart = Calendar.getInstance();
        weekStart.setTimeInMillis(DateRangeUtil.getWeekStart());
        assertEquals(Calendar.MONDAY, weekStart.get(Calendar.DAY_OF_WEEK));
        assertEquals(0, weekStart.get(Calendar.HOUR_OF_DAY));
        assertTrue(DateRangeUtil.getWeekStart() <= now && now <= DateRangeUtil.getWeekEnd());
        assertEquals(7 * DAY - 1, DateRangeUtil.getWeekEnd() - DateRangeUtil.getWeekStart());
        assertEquals(DateRangeUtil.getDaysInCurrentMonth() * DAY - 1, DateRangeUtil.getMonthEnd() - DateRangeUtil.getMonthStart());
        Calendar nextYear = Calendar.getInstance();
        nextYear.setTimeInMillis(DateRangeUtil.getYearEnd() + 1);
        assertEquals(1, nextYear.get(Calendar.DAY_OF_YEAR));
        assertEquals(DateRangeUtil.getMonthStart() - DAY, DateRangeUtil.getPreviousDayMillis(DateRangeUtil.getMonthStart()));
    }

    @Test
    public void amountsAreDecimal() {
        assertEquals(0.3, NumberUtil.add(0.1, 0.2), 0);
        assertEquals(0.1, NumberUtil.subtract(1.0, 0.9), 0);
        // Period 1 overdue (100 + 5, penalty 2), period 2 current (100 + 4): 211 due now.
        assertEquals(211.0, NumberUtil.add(NumberUtil.add(105, 2), 104), 0);
        assertEquals(2.35, NumberUtil.roundTwoDecimals(2.345), 0);
        assertEquals(1.01, NumberUtil.roundTwoDecimals(1.005), 0);
        assertEquals(2.34, NumberUtil.roundTwoDecimals(2.344), 0);
        // a repayment amount from the server is rounded half-up on its decimal text
        assertEquals("1.01", AmountUtil.roundDecimalAmount(1.005));
    }

    @Test
    public void mobileNumbers() {
        assertTrue(PhoneUtil.isPhoneNumber("13800138000"));
        assertTrue(PhoneUtil.isPhoneNumber("19912345678"));
        assertFalse(PhoneUtil.isPhoneNumber("12800138000"));
        assertFalse(PhoneUtil.isPhoneNumber("1380013800"));
        assertFalse(PhoneUtil.isPhoneNumber("138 0013 8000"));
        assertFalse(PhoneUtil.isPhoneNumber(null));
    }

    @Test
    public void hashesAndPasswordEncryption() throws Exception {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtil.md5OfString("abc"));
        // Login form: key = MD5(mobile + server key); AES-128-CBC, key and IV its first 16 characters
        // (value computed with openssl enc -aes-128-cbc).
        String key = EncryptUtil.buildKey("13800138000", "lbd7Key2q");
        assertEquals("a3e206cdac6802d230f4470a5978ce9a", key);
        assertEquals("baf61f8b36eea8057a18b3d11affc133", EncryptUtil.encrypt("abc123", key, key));
        // Signature form: Keccak-256 of mobile + server key (checked against Bouncy Castle), the
        // password Base64 of the same AES under the signature's first 16 characters.
        String sign = EncryptUtil.buildSignature("13800138000", "lbd7Key2q");
        KeccakDigest keccak = new KeccakDigest(256);
        byte[] in = "13800138000lbd7Key2q".getBytes(StandardCharsets.UTF_8);
        keccak.update(in, 0, in.length);
        byte[] digest = new byte[32];
        keccak.doFinal(digest, 0);
        assertEquals(Hex.toHexString(digest), sign);
        byte[] k16 = sign.substring(0, 16).getBytes(StandardCharsets.UTF_8);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k16, "AES"), new IvParameterSpec(k16));
        byte[] cipher = Base64.decode(EncryptUtil.encryptToBase64("密码abc123", sign, sign), Base64.DEFAULT);
        assertEquals("密码abc123", new String(aes.doFinal(cipher), StandardCharsets.UTF_8));
    }
}
