/*
 * A friend or contact record with identifer, user id, group id, remark, a forbid flag and an
 * optional User. Its getters give safe defaults when the User is missing. The nested converter
 * lets greenDAO store the User as a JSON string.
 */
package com.sybelio.library.im_module.sdk.bean;

import com.sybelio.library.im_module.kodec.User;
import com.sybelio.utils.Utils;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONObject;

public class YIMFriendProfile {
    private String identifer = "";
    private String userId = "";
    private String groupId = "";
    private String remark = "";
    private boolean forbid = false;
    private User user;

    /**
     * Leaves every string field as "", forbid false and user null.
     */
    public YIMFriendProfile() {

    }

    public YIMFriendProfile(String identifer, String userId, String groupId, User user, String remark, boolean forbid) {
        this.identifer = identifer;
        this.userId = userId;
        this.groupId = groupId;
        this.user = user;
        this.remark = remark;
        this.forbid = forbid;
    }

    public String getIdentifer() {
        return identifer;
    }

    public void setIdentifer(String identifer) {
        this.identifer = identifer;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getUserName() {
        return user == null ? "" : user.nickname;
    }

    public String getAvatar() {
        // Builds a full URL by prefixing the stored avatar path with the media host. With no user
        // it returns "".
        return user == null ? "" : "https://media.example/" + user.avatar;
    }

    public int getUserType(){
        // Returns 0 when there is no user or the user has no type.
        return (user == null || user.user_type == null) ? 0 : user.user_type;
    }

    public User getUser() {
        return user;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean getForbid() {
        return forbid;
    }

    public void setForbid(boolean forbid) {
        this.forbid = forbid;
    }

    /**
     * Converts between User and a JSON text column holding user_id, nickname, avatar and
     * user_type.
     */
    public static class UserInfoConverter implements PropertyConverter<User, String> {

        @Override
        public User convertToEntityProperty(String databaseValue) {
            // An empty or null column reads as null, and so does text that fails to parse.
            if (Utils.isStringEmpty(databaseValue)) {
                return null;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(databaseValue);
                    // The opt getters return "" or 0 for missing keys, so partial JSON still
                    // builds a User with those defaults.
                    String userId = jsonObject.optString("user_id");
                    String nickName = jsonObject.optString("nickname");
                    String avatar = jsonObject.optString("avatar");
                    int user_type = jsonObject.optInt("user_type");
                    User.Builder builder = new User.Builder();
                    builder.user_id(userId);
                    builder.nickname(nickName);
                    builder.avatar(avatar);
                    builder.user_type(user_type);
                    return builder.build();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }

        @Override
        public String convertToDatabaseValue(User entityProperty) {
            JSONObject jsonObject = new JSONObject();
            // If entityProperty is null, the field access throws inside this try and the result is
            // "{}". Read back, "{}" gives a User with empty fields and type 0, not null.
            try {
                jsonObject.put("user_id", entityProperty.user_id);
                jsonObject.put("nickname", entityProperty.nickname);
                jsonObject.put("avatar", entityProperty.avatar);
                jsonObject.put("user_type", entityProperty.user_type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }
    }

}
