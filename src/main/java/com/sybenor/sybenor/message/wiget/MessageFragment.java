/*
 * Paged message list: the base list fragment asks createPageRequest for each page, which passes
 * the page id to AppApi.fetchMessages, and MessageAdapter renders the rows with a divider
 * decoration between them. From onCreate to onDestroy it listens for login, logout and event 5003,
 * and each of these reloads the list through the base refresh. Tapping the empty layout also posts
 * event 4033 asynchronously.
 */
package com.sybenor.sybenor.message.wiget;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sybelio.manager.EventCenterManager;
import com.sybenor.sybenor.base.adapter.BasePageAdapter;
import com.sybenor.sybenor.base.fragment.BaseRequestListFragment;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.main.MainActivity;
import com.sybenor.sybenor.message.adapter.MessageAdapter;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.util.TaskExecutor;

public class MessageFragment extends BaseRequestListFragment implements EventCenterManager.OnHandleEventListener {

    public static MessageFragment initAdapter() {
        MessageFragment messageFragment = new MessageFragment();
        return messageFragment;
    }

    @Override
    public TaskExecutor.Task createPageRequest(String pageId) {
        return AppApi.getInstance().fetchMessages(pageId);
    }

    @Override
    protected BasePageAdapter createAdapter() {
        return new MessageAdapter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The decoration is added here, once the host activity is available as the context for
        // reading the divider size and color.
        setEmptyLayoutOffset(5);
        getRecyclerView().addItemDecoration(new SimplePaddingDecoration(activity));
    }

    @Override
    public String getRequestTag() {
        return null;
    }

    @Override
    public void onEmptyClick() {
        super.onEmptyClick();
        EventCenterManager.EventMessage eventMessage = new EventCenterManager.EventMessage(4033);
        EventCenterManager.asynSendEvent(eventMessage);
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage eventMessage) {
        // Calls the base refresh directly, bypassing this class's onRefresh override, so
        // event-driven reloads do not notify MainActivity; only refreshes routed through onRefresh
        // do.
        switch (eventMessage.mEvent) {
            case EventMessageData.EVENT_MESSAGE_LOGIN:
            case EventMessageData.EVENT_MESSAGE_LOGOUT:
            case 5003:
                super.onRefresh();
                break;
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // The host is told about the refresh only when it is a MainActivity; in any other activity
        // the list just reloads.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).onMessagesRefreshed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_LOGIN, this);
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_LOGOUT, this);
        EventCenterManager.addEventListener(5003, this);
    }

    @Override
    public void onDestroy() {
        // The three listeners added in onCreate are removed here, before the base teardown.
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_LOGIN, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_LOGOUT, this);
        EventCenterManager.deleteEventListener(5003, this);
        super.onDestroy();
    }

    public interface OnCountChangeListener {
        void onCountChanged(int count);
    }
}
