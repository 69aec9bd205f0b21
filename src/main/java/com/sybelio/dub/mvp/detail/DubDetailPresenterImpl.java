/*
 * Drives the dubbing detail screen from first load to a ready-to-dub state. initReuqestData passes
 * the sid and the homework settings from DubingInfoManager to the model and starts the detail
 * request. On success the presenter hands the detail to the view and, when sentences exist,
 * downloads the dubbing video and then the background MP3 one at a time through CacheResource,
 * copying each to a fixed local file. After the last download it converts the MP3 to PCM with
 * either a software or a hardware decoder and only then sets the view to SUCCESS. Request,
 * download and conversion failures set it to ERROR.
 */
package com.sybelio.dub.mvp.detail;

import android.app.Activity;
import android.content.Context;

import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.dub.api.DubCommonRequestErrorUtil;
import com.sybelio.dub.bean.DubParentDubingDetailInfo;
import com.sybelio.dub.manager.DubbingSoftEncodeManager;
import com.sybelio.dub.manager.DubingInfoManager;
import com.sybelio.dub.manager.DubingStatisticsRequestLogManager;
import com.sybelio.dub.mvp.base.DubBaseModel;
import com.sybelio.dub.util.CommonDubFileUtil;
import com.sybelio.dub.view.DubingErrorInfoView;
import com.sybelio.logger.YrLogger;
import com.sybelio.mix.library.util.CommonFileUtil;
import com.sybelio.mix.library.video.CommonAudioCodecMp3ToPcm;
import com.sybelio.mix.library.video.CommonMergeCollectManager;
import com.sybelio.mix.library.video.CommonlibmadMp3ToPcm;
import com.sybelio.statuscode.StatusMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DubDetailPresenterImpl implements GetResourcesObserver, DubBaseModel.OnRequestFinishListener, DubDetailPresenter {
    private DubDetailView mDubDetailView;
    private DubDetailModel mDubDetailModel;
    private DubParentDubingDetailInfo mParentDubInfo;
    private Context mContext;
    /**
     * Download queue, filled in onRequestSuccess with the video first and the background MP3
     * second; this order decides how each completed download is handled.
     */
    private List<DownInfo> mVideoInfoDatas = new ArrayList<>();
    /**
     * Index of the queue entry being downloaded; onResourcesCompleted uses it, not the returned
     * URL, to pick the entry's type.
     */
    private int mCurrentDowonUrlPostion = 0;
    /**
     * Also names the per-item mergeAudio subfolder that receives the PCM output.
     */
    private String mCurrentDubingId = "";
    private String mCurrentLocalVideoPath;
    private String mCurrentDubingMergePath;
    private String mCurrentDubingCompletePath;
    /**
     * Both URLs start empty and are overwritten from the detail on success; they become the two
     * queue entries.
     */
    private String mDubingBackGroupVideoUrl = "";
    private String mDubingVideoUrl = "";

    public DubDetailPresenterImpl(DubDetailView dubDetailView, Context context) {
        mContext = context;
        mDubDetailView = dubDetailView;
        // The presenter creates and owns its model; the view is only called back.
        mDubDetailModel = new DubDetailModelImpl();
    }

    @Override
    public void onCreate() {
        // LOADING stays until the background audio conversion finishes or a step fails.
        mDubDetailView.setLoadState(DubingErrorInfoView.ErrorViewState.LOADING,"");
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void initReuqestData(String dubingId,String sid ) {
        // The sid and dubbing type are stored before requestFunDetail because the model reads them
        // when it builds the request parameter.
        mDubDetailModel.setCurrentSid(sid);
        mCurrentDubingId = dubingId;
        String homeworkId = DubingInfoManager.getInstance().getHomeworkId();
        String homeworkConfigType = DubingInfoManager.getInstance().getHomeworkConfigType();
        String homeworkLearnType = DubingInfoManager.getInstance().getHomeworkLearnType();
        mDubDetailModel.setDubbingType(homeworkConfigType, homeworkId, homeworkLearnType);
        mDubDetailModel.requestFunDetail(mCurrentDubingId, this);
    }


    @Override
    public void onProgress(int percent, String resourceUrl) {
    }

    @Override
    public void onResourcesError(String resourceUrl, StatusMessage statusMessage) {
        // A failed download ends the chain: the next entry is not requested and the screen shows
        // the download-failure message.
        mDubDetailView.setLoadState(DubingErrorInfoView.ErrorViewState.ERROR,"下载数据失败");
    }

    @Override
    public void onRequestError(int errorCode, String errorMessage) {
        // Turns the code and message into display text using the view's context; a null model
        // response arrives here as code 0 with an empty message.
        String apiError = DubCommonRequestErrorUtil.getApiError(mDubDetailView.getContext(), errorCode, errorMessage);
        mDubDetailView.setLoadState(DubingErrorInfoView.ErrorViewState.ERROR,apiError);
    }

    @Override
    public void onRequestSuccess() {
        // Reads the detail the model stored; if it is null, nothing is updated and the screen
        // stays in LOADING.
        mParentDubInfo = mDubDetailModel.getBookFunDetailInfo();
        if (mParentDubInfo != null) {
            mDubingBackGroupVideoUrl = mParentDubInfo.dubbing_background_video_url;
            mDubingVideoUrl = mParentDubInfo.dubbing_video_url;

            // Each success adds two entries: the video as DOWN_TYPE_VIDEO and the background audio
            // as DOWN_TYPE_VIDEO_BG_MP3.
            DownInfo videoInfo = new DownInfo(mDubingVideoUrl, DownInfo.DOWN_TYPE_VIDEO);
            DownInfo backgroupMusicInfo = new DownInfo(mDubingBackGroupVideoUrl, DownInfo.DOWN_TYPE_VIDEO_BG_MP3);
            mVideoInfoDatas.add(videoInfo);
            mVideoInfoDatas.add(backgroupMusicInfo);
            // The view gets the detail, sync flag and remote video URL before any download starts.
            mDubDetailView.setSentenceInfo(mParentDubInfo);
            mDubDetailView.setDubAsynSyn(mDubDetailModel.getDubAsynSyn());
            mDubDetailView.setOriginVideoUrl(mDubingVideoUrl);
            // With no sentences, downloads are skipped and the screen stays in LOADING.
            if (mParentDubInfo.sentence_list != null && mParentDubInfo.sentence_list.size() != 0) {
                initVideoDown();
            }
        }
    }

    public void initVideoDown() {
        // Starts the chain with the first entry only; each later entry is requested from
        // onResourcesCompleted after the previous one finishes.
        String url = mVideoInfoDatas.get(0).downUrl;
        CacheResource.getInstance().getCacheResource(DubDetailPresenterImpl.this, url);
        mCurrentDowonUrlPostion = 0;
    }

    @Override
    public void onResourcesCompleted(String resourceUrl, CompletedResource resource) {
        try {
            mCurrentDubingMergePath = CommonDubFileUtil.getCommonDubFolderPath("dubing/mergeAudio", mCurrentDubingId);
            mCurrentDubingCompletePath = CommonDubFileUtil.getCommonDubFolderPath("dubing/completeAudio");

            // The type comes from the queue position, so completions must arrive in request order.
            int type = mVideoInfoDatas.get(mCurrentDowonUrlPostion).type;
            String videoFolderPath = CommonDubFileUtil.getCommonDubFolderPath("dubing/currentVideo");
            if (type == DownInfo.DOWN_TYPE_VIDEO) {

                // Fixed file name, so each newly loaded item replaces the previous item's local
                // video.
                String currentVideoPath = videoFolderPath + File.separator + "current_video_mp4.mp4";
                mCurrentLocalVideoPath = currentVideoPath;
                String tempFilePath = CacheResource.getInstance().getCacheFile(resourceUrl).getAbsolutePath();
                // The old file is deleted before the cached download is copied over it.
                CommonDubFileUtil.deleteFile(currentVideoPath);
                CommonDubFileUtil.copyFile(tempFilePath, currentVideoPath);
                // The view gets the local copy as soon as the video lands, before the background
                // audio is ready.
                mDubDetailView.setLocalPath(mCurrentLocalVideoPath);
                DubingStatisticsRequestLogManager.onEventInfo("m_Q5i7Fy5K",
                        "DUBING_PLAY_LOCAL_DOWN", currentVideoPath);

            } else if (type == DownInfo.DOWN_TYPE_VIDEO_BG_MP3) {
                // Same fixed-name rule; both converters below read exactly this path.
                String currentMusicPath = videoFolderPath + File.separator + "current_audio_mp3.mp3";
                String tempFilePath = CacheResource.getInstance().getCacheFile(resourceUrl).getAbsolutePath();
                CommonDubFileUtil.deleteFile(currentMusicPath);
                YrLogger.e("CommonDubFileUtil",currentMusicPath);
                CommonDubFileUtil.copyFile(tempFilePath, currentMusicPath);

            }
            // Example: with two entries, the first completion reads index 0 (video), moves to 1
            // and requests the MP3. The second reads index 1 and moves to 2, and since 2 >= 2,
            // conversion starts.
            mCurrentDowonUrlPostion++;
            // The stored flag can override the server value: when it is set, soft decoding is used
            // even if the model reports false.
            boolean softEncodeStatus = getSoftEncodeStatus(mDubDetailModel.isDubingSoftEncode());
            CommonMergeCollectManager.getInstance().setSoftDecode(softEncodeStatus);
            if (mCurrentDowonUrlPostion >= mVideoInfoDatas.size()) {
                //背景音转码，硬件转换，软件回调
                if(CommonMergeCollectManager.getInstance().isSoftDecode()){
                    YrLogger.e("CommonDubFileUtil","软解码");
                    backgroupLibmadAudioToPcm();
                }else {
                    //硬解码前置位标记，成功后清除；未清除时下次改用软解码
                    YrLogger.e("CommonDubFileUtil","硬解码");
                    DubbingSoftEncodeManager.setDubbingSoftEncodeSatus(true);
                    backgroupHardAudioToPcm();
                }
            } else {
                // Not yet at the end: request the next entry, whose completion re-enters this
                // method.
                String url = mVideoInfoDatas.get(mCurrentDowonUrlPostion).downUrl;
                CacheResource.getInstance().getCacheResource(DubDetailPresenterImpl.this, url);
            }

        } catch (Exception e) {
            // Covers copy failures and a missing cache file. The error is shown and logged with
            // the URL and exception message, and no further entries are requested.
            e.printStackTrace();
            mDubDetailView.setLoadState(DubingErrorInfoView.ErrorViewState.ERROR,"下载数据失败");
            DubingStatisticsRequestLogManager.onEventInfo("m_Q5i7Fy5K",
                    "DUBING_PLAY_LOCAL_DOWN_ERROR", resourceUrl, e.getMessage());
        }
    }


    /**
     * Converts the downloaded background MP3 to PCM with the hardware codec, writing under the
     * item's mergeAudio folder.
     */
    private void backgroupHardAudioToPcm() {
        String inputFilePath = CommonDubFileUtil.getCommonDubFolderPath("dubing/currentVideo")
                + File.separator + "current_audio_mp3.mp3";
        String ouputPath = CommonDubFileUtil.getCommonDubFolderPath(
                "dubing/mergeAudio" + File.separator + mCurrentDubingId) + File.separator + "current_origin_bg_pcm.pcm";
        // Any earlier output at the same path is removed before decoding begins.
        CommonFileUtil.deleteFile(ouputPath);
        // Configures the shared decoder instance; paths and listener are set before prapare and
        // startAsync.
        CommonAudioCodecMp3ToPcm.getInstance().setIOFilePath(inputFilePath, ouputPath);
        CommonAudioCodecMp3ToPcm.getInstance().setOnCompleteListener(new CommonAudioCodecMp3ToPcm.OnCompleteListener() {
            @Override
            public void composeSuccess() {
                //硬解码成功，清除标记
                DubbingSoftEncodeManager.setDubbingSoftEncodeSatus(false);
                // The decoder is released only on this success path.
                CommonAudioCodecMp3ToPcm.getInstance().release();
                // View updates are posted with runOnUiThread, which casts the view's context to
                // Activity; if the context is null, nothing is shown.
                if(mDubDetailView.getContext()!=null){
                    ((Activity)mDubDetailView.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mDubDetailView.setLoadState(DubingErrorInfoView.ErrorViewState.SUCCESS,"");
                        }
                    });
                }
            }

            @Override
            public void composeFail(final String message) {
                // On failure, the decoder's message becomes the error text.
                if(mDubDetailView.getContext()!=null){
                    ((Activity)mDubDetailView.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mDubDetailView.setLoadState(DubingErrorInfoView.ErrorViewState.ERROR,message);
                        }
                    });
                }
            }
        });
        // prapare runs before startAsync for this decoder.
        CommonAudioCodecMp3ToPcm.getInstance().prapare();
        CommonAudioCodecMp3ToPcm.getInstance().startAsync();
    }


    /**
     * Software decoding path, chosen when soft decoding is active; it uses the same input and
     * output paths as the hardware path.
     */
    public void backgroupLibmadAudioToPcm() {
        String inputFilePath = CommonDubFileUtil.getCommonDubFolderPath("dubing/currentVideo")
                + File.separator + "current_audio_mp3.mp3";
        String ouputPath = CommonDubFileUtil.getCommonDubFolderPath(
                "dubing/mergeAudio" + File.separator + mCurrentDubingId) + File.separator + "current_origin_bg_pcm.pcm";
        CommonFileUtil.deleteFile(ouputPath);
        CommonlibmadMp3ToPcm.getInstance().setIOFilePath(inputFilePath, ouputPath);
        CommonlibmadMp3ToPcm.getInstance().setOnCompleteListener(new CommonlibmadMp3ToPcm.OnCompleteListener() {
            @Override
            public void composeSuccess() {
                CommonAudioCodecMp3ToPcm.getInstance().release();
                if(mDubDetailView.getContext()!=null){
                    ((Activity)mDubDetailView.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mDubDetailView.setLoadState(DubingErrorInfoView.ErrorViewState.SUCCESS,"");
                        }
                    });
                }
            }

            @Override
            public void composeFail(final String message) {
                if(mDubDetailView.getContext()!=null){
                    ((Activity)mDubDetailView.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mDubDetailView.setLoadState(DubingErrorInfoView.ErrorViewState.ERROR,message);
                        }
                    });
                }
            }
        });
        // Unlike the hardware path, there is no prapare call, and this path leaves the stored
        // hardware-attempt flag untouched.
        CommonlibmadMp3ToPcm.getInstance().startAsync();
    }


    /**
     * Example: if the server says false and the stored flag is true, the result is true. If the
     * stored flag is false, the server value is returned unchanged. The flag can force soft
     * decoding on but never off.
     */
    public static boolean getSoftEncodeStatus(boolean softEncode) {
        boolean dubbingSofteEncodeStatus =DubbingSoftEncodeManager.isDubbingSofteEncodeStatus();
        if(dubbingSofteEncodeStatus){
            //上次硬解码未成功时强制软解码
            softEncode = dubbingSofteEncodeStatus;
        }
        return softEncode;
    }

    /**
     * One queued download: its URL and a type that chooses the local file name.
     */
    static class DownInfo {
        public static final int DOWN_TYPE_VIDEO = 1;
        public static final int DOWN_TYPE_VIDEO_BG_MP3 = 2;
        String downUrl;
        int type;

        public DownInfo(String url, int downType) {
            downUrl = url;
            type = downType;
        }

    }
}
