/*
 * Models a chat group's profile: an identifier, a group id, a GroupInfo and a member list. Its
 * getters read through GroupInfo and its nested owner and extend properties, returning an empty
 * string or false when a link is null. Two nested greenDAO PropertyConverters turn the member list
 * and the GroupInfo into JSON strings for database columns and back. The list goes through Gson as
 * a whole, while GroupInfo is flattened by hand into one JSON object and rebuilt through its
 * builders, so the keys written in convertToDatabaseValue and read in convertToEntityProperty must
 * stay matched.
 */
package com.sybelio.library.im_module.sdk.bean;

import com.sybelio.library.im_module.kodec.GroupInfo;
import com.sybelio.library.im_module.kodec.GroupOwner;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 群组信息对象
 */
public class YIMGroupProfile {

    private String identifer = "";

    private String groupId = "";

    private GroupInfo groupInfo;

    /**
     * Starts as an empty list, so getUserList is non-null on a default-built profile; the
     * four-argument constructor and setUserList store whatever list they are given, null included.
     */
    private List<YIMGroupUser> userList = new ArrayList<>();

    public YIMGroupProfile() {
    }

    public YIMGroupProfile(String identifer, String groupId, GroupInfo groupInfo,
                           List<YIMGroupUser> userList) {
        this.identifer = identifer;
        this.groupId = groupId;
        this.groupInfo = groupInfo;
        this.userList = userList;
    }

    public String getIdentifer() {
        return identifer;
    }

    public void setIdentifer(String identifer) {
        this.identifer = identifer;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    /**
     * Unlike getGroupId, which returns the separately stored groupId field, this reads the id
     * inside groupInfo; nothing in this class keeps the two in sync.
     */
    public String getGroupid() {
        return groupInfo == null ? "" : groupInfo.group_id;
    }

    public String getGroupName() {
        return groupInfo == null ? "" : groupInfo.group_name;
    }

    public String getOwnerId() {
        // Each level of the chain is checked, so a GroupInfo without an owner yields an empty
        // string rather than throwing.
        return groupInfo == null || groupInfo.owner == null ? "" : groupInfo.owner.user_id;
    }

    public String getCourseId() {
        return groupInfo == null || groupInfo.extend_properties == null ? "" : groupInfo.extend_properties.course_id;
    }

    public String getCourseSegmentId() {
        return groupInfo == null || groupInfo.extend_properties == null ? "" : groupInfo.extend_properties.course_segment_id;
    }

    public boolean chatDisable() {
        return groupInfo == null ? false : groupInfo.chat_disabled;
    }

    public boolean isForBidden() {
        return groupInfo == null ? false : groupInfo.is_forbidden;
    }

    public List<YIMGroupUser> getUserList() {
        return userList;
    }

    public void setUserList(List<YIMGroupUser> userList) {
        this.userList = userList;
    }


    /**
     * Stores the member list as one JSON array string; null maps to null in both directions.
     */
    public static class GroupUserListConverter implements PropertyConverter<List<YIMGroupUser>, String> {

        @Override
        public List<YIMGroupUser> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }

            try {
                List<YIMGroupUser> userList = new ArrayList<>();
                // Each array element is taken back as its own JSON text with optString and handed
                // to Gson separately; any parse failure prints the stack trace and drops the whole
                // list, returning null.
                JSONArray jsonArray = new JSONArray(databaseValue);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String json = jsonArray.optString(i);
                    userList.add(GsonUtils.getGson().fromJson(json, YIMGroupUser.class));
                }
                return userList;

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public String convertToDatabaseValue(List<YIMGroupUser> entityProperty) {
            return entityProperty == null ? null : GsonUtils.getGson().toJson(entityProperty);
        }
    }

    /**
     * 群groupInfo: 转成JSON object
     */
    public static class GroupInfoConverter implements PropertyConverter<GroupInfo, String> {

        @Override
        public GroupInfo convertToEntityProperty(String databaseValue) {
            // An empty stored value gives a null GroupInfo rather than one with blank fields.
            if (Utils.isStringEmpty(databaseValue)) {
                return null;
            }

            try {
                GroupInfo.Builder builder = new GroupInfo.Builder();
                // Missing keys do not fail: optString yields an empty string and optBoolean false,
                // so a stored {"group_id":"g1"} rebuilds a GroupInfo with group_id g1, an empty
                // name, both flags false, and an owner and extend properties whose ids are empty.
                JSONObject jsonObject = new JSONObject(databaseValue);
                builder.group_id(jsonObject.optString("group_id"));
                builder.group_name(jsonObject.optString("group_name"));
                builder.chat_disabled(jsonObject.optBoolean("chat_disabled"));
                builder.is_forbidden(jsonObject.optBoolean("is_forbidden"));

                // course_id and course_segment_id sit at the top level of the stored object and
                // are nested back under extend_properties here, matching the flat layout that
                // convertToDatabaseValue writes.
                GroupInfo.ExtendProperties.Builder extendBuilder =
                        new GroupInfo.ExtendProperties.Builder();
                extendBuilder.course_id(jsonObject.optString("course_id"));
                extendBuilder.course_segment_id(jsonObject.optString("course_segment_id"));
                builder.extend_properties(extendBuilder.build());

                GroupOwner.Builder ownerBuilder = new GroupOwner.Builder();
                ownerBuilder.user_id(jsonObject.optString("owner_id"));
                builder.owner(ownerBuilder.build());
                return builder.build();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public String convertToDatabaseValue(GroupInfo entityProperty) {
            // Writes a single flat object, lifting owner.user_id to owner_id and the two course
            // ids out of extend_properties; if a put throws, the stack trace is printed and the
            // object holding the keys added so far is still returned.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("group_id", entityProperty.group_id);
                jsonObject.put("group_name", entityProperty.group_name);
                jsonObject.put("owner_id", entityProperty.owner.user_id);
                jsonObject.put("chat_disabled", entityProperty.chat_disabled);
                jsonObject.put("is_forbidden", entityProperty.is_forbidden);
                jsonObject.put("course_id", entityProperty.extend_properties.course_id);
                jsonObject.put("course_segment_id", entityProperty.extend_properties.course_segment_id);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }
    }
}
