/*
 * Holds the dubbing module's process-wide session state behind one lazily created instance: the
 * selected student id and display name, the homework context, the current album and the event
 * listener. Student and homework values are written through to the "shared_preferences_set"
 * preference file when set. Their getters fall back to that file whenever the in-memory copy is
 * empty, so the values survive the process being recreated. Album id and name, the homework
 * callback URL, the callback-result flag and the listener live only in memory and return to their
 * defaults in a new process. The statistics manager reads the student id from here to tag every
 * log event.
 */
package com.sybelio.dub.manager;

import android.content.Context;

import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

public class DubingInfoManager {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    public static DubingInfoManager mdubingInfoManager;
    private DubingEventCallBack mDubingEventCallBack;               // 事件回调
	private String mCurrentSid;
	private String mCurrentStuName;
    private String mHomeworkId;
    private String mHomeworkConfigType;
    private String mHomeworkLearnType;
    private String mHomeworkCallbackUrl;
	
	private boolean mIsHomework = false ;   //是否从作业跳入
    
    private boolean mCallBackResult = false;   //是否回掉结果
	
    /**
     * These start as empty strings, not null, so openDubingAlbumActivity(Context) passes "" when
     * neither setter has run in this process.
     */
    private String mAlbumId = "", mAlbumName = "";

	/**
	 * Synchronized so that two threads making the first call at once cannot create two instances;
	 * every later call returns the same object.
	 */
	public synchronized static DubingInfoManager getInstance() {
		if (mdubingInfoManager == null) {
			mdubingInfoManager = new DubingInfoManager();
		}
		return mdubingInfoManager;
	}
	
	public void setCurrentSid(String sid){
		// The value is cached first and then persisted, so getCurrentSid returns it without a
		// preference read and can read it back after a restart.
		mCurrentSid = sid;
		SharedPreferencesManager.putString("shared_preferences_set",
				"shared_preferences_select_child_user_id", sid);
	}

	public String getCurrentSid(){
	    // Reloads from preferences only when the cached value is empty; an id that was never
	    // stored comes back as the "" default and is reread on each call.
	    if(Utils.isStringEmpty(mCurrentSid)){
	        mCurrentSid = SharedPreferencesManager.getString("shared_preferences_set", "shared_preferences_select_child_user_id", "");
	    }
		return mCurrentSid;
	}
	
	public String getCurrentStuName(){
	    // Same lazy fallback as getCurrentSid, using the show-name key written by
	    // setCurrentStuName.
	    if(Utils.isStringEmpty(mCurrentStuName)){
	        mCurrentStuName = SharedPreferencesManager.getString("shared_preferences_set", "shared_preferences_select_child_user_show_name", "");
	    }
		return mCurrentStuName;
	}
	
	public void setCurrentStuName(String StuName){
	    mCurrentStuName = StuName;
	    SharedPreferencesManager.putString("shared_preferences_set",
				"shared_preferences_select_child_user_show_name", mCurrentStuName);
	}

	/**
	 * 获取专辑id
	 * @return
	 */
    public String getAlbumId() {
        return mAlbumId;
    }

    /**
     * 设置专辑id
     */
    public void setAlbumId(String mAlbumId) {
        this.mAlbumId = mAlbumId;
    }

    /**
     * 获取专辑名称
     * @return
     */
    public String getAlbumName() {
        return mAlbumName;
    }

    /**
     * 设置专辑名称
     */
    public void setAlbumName(String mAlbumName) {
        this.mAlbumName = mAlbumName;
    }

    public void setDubingEventListener(DubingEventCallBack mCallBack) {
        mDubingEventCallBack = mCallBack;
    }

    public DubingEventCallBack getDubingEventCallListener() {
        return mDubingEventCallBack;
    }

    /**
	 * 设置作业参数  如果进入的是作业相关配音  
	 * @param isHomework
	 */
	public void setHomeworkType(boolean isHomework){
	    // Persisted so that isHomeworkType still reports true after the process is recreated;
	    // passing false also overwrites the stored flag.
	    mIsHomework = isHomework ;
	    SharedPreferencesManager.putBoolean("shared_preferences_set",
				"shared_preferences_homework_type", mIsHomework);
	}

	/**
	 * 设置作业参数  存储作业id  作业类型  作业细分的类型
	 * @param id
	 * @param configtype
	 * @param learntype
	 */
	public void setHomeworkInfoParams(String id, String configtype,  String learntype){
	    mHomeworkId = id ;
	    mHomeworkConfigType = configtype ;
	    mHomeworkLearnType = learntype ;
	    // The three values are stored under separate keys, and each getter below reloads only its
	    // own key when its cached copy is empty.
	    SharedPreferencesManager.putString("shared_preferences_set",
				"shared_preferences_homework_id", mHomeworkId);
	    SharedPreferencesManager.putString("shared_preferences_set",
				"shared_preferences_homework_configtype", mHomeworkConfigType);
	    SharedPreferencesManager.putString("shared_preferences_set",
				"shared_preferences_homework_learntype", mHomeworkLearnType);
	}

	/**
	 * 存储作业回调的地址
	 * @param url
	 */
	public void setHomeworkCallbackUrl(String url){
	    // Memory only: unlike the other homework values, the URL is not persisted, so it is null
	    // in a new process until it is set again.
	    mHomeworkCallbackUrl = url;
	}
	
	public String getHomeworkCallbackUrl(){
	    return mHomeworkCallbackUrl;
	}

	public boolean isHomeworkType(){
	    // Only a false cached flag triggers a preference read, so once true is seen it stays true
	    // in memory until setHomeworkType(false) or clearDubbintBaseInfo resets it.
	    if(!mIsHomework){
	        mIsHomework = SharedPreferencesManager.getBoolean("shared_preferences_set",
				"shared_preferences_homework_type", false);
	    }
	    return mIsHomework ;
	}

	public String getHomeworkConfigType(){
	    if(Utils.isStringEmpty(mHomeworkConfigType)){
	        mHomeworkConfigType = SharedPreferencesManager.getString("shared_preferences_set",
				"shared_preferences_homework_configtype", "");
	    }
	    return mHomeworkConfigType;
	}

	public String getHomeworkLearnType(){
	    if(Utils.isStringEmpty(mHomeworkLearnType)){
	        mHomeworkLearnType = SharedPreferencesManager.getString("shared_preferences_set",
				"shared_preferences_homework_learntype", "");
	    }
	    return mHomeworkLearnType;
	}

	public String getHomeworkId(){
	    if(Utils.isStringEmpty(mHomeworkId)){
	        mHomeworkId = SharedPreferencesManager.getString("shared_preferences_set",
				"shared_preferences_homework_id", "");
	    }
	    return mHomeworkId ;
	}

	/**
	 * Resets the in-memory flag and the persisted flag, so the next isHomeworkType call reads
	 * false from preferences.
	 */
	public void clearDubbintBaseInfo() {
		// Only the flag is reset; the homework id, config type and learn type stay cached and
		// persisted.
		mIsHomework = false;
		SharedPreferencesManager.putBoolean("shared_preferences_set",
				"shared_preferences_homework_type", false);
	}
	
	/*
	 * 判断是否需要回调
	 */
	public boolean isCallbackResult(){
		return mCallBackResult;
	}
	
	/*
	 * 标识是否需要回调
	 */
	public void setCallBackResult(boolean isCallbackResult){
		mCallBackResult = isCallbackResult;
	}
	
    /**
     * Listener registered through setDubingEventListener; getDubingEventCallListener returns null
     * until one has been set.
     */
    public interface DubingEventCallBack {
        /**
        * 回调Activity
        * @param context
        * @param type 
        */
        public void onCallBackActivity(Context context, String type);
        
        /**
         * 分享
         * @param context
         * @param title 分享标题
         * @param content 分享内容
         * @param imgPath 分享缩略图地址
         * @param openUrl 分享原始链接
         */
        public void onShareInfo(Context context, String title,
                String content, String imgPath, String openUrl);
    }
}
