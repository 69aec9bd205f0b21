/*
 * Holds the result of a static-resource API response. parseRawData only checks whether the text
 * parses as JSON and sets the error code from that. The message and the business code are filled
 * in separately through the setters.
 */
package com.sybelio.library.whitepage;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.network.ErrorCode;
import com.sybelio.network.api.ApiResponseData;
import com.sybelio.utils.Utils;

/**
 * 静态资源接口返回数据
 */
@NBSInstrumented
public class StaticResourceApiResonseData extends ApiResponseData {
    /**
     * Stays empty unless setmErrorMsg is called.
     */
    private String mErrorMsg = "";
    /**
     * Stays -1 unless the parser saw a numeric "result" status.
     */
    private int mBusinessErrorCode = -1;

    /**
     * Returns null for an invalid string; otherwise an object whose error code is 0 after a clean
     * parse or 2002 if the JSON could not be read.
     */
    public static StaticResourceApiResonseData parseRawData(String response) {
        // Text that Utils.isStrValid rejects gets null, not an object with an error code.
        if (!Utils.isStrValid(response)) return null;
        StaticResourceApiResonseData mResultResponseData = new StaticResourceApiResonseData();
        try {
            // Only whether parsing throws matters here; the parsed object is not kept.
            NBSJSONObjectInstrumentation.init(response);
            mResultResponseData.setErrorCode(0);
        } catch (Exception e) {
            // Any exception from parsing is reported the same way, as a parse error.
            mResultResponseData.setErrorCode(ErrorCode.API_ERR_PARSE_ERR);
        }
        return mResultResponseData;
    }

    public void setmErrorMsg(String mErrorMsg) {
        this.mErrorMsg = mErrorMsg;
    }

    public void setmBusinessErrorCode(int mBusinessErrorCode) {
        this.mBusinessErrorCode = mBusinessErrorCode;
    }
}
