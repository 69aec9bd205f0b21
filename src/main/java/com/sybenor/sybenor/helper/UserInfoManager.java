/*
 * Holds the logged-in account's profile as a MyInfoItem in memory and keeps the selected child and
 * several flags in the "shared_preferences_set" preferences store, all through one lazily created
 * instance. setCurrentMyInfoItme fills the in-memory profile and clearLoginUserInfo empties it
 * along with the stored selection. Child lookups go through getLoginUserInfo, which calls
 * updateLoginUserInfo when no profile is held and then returns whatever is held. A selected child
 * is stored as a string id, and students are matched by converting their numeric id to a string.
 * initProxyParams turns the profile into a per-user JSON record.
 */
package com.sybenor.sybenor.helper;

import android.app.Dialog;
import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;
import com.sybenor.sybenor.model.MyInfoItem;
import com.sybenor.sybenor.model.Student;
import com.sybenor.sybenor.utils.StringUtil;

import java.util.List;

import org.json.JSONObject;

@NBSInstrumented
/**用户信息机帐号管理器*/
public class UserInfoManager {
    /**
     * Profile of the logged-in user. It is null until setCurrentMyInfoItme is called and again
     * after clearLoginUserInfo, so every reader checks it before use.
     */
    private MyInfoItem mCurrentMyInfoItme = null;
    private Dialog mLoadingProgressDialog;
    private static UserInfoManager sUserInfoManager;

    public interface onFreshTeacherInfoFinishListener {
        void onFreshTeacherInfo(MyInfoItem info);
        void onFreshTeacherError(int canceled,String networkcanceled);
    }

    /**
     * Synchronized so that concurrent first calls create a single shared instance.
     */
    public static synchronized UserInfoManager getInstance() {
        if(sUserInfoManager == null){
            sUserInfoManager = new UserInfoManager();
        }
        return sUserInfoManager;
    }

    public void updateLoginUserInfo() {
        SharedPreferencesManager.getString("shared_preferences_set", "login_name", "");
    }

    /**
     * The refresh runs only when nothing is held. The held value is returned as it stands, which
     * can still be null, so callers must check it.
     */
    public synchronized MyInfoItem getLoginUserInfo(){
        if(mCurrentMyInfoItme == null){
            updateLoginUserInfo();
        }
        return mCurrentMyInfoItme;
    }

    /**
     * A stored "0" or empty id means no child is selected. If the profile has students, the first
     * one is chosen and saved through updateSelectChild, so later calls return the same id. For
     * example, a stored "0" with students [1203, 1500] returns "1203" and saves it.
     */
    public String getCurrentSelectChildId(){
        String studentType = SharedPreferencesManager.getString("shared_preferences_set", "shared_preferences_select_child_user_id", "0");
        if(Utils.isStringEquals(studentType,"0") || Utils.isStringEquals(studentType,"")){
            if(getIsHasChild() && (mCurrentMyInfoItme != null) && (mCurrentMyInfoItme.getStudents() != null) && (mCurrentMyInfoItme.getStudents().size() > 0)){
                studentType = "" + mCurrentMyInfoItme.getStudents().get(0).getStudentId();
                updateSelectChild(studentType,"" + mCurrentMyInfoItme.getStudents().get(0).getRealName());
            }
        }
        // An empty id is reported as "0" so callers get a single value for "no child".
        return Utils.isStringEmpty(studentType)?"0":studentType;
    }

    /**
     * Uses the selected child's real name when one exists. Otherwise it falls back to the
     * profile's mobile number masked by StringUtil.getMobileMixMidNum, and gives "" when there is
     * no profile.
     */
    public String getCurrentSelectChildName(){
        String studentName = "";
        final Student currentStudent = getCurrentChildInfo();
        if(getIsHasChild() && currentStudent != null && !Utils.isStringEmpty(currentStudent.getRealName())){
            studentName = currentStudent.getRealName();
        }
        else if(mCurrentMyInfoItme != null){
            studentName = StringUtil.getMobileMixMidNum(mCurrentMyInfoItme.getUser_mobile());
        }

        return studentName;
    }

    public Student getCurrentChildInfo(){
        return getCurrentChildInfo("");
    }

    /**
     * An empty uniqueId means the persisted selection is used. The match is a string comparison,
     * so id 42 matches "42" but not "042". Returns null when there is no id, no profile or no
     * match.
     */
    public Student getCurrentChildInfo(String uniqueId){
        final MyInfoItem loginMyInfoItem = getLoginUserInfo();
        String childId = uniqueId;
        if(Utils.isStringEmpty(childId)){
            childId = SharedPreferencesManager.getString("shared_preferences_set", "shared_preferences_select_child_user_id", "");
        }
        if(!Utils.isStringEmpty(childId) && loginMyInfoItem != null && loginMyInfoItem.getStudents() != null){
            for(int i = 0; i< loginMyInfoItem.getStudents().size();i++){
                final Student currentStudent = loginMyInfoItem.getStudents().get(i);
                if(currentStudent != null){
                    String currentStudentID = ""+currentStudent.getStudentId();
                    if(!Utils.isStringEmpty(currentStudentID) && currentStudentID.equals(childId)){
                        return currentStudent;
                    }
                }
            }
        }
        return null;
    }

    public boolean isCurrentStudentHasClazz(){
        Student currentStudent = UserInfoManager.getInstance().getCurrentChildInfo();
        if (null != currentStudent){
            return currentStudent.isStudentHadClazz();
        }else{
            return false;
        }

    }

    /**
     * Normalises a guardian title for display. A null or empty title, or "其他监护人" (other guardian),
     * becomes "家长" (parent); any other title is returned unchanged.
     */
    public String getCurrentChildParentCall(String callName){
        if(!Utils.isStringEmpty(callName)){
            if(Utils.isStringEquals(callName,"其他监护人")){
                return "家长";
            }
        }
        else{
            return "家长";
        }
        return callName;
    }

    /**
     * True only when childId equals the string form of one of the logged-in user's student ids. An
     * empty id returns false before the profile is read.
     */
    public boolean isCheckParentChild(final String childId){
        if(Utils.isStringEmpty(childId)){
            return false;
        }
        if(getLoginUserInfo() != null){
            // getLoginUserInfo returned non-null, so the field it returns is non-null here as
            // well.
            final  List<Student> mStudentList = mCurrentMyInfoItme.getStudents();
            if(mStudentList != null && mStudentList.size() > 0){
                for(Student student : mStudentList){
                    if(Utils.isStringEquals(childId,"" + student.getStudentId())){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True when the profile holds at least one student.
     */
    public boolean getIsHasChild(){
        if(getLoginUserInfo() != null){
            final  List<Student> mStudentList = mCurrentMyInfoItme.getStudents();
            if(mStudentList != null && mStudentList.size() > 0){
                return true;
            }
        }
        return false;
    }

    public void setCurrentMyInfoItme(MyInfoItem mUserInfoItem) {
        mCurrentMyInfoItme = mUserInfoItem;
    }

    /**
     * With a non-null array, every tag is joined with a trailing comma and overwrites the stored
     * tag string, so {"a","b"} stores "a,b,". A null array leaves the stored value untouched.
     */
    public void registerjpushTage(final String tag[],final String tage){
        SharedPreferencesManager.getBoolean("shared_preferences_set", "xue_jpush_success", false);
        if (tag !=null) {
            String jPushTag= SharedPreferencesManager.getString("shared_preferences_set", "shared_preferences_jpush_tag", "");
            StringBuffer stringBuffer=new StringBuffer();
            for (String t:tag){
                stringBuffer.append(t);
                stringBuffer.append(",");
                if(!Utils.isStringEmpty(jPushTag)&&jPushTag.contains(t)){
                    continue;
                }

            }
            SharedPreferencesManager.putString("shared_preferences_set", "shared_preferences_jpush_tag", stringBuffer.toString());
        }
    }

    /**
     * Empties the chat key and both selected-child keys along with the in-memory profile, so the
     * next child lookup starts from no selection.
     */
    public void clearLoginUserInfo() {
        mCurrentMyInfoItme = null;
        SharedPreferencesManager.putString("shared_preferences_set", "chat_parent_main", "");
        SharedPreferencesManager.putString("shared_preferences_set", "shared_preferences_select_child_user_id", "");
        SharedPreferencesManager.putString("shared_preferences_set", "shared_preferences_select_child_user_name", "");
    }

    /**
     * The id written here is the one getCurrentChildInfo and getCurrentSelectChildId read back and
     * compare as a string.
     */
    public void updateSelectChild(String childId, String childName) {
        SharedPreferencesManager.putString("shared_preferences_set", "shared_preferences_select_child_user_id", childId);
        SharedPreferencesManager.putString("shared_preferences_set", "shared_preferences_select_child_user_name", childName);
    }

    public void refreshUserStatusEventMessage() {
        EventCenterManager.EventMessage eventMessage = new EventCenterManager.EventMessage(EventMessageData.EVENT_MESSAGE_REFRESH_USER_STATUS);
        EventCenterManager.synSendEvent(eventMessage);
    }

    public void requestUserInfo(Context mContext, final onFreshTeacherInfoFinishListener listener){

    }


    public void requesAgreeInfo(Context mContext, boolean isClearLogin,final onFreshTeacherInfoFinishListener listener) {
        showLoadingDialog(mContext);
    }

    /**
     * Defaults to false when setUserIsolateShow has never stored a value.
     */
    public boolean isUserIsolateShow() {
        return SharedPreferencesManager.getBoolean("shared_preferences_set", "product_isolate_show", false);
    }

    /**
     * Gives "" only when there is no profile. Otherwise the profile's provisions URL is passed
     * through as it is.
     */
    public String getUserIsolateProductUrl() {
        if (null != getLoginUserInfo()){
            return getLoginUserInfo().getProvisions_url();
        }else{
            return "";
        }
    }

    public void setUserIsolateShow(boolean isolateShow) {
        SharedPreferencesManager.putBoolean("shared_preferences_set", "product_isolate_show", isolateShow);
    }

    private void dismissLoadingDialog() {
        if (mLoadingProgressDialog != null && mLoadingProgressDialog.isShowing()) {
            mLoadingProgressDialog.dismiss();
        }
    }


    /**
     * Stores a JSON record under "user_info_" plus the stored login user id, holding county_code,
     * user_id and user_type. Nothing is written when the item is null, no login id is stored, or
     * there are no students.
     */
    public void initProxyParams(final MyInfoItem item) {
        String uid = SharedPreferencesManager.getString("shared_preferences_set", "login_user_id", "");
        if (item == null || Utils.isStringEmpty(uid)) {
            return;
        }
        try {
            JSONObject ret = new JSONObject();

            if (item == null || item.getStudents() == null || item.getStudents().size() == 0) {
                return;
            }
            String county_code = "";
            // county_code is the first non-zero region code among the students. For example, codes
            // 0, 310104, 310105 give "310104". If every code is 0, the key is left out.
            for (Student student : item.getStudents()) {
                int code = student.getRegionCode();
                if (code != 0) {
                    county_code = "" + code;
                    break;
                }
            }
            if (!Utils.isStringEmpty(county_code)) {
                ret.put("county_code", county_code);
            }
            ret.put("user_id", item.getUser_id());
            ret.put("user_type", item.getUser_type());

            SharedPreferencesManager.putString("shared_preferences_set", "user_info_" + uid, NBSJSONObjectInstrumentation.toString(ret));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showLoadingDialog(Context context) {
    }
}
