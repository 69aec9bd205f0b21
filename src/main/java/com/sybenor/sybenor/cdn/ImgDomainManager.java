/*
 * Picks a working image CDN domain. requestImgDomain sends the request, and both success and
 * failure lead to checkCdnSmooth. That method reads the stored image domain and CDN list, chooses
 * a candidate, and probes it through CheckNetUtils. A smooth result is saved as cdn_best_path.
 * Otherwise every list entry is probed, and the first smooth reply wins, guarded by sIsHaveOne.
 * All state is shared through preferences and that static flag.
 */
package com.sybenor.sybenor.cdn;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.sybelio.library.checknetwork.CheckNetUtils;
import com.sybelio.network.NetworkUtils;
import com.sybelio.network.api.NetworkError;
import com.sybelio.network.api.NetworkResponse;
import com.sybelio.network.api.ResponseListener;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;
import com.sybenor.sybenor.yiqixue.util.ToolUtil;

import org.json.JSONArray;

@NBSInstrumented
public class ImgDomainManager {

    /**
     * This flag is shared by every run of checkCdnList. Each run resets it, and the first smooth
     * callback sets it so later replies leave cdn_best_path alone.
     */
    public static boolean sIsHaveOne = false;

    public static void requestImgDomain() {
        // Both outcomes run the check, so a failed request still probes the values stored earlier.
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onApiCompleted(NetworkResponse httpResponse) {
                checkCdnSmooth();
            }

            @Override
            public void onApiError(NetworkError error) {
                checkCdnSmooth();
            }
        };
        ImgDomainRequest<ImgDomainApiParameter, ImgDomainResponse> request = new ImgDomainRequest<ImgDomainApiParameter, ImgDomainResponse>(listener);
        ImgDomainApiParameter params = new ImgDomainApiParameter();
        request.request(params);
    }

    public static void checkCdnSmooth() {

        // Any exception, such as a malformed stored list, silently ends the check with nothing
        // saved.
        try {
            if (!NetworkUtils.isNetworkAvailable()) return;

            String domain = SharedPreferencesManager.getString("shared_preferences_set", "img_domain_path", "");
            String cdnList = SharedPreferencesManager.getString("shared_preferences_set", "cdn_list_path", "");

            JSONArray cdnArray;
            // An empty stored list gives an empty array, so the fallback in checkCdnList has
            // nothing to probe.
            if (Utils.isStringEmpty(cdnList)) {
                cdnArray = new JSONArray();
            } else {
                cdnArray = NBSJSONArrayInstrumentation.init(cdnList);
            }

            String bestCdnDomain = SharedPreferencesManager.getString("shared_preferences_set", "cdn_best_path", "");
            // The stored best domain becomes the candidate only if it matches the server
            // environment and equals the image domain or appears in the list. For example, a best
            // domain missing from the list leaves the image domain as the candidate.
            if (!Utils.isStringEmpty(bestCdnDomain)) {
                if (judgeServerType(bestCdnDomain)) {
                    if (containsLastDomain(bestCdnDomain, domain, cdnArray)) {
                        domain = bestCdnDomain;
                    }
                }
            }

            final JSONArray checkCdnList = cdnArray;
            CheckNetUtils.checkCdnSmooth(domain, new CheckNetUtils.CheckCdnSmoothListener() {
                @Override
                public void checkSmoothComplete(boolean isSmooth, String domain) {
                    if (isSmooth) {
                        SharedPreferencesManager.putString("shared_preferences_set", "cdn_best_path", domain);
                    } else {
                        checkCdnList(checkCdnList);
                    }
                }
            });

            // An empty cdn_best_path is filled with the candidate at once, whatever the probe
            // later reports.
            if (Utils.isStringEmpty(SharedPreferencesManager.getString("shared_preferences_set", "cdn_best_path", ""))) {
                SharedPreferencesManager.putString("shared_preferences_set", "cdn_best_path", domain);
            }

        } catch (Exception e) {
        }
    }

    public static void checkCdnList(JSONArray cdnList) {
        // A null list returns before the flag is reset.
        if (cdnList == null) return;

        sIsHaveOne = false;
        // One probe starts per entry. The first smooth reply to arrive is stored, which need not
        // be the first entry in the list. If no entry is smooth, cdn_best_path is unchanged.
        for (int i = 0; i < cdnList.length(); i++) {
            CheckNetUtils.checkCdnSmooth(cdnList.optString(i), new CheckNetUtils.CheckCdnSmoothListener() {
                @Override
                public void checkSmoothComplete(boolean isSmooth, String domain) {
                    if (!sIsHaveOne && isSmooth) {
                        sIsHaveOne = isSmooth;
                        SharedPreferencesManager.putString("shared_preferences_set", "cdn_best_path", domain);
                    }
                }
            });
        }
    }

    public static void requestTryAgain() {
        String domain = SharedPreferencesManager.getString("shared_preferences_set", "img_domain_path", "");
        // The request is repeated only while no image domain has been stored.
        if (Utils.isStringEmpty(domain)) {
            requestImgDomain();
        }
    }


    //服务器环境判断
    private static boolean judgeServerType(String metaImgDomain) {
        // For "prod", any domain without "staging", "test" or "dragon" passes. Any other
        // environment value always fails.
        String type = ToolUtil.judgeType();
        boolean result = false;
        //测试环境
        if (Utils.isStringEquals(type, "test") && metaImgDomain.contains("test")) {
            result = true;
        } else if (Utils.isStringEquals(type, "staging") && metaImgDomain.contains("staging")) {
            result = true;
        } else if (Utils.isStringEquals(type, "prod") && !metaImgDomain.contains("staging") && !metaImgDomain.contains("test") && !metaImgDomain.contains("dragon")) {
            result = true;
        }
        // A failed match also clears cdn_best_path as a side effect. For example, under "prod" a
        // stored domain containing "test" is erased.
        if (!result) {
            SharedPreferencesManager.putString("shared_preferences_set", "cdn_best_path", "");
        }
        return result;
    }

    private static boolean containsLastDomain(String checkDomain, String oldDomain, JSONArray cdnArray) {
        // Returns true when the domain equals the current image domain or any entry of the list.
        if (Utils.isStringEquals(checkDomain, oldDomain)) return true;
        for (int i = 0; i < cdnArray.length(); i++) {
            if (Utils.isStringEquals(cdnArray.optString(i), checkDomain)) return true;
        }
        return false;
    }
}
