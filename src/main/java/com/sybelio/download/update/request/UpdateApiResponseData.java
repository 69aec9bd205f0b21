/*
 * Turns the update-check response text into an UpdateApiResponseData that holds an UpdateInfo. The
 * outer parseRawData parses the text, writes it back to a string and gives that to
 * UpdateInfo.parseRawData. That method reads flat top-level fields with opt* defaults. As a side
 * effect it stores three list strings in the "shared_preferences_set" preferences and resets each
 * one to "" when its key is absent. A JSONException leaves the update info null and sets
 * ErrorCode.API_ERR_PARSE_ERR.
 */
package com.sybelio.download.update.request;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.network.ErrorCode;
import com.sybelio.network.api.ApiResponseData;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class UpdateApiResponseData extends ApiResponseData {

    /**
     * 升级信息
     */
    private UpdateInfo mUpdateInfo;

    /**
     * Returns null when Utils.isStrValid rejects the text, so callers must handle both null and a
     * parse error code.
     */
    public static UpdateApiResponseData parseRawData(String jsonString) {
        if (!Utils.isStrValid(jsonString)) {
            return null;
        }

        UpdateApiResponseData apiResponseData = new UpdateApiResponseData();
        try {
            // Parsing here means malformed text fails before UpdateInfo is built; the toString
            // round trip passes the same JSON on as text.
            JSONObject rawData = NBSJSONObjectInstrumentation.init(jsonString);
            // 创建实例
            UpdateInfo updateInfo = UpdateInfo.parseRawData(NBSJSONObjectInstrumentation.toString(rawData));
            apiResponseData.setUpdateInfo(updateInfo);
            apiResponseData.setErrorCode(0);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse failure the update info stays null and only the error code reports it.
            apiResponseData.setErrorCode(ErrorCode.API_ERR_PARSE_ERR);
        }
        return apiResponseData;
    }

    public UpdateInfo getUpdateInfo() {
        return mUpdateInfo;
    }

    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.mUpdateInfo = updateInfo;
    }

    /**
     * UpdateInfo：更新信息，支持序列化
     */
    @NBSInstrumented
    public static class UpdateInfo implements Serializable {
        /**
         * A fixed serialVersionUID lets serialized instances deserialize after class changes that
         * Java serialization treats as compatible.
         */
        private static final long serialVersionUID = -5017460666407783094L;

        private boolean upGrade = false;
        /**
         * Read from the "crawlFlag" key; it defaults to false when absent.
         */
        private boolean crawlFlag;  //是否使用crawl流程
        // 最新版本的版本名
        private String apkVersion;
        // 数据包大小
        private String apkSize;
        // 数据包地址
        private String apkUrl;
        // 最新版本的MD5值
        private String apkMD5;
        // 升级包大小
        public String patchSize;
        // 升级包地址
        public String patchUrl;
        // 升级包MD5值
        public String patchMD5;
        // 升级类型
        private int upgradeType;
        // 新版本更新描述
        private String description;
        // 更新时间
        private int updateTime;

        /**
         * Returns null for empty text; since every field read uses opt*, missing keys give "", 0
         * or false, and a JSONException comes only from malformed JSON.
         */
        public static UpdateInfo parseRawData(String jsonString) throws JSONException {
            if (Utils.isStringEmpty(jsonString)) {
                return null;
            }
            UpdateInfo updateInfo = new UpdateInfo();
            JSONObject json = NBSJSONObjectInstrumentation.init(jsonString);
            // The JSON key is "upgrade", and "apkVer" below fills apkVersion, so JSON keys and
            // field names differ.
            boolean upGrade = json.optBoolean("upgrade");
            updateInfo.setUpGrade(upGrade);
            updateInfo.setApkVersion(json.optString("apkVer"));
            updateInfo.setApkSize(json.optString("apkSize"));
            updateInfo.setApkUrl(json.optString("apkUrl"));
            updateInfo.setApkMD5(json.optString("apkMD5"));
            // The patch fields are public and set directly rather than through setters.
            updateInfo.patchSize = json.optString("patchSize");
            updateInfo.patchUrl = json.optString("patchUrl");
            updateInfo.patchMD5 = json.optString("patchMD5");
            // Missing or non-numeric values become 0 for upgradeType and updateTime.
            updateInfo.setUpgradeType(json.optInt("upgradeType"));
            updateInfo.setDescription(json.optString("description"));
            updateInfo.setUpdateTime(json.optInt("updateTime"));
            updateInfo.setCrawlFlag(json.optBoolean("crawlFlag"));

            // These preference writes run on every successful parse, even when no upgrade is
            // offered, so a response without a key clears any list stored before.
            if (json.has("closeCrosswalkList")) {
                SharedPreferencesManager.putString("shared_preferences_set",
                        "shared_user_crosswalk_list", json.optString("closeCrosswalkList"));
            } else {
                SharedPreferencesManager.putString("shared_preferences_set",
                        "shared_user_crosswalk_list", "");
            }
            // Same store-or-clear rule for the second list, under
            // "shared_user_crosswalk_list_wonder".
            if (json.has("wonderCloseCrosswalkList")) {
                SharedPreferencesManager.putString("shared_preferences_set",
                        "shared_user_crosswalk_list_wonder",
                        json.optString("wonderCloseCrosswalkList"));
            } else {
                SharedPreferencesManager.putString("shared_preferences_set",
                        "shared_user_crosswalk_list_wonder", "");
            }
            // Same store-or-clear rule, with the JSON key and the preference key both
            // "closeHardwareAccelerationList".
            if (json.has("closeHardwareAccelerationList")) {
                SharedPreferencesManager.putString("shared_preferences_set",
                        "closeHardwareAccelerationList",
                        json.optString("closeHardwareAccelerationList"));
            } else {
                SharedPreferencesManager.putString("shared_preferences_set",
                        "closeHardwareAccelerationList", "");
            }
            return updateInfo;
        }

        public boolean isCrawlFlag() {
            return crawlFlag;
        }

        public void setCrawlFlag(boolean crawlFlag) {
            this.crawlFlag = crawlFlag;
        }

        public boolean isUpGrade() {
            return upGrade;
        }

        public void setUpGrade(boolean upGrade) {
            this.upGrade = upGrade;
        }

        public String getApkVersion() {
            return apkVersion;
        }

        public void setApkVersion(String apkVersion) {
            this.apkVersion = apkVersion;
        }

        public String getApkSize() {
            return apkSize;
        }

        public void setApkSize(String apkSize) {
            this.apkSize = apkSize;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public void setApkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
        }

        public String getApkMD5() {
            return apkMD5;
        }

        public void setApkMD5(String apkMD5) {
            this.apkMD5 = apkMD5;
        }

        public int getUpgradeType() {
            return upgradeType;
        }

        public void setUpgradeType(int upgradeType) {
            this.upgradeType = upgradeType;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(int updateTime) {
            this.updateTime = updateTime;
        }

    }

}
