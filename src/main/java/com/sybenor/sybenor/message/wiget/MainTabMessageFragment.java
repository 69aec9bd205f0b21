/*
 * Hosts the message list as a child fragment and keeps an empty view over it in step with login
 * state. onActivityCreated registers for login and logout events and adds a MessageFragment to the
 * frame once. Each later login or logout event shows the empty view when the user is logged out or
 * both network state flags are false, and hides it otherwise. onDestroyView removes the listeners
 * so events stop reaching a view that is gone.
 */
package com.sybenor.sybenor.message.wiget;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.View;

import com.sybelio.manager.EventCenterManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.fragment.BaseFragment;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.util.NetworkUtils2;
import com.sybenor.sybenor.widget.CommonEmptyView;

public class MainTabMessageFragment extends BaseFragment implements EventCenterManager.OnHandleEventListener {

    private static final String TAG3 = "MessageFragment";
    private CommonEmptyView emptyView;

    public static MainTabMessageFragment newInstance() {
        return new MainTabMessageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_message;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound before onActivityCreated registers the listeners, so updateEmptyView never runs
        // with this field unset.
        emptyView = view.findViewById(R.id.empty_view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_LOGIN, this);
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_LOGOUT, this);
        MessageFragment messageFragment = MessageFragment.initAdapter();
        // A newly built instance is never added yet, so the tag lookup is the real guard: it keeps
        // a second list from being stacked in the frame when the child fragment manager already
        // holds one, such as after the activity is recreated.
        if (!messageFragment.isAdded() &&
                getChildFragmentManager().findFragmentByTag(TAG3) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.frame_tab_message, messageFragment, TAG3)
                    .commit();
        }
    }

    private void updateEmptyView() {
        // Runs only from the event handler, so until the first login or logout event the empty
        // view keeps the visibility the layout gives it.
        if (isEmptyState() || !LoginManager.isLoggedIn()) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("服务去火星了 刷新试试吧");
            emptyView.setBackgroundColor(Color.parseColor("#F3F3F3"));
            emptyView.setIconRes(R.drawable.info_list_empty);
            emptyView.showOptButton();
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private boolean isEmptyState() {
        Pair<Boolean, Boolean> state = NetworkUtils2.getNetworkState(activity);
        if (!state.first && !state.second) {
            return true;
        } else
            return false;
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage eventMessage) {
        if (eventMessage == null) {
            return;
        }
        switch (eventMessage.mEvent) {
            case EventMessageData.EVENT_MESSAGE_LOGIN:
            case EventMessageData.EVENT_MESSAGE_LOGOUT:
                updateEmptyView();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_LOGIN, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_LOGOUT, this);
    }
}
