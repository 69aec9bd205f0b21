package com.sybelio.library.im_module.sdk;

import com.sybelio.library.im_module.sdk.bean.YIMFriendProfile;

/**
 * Callbacks for changes in group state, member details and membership.
 */
public interface YIMGroupUpdateListener {


    /**
     * 群组状态变化
     * @param groupId 群组ID
     * @param status  状态值
     */
    void onGroupStatusChange(String groupId,int status);


    /**
     * 用户信息变更
     * @param groupId 群组ID
     * @param groupUser  用户信息
     * @param  languageMode 语言模式
     */
    void onGroupUserStatusChange(String groupId, YIMFriendProfile groupUser, int languageMode);


    /**
     * 群人员变化
     * @param groupId 群组ID
     * @param groupUser  用户信息
     * @param status  变化类型
     */
    void onGroupRembersChange(String groupId,YIMFriendProfile groupUser, int status);



}
