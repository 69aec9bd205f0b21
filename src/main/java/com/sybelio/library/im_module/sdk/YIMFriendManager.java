/*
 * Keeps an in-memory list of friend profiles for the signed-in identifier, loaded from the local
 * database when the singleton is first built, and answers lookups from it. Writes change both the
 * list and the database. Remark calls go to the server through YIMBridgeManager and update the
 * cached profile and the database only after the server answers. release drops the instance, so
 * the next getInstance reloads for whatever identifier the SDK then reports.
 */
package com.sybelio.library.im_module.sdk;

import com.sybelio.library.im_module.kodec.User;
import com.sybelio.library.im_module.kodec.UserRemark;
import com.sybelio.library.im_module.sdk.bean.YIMFriendProfile;
import com.sybelio.library.im_module.sdk.database.YIMFriendHelper;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class YIMFriendManager {


    /**
     * Created lazily by getInstance and cleared by release.
     */
    private static  YIMFriendManager sManager;

    private List<YIMFriendProfile> profiles = new ArrayList<>();


    private String  identifier;

    /**
     * The identifier is read once; profiles stay tied to it until release, even if the SDK
     * identifier changes later.
     */
    private YIMFriendManager(){
        identifier = YIMSDKManager.getInstance().getIdentifier();
        profiles =  queryAllProfiles(identifier);
    }


    public static YIMFriendManager getInstance(){

        // TODO: 是否需要写出去

        if(sManager == null){
            sManager = new YIMFriendManager();
        }
        return sManager;
    }



    private List<YIMFriendProfile>  queryAllProfiles(String identifier){
        return YIMFriendHelper.getInstance().queryAll(identifier);
    }

    /**
     * Linear search by user id only. A miss creates a profile with just identifier and user id and
     * adds it to the in-memory list but not to the database, so later calls return that same
     * object.
     */
    public YIMFriendProfile getProfile(String userId){

        if(profiles != null) {
            for (YIMFriendProfile profile : profiles){
                if(Utils.isStringEquals(profile.getUserId(), userId)){
                    return profile;
                }
            }
        }
        YIMFriendProfile profile = new YIMFriendProfile();
        profile.setIdentifer(identifier);
        profile.setUserId(userId);
        profiles.add(profile);
        return profile;
    }

    /**
     * A match needs both group id and user id; a miss adds a new profile with the group id set to
     * the in-memory list only.
     */
    public YIMFriendProfile getProfile(String groupId,String userId){

        if(profiles != null) {
            for (YIMFriendProfile profile : profiles){
                if(Utils.isStringEquals(profile.getUserId(), userId) && Utils.isStringEquals(profile.getGroupId(), groupId)){
                    return profile;
                }
            }
        }
        YIMFriendProfile profile = new YIMFriendProfile();
        profile.setIdentifer(identifier);
        profile.setUserId(userId);
        profile.setGroupId(groupId);
        profiles.add(profile);
        return profile;
    }




    public YIMFriendProfile getUserInfo(){
        // Uses the SDK's current identifier, which can differ from the one this manager was built
        // with.
        return getProfile(YIMSDKManager.getInstance().getIdentifier());
    }

    /**
     * Replaces at most the first cached entry with the same user id, then appends, so the replaced
     * profile moves to the end of the list; the database write happens even when the list is null.
     */
    public void insertProfile(YIMFriendProfile profile){

        if(profiles != null) {

            Iterator<YIMFriendProfile> iterator = profiles.iterator();
            while (iterator.hasNext()){
                YIMFriendProfile friendProfile =iterator.next();
                if(Utils.isStringEquals(friendProfile.getUserId(), profile.getUserId())){
                    iterator.remove();
                    break;
                }
            }
            profiles.add(profile);
        }

        YIMFriendHelper.getInstance().insert(profile);
    }

    /**
     * Builds the User record from the four values and goes through insertProfile, so both the
     * cache and the database change.
     */
    public void insertProfile(String userId, String nickName, String headUrl, int userType){
        YIMFriendProfile profile = new YIMFriendProfile();
        profile.setIdentifer(YIMSDKManager.getInstance().getIdentifier());
        profile.setUserId(userId);
        User.Builder builder = new User.Builder();
        builder.user_id(userId);
        builder.nickname(nickName);
        builder.avatar(headUrl);
        builder.user_type(userType);
        profile.setUser(builder.build());
        insertProfile(profile);
    }

    public void setUserRemark(final String userId, final String remark, final YIMValueCallBack<String> callBack){
        YIMBridgeManager.getInstance().setUserReMark(userId, remark, new YIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess(String data) {
                // getProfile may create the profile here, which is then stored with only
                // identifier, user id and remark.
                YIMFriendProfile profile = getProfile(userId);
                profile.setRemark(remark);
                YIMFriendHelper.getInstance().insert(profile);
                callBack.onSuccess(data);
            }
        });
    }

    /**
     * The callback can fire twice: at once with the cached remark, then with the server's remark.
     * On a server failure, onError follows that first onSuccess.
     */
    public void getUserRemark(final String userId, final YIMValueCallBack<String> callBack){
        final YIMFriendProfile profile = getProfile(userId);
        callBack.onSuccess(profile.getRemark());
        YIMBridgeManager.getInstance().getUserRemark(userId, new YIMValueCallBack<UserRemark>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess(UserRemark data) {

                profile.setRemark(data.remark);
                YIMFriendHelper.getInstance().insert(profile);
                callBack.onSuccess(data.remark);
            }
        });
    }




    /**
     * The next getInstance builds a fresh manager that reloads profiles from the database.
     */
    public static void release(){
        sManager = null;
        //FIXME...  移除各种监听
    }
}
