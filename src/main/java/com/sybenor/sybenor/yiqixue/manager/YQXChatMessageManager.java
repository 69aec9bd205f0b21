/*
 * Static helpers that start asynchronous calls on a YIMConversation and report the results to a
 * caller's Handler as Messages, using the what codes from YQXChatContent. Each create method posts
 * the new message under HANDLER_MESSAGE_SENT_MESSAGE before sending. After the send it posts under
 * HANDLER_MESSAGE_REFRESH_LIST: the returned message on success, or the original marked SENDFAIL
 * on error, after a toast. Paging posts only non-empty pages, and a revoke posts only on success.
 */
package com.sybenor.sybenor.yiqixue.manager;

import android.os.Handler;
import android.os.Message;

import com.sybelio.library.im_module.sdk.YIMMessageFactory;
import com.sybelio.library.im_module.sdk.YIMValueCallBack;
import com.sybelio.library.im_module.sdk.bean.YIMConversation;
import com.sybelio.library.im_module.sdk.bean.YIMMessage;
import com.sybelio.library.im_module.sdk.bean.YIMMsgStatus;
import com.sybelio.view.toast.YQZYToast;
import com.sybenor.sybenor.yiqixue.constants.YQXChatContent;

import java.util.ArrayList;
import java.util.List;

public class YQXChatMessageManager {

    public static final int CHAT_PAGE_SIZE = 20;

    /**
     * Convenience overload that fixes the page size to CHAT_PAGE_SIZE and the what code to
     * HANDLER_MESSAGE_MORE_DATA.
     */
    public static void getMoreMessageListFromData(YIMConversation conversation, YIMMessage message, final Handler handler) {
        getMoreMessageListFromData(CHAT_PAGE_SIZE, conversation, message, handler, YQXChatContent.HANDLER_MESSAGE_MORE_DATA);
    }

    /**
     * lenght is passed to getMessage as the count, and message as its reference message; caseValue
     * becomes the what of the posted Message, so callers choose how the handler routes the page.
     */
    public static void getMoreMessageListFromData(int lenght, YIMConversation conversation, final YIMMessage message, final Handler handler,final int caseValue) {
        conversation.getMessage(lenght, message, new YIMValueCallBack<List<YIMMessage>>() {
            @Override
            public void onSuccess(List<YIMMessage> yimMessages) {
                List<YIMMessage> msgList = new ArrayList<>();
                // A null or empty page posts nothing to the handler and only shows a toast, so the
                // receiver never sees an empty list.
                if (yimMessages == null || yimMessages.size() == 0){
                    YQZYToast.getCustomToast("没有更多的消息").show();
                }else {
                    Message msg = new Message();
                    msg.what = caseValue;
                    // The SDK list itself is posted as obj, so the handler must cast obj back to
                    // List<YIMMessage> for this what code.
                    msg.obj = yimMessages;
                    handler.sendMessage(msg);

                }
            }

            @Override
            public void onError(int i, String s) {
                // Errors only show the SDK text as a toast; the handler gets no message, so any
                // loading state it keeps must be cleared elsewhere.
                YQZYToast.getCustomToast(s).show();

            }
        });

    }

    /**
     * 发送handler消息到对应的activity
     * @param yimMessage
     * @param what
     * @param handler
     */
    public static void sendHandler(Object yimMessage, int what, Handler handler) {
        // Only what and obj are set; receivers tell results apart by what alone.
        Message message = new Message();
        message.what = what;
        message.obj = yimMessage;
        handler.sendMessage(message);
    }

    public static void createTextMessageInfo(YIMConversation conversation, String str, final Handler handler){
        final YIMMessage message = YIMMessageFactory.createTextMessage(str,conversation);
        // This post is enqueued before sendMessge is called, so the handler always gets
        // SENT_MESSAGE for this message before either REFRESH_LIST post from the callbacks.
        sendHandler(message,YQXChatContent.HANDLER_MESSAGE_SENT_MESSAGE,handler);
        conversation.sendMessge(message, new YIMValueCallBack<YIMMessage>() {
            @Override
            public void onSuccess(YIMMessage yimMessage) {
                // Posts the instance given by the callback, not the local message that was posted
                // as SENT_MESSAGE.
                sendHandler(yimMessage,YQXChatContent.HANDLER_MESSAGE_REFRESH_LIST,handler);

            }

            @Override
            public void onError(int i, String s) {
                YQZYToast.getCustomToast(s).show();
                // The status is set on the same instance that was posted as SENT_MESSAGE, so the
                // refresh shows that entry as failed.
                message.getMsg().setStatus(YIMMsgStatus.SENDFAIL);
                sendHandler(message,YQXChatContent.HANDLER_MESSAGE_REFRESH_LIST,handler);
            }
        });
    }

    /**
     * Resends an existing message, so no SENT_MESSAGE post is made; on success the result's
     * conversation and msg are copied into the original instance so holders of that instance see
     * the sent state.
     */
    public static void restTextMessageInfo(YIMConversation conversation, final YIMMessage message, final Handler handler){
        conversation.sendMessge(message, new YIMValueCallBack<YIMMessage>() {
            @Override
            public void onSuccess(YIMMessage yimMessage) {
                message.setConversation(yimMessage.getConversation());
                message.setMsg(yimMessage.getMsg());
                sendHandler(yimMessage,YQXChatContent.HANDLER_MESSAGE_REFRESH_LIST,handler);

            }

            @Override
            public void onError(int i, String s) {
                YQZYToast.getCustomToast(s).show();
                message.getMsg().setStatus(YIMMsgStatus.SENDFAIL);
                sendHandler(message,YQXChatContent.HANDLER_MESSAGE_REFRESH_LIST,handler);
            }
        });
    }

    public static void createImageMessageInfo(YIMConversation conversation, String str, final Handler handler){
        // Follows the same post-then-send order as text messages, with str passed to the image
        // factory.
        final YIMMessage message = YIMMessageFactory.createImageMessage(str,conversation);
        sendHandler(message,YQXChatContent.HANDLER_MESSAGE_SENT_MESSAGE,handler);
        conversation.sendMessge(message, new YIMValueCallBack<YIMMessage>() {
            @Override
            public void onSuccess(YIMMessage yimMessage) {
                sendHandler(yimMessage,YQXChatContent.HANDLER_MESSAGE_REFRESH_LIST,handler);

            }

            @Override
            public void onError(int i, String s) {
                YQZYToast.getCustomToast(s).show();
                message.getMsg().setStatus(YIMMsgStatus.SENDFAIL);
                sendHandler(message,YQXChatContent.HANDLER_MESSAGE_REFRESH_LIST,handler);
            }
        });
    }


    /**
     * On success the list from the SDK is posted under HANDLER_MESSAGE_REVOKE_MESSAGE; on error
     * nothing is posted or shown.
     */
    public static void revokeMessage(YIMConversation conversation,final YIMMessage message,final Handler handler){
        conversation.revokeMessage(message, new YIMValueCallBack<List<YIMMessage>>() {
            @Override
            public void onSuccess(List<YIMMessage> yimMessages) {
                sendHandler(yimMessages,YQXChatContent.HANDLER_MESSAGE_REVOKE_MESSAGE,handler);
            }

            @Override
            public void onError(int i, String s) {
            }
        });

    }

    public static void createVoiceMessageInfo(YIMConversation conversation, String str, int duration, final Handler handler){
        // Follows the same post-then-send order as text messages, with str and duration passed to
        // the audio factory.
        final YIMMessage message = YIMMessageFactory.createAudioMessage(str,duration,conversation);
        sendHandler(message,YQXChatContent.HANDLER_MESSAGE_SENT_MESSAGE,handler);
        conversation.sendMessge(message, new YIMValueCallBack<YIMMessage>() {
            @Override
            public void onSuccess(YIMMessage yimMessage) {
                sendHandler(yimMessage,YQXChatContent.HANDLER_MESSAGE_REFRESH_LIST,handler);

            }

            @Override
            public void onError(int i, String s) {
                YQZYToast.getCustomToast(s).show();
                message.getMsg().setStatus(YIMMsgStatus.SENDFAIL);
                sendHandler(message,YQXChatContent.HANDLER_MESSAGE_REFRESH_LIST,handler);
            }
        });
    }

}
