/*
 * Holds the chat's message list and picks a row holder for each message: messages sent by the user
 * get view type 2 and a send holder, all others get type 1 and an accept holder. Every holder
 * shares this adapter's click listener, a Handler made in the constructor, the context and one
 * image-size map. addItemClickListener should be called before rows are created, since each holder
 * keeps the listener it is given when built.
 */
package com.sybenor.sybenor.yiqixue.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sybelio.library.im_module.sdk.bean.YIMMessage;
import com.sybenor.sybenor.yiqixue.manager.ChatOnItemClickListener;
import com.sybenor.sybenor.yiqixue.util.XueChatImageSize;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天界面适配器
 */

public class YQXChatAdapter extends RecyclerArrayAdapter<YIMMessage> {
    private ChatOnItemClickListener onItemClickListener;
    Map<String, XueChatImageSize> chatBitMap = new HashMap<>();
    public Handler handler;
    public Context mContext;

    public YQXChatAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.handler = new Handler();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // getViewType returns only 1 or 2; any other value would leave holder null.
        switch (viewType) {
            case 1://接受
                holder = new YQXChatAcceptViewHolder(parent, onItemClickListener, handler, mContext, chatBitMap);
                break;
            case 2://发送
                holder = new YQXChatSendViewHolder(parent, onItemClickListener, handler, mContext, chatBitMap);
                break;
        }
        return holder;
    }

    @Override
    public void addHeader(RecyclerArrayAdapter.ItemView header) {
        super.addHeader(header);
    }

    @Override
    public int getViewType(int position) {
        // position indexes getAllData directly, and isSelf alone decides the type.
        YIMMessage sevenMessage = getAllData().get(position);
        if (sevenMessage.isSelf()) {
            return 2;
        } else {
            return 1;
        }
    }

    public void addItemClickListener(ChatOnItemClickListener onItemClickListener) {
        // Holders made after this call get the new listener; holders already built keep the one
        // they were given.
        this.onItemClickListener = onItemClickListener;
    }


}
