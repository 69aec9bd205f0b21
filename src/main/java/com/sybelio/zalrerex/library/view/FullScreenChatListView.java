/*
 * Shows a full-screen chat list with a button that hides or shows it, backed by one message list
 * shared with a ChatFullScreenAdapter. Layout inflation must finish before messages arrive,
 * because onFinishInflate looks up the child views and creates the adapter. refreshChatData
 * replaces the list's contents and registers the view with both input bars. After that, messages
 * those bars send successfully reach appChatMessage, and flower results parsed in
 * sendFlowerSuccess become a single chat row. A listener is told each time the list is toggled.
 */
package com.sybelio.zalrerex.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalrerex.sdk.module.ChatEntity;
import com.zalrerex.sdk.module.HtBaseMessageEntity;
import com.sybelio.zalrerex.library.R;
import com.sybelio.zalrerex.library.adapter.ChatFullScreenAdapter;
import com.sybelio.zalrerex.library.interfaces.DispatchChatMessage;
import com.sybelio.zalrerex.library.interfaces.IDispatchChatMessage;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class FullScreenChatListView extends LinearLayout implements View.OnClickListener, DispatchChatMessage, IDispatchChatMessage {
    private ChatFullScreenAdapter mAdapter;
    private ImageView mbtnHide;
    private ListView mChatListView;
    /**
     * This same list object is handed to the adapter, so refreshChatData fills it in place rather
     * than replacing it; a new list would leave the adapter showing the old one.
     */
    private ArrayList<HtBaseMessageEntity> chatMessageEntityList = new ArrayList<HtBaseMessageEntity>();
    private Context mContext;
    private RefreshFullScreenChatViewListener mListener;

    public FullScreenChatListView(Context context) {
        super(context);
        this.mContext = context;
    }

    public FullScreenChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public FullScreenChatListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mbtnHide = (ImageView) findViewById(R.id.ht_hide_list_btn);
        mChatListView = (ListView) findViewById(R.id.ht_chat_list);
        mbtnHide.setOnClickListener(this);
        // The adapter exists only after inflation, which is why refreshChatData checks for null;
        // getChatMessage and appendList do not check and need inflation to be done.
        mAdapter = new ChatFullScreenAdapter(mContext, chatMessageEntityList);
        mChatListView.setAdapter(mAdapter);
    }

    /**
     * A null list keeps the current messages. Registration goes into static weak sets, so repeated
     * calls add nothing new and the view is not kept after it leaves the screen.
     */
    public void refreshChatData(ArrayList<HtBaseMessageEntity> chatMessages) {
        if (chatMessages != null) {
            chatMessageEntityList.clear();
            chatMessageEntityList.addAll(chatMessages);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }

        InputBarView.addDispatchChatMessage(this);
        FullScreenInputBarView.addDispatchChatMessage(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.ht_hide_list_btn) {
            if (mListener != null) {
                // The listener gets the state the list is switching to: if it is shown now, false
                // is passed and the list is then hidden.
                mListener.refreshFullScreenChatView(!mChatListView.isShown());
            }

            // isShown is false when an ancestor is hidden as well, so a hidden parent makes this
            // click reveal the list.
            if (mChatListView.isShown()) {
                mbtnHide.setImageResource(R.drawable.ht_fullscreen_show_list_btn);
                mChatListView.setVisibility(View.GONE);
            } else {
                mbtnHide.setImageResource(R.drawable.ht_fullscreen_hide_list_btn);
                mChatListView.setVisibility(View.VISIBLE);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void appChatMessage(Object messageEntity) {
        if (messageEntity != null) {
            // The object is cast to JSONObject, so any other type throws ClassCastException; the
            // parsed entity is added and the list scrolled.
            appendList(ChatEntity.parse((JSONObject) messageEntity));
        }
    }

    @Override
    public void sendFlowerSuccess(String jsonString) {
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(jsonString);
            int amount = json.optInt("amount");
            // Zero, a negative or a missing amount adds nothing to the list.
            if (amount <= 0) return;
            String flower = "";
            // The content is one "[flower]" token per unit; for example, an amount of 3 gives
            // "[flower][flower][flower]".
            for (int i = 0; i < amount; i++) {
                flower += "[flower]";
            }
            ChatEntity flowerEntity = new ChatEntity();
            flowerEntity.setAvatar(json.optString("avatar"));
            flowerEntity.setNickname(json.optString("nickname"));
            flowerEntity.setXid(json.optInt("xid"));
            flowerEntity.setRole(json.optString("role"));
            flowerEntity.setSendtime(json.optString("sendtime"));
            flowerEntity.setContent(flower);
            flowerEntity.setAvatar(json.optString("avatar"));
            appendList(flowerEntity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getChatMessage(HtBaseMessageEntity messageEntity) {
        if (messageEntity != null) {
            // Unlike appendList, this adds the entity without moving the list's selection.
            mAdapter.appendList(messageEntity);
        }
    }

    public void appendList(ChatEntity entity) {
        mAdapter.appendList(entity);
        if (mChatListView != null)
            mChatListView.setSelection(mChatListView.getBottom());
    }

    public boolean isShowChatView() {
        // Also false when this view or an ancestor is not visible, not only after the hide button.
        return mChatListView.isShown();
    }

    public void setRefreshChatViewListener(RefreshFullScreenChatViewListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the visibility the chat list is about to take when its hide button is pressed.
     */
    public interface RefreshFullScreenChatViewListener {
        void refreshFullScreenChatView(boolean isShow);
    }
}
