package com.brilavik.android.app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Password encryption with the key the server hands out (/userLogin/getPasswordKey); the server
 * does the same to read the password back.
 * <ul>
 * <li>buildKey(mobile, key): MD5 of the UTF-8 text mobile + key, 32 lowercase hex digits.</li>
 * <li>buildSignature(mobile, key): Keccak-256 (original padding, as in Ethereum) of mobile + key,
 * 64 lowercase hex digits.</li>
 * <li>encrypt / encryptToBase64(text, key, iv): AES/CBC/PKCS5Padding of the UTF-8 text; the AES key
 * is the first 16 bytes of the UTF-8 key, the IV the first 16 bytes of the UTF-8 iv. encrypt gives
 * lowercase hex, encryptToBase64 Base64 (no line breaks).</li>
 * </ul>
 */
public class EncryptUtil {

    public static String buildKey(String mobile, String key) {
        return HashUtil.md5OfString(mobile + key);
    }

    public static String buildSignature(String mobile, String key) {
        return HashUtil.toHex(keccak256((mobile + key).getBytes(StandardCharsets.UTF_8)));
    }

    public static String encrypt(String text, String key, String iv) {
        return HashUtil.toHex(aes(text, key, iv));
    }

    public static String encryptToBase64(String text, String key, String iv) {
        return Base64.encodeToString(aes(text, key, iv), Base64.NO_WRAP);
    }

    private static byte[] aes(String text, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"),
                    new IvParameterSpec(Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 16)));
            return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final long[] RC = {
            0x0000000000000001L, 0x0000000000008082L, 0x800000000000808aL, 0x8000000080008000L,
            0x000000000000808bL, 0x0000000080000001L, 0x8000000080008081L, 0x8000000000008009L,
            0x000000000000008aL, 0x0000000000000088L, 0x0000000080008009L, 0x000000008000000aL,
            0x000000008000808bL, 0x800000000000008bL, 0x8000000000008089L, 0x8000000000008003L,
            0x8000000000008002L, 0x8000000000000080L, 0x000000000000800aL, 0x800000008000000aL,
            0x8000000080008081L, 0x8000000000008080L, 0x0000000080000001L, 0x8000000080008008L};
    private static final int[] ROT = {0, 1, 62, 28, 27, 36, 44, 6, 55, 20, 3, 10, 43, 25, 39, 41, 45, 15, 21, 8, 18, 2, 61, 56, 14};

    /** Keccak-256: rate 136 bytes, padding 0x01 ... 0x80. */
    static byte[] keccak256(byte[] in) {
        int rate = 136;
        byte[] msg = Arrays.copyOf(in, (in.length / rate + 1) * rate);
        msg[in.length] ^= 0x01;
        msg[msg.length - 1] ^= (byte) 0x80;
        long[] a = new long[25];
        for (int off = 0; off < msg.length; off += rate) {
            for (int i = 0; i < rate / 8; i++) {
                for (int b = 0; b < 8; b++) a[i] ^= (msg[off + i * 8 + b] & 0xFFL) << (8 * b);
            }
            keccakF(a);
        }
        byte[] out = new byte[32];
        for (int i = 0; i < 32; i++) out[i] = (byte) (a[i / 8] >>> (8 * (i % 8)));
        return out;
    }

    private static void keccakF(long[] a) {
        long[] b = new long[25], c = new long[5];
        for (long rc : RC) {
            for (int x = 0; x < 5; x++) c[x] = a[x] ^ a[x + 5] ^ a[x + 10] ^ a[x + 15] ^ a[x + 20];
            for (int x = 0; x < 5; x++) {
                long d = c[(x + 4) % 5] ^ Long.rotateLeft(c[(x + 1) % 5], 1);
                for (int y = 0; y < 25; y += 5) a[y + x] ^= d;
            }
            for (int x = 0; x < 5; x++) {
                for (int y = 0; y < 5; y++) {
                    b[y + 5 * ((2 * x + 3 * y) % 5)] = Long.rotateLeft(a[x + 5 * y], ROT[x + 5 * y]);
                }
            }
            for (int y = 0; y < 25; y += 5) {
                for (int x = 0; x < 5; x++) a[y + x] = b[y + x] ^ (~b[y + (x + 1) % 5] & b[y + (x + 2) % 5]);
            }
            a[0] ^= rc;
        }
    }
}
