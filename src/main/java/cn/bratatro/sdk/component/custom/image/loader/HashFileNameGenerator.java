/*
 * Builds disk cache file names from an image URI as an underscore, then the base-36 MD5 of the
 * URI, then the URI's file extension.
 */
package cn.bratatro.sdk.component.custom.image.loader;

import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashFileNameGenerator implements FileNameGenerator {

    private static final int RADIX = 36;
    private static final String HASH_ALGORITHM = "MD5";

    @Override
    public String generate(String imageUri) {
        String ext = "";
        if (imageUri != null) {
            String[] temp = imageUri.split("\\?e=");
            if (temp != null && temp.length > 1) {
                imageUri = temp[0];
            }

            int dotPos = imageUri.lastIndexOf(".");
            // A dot counts only after the last slash, so a dot in the host or in a directory name
            // yields no extension.
            if (-1 != dotPos && dotPos > imageUri.lastIndexOf("/")) {
                ext = imageUri.substring(dotPos);
            }
        }
        byte[] md5 = getMD5(imageUri.getBytes());
        // The digest is read as a signed number, and abs() drops the sign before base-36
        // formatting.
        return "_" + new BigInteger(md5).abs().toString(RADIX) + ext;
    }

    private byte[] getMD5(byte[] data) {
        byte[] hash = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(HASH_ALGORITHM);
            messageDigest.update(data);
            hash = messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            Log.e(ImageLoader.TAG, e.getMessage(), e);
        }
        return hash;
    }

}
