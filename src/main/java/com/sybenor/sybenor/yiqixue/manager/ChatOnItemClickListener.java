/*
 * Declares five callbacks, each receiving a YIMMessage, for avatar, bubble, resend and image
 * events; only onBubbleClick returns a boolean and also takes a URL string.
 */
package com.sybenor.sybenor.yiqixue.manager;

import android.view.View;

import com.sybelio.library.im_module.sdk.bean.YIMMessage;

public interface ChatOnItemClickListener {
    public void onUserAvatarClick(YIMMessage message);

    public void onBubbleLongClick(View v, YIMMessage message);

    public boolean onBubbleClick(YIMMessage message, String miniAppUrl);

    public void onResendClick(YIMMessage message);

    public void onImageClick(YIMMessage message);
}
