/*
 * Shows the older classroom's two rank tabs through one ListView. Each RankTab owns an adapter and
 * a LiveRankPresenter whose listener is registered when the tab is built, so each tab's adapter
 * takes list updates even while the tab is not shown. showTab puts the chosen tab's adapter on the
 * ListView, makes its label bold and asks its presenter for a fresh list. The no-data text follows
 * only the current tab, and onDestroy unregisters and releases both tabs.
 */
package com.sybelio.library.live.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.live.adapter.RankListAdapter;
import com.sybelio.library.live.presenter.LiveRankPresenter;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.widget.ILiveListView;

import java.util.List;

/**
 * Rank panel of the older student classroom with two tabs: the star (trophy) rank, type 0, and
 * the answer rank, type 1. Each tab has its own presenter; the shown tab's list is asked for
 * when it is chosen.
 */
@Deprecated
public class RankMainFragment extends Fragment {

    public static final int RANK_TYPE_STAR = 0;
    public static final int RANK_TYPE_ANSWER = 1;

    private TextView tvStarTab;
    private TextView tvAnswerTab;
    private TextView tvNoData;
    private ListView mListView;

    private RankTab starTab;
    private RankTab answerTab;
    /**
     * Null until onViewCreated calls showTab; it decides which tab may change tvNoData.
     */
    private RankTab currentTab;

    /** One tab: its adapter and presenter; only the shown tab updates the list view. */
    private class RankTab implements ILiveListView {
        final RankListAdapter adapter;
        final LiveRankPresenter presenter;

        RankTab(int type) {
            adapter = new RankListAdapter(getActivity(), type);
            presenter = new LiveRankPresenter(this, type);
            presenter.addEventListener();
        }

        @Override
        public void updateListView(List liveObjects) {
            // The adapter is refreshed even when this tab is not shown, so switching to it shows
            // its latest list at once.
            adapter.setList(liveObjects);
            adapter.notifyDataSetChanged();
            // Only the shown tab sets the empty text, so a reply for the other tab can't wrongly
            // show or hide it.
            if (currentTab == this && tvNoData != null) {
                tvNoData.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void setPullToRefreshEnable(boolean bool) {
        }

        void onDestroy() {
            presenter.delEventListener();
            adapter.onDestroy();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rank_main_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvStarTab = (TextView) view.findViewById(R.id.tv_star_tab);
        tvAnswerTab = (TextView) view.findViewById(R.id.tv_answer_tab);
        tvNoData = (TextView) view.findViewById(R.id.live_rank_no_data);
        mListView = (ListView) view.findViewById(R.id.live_rank_list_view);

        // Both tabs start their presenters here, even though only the star tab is shown at first.
        starTab = new RankTab(RANK_TYPE_STAR);
        answerTab = new RankTab(RANK_TYPE_ANSWER);
        tvStarTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(starTab);
            }
        });
        tvAnswerTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(answerTab);
            }
        });
        showTab(starTab);
    }

    private void showTab(RankTab tab) {
        currentTab = tab;
        // The chosen label gets the bold style and the other label the normal style.
        tvStarTab.setTypeface(Typeface.defaultFromStyle(tab == starTab ? Typeface.BOLD : Typeface.NORMAL));
        tvAnswerTab.setTypeface(Typeface.defaultFromStyle(tab == answerTab ? Typeface.BOLD : Typeface.NORMAL));
        mListView.setAdapter(tab.adapter);
        // Set from the adapter's current rows before the new request answers. A tab that has never
        // loaded has 0 rows, so it shows the empty text.
        tvNoData.setVisibility(tab.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        // Every tab change sends a fresh request, including a second tap on the tab already shown.
        tab.presenter.requestRankList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view refreshes only the current tab; the other tab refreshes when it is
        // next chosen.
        if (!hidden && currentTab != null) {
            currentTab.presenter.requestRankList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LiveLog.d(getClass().getSimpleName() + " onDestroy~~~~");
        if (starTab != null) {
            starTab.onDestroy();
            starTab = null;
        }
        if (answerTab != null) {
            answerTab.onDestroy();
            answerTab = null;
        }
    }
}
