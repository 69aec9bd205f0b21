/*
 * Binds one outgoing chat message to a recycled list row. setData first resets every optional
 * view, then shows the new-message tip, the avatar, the mute icon and the time header. It then
 * shows one body form chosen by message type (revoke notice, image, audio or text), wires taps to
 * the shared ChatOnItemClickListener, and finally reflects the send status. Link spans in the text
 * are replaced by MyURLSpan, so link taps and long presses reach the same listener. The static
 * showImage loads an image message into an ImageView and uses the message id tag to guard against
 * recycled views, and setShowTime decides whether a row gets a time header by comparing its
 * creation time with the previous message's.
 */
package com.sybenor.sybenor.yiqixue.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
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
import com.sybenor.sybenor.yiqixue.util.XueChatImageSize;
import com.sybenor.sybenor.yiqixue.util.XueToolUtils;
import com.sybenor.sybenor.yiqixue.util.YQXDateUtil;
import com.sybenor.sybenor.yiqixue.view.LinkMovementClickMethod;
import com.sybenor.sybenor.yiqixue.view.YQXEaseImageView;

import java.io.File;
import java.util.Map;

/**
 * Row holder for messages the local user sent; its views are filled by ButterKnife from the
 * yqx_item_chat_send layout that the superclass inflates.
 */
class YQXChatSendViewHolder extends BaseViewHolder<YIMMessage> {

    @BindView(R.id.yqx_chat_top_timestamp)
    TextView yqxChatTopTimestamp;
    @BindView(R.id.yqx_chat_top_revoke)
    TextView yqxChatRevokeText;
    @BindView(R.id.yqx_chat_userhead)
    YQXEaseImageView yqxChatUserhead;
    @BindView(R.id.yqx_tv_chatcontent)
    TextView yqxTvChatcontent;
    @BindView(R.id.yqx_chat_bubble)
    RelativeLayout yqxChatBubble;
    @BindView(R.id.yqx_msg_status)
    ImageView yqxMsgStatus;
    @BindView(R.id.yqx_tv_ack)
    TextView yqxTvAck;
    @BindView(R.id.yqx_progress_bar)
    ProgressBar yqxProgressBar;
    @BindView(R.id.yqx_tv_image)
    ImageView yqxTvImage;
    @BindView(R.id.yqx_tv_image_voice)
    ImageView yqxTvImageVoice;
    @BindView(R.id.yqx_chat_top_new_msg_tip)
    LinearLayout mllNewMsgTip;
    @BindView(R.id.yqx_chat_item_user_shuptup_icon)
    ImageView yqxUserShutupIcon;
    /**
     * context
     */
    private Context mContext;
    /**
     * message
     */
    private YIMMessage message;
    /**
     * Receives the avatar, image, resend, bubble and link callbacks; the view listeners below call
     * it without a null check, so it must be non-null by the time the user taps.
     */
    private ChatOnItemClickListener onItemClickListener;
    private Handler handler;
    /**
     * chat image sizes
     */
    Map<String, XueChatImageSize> mChatBitMapDrawable;

    /**
     * The context must be an Activity, because the voice playback listeners cast it to Activity
     * when the user taps an audio message.
     */
    public YQXChatSendViewHolder(ViewGroup viewGroup, ChatOnItemClickListener onItemClickListener, Handler handler, Context context, Map<String, XueChatImageSize> map) {
        super(viewGroup, R.layout.yqx_item_chat_send);
        ButterKnife.bind(this, itemView);
        this.onItemClickListener = onItemClickListener;
        this.handler = handler;
        this.mContext = context;
        this.mChatBitMapDrawable = map;
    }

    /**
     * Runs on every bind, often on a holder that last showed another message, so each visibility,
     * text and padding that a later branch may change is reset first.
     */
    @Override
    public void setData(final YIMMessage data) {
        super.setData(data);
        message = data;

        yqxChatRevokeText.setVisibility(View.GONE);
        yqxChatRevokeText.setText("");
        yqxTvImage.setVisibility(View.GONE);
        yqxChatTopTimestamp.setVisibility(View.GONE);
        yqxTvImage.setVisibility(View.GONE);
        yqxTvChatcontent.setVisibility(View.VISIBLE);
        yqxChatBubble.setVisibility(View.VISIBLE);
        yqxChatUserhead.setVisibility(View.VISIBLE);
        mllNewMsgTip.setVisibility(View.GONE);
        yqxTvImageVoice.setVisibility(View.GONE);
        yqxUserShutupIcon.setVisibility(View.GONE);
        yqxTvAck.setVisibility(View.GONE);

        // YQXChatFragment.mFirstNewMsgId is static state shared with the fragment; only the row
        // whose unique id matches it shows the "new messages" divider.
        if (!Utils.isStringEmpty(YQXChatFragment.mFirstNewMsgId)
                && Utils.isStringEquals(YQXChatFragment.mFirstNewMsgId, data.getMsgUniqueId())) {
            mllNewMsgTip.setVisibility(View.VISIBLE);
        }

        // Sets the left padding back to the right padding, using the same argument order as the
        // audio widening further down, so a recycled row does not keep an earlier voice message's
        // extra width.
        yqxChatBubble.setPadding(yqxChatBubble.getPaddingRight(), yqxChatBubble.getPaddingBottom(), yqxChatBubble.getPaddingRight(), yqxChatBubble.getPaddingTop());
        // 用消息的内容填充控件
        yqxTvChatcontent.setText(data.getContent());

        // 头像设置
        YIMFriendProfile friendProfile = YIMFriendManager.getInstance().getUserInfo();
        // The avatar comes from the profile returned by YIMFriendManager, falling back to the
        // message's own avatar when that URL is empty; when the profile is null, no load is
        // issued.
        if (friendProfile != null) {
            String iconUrl = friendProfile.getAvatar();
            if (Utils.isStringEmpty(iconUrl)) {
                iconUrl = message.getAvatar();
            }

            GlideUtils.getRequestManager(mContext).load(iconUrl)
                    .error(R.drawable.yqx_chat_default_avatar)
                    .placeholder(R.drawable.yqx_chat_default_avatar)
                    .into(yqxChatUserhead);
        }

        // Looks up the sender's profile inside the conversation's group (keyed by peer and sender)
        // and shows the mute icon when that profile is forbidden.
        if (message.getConversation() != null) {
            friendProfile = YIMGroupManager.getInstance().getProfile(message.getConversation().getPeer(), message.getSender());
            if (friendProfile != null && friendProfile.getForbid())
                yqxUserShutupIcon.setVisibility(View.VISIBLE);
        }


        // Row 0 always gets a header; any other row gets one only if more than a minute passed
        // since the previous message, e.g. 10:00:00 then 10:01:30 gives a 90000 ms gap and shows
        // it.
        boolean isShowTimeStamp = false;
        YQXChatAdapter adapter = (YQXChatAdapter) getOwnerAdapter();
        if (getOwnerAdapter().getItemCount() != 0) {
            if (getDataPosition() != 0) {
                long lastTime = adapter.getAllData().get(getDataPosition() - 1).getCreateTime();
                isShowTimeStamp = setShowTime(false, data.getCreateTime(), lastTime, getOwnerAdapter().getItemCount());
            } else if (getDataPosition() == 0) {
                isShowTimeStamp = true;
            }
        }

        if (isShowTimeStamp) {
            //设置时间戳
            try {
                yqxChatTopTimestamp.setText(XueToolUtils.getChatTimeStr(data.getCreateTime()));
                yqxChatTopTimestamp.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 此条灰色消息是撤回的提示
        if (data.getMsgType() == YIMMsgType.REVOKE) {
            // A revoke notice always shows its time, in YQXDateUtil's format, whatever setShowTime
            // decided, and hides the bubble and the avatar so that only the grey notice remains.
            String timeStr = YQXDateUtil.getChatTimeStr(data.getCreateTime());
            yqxChatTopTimestamp.setText(timeStr);
            yqxChatTopTimestamp.setVisibility(View.VISIBLE);
            String messageStr = " 你 撤回了一条消息";
            yqxChatRevokeText.setText(messageStr);
            yqxChatRevokeText.setVisibility(View.VISIBLE);
            yqxTvChatcontent.setVisibility(View.GONE);
            yqxChatBubble.setVisibility(View.GONE);
            yqxChatUserhead.setVisibility(View.GONE);
        } else if (data.getMsgType() == YIMMsgType.IMAGE) {
            // The image is drawn as the ImageView's background once it loads; the text view is
            // hidden in its place.
            YQXChatSendViewHolder.showImage(mChatBitMapDrawable, message, yqxTvImage, getContext());
            yqxTvChatcontent.setVisibility(View.GONE);
            yqxTvImage.setVisibility(View.VISIBLE);
        } else if (data.getMsgType() == YIMMsgType.AUDIO) {
            yqxTvImageVoice.setImageResource(R.drawable.yqx_chat_micro_send_img_three);
            yqxTvImageVoice.setVisibility(View.VISIBLE);
            yqxTvChatcontent.setVisibility(View.GONE);
            // The ack text view is reused to show the voice length, e.g. 12 seconds is shown as
            // 12''.
            yqxTvAck.setTextColor(getContext().getResources().getColor(R.color.yqx_chat_item_voice_length));
            yqxTvAck.setText(message.getAudioSeconds() + "''");
            yqxTvAck.setVisibility(View.VISIBLE);

            CacheResource.getInstance().getCacheResource(null, message.getUrl());
            long seconds = message.getAudioSeconds();
            if (seconds != 0L) {
                // 按语音时长加宽气泡
                long width = 50 * seconds / 60;
                int paddingValue = Utils.dip2px(width);
                // The new left padding is the extra width plus the current right padding, which
                // step 122 made the base for both sides.
                int jValue = paddingValue + yqxChatBubble.getPaddingRight();
                yqxChatBubble.setPadding(jValue, yqxChatBubble.getPaddingBottom(), yqxChatBubble.getPaddingRight(), yqxChatBubble.getPaddingTop());
                yqxChatBubble.invalidate();
            }
        } else if (data.getMsgType() == YIMMsgType.TEXT) {
            yqxTvAck.setVisibility(View.GONE);
            yqxTvImageVoice.setVisibility(View.GONE);
        }

        // Runs for every message type, after the content text is set, so any links in the text
        // become MyURLSpan instances.
        initUrlSpan();

        yqxChatUserhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onUserAvatarClick(data);
            }
        });

        yqxTvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onImageClick(data);
            }
        });

        yqxMsgStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onResendClick(data);
            }
        });

        // Returning false leaves the long press unconsumed, so the view's click listener can still
        // fire when the finger lifts.
        yqxChatBubble.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickListener.onBubbleLongClick(yqxChatBubble, data);
                return false;
            }
        });
        yqxTvImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickListener.onBubbleLongClick(yqxChatBubble, data);

                return false;
            }
        });
        yqxTvImageVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's data position is put on the voice icon as its tag before playback
                // starts, for the playback listener that receives this view.
                yqxTvImageVoice.setTag(getDataPosition());
                YQXChatRowVoicePlayClickListener listener = new YQXChatRowVoicePlayClickListener(message, true, yqxTvImageVoice, getOwnerAdapter(), (Activity) mContext, null);
                listener.onClick(yqxTvImageVoice);
            }
        });
        yqxChatBubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the bubble starts playback only for audio messages; for other types the
                // tap does nothing here.
                if (message.getMsgType() == YIMMsgType.AUDIO) {
                    yqxTvImageVoice.setTag(getDataPosition());
                    YQXChatRowVoicePlayClickListener listener = new YQXChatRowVoicePlayClickListener(message, true, yqxTvImageVoice, getOwnerAdapter(), (Activity) mContext, null);
                    listener.onClick(yqxTvImageVoice);
                }
            }
        });

        // The progress bar shows only while sending; a failed send shows the status icon, whose
        // click listener above asks the listener to resend.
        yqxProgressBar.setVisibility(View.INVISIBLE);
        yqxMsgStatus.setVisibility(View.GONE);
        if (YIMMsgStatus.SENDING == data.getMsgStatus()) {
            yqxProgressBar.setVisibility(View.VISIBLE);
            yqxTvAck.setVisibility(View.GONE);
        } else if (YIMMsgStatus.SENDSUCCESS == data.getMsgStatus()) {
            yqxProgressBar.setVisibility(View.INVISIBLE);
        } else if (YIMMsgStatus.SENDFAIL == data.getMsgStatus()) {
            yqxProgressBar.setVisibility(View.INVISIBLE);
            yqxMsgStatus.setVisibility(View.VISIBLE);
            yqxTvAck.setVisibility(View.GONE);
        }
    }


    /**
     * init urlspan
     */
    private void initUrlSpan() {
        // Does nothing unless the TextView hands back its text as a Spannable; otherwise the plain
        // text and the default movement method stay in place.
        CharSequence text = yqxTvChatcontent.getText();
        int ellipsize = text.length();
        if (text instanceof Spannable) {
            Spannable s = (Spannable) yqxTvChatcontent.getText();
            URLSpan[] urls = s.getSpans(0, ellipsize, URLSpan.class);
            // Builds a copy of the text and, for each URLSpan, adds a MyURLSpan over the same
            // range, so that link taps go to onBubbleClick with the URL.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            for (URLSpan url : urls) {
                MyURLSpan myURLSpan = new MyURLSpan(url.getURL());
                style.setSpan(myURLSpan, s.getSpanStart(url), s.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            yqxTvChatcontent.setText(style);
            // The custom movement method routes a long press to the bubble long-click callback and
            // a tap outside a link to onBubbleClick with an empty URL.
            LinkMovementClickMethod method = new LinkMovementClickMethod();
            method.setDefineLongClickListener(new LinkMovementClickMethod.onDefineLongClickListener() {
                @Override
                public void onDefineLongClick(View v) {
                    onItemClickListener.onBubbleLongClick(yqxChatBubble, message);
                }

                @Override
                public void onDefineClick(View v) {
                    onItemClickListener.onBubbleClick(message, "");
                }
            });

            yqxTvChatcontent.setMovementMethod(method);
        }
    }

    /**
     * Inner class, so it reads the holder's current message and listener when tapped rather than
     * the values present when the span was made.
     */
    @NBSInstrumented
    private class MyURLSpan extends ClickableSpan {

        private String mUrl;

        MyURLSpan(String url) {
            mUrl = url;
        }

        @Override
        public void onClick(View widget) {
            if (onItemClickListener != null) {
                onItemClickListener.onBubbleClick(message, mUrl);
            }
        }
    }

    /**
     * load image into image view
     *
     * @param message
     * @param imageView
     */
    public static void showImage(Map<String, XueChatImageSize> map, final YIMMessage message, final ImageView imageView, Context context) {
         // Uses the local file only when the message has a local path, no remote URL and the file
         // exists; every other case loads the remote URL with a fixed resize query appended.
         String localPath = message.getPath();
         String imagePath = localPath;
        if(!Utils.isStringEmpty(localPath) && Utils.isStringEmpty(message.getUrl())){
            if (!new File(localPath).exists())
                imagePath = message.getUrl() + "?x-oss-process=image/resize,m_lfit,h_200,w_200";
             else
                imageView.setBackground(null);
        }else {
            imagePath = message.getUrl() + "?x-oss-process=image/resize,m_lfit,h_200,w_200";
        }

        // Non-image messages return here, after the path was chosen but before any load.
        if(message.getMsgType() != YIMMsgType.IMAGE)
            return;

        // The tag records which message this view is meant to show; a recycled view gets a new tag
        // before its old load finishes.
        imageView.setTag(""+message.getMsgId());
        Glide.with(context).load(imagePath)
                .placeholder(R.drawable.ease_default_image).into(new SimpleTarget<GlideDrawable>(){
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                // Drops the result when the view's tag now names a different message, so a late
                // load cannot paint another row's image.
                String flag = (String) imageView.getTag();
                if(!Utils.isStringEmpty(flag)){
                    if(!Utils.isStringEquals(flag,""+message.getMsgId()))
                        return;
                }

                if(message.getMsgType() != YIMMsgType.IMAGE)
                    return;

                // Scales the view's layout size from the drawable's intrinsic size via
                // XueToolUtils.getImageSize, then sets the drawable as the background.
                XueChatImageSize size = XueToolUtils.getImageSize(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.width = size.getWidth();
                params.height = size.getHeight();
                imageView.setLayoutParams(params);
                imageView.setBackground(resource);
                imageView.invalidate();
            }
        });
    }

    // 是否显示时间戳
    public static boolean setShowTime(boolean isFirstItem, long curTime, long lastTime, int count) {
        // With isFirstItem false, the result is true when both times are zero-free and more than
        // 60000 ms apart: a 60000 ms gap returns false and 60001 ms returns true. A zero curTime
        // or lastTime returns false unless lastTime and count are both zero.
        boolean isShow = false ;
        if(isFirstItem){
            isShow = true;
        } else {
            if(lastTime == 0 && count == 0){
                isShow = true;
            }else if(curTime != 0 && lastTime != 0){
                long needMinute = 1 * 60 * 1000; // 1min一个时间戳
                if(curTime - lastTime > needMinute){
                    isShow = true;
                }else{
                    isShow = false;
                }
            }
        }
        return isShow;
    }
}
