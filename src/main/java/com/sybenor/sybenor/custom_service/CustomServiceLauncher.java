/*
 * Opens the online customer service page for a type and subject. It shows a loading dialog on the
 * top activity, fetches the service info, then opens the returned URL in the common web view with
 * the student id appended. An error response shows its message as a toast. A response with no
 * result or an empty URL only closes the loading dialog.
 */
package com.sybenor.sybenor.custom_service;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.dialog.LoadingDialogHelper;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.helper.ActivityStack;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.model.CustomerServerInfo;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.request.body.RespBody;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.webkit.view.CommonWebViewActivity;

import io.reactivex.functions.Consumer;

public class CustomServiceLauncher {

	/**
	 * 启动客服系统
	 */
	@SuppressLint("CheckResult")
	public static void openCustomService(int type, int subjectId, final String logKey) {
		LoadingDialogHelper.show3(ActivityStack.getInstance().getTopActivity());
		AppApi.getInstance()
				.fetchCustomerService(type, subjectId)
				.subscribe(new Consumer<RespBody<XueError, CustomerServerInfo>>() {
					@Override
					public void accept(RespBody<XueError, CustomerServerInfo> respBody) throws Exception {
						// Dismissed before any branch, so the loading dialog closes whether the
						// response is an error, a usable URL or neither.
						LoadingDialogHelper.dismiss();
						if (respBody.error != null) {
							ToastUtils.showShortToast(respBody.error.mErrorMessage);
						} else if (respBody.result != null && !StringUtils2.isEmpty(respBody.result.onlineCustomServiceUrl)) {
                            CommonWebViewActivity.start(ActivityStack.getInstance().getTopActivity(),
                                    appendUserId(respBody.result.onlineCustomServiceUrl),
                                    ActivityStack.getInstance().getTopActivity().getResources().getString(R.string.mine_line_custom_service_title));
							if (!TextUtils.isEmpty(logKey)) {
								StatsUtil.logEvent(logKey, true, true, false);
							}
						}
					}
				});
	}

	private static String appendUserId(String url) {
		// Adds the id with '&', so the URL is expected to carry a query already: x?a=1 with
		// student id 42 becomes x?a=1&userId=42.
		return url + "&userId=" + LoginManager.getProfile().studentId;
	}

	public static void openCustomServiceWithLog(int type, int subjectId, String key, String label) {
		// The empty key skips the success-only event inside openCustomService. The event below is
		// logged at once instead, whatever the fetch returns, with label passed for both
		// parameters.
		openCustomService(type, subjectId, "");
		StatsUtil.logEventWithParams(key, true ,true, label, label);
	}
}
