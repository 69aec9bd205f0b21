/*
 * Turns the request data string into an ApiParamMap. The constructor flag picks the mode: split
 * form-style text, or read the top-level keys of a JSON object.
 */
package com.sybelio.library.ajax;

import android.net.Uri;

import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;
import com.sybelio.utils.Utils;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * js ajax请求参数：表单格式为 a=1&b=2，否则为json对象
 */
public class JsAppAjaxApiParameter implements ApiParameter {
    private String mData = "";
    private boolean mIsFormat = false;

    public JsAppAjaxApiParameter(String data, boolean isFormat) {
        mData = data;
        mIsFormat = isFormat;
    }

    @Override
    public ApiParamMap buildParameter() {
        ApiParamMap params = new ApiParamMap();
        // When Utils.isStringEmpty reports the data empty, an empty map is returned without any
        // parsing.
        if (Utils.isStringEmpty(mData)) {
            return params;
        }
        if (mIsFormat) {
            for (String pair : mData.split("&")) {
                if (Utils.isStringEmpty(pair)) {
                    continue;
                }
                // Only the first '=' splits a pair, so "a=b=c" gives name "a" and value "b=c"; a
                // pair with no '=' becomes a name with an empty value.
                int index = pair.indexOf('=');
                String name = index < 0 ? pair : pair.substring(0, index);
                String value = index < 0 ? "" : pair.substring(index + 1);
                // Both name and value are URL-decoded before insertion.
                params.put(Uri.decode(name), new ApiParamMap.ParamData(Uri.decode(value), true));
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject(mData);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // optString turns nested objects, arrays and numbers into their string form.
                    params.put(key, new ApiParamMap.ParamData(jsonObject.optString(key), true));
                }
            } catch (Exception e) {
                // Malformed JSON leaves the map empty, because the constructor throws before any
                // key is added.
                e.printStackTrace();
            }
        }
        return params;
    }
}
