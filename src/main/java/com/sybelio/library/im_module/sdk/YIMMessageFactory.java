/*
 * Builds outgoing chat messages for a conversation. Each create method wraps a new YIMMsg in a
 * YIMMessage, copies peer and identifier from the conversation, sets content for its message type,
 * and names the peer as receiver only for C2C conversations. Every create method then calls
 * buildMsg, which stamps status, time, the final unique id and sender details taken from the
 * current user profile. Text builders let exceptions propagate, while image and audio builders
 * catch any exception and still return the message, which then may lack its YIMMsg.
 */
package com.sybelio.library.im_module.sdk;

import android.graphics.BitmapFactory;
import android.os.SystemClock;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.library.im_module.sdk.bean.YIMConversation;
import com.sybelio.library.im_module.sdk.bean.YIMConversationType;
import com.sybelio.library.im_module.sdk.bean.YIMFriendProfile;
import com.sybelio.library.im_module.sdk.bean.YIMMessage;
import com.sybelio.library.im_module.sdk.bean.YIMMsg;
import com.sybelio.library.im_module.sdk.bean.YIMMsgStatus;
import com.sybelio.library.im_module.sdk.bean.YIMMsgType;

import java.util.List;

@NBSInstrumented
public class YIMMessageFactory {

	public static YIMMessage createTextMessage(String str, YIMConversation conversation) {
		YIMMessage message = new YIMMessage();
		message.setConversation(conversation);
		YIMMsg msg = new YIMMsg();
		msg.setPeer(conversation.getPeer());
		msg.setIdentifer(conversation.getIdentifer());
		msg.setContent(str);
		// The new message reuses the msgId of the conversation's last message when there is one;
		// a conversation with no messages yet leaves msgId at its default.
		if (conversation.getLastMessage() != null) {
			msg.setMsgId(conversation.getLastMessage().getMsgId());
		}
		msg.setUniqueId(msg.getIdentifer() + "_" + msg.getPeer() + "_" + msg.getMsgId() + "_" + SystemClock.elapsedRealtime());
		msg.setType(YIMMsgType.TEXT);
		if (conversation.getType() == YIMConversationType.C2C) {
			msg.setReceiver(conversation.getPeer());
		}
		buildMsg(msg);
		message.setMsg(msg);
		return message;
	}

	public static YIMMessage createAtTextMessage(String str, List<String> atUserIds, YIMConversation conversation) {
		YIMMessage message = new YIMMessage();
		message.setConversation(conversation);
		YIMMsg msg = new YIMMsg();
		msg.setPeer(conversation.getPeer());
		msg.setIdentifer(conversation.getIdentifer());
		msg.setContent(str);
		if (conversation.getLastMessage() != null) {
			msg.setMsgId(conversation.getLastMessage().getMsgId());
		}
		msg.setUniqueId(msg.getIdentifer() + "_" + msg.getPeer() + "_" + msg.getMsgId() + "_" + SystemClock.elapsedRealtime());
		msg.setType(YIMMsgType.TEXT);
		// Apart from these mention targets, this builds exactly what createTextMessage builds.
		msg.setAtUserIds(atUserIds);
		if (conversation.getType() == YIMConversationType.C2C) {
			msg.setReceiver(conversation.getPeer());
		}
		buildMsg(msg);
		message.setMsg(msg);
		return message;
	}

	public static YIMMessage createImageMessage(String path, YIMConversation conversation) {
		YIMMessage message = new YIMMessage();
		try {
			message.setConversation(conversation);
			YIMMsg msg = new YIMMsg();
			msg.setPeer(conversation.getPeer());
			msg.setIdentifer(conversation.getIdentifer());
			// The content is a single space; the image travels as the file path in extendContent.
			msg.setContent(" ");
			msg.setExtendContent(path);
			if (conversation.getLastMessage() != null) {
				msg.setMsgId(conversation.getLastMessage().getMsgId());
			}
			msg.setUniqueId(msg.getIdentifer() + "_" + msg.getPeer() + "_" + msg.getMsgId());
			msg.setType(YIMMsgType.IMAGE);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// With inJustDecodeBounds set, decoding reads only the image bounds into outWidth and
			// outHeight without allocating pixels; on a decode error BitmapFactory sets them to
			// -1, which is then stored as the size.
			options.inJustDecodeBounds = true;
			NBSBitmapFactoryInstrumentation.decodeFile(path, options);
			msg.setWidth(options.outWidth);
			msg.setHeight(options.outHeight);
			if (conversation.getType() == YIMConversationType.C2C) {
				msg.setReceiver(conversation.getPeer());
			}
			buildMsg(msg);
			message.setMsg(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return message;
	}

	public static YIMMessage createAudioMessage(String path, int duration, YIMConversation conversation) {
		YIMMessage message = new YIMMessage();
		try {
			message.setConversation(conversation);
			YIMMsg msg = new YIMMsg();
			msg.setPeer(conversation.getPeer());
			msg.setIdentifer(conversation.getIdentifer());
			// The content is a fixed notice saying this version cannot show the message and asking
			// for an upgrade; the audio itself is carried as the path in extendContent and the
			// duration in audioSeconds.
			msg.setContent("当前版本不支持查看此消息，请升级为最新版查看。");
			msg.setExtendContent(path);
			msg.setAudioSeconds(duration);
			if (conversation.getLastMessage() != null) {
				msg.setMsgId(conversation.getLastMessage().getMsgId());
			}
			msg.setUniqueId(msg.getIdentifer() + "_" + msg.getPeer() + "_" + msg.getMsgId());
			msg.setType(YIMMsgType.AUDIO);
			if (conversation.getType() == YIMConversationType.C2C) {
				msg.setReceiver(conversation.getPeer());
			}
			buildMsg(msg);
			message.setMsg(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return message;
	}

	private static void buildMsg(YIMMsg msg) {
		// Sender fields come from this profile, so a user profile must be loaded before any create
		// method runs, or the calls below fail on null.
		YIMFriendProfile me = YIMFriendManager.getInstance().getUserInfo();
		msg.setStatus(YIMMsgStatus.SENDING);
		// Creation time is wall-clock milliseconds, while the unique id uses elapsedRealtime,
		// which counts from device boot.
		msg.setCreatedTime(System.currentTimeMillis());
		// This overwrites every uniqueId set by the create methods; the final id is
		// identifier_peer_msgId_elapsedRealtime.
		msg.setUniqueId(msg.getIdentifer() + "_" + msg.getPeer() + "_" + msg.getMsgId() + "_" + SystemClock.elapsedRealtime());
		msg.setSender(me.getIdentifer());
		msg.setSendType(me.getUserType());
		// A profile without a user object gets an empty avatar string rather than null.
		msg.setAvatar(me.getUser() != null ? me.getUser().avatar : "");
		msg.setNickName(me.getUserName());
	}
}
