/*
 * Lists dubbing history entries and offers an edit mode for choosing entries to delete. The
 * adapter owns the entry list, the edit flag and one selection list, and hands that same list to
 * every row view. After each selection click it reports that list's size to the listener. Outside
 * edit mode, a row click opens the history detail for synthesised entries and shows a tip for the
 * rest. The publish button reports the row position.
 */
package com.sybelio.dub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.dub.R;
import com.sybelio.dub.bean.DubHistoryListInfo;
import com.sybelio.dub.manager.DubingInfoManager;
import com.sybelio.dub.manager.DubingOpenActivityManager;
import com.sybelio.dub.view.DubingVoiceListItemView;
import com.sybelio.view.toast.YQZYToast;

import java.util.ArrayList;
import java.util.List;

public class DubingVoiceListAdapter extends BaseAdapter {

	private List<DubHistoryListInfo> mVoiceLists = new ArrayList<DubHistoryListInfo>();
	/**
	 * getDelLists returns this instance itself, so callers see the live selection. It is cleared
	 * on every refresh and every edit toggle.
	 */
	private List<DubHistoryListInfo> mDelLists = new ArrayList<DubHistoryListInfo>();
	private boolean mIsEdit = false;
	private String mIsPublish;
	private ItemSelectListener mDelListener;
	private Context mContext;

	public DubingVoiceListAdapter(Context context, String isPublish) {
		this.mContext = context;
		this.mIsPublish = isPublish;
	}

	/**
	 * A refresh also leaves edit mode and drops any selection.
	 */
	public void refreshHistoryListData(List<DubHistoryListInfo> voiceLists) {
		mVoiceLists.clear();
		mDelLists.clear();
		mIsEdit = false;
		if (voiceLists != null && voiceLists.size() > 0) {
			mVoiceLists.addAll(voiceLists);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Switching edit mode either way starts from an empty selection. The listener is not told
	 * here.
	 */
	public void edit2RefreshView(boolean edit){
		mIsEdit = edit;
		mDelLists.clear();
		notifyDataSetChanged();
	}
	
	public List<DubHistoryListInfo> getDelLists() {
        return mDelLists;
    }

	@Override
	public int getCount() {
		return mVoiceLists.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.dubing_voice_list_item_view, null);
			holder.mItemView = (DubingVoiceListItemView) convertView;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DubHistoryListInfo info = mVoiceLists.get(position);
		// The edit flag and selection list are passed on every bind because a recycled row may
		// have shown another entry.
		holder.mItemView.refreshVoiceContent(info, mIsPublish, mIsEdit, mDelLists);
		// Listeners are reattached on each bind so that the captured position matches the row's
		// current entry. Each set call replaces the previous listener.
		itemViewClick(holder.mItemView, position);
		return convertView;
	}

	private void itemViewClick(final DubingVoiceListItemView itemView, final int position) {

		if (itemView == null) {
			return;
		}
		// This toggle does not check mIsEdit, unlike the row click below.
		itemView.mbtnDelSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The enter and exit calls bracket the handler body. There is no early return, so
				// exit always runs.
				NBSActionInstrumentation.onClickEventEnter(v, this);
				boolean selected = itemView.isCurrentItemViewSelect();
				itemView.onSelectBtnClick(!selected);
				if (mDelListener != null) {
					// Passes the number of entries now in the selection list.
					mDelListener.itemSelectRefresh(getDelLists().size());
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		itemView.mbtnPublish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				if(mDelListener != null){
					mDelListener.itemPublish(position);
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				if (mIsEdit) {
					boolean selected = itemView.isCurrentItemViewSelect();
					itemView.onSelectBtnClick(!selected);
					if (mDelListener != null) {
						mDelListener.itemSelectRefresh(getDelLists().size());
					}
				} else {
					// The position check keeps a listener captured before a shrinking refresh from
					// indexing past the end.
					if (position < mVoiceLists.size()) {
						// Only synthesised entries open the detail screen, with the current sid;
						// the rest show a tip toast.
						if (mVoiceLists.get(position).is_synthesise()) {
							String historyId = mVoiceLists.get(position).getDubbing_history_id();
                            String currentSid = DubingInfoManager.getInstance().getCurrentSid();
							DubingOpenActivityManager.openDubingMyHistoryDetailActivity(mContext, historyId, currentSid, true);
						} else {
							YQZYToast.getCustomToast(
									mContext.getString(R.string.dubing_is_synthesise_text_tip))
									.show();
						}
					}
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}
	
	public class ViewHolder {
		DubingVoiceListItemView mItemView;
	}

	/**
	 * Implementations get the selection size after each toggle and the row position on publish.
	 */
	public interface ItemSelectListener {
		void itemSelectRefresh(int goldNumber);
		void itemPublish(int position);
	}
	
	/**
	 * A null listener is allowed; every call site checks for it.
	 */
	public void setItemSelectListener(ItemSelectListener listener){
		mDelListener = listener;
	}
}
