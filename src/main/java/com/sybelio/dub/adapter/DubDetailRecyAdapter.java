/*
 * Shows a dubbing session's sentences as RecyclerView rows followed by one bottom filler row,
 * expands the row chosen by changeItemUIPostion, and wires that row to the shared audio recorder.
 * The expanded row's holder receives the recorder's start, stop, error and playback-end callbacks,
 * which write a new take's path into the sentence list and reset the row's UI on the main thread.
 * findItemLocalPath and isAllReadEnd scan the per-sentence .pcm files on disk. isAllReadEnd also
 * fills the path, gap and duration lists that the getters hand out, so it must run before they are
 * read.
 */
package com.sybelio.dub.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.dub.R;
import com.sybelio.dub.bean.DubParentDubingDetailInfo.ParentDubingSentenceInfo;
import com.sybelio.dub.commonContent.DubEventMessageData;
import com.sybelio.dub.detail.DubDetailItemView;
import com.sybelio.dub.manager.DubingStatisticsRequestLogManager;
import com.sybelio.dub.util.CommonDubFileUtil;
import com.sybelio.dub.util.CommonDubStringUtil;
import com.sybelio.dub.util.DubingToast;
import com.sybelio.dub.view.CustomLinearLayoutManager;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.mix.library.record.AudioRecordStatus;
import com.sybelio.mix.library.record.CommonAudioRecordListener;
import com.sybelio.mix.library.record.CommonAudioTrackManager;
import com.sybelio.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DubDetailRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * getItemViewType returns only ITEM_TYPE_CONTENT and ITEM_TYPE_BOTTOM.
     */
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;
    private Context mContext;
    private List<ParentDubingSentenceInfo> mParentDubSentenceInfos = new ArrayList<>();
    /**
     * -1 means no row is expanded; otherwise it is the sentence index whose row shows the recorder
     * controls.
     */
    private int mCurrentPosition = -1;
    private int mCurrentViewHeight = 0;
    private int mHeaderCount = 1;
    /**
     * Number of filler rows after the sentences. getItemCount adds it, and with the value 1 the
     * last adapter position is the bottom row.
     */
    private int mBottomCount = 1;
    private OnRecyclerItemClickListener mItemClickListener;
    /**
     * Set false by the recorder's stop and error callbacks; it is public, so code outside the
     * adapter can read it.
     */
    public boolean mCurrentIsRecord = false;
    private String mCurrentDubingId = "";
    private List<String> mPcmLocalPathList = new ArrayList<String>();
    private List<Integer> mTimeDistanceList = new ArrayList<Integer>();
    private List<Integer> mDataTimeMS = new ArrayList<Integer>();
    /**
     * Filled by isAllReadEnd: the first sentence index with no take on disk (-1 when every
     * sentence has one) and how many sentences lack a take.
     */
    public int mCurrentNoRecordPosition = -1;
    public int mCurrentNoRecordSum = 0;
    /**
     * Captured from the parent when a content row is created; initItemScrollListener adds nothing
     * until it is set.
     */
    private RecyclerView mParentView;

    public DubDetailRecyAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up here; a null list
     * makes getItemCount return 0.
     */
    public void setDubDetail(List<ParentDubingSentenceInfo> dubSentenceInfos) {
        this.mParentDubSentenceInfos = dubSentenceInfos;
    }

    public List<ParentDubingSentenceInfo> getDubSentenceInfos() {
        return mParentDubSentenceInfos;
    }

    public boolean isBottomView(int position) {
        if (mBottomCount == 0)
            return false;
        return position >= (mBottomCount + getDubSentenceInfos().size());
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the bottom row: with 5 sentences getItemCount is 6 and position 5
        // gets ITEM_TYPE_BOTTOM. Every other position is a content row whose position equals its
        // sentence index.
        if (mBottomCount != 0 && position >= getItemCount() - 1) {
            return ITEM_TYPE_BOTTOM;
        }
        return ITEM_TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case ITEM_TYPE_HEADER:
                break;

            case ITEM_TYPE_CONTENT:
                mParentView = (RecyclerView) parent;
                View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.dubing_detail_item_view, parent, false);
                holder = new ContentHolder(view);
                ((ContentHolder) holder).mLinerLayout.setOnClickListener(this);
                break;
            case ITEM_TYPE_BOTTOM:
                View bottomView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.dubing_detail_item_foot, parent, false);
                holder = new BottomViewHolder(bottomView);

                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With an empty sentence list nothing is bound, not even the bottom row's height.
        if (getDubSentenceInfos().size() == 0) {
            return;
        }
        if (holder instanceof ContentHolder) {
            final ContentHolder holderView = (ContentHolder) holder;
            final ParentDubingSentenceInfo dubingSentenceInfo = getDubSentenceInfos().get(position);
            holderView.mLinerLayout.setDubItemAllBg(R.drawable.dubing_shape_common_whit_corner_25_bg);
            holderView.mLinerLayout.setDubReadNum(getDubSentenceInfos().size());
            // Only the expanded row registers the recorder listener, so the recorder's callbacks
            // go to the holder most recently bound at mCurrentPosition.
            if (mCurrentPosition == position) {
                holderView.mLinerLayout.initContentData(mContext, position, true, dubingSentenceInfo, mCurrentDubingId);
                initEngline(holderView, position);
            } else {
                holderView.mLinerLayout.initContentData(mContext, position, false, dubingSentenceInfo, mCurrentDubingId);
                mCurrentViewHeight = holderView.mLinerLayout.getHeight();
            }
            // The tag carries the current position for onClick and for the scroll listener, which
            // the holder keeps across recycling.
            holderView.mLinerLayout.setTag(position);
            initItemScrollListener(holderView, position);
        } else if (holder instanceof BottomViewHolder) {
            final BottomViewHolder holderView = (BottomViewHolder) holder;
            WindowManager wm = ((Activity) mContext).getWindowManager();
            wm.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            int height = dm.heightPixels;
            // The filler's height is the screen height in pixels minus 336 dp (274 + 42 + 20),
            // converted by Utils.dip2px.
            height = height - Utils.dip2px(274 + 42 + 20);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            holderView.mLayBottomBg.setLayoutParams(lp);
        }

    }

    /**
     * Tints the row blue while it is the first visible item and not expanded, and white otherwise.
     * Each holder gets one listener, added on its first bind; it reads the row's current tag.
     */
    public void initItemScrollListener(final ContentHolder holderView, final int position) {
        if (holderView != null && holderView instanceof ContentHolder && mParentView != null && holderView.mScrollListener == null) {
            holderView.mScrollListener = new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // The cast needs the RecyclerView to use CustomLinearLayoutManager; with
                    // another manager every scroll throws ClassCastException.
                    int position = ((CustomLinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (recyclerView != null) {
                        // Only content rows are recoloured; when the first visible item is the
                        // bottom row, nothing changes.
                        int headerCount = getItemViewType(position);
                        if (headerCount == ITEM_TYPE_CONTENT) {
                            if (position == (Integer) holderView.mLinerLayout.getTag()) {
                                if (!holderView.mLinerLayout.isCurrentShowExp()) {
                                    holderView.mLinerLayout.setDubItemAllBg(R.drawable.dubing_shape_common_blue_corner_25_bg);
                                }
                            } else {
                                holderView.mLinerLayout.setDubItemAllBg(R.drawable.dubing_shape_common_whit_corner_25_bg);
                            }
                        }
                    }
                }
            };
            mParentView.addOnScrollListener(holderView.mScrollListener);
        }
    }

    /**
     * CommonAudioTrackManager holds one listener, so each call replaces the one set for the
     * previously expanded row. Callbacks that touch views post to the UI thread. Every callback
     * except record start and volume checks isFinishing before it posts.
     */
    private void initEngline(final ContentHolder holder, final int position) {
        CommonAudioTrackManager.getInstance().setAudioRecordListener(new CommonAudioRecordListener() {

            @Override
            public void onCallBackRecordStart(String recordFilePath) {
                ((Activity) mContext).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        holder.mLinerLayout.initTimerProgress();

                    }
                });

            }

            @Override
            public void onCallBackRecordError(final String errorInfo, AudioRecordStatus recordStatus, final int errorCode) {
                mCurrentIsRecord = false;
                if (((Activity) mContext).isFinishing()) {
                    return;
                }
                ((Activity) mContext).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Code -1001 shows the recorder's own errorInfo, codes -101 and 30403 show
                        // fixed messages, and any other code shows no toast. The row reset, the
                        // scroll-refresh event and the statistics log run for every code.
                        if (errorCode == -101) {
                            DubingToast.getCustomToast("网络未连接").show();
                        } else if (errorCode == -1001) {
                            DubingToast.getCustomToast(errorInfo).show();
                        } else if (errorCode == 30403) {
                            DubingToast.getCustomToast("没有录音权限,请在设置中打开录音权限").show();
                        }
                        Log.e("initResetTimer", "---------------onCallBackRecordError-----11");
                        holder.mLinerLayout.initRecordUIStopStatus();
                        holder.mLinerLayout.initRecordRecordStatusParams();
                        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(DubEventMessageData.EVENT_MESSAGE_DUB_VIDEO_RECORD_END_CHANGE_SCORLL_REFRESH));
                        DubingStatisticsRequestLogManager.onEventInfo("m_Q5i7Fy5K", "o_Oyb0K8eU", mCurrentDubingId);
                    }
                });
            }

            @Override
            public void onCallBackRecordStop(String recordFilePath, String recordDuration, String recordVolume, String extra,
                                             AudioRecordStatus recordStatus) {
                // The flag is cleared before the isFinishing check, so it drops even while the
                // activity is closing.
                mCurrentIsRecord = false;
                if (((Activity) mContext).isFinishing()) {
                    return;
                }
                // The position can be out of range if setDubDetail has since swapped in a shorter
                // list; such a take is dropped.
                if (position >= getDubSentenceInfos().size()) {
                    return;
                }
                // An empty path leaves the row as it is. Otherwise the path is stored in the
                // sentence before the UI thread resets the row and auto-plays the take.
                if (!Utils.isStringEmpty(recordFilePath)) {
                    getDubSentenceInfos().get(position).recordFilePath = recordFilePath;
                    holder.mLinerLayout.resetRecordUrl(recordFilePath);
                    ((Activity) mContext).runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            holder.mLinerLayout.initRecordUIStopStatus();
                            holder.mLinerLayout.autoRecordPlayAudio(position);
                            EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(DubEventMessageData.EVENT_MESSAGE_DUB_VIDEO_RECORD_END_CHANGE_SCORLL_REFRESH));

                        }
                    });

                }
            }

            @Override
            public void onCallBackAudioVolum(int voice) {

            }

            @Override
            public void onCallBackPalyRecordStop(final String errorCode) {
                if (((Activity) mContext).isFinishing()) {
                    return;
                }
                ((Activity) mContext).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Only code "30900" is logged; the reset below runs whatever the code.
                        if (!Utils.isStringEmpty(errorCode) && errorCode.equals("30900")) {
                            DubingStatisticsRequestLogManager.onEventInfo("m_Q5i7Fy5K", "o_Bi5l6k8d", mCurrentDubingId);
                        }

                        // The player's thread reports a take's end even after a tap stopped it: only a
                        // row still playing its take is reset, so a recording started since keeps its timer.
                        if (holder.mLinerLayout.isRecordPlayingStatus()) {
                            holder.mLinerLayout.initRecordUIStopStatus();
                            holder.mLinerLayout.initRecordRecordStatusParams();
                        }
                    }
                });

            }
        });
        // Resets the expanded row's record state each time that row is bound.
        holder.mLinerLayout.initRecordRecordStatusParams();
    }

    public static interface OnRecyclerItemClickListener {

        public void onItemClick(View view, int position);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (mItemClickListener != null) {
            // The tag is the Integer set in onBindViewHolder and the cast unboxes it, so a view
            // with no tag would throw NullPointerException.
            mItemClickListener.onItemClick(view, (int) view.getTag());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public int getItemCount() {
        // Adds one bottom row to the sentence count; a null list yields no rows, not even the
        // bottom one.
        if (mParentDubSentenceInfos != null)
            return mParentDubSentenceInfos.size() + mBottomCount;
        return 0;
    }

    final class ContentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.parent_dubing_item_all_view)
        DubDetailItemView mLinerLayout;
        View mItemView;
        RecyclerView.OnScrollListener mScrollListener;

        public ContentHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            ButterKnife.bind(this, mItemView);
        }

    }

    final class BottomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.parent_dubing_bottom_bg)
        RelativeLayout mLayBottomBg;

        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    public void setDubingId(String dubingId) {
        this.mCurrentDubingId = dubingId;
    }

    /**
     * Order matters: the position is stored and the take paths rescanned before
     * notifyDataSetChanged rebinds every row. That way the newly expanded row binds with its path
     * from disk and takes the recorder listener.
     */
    public void changeItemUIPostion(int positon) {
        this.mCurrentPosition = positon;
        findItemLocalPath();
        notifyDataSetChanged();
    }

    public void findItemLocalPath() {
        if (getDubSentenceInfos() == null || getDubSentenceInfos().size() == 0) {
            return;
        }
        for (int i = 0; i < getDubSentenceInfos().size(); i++) {
            // With the id given to setDubingId, sentence 3 maps to 3.pcm in the
            // "dubing/mergeAudio" folder for that id; a missing file sets the path to "".
            String filePath = CommonDubFileUtil.getCommonDubFolderPath("dubing/mergeAudio", mCurrentDubingId) + File.separator + i + ".pcm";
            if (CommonDubFileUtil.IsFileExists(filePath)) {
                getDubSentenceInfos().get(i).recordFilePath = filePath;
            } else {
                getDubSentenceInfos().get(i).recordFilePath = "";
            }
        }
    }

    public boolean isAllReadEnd() {
        if (getDubSentenceInfos() == null || getDubSentenceInfos().size() == 0) {
            return false;
        }
        // All outputs are reset first, so each call rebuilds them from scratch.
        mCurrentNoRecordPosition = -1;
        mCurrentNoRecordSum = 0;
        mPcmLocalPathList.clear();
        mTimeDistanceList.clear();
        mDataTimeMS.clear();
        int currentReadIndex = 0;
        for (int i = 0; i < getDubSentenceInfos().size(); i++) {
            String filePath = getDubSentenceInfos().get(i).recordFilePath;
            int startTime = CommonDubStringUtil.getTimerToMs(getDubSentenceInfos().get(i).sentence_video_start);
            int endTime = CommonDubStringUtil.getTimerToMs(getDubSentenceInfos().get(i).sentence_video_end);
            mDataTimeMS.add(endTime - startTime);
            // A stored path whose file is gone is cleared. Because filePath still holds the old
            // value, the next check fails too and the sentence counts as unrecorded.
            if (!Utils.isStringEmpty(filePath) && !CommonDubFileUtil.IsFileExists(filePath)) {
                getDubSentenceInfos().get(i).recordFilePath = "";
            }
            if (!Utils.isStringEmpty(filePath) && CommonDubFileUtil.IsFileExists(filePath)) {
                //如果有存在音频
                mPcmLocalPathList.add(filePath);
                // Example: sentences at 1000–3000, 4500–6000 and 7000–9000, with takes for the
                // first and last, give durations [2000, 1500, 2000], paths [p0, p2] and gaps
                // [1000, 1000]. The second gap is 7000 minus 6000, because it is measured from the
                // previous sentence's end even when that sentence has no take. The first
                // unrecorded index is 1, the sum is 1, and the result is false.
                if (i <= 0) {
                    mTimeDistanceList.add(startTime);
                } else {
                    int oneEndTime = CommonDubStringUtil.getTimerToMs(getDubSentenceInfos().get(i - 1).sentence_video_end);
                    mTimeDistanceList.add(startTime - oneEndTime);
                }
                currentReadIndex++;
            } else {
                if (mCurrentNoRecordPosition == -1) {
                    mCurrentNoRecordPosition = i;
                }
                mCurrentNoRecordSum++;
            }
        }
        if (getDubSentenceInfos().size() == currentReadIndex) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * These getters return live lists owned by the adapter and rebuilt by each isAllReadEnd call;
     * a caller that keeps one sees it change on the next call.
     */
    public List<String> getPcmLocalPaths() {
        return mPcmLocalPathList;
    }

    public List<Integer> getTimeDistance() {
        return mTimeDistanceList;
    }

    public List<Integer> getDataTimems() {
        return mDataTimeMS;
    }

    public interface OnRequestShareUrlListener {
        void shareUrlListener(boolean isSuccess, String shareUrl);
    }

}
