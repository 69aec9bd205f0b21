/*
 * Turns the raw student-info response text into a response object whose error code says whether
 * getStudentInfo holds data; the network layer's own parse plays no part in this.
 */
package com.sybenor.sybenor.yiqixue.request;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.network.ErrorCode;
import com.sybelio.network.api.ApiResponseData;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.Utils;
import com.sybenor.sybenor.yiqixue.bean.YQXStudentInfo;

import org.json.JSONObject;

/**
 * 学生信息接口的返回：成功时学生信息（uid、platformSid、timestamp、signForIM、zyUid）在最外层。
 */
public class YQXGetStudentInfoApiDResponseData extends ApiResponseData {

    /**
     * Null unless the result field was success.
     */
    private YQXStudentInfo mStudentInfo;

    /**
     * 总是返回一个对象：正文为空或不是JSON时错误码为 2002，接口失败时为返回的 error_code
     */
    public static YQXGetStudentInfoApiDResponseData parseRawData(String rawData) {
        YQXGetStudentInfoApiDResponseData responseData = new YQXGetStudentInfoApiDResponseData();
        if (!Utils.isStrValid(rawData)) {
            responseData.setErrorCode(ErrorCode.API_ERR_PARSE_ERR);
            return responseData;
        }
        try {
            // Parsing here first sends text that is not JSON straight to the catch; parseReuslt
            // then reads the same text a second time.
            JSONObject object = NBSJSONObjectInstrumentation.init(rawData);
            if (YQXDataParse.parseReuslt(rawData)) {
                // Gson maps the whole top-level object onto YQXStudentInfo, not a nested field.
                responseData.mStudentInfo = GsonUtils.getGson().fromJson(rawData, YQXStudentInfo.class);
                responseData.setErrorCode(0);
            } else {
                // -1 when the failure carries no numeric error_code.
                responseData.setErrorCode(YQXDataParse.parseErrorCode(object));
            }
        } catch (Exception e) {
            e.printStackTrace();
            responseData.setErrorCode(ErrorCode.API_ERR_PARSE_ERR);
        }
        return responseData;
    }

    public YQXStudentInfo getStudentInfo() {
        return mStudentInfo;
    }
}
