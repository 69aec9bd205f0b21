/*
 * Loads one category's albums at one level and shows them in a grid, with a shared error view for
 * loading, empty and failed states. onViewCreated builds the adapter and request manager and sends
 * the first request. The manager answers through requestSuccess or requestError, both of which
 * ignore answers arriving while the fragment is not added. Tapping the error view repeats the
 * request, and an album-detail refresh event also repeats it. The listener for that event is
 * registered in onActivityCreated and removed in onDestroy. Tapping an album opens it and stores
 * its current dubbing count in shared preferences.
 */
package com.sybelio.dub.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.sybelio.dub.DubBindViewBaseFragment;
import com.sybelio.dub.R;
import com.sybelio.dub.adapter.DubingAlbumListAdapter;
import com.sybelio.dub.bean.DubAlbumInfo;
import com.sybelio.dub.bean.DubAlbumListData;
import com.sybelio.dub.bean.DubLevelInfo;
import com.sybelio.dub.commonContent.DubEventMessageData;
import com.sybelio.dub.manager.DubingAlbumListRequestManager;
import com.sybelio.dub.manager.DubingInfoManager;
import com.sybelio.dub.manager.DubingOpenActivityManager;
import com.sybelio.dub.manager.DubingStatisticsRequestLogManager;
import com.sybelio.dub.util.CommonRequestErrorUtil;
import com.sybelio.dub.view.DubingErrorInfoView;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class DubingAlbumListFragment extends DubBindViewBaseFragment implements DubingAlbumListRequestManager.GetAlbumListCallbackListener, EventCenterManager.OnHandleEventListener {

    @BindView(R.id.dubing_album_list_view)
    GridView mGridView;
    @BindView(R.id.error_view)
    DubingErrorInfoView mErrorInfoView;

    /**
     * Created in onViewCreated, so retry, refresh events and callbacks all assume the view has
     * been created.
     */
    private DubingAlbumListRequestManager mRequestManager;

    /**
     * Owned by this fragment; the adapter receives this same list instance, and item clicks index
     * into it.
     */
    private List<DubAlbumInfo> mAlbumInfos = new ArrayList<>();
    private DubingAlbumListAdapter mAdapter;
    private DubLevelInfo mLevelInfo;
    private String mCategoryId;
    private String mCategoryName;
    private String mSid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mLevelInfo stays null, but every request path calls
        // mLevelInfo.getLevel(), so the fragment must be created with "key_level_data".
        if (getArguments() != null) {
            mLevelInfo = (DubLevelInfo) getArguments().getSerializable("key_level_data");
            mCategoryId = getArguments().getString("key_category_id");
            mCategoryName = getArguments().getString("key_category_name");
            // The sid is read once here and reused for every later request of this fragment.
            mSid = DubingInfoManager.getInstance().getCurrentSid();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        EventCenterManager.addEventListener(DubEventMessageData.EVENT_MESSAGE_DUB_ALBUM_DETAIL_REFRESH,this);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventCenterManager.deleteEventListener(DubEventMessageData.EVENT_MESSAGE_DUB_ALBUM_DETAIL_REFRESH,this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dubing_fragment_album_list_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // The adapter (initView) and the callback listener are both set up before the first
        // request, so an early answer finds them ready.
        mRequestManager = new DubingAlbumListRequestManager();
        mRequestManager.setGetAlbumListCallbackListener(this);
        mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.LOADING);
        mRequestManager.requestAlbumListData(mCategoryId, mLevelInfo.getLevel(), mSid);
    }

    private void initView(View view) {
        mAdapter = new DubingAlbumListAdapter(getActivity());
        mGridView.setAdapter(mAdapter);
    }

    @Override
    public void requestSuccess(DubAlbumListData albumListData) {
        if (!isAdded()) {
            return;
        }

        // The list is cleared and refilled, not appended, so a repeated request from retry or a
        // refresh event replaces the grid contents.
        mAlbumInfos.clear();
        mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.SUCCESS);

        if (albumListData.getCategory_list() != null && albumListData.getCategory_list().size() > 0) {
            mAlbumInfos.addAll(albumListData.getCategory_list());
            mAdapter.refreshDubingAlbumListData(mAlbumInfos);
        } else {
            setStateNullData(DubingErrorInfoView.ErrorViewState.ERROR, getString(R.string.dubing_error_no_data), R.drawable.dubing_custom_error_system_data_empty);
        }
    }

    /**
     * Setting a null click listener replaces the retry handler bound to error_view, so tapping the
     * empty state does not re-request.
     */
    public void setStateNullData(DubingErrorInfoView.ErrorViewState state, String error, int resRId) {
        mErrorInfoView.setState(state, error);
        mErrorInfoView.setShowErrorNullIcon(resRId);
        mErrorInfoView.setOnClickListener(null);
    }

    @Override
    public void requestError(int errorStatus, String errorMessage) {
        if (!isAdded()) {
            return;
        }
        // CommonRequestErrorUtil turns the status code and server message into display text; the
        // retry click stays active in this state.
        String showMessage = CommonRequestErrorUtil.getApiError(getActivity(), errorStatus, errorMessage);
        mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.ERROR, showMessage);
    }

    @OnClick(R.id.error_view)
    public void onErrorViewClick(View view) {
        mErrorInfoView.setState(DubingErrorInfoView.ErrorViewState.LOADING);
        mRequestManager.requestAlbumListData(mCategoryId, mLevelInfo.getLevel(), mSid);
    }

    @OnItemClick(R.id.dubing_album_list_view)
    public void onItemClick(int index) {
        // Guards against positions beyond the loaded list, such as a click arriving after the list
        // was cleared.
        if (index < mAlbumInfos.size() ) {
            DubingStatisticsRequestLogManager.onEventInfo("m_Q5i7Fy5K","o_4seiqaTX");
            DubingOpenActivityManager.openDubingAlbumActivity(getActivity(), mAlbumInfos.get(index).getCategory_id(), mAlbumInfos.get(index).getCategory_name(), mCategoryId, mCategoryName, "自己");
            //记录该专辑当前的配音数量
            SharedPreferencesManager.putInt("shared_preferences_set", "shared_preferences_album_new_count_"+DubingInfoManager.getInstance().getCurrentSid() + "_" + mAlbumInfos.get(index).getCategory_id(),mAlbumInfos.get(index).getCategory_dubbing_count());
            // Redraws the grid after the stored count has changed.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage message) {
        if(!isAdded()){
            return;
        }
        if(message!=null && message.mEvent == DubEventMessageData.EVENT_MESSAGE_DUB_ALBUM_DETAIL_REFRESH){
            // A refresh reloads without switching the error view to LOADING, so the current grid
            // stays visible until requestSuccess replaces it.
            mRequestManager.requestAlbumListData(mCategoryId, mLevelInfo.getLevel(), mSid);
        }
    }
}
