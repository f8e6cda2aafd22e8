// Stand-in for org.apache.http.util.EncodingUtils of Android's legacy Apache HTTP library (not on this class path).
package org.apache.http.util;

import java.io.UnsupportedEncodingException;

public final class EncodingUtils {

    /** The text's bytes in the named charset; in the platform default where that charset is unknown. */
    public static byte[] getBytes(String data, String charset) {
        try {
            return data.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            return data.getBytes();
        }
    }
}
