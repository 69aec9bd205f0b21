/*
 * Lists the extra native actions JsBridge forwards to, beyond those inherited from
 * IBaseJsCallNativeFuntion such as showTakePhoto. Names ending in 2 are reached from script names
 * without the 2; for example, openCouponList calls openCouponList2.
 */
package com.sybenor.sybenor.webkit;

import com.sybelio.library.framgent.IBaseJsCallNativeFuntion;

public interface WebViewCallback extends IBaseJsCallNativeFuntion{

    void closeBlackCover();

    void switchTab2(int tabIndex);

    void changeSegment(long segmentId);

    void openTelPhone(String phone);

    void modifyAddress2(String address_id, String callback);

    void showShareWindow(String data, String shareTitle, String shareUrl);

    void openCouponList2();

    void onBlackCoverItemClicked(String url);

    void modifyBlackCover2(String url, String callback);

    void openProfile2();

    void showAlert2(String content);

    void coursePay2(String url, String callbackUrl);

    void needCookieJump(String params);

    void showCommonNotification(String title, String content);

    void redirectCourseDetail(String url);
}
