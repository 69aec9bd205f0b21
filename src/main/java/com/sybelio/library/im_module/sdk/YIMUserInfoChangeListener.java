/*
 * Single-method callback handed the changed YIMFriendProfile; YIMSDKManager keeps these in its
 * user-info change list.
 */
package com.sybelio.library.im_module.sdk;

import com.sybelio.library.im_module.sdk.bean.YIMFriendProfile;

/**
 * 用户信息（昵称、头像）变更监听
 */
public interface YIMUserInfoChangeListener {
	public void onUserInfoChange(YIMFriendProfile profile);
}
