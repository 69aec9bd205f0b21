/*
 * Watches the SMS content provider and turns new messages into verification codes for a listener.
 * Each change notification, except those on the raw and root SMS URIs, asks for READ_SMS and reads
 * the newest message body. If the body contains two fixed substrings and a four-digit number
 * standing alone, the first such number goes to the listener. Observation starts in the
 * constructor and continues until unregister is called; callbacks run on the main looper.
 */
package com.sybenor.sybenor.login;

import android.Manifest;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sybenor.sybenor.permission.PermissionHelper;
import com.sybenor.sybenor.util.LogHelper;
import com.sybenor.sybenor.util.StringUtils2;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsVerifyCodeParser {

    private final String TAG = "SmsVerifyCodeParser";
    /**
     * Registered with notifyForDescendants true, so changes under any SMS sub-URI are reported.
     */
    private final Uri smsUri = Uri.parse("content://sms/");

    private Context context;
    private SmsObserver observer;
    private OnCodeParsedListener listener = null;
    public interface OnCodeParsedListener {
        void onCodeReceived(String code);
    }

    /**
     * Exactly four digits with no digit on either side: "code 1234." gives 1234, "123456" has no
     * match, and "12345 6789" gives 6789.
     */
    private String codeRegex = "(?<!\\d)\\d{4}(?!\\d)";

    public SmsVerifyCodeParser(Context context) {
        this.context = context;
        observer = new SmsObserver(new Handler(Looper.getMainLooper()));
        // Registration failures are only printed; the listener then never fires.
        try {
            context.getContentResolver().registerContentObserver(smsUri, true, observer);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setListener(OnCodeParsedListener l) {
        this.listener = l;
    }

    public void unregister() {
        // Must be called when the owner is done, since the constructor registers against the
        // long-lived content resolver.
        context.getContentResolver().unregisterContentObserver(observer);
    }

    private void readLatestSms() {
        PermissionHelper.requestPermissions(context, new PermissionHelper.PermissionResultListener() {
            @Override
            public void onGranted(List<String> granted) {
                Cursor cursor = null;
                try {
                    // Only the body column, newest first, so the first row is the latest message.
                    cursor = context.getContentResolver().query(smsUri, new String[]{"body"},
                            null, null, "date desc");
                    if (cursor != null && cursor.moveToFirst()) {
                        String body = cursor.getString(cursor.getColumnIndex("body"));
                        LogHelper.logInfoWithTag(TAG, "******************body read");
                        // A quick substring filter so unrelated messages skip the regex.
                        if (!TextUtils.isEmpty(body) && body.contains("\u4e00\u8d77\u5b66") && body.contains("\u9a8c\u8bc1\u7801")) { // 快速匹配，过滤无关信息
                            // containsCode and extractCode run the same pattern; the first match
                            // is delivered.
                            if (containsCode(body) && listener != null) {
                                listener.onCodeReceived(extractCode(body));
                            }
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                } finally {
                    StringUtils2.closeQuietly(cursor);
                }
            }

            @Override
            public void onDenied(List<String> denied) {
            }
        }, false, new String[]{Manifest.permission.READ_SMS});
    }

    private String extractCode(String sms) {
        if (TextUtils.isEmpty(sms)) {
            return "";
        }
        Pattern pattern = Pattern.compile(codeRegex);
        Matcher matcher = pattern.matcher(sms);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    private boolean containsCode(String sms) {
        if (TextUtils.isEmpty(sms)) {
            return false;
        }
        Pattern pattern = Pattern.compile(codeRegex);
        Matcher matcher = pattern.matcher(sms);
        return matcher.find();
    }

    private class SmsObserver extends ContentObserver {

        private SmsObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            // The older callback is forwarded with a null URI, which is treated as the inbox
            // below.
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            LogHelper.logInfoWithTag(TAG, "***************onChange()************selfChange="
                    + String.valueOf(selfChange));
            if (uri == null) {
                uri = Uri.parse("content://sms/inbox");
            }
            // Changes on the raw and root URIs are skipped; any other URI, including the inbox
            // default, triggers a read and a permission request.
            if ("content://sms/raw".equalsIgnoreCase(uri.toString())
                    || "content://sms".equalsIgnoreCase(uri.toString())) {
                return;
            }
            readLatestSms();
        }
    }

}
