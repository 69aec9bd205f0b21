/*
 * Runs one chat conversation. The arguments name the conversation, and onViewCreated gets it from
 * the IM SDK, loads the first page of stored messages, records the first unread message, clears
 * the unread count and registers for new and updated messages. YQXChatMessageManager calls are
 * handed mHandler, whose cases handle loaded pages, sent messages, list refreshes and revokes on
 * the main thread. Incoming and updated messages are filtered to this conversation and merged by
 * unique id in updateMessages. The input view calls back for text, image, photo and voice sends,
 * and the adapter calls back for taps, long presses and resends.
 */
package com.sybenor.sybenor.yiqixue;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.sybelio.library.im_module.sdk.YIMMessageListener;
import com.sybelio.library.im_module.sdk.YIMMessageUpdateListener;
import com.sybelio.library.im_module.sdk.YIMSDKManager;
import com.sybelio.library.im_module.sdk.bean.YIMConversation;
import com.sybelio.library.im_module.sdk.bean.YIMConversationType;
import com.sybelio.library.im_module.sdk.bean.YIMMessage;
import com.sybelio.library.im_module.sdk.bean.YIMMsgType;
import com.sybelio.library.views.AlwaysMarqueeTextView;
import com.sybelio.utils.Utils;
import com.sybelio.view.toast.YQZYToast;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.imagepicker.ImagePickerHelper;
import com.sybenor.sybenor.yiqixue.adapter.YQXChatAdapter;
import com.sybenor.sybenor.yiqixue.bean.YQXMessageInfo;
import com.sybenor.sybenor.yiqixue.constants.YQXChatContent;
import com.sybenor.sybenor.yiqixue.image.ImageActivity;
import com.sybenor.sybenor.yiqixue.manager.ChatOnItemClickListener;
import com.sybenor.sybenor.yiqixue.manager.YQXChatInputViewCallBack;
import com.sybenor.sybenor.yiqixue.manager.YQXChatMessageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页：标题栏、消息列表和输入栏。打开时从本地数据库读最近一页消息并把会话的未读数清零；
 * 收到本会话的新消息时加到列表末尾（页面开着即算已读）；发文字、图片、语音，失败的可以重发。
 */
public class YQXChatFragment extends YQXBaseFragment implements ChatOnItemClickListener,
        YQXChatInputViewCallBack, YIMMessageListener, YIMMessageUpdateListener {

    /**
     * Request codes tell onActivityResult which picker returned; both lead to the same image
     * handling.
     */
    private static final int REQUEST_CODE_IMAGE = 2001;
    private static final int REQUEST_CODE_PHOTO = 2002;

    /**
     * 打开页面时第一条未读消息的 id，列表在它上面显示“以下为新消息”
     */
    public static String mFirstNewMsgId = "";

    EasyRecyclerView yqxChatList;
    YQXChatInputView yqxChatInputView;
    TextView yqxHeaderLeftButton;
    AlwaysMarqueeTextView yqxHeaderCenterTitle;
    ImageView yqxChatDetailH5;
    ImageView yqxChatDetailQun;
    RelativeLayout yqxChatHeadLayout;
    TextView yqxChatMessageNoReadNum;
    TextView yqxChatNoticHotNum;
    YQXChatVoiceSendingView yqxChatVoiceLoadingView;

    private String mConversationId;
    private String mTitle;
    /**
     * Stays Group when the arguments carry no type or a value of another class.
     */
    private YIMConversationType mConversationType = YIMConversationType.Group;
    private YIMConversation mConversation;
    private YQXChatAdapter mAdapter;
    /**
     * The unread count is read once, before it is cleared; it sizes the first page and decides
     * whether the new-message banner shows.
     */
    private long mUnReadNum;

    /**
     * Bound to the main looper, so anything posted here from another thread updates the views on
     * the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive when the fragment is not added, or before the adapter exists,
            // are dropped.
            if (!isAdded() || mAdapter == null) {
                return;
            }
            switch (msg.what) {
                case YQXChatContent.HANDLER_MESSAGE_MORE_DATA:
                    // For this case the sender must put a List<YIMMessage> in obj.
                    List<YIMMessage> history = (List<YIMMessage>) msg.obj;
                    // Checked before inserting, so only the very first page scrolls to the bottom;
                    // older pages inserted at index 0 by pull-to-refresh leave the scroll position
                    // alone.
                    boolean first = mAdapter.getCount() == 0;
                    mAdapter.insertAll(history, 0);
                    yqxChatList.setRefreshing(false);
                    if (first) {
                        selectLast();
                    }
                    break;
                case YQXChatContent.HANDLER_MESSAGE_SENT_MESSAGE:
                    // A sent message goes to the end, and the list follows it.
                    mAdapter.add((YIMMessage) msg.obj);
                    selectLast();
                    break;
                case YQXChatContent.HANDLER_MESSAGE_REFRESH_LIST:
                    mAdapter.notifyDataSetChanged();
                    break;
                case YQXChatContent.HANDLER_MESSAGE_REVOKE_MESSAGE:
                    // Revoke updates are merged by unique id and replace the copy already shown.
                    updateMessages((List<YIMMessage>) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.yqx_fragment_chat;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mConversationId = arguments.getString("yqx_key_conversation_id");
            mTitle = arguments.getString("yqx_key_conversation_title");
            Object type = arguments.getSerializable("yqx_key_conversation_type");
            // instanceof also rejects null, so a missing type keeps the Group default.
            if (type instanceof YIMConversationType) {
                mConversationType = (YIMConversationType) type;
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mConversation is used below with no null check, so getConversation must return a
        // conversation for these arguments.
        mConversation = YIMSDKManager.getInstance().getConversation(mConversationType, mConversationId);
        // An empty title argument falls back to the conversation's own name.
        yqxHeaderCenterTitle.setText(Utils.isStringEmpty(mTitle) ? mConversation.getName() : mTitle);
        // 群聊才有群公告和群管理
        boolean isGroup = mConversationType == YIMConversationType.Group;
        yqxChatDetailH5.setVisibility(isGroup ? View.VISIBLE : View.GONE);
        yqxChatDetailQun.setVisibility(isGroup ? View.VISIBLE : View.GONE);
        // The new-notice dot shows only for a group whose conversation is flagged as having a new
        // notice; opening the notice page clears that flag.
        yqxChatNoticHotNum.setVisibility(isGroup && mConversation.isHasNewNotice() ? View.VISIBLE : View.GONE);

        mAdapter = new YQXChatAdapter(getActivity());
        mAdapter.addItemClickListener(this);
        yqxChatList.setLayoutManager(new LinearLayoutManager(getActivity()));
        yqxChatList.setAdapter(mAdapter);
        yqxChatList.setRefreshListener(() -> {
            // The oldest loaded message is the anchor for the older page; null is passed when the
            // list is still empty.
            YIMMessage oldest = mAdapter.getCount() > 0 ? mAdapter.getItem(0) : null;
            YQXChatMessageManager.getMoreMessageListFromData(mConversation, oldest, mHandler);
        });
        yqxChatInputView.setChatView(this, this);

        // 未读消息多于一页时，提示还有多少条新消息
        mUnReadNum = mConversation.getUnReadNum();
        // The field is static and shared by every chat screen, so it is reset before a value from
        // another conversation can be matched here.
        mFirstNewMsgId = "";
        // The first page is at least CHAT_PAGE_SIZE and grows to hold every unread message; if
        // CHAT_PAGE_SIZE were 20 and 35 were unread, 35 would be loaded so the first new one is in
        // the list.
        int pageSize = (int) Math.max(YQXChatMessageManager.CHAT_PAGE_SIZE, mUnReadNum);
        YQXChatMessageManager.getMoreMessageListFromData(pageSize, mConversation, null, mHandler,
                YQXChatContent.HANDLER_MESSAGE_MORE_DATA);
        if (mUnReadNum > 0) {
            List<YIMMessage> page = new ArrayList<>();
            // Reads mUnReadNum messages with no anchor, and page.get(0) is taken as the first new
            // message; page is checked as soon as getMessage returns, so only results delivered by
            // then are seen.
            mConversation.getMessage((int) mUnReadNum, null, new com.sybelio.library.im_module.sdk.YIMValueCallBack<List<YIMMessage>>() {
                @Override
                public void onSuccess(List<YIMMessage> data) {
                    page.addAll(data);
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
            // If nothing was read, mFirstNewMsgId stays empty, and a tap on the banner finds no
            // match and does not scroll.
            if (!page.isEmpty()) {
                mFirstNewMsgId = page.get(0).getMsgUniqueId();
            }
        }
        // The banner appears only when the unread count exceeds one page, and it shows the count
        // as it was read before clearing.
        if (mUnReadNum > YQXChatMessageManager.CHAT_PAGE_SIZE) {
            yqxChatMessageNoReadNum.setText(mUnReadNum + "条新消息");
            yqxChatMessageNoReadNum.setVisibility(View.VISIBLE);
        } else {
            yqxChatMessageNoReadNum.setVisibility(View.GONE);
        }
        // Cleared last, after mUnReadNum has been copied and used for paging and the banner.
        mConversation.clearUnReadNum();

        // Registered after the adapter exists, so updateMessages always has a list to work on;
        // onDestroyView removes both listeners.
        YIMSDKManager.getInstance().addMessageListener(this);
        YIMSDKManager.getInstance().addMessageUpdateListener(this);
    }

    @Override
    public void onDestroyView() {
        YIMSDKManager.getInstance().removeMessageListener(this);
        YIMSDKManager.getInstance().removeMessgeUpdateListener(this);
        // Static, so it is cleared here to keep it from matching in the next chat that opens.
        mFirstNewMsgId = "";
        super.onDestroyView();
    }

    /**
     * Click handler for the header buttons and the new-message banner, chosen by view id; ids not
     * listed are ignored.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.yqx_header_left_button:
                getActivity().finish();
                break;
            case R.id.yqx_head_chat_detail_h5:
                // 群公告
                yqxChatNoticHotNum.setVisibility(View.GONE);
                // The flag is cleared before the notice page opens, so the dot stays hidden the
                // next time this screen is built.
                mConversation.setHasNewNotice(false);
                Intent announcement = new Intent(getActivity(), XueGroupAnnouncementActivity.class);
                announcement.putExtra("yqx_key_conversation_id", mConversationId);
                startActivity(announcement);
                break;
            case R.id.yqx_head_chat_detail_qun:
                // 群管理
                YQXChatGroupManagerFragment manager = new YQXChatGroupManagerFragment();
                Bundle arguments = new Bundle();
                arguments.putString("yqx_key_conversation_id", mConversationId);
                manager.setArguments(arguments);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, manager)
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.yqx_chat_message_no_read_num:
                // 跳到第一条新消息
                yqxChatMessageNoReadNum.setVisibility(View.GONE);
                // Linear search by unique id; there is no scroll when the first new message is not
                // among the loaded pages.
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    if (Utils.isStringEquals(mAdapter.getItem(i).getMsgUniqueId(), mFirstNewMsgId)) {
                        yqxChatList.scrollToPosition(i);
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    private void selectLast() {
        // Guards the empty list, where count - 1 would be -1.
        if (mAdapter.getCount() > 0) {
            yqxChatList.scrollToPosition(mAdapter.getCount() - 1);
        }
    }

    /**
     * A message belongs here only when its conversation has the same type and peer id; a message
     * with no conversation is ignored.
     */
    private boolean isThisConversation(YIMMessage message) {
        YIMConversation conversation = message.getConversation();
        return conversation != null && conversation.getType() == mConversationType
                && Utils.isStringEquals(conversation.getPeer(), mConversationId);
    }

    /**
     * 列表里已有同一条消息（同一 uniqueId）就替换，没有就加到末尾
     */
    private void updateMessages(List<YIMMessage> messages) {
        for (YIMMessage message : messages) {
            boolean replaced = false;
            // Fetched again for each message, so a later message in the same batch can match one
            // added earlier in it.
            List<YIMMessage> all = mAdapter.getAllData();
            for (int i = 0; i < all.size(); i++) {
                // Matching goes through getMsg().getUniqueId(), so both messages must carry a
                // non-null getMsg().
                if (Utils.isStringEquals(all.get(i).getMsg().getUniqueId(), message.getMsg().getUniqueId())) {
                    all.set(i, message);
                    replaced = true;
                    break;
                }
            }
            // A revoke for a message that is not in the list, for example one on an unloaded older
            // page, is dropped instead of being added as a new row.
            if (!replaced && !message.isRevoke()) {
                mAdapter.add(message);
            }
        }
        // One full refresh after the whole batch, then a scroll to the newest message, even when
        // only older rows changed.
        mAdapter.notifyDataSetChanged();
        selectLast();
    }

    @Override
    public void onNewMessages(List<YIMMessage> messages) {
        // Calls that arrive while the fragment is not added are ignored, so views and the adapter
        // are not touched.
        if (!isAdded()) {
            return;
        }
        List<YIMMessage> mine = new ArrayList<>();
        for (YIMMessage message : messages) {
            if (isThisConversation(message)) {
                mine.add(message);
            }
        }
        if (mine.isEmpty()) {
            return;
        }
        updateMessages(mine);
        // 页面开着，收到的消息即为已读
        mConversation.clearUnReadNum();
    }

    @Override
    public void onUpdateMessages(List<YIMMessage> messages) {
        if (!isAdded()) {
            return;
        }
        List<YIMMessage> mine = new ArrayList<>();
        for (YIMMessage message : messages) {
            if (isThisConversation(message)) {
                mine.add(message);
            }
        }
        // Same filter and merge as onNewMessages, so edits and revokes for this chat replace the
        // rows already shown.
        if (!mine.isEmpty()) {
            updateMessages(mine);
            mConversation.clearUnReadNum();
        }
    }

    @Override
    public void sendText() {
        String text = yqxChatInputView.getText().toString();
        // Whitespace-only input is not sent and stays in the box; any other text is sent
        // untrimmed.
        if (Utils.isStringEmpty(text.trim())) {
            return;
        }
        YQXChatMessageManager.createTextMessageInfo(mConversation, text, mHandler);
        // Cleared right after the hand-off, before any send result comes back; a failed text is
        // resent from its row through onResendClick.
        yqxChatInputView.setText("");
    }

    @Override
    public void sendPhoto() {
        ImagePickerHelper.getInstance().pickAndTake(this, REQUEST_CODE_PHOTO);
    }

    @Override
    public void sendImage() {
        ImagePickerHelper.getInstance().pickImages(this, REQUEST_CODE_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes end here, and only a result that carries picked items is handled; a
        // cancel or any other result code is ignored.
        if ((requestCode == REQUEST_CODE_IMAGE || requestCode == REQUEST_CODE_PHOTO) && data != null
                && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (items != null) {
                for (ImageItem item : items) {
                    // One message per picked image, each created separately with the same
                    // conversation and handler.
                    YQXChatMessageManager.createImageMessageInfo(mConversation, item.path, mHandler);
                }
            }
        }
    }

    @Override
    public void startSendVoice() {
        // The overlay shows while the input view records; endSendVoice and cancelSendVoice hide it
        // again.
        yqxChatVoiceLoadingView.setVisibility(View.VISIBLE);
        yqxChatVoiceLoadingView.showRecording();
    }

    @Override
    public void endSendVoice() {
        yqxChatVoiceLoadingView.release();
        yqxChatVoiceLoadingView.setVisibility(View.GONE);
        // Path and length are read from the input view after recording ends, so it must already
        // hold the finished recording.
        YQXChatMessageManager.createVoiceMessageInfo(mConversation, yqxChatInputView.getRecordVoicePath(),
                yqxChatInputView.getRecordVoiceLength(), mHandler);
    }

    @Override
    public void cancelSendVoice() {
        yqxChatVoiceLoadingView.release();
        yqxChatVoiceLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void pressRecordVoiceBtnStatus(boolean engage, String amplitude) {
        // 手指在按钮上：录音中；移出按钮：松开取消
        yqxChatVoiceLoadingView.setViewStatus(!engage);
        if (engage) {
            yqxChatVoiceLoadingView.showRecording();
        } else {
            yqxChatVoiceLoadingView.showCancel();
        }
    }

    @Override
    public void recordCountDwonTime(int leftTime) {
        // Switches the overlay into countdown mode and shows leftTime.
        yqxChatVoiceLoadingView.setCountDownStatus(true);
        yqxChatVoiceLoadingView.setTimeStatus(leftTime);
    }

    @Override
    public void onSendMessageFail(int errCode, String errMsg, YQXMessageInfo messageInfo) {
        // Only a toast; the message list is not changed here.
        YQZYToast.getCustomToast(errMsg).show();
    }

    @Override
    public void onUserAvatarClick(YIMMessage message) {
        // 群聊里点别人的头像：@他
        if (mConversationType == YIMConversationType.Group && !message.isSelf()) {
            // Appends to whatever is already typed, so "hi" becomes "hi@Name ", with a trailing
            // space so typing can go on.
            yqxChatInputView.setText(yqxChatInputView.getText().toString() + "@" + message.getNickName() + " ");
        }
    }

    @Override
    public void onBubbleLongClick(View v, YIMMessage message) {
        // 长按文字消息：复制
        if (message.getMsgType() == YIMMsgType.TEXT && !Utils.isStringEmpty(message.getContent())) {
            // Only non-empty text messages are copied, and the clip label is empty.
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("", message.getContent()));
            YQZYToast.getCustomToast("已复制").show();
        }
    }

    @Override
    public boolean onBubbleClick(YIMMessage message, String miniAppUrl) {
        // With no link nothing happens and false is returned; a non-empty link is opened with
        // ACTION_VIEW and true is returned.
        if (Utils.isStringEmpty(miniAppUrl)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(miniAppUrl));
        startActivity(intent);
        return true;
    }

    @Override
    public void onResendClick(YIMMessage message) {
        // A resend uses the same conversation and handler as a first send.
        YQXChatMessageManager.restTextMessageInfo(mConversation, message, mHandler);
    }

    @Override
    public void onImageClick(YIMMessage message) {
        Activity activity = getActivity();
        ArrayList<String> urls = new ArrayList<>();
        // The viewer gets a one-item list, with the same url used for both the full image and the
        // thumbnail.
        urls.add(message.getUrl());
        Intent intent = new Intent(activity, ImageActivity.class);
        intent.putStringArrayListExtra(ImageActivity.EXTRA_URLS, urls);
        intent.putStringArrayListExtra(ImageActivity.EXTRA_THUMB_URLS, urls);
        startActivity(intent);
    }
}
