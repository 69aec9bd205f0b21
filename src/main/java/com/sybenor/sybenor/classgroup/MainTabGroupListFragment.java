/*
 * Shows the user's class group chats in one of two modes: the active groups with a private-letter
 * header row, or the expired groups when the list-type argument is 1. Active mode requests student
 * info first, then logs into IM. A successful login reads the cached lists from
 * YQXReqListDataManager and fills the adapter, and a failure switches the error view. IM message,
 * group-member and event-center callbacks all lead to refreshListData, which reads the manager's
 * lists again, so the fragment itself keeps only mGroupInfos and a few flags.
 */
package com.sybenor.sybenor.classgroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.sybelio.library.im_module.sdk.YIMGroupUpdateListener;
import com.sybelio.library.im_module.sdk.YIMMessageListener;
import com.sybelio.library.im_module.sdk.YIMMessageUpdateListener;
import com.sybelio.library.im_module.sdk.YIMSDKManager;
import com.sybelio.library.im_module.sdk.bean.YIMConversationType;
import com.sybelio.library.im_module.sdk.bean.YIMFriendProfile;
import com.sybelio.library.im_module.sdk.bean.YIMMessage;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.manager.EventNotificationManager;
import com.sybelio.utils.Utils;
import com.sybelio.view.toast.YQZYToast;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;
import com.sybenor.sybenor.common.view.CustomErrorInfoView;
import com.sybenor.sybenor.yiqixue.YQXBaseFragment;
import com.sybenor.sybenor.yiqixue.YQXChatActivity;
import com.sybenor.sybenor.yiqixue.YQXConversationListActivity;
import com.sybenor.sybenor.yiqixue.YQXExpireGroupListActivity;
import com.sybenor.sybenor.yiqixue.adapter.YQXGroupListAdapter;
import com.sybenor.sybenor.yiqixue.bean.YQXC2CConversationInfo;
import com.sybenor.sybenor.yiqixue.bean.YQXGroupInfo;
import com.sybenor.sybenor.yiqixue.constants.YQXEventMessageData;
import com.sybenor.sybenor.yiqixue.manager.YQXIMLoginManager;
import com.sybenor.sybenor.yiqixue.manager.YQXReqListDataManager;
import com.sybenor.sybenor.yiqixue.view.YQXCommonHeaderView;

import java.util.ArrayList;
import java.util.List;

public class MainTabGroupListFragment extends YQXBaseFragment implements YIMGroupUpdateListener,
        YIMMessageListener,
        YIMMessageUpdateListener,
        EventCenterManager.OnHandleEventListener,
        YQXIMLoginManager.YQXLoginCallListener{

    /**
     * List mode, read from the yqx_key_list_type argument: 1 means the expired-group list with no
     * header row, and any other value means the active list.
     */
    private int mGroupType = 0;
    /**
     * Whether the error view's refresh button retries. showErrorViewByData sets it false for the
     * empty-data message and true for the service-error message.
     */
    private boolean mEnbleTryAgain = true;
    /**
     * Kept from onAttach so callbacks can post to the UI thread and set status bar colors.
     */
    private Activity mActivity;

    @BindView(R.id.yqx_group_list)
    ListView mlvGroupList;
    @BindView(R.id.yqx_header_layout)
    YQXCommonHeaderView mHeaderView;
    /**
     * The header-row views below are created only in active mode by addHeaderView, so they stay
     * null for the expired list. Code that can run in either mode checks them for null.
     */
    private LinearLayout mllHeaderLayout;
    private TextView mtvPrivateLetterTitle;
    private LinearLayout mllPrivateLetterLayout;
    private LinearLayout mllNetErrorLayout;
    private View mLvHeaderView;

    private YQXGroupListAdapter mAdapter;

    /**
     * Backing list handed to the adapter. refreshGroupInfos clears and refills it, and whether it
     * is empty decides if error views appear.
     */
    List<YQXGroupInfo> mGroupInfos = new ArrayList<YQXGroupInfo>();
    @BindView(R.id.error_view)
    CustomErrorInfoView mErrorInfoView;
    /**
     * True when the last refresh found private conversations. It keeps the list visible, showing
     * only the header row, even when there are no groups.
     */
    private boolean mHasPrivateData = false;

    /**
     * Chooses what the refresh button retries: true reruns requestUserInfo, and false only calls
     * loginIM again.
     */
    private boolean mIsRequestUserInfoFailed = false;

    @Override
    public int getLayoutId() {
        return R.layout.yqx_fragment_group_list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity)context;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setActivityColor(hidden);
    }

    /**
     * Applies a white status bar with light-mode icons, but only when the fragment becomes visible
     * and the host is a BaseFragmentActivity2.
     */
    private void setActivityColor(boolean hidden){
        if(mActivity instanceof BaseFragmentActivity2 && !hidden){
            ((BaseFragmentActivity2)mActivity).getSystemBarTintController().setStatusBarColor(mActivity, R.color.white);
            ((BaseFragmentActivity2)mActivity).getSystemBarTintController().StatusBarLightMode(mActivity, true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityColor(false);
        if(getArguments() != null) {
            mGroupType = getArguments().getInt("yqx_key_list_type", 0);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because it creates the adapter that is set at the end of this
        // method.
        initView();
        if (mGroupType == 1) {
            mHeaderView.setCenterTextTitle("已结课");
            mHeaderView.setRightImageVisible(View.GONE);
            // Expired mode skips the user-info and login chain and fills the list directly from
            // the manager's cached expired list.
            refreshListData();
        } else {
            mHeaderView.setCenterTextTitle("班级群组");
            mHeaderView.setRightText("已结课");
            mHeaderView.setRightTextColor(ContextCompat.getColor(mActivity, R.color.right_text_color));
            mHeaderView.setRightImageVisible(View.VISIBLE);
            // Registers for loginSuccess and loginError, which the requestUserInfo chain reaches
            // through loginIM.
            YQXIMLoginManager.getInstance().setLoginCallListener(this);
            // The header row is added before setAdapter below, the order ListView expects for
            // header views on older platform versions. It also shifts every item position by one.
            addHeaderView();
            mErrorInfoView.setState(CustomErrorInfoView.ErrorViewState.LOADING);
            requestUserInfo();
        }
        mlvGroupList.setAdapter(mAdapter);
    }

    /**
     * Fetches student info, then continues to IM login. On success with no user id it shows the
     * no-groups state. On error it logs in anyway only if cached data was used and the SDK already
     * holds a token for that id.
     */
    private void requestUserInfo() {
        YQXIMLoginManager.getInstance().requestStudentInfo(new YQXIMLoginManager.YQXRequestUserInfoListener() {
            @Override
            public void requestUserInfoSuccess() {
                // The callback can arrive after the fragment is detached, so it returns early
                // instead of touching views.
                if(!MainTabGroupListFragment.this.isAdded()) {
                    return;
                }
                if(!Utils.isStringEmpty(YQXIMLoginManager.getInstance().getCurrentYQXUserId())) {
                    YQXIMLoginManager.getInstance().loginIM();
                    mIsRequestUserInfoFailed = false;
                } else {
                    mlvGroupList.setVisibility(View.GONE);
                    showErrorViewByData(true, "");
                }
            }

            @Override
            public void requestUserInfoError(int errorCode, String errorMsg, boolean isUseCachedData) {
                if(!MainTabGroupListFragment.this.isAdded()) {
                    return;
                }
                if(isUseCachedData && YIMSDKManager.hasToken(YQXIMLoginManager.getInstance().getCurrentYQXUserId())) {
                    YQZYToast.getCustomToast(errorMsg).show();
                    YQXIMLoginManager.getInstance().loginIM();
                } else {
                    mlvGroupList.setVisibility(View.GONE);
                    // Example: with isUseCachedData false this passes true, giving the
                    // empty-groups message with retry disabled. With it true but no token it
                    // passes false, giving the retryable service-error message.
                    showErrorViewByData(isUseCachedData ? false : true, errorMsg);
                    // Makes the refresh button repeat the user-info request rather than only the
                    // login.
                    mIsRequestUserInfoFailed = true;
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here must stay paired with deleterNotify, so that each add has a matching
        // remove.
        regeisterNotify();
    }

    private void addHeaderView() {
        mLvHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.yqx_private_letter_header_layout, null, false);
        mllHeaderLayout = (LinearLayout) mLvHeaderView.findViewById(R.id.yqx_lv_header_layout);
        mtvPrivateLetterTitle = (TextView)mLvHeaderView.findViewById(R.id.yqx_private_letter_title);
        mllPrivateLetterLayout = (LinearLayout)mLvHeaderView.findViewById(R.id.yqx_private_letter_content_layout);
        mllNetErrorLayout = (LinearLayout)mLvHeaderView.findViewById(R.id.yqx_net_error_layout);
        mlvGroupList.addHeaderView(mLvHeaderView);
        // Stays hidden until refreshPrivateLetterLayout finds private conversations.
        mllHeaderLayout.setVisibility(View.GONE);
        mllPrivateLetterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent privateLetterIntent = new Intent(getActivity(), YQXConversationListActivity.class);
                startActivity(privateLetterIntent);
            }
        });
    }

    private void initView() {
        mHeaderView.setOnClickBackListener(new YQXCommonHeaderView.OnClickBackListener() {
            @Override
            public void onClickBackListener(int type) {
                // Type 0 is the back action. Type 1 is the right-side text, which opens the
                // expired-group list in another activity with list type 1.
                if (type == 0) {
                    getActivity().finish();
                } else if (type == 1) {
                    Intent changeIntent = new Intent(getActivity(), YQXExpireGroupListActivity.class);
                    changeIntent.putExtra("yqx_key_list_type", 1);
                    startActivity(changeIntent);
                }
            }
        });
        mAdapter = new YQXGroupListAdapter(getActivity());
        mlvGroupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                YQXGroupInfo groupInfo = null;
                if(mGroupType == 1) {
                    groupInfo = mAdapter.getItem(position);
                } else {
                    // the private letter header occupies the first list position
                    groupInfo = mAdapter.getItem(position - 1);
                }
                // No chat is opened when the adapter yields no item for the computed index.
                if(groupInfo == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), YQXChatActivity.class);
                intent.putExtra("yqx_key_conversation_id", groupInfo.getGroupId());
                intent.putExtra("yqx_key_conversation_title", groupInfo.getGroupName());
                intent.putExtra("yqx_key_conversation_identifer", groupInfo.getIdentifer());
                intent.putExtra("yqx_key_conversation_type", YIMConversationType.Group);
                startActivity(intent);
            }
        });
        mErrorInfoView.refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while the empty-data message is shown, because
                // showErrorViewByData clears the flag for that case.
                if(mEnbleTryAgain) {
                    mErrorInfoView.setState(CustomErrorInfoView.ErrorViewState.LOADING);
                    mlvGroupList.setVisibility(View.GONE);
                    if(mIsRequestUserInfoFailed) {
                        requestUserInfo();
                    } else {
                        YQXIMLoginManager.getInstance().loginIM();
                    }
                }
            }
        });
    }

    public void regeisterNotify() {
        EventCenterManager.addEventListener(YQXEventMessageData.EVENT_MESSAGE_REFRESH_CONVERSATION_LIST_DATA, this);
        YIMSDKManager.getInstance().addMessageListener(this);
        YIMSDKManager.getInstance().addGroupUpdateListener(this);
        YIMSDKManager.getInstance().addMessageUpdateListener(this);
    }

    public void deleterNotify() {
        EventCenterManager.deleteEventListener(YQXEventMessageData.EVENT_MESSAGE_REFRESH_CONVERSATION_LIST_DATA, this);
        YIMSDKManager.getInstance().removeMessageListener(this);
        YIMSDKManager.getInstance().removeGroupUpdateListener(this);
        YIMSDKManager.getInstance().removeMessgeUpdateListener(this);
    }

    @Override
    public void onGroupStatusChange(String groupId, int status) {

    }

    @Override
    public void onGroupUserStatusChange(String groupId, YIMFriendProfile profile, int action) {

    }

    private void refreshGroupInfos(List<YQXGroupInfo> groupInfos) {
        EventNotificationManager.asynSendNotification(new EventNotificationManager.EventNotification(
                2010, EventNotificationManager.EventNotificationStatus.Null));
        // Clearing first means showErrorViewByData below sees only the new result.
        mGroupInfos.clear();
        mlvGroupList.setVisibility(View.VISIBLE);
        if(groupInfos != null && groupInfos.size() > 0) {
            mErrorInfoView.setState(CustomErrorInfoView.ErrorViewState.SUCCESS);
            mGroupInfos.addAll(groupInfos);
        } else {
            // Example: with no groups but two private conversations, the list stays visible so the
            // header row shows, while the error view still shows the empty message.
            if(!mHasPrivateData) {
                mlvGroupList.setVisibility(View.GONE);
            }
            showErrorViewByData(true, "");
        }
        // Hands the shared list to the adapter on every refresh, then notifies it so the rows
        // redraw.
        mAdapter.refreshGroupDatas(mGroupInfos);
        mAdapter.notifyDataSetChanged();
    }

    private void refreshPrivateLetterLayout(List<YQXC2CConversationInfo> conversations) {
        // The unread count comes from the manager separately from the conversation list and is
        // formatted into the header title.
        long mUnRead = YQXReqListDataManager.getInstance().getmUnReadPrivateLetterNum();
        // A null or empty list hides the header row and clears mHasPrivateData, which
        // refreshGroupInfos reads next.
        if(conversations == null || conversations.size() == 0) {
            mllHeaderLayout.setVisibility(View.GONE);
            mHasPrivateData = false;
        } else {
            mHasPrivateData = true;
            mllHeaderLayout.setVisibility(View.VISIBLE);
            mtvPrivateLetterTitle.setText(getString(R.string.yqx_private_leatter_unread_tip_text, mUnRead));
        }
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage eventMessage) {
        if(!this.isAdded()) {
            return;
        }
        if(eventMessage == null) {
            return;
        }
        // Only the conversation-list refresh event is acted on; any other id is ignored.
        switch(eventMessage.mEvent) {
            case YQXEventMessageData.EVENT_MESSAGE_REFRESH_CONVERSATION_LIST_DATA:
                refreshListData();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the manager's current lists and redraws. In active mode the private header is updated
     * before the groups, so mHasPrivateData is current when refreshGroupInfos decides list
     * visibility.
     */
    private void refreshListData() {
        List<YQXGroupInfo> groupInfos;
        if(mGroupType == 1) {
            groupInfos = YQXReqListDataManager.getInstance().getExpireGroupInfoLists();
        } else {
            refreshPrivateLetterLayout(YQXReqListDataManager.getInstance().getC2CConversationInfoLists());
            groupInfos = YQXReqListDataManager.getInstance().getGroupInfoLists();
        }
        refreshGroupInfos(groupInfos);
    }

    @Override
    public void loginSuccess() {
        if(!this.isAdded()) {
            return;
        }
        // Both login callbacks touch views, so they run their work on the UI thread through the
        // activity.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshListData();
                // Null in expired mode, where no header row exists.
                if(mllNetErrorLayout != null) {
                    mllNetErrorLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void loginError(final int errorCode, final String errorInfo) {
        if(!this.isAdded()) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If groups or private conversations are already shown, a login failure only shows
                // a toast and keeps the list. Otherwise the list is replaced by the retryable
                // error view.
                if((mGroupInfos != null && mGroupInfos.size() > 0) || mHasPrivateData) {
                    mlvGroupList.setVisibility(View.VISIBLE);
                    YQZYToast.getCustomToast(errorInfo).show();
                    mErrorInfoView.setState(CustomErrorInfoView.ErrorViewState.SUCCESS);
                } else {
                    mlvGroupList.setVisibility(View.GONE);
                    showErrorViewByData(false, errorInfo);
                    // Retry then repeats only loginIM, because the user info was already fetched.
                    mIsRequestUserInfoFailed = false;
                }
                if(mllNetErrorLayout == null) {
                    return;
                }
                // These three error codes show the network-error strip in the header row; any
                // other code hides it.
                if(errorCode == 31001 || errorCode == 31000 || errorCode == 31003){
                    mllNetErrorLayout.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mllNetErrorLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showErrorViewByData(boolean isNoData, String errorMsg) {
        // Any existing group data hides the error view whatever the flag says, so errors show only
        // over an empty list.
        if(mGroupInfos != null && mGroupInfos.size() > 0) {
            mErrorInfoView.setVisibility(View.GONE);
        } else {
            // isNoData true selects the empty-groups icon and text with retry disabled. False
            // selects the service-error icon and text with retry enabled.
            if(isNoData) {
                mErrorInfoView.setState(CustomErrorInfoView.ErrorViewState.ERROR);
                mErrorInfoView.setShowErrorNullIcon(R.drawable.yqx_group_list_empty);
                mEnbleTryAgain = false;
                mErrorInfoView.setErrorInfo("暂无班级群组");
            } else {
                mErrorInfoView.setState(CustomErrorInfoView.ErrorViewState.ERROR);
                mErrorInfoView.setShowErrorIcon(R.drawable.info_list_empty);
                mEnbleTryAgain = true;
                mErrorInfoView.setErrorInfo("服务去火星了 刷新试试吧");
            }
        }
    }

    /**
     * New and updated messages both trigger a full reread of the manager's lists.
     */
    @Override
    public void onNewMessages(List<YIMMessage> msgs) {
        if(!this.isAdded()) {
            return;
        }
        refreshListData();
    }

    @Override
    public void onGroupRembersChange(String groupId, YIMFriendProfile profile, int action) {
        // Refreshes only when the profile's user id equals its identifer; other member changes are
        // ignored.
        if (profile != null
                && Utils.isStringEquals(profile.getUserId(), profile.getIdentifer())) {
            if(!this.isAdded()) {
                return;
            }
            refreshListData();
        }
    }

    @Override
    public void onUpdateMessages(List<YIMMessage> msgs) {
        if(!this.isAdded()) {
            return;
        }
        refreshListData();
    }
}
