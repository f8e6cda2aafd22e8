// Stand-in for blankj utilcode's RegexUtils under its obfuscated name (com.blankj.utilcode.util.w):
// d() tells a simple mobile number (11 digits starting with 1).
package com.blankj.utilcode.util;

public class w {
    public static boolean d(CharSequence input) {
        return input != null && input.toString().matches("^1\\d{10}$");
    }
}
