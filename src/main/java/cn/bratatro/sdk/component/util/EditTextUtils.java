/*
 * Reads, writes and caps the text of EditText fields found by id under a container view. The byte
 * caps count each char from 1 to 126 as one unit and every other char as two, through byteLength;
 * limitByteLength then asks indexOfByteLength for the last char that still fits and rewrites the
 * field with the shorter text.
 */
package cn.bratatro.sdk.component.util;

import android.view.View;
import android.widget.EditText;

/**
 * 输入框工具类
 *
 */
public class EditTextUtils {

    /**
     * The cast is unchecked, so a view of another class under resId fails with ClassCastException
     * at the caller's cast, not here.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T findView(final View resourceView, final int resId){
        return (T)resourceView.findViewById(resId);
    }
    /**
     * A missing view gives "" here, the same as an empty field, since "" is passed as nullValue.
     */
    public static String getText(View resourceView, final int resId){
    	 return getTextOrNull(resourceView,resId,"");
    }
    public static String getTextOrNull(View resourceView, final int resId, String nullValue){
    	final EditText view = (EditText)findView(resourceView, resId);
        if(view != null){
        	// Null text from an existing field yields "", not nullValue; nullValue only stands for
        	// a missing view.
        	return (view.getText()!=null?view.getText().toString():"");
        }

        return nullValue;
    }

    public static void setText(View resourceView, final int resId, final String text){
        final EditText view = (EditText)findView(resourceView, resId);
        if(view != null){
            view.setText(text);
        }
    }
    /**
     * 限制输入内容的字节长度（ASCII字符计1个字节，其他字符计2个字节），超出时截断并把光标移到末尾。
     *
     * @param watcherContent
     * @param maxByteLength
     */
    public static void limitByteLength(EditText watcherContent, long maxByteLength) {
        // Text is trimmed before it is measured, so spaces at either end are not counted, and they
        // are dropped from the field when it is rewritten.
        final String trimStr = watcherContent.getText().toString().trim();
        if (EditTextUtils.byteLength(trimStr) > maxByteLength) {
            // Example with a cap of 3 and "ab中": byteLength is 4 > 3; indexOfByteLength reaches 4
            // at index 2, which is over the cap, so it returns 1 and the field becomes "ab".
            try {
                // 返回的是最后一个保留字符的下标，截取时加1
                watcherContent.setText(trimStr.substring(0, EditTextUtils.indexOfByteLength(trimStr, maxByteLength) + 1));
                // 光标移到末尾
                watcherContent.setSelection(watcherContent.length());
            } catch (IndexOutOfBoundsException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 字节长度超过maxByteLength时，把内容截取为前maxCharLength个字符。
     *
     * @param watcherContent
     * @param maxCharLength
     * @param maxByteLength
     */
    public static void limitCharLength(EditText watcherContent, int maxCharLength, long maxByteLength) {
        final String trimStr = watcherContent.getText().toString().trim();
        if (EditTextUtils.byteLength(trimStr) > maxByteLength) {
            try {
                // If the trimmed text is shorter than maxCharLength, substring throws, the
                // exception is printed and the field keeps its text.
                watcherContent.setText(trimStr.substring(0, maxCharLength));
                watcherContent.setSelection(maxCharLength);
            } catch (IndexOutOfBoundsException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 计算字节长度：ASCII字符（1~126）计1个字节，其他字符计2个字节。
     *
     * @param contentStr
     * @return 字节长度
     */
    private static long byteLength(CharSequence contentStr) {
        double strByteLength = 0;
        // 对字符串进行遍历
        for (int index = 0; index < contentStr.length(); ++index) {
            final char charIndex = contentStr.charAt(index);
            // ASCII字符计1个字节
            if (charIndex > (char) 0 && charIndex < (char) 127) {
                ++strByteLength;
            } else {
                // 其他字符计2个字节
                strByteLength += 2;
            }
        }
        return Math.round(strByteLength);
    }

    /**
     * 返回字节长度不超过contentByteLength时最后一个字符的下标，累计长度达不到时返回0
     *
     * @param contentStr
     * @param contentByteLength
     * @return
     */
    private static int indexOfByteLength(CharSequence contentStr, long contentByteLength) {
        long strByteLength = 0;
        // Stays 0 when the whole string fits; limitByteLength only calls this once the cap is
        // exceeded, so the loop then always breaks.
        int strByteLengthEndIndex = 0;
        // 对字符串进行遍历
        for (int index = 0; index < contentStr.length(); ++index) {
            final char charIndex = contentStr.charAt(index);
            // ASCII字符计1个字节
            if (charIndex > (char) 0 && charIndex < (char) 127) {
                ++strByteLength;
            } else {
                // 其他字符计2个字节
                strByteLength += 2;
            }

            // When the first char alone is over the cap the result is -1, and limitByteLength then
            // empties the field with substring(0, 0).
            if (strByteLength >= contentByteLength) {
                // 当前字符跨过上限时不保留它
                strByteLengthEndIndex = strByteLength > contentByteLength ? index - 1 : index;
                break;
            }
        }

        return strByteLengthEndIndex;
    }

}
