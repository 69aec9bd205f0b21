/*
 * Builds the parameter map sent with each common request. It signs the caller's pairs, the app key
 * and, when allowed and present, the stored login session key. It then adds platform, product,
 * version, channel and device fields that are sent but not signed. Sending the session key is on
 * by default, and the two-argument constructor lets a caller turn it off.
 */
package com.sybelio.base.request;

import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.download.update.config.AppBaseLayoutConfig;
import com.sybelio.manager.DeviceInfoManager;
import com.sybelio.network.api.ApiParamMap;
import com.sybelio.network.api.ApiParameter;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.NativeUtil;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseCommonRequestApiParameter implements ApiParameter {

	private Map<String, String> mParmas = new HashMap<String, String>();
	private boolean needSessiontKey = true;

	public BaseCommonRequestApiParameter(HashMap parmas) {
		super();
		mParmas = parmas;
		this.needSessiontKey = needSessiontKey;
	}

	public BaseCommonRequestApiParameter(boolean needSessiontKey,
			HashMap parmas) {
		super();
		mParmas = parmas;
		this.needSessiontKey = needSessiontKey;
	}

	@Override
	public ApiParamMap buildParameter() {
		ApiParamMap defaultParam = new ApiParamMap();
		// A null or empty map adds nothing. Caller values go in before the fixed keys, so a caller
		// key such as app_key or channel is overwritten below.
		if (mParmas != null && !mParmas.isEmpty()) {
			List<String> keys = new ArrayList<String>(mParmas.keySet());
			for (String key : keys) {
				defaultParam.put(key,
						new ApiParamMap.ParamData(mParmas.get(key), true));
			}
		}

		String sessionKey = SharedPreferencesManager.getString(
				"shared_preferences_set",
				"login_session_key", "");
		defaultParam.put("app_key",
				new ApiParamMap.ParamData(BaseAppInfoConfig.getAppKey(), true));
		if (!Utils.isStringEmpty(sessionKey) && needSessiontKey) {
			defaultParam.put("session_key",
					new ApiParamMap.ParamData(sessionKey, true));
		}

		// The signature input is every key added so far, in natural string order, joined as
		// key=value with &. For caller pairs b=2 and a=1 and app key K, this gives
		// a=1&app_key=K&b=2 once the trailing & is cut, and that string is hashed by
		// NativeUtil.md5.
		String sigParam = "";
		List<String> publicParamsKeys = new ArrayList<String>(
				defaultParam.keySet());
		Collections.sort(publicParamsKeys);
		for (String key : publicParamsKeys) {
			sigParam += key + "=" + defaultParam.get(key).value + "&";
		}

		if (!Utils.isStringEmpty(sigParam)) {
			sigParam = sigParam.substring(0, sigParam.length() - 1);
		}

		String sig = NativeUtil.md5(sigParam);
		defaultParam.put("sig", new ApiParamMap.ParamData(sig,
				true));
		// Fields added from here on are sent but are not part of the signed string.
		defaultParam.put("sys", new ApiParamMap.ParamData(
				"android", true));
		defaultParam.put("app_product_id", new ApiParamMap.ParamData(
				AppBaseLayoutConfig.getProductId()+"", true));
		defaultParam.put("ver", new ApiParamMap.ParamData(
				Utils.getVersionName(ContextProvider.getApplicationContext()), true));

		String channelName = Utils.getMetaData(ContextProvider.getApplicationContext(),
				"UMENG_CHANNEL");
		// Falls back to a fixed channel value when the UMENG_CHANNEL meta-data is missing or
		// empty.
		defaultParam.put("channel",
				new ApiParamMap.ParamData(Utils.isStringEmpty(channelName) ? "100101":channelName, true));

		defaultParam.put("uuid", new ApiParamMap.ParamData(
				DeviceInfoManager.getDeviceInfo().getDeviceId(),
				true));

		return defaultParam;
	}

}
