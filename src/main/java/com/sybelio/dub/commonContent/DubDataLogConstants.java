/*
 * Supplies fixed string codes for dubbing screens and actions, grouped by screen under block
 * comments. There is one module code, then operation codes for page loads, button clicks, dialogs
 * and failures. The m_ and o_ values are opaque codes and must be used exactly as written, while
 * the last three are readable names. Nothing is computed or stored at run time.
 */
package com.sybelio.dub.commonContent;

/**
 * Every field is a static final String set from a literal, so each is a compile-time constant that
 * the compiler copies into calling classes; after changing a value, rebuild those callers too.
 */
public class DubDataLogConstants {

	//	配音—首页	m_Q5i7Fy5K
	public static final String MODULE_DUBING = "m_Q5i7Fy5K";
	
	/**
	 *  配音—首页 
	 */
	public static final String OPERATION_DUBING_INDEX_LOADED = "o_qoVUxgv6";									// 页面已加载
	
	public static final String OPERATION_DUBING_INDEX_HISTORY_CLICK = "o_2sm7Su5E";							// 我的配音
	
	/**
	 * Album tap on the dubbing home page, logged under its own code apart from the history entry
	 * and activity banner codes beside it.
	 */
	public static final String OPERATION_DUBING_INDEX_ITEM_CLICK = "o_yWclDc2J";								// 专辑点击
	
	public static final String OPERATION_DUBING_INDEX_ACTIVITY_CLICK = "o_mHRBYjrs";							// 活动点击
	
	
	/**
	 *  配音—配音列表
	 */
	public static final String OPERATION_DUBING_ALBUM_LOADED = "o_JVLho6CH";									// 页面已加载
	
	public static final String OPERATION_DUBING_ALBUM_DUB_BTN_CLICK = "o_cqb1eH1I";								// 去配音
	
	public static final String OPERATION_DUBING_ALBUM_LIST_ITEM_CLICK = "o_4seiqaTX";							// 配音列表项点击
	
	/**
	 * Bottom dubbing button on the dubbing list page, with its own code apart from the go-to-dub
	 * button above.
	 */
	public static final String OPERATION_DUBING_ALUMB_BOTOMM_BTN_CLICK = "o_Osguvb4e";									// 底部配音按钮点击
	
	/**
	 * 配音—录音列表
	 */
	public static final String OPERATION_DUBING_CHILD_DUB_LOADED = "o_hmH9gweY";								// 页面已加载
	
	public static final String OPERATION_DUBING_CHILD_DUB_EDIT_BTN_CLICK = "o_K0U5gtYb"; 						// 继续编辑
	
	public static final String OPERATION_DUBING_CHILD_DUB_DEL_BTN_CLICK = "o_4y74JLSr"; 						// 删除

	/**
	 * Records the delete confirmation dialog appearing, as opposed to the delete button click just
	 * above it.
	 */
	public static final String OPERATION_DUBING_CHILD_DUB_DEL_DIALOG_SHOW = "o_TKVI1JTM";						// 删除弹窗出现
	                                                                                                    
	/**
	 * 配音—原始配音 m_Q5i7Fy5K
	 */    
	public static final String OPERATION_DUBING_ORIGIN_LOADED = "o_IW7vNAIu";									// 页面已加载

	public static final String OPERATION_DUBING_ORIGIN_USER_HEADER_IMG_CLICK = "o_bMNOT5BS";					// 头像点击
	
	public static final String OPERATION_DUBING_ORIGIN_DUB_BTN_CLICK = "o_m98xxyYa";							// 配音点击
	
	public static final String OPERATION_DUBING_ORIGIN_SHARE_BTN_CLICK = "o_vcsCHlIs";							//分享点击		
	
	public static final String OPERATION_DUBING_PLAY_ORIGIN_BTN_CLICK = "o_PwYdAIld";									// 播放起点
	
	/**
	 * Record-button click on the original dubbing screen; the re-record button on the recording
	 * screen has its own code below.
	 */
	public static final String OPERATION_DUBING_RECORD_BTN_CLICK = "o_dDYK4ckP";								// 录音按钮点击
	
	/**
	 * 配音—我的专辑
	 */
	public static final String OPERATION_DUBING_ALBUM_LIST_LOADED = "o_xELuTLzs";								// 页面已加载
	
	public static final String OPERATION_DUBING_ALBUM_LIST_LEVEL_CLICK = "o_IFs2vvEo";							// 等级点击
	
	/**
	 * 配音—录音
 	 */
	public static final String OPERATION_DUBING_RECORD_RESET_BTN_CLICK = "o_6EnRkrK1";							// 重录按钮点击
	
	/**
	 * 配音—配音预览
	 */
	public static final String OPERATION_DUBING_PREVIEW_LOADED = "o_GD5cjmO8";									// 页面已加载
	
	public static final String OPERATION_DUBING_PREVIEW_SHARE_BTN_CLICK = "o_4L6TO8Kd";									// 分享点击
	
	public static final String OPERATION_DUBING_PREVIEW_SUBMIT_BTN_CLICK = "o_S640D9mH";									// 提交点击
	
	/**
	 * Logged when the success dialog shows; the two codes after it cover the dialog's share and
	 * return-home buttons.
	 */
	public static final String OPERATION_DUBING_PREVIEW_SUBMIT_SUCCESS_DIALOG_SHOW = "o_GZehlSVg";						// 提交成功对话框显示
	
	public static final String OPERATION_DUBING_PREVIEW_SUBMIT_SUCCESS_DIALOG_SHARE_BTN_CLICK = "o_nrMmM6N4";				// 提交成功对话框分享点击
	
	public static final String OPERATION_DUBING_PREVIEW_SUBMIT_SUCCESS_DIALOG_HOME_BTN_CLICK = "o_t9s6LTd6";						// 返回主页
	
	
	/**
	 * 配音—视频录制界面
	 */
	public static final String OPERATION_DUBING_RESET_DUBBINT_BTN_CLICK = "o_Og80uo8U";						//重置界面点击
	
	
	/**
	 *  配音—私有列表界面
	 */
	public static final String OPERATION_DUBING_PRIVATE_LOAD = "o_zdJNspFR";						// 私有列表页面已加载
	
	/**
	 * Private list screen codes: one for loading and one each for the start, share and back
	 * buttons.
	 */
	public static final String OPERATION_DUBING_PRIVATE_START_BTN = "o_RSegXmJp";						// 私有列表开始配音按钮点击
	
	public static final String OPERATION_DUBING_PRIVATE_SHARE_BTN = "o_2D8IfC8K";						// 私有列表分享配音按钮点击 
	
	public static final String OPERATION_DUBING_PRIVATE_BACK_BTN = "o_MILZzNX8";						// 私有列表返回按钮点击 
	
	
	/**
	 *  配音—合成失败对话框
	 */
	public static final String OPERATION_DUBING_RECORD_MERGE_ERROR= "o_4cXo2MA8";						// 合成失败


	/**
	 *  配音—阿里oss相关
	 */
	public static final String OPERATION_DUBING_ALI_UPLOAD_INIT = "o_8YAGEKDS";						// upload init
	
	/**
	 * Pairs with the upload-init code: that one marks the upload starting, and this one marks its
	 * failure.
	 */
	public static final String OPERATION_DUBING_ALI_UPLOAD_ERROR = "o_aQqaTXN8";						// upload error


	/**
	 *  配音—载入原音点击重做
	 */
	public static final String OPERATION_DUBING_REVIEW_DUBING_VIEW_LOAD = "o_86Ac7Y7B";						// review of dubing video activity load
	
	
	/**
	 *  配音—发起配音进度条对话框
	 */
	public static final String OPERATION_DUBING_DUB_PROGRESS_DIALOG_SHOW = "o_cC7L5fQQ";					// 发起配音进度条对话框显示
	
	/**
	 * Pairs with the progress dialog shown code above and records the user's tap on that dialog.
	 */
	public static final String OPERATION_DUBING_DUB_PROGRESS_DIALOG_OK_CLICK = "o_WTNS8qzn";				// 发起配音进度条对话框用户点击
	
	/**
	 *  配音—发起配音页面
	 */
	public static final String OPERATION_DUBING_DUB_LOADED = "o_5A5APZMm";									// 发起配音页面加载完成
	
	/**
	 *  配音—发起配音重新录制
	 */
	public static final String OPERATION_DUBING_LOCAL_UPLOAD_ERROR = "o_PE3r8RTl";						// 本地文件合成错误
	
	/**
	 *  配音—录音失败
	 */
	public static final String OPERATION_DUBING_RECORD_ERROR = "o_Oyb0K8eU";								// 配音录制失败
	/**
	 *  配音—播放录音
	 */
	public static final String OPERATION_DUBING_RECORD_PLAY_ERROR = "o_Bi5l6k8d";							// 配音录制播放失败
	
	
	/**
	 * 统计 
	 */
	// 配音播放--下载原音
	public static final String OPERATION_DUBING_PLAY_LOCAL_DOWN = "DUBING_PLAY_LOCAL_DOWN";
	/**
	 * The statistics codes here are plain readable names, not o_ codes; this failure value pairs
	 * with the local-download code above it.
	 */
	public static final String OPERATION_DUBING_PLAY_LOCAL_DOWN_ERROR = "DUBING_PLAY_LOCAL_DOWN_ERROR";
	//配音播放--视频播放
	public static final String OPERATION_DUBING_PLAY_ERROR = "DUBBINT_PLAY_ERROR";
}
