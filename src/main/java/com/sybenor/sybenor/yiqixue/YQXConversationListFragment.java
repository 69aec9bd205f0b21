/*
 * Lists the user's one-to-one conversations and opens a chat screen when one is tapped. The list
 * is copied from the shared list data manager into mConversationInfos and handed to the adapter.
 * The copy is refreshed on creation, on the refresh event from the event center and on each batch
 * of new IM messages. The message listener is added in onViewCreated and the event listener in
 * onActivityCreated, and both are removed in onDestroy.
 */
package com.sybenor.sybenor.yiqixue;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.library.im_module.sdk.YIMMessageListener;
import com.sybelio.library.im_module.sdk.YIMSDKManager;
import com.sybelio.library.im_module.sdk.bean.YIMConversationType;
import com.sybelio.library.im_module.sdk.bean.YIMMessage;
import com.sybelio.manager.EventCenterManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.yiqixue.adapter.YQXConversationListAdapter;
import com.sybenor.sybenor.yiqixue.bean.YQXC2CConversationInfo;
import com.sybenor.sybenor.yiqixue.constants.YQXEventMessageData;
import com.sybenor.sybenor.yiqixue.manager.YQXReqListDataManager;
import com.sybenor.sybenor.yiqixue.view.YQXCommonHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields annotated for binding are filled by the matching view binding before onViewCreated uses
 * them.
 */
public class YQXConversationListFragment extends YQXBaseFragment implements
    YIMMessageListener,
    EventCenterManager.OnHandleEventListener {
  
  @BindView(R.id.yqx_header_layout)
  YQXCommonHeaderView mHeaderView;
  @BindView(R.id.yqx_chat_list)
  ListView mlvChatList;
  
  private YQXConversationListAdapter mAdapter;
  /**
   * Local copy that both the adapter and the click handler index into, so positions line up only
   * while the two stay in step.
   */
  List<YQXC2CConversationInfo> mConversationInfos = new ArrayList<>();
  
  @Override
  public int getLayoutId() {
    return R.layout.yqx_fragment_conversation_list;
  }
  
  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView();
    // Removed in onDestroy rather than onDestroyView, so the listener outlives the view while the
    // fragment is kept.
    YIMSDKManager.getInstance().addMessageListener(this);
  }
  
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    regeisterNotify();
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
    deleterNotify();
    YIMSDKManager.getInstance().removeMessageListener(this);
  }
  
  /**
   * The header's back callback finishes the activity only for index 0.
   */
  private void initView() {
    mHeaderView.setCenterTextTitle("私信");
    mHeaderView.setOnClickBackListener(new YQXCommonHeaderView.OnClickBackListener() {
      @Override
      public void onClickBackListener(int which) {
        if (which == 0) {
          getActivity().finish();
        }
      }
    });
    mAdapter = new YQXConversationListAdapter(getActivity());
    mlvChatList.setAdapter(mAdapter);
    refreshConversionLists();
    
    mlvChatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // Taps past the end of the local list are ignored; the instrumentation enter and exit
        // calls bracket both paths.
        if (position >= mConversationInfos.size()) {
          NBSActionInstrumentation.onItemClickExit();
          return;
        }
        YQXC2CConversationInfo yqxC2CConversationInfo = mConversationInfos.get(position);
        Intent intent = new Intent(getActivity(), YQXChatActivity.class);
        intent.putExtra("yqx_key_conversation_id",
            yqxC2CConversationInfo.getConversationId());
        intent.putExtra("yqx_key_conversation_title",
            yqxC2CConversationInfo.getFriendName());
        intent.putExtra("yqx_key_conversation_identifer",
            yqxC2CConversationInfo.getIdentifer());
        // The chat screen receives the conversation id, friend name, identifier and the C2C type
        // under these keys.
        intent.putExtra("yqx_key_conversation_type", YIMConversationType.C2C);
        startActivity(intent);
        NBSActionInstrumentation.onItemClickExit();
      }
    });
  }
  
  public void regeisterNotify() {
    EventCenterManager.addEventListener(YQXEventMessageData.EVENT_MESSAGE_REFRESH_CONVERSATION_LIST_DATA, this);
  }
  
  public void deleterNotify() {
    EventCenterManager.deleteEventListener(YQXEventMessageData.EVENT_MESSAGE_REFRESH_CONVERSATION_LIST_DATA, this);
  }
  
  private void refreshConversionLists() {
    List<YQXC2CConversationInfo> c2CConversationInfoLists = YQXReqListDataManager.getInstance()
        .getC2CConversationInfoLists();
    // The local copy is cleared even when the new list is empty or null, and the adapter is then
    // given the same data.
    mConversationInfos.clear();
    if (c2CConversationInfoLists != null && c2CConversationInfoLists.size() > 0) {
      mConversationInfos.addAll(c2CConversationInfoLists);
    }
    mAdapter.refreshConversationDatas(mConversationInfos);
    mAdapter.notifyDataSetChanged();
  }
  
  @Override
  public void onHandleEvent(EventCenterManager.EventMessage msg) {
    // Callbacks can arrive after the fragment is detached; the isAdded check skips them so
    // getActivity() and the adapter are not touched then.
    if (!isAdded()) {
      return;
    }
    // Only the conversation-list refresh event triggers a reload; other events and null messages
    // are ignored.
    if (msg != null && (msg.mEvent == YQXEventMessageData.EVENT_MESSAGE_REFRESH_CONVERSATION_LIST_DATA)) {
      refreshConversionLists();
    }
  }
  
  /**
   * Any new message batch reloads the whole list from the manager; the messages themselves are not
   * read.
   */
  @Override
  public void onNewMessages(List<YIMMessage> msgs) {
    if (!isAdded()) {
      return;
    }
    refreshConversionLists();
  }
}
