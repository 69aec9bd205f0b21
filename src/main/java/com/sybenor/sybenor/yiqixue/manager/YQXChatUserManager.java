/*
 * Static lookups of a user's name, avatar URL and forbid flag through the YIMFriendManager and
 * YIMGroupManager singletons. Each returns "" or false when the profile is null or any Exception
 * is thrown, and the exception's stack trace is printed, so callers never receive null from a
 * missing profile.
 */
package com.sybenor.sybenor.yiqixue.manager;

import com.sybelio.library.im_module.sdk.YIMFriendManager;
import com.sybelio.library.im_module.sdk.YIMGroupManager;
import com.sybelio.library.im_module.sdk.bean.YIMFriendProfile;

public class YQXChatUserManager {

    public static String getUserName(String userId) {
        String userName = "";
        try {
            YIMFriendProfile friendProfile = YIMFriendManager.getInstance().getProfile(userId);
            if (friendProfile != null) {
                userName = friendProfile.getUserName();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return userName;
    }

    public static String getUserAvatarUrl(String userId) {
        String avatarUrl = "";
        try {
            YIMFriendProfile friendProfile = YIMFriendManager.getInstance().getProfile(userId);
            if (friendProfile != null) {
                avatarUrl = friendProfile.getAvatar();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return avatarUrl;
    }

    public static boolean getUserIsForbit(String groupId, String userId) {
        boolean isForbit = false;
        try {
            // The forbid flag comes from the group's profile for this user, found by both groupId
            // and userId, not from the friend profile.
            YIMFriendProfile friendProfile = YIMGroupManager.getInstance().getProfile(groupId, userId);
            if (friendProfile != null) {
                isForbit = friendProfile.getForbid();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return isForbit;
    }
}
