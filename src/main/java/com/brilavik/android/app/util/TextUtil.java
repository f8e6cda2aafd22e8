package com.brilavik.android.app.util;

import java.nio.charset.StandardCharsets;

public class TextUtil {
    /** Whether the text holds any character beyond ASCII (Chinese, full-width signs, emoji). */
    public static boolean containsMultiByte(String text) {
        return text != null && text.getBytes(StandardCharsets.UTF_8).length != text.length();
    }
}
