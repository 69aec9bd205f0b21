/*
 * Gathers chat entries into one list that a ChatFullScreenAdapter displays. Entries arrive by
 * three routes: entity objects through getChatMessage, JSON objects through appChatMessage, and
 * flower sends rebuilt as a run of "[flower]" tokens. Every route ends in getChatMessage, which
 * appends through the adapter and scrolls to the last row. The newInstance flag picks the playback
 * or live layout. onCreateView also registers the fragment through the static
 * addDispatchChatMessage of both input bar classes.
 */
package com.sybelio.zalrerex.library.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalrerex.sdk.module.ChatEntity;
import com.zalrerex.sdk.module.HtBaseMessageEntity;
import com.sybelio.zalrerex.library.R;
import com.sybelio.zalrerex.library.adapter.ChatFullScreenAdapter;
import com.sybelio.zalrerex.library.interfaces.DispatchChatMessage;
import com.sybelio.zalrerex.library.interfaces.IDispatchChatMessage;
import com.sybelio.zalrerex.library.view.FullScreenInputBarView;
import com.sybelio.zalrerex.library.view.InputBarView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天页: the room's chat and system lines, plus the messages this user sends from either input
 * bar (the room does not send those back).
 */
public class ChatFragment extends Fragment implements IDispatchChatMessage, DispatchChatMessage {
    private static final String KEY_PLAYBACK = "playback";

    private ListView chatLv;
    /**
     * getMessageCount, clear and the scroll position all read this list, the same one handed to
     * the adapter.
     */
    private final ArrayList<HtBaseMessageEntity> messages = new ArrayList<>();
    private ChatFullScreenAdapter adapter;

    public static ChatFragment newInstance(boolean playback) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_PLAYBACK, playback);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments missing, as when the fragment was not built by newInstance, fall back to the
        // live layout.
        boolean playback = getArguments() != null && getArguments().getBoolean(KEY_PLAYBACK);
        View view = inflater.inflate(playback ? R.layout.ht_playback_chat_fragment_layout : R.layout.ht_livein_chat_fragment_layout, container, false);
        chatLv = (ListView) view.findViewById(R.id.chat_lv);
        chatLv.setAdapter(getAdapter());
        // Registration repeats on every view creation, through the static methods of both bar
        // classes.
        InputBarView.addDispatchChatMessage(this);
        FullScreenInputBarView.addDispatchChatMessage(this);
        return view;
    }

    /**
     * Built lazily, so messages that arrive before onCreateView still get an adapter, made with
     * the current activity as its context.
     */
    private ChatFullScreenAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ChatFullScreenAdapter(getActivity(), messages);
        }
        return adapter;
    }

    @Override
    public void getChatMessage(HtBaseMessageEntity entity) {
        // Drops null entries, and entries that arrive while the fragment has no activity to give
        // the adapter as context.
        if (entity == null || getActivity() == null) {
            return;
        }
        getAdapter().appendList(entity);
        if (chatLv != null) {
            // Scrolls to the newest row; with one message that is position 0.
            chatLv.setSelection(messages.size() - 1);
        }
    }

    @Override
    public void appChatMessage(Object obj) {
        // Anything that is not a JSONObject is ignored; the parse itself is left to
        // ChatEntity.parse.
        if (obj instanceof JSONObject) {
            getChatMessage(ChatEntity.parse((JSONObject) obj));
        }
    }

    /**
     * One "[flower]" per flower sent, as FullScreenChatListView shows it.
     */
    @Override
    public void sendFlowerSuccess(String msg) {
        try {
            // Malformed msg text throws JSONException, which is caught below and only printed.
            JSONObject json = NBSJSONObjectInstrumentation.init(msg);
            int amount = json.optInt("amount");
            // optInt yields 0 for a missing or non-numeric amount, so nothing is shown; an amount
            // of 3 gives "[flower][flower][flower]".
            if (amount <= 0) return;
            StringBuilder flower = new StringBuilder();
            for (int i = 0; i < amount; i++) {
                flower.append("[flower]");
            }
            ChatEntity entity = new ChatEntity();
            entity.setAvatar(json.optString("avatar"));
            entity.setNickname(json.optString("nickname"));
            entity.setXid(json.optInt("xid"));
            entity.setRole(json.optString("role"));
            entity.setSendtime(json.optString("sendtime"));
            entity.setContent(flower.toString());
            getChatMessage(entity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getMessageCount() {
        return messages.size();
    }

    /**
     * Empties the list (a playback seek replays the chat up to the new time).
     */
    public void clear() {
        // Clears the list in place, the one the adapter was given, and then redraws it.
        messages.clear();
        getAdapter().notifyDataSetChanged();
    }
}
