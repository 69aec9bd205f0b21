/*
 * Builds list rows for Chat socket messages. Each row shows the sender's nickname followed by a
 * colon and the message content, and hides either one when it is empty. A notice line is taken
 * from the message's unknown-field bytes when they contain a mute or open/close keyword. mLastSize
 * is only stored and returned here for callers.
 */
package com.sybelio.library.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.live.socket.kodec.Chat;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.utils.Utils;

/**
 * 聊天列表adapter 已废弃
 *
 */
@Deprecated
public class ChatListAdapter extends LiveBaseAdapter {
    private Context mContext;
    private int mLastSize = 0;

    public ChatListAdapter(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    protected View viewHolder(int position, View convertView, ViewGroup parent) {
        // A null item skips binding and returns the incoming convertView unchanged.
        Chat chat = (Chat) getItem(position);
        if(chat != null){
            ViewHolder holder = null;
            // Child views are looked up once per inflated row and cached as the row's tag;
            // recycled rows reuse that holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_item, null, false);
                holder.mNameView = (TextView) convertView.findViewById(R.id.live_chat_name);
                holder.mContentView = (TextView) convertView.findViewById(R.id.chat_content);
                holder.mTipView = (TextView) convertView.findViewById(R.id.live_notice_tip);
                convertView.setTag(holder);
            }
            holder = (ViewHolder) convertView.getTag();
            // Nickname and content each set visibility in both branches, so a recycled row does
            // not keep the previous message's state.
            if(!Utils.isStringEmpty(chat.nickname)){
                holder.mNameView.setText(chat.nickname + ":");
                holder.mNameView.setVisibility(View.VISIBLE);
            }else{
                holder.mNameView.setVisibility(View.GONE);
            }
            if(!Utils.isStringEmpty(chat.content)){
                holder.mContentView.setText(chat.content);
                holder.mContentView.setVisibility(View.VISIBLE);
            }else{
                holder.mContentView.setVisibility(View.GONE);
            }
            checkForbiddenState(chat, holder.mTipView);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView mNameView;
        TextView mContentView;
        TextView mTipView;
    }

    public void setLastSize(int lastSize){
        this.mLastSize = lastSize;
    }
    
    public int getLastSize(){
        return this.mLastSize;
    }
    
    /**
     * The unknown-field bytes are decoded with the platform default charset. The tip shows that
     * text only if it contains 解禁, 禁言, 关闭 or 打开, and it is hidden when there are no unknown
     * fields.
     */
    private void checkForbiddenState(Chat chat,TextView tipView){
        String muttermeassage = null;
        if(chat.unknownFields() != null){
            try {
                muttermeassage = new String(chat.unknownFields().toByteArray());
                if(muttermeassage.contains("解禁") || muttermeassage.contains("禁言") ||  muttermeassage.contains("关闭") ||  muttermeassage.contains("打开")){
                    tipView.setVisibility(View.VISIBLE);
                    tipView.setText(muttermeassage);                    
                }else{
                    tipView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else{
            tipView.setVisibility(View.GONE);
        }
    }
    
    /**
     * Drops the context reference. Inflating new rows reads mContext, so call this only once the
     * list no longer builds rows.
     */
    public void onDestroy() {
        this.mContext = null;
        LiveLog.d(getClass().getSimpleName() + " onDestroy~~~~");
    }
}
