package com.brilavik.android.app.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the verification code of an incoming SMS and hands it to the screen that registered it.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    public interface CodeListener {
        void onCodeReceived(String code);
    }

    private CodeListener codeListener;

    public void setCodeListener(CodeListener codeListener) {
        this.codeListener = codeListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (codeListener == null || !Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            if (message != null) {
                body.append(message.getMessageBody());
            }
        }
        String code = extractCode(body.toString());
        if (code != null) {
            codeListener.onCodeReceived(code);
        }
    }

    /** The first run of 4 to 6 digits standing alone in the text, or null. */
    public static String extractCode(String text) {
        Matcher m = CODE.matcher(text == null ? "" : text);
        return m.find() ? m.group() : null;
    }
}
