/*
 * Shows the older classroom's chat panel and links it to ChatPresenter, which answers through
 * IChatListView. onViewCreated wires the views, then registers the presenter's listeners, asks for
 * the chat list and restores the forbidden state. After that the presenter pushes list,
 * online-count and forbidden changes. Sending posts the trimmed text on the event bus and clears
 * the input, and onDestroy unregisters and releases the presenter and the adapter.
 */
package com.sybelio.library.live.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.live.adapter.ChatListAdapter;
import com.sybelio.library.live.adapter.IChatListView;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.presenter.ChatPresenter;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.manager.EventCenterManager;

import java.util.List;

/**
 * Chat panel of the older student classroom: the room's messages (ChatPresenter), the online count
 * and an input line. A message is sent through event 60000, which the presenter turns into a chat
 * request; while chat is forbidden the input is disabled and shows the reason.
 */
@Deprecated
public class ChatFragment extends Fragment implements IChatListView {

    private ListView mListView;
    private EditText chatInput;
    private TextView tvSend;
    private TextView tvTitle;
    private ChatListAdapter mAdapter;
    private ChatPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView = (ListView) view.findViewById(R.id.info_list);
        chatInput = (EditText) view.findViewById(R.id.chat_input);
        tvSend = (TextView) view.findViewById(R.id.tv_send);
        tvTitle = (TextView) view.findViewById(R.id.live_chat_title);

        // The adapter and list view are in place before the presenter is created, so callbacks
        // that follow its requests find them ready.
        mAdapter = new ChatListAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMsg();
            }
        });

        mPresenter = new ChatPresenter(this);
        mPresenter.addEventListener();
        mPresenter.requestChatList();
        mPresenter.resetChatStatus();
    }

    private void sendMsg() {
        // Trimmed first, so input made only of spaces sends nothing.
        String msg = chatInput.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        EventCenterManager.synSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_SEND_MSG, msg));
        chatInput.setText("");
    }

    @Override
    public void updateListView(List msgList) {
        // Ignores callbacks that arrive after onDestroy has nulled the adapter, or while the
        // fragment is detached.
        if (mAdapter == null || !isAdded()) {
            return;
        }
        mAdapter.setList(msgList);
        // A null list counts as size 0 here.
        mAdapter.setLastSize(msgList == null ? 0 : msgList.size());
        mAdapter.notifyDataSetChanged();
        // Jumps to the last row, so the newest message is in view.
        mListView.setSelection(mAdapter.getCount() - 1);
    }

    @Override
    public void updateChatNumber(int num) {
        if (tvTitle != null) {
            tvTitle.setText("在线人数：" + num);
        }
    }

    @Override
    public void disabledMsg(boolean isAllForbidden, String sId) {
        if (chatInput == null) {
            return;
        }
        chatInput.setEnabled(!isAllForbidden);
        tvSend.setEnabled(!isAllForbidden);
        // While forbidden, the hint becomes sId. When chat is allowed again the hint is emptied,
        // so no old text stays.
        chatInput.setHint(isAllForbidden ? sId : "");
        if (isAllForbidden) {
            // Text typed so far is dropped, since it can no longer be sent.
            chatInput.setText("");
        }
    }

    @Override
    public void setPullToRefreshEnable(boolean bool) {
        // The older chat list shows the latest page only.
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LiveLog.d(getClass().getSimpleName() + " onDestroy~~~~");
        if (mPresenter != null) {
            // Listeners are removed first, then the presenter and adapter are released and nulled.
            // The null checks in the callbacks depend on mAdapter being null after this.
            mPresenter.delEventListener();
            mPresenter.onDestroy();
            mPresenter = null;
        }
        if (mAdapter != null) {
            mAdapter.onDestroy();
            mAdapter = null;
        }
    }
}
