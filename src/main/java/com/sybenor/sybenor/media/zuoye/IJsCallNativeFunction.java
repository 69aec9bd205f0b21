/*
 * Declares every native operation a web page's script can ask the host app for, on top of the
 * player and audio-record operations inherited from the two extended interfaces. Nearly every
 * method takes its arguments as one string, usually named json, so parsing and checking that
 * string fall to each implementor. The few methods that return a String (login state, init params,
 * app-installed check, current child, news count) give their answer straight back to the caller.
 * All the others return nothing.
 */
package com.sybenor.sybenor.media.zuoye;

import com.sybelio.library.audioplayer2.IPlayer2Interface;
import com.sybelio.library.recordengine.bridge.IAudioRecordBrigeInterface;

/**
 * Implementors must also supply every method of IPlayer2Interface and IAudioRecordBrigeInterface.
 * Two pairs of overloads exist: payOrder with and without a productID, and playAudio with and
 * without loop, auto-play and volume arguments.
 */
public interface IJsCallNativeFunction extends IPlayer2Interface, IAudioRecordBrigeInterface {
	/**
	 * 登陆接口
	 */
	void redirectLogin(String json);

	/**
	 * 重新打开一个ＷＥＢＶＩＥＷ
	 * @param url
	 */
	void openSecondWebview(String url);

	/**
	 * 打开外部浏览器
	 * @param  url 
	 */
	void openBrowser(String url);
	
	/**
	 * 直接回到APP的HOME界面
	 */
	void goHome(String params);
	
	/**
	 * call native 拍照功能的实现
	 */
	void showTakePhoto(String params);
	
	/**
	 * 获得地理位置
	 */
	void getLocation();
	
	
	/**
	 * 选择数据控件
	 */
	void selectDataWidget(String json);
	
	/**
	 * 支付订单
	 * @param json
	 */
	void payOrder(String json, String productID);
	
	/**
	 * 打开原生界面
	 * @param json
	 */
	void externalConfig(String json);
	
	/**
	 * 作业界面加载完成
	 */
	void homeworkHTMLLoaded();
	
	/**
	 * 直接关掉
	 */
	void disMissView();
	
	/**
	 * 内跳
	 * @param url
	 */
	void innerJump(String url);
	
	/**
	 * IsAppLogin
	 */
	String getAppIsLogin();
	
	/**
	 * 更新标题
	 * @param json
	 */
    void updateTitle(String json, int textColor, int backgroundColor);



	/**
	 * Identifies the video to close only by its url string.
	 */
	void closeVideo(String url);
    
    /**
	 * 进入其他界面
	 * @param json
	 */
    void pageQueueNew(String json);
	/**
	 * 返回到对应界面
	 * @param json
	 */
    void pageQueueBack(String json);
	/**
	 * 刷新
	 * @param json
	 */
    void pageQueueRefresh(String json);
	/**
	 * 退出页面队列
	 */
    void pageQueueQuit();
	/**
	 * 注册回调函数
	 * @param funtionName
	 */
    void registerCallBackFunction(String funtionName);
	/**
	 * 取消注册回调函数
	 * @param funtionName
	 */
    void unregisterCallBackFunction(String funtionName);
    
    /**
     * 设置横竖屏
     * @param json
     */
    void setScreenOrientation(String json);
    
    /**
     * 获取初始化参数
     */
    String getInitParams();
    
    /***设置H5页面的初始参数**/
    void setInitParams(String json);
    
    /** 关闭动画.*/
    void closeLoading(String json);
    
    /** 显示动画.*/
    void showLoading(String json);
    
    /** 打开其他app  .*/
    void openApp(String json);
    
    /** 显示toast .*/
    void showToast(String url);
    
    /**判断app安装*/
    String isExistApp(String json);
    
    /**通用JS*/
    void commonJs(String json);
    
    /**播放视频*/
    void playerVideo(String json);
    
    /**播放视频列表*/
    void playerVideoList(String json);
    
    /**直播进入*/
    void openLiveStream(String jsonLiving);
    
    /**设置可返回*/
    void setCanGoBack();
    
    /**做作业*/
    void doHomework(String json);
    
    /**注册子女信息*/
    void registerChannelCStudentInfo(String json);
    
    /**代理请求*/
    void requestProxy(String json);
    
    /**
     * 分享接口
     * @param json
     */
    void shareMethod(String json);

	/**
	 * 发送提示消息
	 */
	void sendHintMessage(String message);
    
    /**
     * 支付订单
     *  @param orderinfo
     */
	void payOrder(String orderinfo);
	
	/**
	 * 选择地区
	 */
	void selectRegion();
	
	/**
	 * 选择学校
	 */
	void selectSchool();
	
	/**
	 * 跳转主界面Tab
	 * @param json
	 */
	void jumpMainTab(String json);
	/**
	 * 加群接口
	 * @param json
	 */
	void chatGroupMethod(String json);
	/**
	 * 评论
	 * @param json
	 */
	void commentMethod(String json);
	
	/**
	 *  增加关注
	 * @param json
	 */
	void officialAccountMethod(String json);
	/**
	 * 分享作业
	 * @param json
	 */
	void shareHomework(String json);
	/**
	 * 链接跳转
	 * @param json
	 */
	void urlConnectMethod(String json);
	
	/**
	 * 点击原生广告
	 * @param json
	 */
	void clickNativeAD(String json);
	/**
	 * 获取原生广告
	 * @param json
	 */
	void getNativeAD(String json);
	/**
	 * 在线答疑
	 * @param json
	 */
	void OnlineService(String json);

	/**
	 * 修改家长手机号
	 */
	void changeParentPhoneNum();
	
	/**
	 * 显示原生弹框
	 */
	void showNativePopView(String json);
	
	/**
	 * 打开Fairyland页面
	 */
	void openFairylandPage(String json);
	
	/**
	 * 打开视频WebView
	 */
	void openVideoWebview(String json);
	
	/**
	 * 打开提醒列表
	 */
	void openRemindList(String json);
	
	/**
	 * 绑定孩子手机号
	 */
	void bindChildPhoneNum();
	
	/**
	 * 获得当前选中的孩子
	 * @return
	 */
	String getCurrentChild();
	
	/**
	 * 切换孩子
	 * @param json	切换成功后的孩子对象
	 */
	void switchChild(String json);
	
	/**
	 * 是否显示拍照
	 */
	void showTakePhotoBtn(String isShow);
	
	/**
	 * 获取文档信息
	 * @param json
	 */
	void getDocumentInfo(String json);
	
	/**
	 * 获取消息数
	 * @param json
	 */
	String newsCountMethod(String json);
	
	/**
	 * 搜索消息
	 * @param json
	 */
	void searchNewsMethod(String json);
	
	/**
	 * 更新消息数据
	 * @param json
	 */
	void updateNewsData(String json);
	
	/**
	 * 弹出对话框
	 * @param json
	 */
	void alertDialog(String json);
	
	/**
	 *  更新用户头像
	 * @param json
	 */
	void updateUserAvatar(String json);
	
	/*
	 * 设置顶部导航条信息
	 */
	void setTopBarInfo(String json);

	/**
	 * 显示图片浏览
	 */
	void showPhotoBrowser(String json);

	/**
	 * 显示语音面板
	 */
	void showVoicePanel(String json);

	/**
	 * 页面加载出错
	 */
	void htmlLoadError(String json, String error);

	/**
	 * 页面开始加载
	 */
	void htmlLoadStart(String url, int progress);

	/**
	 * 页面加载完成
	 */
	void webDidLoad(String json);

	/**
	 * 上传图片
	 */
	void uploadImage(String json);

	/**
	 * 上传科目照片
	 */
	void uploadSubjectPhoto(String json);

	/**
	 * 显示时间选择器
	 */
	void showTimerPicker(String json);

	/**
	 * 显示加载视图
	 */
	void showLoadingView(String json);

	/**
	 * The non-stream audio calls all take the same json string as their first argument, and a
	 * caller keeps using that string to address the same audio across load, play, pause, seek and
	 * stop.
	 */
	void loadAudio(String json);

	/**
	 * The short form takes no loop, auto-play or volume values, so any defaults for these come
	 * from the implementor.
	 */
	void playAudio(String json);

	/**
	 * The volume is a float, and this overload takes it at the same moment the json is passed.
	 */
	void playAudio(String json, boolean isLoop, boolean isAutoPlay, float volume);

	void pauseAudio(String json);

	void stopAudio(String json);

	/**
	 * The position is an int, so a fractional position has to be converted before it reaches this
	 * method.
	 */
	void seekAudio(String json, int position);

	/**
	 * The volume is a float, the same type as in the long form of playAudio.
	 */
	void setAudioVolume(String json, float volume);

	/** 音频流 */
	void playAudioStream(String json);

	/**
	 * The stream variants take only the json string.
	 */
	void pauseAudioStream(String json);

	void stopAudioStream(String json);

	/**
	 * Unlike seekAudio, this method has no separate position argument, so any target position must
	 * travel inside the json.
	 */
	void seekAudioStream(String json);

	/**
	 * Unlike setAudioVolume, this method has no separate volume argument.
	 */
	void setAudioVolumeStream(String json);
}
