package com.sybelio.library.im_module.sdk;

/**
 * Kinds of message element; Invalid marks an element whose type was never set.
 */
public enum YIMElemType {
	Invalid,
    Text, //文本消息
    Image, //图片消息
    Sound, //语音消息
    Location, //位置消息
    File, //文件消息
    Custom, //自定义类型消息
    Face, //动画表情消息
    GroupTips, //群Tip消息
    GroupSystem, //群系统消息
    SNSTips, //关系链消息
    ProfileTips,//好友关系资料Tip消息
    Video//视频消息
}
