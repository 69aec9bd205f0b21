/*
 * Chooses the image CDN host and keeps it in shared preferences under "shared_preferences_set".
 * fetchImgDomain requests the domain data, whose parser stores img_domain_path and cdn_list_path;
 * both the success and the error callback then run selectBestCdn. That probes the stored best host
 * when it fits the environment and is known, or else the image domain; a reachable result is
 * stored as cdn_best_path, otherwise every listed host is probed and the first smooth reply is
 * stored. The static bestCdnFound flag links the probes started by one checkCdnList run.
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
import com.sybenor.sybenor.yiqixue.env.EnvironmentProvider;

import org.json.JSONArray;

@NBSInstrumented
public class CdnManager {

    /**
     * Shared by every probe callback from one checkCdnList run so that only the first smooth reply
     * is stored; it is reset when each run starts.
     */
    public static boolean bestCdnFound = false;

    /**
     * 调CDN域名服务器拉取域名列表
     */
    public static void fetchImgDomain() {
        ResponseListener responseListener = new ResponseListener() {

            @Override
            public void onApiCompleted(NetworkResponse networkResponse) {
                // Selection runs on failure too, so values stored by an earlier fetch are still
                // checked.
                selectBestCdn();
            }

            @Override
            public void onApiError(NetworkError networkError) {
                selectBestCdn();
            }
        };
        ImgDomainRequest<ImgDomainParameter, ImgDomainResponse> imgDomainRequest =
                new ImgDomainRequest<>(responseListener);
        imgDomainRequest.request(new ImgDomainParameter());
    }

    public static void selectBestCdn() {
        try {
            if (!NetworkUtils.isNetworkAvailable()) {
                return;
            }
            JSONArray cdnList;
            String imgDomain = SharedPreferencesManager.getString(
                    "shared_preferences_set",
                    "img_domain_path", "");
            String cdnPaths = SharedPreferencesManager.getString(
                    "shared_preferences_set",
                    "cdn_list_path", "");
            // An empty stored list becomes an empty array, so the lookups and probes below simply
            // loop zero times.
            if (Utils.isStringEmpty(cdnPaths)) {
                cdnList = new JSONArray();
            } else {
                cdnList = NBSJSONArrayInstrumentation.init(cdnPaths);
            }
            String cdnBestPath = SharedPreferencesManager.getString(
                    "shared_preferences_set",
                    "cdn_best_path", "");
            // The stored best host replaces the image domain only if it is non-empty, matches the
            // environment and is the image domain or a list entry. isCdnValid clears the stored
            // value when it fails, and runs only for a non-empty value because of the order.
            if (!Utils.isStringEmpty(cdnBestPath) && isCdnValid(cdnBestPath) && isCdnKnown(cdnBestPath, imgDomain, cdnList)) {
                imgDomain = cdnBestPath;
            }
            final JSONArray finalCdnList = cdnList;
            CheckNetUtils.checkCdnSmooth(imgDomain, new CheckNetUtils.CheckCdnSmoothListener() {
                @Override
                public void checkSmoothComplete(boolean isSmooth, String BestCdn) {
                    // On success the host reported by the checker is stored; otherwise every host
                    // in the list captured above is probed.
                    if (isSmooth) { // 选取域名
                        SharedPreferencesManager.putString("shared_preferences_set",
                                "cdn_best_path", BestCdn);
                    } else { // 遍历域名list
                        checkCdnList(finalCdnList);
                    }
                }
            });
            // This runs outside the probe callback, so whenever no best path is stored the
            // candidate host is written as a default.
            if (Utils.isStringEmpty(
                    SharedPreferencesManager.getString(
                            "shared_preferences_set",
                            "cdn_best_path", ""))) {
                SharedPreferencesManager.putString(
                        "shared_preferences_set",
                        "cdn_best_path", imgDomain);
            }
        } catch (Exception e) {
        }
    }

    public static void checkCdnList(final JSONArray cdnList) {
        if (cdnList != null) {
            // A probe is started for every entry without waiting on the others, and the first
            // smooth callback to arrive wins.
            bestCdnFound = false;
            for (int i = 0; i < cdnList.length(); i++) {
                String lastCdn = cdnList.optString(i);
                CheckNetUtils.checkCdnSmooth(lastCdn, new CheckNetUtils.CheckCdnSmoothListener() {
                    @Override
                    public void checkSmoothComplete(boolean isSmooth, String BestCdn) {
                        if (!bestCdnFound && isSmooth) {
                            bestCdnFound = isSmooth;
                            SharedPreferencesManager.putString("shared_preferences_set",
                                "cdn_best_path", BestCdn);
                        }
                    }
                });
            }
        }
    }

    /**
     * Fetches only while no image domain is stored; once one exists this does nothing.
     */
    public static void ensureImgDomain() {
        if (Utils.isStringEmpty(SharedPreferencesManager.getString(
                "shared_preferences_set",
                "img_domain_path", ""))) {
            fetchImgDomain();
        }
    }

    /**
     * Environment "test" requires "test" in the host, "staging" requires "staging", and "prod"
     * rejects hosts containing "staging", "test" or "dragon"; any other environment makes every
     * host invalid. For example, under "prod" a host containing "test" returns false and clears
     * the stored best path.
     */
    private static boolean isCdnValid(String cdn) {
        String env = EnvironmentProvider.getEnvironment();
        boolean isValid = ((Utils.isStringEquals(env, "test") && cdn.contains("test"))
                || (Utils.isStringEquals(env, "staging") && cdn.contains("staging"))
                || (Utils.isStringEquals(env, "prod") && !cdn.contains("staging") && !cdn.contains("test") && !cdn.contains("dragon")));
        if (!isValid) {
            SharedPreferencesManager.putString("shared_preferences_set",
                    "cdn_best_path", "");
        }
        return isValid;
    }

    /**
     * Known means equal to the image domain or to any entry of the list.
     */
    private static boolean isCdnKnown(String cdn, String imgDomain, JSONArray cdnList) {
        if (Utils.isStringEquals(cdn, imgDomain)) {
            return true;
        }
        for (int i = 0; i < cdnList.length(); i++) {
            String tmp = cdnList.optString(i);
            if (Utils.isStringEquals(tmp, cdn)) {
                return true;
            }
        }
        return false;
    }

}
