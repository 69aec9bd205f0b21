/*
 * Renders one incoming chat message in a recycler row and sends its clicks to a shared
 * ChatOnItemClickListener. setData first puts the optional views back to default visibility,
 * because holders are reused across messages. It then fills the avatar, mute icon, timestamp and
 * new-message tip, picks the body by message type (revoke, image, notice, audio, text), and sets
 * the sender name. Last, it swaps URL spans in the text for MyURLSpan, so link taps reach the
 * listener. It reads YQXChatFragment's static first-new-message id and the adapter's list to find
 * the previous message's time, and it hands time and image decisions to static helpers on
 * YQXChatSendViewHolder.
 */
package com.sybenor.sybenor.yiqixue.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.download.CacheResource;
import com.sybelio.library.im_module.sdk.YIMFriendManager;
import com.sybelio.library.im_module.sdk.YIMGroupManager;
import com.sybelio.library.im_module.sdk.bean.YIMFriendProfile;
import com.sybelio.library.im_module.sdk.bean.YIMMessage;
import com.sybelio.library.im_module.sdk.bean.YIMMsgStatus;
import com.sybelio.library.im_module.sdk.bean.YIMMsgType;
import com.sybelio.utils.Utils;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.imageloader.GlideUtils;
import com.sybenor.sybenor.yiqixue.YQXChatFragment;
import com.sybenor.sybenor.yiqixue.manager.ChatOnItemClickListener;
import com.sybenor.sybenor.yiqixue.manager.YQXChatUserManager;
import com.sybenor.sybenor.yiqixue.util.XueChatImageSize;
import com.sybenor.sybenor.yiqixue.util.XueToolUtils;
import com.sybenor.sybenor.yiqixue.util.YQXDateUtil;
import com.sybenor.sybenor.yiqixue.view.LinkMovementClickMethod;
import com.sybenor.sybenor.yiqixue.view.YQXEaseImageView;

import java.util.Map;

class YQXChatAcceptViewHolder extends BaseViewHolder<YIMMessage> {
    @BindView(R.id.yqx_item_chat_accept_view)
    LinearLayout yqxChatAcceptView;
    @BindView(R.id.yqx_chat_top_timestamp)
    TextView yqxChatTopTimestamp;
    @BindView(R.id.yqx_chat_top_revoke)
    TextView yqxChatRevokeText;
    @BindView(R.id.yqx_iv_userhead)
    YQXEaseImageView yqxChatUserhead;
    @BindView(R.id.yqx_tv_chatcontent)
    TextView yqxTvChatcontent;
    @BindView(R.id.yqx_chat_bubble)
    RelativeLayout yqxChatBubble;
    @BindView(R.id.yqx_tv_userName)
    TextView yqxTvUserName;
    @BindView(R.id.yqx_tv_image)
    ImageView yqxTvImage;
    @BindView(R.id.yqx_chat_item_user_shuptup_icon)
    ImageView yqxUserShutupIcon;
    @BindView(R.id.yqx_tv_image_voice)
    ImageView yqxTvImageVoice;
    @BindView(R.id.yqx_tv_ack)
    TextView yqxTvAck;
    @BindView(R.id.yqx_chat_top_new_msg_tip)
    LinearLayout mllNewMsgTip;
    @BindView(R.id.yqx_iv_unread_voice)
    ImageView yqxUnreadVoiceimg;

    /**
     * Receives avatar, image, bubble and link events. Only MyURLSpan checks it for null before
     * calling it.
     */
    private ChatOnItemClickListener onItemClickListener;

    private Handler handler;
    /**
     * The adapter passes the same map to every holder, so all rows share one instance; it goes to
     * YQXChatSendViewHolder.showImage for image messages.
     */
    Map<String, XueChatImageSize> mChatBitMapDrawable;

    public YQXChatAcceptViewHolder(ViewGroup parent, ChatOnItemClickListener onItemClickListener,Handler handler
    ,Context mContext,Map<String, XueChatImageSize> mChatBitMapDrawable) {
        super(parent, R.layout.yqx_item_chat_accept);
        // Must follow super, because itemView exists only after the base constructor has inflated
        // the layout; binding fills the @BindView fields.
        ButterKnife.bind(this, itemView);
        this.onItemClickListener = onItemClickListener;
        this.handler=handler;
        this.mChatBitMapDrawable=mChatBitMapDrawable;
        // The voice click handlers cast this to Activity, so the adapter must supply an Activity
        // context whenever audio rows can be tapped.
        this.mContext=mContext;
    }

    /**
     * Holds the message from the latest setData; initUrlSpan, the bubble and voice handlers and
     * MyURLSpan read it when a click happens.
     */
    private YIMMessage message;
    private Context mContext;

    @Override
    public void setData(final YIMMessage messageData) {
        super.setData(messageData);
        message = messageData;

        // A reused holder may still show the last message's revoke text, image, voice views, ack
        // or tip. Each is reset here, and the type branch below turns on only what this message
        // needs.
        yqxChatRevokeText.setVisibility(View.GONE);
        yqxChatRevokeText.setText("");
        yqxTvImage.setVisibility(View.GONE);
        yqxTvChatcontent.setVisibility(View.VISIBLE);
        yqxTvUserName.setVisibility(View.VISIBLE);
        yqxChatBubble.setVisibility(View.VISIBLE);
        yqxChatTopTimestamp.setVisibility(View.GONE);
        yqxChatUserhead.setVisibility(View.VISIBLE);
        yqxUserShutupIcon.setVisibility(View.GONE);
        yqxTvAck.setVisibility(View.GONE);
        mllNewMsgTip.setVisibility(View.GONE);
        yqxUnreadVoiceimg.setVisibility(View.GONE);
        yqxTvImageVoice.setVisibility(View.GONE);

        // Only the row whose unique id equals the fragment's static first-new-message id shows the
        // tip; an empty id shows it on no row.
        if (!Utils.isStringEmpty(YQXChatFragment.mFirstNewMsgId)) {
            String tempId = messageData.getMsgUniqueId();
            if (Utils.isStringEquals(YQXChatFragment.mFirstNewMsgId, tempId)) {
                mllNewMsgTip.setVisibility(View.VISIBLE);
            }
        }
        String content = messageData.getContent();
        // The text is set for every type; the notice branch overwrites it, and initUrlSpan later
        // reads back whatever the view holds.
        yqxTvChatcontent.setText(content);

        // The sender's friend profile avatar is preferred over the one carried by the message,
        // which is used when there is no profile or its avatar is empty.
        YIMFriendProfile profile = YIMFriendManager.getInstance().getProfile(message.getSender());
        String avatar = message.getAvatar();
        if (profile != null && !Utils.isStringEmpty(profile.getAvatar())) {
            avatar = profile.getAvatar();
        }
        GlideUtils.getRequestManager(mContext)
                .load(avatar)
                .error(R.drawable.yqx_chat_default_avatar)
                .placeholder(R.drawable.yqx_chat_default_avatar)
                .into(yqxChatUserhead);

        // The mute icon appears only when the message has a conversation and the sender's group
        // profile in that peer has forbid set.
        if (message.getConversation() != null) {
            YIMFriendProfile profile1 = YIMGroupManager.getInstance().getProfile(message.getConversation().getPeer(), message.getSender());
            if (profile1 != null) {
                if (profile1.getForbid()) {
                    yqxUserShutupIcon.setVisibility(View.VISIBLE);
                }
            }
        }

        //时间显示
        boolean showTime = false;
        // The adapter's full list is used to read the creation time of the message just before
        // this one.
        YQXChatAdapter adapter = (YQXChatAdapter) getOwnerAdapter();
        // The first data position always shows a time. Later positions pass their time and the
        // previous one to setShowTime; for position 3, that means comparing with position 2's
        // getCreateTime. An empty adapter shows none.
        if (getOwnerAdapter().getItemCount() != 0) {
            if (getDataPosition() != 0) {
                long lastTime = adapter.getAllData().get(getDataPosition() - 1).getCreateTime();
                showTime = YQXChatSendViewHolder.setShowTime(false, messageData.getCreateTime(), lastTime, getOwnerAdapter().getItemCount());
            } else if (getDataPosition() == 0) {
                showTime = true;
            }
        }
        if (showTime) {
            // If formatting throws, the error is printed and the timestamp stays hidden from the
            // reset above.
            try {
                String mOldTimeStr = XueToolUtils.getChatTimeStr(messageData.getCreateTime());
                yqxChatTopTimestamp.setText(mOldTimeStr);
                yqxChatTopTimestamp.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Making the right padding equal to the left undoes any extra right padding an audio
        // binding added on an earlier use; top and bottom are passed in the same swapped order as
        // the audio branch.
        yqxChatBubble.setPadding(yqxChatBubble.getPaddingLeft(), yqxChatBubble.getPaddingBottom(), yqxChatBubble.getPaddingLeft(), yqxChatBubble.getPaddingTop());
        // Background and text colour are restored on every bind because the notice branch changes
        // both.
        yqxChatBubble.setBackgroundResource(R.drawable.yqx_chat_ease_chatfrom_bg_normal);
        yqxTvChatcontent.setTextColor(getContext().getResources().getColor(R.color.yqx_message_text_color));
        // A revoke row hides the bubble, name and avatar, and always shows the time, formatted by
        // YQXDateUtil. The text names the sender as teacher. When the revoked user id differs from
        // the sender, it also names that user from their profile, or uses an empty name if there
        // is no profile.
        if (messageData.getMsgType() == YIMMsgType.REVOKE) {//撤销消息
            String timstr = YQXDateUtil.getChatTimeStr(messageData.getCreateTime());
            YIMFriendProfile revokeProfile = YIMFriendManager.getInstance().getProfile(message.getRevokedUserId());
            String revokeName = "";
            if (revokeProfile != null) {
                revokeName = revokeProfile.getUserName();
            }
            String revokeText = "";
            if (Utils.isStringEquals(message.getSender(), message.getRevokedUserId())) {
                revokeText = YQXChatUserManager.getUserName(message.getSender()) + "老师撤回了一条消息";
            } else {
                revokeText = YQXChatUserManager.getUserName(message.getSender()) + "老师撤回了" + revokeName + "的一条消息";
            }
            yqxChatTopTimestamp.setText(timstr);
            yqxChatTopTimestamp.setVisibility(View.VISIBLE);
            yqxChatRevokeText.setText(revokeText);
            yqxChatRevokeText.setVisibility(View.VISIBLE);
            yqxTvChatcontent.setVisibility(View.GONE);
            yqxTvUserName.setVisibility(View.GONE);
            yqxChatBubble.setVisibility(View.GONE);
            yqxChatUserhead.setVisibility(View.GONE);
        } else if (messageData.getMsgType() == YIMMsgType.IMAGE) {
            // Loading and sizing are left to showImage with the shared size map; the text view is
            // hidden so only the picture shows.
            YQXChatSendViewHolder.showImage(mChatBitMapDrawable, message, yqxTvImage,getContext());
            yqxTvChatcontent.setVisibility(View.GONE);
            yqxTvImage.setVisibility(View.VISIBLE);
        } else if (messageData.getMsgType() == YIMMsgType.NOTICE) {//公告消息
            // A notice gets a prefixed first line, a blue background and white text; the resets
            // above undo these when the holder is rebound.
            yqxTvChatcontent.setText("公告：\n" + messageData.getContent());
            yqxChatBubble.setBackgroundResource(R.drawable.yqx_chat_buttle_chatfrom_bg_blue);
            yqxTvChatcontent.setTextColor(getContext().getResources().getColor(R.color.white));
            yqxTvImage.setVisibility(View.GONE);
            yqxTvImage.setBackground(null);
        } else if (messageData.getMsgType() == YIMMsgType.AUDIO) {
            yqxTvImageVoice.setVisibility(View.VISIBLE);
            yqxTvImageVoice.setImageResource(R.drawable.yqx_chat_micro_accept_img_three);
            yqxTvImageVoice.setVisibility(View.VISIBLE);
            yqxTvChatcontent.setVisibility(View.GONE);
            yqxTvAck.setTextColor(getContext().getResources().getColor(R.color.yqx_chat_item_voice_length));
            // The duration label is the seconds followed by two apostrophes, e.g. 12''.
            yqxTvAck.setText(message.getAudioSeconds() + "''");
            yqxTvAck.setVisibility(View.VISIBLE);
            final CacheResource mResource = CacheResource.getInstance();
            mResource.getCacheResource(null, message.getUrl());
            long tempLength = message.getAudioSeconds();
            // A zero duration skips widening, so the bubble keeps the padding set above.
            if (tempLength != 0) {
                int chatLength = 50;
                //按语音时长加宽气泡，每分钟 50dp
                long length = tempLength * chatLength / 60;
                // length is in dp with integer division: 30 s gives 30*50/60 = 25 dp, while 1 s
                // gives 0. After conversion to pixels, it is added to the left padding and used as
                // the right padding.
                int minBubbleWidth = Utils.dip2px(length);
                int width = yqxChatBubble.getPaddingLeft() + minBubbleWidth;
                yqxChatBubble.setPadding(yqxChatBubble.getPaddingLeft(), yqxChatBubble.getPaddingBottom(), width, yqxChatBubble.getPaddingTop());
                yqxChatBubble.invalidate();
            }
            if (YIMMsgStatus.UNREAD == message.getMsgStatus()) {
                yqxUnreadVoiceimg.setVisibility(View.GONE);
            } else {
                yqxUnreadVoiceimg.setVisibility(View.GONE);
            }
        } else if (messageData.getMsgType() == YIMMsgType.TEXT) {//文字消息
            yqxTvAck.setVisibility(View.GONE);
            yqxTvImageVoice.setVisibility(View.GONE);
            yqxUnreadVoiceimg.setVisibility(View.GONE);
        }

        // A send type of 2 adds the "老师" suffix and the teacher color to the name. If there is no
        // profile, the name text is left empty.
        yqxTvUserName.setText("");
        if (messageData.getSendType() == 2) {
            if (profile != null) {
                yqxTvUserName.setText(profile.getUserName() + "老师");
            }
            yqxTvUserName.setTextColor(getContext().getResources().getColor(R.color.yqx_chat_item_content_teacher_color));
        } else {
            if (profile != null) {
                yqxTvUserName.setText(profile.getUserName());
            }
            yqxTvUserName.setTextColor(getContext().getResources().getColor(R.color.yqx_chat_item_name_color));
        }

        // Must run after every setText above, because it rebuilds spans from the view's current
        // text.
        initUrlSpan();

        // Listeners are replaced on each bind, so a click always refers to the message bound last.
        yqxChatUserhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These enter and exit calls bracket each handler for the instrumentation agent.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onItemClickListener.onUserAvatarClick(messageData);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        yqxTvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onItemClickListener.onImageClick(messageData);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        yqxTvImageVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Each tap tags the icon with the current data position, then builds a new
                // YQXChatRowVoicePlayClickListener with it and calls its onClick at once.
                yqxTvImageVoice.setTag(getDataPosition());
                new YQXChatRowVoicePlayClickListener(message, false, yqxTvImageVoice, getOwnerAdapter(), (Activity) mContext,yqxUnreadVoiceimg).onClick(yqxChatBubble);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        yqxChatBubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Tapping the bubble plays audio only for audio messages. This path passes null
                // instead of the unread indicator and gives the icon as the clicked view.
                if (message.getMsgType() == YIMMsgType.AUDIO) {
                    yqxTvImageVoice.setTag(getDataPosition());
                    new YQXChatRowVoicePlayClickListener(message,false,yqxTvImageVoice,getOwnerAdapter(),(Activity)mContext,null).onClick(yqxTvImageVoice);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        yqxChatBubble.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickListener.onBubbleLongClick(yqxChatBubble, messageData);
                // Returning false leaves the long press unconsumed, so the view may still deliver
                // a click when the press ends.
                return false;
            }
        });
        yqxTvImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickListener.onBubbleLongClick(yqxChatBubble, messageData);
                return false;
            }
        });
    }

    /**
     * Text that is not Spannable is left as it is and keeps whatever movement method the view
     * already had from an earlier bind.
     */
    private void initUrlSpan() {
        CharSequence charSequence = yqxTvChatcontent.getText();
        int end = charSequence.length();
        if (charSequence instanceof Spannable) {
            Spannable s = (Spannable) yqxTvChatcontent.getText();
            URLSpan[] urlSpans = s.getSpans(0, end, URLSpan.class);
            // The builder copies the text with its existing spans, and each URLSpan is then
            // covered by a MyURLSpan over the same start and end.
            SpannableStringBuilder ssb = new SpannableStringBuilder(charSequence);
            for (URLSpan urlSpan : urlSpans) {
                MyURLSpan myURLSpan = new MyURLSpan(urlSpan.getURL());
                ssb.setSpan(myURLSpan, s.getSpanStart(urlSpan), s.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            yqxTvChatcontent.setText(ssb);
            // The custom movement method's long-click and click callbacks go to onBubbleLongClick
            // and to onBubbleClick with an empty URL, while MyURLSpan reports its own URL.
            LinkMovementClickMethod method = new LinkMovementClickMethod();
            method.setDefineLongClickListener(new LinkMovementClickMethod.onDefineLongClickListener() {
                @Override
                public void onDefineLongClick(View view) {
                    onItemClickListener.onBubbleLongClick(yqxChatBubble, message);
                }

                @Override
                public void onDefineClick(View view) {
                    onItemClickListener.onBubbleClick(message, "");
                }
            });
            yqxTvChatcontent.setMovementMethod(method);
        }
    }

    /**
     * Keeps the URL of the span it covers and, when tapped, reports it with the holder's current
     * message.
     */
    @NBSInstrumented
    private class MyURLSpan extends ClickableSpan {

        private String mUrl;

        MyURLSpan(String url) {
            mUrl = url;
        }

        @Override
        public void onClick(View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget, this);
            if (onItemClickListener != null) {
                onItemClickListener.onBubbleClick(message, mUrl);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
