/*
 * Serves group data by combining three sources: an in-memory map from group id to member profiles,
 * group and notice records in the local database, and server requests made through
 * YIMBridgeManager. Several read methods answer from local data first and call the callback again
 * once the server replies, so callers can get onSuccess more than once. Member lists built by
 * getGroupUserList hold the same profile objects YIMFriendManager caches, so flags set on them
 * show there too. getNoticeReadUserList depends on the member cache that getGroupUserList fills.
 */
package com.sybelio.library.im_module.sdk;

import com.sybelio.library.im_module.kodec.ChatControlType;
import com.sybelio.library.im_module.kodec.ForbidChat;
import com.sybelio.library.im_module.kodec.ForbidChatType;
import com.sybelio.library.im_module.kodec.GetForbidList;
import com.sybelio.library.im_module.kodec.GetGroupUserList;
import com.sybelio.library.im_module.kodec.GroupInfo;
import com.sybelio.library.im_module.kodec.ResponseMessage;
import com.sybelio.library.im_module.kodec.User;
import com.sybelio.library.im_module.sdk.bean.YIMFriendProfile;
import com.sybelio.library.im_module.sdk.bean.YIMGroupProfile;
import com.sybelio.library.im_module.sdk.bean.YIMGroupUser;
import com.sybelio.library.im_module.sdk.bean.YIMNotice;
import com.sybelio.library.im_module.sdk.database.YIMFriendHelper;
import com.sybelio.library.im_module.sdk.database.YIMGroupHelper;
import com.sybelio.library.im_module.sdk.database.YIMNoticeHelper;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class YIMGroupManager {

    /**
     * Created lazily by getInstance and cleared by release.
     */
    private static  YIMGroupManager sManager;

    // TODO: 多线程需要同步
    private Map<String, List<YIMFriendProfile> > cacheMap = new HashMap<>();

    private String  identifier;

    /**
     * Read once and used as the owner key for every database lookup and write in this manager.
     */
    private YIMGroupManager(){
        identifier = YIMSDKManager.getInstance().getIdentifier();
    }


    public static YIMGroupManager getInstance(){


        // TODO: 是否需要写出去

        if(sManager == null){
            sManager = new YIMGroupManager();
        }
        return sManager;
    }



    private List<YIMGroupProfile>  queryAllGroupProfiles(String identifier){
        return YIMGroupHelper.getInstance().getGroupProfile(identifier);
    }


    /**
     * Calls onSuccess at once with the stored or blank profile from getGroupProfile(groupId), then
     * again with a profile built from the server's GroupInfo, which is written to the database
     * only after that callback returns.
     */
    public void getGroupProfile(final String groupId, final YIMValueCallBack<YIMGroupProfile> callBack){
        YIMGroupProfile profile = getGroupProfile(groupId);

        callBack.onSuccess(profile);

        YIMBridgeManager.getInstance().getGroupDetailInfo(groupId, new com.sybelio.library.im_module.sdk.YIMValueCallBack<GroupInfo>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess(GroupInfo data) {
                YIMGroupProfile profile = new YIMGroupProfile();
                profile.setIdentifer(identifier);
                profile.setGroupId(groupId);
                profile.setGroupInfo(data);

                callBack.onSuccess(profile);

                YIMGroupHelper.getInstance().insertGroupProfile(profile);
            }
        });

    }


    /**
     * The int goes through ForbidChatType.fromValue and duration is passed unchanged. On success,
     * any type other than FORBID_TYPE_FREE marks the user forbidden, while FORBID_TYPE_FREE clears
     * the flag; the caller gets an empty string instead of the ForbidChat.
     */
    public void forbidChatToUserId(final String groupId, final String userId, final int forbidChatType, int duration, final YIMValueCallBack<String> callBack){
        YIMBridgeManager.getInstance().forbidSomeBodyInGroup(userId, groupId, ForbidChatType.fromValue(forbidChatType), duration, new com.sybelio.library.im_module.sdk.YIMValueCallBack<ForbidChat>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess(ForbidChat data) {
                // The flag lands on the cached member entry when one exists; getProfile returns a
                // profile it does not add to the cache for anyone else.
                getInstance().getProfile(groupId, userId).setForbid(forbidChatType != ForbidChatType.FORBID_TYPE_FREE.getValue());
                callBack.onSuccess("");
            }
        });
    }

    /**
     * The int becomes a ChatControlType; nothing is cached, and the server's reply string is
     * replaced by an empty one.
     */
    public void forbidChatToGroup(final String groupId, final int chatControlType,final YIMValueCallBack<String> callBack){
        YIMBridgeManager.getInstance().forbidGroupChat(groupId, ChatControlType.fromValue(chatControlType), new com.sybelio.library.im_module.sdk.YIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess(String data) {
                callBack.onSuccess("");
            }
        });

    }

    /**
     * Only forwards the request; the NoticePublishRes is dropped and nothing is stored locally.
     */
    public void publishNoticeMessage(final String groupId, String content, final YIMValueCallBack<String> callBack){
        YIMBridgeManager.getInstance().publishNoticeMessage(groupId, content, new YIMValueCallBack<ResponseMessage.NoticePublishRes>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess(ResponseMessage.NoticePublishRes data) {
                callBack.onSuccess("");
            }
        });
    }


    /**
     * The local read mark is written only after the server confirms, so a failed request leaves
     * the database unchanged.
     */
    public void setNoticeReaded(final String groupId,final int noticeId, final YIMValueCallBack<String> callBack){
        YIMBridgeManager.getInstance().setNoticeReaded(groupId, noticeId, new YIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess(String data) {
                YIMNoticeHelper.getInstance().setNoitceReaded(identifier, groupId, noticeId);
                callBack.onSuccess(data);
            }
        });
    }


    /**
     * Reads the database only, so it reflects just the marks made through setNoticeReaded for this
     * identifier.
     */
    public List<YIMNotice> getReadedNotices(String groupId){
        return YIMNoticeHelper.getInstance().queryReadedNotices(identifier, groupId);
    }

    /**
     * noticeId goes straight to the server; the result is mapped but not stored.
     */
    public void getNoticeList(String groupId, int noticeId, final YIMValueCallBack<List<YIMNotice>> callBack){
        YIMBridgeManager.getInstance().getNoticeList(groupId, noticeId, new YIMValueCallBack<ResponseMessage.GetNoticeListRes>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess(ResponseMessage.GetNoticeListRes data) {
                List<YIMNotice> notices = new ArrayList<>();

                for (ResponseMessage.GetNoticeListRes.NoticeMsg message : data.notice_list){
                    // Each server notice becomes a YIMNotice of id, content, revoked flag and
                    // creation time, kept in server order.
                    notices.add(new YIMNotice(message.notice_id.intValue(), message.content, message.is_revoked, message.created_at.longValue()));
                }
                callBack.onSuccess(notices);
            }
        });
    }




    public void getNoticeStatusList(String groupId, final YIMValueCallBack<List<YIMNotice.YIMNoticeStatus>> callBack){
        YIMBridgeManager.getInstance().getNoticeStatusList(groupId, new YIMValueCallBack<List<ResponseMessage.GetNoticeStatusRes.NoticeReadStatus>>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess(List<ResponseMessage.GetNoticeStatusRes.NoticeReadStatus> data) {

                List<YIMNotice.YIMNoticeStatus> statuses = new ArrayList<>();
                for (ResponseMessage.GetNoticeStatusRes.NoticeReadStatus status : data){
                    // Each entry keeps notice id, read count and total count, in server order.
                    statuses.add(new YIMNotice.YIMNoticeStatus(status.notice_id.intValue(), status.read_num.intValue(), status.total_num.intValue()));
                }
                callBack.onSuccess(statuses);
            }
        });
    }

    /**
     * Needs the member list cached by getGroupUserList for this group; without it the server reply
     * is discarded and onError gets code 2004.
     */
    public void getNoticeReadUserList(final String groupId, int noticeId, final YIMValueCallBack<YIMNotice.YIMNoticeUserList> callBack){
        YIMBridgeManager.getInstance().queryNoticeReadStatusList(groupId, noticeId, new YIMValueCallBack<ResponseMessage.QueryNoticeReadStatusListRes>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess(ResponseMessage.QueryNoticeReadStatusListRes data) {

                List<YIMFriendProfile> profileList =   cacheMap.get(groupId);
                if(profileList == null){
                    callBack.onError(2004,"\u6ca1\u6709\u83b7\u53d6\u8be5\u7fa4\u7ec4\u6210\u5458");
                    return;
                }

                List<YIMFriendProfile> readedUsers = new ArrayList<>();
                List<YIMFriendProfile> unReadedUsers = new ArrayList<>();

                // Each read id is followed by a comma, for example users 12 and 7 give "12,7,".
                StringBuffer stringBuffer = new StringBuffer();
                for (ResponseMessage.QueryNoticeReadStatusListRes.User user : data.read_list){
                   stringBuffer.append(user.user_id).append(",");
                }

                // leading comma so that every id is enclosed by commas
                String uids = "," + stringBuffer.toString();

                // Membership is tested on ",12,7," with ",id,", so member 2 does not match inside
                // 12 and lands in the unread list.
                for (YIMFriendProfile profile : profileList){
                    // Members whose user type is 2 go into neither list.
                    if(profile.getUserType() == 2) {
                        continue;
                    }

                    if(uids.contains("," + profile.getUserId() + ",")){
                        readedUsers.add(profile);
                    } else {
                        unReadedUsers.add(profile);
                    }
                }
                callBack.onSuccess(new YIMNotice.YIMNoticeUserList(readedUsers, unReadedUsers));
            }
        });
    }


    /**
     * Answers in up to three rounds through the same callback: a list rebuilt from the stored
     * group profile, the server's member list, and that list again once the forbid list arrives. A
     * non-empty cache is delivered instead and ends the call, so start and count only matter when
     * the cache is missing or empty. callBack may be null, as getLocalUserByGroupId passes it.
     */
    public void getGroupUserList(final String groupId, final int start, final int count, final YIMValueCallBack<List<YIMFriendProfile>> callBack){

        List<YIMFriendProfile> profileList = cacheMap.get(groupId);
        if(profileList != null && profileList.size()>0){ // use cache

            if(callBack != null){

                callBack.onSuccess(profileList);
            }

          return;
        }

        // getGroupProfile never returns null, so only a stored member list decides whether this
        // local round runs.
        final YIMGroupProfile profile = getGroupProfile(groupId);
        if(profile != null && profile.getUserList() != null){
            List<YIMGroupUser> profiles = profile.getUserList();
            List<YIMFriendProfile> list = new ArrayList<>();
            for (YIMGroupUser groupUser : profiles){
                // Profiles come from YIMFriendManager, so forbid and group id are written onto
                // objects that manager also hands out.
                YIMFriendProfile friendProfile = YIMFriendManager.getInstance().getProfile(groupUser.getUserId());
                friendProfile.setForbid(groupUser.isForbid());
                friendProfile.setGroupId(groupId);
                list.add(friendProfile);
            }

            cacheMap.put(profile.getGroupId(),list);
            if(callBack != null){
               callBack.onSuccess(list);
            }
        }

        // The server request runs even after a local answer, to refresh it.
        YIMBridgeManager.getInstance().getGroupMemberList(groupId, start, count, new YIMValueCallBack<GetGroupUserList>() {


            @Override
            public void onError(int code, String desc) {
                if(callBack != null){
                    callBack.onError(code, desc);
                }
            }

            @Override
            public void onSuccess(GetGroupUserList data) {
                Iterator<User> iterator = data.data.iterator();
                // A LinkedHashMap keeps server order and one entry per user id, so the delivered
                // list and the forbid lookup below share the same profile objects.
                final Map<String ,YIMFriendProfile> profileMap = new LinkedHashMap<>();
                while (iterator.hasNext()){
                    User user = iterator.next();
                    YIMFriendProfile profile = YIMFriendManager.getInstance().getProfile(user.user_id);
                    profile.setUser(user);
                    profile.setUserId(user.user_id);
                    profile.setGroupId(groupId);
                    // Forbid is reset here and only the forbid list below sets it again, so stale
                    // flags from stored data do not carry over.
                    profile.setForbid(false);
                    profileMap.put(user.user_id, profile);
                }



                List<YIMFriendProfile> profiles = new ArrayList<>(profileMap.values());

                // This delivery has every forbid flag false and is not put in cacheMap; the real
                // flags follow in the next step.
                if(callBack != null){
                    callBack.onSuccess(profiles);
                }
                YIMFriendHelper.getInstance().insert(profiles);
                // A failure of this second request reaches onError after the member list was
                // already delivered.
                YIMBridgeManager.getInstance().getForbidUserList(groupId, new YIMValueCallBack<GetForbidList>() {
                    @Override
                    public void onError(int code, String desc) {
                        if(callBack != null){
                            callBack.onError(code,desc);
                        }
                    }

                    @Override
                    public void onSuccess(GetForbidList data) {
                        // When user_ids is null nothing more happens: the cache update, the final
                        // callback and the stored group profile are all skipped.
                        if(data.user_ids != null){
                            for (String userId : data.user_ids){
                                YIMFriendProfile profile = profileMap.get(userId);
                                if(profile != null){
                                    profile.setForbid(true);
                                }
                            }
                            List<YIMFriendProfile> profiles = new ArrayList<>(profileMap.values());

                            // profile here is the group profile from above, so the key is this
                            // group's id; the list replaces whatever the local round cached.
                            cacheMap.put(profile.getGroupId(),profiles);

                            if(callBack != null){
                                callBack.onSuccess(profiles);
                            }
                            YIMFriendHelper.getInstance().insert(profiles);

                            // The stored member list is rebuilt as user id plus forbid flag, which
                            // the local round reads back on a later call.
                            List<YIMGroupUser> groupUsers = new ArrayList<>();
                            for (YIMFriendProfile userProfile : profiles){
                                groupUsers.add(new YIMGroupUser(userProfile.getUserId(),userProfile.getForbid()));
                            }
                            profile.setUserList(groupUsers);
                            YIMGroupHelper.getInstance().insertGroupProfile(profile);

                        }
                    }
                });
            }
        });
    }




    /**
     * Starts no server call while the group has a cache entry, even an empty one. Otherwise it
     * starts a load of the first 100 members with no callback and returns a new empty list that is
     * not the cache. An empty entry can come from getProfile(groupId, userId), which adds one for
     * unknown groups.
     */
    public List<YIMFriendProfile> getLocalUserByGroupId(String groupId){
        if(cacheMap != null){
            List<YIMFriendProfile> users = cacheMap.get(groupId);
            if(users != null){
                return users;
            }
        }
        getGroupUserList(groupId,0,100,null);

        return new ArrayList<>();
    }



    /**
     * Never returns null; a missing database record gives a blank profile with only identifier and
     * group id, which is not stored.
     */
    public  YIMGroupProfile getGroupProfile(String groupId){
        YIMGroupProfile profile = YIMGroupHelper.getInstance().getGroupProfileById(identifier, groupId);
        if(profile == null){
            profile = new YIMGroupProfile();
            profile.setIdentifer(identifier);
            profile.setGroupId(groupId);
        }
        return profile;
    }


    /**
     * Adds an empty cache entry for an unknown group; a missing member gets a new profile that is
     * returned but not added to the list.
     */
    public YIMFriendProfile getProfile(String groupId,String userId){

        List<YIMFriendProfile> profiles = cacheMap.get(groupId);
        if(profiles == null){
            profiles = new ArrayList<>();
            cacheMap.put(groupId,  profiles);
        }

        for (YIMFriendProfile profile : profiles){
            if(Utils.isStringEquals(profile.getUserId(), userId) && Utils.isStringEquals(profile.getGroupId(), groupId)){
                return profile;
            }
        }

        YIMFriendProfile profile = new YIMFriendProfile();
        profile.setIdentifer(identifier);
        profile.setUserId(userId);
        profile.setGroupId(groupId);
        return profile;
    }


    /**
     * Option 1 removes the profile from the cached member list and option 0 adds it; the stored
     * member list is updated the same way.
     */
    public void optionUserInGroup(YIMFriendProfile profile, int option) {

        List<YIMFriendProfile> profiles =    cacheMap.get(profile.getGroupId());

        // remove matches by the profile's equals. With any option other than 0 or 1, say 2, the
        // cache stays as it is, yet the stored entry is still removed, because add is true only
        // for option 0.
        if(profiles != null && option == 1) {

            profiles.remove(profile);
        }else if(profiles != null && profile != null && option == 0){

            profiles.add(profile);
        }

        updateUserInGroup(profile, option == 0);

    }

    /**
     * Removes every stored member entry with this user id and rewrites the group profile; the
     * in-memory cache is not touched.
     */
    public void updateUserInGroup(YIMFriendProfile profile) {
        updateUserInGroup(profile, false);
    }

    /**
     * As updateUserInGroup, and with add the user is then stored again as a member, in the same
     * read and write of the group profile.
     */
    private void updateUserInGroup(YIMFriendProfile profile, boolean add) {
        // Does nothing when the group has no stored profile or no member list.
        YIMGroupProfile groupProfile = YIMGroupHelper.getInstance().getGroupProfileById(identifier,profile.getGroupId());
        if(groupProfile != null && groupProfile.getUserList() != null){
            Iterator<YIMGroupUser> iterator = groupProfile.getUserList().iterator();
            while (iterator.hasNext()){
                YIMGroupUser user = iterator.next();
                // Every matching entry is removed, so duplicates go too; with add, the user then
                // returns once at the end with its current forbid flag.
                if(Utils.isStringEquals(user.getUserId(), profile.getUserId())){
                    iterator.remove();
                }
            }
            if(add){
                groupProfile.getUserList().add(new YIMGroupUser(profile.getUserId(), profile.getForbid()));
            }

            YIMGroupHelper.getInstance().insertGroupProfile(groupProfile);
        }
    }

    /**
     * The next getInstance starts with an empty cacheMap and reads the identifier again.
     */
    public static void release(){
        sManager = null;
        //FIXME...  移除各种监听
    }



}
