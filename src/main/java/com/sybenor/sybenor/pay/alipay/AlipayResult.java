/*
 * Copies the three known keys of the SDK result map into fields. Any other key is ignored, and a
 * null map or a missing key leaves the matching field null.
 */
package com.sybenor.sybenor.pay.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of an Alipay payment: resultStatus, result and memo.
 */
public class AlipayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AlipayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // TextUtils.equals accepts a null key without throwing, and a key matches only by its
        // exact spelling.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        // A field that was never set prints as null; a null map, for example, gives
        // resultStatus={null};memo={null};result={null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
