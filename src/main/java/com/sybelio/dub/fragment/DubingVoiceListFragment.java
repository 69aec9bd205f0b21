/*
 * Shows a paged list of dubbing history entries, filtered by the "key_is_publish" argument ("1"
 * published, "0" unpublished), inside a pull-to-refresh layout. Each pull requests the next page
 * and appends it to the list. In edit mode the adapter collects selected entries, and the delete
 * button removes them on the server and then locally. Publishing one entry removes it here and
 * broadcasts it with a publish-success event. Page count, list contents and the running total
 * mListCount are shared by these callbacks, and getCurrentTitle formats the total.
 */
package com.sybelio.dub.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybelio.dub.DubBindViewBaseFragment;
import com.sybelio.dub.R;
import com.sybelio.dub.adapter.DubingVoiceListAdapter;
import com.sybelio.dub.api.DubCraftApiListener;
import com.sybelio.dub.api.DubCraftRequestFactory;
import com.sybelio.dub.api.dub.DubDelHistoryApiParamter;
import com.sybelio.dub.api.dub.DubHistoryListDataApiParamter;
import com.sybelio.dub.api.dub.DubHistoryListDataApiResponseData;
import com.sybelio.dub.api.dub.DubPublishHistoryApiParamter;
import com.sybelio.dub.bean.DubHistoryListInfo;
import com.sybelio.dub.commonContent.DubEventMessageData;
import com.sybelio.dub.manager.DubingInfoManager;
import com.sybelio.dub.manager.DubingStatisticsRequestLogManager;
import com.sybelio.dub.util.CommonRequestErrorUtil;
import com.sybelio.dub.util.DubingToast;
import com.sybelio.dub.view.DubPullToRefreshListener;
import com.sybelio.dub.view.DubPullToRefrushLayout;
import com.sybelio.dub.view.DubYQZYDialog;
import com.sybelio.dub.view.DubingErrorInfoView;
import com.sybelio.dub.view.customview.DubCommonNormalAlertDialog;
import com.sybelio.library.dialogs.DialogFactory;
import com.sybelio.library.pulltorefresh.internal.Mode;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.network.api.ApiResponseData;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DubingVoiceListFragment extends DubBindViewBaseFragment implements DubingVoiceListAdapter.ItemSelectListener, DubPullToRefreshListener {
    @BindView(R.id.dubing_history_pull_to_refresh_layout)
    DubPullToRefrushLayout mPullToRefreshView;
    @BindView(R.id.dubing_history_del_btn)
    TextView mbtnDel;

    private DubCommonNormalAlertDialog mDialog;
    private DubingVoiceListAdapter mAdapter;
    /**
     * Number of pages loaded so far; each request asks for page mCurrentPage + 1, so the first
     * request asks for page 1.
     */
    private int mCurrentPage = 0;
    private List<DubHistoryListInfo> mHistoryListInfos = new ArrayList<>();
    private String mIsPublish; // 是否发表，1已发表，0未发表
    private String mSid;
    private boolean mIsEdit = false;
    /**
     * Total shown in the title: set from the server count on the first page, then adjusted locally
     * by delete, publish and publishSuccessToRefresh.
     */
    private long mListCount = 0;

    private Dialog mCustomLoadingProgressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSid = DubingInfoManager.getInstance().getCurrentSid();
            mIsPublish = getArguments().getString("key_is_publish");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dubing_fragment_voice_list_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        mPullToRefreshView.setState(DubingErrorInfoView.ErrorViewState.LOADING);
        // The loading state is shown before the first page request, and onApiCompleted or
        // onApiError replaces it.
        requestVoiceListData();
    }

    private void initView(View view) {
        mPullToRefreshView.setPullToRefreshListener(this);
        mPullToRefreshView.setSwipeMenu(false);
        addHeaderView();
        mAdapter = new DubingVoiceListAdapter(getActivity(), mIsPublish);
        mPullToRefreshView.setAdapter(mAdapter);
        mAdapter.setItemSelectListener(this);
    }

    private void addHeaderView() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.dubing_common_header_view_layout, null);
        mPullToRefreshView.addHeaderView(headerView);
    }

    public void requestVoiceListData() {
        DubCraftApiListener listener = new DubCraftApiListener() {
            @Override
            public void onApiCompleted(ApiResponseData response) {
                // Like the delete and publish callbacks, this returns when the fragment is not added.
                // getString() below needs the fragment to be attached.
                if(!isAdded()){
                    return;
                }
                mPullToRefreshView.onRefreshComplete();
                // The page advances even when the page comes back empty, which keeps the branches
                // below apart: an empty answer on page 1 shows the empty state, and on a later
                // page it shows a toast.
                mCurrentPage++;
                mPullToRefreshView.setState(DubingErrorInfoView.ErrorViewState.SUCCESS);
                DubHistoryListDataApiResponseData historyListData = (DubHistoryListDataApiResponseData) response;
                if (historyListData.getHistoryListData() != null && historyListData.getHistoryListData().getDubbing_history_list() != null && historyListData.getHistoryListData().getDubbing_history_list().size() > 0) {
                    // Pages accumulate: after two pages of 20 entries, the list holds 40 and the
                    // adapter is handed all of them.
                    mHistoryListInfos.addAll(historyListData.getHistoryListData().getDubbing_history_list());
                    mAdapter.refreshHistoryListData(mHistoryListInfos);
                } else if (mCurrentPage == 1) {
                    mPullToRefreshView.setStateNullData(DubingErrorInfoView.ErrorViewState.ERROR, getString(R.string.dubing_publish_no_data), R.drawable.dubing_custom_error_system_data_empty);
                } else {
                    DubingToast.getCustomToast("暂无更多数据").show();
                    // With no further page, pulling is disabled so no more requests are sent.
                    mPullToRefreshView.setPullToRefreshMode(Mode.DISABLED);
                }
                // The total is taken only from the first page; later pages leave mListCount alone
                // so local adjustments survive.
                if (mCurrentPage == 1 && historyListData.getHistoryListData() != null) {
                    if (mIsPublish.equals("1")) {
                        mListCount = historyListData.getHistoryListData().getDubbing_history_published_count();
                    } else {
                        mListCount = historyListData.getHistoryListData().getDubbing_history_unpublished_count();
                    }
                }
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(DubEventMessageData.EVENT_MESSAGE_DUB_PUBLISH_REQUEST_SUCCESS_REFRESH));
            }

            @Override
            public void onApiError(int errorCode, String message) {
                mPullToRefreshView.onRefreshComplete();
                // Only a failed first load shows the error state; a failed later page keeps the
                // list, and because mCurrentPage did not advance, the next pull asks for the same
                // page.
                if (mCurrentPage == 0) {
                    mPullToRefreshView.setState(DubingErrorInfoView.ErrorViewState.ERROR);
                }
            }
        };
        DubHistoryListDataApiParamter paramter = new DubHistoryListDataApiParamter(mIsPublish, mSid, mCurrentPage + 1);
        DubCraftRequestFactory.request(paramter, listener);
    }

    public void requestDelHistoryList() {
        showLoadingDialog(getString(R.string.dubing_del_history_tip));
        // The request takes the adapter's selection as it is now; the success callback reads the
        // selection again to remove entries.
        DubDelHistoryApiParamter paramter = new DubDelHistoryApiParamter(mAdapter.getDelLists(), mSid);
        DubCraftApiListener listener = new DubCraftApiListener() {
            @Override
            public void onApiCompleted(ApiResponseData response) {
                if(!isAdded()){
                    return;
                }
                dismissLoadingDialog("");
                List<DubHistoryListInfo> dublist = mAdapter.getDelLists();
                // The count is taken before the removal loop and is later subtracted from
                // mListCount: 10 total with 3 selected leaves 7.
                int size = mAdapter.getDelLists().size();
                Iterator it = mHistoryListInfos.iterator();
                while (it.hasNext()) {
                    DubHistoryListInfo s = (DubHistoryListInfo) it.next();
                    // Removal relies on contains, so entries are matched with
                    // DubHistoryListInfo.equals.
                    if (dublist.contains(s)) {
                        it.remove();
                    }
                }
                if (mHistoryListInfos.size() > 0) {
                    mAdapter.refreshHistoryListData(mHistoryListInfos);
                } else {
                    mAdapter.refreshHistoryListData(mHistoryListInfos);
                    mPullToRefreshView.setStateNullData(DubingErrorInfoView.ErrorViewState.ERROR, getString(R.string.dubing_publish_no_data), R.drawable.dubing_custom_error_system_data_empty);
                }
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(DubEventMessageData.EVENT_MESSAGE_DUB_PUBLISH_REQUEST_SUCCESS_REFRESH));
                delSuccess2Refresh(size);
            }

            @Override
            public void onApiError(int errorCode, String message) {
                // On failure only the dialog closes; the list and selection stay unchanged.
                dismissLoadingDialog("");
            }
        };
        DubCraftRequestFactory.request(paramter, listener);
    }

    public void requestPublishHistoryList(final DubHistoryListInfo info) {
        showLoadingDialog(getString(R.string.dubing_publish_history_tip));
        DubPublishHistoryApiParamter paramter = new DubPublishHistoryApiParamter(info.getDubbing_history_id(), mSid);
        DubCraftApiListener listener = new DubCraftApiListener() {
            @Override
            public void onApiCompleted(ApiResponseData response) {
                if(!isAdded()){
                    return;
                }
                dismissLoadingDialog(getString(R.string.dubing_publish_success_tip));
                // The published entry leaves this list, and the list total drops by one.
                mHistoryListInfos.remove(info);
                mListCount--;
                if (mHistoryListInfos.size() > 0) {
                    mAdapter.refreshHistoryListData(mHistoryListInfos);
                } else {
                    mPullToRefreshView.setStateNullData(DubingErrorInfoView.ErrorViewState.ERROR, getString(R.string.dubing_publish_no_data), R.drawable.dubing_custom_error_system_data_empty);
                }
                // The entry is stamped with the current time before being sent with the
                // publish-success event.
                info.setDubbing_history_create_time(System.currentTimeMillis());
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(DubEventMessageData.EVENT_MESSAGE_DUB_PUBLISH_SUCCESS_REFRESH,info));
            }

            @Override
            public void onApiError(int errorCode, String message) {
                // The server error is mapped to display text and shown as a toast when the dialog
                // closes.
                String showMessage = CommonRequestErrorUtil.getApiError(getActivity(), errorCode, message);
                dismissLoadingDialog(showMessage);
            }
        };
        DubCraftRequestFactory.request(paramter, listener);
    }

    private void showLoadingDialog(String show) {
        // Any dialog still showing is closed before the field is replaced, so no dialog is left on
        // screen without a reference.
        if (mCustomLoadingProgressDialog != null && mCustomLoadingProgressDialog.isShowing()) {
            mCustomLoadingProgressDialog.dismiss();
        }
        mCustomLoadingProgressDialog = DubYQZYDialog.getLoadingDialog(getActivity(), show);
        // The dialog cannot be cancelled by the user, so it stays until the request callback
        // dismisses it.
        mCustomLoadingProgressDialog.setCancelable(false);
        mCustomLoadingProgressDialog.show();
    }

    private void dismissLoadingDialog(String toastShow) {
        // An empty string means no toast, which the delete paths use to close the dialog silently.
        if (!Utils.isStringEmpty(toastShow)) {
            DubingToast.getCustomToast(toastShow).show();
        }
        if (mCustomLoadingProgressDialog != null && mCustomLoadingProgressDialog.isShowing()) {
            mCustomLoadingProgressDialog.dismiss();
        }
    }

    @Override
    public void onRefresh(int currentPage, int pageSTate) {
        if(!isAdded()){
            return;
        }
        requestVoiceListData();
    }

    @OnClick(R.id.dubing_history_del_btn)
    public void onDelteBtnClick(View view) {
        if (mAdapter.getDelLists() != null && mAdapter.getDelLists().size() != 0) {
            showDelConfirmDialog();
        } else {
            DubingToast.getCustomToast(R.string.dubing_del_no_data_tip).show();
        }
    }

    private void showDelConfirmDialog() {
        // Stops a second confirm dialog from being stacked over one already showing.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        mDialog = DubYQZYDialog.getAlertDialog(getActivity(), getString(R.string.dubing_del_history_confirm_text), "", new DialogFactory.DialogOnClickListener() {
            @Override
            public void onClick() {
                // Confirming closes the dialog, then starts the delete and logs a statistics
                // event.
                mDialog.dismiss();
                requestDelHistoryList();
                DubingStatisticsRequestLogManager.onEventInfo("m_Q5i7Fy5K","o_4y74JLSr");
            }
        }, new DialogFactory.DialogOnClickListener() {
            @Override
            public void onClick() {
                mDialog.dismiss();
            }
        }, false);
        mDialog.setGravityBySelf(true);
        mDialog.show();
        DubingStatisticsRequestLogManager.onEventInfo("m_Q5i7Fy5K","o_TKVI1JTM");
    }

    private void delSuccess2Refresh(int size) {
        mIsEdit = false;
        // After a delete, the delete button is hidden and the list total is reduced by the number
        // of entries removed.
        mbtnDel.setVisibility(View.GONE);
        mListCount = mListCount - size;
        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(DubEventMessageData.EVENT_MESSAGE_DUB_DEL_HISTORY_SUCCESS));
    }

    //切换编辑状态并刷新当前页面
    public void edit2RefreshView(boolean isEdit) {
        mIsEdit = isEdit;
        mAdapter.edit2RefreshView(mIsEdit);
        // Entering edit mode shows the button in gray, since nothing is selected yet.
        if (mIsEdit) {
            mbtnDel.setVisibility(View.VISIBLE);
            mbtnDel.setBackgroundResource(R.color.dubing_common_btn_bg_color_gray);
        } else {
            mbtnDel.setText(getString(R.string.dubing_history_del_btn));
            mbtnDel.setVisibility(View.GONE);
        }
    }

    @Override
    public void itemSelectRefresh(int size) {
        // size is the number of selected entries: 0 restores the plain gray label, and 2 turns the
        // button red with the label formatted with 2.
        if (size == 0) {
            mbtnDel.setText(getString(R.string.dubing_history_del_btn));
            mbtnDel.setBackgroundResource(R.color.dubing_common_btn_bg_color_gray);
        } else {
            mbtnDel.setBackgroundResource(R.color.dubing_common_btn_bg_color_red);
            mbtnDel.setText(getString(R.string.dubing_history_del_btn_count, size));
        }
    }

    @Override
    public void itemPublish(int position) {
        // A position outside the loaded list is ignored.
        if(mHistoryListInfos.size() > position){
            requestPublishHistoryList(mHistoryListInfos.get(position));
        }
    }

    public void publishSuccessToRefresh(DubHistoryListInfo info) {
        // When the list was empty, the view switches from the empty state back to SUCCESS so the
        // inserted entry is visible.
        if (mHistoryListInfos.size() == 0) {
            mPullToRefreshView.setState(DubingErrorInfoView.ErrorViewState.SUCCESS);
        }
        // The new entry goes to the top of the list.
        mHistoryListInfos.add(0, info);
        mAdapter.refreshHistoryListData(mHistoryListInfos);
        mListCount = mListCount + 1;
    }

    public String getCurrentTitle() {
        // The total is formatted into a title chosen by the publish flag; any other flag gives an
        // empty title.
        if (Utils.isStringEquals(mIsPublish, "1")) {
            return getString(R.string.dubing_publish_title, mListCount);

        } else if (Utils.isStringEquals(mIsPublish, "0")) {
            return getString(R.string.dubing_un_publish_title, mListCount);
        }
        return "";
    }
}
