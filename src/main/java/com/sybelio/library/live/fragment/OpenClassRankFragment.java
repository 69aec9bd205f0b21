/*
 * Shows one rank list of the open class info panel, chosen by the live_rank_type argument, along
 * with the user's own row. onCreate reads the type. onViewCreated sets the empty text, the adapter
 * and the presenter, and asks for the list only when the fragment is visible. onHiddenChanged asks
 * again each time the tab comes back. OpenClassRankPresenter answers through updateListView, which
 * fills the adapter and switches between the list and the empty view. showMineRankView fills the
 * user's own row, and onDestroy unregisters and releases the presenter and the adapter.
 */
package com.sybelio.library.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.live.adapter.OpenClassRankListAdapter;
import com.sybelio.library.live.entity.LiveRankItemInfo;
import com.sybelio.library.live.presenter.OpenClassRankPresenter;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.widget.ILiveListView;
import com.sybelio.library.live.widget.ILiveModelMessageEvent;
import com.sybelio.library.live.widget.base.BaseFragment;
import com.sybelio.library.live.widget.common.LiveImageView;

import java.util.List;

/**
 * Star rank (argument live_rank_type 100) or answer rank (101) tab of the open class info panel:
 * the list of ranked students and, below it, the current user's own row. The list is asked for
 * each time the tab is shown.
 */
public class OpenClassRankFragment extends BaseFragment implements ILiveListView {

    public static final String LIVE_RANK_TYPE = "live_rank_type";
    public static final int RANK_TYPE_STAR = 100;
    public static final int RANK_TYPE_ANSWER = 101;

    /**
     * Stays at the star type when there are no arguments or no key.
     */
    private int mRankType = RANK_TYPE_STAR;

    private ListView mListView;
    private RelativeLayout rlNoData;
    private ImageView ivNoRank;
    private TextView tvNoRank;
    private View mineRankView;

    private OpenClassRankListAdapter mAdapter;
    private OpenClassRankPresenter mPresenter;

    @Override
    public ILiveModelMessageEvent initLiveModelMessageEvent() {
        // Always returns null; this fragment provides no ILiveModelMessageEvent.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mRankType = bundle.getInt(LIVE_RANK_TYPE, RANK_TYPE_STAR);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.open_class_rank_frgment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView = (ListView) view.findViewById(R.id.live_rank_list_view);
        rlNoData = (RelativeLayout) view.findViewById(R.id.rl_rank_no_data);
        ivNoRank = (ImageView) view.findViewById(R.id.iv_no_rank);
        tvNoRank = (TextView) view.findViewById(R.id.tv_no_rank);
        mineRankView = view.findViewById(R.id.rank_self_view);

        // Any value other than 101 gets the star empty text, but the raw value still goes to the
        // adapter and the presenter.
        if (mRankType == RANK_TYPE_ANSWER) {
            tvNoRank.setText("暂无答题榜");
        } else {
            tvNoRank.setText("暂无海星榜");
        }
        mAdapter = new OpenClassRankListAdapter(getActivity(), mRankType);
        mListView.setAdapter(mAdapter);
        // The user's row starts hidden and the empty view starts shown, until the first list
        // arrives.
        mineRankView.setVisibility(View.GONE);
        showNoData(true);

        mPresenter = new OpenClassRankPresenter(this, mRankType);
        mPresenter.addEventListener();
        // A fragment added while hidden skips this first request; onHiddenChanged makes it when
        // the tab is shown.
        if (!isHidden()) {
            mPresenter.requestRankList();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The rank is fetched each time the tab comes to the front.
        if (!hidden && mPresenter != null) {
            mPresenter.requestRankList();
        }
    }

    @Override
    public void updateListView(List liveObjects) {
        // Drops results that arrive after onDestroy has nulled the adapter, or while the fragment
        // is detached.
        if (mAdapter == null || !isAdded()) {
            return;
        }
        mAdapter.setList(liveObjects);
        mAdapter.notifyDataSetChanged();
        // A null list and an empty list both show the no-data view and hide the list.
        showNoData(liveObjects == null || liveObjects.isEmpty());
    }

    @Override
    public void setPullToRefreshEnable(boolean bool) {
        // The rank list has no pull to refresh.
    }

    /**
     * The empty view and the list always have opposite visibility: one is visible and the other is
     * gone.
     */
    private void showNoData(boolean noData) {
        rlNoData.setVisibility(noData ? View.VISIBLE : View.GONE);
        mListView.setVisibility(noData ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the current user's own row under the list; without a row of its own the view is
     * hidden. rankType is 100 (star count shown) or 101 (answer count shown).
     */
    public void showMineRankView(LiveRankItemInfo selfRankBean, int rankType) {
        // Ignored before the view is built, and once the fragment is detached.
        if (mineRankView == null || !isAdded()) {
            return;
        }
        if (selfRankBean == null) {
            mineRankView.setVisibility(View.GONE);
            return;
        }
        mineRankView.setVisibility(View.VISIBLE);
        ImageView ivRankView = (ImageView) mineRankView.findViewById(R.id.iv_rank_view);
        TextView tvRankNum = (TextView) mineRankView.findViewById(R.id.live_rank_num);
        LiveImageView headView = (LiveImageView) mineRankView.findViewById(R.id.head_view);
        TextView nameView = (TextView) mineRankView.findViewById(R.id.live_rank_name);
        RelativeLayout rlStar = (RelativeLayout) mineRankView.findViewById(R.id.rl_star_num);
        TextView tvStarNum = (TextView) mineRankView.findViewById(R.id.tv_star_num);
        RelativeLayout rlAnswer = (RelativeLayout) mineRankView.findViewById(R.id.rl_answer_num);
        TextView tvAnswerNum = (TextView) mineRankView.findViewById(R.id.tv_answer_num);

        // Both rank views are made visible again first, because the row is reused and an earlier
        // call may have hidden one of them.
        ivRankView.setVisibility(View.VISIBLE);
        tvRankNum.setVisibility(View.VISIBLE);
        // Ranks 1 to 3 show a medal image instead of the number. Rank 2 hides the number and shows
        // top_two, while rank 7 hides the image and shows "7".
        if (selfRankBean.mRank == 1) {
            tvRankNum.setVisibility(View.GONE);
            ivRankView.setBackgroundResource(R.drawable.top_one);
        } else if (selfRankBean.mRank == 2) {
            tvRankNum.setVisibility(View.GONE);
            ivRankView.setBackgroundResource(R.drawable.top_two);
        } else if (selfRankBean.mRank == 3) {
            tvRankNum.setVisibility(View.GONE);
            ivRankView.setBackgroundResource(R.drawable.top_three);
        } else {
            ivRankView.setVisibility(View.GONE);
            // -99 means not ranked
            tvRankNum.setText(selfRankBean.mRank == -99 ? "未上榜" : String.valueOf(selfRankBean.mRank));
        }
        // A null or empty avatar URL falls back to the default student icon.
        if (TextUtils.isEmpty(selfRankBean.mAvatarUrl)) {
            headView.setImageDrawable(getResources().getDrawable(R.drawable.live_student_def_icon));
        } else {
            headView.setUrl(selfRankBean.mAvatarUrl);
        }
        nameView.setText(selfRankBean.mNickName);
        // Only 100 shows the star box. Any other rankType, 101 included, shows the answer box, and
        // both use the same mCount.
        if (rankType == RANK_TYPE_STAR) {
            rlStar.setVisibility(View.VISIBLE);
            rlAnswer.setVisibility(View.GONE);
            // Appending "" turns the count into text; an int passed to setText would be read as a
            // string resource id.
            tvStarNum.setText(selfRankBean.mCount + "");
        } else {
            rlStar.setVisibility(View.GONE);
            rlAnswer.setVisibility(View.VISIBLE);
            tvAnswerNum.setText(selfRankBean.mCount + "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LiveLog.d(getClass().getSimpleName() + " onDestroy~~~~");
        // The presenter's listeners are removed before it is destroyed. Both fields are then
        // nulled, so late callbacks stop at the null checks.
        if (mPresenter != null) {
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
